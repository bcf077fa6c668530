import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** The base of the parts drawn on the white paper: fixed at their preferred size, left aligned. */
public class PComponent extends JComponent {
   /** The colour behind a selected part. */
   public static final Color highlight = new Color(200, 220, 255);

   public PComponent() {
      // Keeps parts flush left in a Y_AXIS BoxLayout.
      setAlignmentX(LEFT_ALIGNMENT);
   }

   public Dimension getMinimumSize() {
      // Minimum and maximum equal the preferred size, so a box layout never stretches or squeezes
      // a part.
      return getPreferredSize();
   }

   public Dimension getMaximumSize() {
      return getPreferredSize();
   }

   /** Lays the paper out now (an edit has just changed it), then scrolls it to show this part. */
   public void scrollVisible(WhitePane paper) {
      // The parent is validated first, so the scroll uses the new bounds and not the layout from
      // before the edit.
      paper.getParent().validate();
      scrollRectToVisible(new Rectangle(0, 0, getWidth(), getHeight()));
   }

   /** A press on this part, outside an inner part that takes clicks itself, calls clicked();
       the paper gets the focus, for the Backspace key. */
   public void takeClicks() {
      addMouseListener(new MouseAdapter() {
         public void mousePressed(MouseEvent e) {
            // The focus moves to the paper before clicked() runs.
            ProofFrame.getProofFrame(PComponent.this).paper.requestFocus();
            clicked();
         }
      });
   }

   /**
    * Does nothing here; parts that call takeClicks override it.
    */
   public void clicked() {}

   public void paintSelected(Graphics g, boolean selected) {
      if (selected) {
         g.setColor(highlight);
         g.fillRect(0, 0, getWidth(), getHeight());
      }
   }
}
