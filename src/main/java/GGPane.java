import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/** A given, goal or define-goal line that a click selects: child 0 a TextPane with its text. */
public class GGPane extends PComponent {
   /**
    * Drawn as a highlight behind the text while true.
    */
   public boolean selected = false;

   public GGPane() {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      takeClicks();
   }

   /** Shows text indent pixels in; width is that of the gap. */
   public void addText(char[] text, int width, int indent) {
      setBorder(BorderFactory.createEmptyBorder(0, indent, 0, 0));
      // The text is narrowed by the button inset and by the indent, so it fits inside the gap's
      // width.
      add(new TextPane(text, width - ProofPart.inset() - indent));
   }

   public void clicked() {
      ProofFrame.getProofFrame(this).toggleGGSelected(this);
   }

   public void paintComponent(Graphics g) {
      paintSelected(g, selected);
   }

   public boolean isGoal() {
      // A goal and a given are told apart only by their parent.
      return getParent() instanceof Goal;
   }

   public boolean isGiven() {
      return getParent() instanceof Given;
   }
}
