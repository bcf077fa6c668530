import java.awt.event.KeyEvent;

import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Element;
import javax.swing.text.View;

/** MathField is the math text field of the dialogs: its
    text is drawn by MathView, and typing goes through the
    keymap MathText.mathMap.
 */
public class MathField extends MathTextComponent {

  /**
   * False after a palette button or shortcut inserted a symbol: the key's typed event is then
   * skipped once.
   */
  public boolean enableTyped = true;

  public MathField (String text, int columns) {
    super(text, columns);
    }

  public void updateUI () {
    // Always sets MathFieldUI, so a change of look and feel keeps MathView and the math keymap.
    setUI(new MathFieldUI());
    }

  /**
   * A key press starts afresh, so a palette click is never followed by a lost keystroke; a
   * shortcut bound to the press sets enableTyped false again.
   */
  protected void processKeyEvent (KeyEvent e) {
    if (e.getID() == KeyEvent.KEY_PRESSED) enableTyped = true;
    super.processKeyEvent(e);
    }

  public static class MathFieldUI extends BasicTextFieldUI {

    /**
     * The name of the keymap that MathText.setUp fills.
     */
    protected String getKeymapName () {
      return "MathFieldUI";
      }

    public View create (Element e) {
      // Every element of the text is drawn by MathView.
      return new MathView(e);
      }

    }

  }
