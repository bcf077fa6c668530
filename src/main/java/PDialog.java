/*
 * A base class for modal dialogs with OK and Cancel buttons. The constructor gives the content
 * pane a vertical box layout and builds the button panel, and subclasses add their fields and
 * handle both buttons in actionPerformed. doDialog calls setButtons, sizes and centers the dialog,
 * and blocks until it is hidden. It then detaches the shared math palette and disposes the dialog.
 * Text edits in any document this listens to call setButtons again, so subclasses override it to
 * enable or disable buttons.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class PDialog extends JDialog implements
      ActionListener, DocumentListener {

   JButton OK;
   JButton cancel;
   JPanel buttons;
   /**
    * Field initializers run after the JDialog constructor, so the content pane already exists
    * here.
    */
   JComponent content = (JComponent) this.getContentPane();

   public PDialog(String theTitle) {
      super((Frame) null, theTitle, true);  // Modal
      content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

      buttons = new JPanel();
      OK = new JButton("OK");
      // Pressing Enter in the dialog activates OK.
      getRootPane().setDefaultButton(OK);
      OK.addActionListener(this);
      cancel = new JButton("Cancel");
      cancel.addActionListener(this);
      buttons.add(OK);
      // This constructor builds the button panel but does not place it in the content pane.
      buttons.add(cancel);
   }

   public static JPanel horizontalBox() {
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
      p.setAlignmentX(Component.LEFT_ALIGNMENT);
      return p;
   }

   public static JPanel verticalBox() {
      JPanel p = new JPanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setAlignmentX(Component.CENTER_ALIGNMENT);
      return p;
   }

   public void doDialog() {
      setButtons();
      pack();
      setLocationRelativeTo(null);
      // The dialog is modal, so this call returns only after the dialog is hidden.
      setVisible(true);
      // Detach the shared math palette before disposing of the dialog
      if (MathText.mathPalette.getParent() == content)
         content.remove(MathText.mathPalette);
      // The palette is removed before dispose so that the shared component is not left inside a
      // disposed dialog.
      dispose();
   }

   public void setButtons() {
   }

   public abstract void actionPerformed(ActionEvent e);

   public void insertUpdate(DocumentEvent e) {
      setButtons();
   }

   public void removeUpdate(DocumentEvent e) {
      setButtons();
   }

   /**
    * Attribute changes do not alter the text, so the buttons are not re-evaluated.
    */
   public void changedUpdate(DocumentEvent e) {}
}
