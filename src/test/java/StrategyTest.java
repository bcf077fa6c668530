import static org.junit.Assert.*;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import org.junit.Test;

/** Strategy menu: a proof through the menus, and the rules the strategies rest on. */
public class StrategyTest {

   static String text(Statement s, int variant) {
      return TestProofs.plain(s.getFormWithText(variant).theText);
   }

   static Gap inner(Inference inf) {
      return (Gap) ((SubProof) inf.getComponent(0)).steps.getComponent(0);
   }

   static Statement given(Gap g, int n) {
      return ((Given) g.details.getComponent(n)).theStatement;
   }

   static void run(ProofFrame pf, String label, TestProofs.DialogAnswer a) throws Exception {
      Thread t = TestProofs.answer("OK", a);
      TestProofs.menu(pf, label);
      t.join(20000);
   }

   /** Job: Arbitrary Object, Direct, Reexpress of the goal, then Addition closes the proof. */
   @Test public void arbitraryAndReexpressThroughMenus() throws Exception {
      ProofFrame pf = TestProofs.prove("", "∀x(x ∈ A → x ∈ A ∪ B)");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      run(pf, "Arbitrary Object. . .", null);   // the suggested name x
      Gap g = inner((Inference) pf.theProof.steps.getComponent(0));
      assertEquals("x ∈ A → x ∈ A ∪ B", text(g.getGoal().theStatement, 0));
      StepsPane steps = (StepsPane) g.getParent();
      TestProofs.goal(pf, g);
      TestProofs.menu(pf, "Direct");
      g = inner((Inference) steps.getComponent(0));
      assertEquals("x ∈ A", text(given(g, 1), 0));
      Statement goal = g.getGoal().theStatement;
      assertEquals("x ∈ A ∪ B", text(goal, 0));
      TestProofs.goal(pf, g);
      run(pf, "Reexpress. . .", new TestProofs.DialogAnswer() {
         public void run(JDialog d) { ((ReexpressDialog) d).formList.setSelectedIndex(0); }
      });
      assertEquals("x ∈ A ∨ x ∈ B", text(goal, 1));
      TestProofs.menu(pf, "Undo Reexpress. . .");
      assertEquals(1, goal.size());
      assertEquals(1, g.getGoal().getComponentCount());
      TestProofs.menu(pf, "Redo Reexpress. . .");
      assertEquals(2, g.getGoal().getComponentCount());
      pf.toggleGGSelected((GGPane) g.getGoal().getComponent(1));
      TestProofs.given(pf, g, 1);
      run(pf, "Addition. . .", null);   // the congratulations
      assertEquals(0, pf.theProof.numGap);
   }

   @Test public void definedNameRefused() throws Exception {
      ProofFrame pf = TestProofs.prove("x ∈ A", "∀x(x ∈ B)");
      Gap g = TestProofs.gap(pf, 0);
      Formula goal = g.getGoal().theStatement.getPrimary().theForm;
      ArbEIDialog d = new ArbEIDialog(g, (Formula) goal.clone(), new char[0], true);
      assertEquals("x_1", TestProofs.plain(d.varFields[0].getText().toCharArray()));
      d.varFields[0].setText(TestProofs.codes("x"));
      Thread t = TestProofs.answer("OK", null);   // "already in use"
      d.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
      t.join(20000);
      assertNull(d.result);
      d.varFields[0].setText(TestProofs.codes("y"));
      d.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
      assertEquals("y ∈ B", TestProofs.plain(d.result));
      assertTrue(d.newVars.containsKey(((AtomicTerm) TestProofs.parse("y")).var));
   }

   @Test public void substitutionAvoidsCapture() throws Exception {
      ProofFrame pf = TestProofs.prove("x = y, ∃y(y ∈ x)", "P");
      Gap g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 2);
      TestProofs.menu(pf, TestProofs.codes("x ⇒ y"));
      Statement s = given(TestProofs.gap(pf, 1), 3);
      assertFalse(text(s, 0).equals("∃y(y ∈ y)"));
      assertTrue(s.getPrimary().theForm.formMatch(TestProofs.parse("∃z(z ∈ y)"), true));
      // nothing to replace
      TestProofs.given(pf, TestProofs.gap(pf, 1), 3);
      Thread t = TestProofs.answer("OK", null);
      TestProofs.menu(pf, TestProofs.codes("x ⇒ y"));
      t.join(20000);
      assertEquals(2, pf.theProof.steps.getComponentCount());
   }

   static TestProofs.DialogAnswer disjunct(final int i, final boolean negate) {
      return new TestProofs.DialogAnswer() {
         public void run(JDialog d) {
            ((DisjDialog) d).disjList.setSelectedIndex(i);
            ((DisjDialog) d).negateBox.setSelected(negate);
         }
      };
   }

   @Test public void disjunctionWithAndWithoutNegations() throws Exception {
      ProofFrame pf = TestProofs.prove("", "P ∨ Q ∨ R");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      run(pf, "Disjunction. . .", disjunct(1, true));
      Inference inf = (Inference) pf.theProof.steps.getComponent(0);
      Statement[] prem = ((SubProof) inf.getComponent(0)).premises;
      assertEquals("¬P", TestProofs.plain(prem[0]));
      assertEquals("¬R", TestProofs.plain(prem[1]));
      assertEquals("Q", text(inner(inf).getGoal().theStatement, 0));

      pf = TestProofs.prove("", "P ∨ Q ∨ R");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      run(pf, "Disjunction. . .", disjunct(2, false));
      assertEquals("R", text(TestProofs.gap(pf, 0).getGoal().theStatement, 0));
      assertEquals(2, pf.theProof.steps.getComponentCount());
   }
}
