import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/** The scrolling white paper: the theorem (child 0) above the main proof (child 1). It is sized
    to them, and fills the view when that is bigger. A click on it gives it the focus. */
public class WhitePane extends JComponent implements Scrollable {
   public WhitePane() {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      setBackground(Color.white);
      // Being opaque, the pane must fill its whole background in paintComponent.
      setOpaque(true);
      setFocusable(true);
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            // Being focusable does not take the focus on a click; this does.
            requestFocus();
         }
      });
   }

   public void paintComponent(Graphics g) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
   }

   public Dimension getPreferredScrollableViewportSize() {
      // The viewport asks for the whole paper; the scroll pane's own size limits what shows.
      return getPreferredSize();
   }

   public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
      // One line of math text per arrow step.
      return MathMetrics.defaultMetrics.getHeight();
   }

   public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
      // A block is one full view in the scroll direction.
      return (orientation == SwingConstants.VERTICAL) ? visible.height : visible.width;
   }

   public boolean getScrollableTracksViewportWidth() {
      // Stretch to the viewport when it is wider than the paper so white fills it; otherwise keep
      // the preferred width and scroll.
      return getParent().getWidth() > getPreferredSize().width;
   }

   public boolean getScrollableTracksViewportHeight() {
      return getParent().getHeight() > getPreferredSize().height;
   }
}
