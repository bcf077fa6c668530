import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

/** MathTypeAction handles typing of math symbols in a MathField
    by clicking on icons, or by using keyboard shortcuts.  It
    also keeps track of the symbol that is to be typed.
 */
public class MathTypeAction extends TextAction {

  /**
   * Kept as a string so it can be passed straight to replaceSelection.
   */
  public String toType;

  public MathTypeAction (char c) {
    // The name includes the symbol, so each symbol's action has a distinct name.
    super("math-type-" + c);
    toType = String.valueOf(c);
    }

  /**
   * Replaces the selection, or inserts at the caret if nothing is selected.
   */
  public void actionPerformed (ActionEvent e) {
    JTextComponent target = getTextComponent(e);
    if (target != null) {
      target.replaceSelection(toType);
      if (target instanceof MathField)
        ((MathField)target).enableTyped = false;
      }
    }

  }
