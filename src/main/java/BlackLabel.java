import java.awt.Color;

import javax.swing.JLabel;

/** A label in black rather than the look and feel's label colour. */
public class BlackLabel extends JLabel {

  public BlackLabel (String text) {
    super(text);
    // Set after construction, overriding the look and feel's colour.
    setForeground(Color.black);
    }

  }
