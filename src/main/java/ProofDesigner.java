/*
 * An applet that starts the proof designer. init makes startup run on the event dispatch thread.
 * startup reads the symbolface and fontsize parameters, installs the Metal look and feel, calls
 * MathText.setUp and shows a single "Write a Proof" button. It also saves the applet context and
 * document base in static fields for other code to use. Clicking the button opens a modal
 * EntryDlg.
 */
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class ProofDesigner extends JApplet implements ActionListener {
   public static AppletContext myContext;
   public static URL myDocBase;
   public static String symbolFace;
   public static int fontSize;
   public boolean busy = false;

   public void init() {
      // SwingUtilities.invokeAndWait throws if it is called on the event dispatch thread, so
      // startup is called directly in that case.
      if (SwingUtilities.isEventDispatchThread()) {
         startup();
      } else {
         try {
            SwingUtilities.invokeAndWait(new Runnable() {
               public void run() {
                  startup();
               }
            });
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   public void startup() {
      symbolFace = getParameter("symbolface");
      try {
         // If the parameter is missing, getParameter returns null, parseInt(null) throws
         // NumberFormatException, and the size falls back to 12.
         fontSize = Integer.parseInt(getParameter("fontsize"));
      } catch (NumberFormatException e) {
         fontSize = 12;
      }
      try {
         MetalLookAndFeel theLF = new MetalLookAndFeel();
         // A resized theme is installed only for sizes above 12, so the default theme is used at
         // 12 and below.
         if (fontSize > 12)
            MetalLookAndFeel.setCurrentTheme(new ResizableMetalTheme(fontSize));
         UIManager.setLookAndFeel(theLF);
      } catch (Exception ex) {
      }
      MathText.setUp();
      JButton theButton = new JButton("Write a Proof");
      theButton.addActionListener(this);
      JPanel thePanel = new JPanel();
      thePanel.setBackground(Color.white);
      thePanel.add(theButton);
      setContentPane(thePanel);
      myContext = getAppletContext();
      myDocBase = getDocumentBase();
   }

   public void actionPerformed(ActionEvent e) {
      // doDialog blocks while the modal dialog is open, but events still arrive, so this flag
      // keeps a second click from opening another dialog.
      if (!busy) {
         busy = true;
         new EntryDlg(this).doDialog();
         busy = false;
      }
   }
}
