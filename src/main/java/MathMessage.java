import java.net.URL;

import javax.swing.JOptionPane;

/** MathMessage shows error messages, offering the
    command's help page when there is one.
 */
public class MathMessage {

  public static void showError
      (String message, String title, String helpURL) {
    // The message is wrapped at 300 pixels and drawn as math text.
    TextPane text = new TextPane(message, 300);
    if (helpURL == null) {
      JOptionPane.showMessageDialog
        (null, text, title, JOptionPane.ERROR_MESSAGE);
      return;
      }
    String[] options = {"OK", "Help"};
    // Option 1 is "Help": the applet context shows the page, relative to the document base.
    if (JOptionPane.showOptionDialog
          (null, text, title, JOptionPane.DEFAULT_OPTION,
           JOptionPane.ERROR_MESSAGE, null, options, options[0]) == 1) {
      try {
        ProofDesigner.myContext.showDocument
          (new URL(ProofDesigner.myDocBase, helpURL), "help");
        }
      catch (Exception e) {
        // A bad URL or a failed showDocument is only printed; the dialog has already closed.
        e.printStackTrace();
        }
      }
    }

  }
