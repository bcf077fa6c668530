import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** MenuAction is an abstract class for responding to the
    user's selections in the Proof Designer menus.
 */
public abstract class MenuAction implements ActionListener {

  public ProofFrame target;

  /**
   * Stays null unless a subclass sets it; it is passed to the error dialog.
   */
  public String helpURL = null;

  public MenuAction (ProofFrame f) {
    target = f;
    }

  public void useError (String message) {
    MathMessage.showError
      (message, "Command Error", helpURL);
    }

  public void useError() {
    useError("Incorrect use of command.");
    }

  /** The one given or goal line selected in a gap, or null when there is none or the goal is a
      contradiction. */
  public VariantPane selectedVariant () {
    if (target.selectedGap(false) == null || target.selection.size() != 1 ||
        !(target.selection.elementAt(0) instanceof VariantPane)) return null;
    VariantPane pane = (VariantPane) target.selection.elementAt(0);
    if (((StatementPane) pane.getParent()).theStatement == null) return null;
    return pane;
    }

  public abstract void doCommand (ActionEvent e);

  /**
   * Every Throwable from a command is caught here and reported on standard output with a support
   * request, so it never propagates out of this listener.
   */
  public void actionPerformed (ActionEvent e) {
    try {
      doCommand(e);
      }
    catch (Throwable t) {
      t.printStackTrace();
      System.out.println
        ("\nSomething has gone wrong.  " +
         "Please send email to " +
         "support@proofs.example with\n" +
         "as much information as possible " +
         "about what you were doing when the " +
         "error occurred.\n" +
         "Please copy and paste the " +
         "information above into your " +
         "email message.  Thank you.");
      }
    }

  }
