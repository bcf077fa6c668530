import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** MathIcon shows one math symbol, drawn by MathText,
    centred in a square as tall as a line of math text,
    with a margin around it.
 */
public class MathIcon implements Icon {

  public char symbol;

  public int width, height;

  /**
   * A palette button's icon: about 30 by 30 at font size 12.
   */
  public MathIcon (char symbol) {
    // The 6-pixel margins on each side make the size about 30 by 30 at font size 12.
    this(symbol, 6, 6);
    }

  /**
   * hMargin and vMargin are added on each side; PDBorder's buttons pass 0, 0.
   */
  public MathIcon (char symbol, int hMargin, int vMargin) {
    this.symbol = symbol;
    // The side of the square is the height of a line of math text; the margins are added to it.
    int side = MathMetrics.defaultMetrics.getHeight();
    width = side + 2*hMargin;
    height = side + 2*vMargin;
    }

  public void paintIcon (Component c, Graphics g, int x, int y) {
    MathMetrics m = MathMetrics.defaultMetrics;
    g.setColor(c.getForeground());
    // Centred: with width 30 and a symbol 10 wide, x moves in by 10; y adds the ascent because
    // drawChar takes a baseline.
    MathText.drawChar(symbol,
      x + (width-m.charWidth(symbol))/2,
      y + (height-m.getHeight())/2 + m.getAscent(), g);
    }

  public int getIconWidth () { return width; }

  public int getIconHeight () { return height; }

  }
