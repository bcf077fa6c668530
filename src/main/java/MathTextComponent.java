/*
 * A JTextField whose columns are capped at MathText.maxColumns and whose font metrics always come
 * from MathMetrics, fetched once and cached whatever font is asked for; its maximum size equals
 * its preferred size.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import javax.swing.JTextField;

public class MathTextComponent extends JTextField {

  public FontMetrics metrics;

  public MathTextComponent (String s, int size) {
    super(s, Math.min(size, MathText.maxColumns));
    }

  public FontMetrics getFontMetrics (Font f) {
    // ignore Font parameter
    if (metrics == null)
      metrics = MathMetrics.getMathMetrics(getToolkit());
    return metrics;
    }

  public Dimension getMaximumSize() {
    return getPreferredSize();
    }

  }
