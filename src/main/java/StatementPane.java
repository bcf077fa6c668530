import java.awt.Component;

import javax.swing.BoxLayout;

/** A statement shown with one VariantPane line per variant: child j is variant j. A goal with
    no statement (a contradiction gap) has the one line "Contradiction". The width given is
    that of the gap. */
public class StatementPane extends PComponent {
   /** Indent of a statement's first line; the later variants go three times as far. */
   public static final int indent = 12;

   public Statement theStatement;

   public StatementPane(Statement s) {
      theStatement = s;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   }

   public void fillPane(int width) {
      // A null statement is a contradiction goal with no variants, so addVariant must not be
      // called on it.
      if (theStatement == null) {
         VariantPane vp = new VariantPane(0, width);
         vp.addText("Contradiction".toCharArray(), width, indent);
         add(vp);
      } else {
         for (int j = 0; j < theStatement.size(); j++) addVariant(j, width);
      }
   }

   public void addVariant(int j, int width) {
      VariantPane vp = new VariantPane(j, width);
      // The principal variant sits at indent 12 and the others at 36.
      vp.addText(theStatement.getFormWithText(j).theText, width, (j == 0) ? indent : 3 * indent);
      add(vp);
   }

   /** A Given for the same statement. */
   public Component copy(int width) {
      return Given.createGiven(theStatement, width);
   }

   public void addLastVariant(int width) {
      // Call after the statement has gained a variant; the pane is already laid out, hence
      // revalidate and repaint.
      addVariant(theStatement.size() - 1, width);
      revalidate();
      repaint();
   }

   public void removeLastVariant() {
      // Assumes the last child shows the last variant, which holds while children follow variant
      // order.
      remove(getComponentCount() - 1);
      revalidate();
      repaint();
   }
}
