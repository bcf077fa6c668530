import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

/** OneFormulaDialog supports all of the commands
    that need to ask for one formula to apply the command
    to.  To use one of these dialogs, call
    dialogResult() and check whether the return value is
    null.  If so, don't modify the proof at all --
    probably the user cancelled.  If it isn't null,
    the return value is the formula entered.
 */ 

public class OneFormulaDialog extends PDialog {

  public Gap theGap;
  public int entryKind;
  public MathField entryField;
  public Formula entry = null;

  public OneFormulaDialog
      (Gap theGap, int entryKind, String title) {
    super(title);
    this.theGap = theGap;
    this.entryKind = entryKind;
    // The field starts empty and asks for 60 columns, clamped to the screen width.
    entryField = new MathField(null, 60);
    addWindowListener(new DialogFocuser(entryField));
    entryField.getDocument().addDocumentListener(this);
    // The palette is one shared panel, and a Swing component has one parent, so adding it here
    // takes it out of any earlier dialog.
    content.add(MathText.mathPalette);
    }

  /** Puts the prompt and the field above the palette, and the buttons below it. */
  public void addEntry(JComponent prompt) {
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    prompt.setAlignmentX(CENTER_ALIGNMENT);
    content.add(prompt, 0);
    content.add(entryField, 1);
    content.add(buttons);
    }

  public Formula dialogResult() {
    doDialog();
    return entry;
    }

  public void setButtons() {
    // OK stays disabled while the field is empty.
    OK.setEnabled(entryField.getDocument().getLength() != 0);
    }

  public void actionPerformed(ActionEvent e) {
    if (e.getActionCommand().equals("OK")) { // OK or Cancel
      entry =
        Formula.parseWithMessage
          (entryField.getText(), entryKind);
      // The entry is kept only if checkDefined accepts it. Otherwise it is cleared, so a later
      // Cancel yields null, and focus returns to the field.
      if (theGap.defined.checkDefined(entry))
        setVisible(false);
      else {
        entryField.requestFocus();
        entry = null;
        }
      }
    else
      setVisible(false);
    }

  }
