import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.BoxLayout;

/** A gap's details: child 0 the "Givens:" title, then a Given per given, then for a goal gap
    a "Goal:" title and the Goal, for a define gap a "Define:" title and the DefineGoal. */
public class DetailsPane extends PComponent {
   public Gap parentGap;

   public DetailsPane(Gap gap) {
      parentGap = gap;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   }

   /** A one-line title. */
   public PComponent title(final String text) {
      // Narrower than the gap by the inset, so the title fits inside it.
      return new OneLinePane(parentGap.width - ProofPart.inset()) {
         public void paintComponent(Graphics g) {
            g.setColor(Color.black);
            // ascent as the baseline puts the top of the text at the top of the pane.
            MathText.drawString(text, 0, ascent, g);
         }
      };
   }

   public void addGivensTitle() {
      add(title("Givens:"));
   }

   /**
    * Appends, so calls must come after addGivensTitle and before addGoal to keep the child order.
    */
   public void addGivens(Vector givens) {
      for (int i = 0; i < givens.size(); i++)
         add(Given.createGiven((Statement) givens.elementAt(i), parentGap.width));
   }

   public void addGivens(Statement[] givens) {
      for (int i = 0; i < givens.length; i++)
         add(Given.createGiven(givens[i], parentGap.width));
   }

   public void addGoal(Statement goal) {
      add(title("Goal:"));
      add(Goal.createGoal(goal, parentGap.width));
   }

   public void addDefineGoal(Variable v) {
      add(title("Define:"));
      add(new DefineGoal(v, parentGap.width));
   }
}
