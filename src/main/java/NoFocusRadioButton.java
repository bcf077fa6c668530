import javax.swing.JRadioButton;

/** NoFocusRadioButton is a variant of JRadioButton that never gets
    keyboard focus. */

public class NoFocusRadioButton extends JRadioButton {

  public NoFocusRadioButton (String label) {
    super(label);
    }

  /** Override isFocusTraversable() to return false: */
  public boolean isFocusTraversable() {
    // Tab traversal skips this button; it can still be selected with the mouse.
    return false;
    }

  }
