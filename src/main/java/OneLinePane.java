import java.awt.Dimension;
import java.awt.FontMetrics;

/** OneLinePane is a reusable class to make a
    component of a given width, but whose height is set
    by the default font metrics of the MathMetrics class.
 */
public class OneLinePane extends PComponent {

  public int ascent = 0;

  public Dimension size;

  public OneLinePane (int width) {
    size = new Dimension(width,0);
    }

  public void setMetrics () {
    // here we use whole-component functions, since this
    // is a single line
    if (ascent == 0) {
      FontMetrics fm =
        MathMetrics.getMathMetrics(getToolkit());
      size.height = fm.getHeight();
      ascent = fm.getAscent();
      }
    }

  /** return the width set by the constructor, with the
      height taken from the math font metrics.  */
  public Dimension getPreferredSize() {
    setMetrics();
    // Returns the same Dimension object each time, so changing it changes this pane's size.
    return size;
    }

  /**
   * Minimum, preferred and maximum sizes are equal, so layouts never stretch or shrink the pane.
   */
  public Dimension getMinimumSize() {
    return getPreferredSize();
    }

  public Dimension getMaximumSize() {
    return getPreferredSize();
    }

  }
