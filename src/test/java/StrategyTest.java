/*
 * Runs the strategy commands the way the menus do, through TestProofs: a goal or given line is
 * toggled into the selection first, modal dialogs are answered from a second thread, and the
 * resulting steps are read back by position in the component tree. The helpers encode that layout:
 * an inference's subproofs come first and its justification text last, a subproof's header is its
 * child 1 and its steps pane holds the inner gap. Each text goes back through TestProofs.plain
 * into ASCII, so italic letters and subscripts compare as plain strings such as x_1.
 */
import static org.junit.Assert.*;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import org.junit.Test;

/** Strategy menu: a proof through the menus, and the rules the strategies rest on. */
public class StrategyTest {

   /**
    * Variant 0 is a statement's first form and later variants are its reexpressed forms, so
    * text(goal, 1) reads a reexpression.
    */
   static String text(Statement s, int variant) {
      return TestProofs.plain(s.getFormWithText(variant).theText);
   }

   /**
    * The inner gap is the first step of the inference's first subproof; later subproofs are
    * reached through sub instead.
    */
   static Gap inner(Inference inf) {
      return (Gap) ((SubProof) inf.getComponent(0)).steps.getComponent(0);
   }

   static SubProof sub(Inference inf, int i) {
      return (SubProof) inf.getComponent(i);
   }

   static String header(Inference inf, int i) {
      return TestProofs.plain(((TextPane) sub(inf, i).getComponent(1)).theText);
   }

   static String just(Inference inf) {
      return TestProofs.plain(((TextPane) inf.getComponent(inf.getComponentCount() - 1)).theText);
   }

   static String goal(Gap g) {
      return text(g.getGoal().theStatement, 0);
   }

   static Inference step(StepsPane s, int i) {
      return (Inference) s.getComponent(i);
   }

   /**
    * n indexes the gap's details directly, as TestProofs.given does, so the first given is 1.
    */
   static Statement given(Gap g, int n) {
      return ((Given) g.details.getComponent(n)).theStatement;
   }

   /** Arbitrary Object, Direct, Reexpress of the goal, then Addition closes the proof. */
   @Test public void arbitraryAndReexpressThroughMenus() throws Exception {
      ProofFrame pf = TestProofs.prove("", "∀x(x ∈ A → x ∈ A ∪ B)");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      // A null answer leaves the dialog's fields alone, so OK accepts the suggested name x.
      TestProofs.menu(pf, "Arbitrary Object. . .", "OK", null);   // the suggested name x
      Gap g = inner((Inference) pf.theProof.steps.getComponent(0));
      assertEquals("x ∈ A → x ∈ A ∪ B", text(g.getGoal().theStatement, 0));
      // The steps pane is kept because the next strategy replaces the selected gap inside it, so
      // the new inference is read there at index 0.
      StepsPane steps = (StepsPane) g.getParent();
      TestProofs.goal(pf, g);
      TestProofs.menu(pf, "Direct");
      g = inner((Inference) steps.getComponent(0));
      assertEquals("x ∈ A", text(given(g, 1), 0));
      Statement goal = g.getGoal().theStatement;
      assertEquals("x ∈ A ∪ B", text(goal, 0));
      TestProofs.goal(pf, g);
      // Picks the first form the Reexpress dialog lists; reused below for the negated membership
      // given.
      TestProofs.DialogAnswer firstForm = new TestProofs.DialogAnswer() {
         public void run(JDialog d) { ((ReexpressDialog) d).formList.setSelectedIndex(0); }
      };
      TestProofs.menu(pf, "Reexpress. . .", "OK", firstForm);
      assertEquals("x ∈ A ∨ x ∈ B", text(goal, 1));
      // Undo drops the reexpressed variant from both the statement and the goal pane, and redo
      // puts back its line.
      TestProofs.menu(pf, "Undo Reexpress. . .");
      assertEquals(1, goal.size());
      assertEquals(1, g.getGoal().getComponentCount());
      TestProofs.menu(pf, "Redo Reexpress. . .");
      assertEquals(2, g.getGoal().getComponentCount());
      // Selecting the new goal line together with given 1 lets Addition close the last gap; the OK
      // answers the dialog that follows.
      pf.toggleGGSelected((GGPane) g.getGoal().getComponent(1));
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Addition. . .", "OK", null);   // the congratulations
      assertEquals(0, pf.theProof.numGap);
      // ¬(t ∈ S) goes on through membership as t ∉ S does
      pf = TestProofs.prove("¬(x ∈ A ∩ B)", "P");
      g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Reexpress. . .", "OK", firstForm);
      // The reexpression is added as variant 1 of the given, beside the negated form.
      assertEquals("x ∉ A ∨ x ∉ B", text(given(g, 1), 1));
   }

   @Test public void definedNameRefused() throws Exception {
      ProofFrame pf = TestProofs.prove("x ∈ A", "∀x(x ∈ B)");
      Gap g = TestProofs.gap(pf, 0);
      Formula goal = g.getGoal().theStatement.getPrimary().theForm;
      // The dialog is built directly on a clone of the goal's formula; the name it suggests is
      // x_1, not x.
      ArbEIDialog d = new ArbEIDialog(g, (Formula) goal.clone(), new char[0], true);
      assertEquals("x_1", TestProofs.plain(d.varFields[0].getText().toCharArray()));
      d.varFields[0].setText(TestProofs.codes("x"));
      Thread t = TestProofs.answer("OK", null);   // "already in use"
      // An action event whose source is d.OK stands for pressing OK; the message it opens is
      // answered by thread t, and result stays null.
      d.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
      t.join(20000);
      assertNull(d.result);
      // With y the dialog fills result with the instance and records y among its new variables.
      d.varFields[0].setText(TestProofs.codes("y"));
      d.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
      assertEquals("y ∈ B", TestProofs.plain(d.result));
      assertTrue(d.newVars.containsKey(((AtomicTerm) TestProofs.parse("y")).var));
   }

   @Test public void substitutionAvoidsCapture() throws Exception {
      ProofFrame pf = TestProofs.prove("x = y, ∃y(y ∈ x)", "P");
      Gap g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 2);
      // The substitution command's label is written in parser codes, so find must match it in that
      // form.
      TestProofs.menu(pf, TestProofs.codes("x ⇒ y"));
      Statement s = given(TestProofs.gap(pf, 1), 3);
      // Putting y for x inside ∃y would give the captured text; the result must differ from it and
      // match ∃z(z ∈ y) under formMatch.
      assertFalse(text(s, 0).equals("∃y(y ∈ y)"));
      assertTrue(s.getPrimary().theForm.formMatch(TestProofs.parse("∃z(z ∈ y)"), true));
      // nothing to replace
      TestProofs.given(pf, TestProofs.gap(pf, 1), 3);
      TestProofs.menu(pf, TestProofs.codes("x ⇒ y"), "OK", null);
      // Given 3 has no x, so after the dialog's OK the steps stay as before: the first
      // substitution's step and one gap.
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
      // Disjunct 1 is Q with negations checked: the other disjuncts' negations become the
      // subproof's premises and Q its goal.
      TestProofs.menu(pf, "Disjunction. . .", "OK", disjunct(1, true));
      Inference inf = (Inference) pf.theProof.steps.getComponent(0);
      Statement[] prem = ((SubProof) inf.getComponent(0)).premises;
      assertEquals("¬P", TestProofs.plain(prem[0]));
      assertEquals("¬R", TestProofs.plain(prem[1]));
      assertEquals("Q", text(inner(inf).getGoal().theStatement, 0));

      pf = TestProofs.prove("", "P ∨ Q ∨ R");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      // Without negations, choosing R leaves a gap with goal R first among two steps.
      TestProofs.menu(pf, "Disjunction. . .", "OK", disjunct(2, false));
      assertEquals("R", text(TestProofs.gap(pf, 0).getGoal().theStatement, 0));
      assertEquals(2, pf.theProof.steps.getComponentCount());
   }

   /** Contrapositive; Contradiction from the goal alone, from a given in a contradiction
       gap, and from a goal with a given. */
   @Test public void contrapositiveThenContradiction() throws Exception {
      ProofFrame pf = TestProofs.prove("R", "P → Q");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      TestProofs.menu(pf, "Contrapositive");
      Inference inf = step(pf.theProof.steps, 0);
      Gap g = inner(inf);
      assertEquals("Suppose ¬Q.", header(inf, 0));
      assertEquals("¬P", goal(g));
      TestProofs.goal(pf, g);
      StepsPane s = (StepsPane) g.getParent();
      // With only the goal ¬P selected, Contradiction adds P as given 3 and leaves the new gap
      // with no goal.
      TestProofs.menu(pf, "Contradiction");
      g = inner(step(s, 0));
      assertEquals("P", text(given(g, 3), 0));
      assertNull(g.getGoal().theStatement);
      TestProofs.given(pf, g, 1);
      s = (StepsPane) g.getParent();
      // With given R selected, the gap splits into a gap with goal ¬R at index 0 and an inference
      // at index 1 citing R and ¬R.
      TestProofs.menu(pf, "Contradiction");
      assertEquals("Since R, ¬R, we have reached a contradiction.", just(step(s, 1)));
      g = (Gap) s.getComponent(0);
      assertEquals("¬R", goal(g));
      TestProofs.goal(pf, g);
      TestProofs.given(pf, g, 2);
      // Goal ¬R and given 2 together give a subproof with goal Q whose contradiction step sits at
      // index 1 of its steps; one gap remains in all.
      TestProofs.menu(pf, "Contradiction");
      assertEquals("Q", goal(inner(step(s, 0))));
      assertEquals("Since ¬Q, Q, we have reached a contradiction.",
         just(step(sub(step(s, 0), 0).steps, 1)));
      assertEquals(1, pf.theProof.numGap);
   }

   /** Cases from a selected disjunction, then within case 1 through CasesDialog. */
   @Test public void casesFromGivenAndDialog() throws Exception {
      ProofFrame pf = TestProofs.prove("P ∨ Q ∨ R", "S");
      TestProofs.given(pf, TestProofs.gap(pf, 0), 1);
      // A three-way disjunction gives three case subproofs, each holding a gap, hence numGap 3.
      TestProofs.menu(pf, "Cases");
      Inference inf = step(pf.theProof.steps, 0);
      assertEquals("Case 3. R.", header(inf, 2));
      assertEquals("Since this exhausts all the possible cases, we can conclude that S.", just(inf));
      Gap g = inner(inf);
      assertEquals("P", text(given(g, 2), 0));
      assertEquals("S", goal(g));
      assertEquals(3, pf.theProof.numGap);
      pf.selectStep(g);
      StepsPane s = (StepsPane) g.getParent();
      // With no formula selected, Cases asks for one; Q splits case 1 into two numbered 1.x, so
      // numGap goes from 3 to 4.
      TestProofs.menu(pf, "Cases", "OK", TestProofs.enter("Q"));
      inf = step(s, 0);
      assertEquals("Case 1.2. ¬Q.", header(inf, 1));
      assertEquals("¬Q", text(given((Gap) sub(inf, 1).steps.getComponent(0), 3), 0));
      assertEquals(4, pf.theProof.numGap);
   }

   /** Lemma, proved first one lemma level deeper, then a given of the gap. */
   @Test public void lemmaProvedFirst() throws Exception {
      ProofFrame pf = TestProofs.prove("P", "Q");
      pf.selectStep(TestProofs.gap(pf, 0));
      TestProofs.menu(pf, "Lemma", "OK", TestProofs.enter("P ∨ Q"));
      Inference inf = step(pf.theProof.steps, 0);
      // The lemma's subproof is one lemma level deeper, and the lemma becomes given 2 of the gap
      // that follows it at index 1.
      assertEquals(1, sub(inf, 0).lemmaDepth);
      assertEquals("Lemma: P ∨ Q.", header(inf, 0));
      assertEquals("P ∨ Q", goal(inner(inf)));
      assertEquals("P ∨ Q", text(given(TestProofs.gap(pf, 1), 2), 0));
      assertEquals(2, pf.theProof.numGap);
   }

   /** Biconditional, one subproof for each direction. */
   @Test public void biconditionalBothWays() throws Exception {
      ProofFrame pf = TestProofs.prove("", "P ↔ Q");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      TestProofs.menu(pf, "Biconditional");
      Inference inf = step(pf.theProof.steps, 0);
      // Subproof 0 proves P → Q and subproof 1, headed ←, proves Q → P.
      assertEquals("←:", header(inf, 1));
      assertEquals("P → Q", goal(inner(inf)));
      assertEquals("Q → P", goal((Gap) sub(inf, 1).steps.getComponent(0)));
      assertEquals(2, pf.theProof.numGap);
   }

   /** Existence & Uniqueness, then Existence on the existence goal. */
   @Test public void existUniqueThenExistence() throws Exception {
      ProofFrame pf = TestProofs.prove("", "∃!x(x = a)");
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      // The goal splits into two gaps, existence first; the uniqueness goal names its variables
      // x_1 and x_2.
      TestProofs.menu(pf, "Existence & Uniqueness");
      assertEquals("∃x(x = a)", goal(TestProofs.gap(pf, 0)));
      Gap g = TestProofs.gap(pf, 1);
      assertEquals("∀x_1∀x_2(x_1 = a ∧ x_2 = a → x_1 = x_2)", goal(g));
      assertEquals(2, pf.theProof.numGap);
      TestProofs.goal(pf, TestProofs.gap(pf, 0));
      // Witness a leaves goal a = a in gap 0 and an inference at index 1 citing it, four steps in
      // all.
      TestProofs.menu(pf, "Existence. . .", "OK", TestProofs.enter("a"));
      assertEquals("a = a", goal(TestProofs.gap(pf, 0)));
      assertEquals("Since a = a, it follows that ∃x(x = a).", just(step(pf.theProof.steps, 1)));
      assertEquals(4, pf.theProof.steps.getComponentCount());
   }

   /** Define. . . names a term by a new variable. */
   @Test public void defineNewVariable() throws Exception {
      ProofFrame pf = TestProofs.prove("x ∈ A ∩ B", "P");
      pf.selectStep(TestProofs.gap(pf, 0));
      TestProofs.menu(pf, "Define. . .", "OK", new TestProofs.DialogAnswer() {
         public void run(JDialog d) {
            ((DefineDialog) d).varField.setText(TestProofs.codes("C"));
            ((DefineDialog) d).termField.setText(TestProofs.codes("A ∩ B"));
         }
      });
      assertEquals("Let C = A ∩ B.", just(step(pf.theProof.steps, 0)));
      Gap g = TestProofs.gap(pf, 1);
      assertEquals("C = A ∩ B", text(given(g, 2), 0));
      // C is recorded in the gap's defined map and its equation is given 2; no gap is added, so
      // numGap stays 1.
      assertTrue(g.defined.containsKey(((AtomicTerm) TestProofs.parse("C")).var));
      assertEquals(1, pf.theProof.numGap);
   }
}
