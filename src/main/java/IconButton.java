import javax.swing.Icon;
import javax.swing.JButton;

/** An unfocusable JButton with an icon label */
public class IconButton extends JButton {

  public IconButton(Icon image) {
    super(image);
    setRequestFocusEnabled(false);  // mustn't steal the keyboard focus
  }

  /**
   * Keeps the button out of keyboard focus traversal as well.
   */
  public boolean isFocusTraversable() {
    return false;
  }
  
}
