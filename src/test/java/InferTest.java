/*
 * Builds small proofs and applies Infer menu rules to givens selected in a gap. Each test then
 * checks the statement the rule added as a new given in the next gap, and sometimes the
 * inference's sentence. A rule picks up its input from the current selection, so the order in
 * which givens are selected matters. When a rule refuses its input, an error dialog appears that a
 * helper thread dismisses. The Reflexive Law test drives its modal dialogs from a background
 * thread, using showing to wait for a titled dialog and click to press its buttons.
 */
import static org.junit.Assert.*;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Infer menu: forward steps through the menus, and the rules they rest on. */
public class InferTest {

   static String given(Gap g, int n) {
      // Given n sits at index n of the gap's details, as these tests read it.
      return TestProofs.plain(((Given) g.details.getComponent(n)).theStatement);
   }

   /** Modus Ponens (selected in reverse order), Addition and Conjunction. */
   @Test public void forwardStepsThroughMenus() throws Exception {
      ProofFrame pf = TestProofs.prove("P → Q, P", "Q ∧ (Q ∨ R)");
      Gap g = TestProofs.gap(pf, 0);
      // The minor premise is selected before the conditional, and Modus Ponens still accepts them
      // in that order.
      TestProofs.given(pf, g, 2);
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Modus Ponens");
      g = TestProofs.gap(pf, 1);
      // The result is given 3, after the two premises. Each later step adds one more given, so the
      // next results are at 4 and then 5.
      assertEquals("Q", given(g, 3));
      Inference inf = (Inference) pf.theProof.steps.getComponent(0);
      assertEquals("Since P → Q, P, it follows that Q.",
         TestProofs.plain(((TextPane) inf.getComponent(0)).theText));
      TestProofs.given(pf, g, 3);
      TestProofs.menu(pf, "Addition. . .", "OK", TestProofs.enter("R"));
      g = TestProofs.gap(pf, 2);
      assertEquals("Q ∨ R", given(g, 4));
      TestProofs.given(pf, g, 3);
      TestProofs.given(pf, g, 4);
      TestProofs.menu(pf, "Conjunction");
      assertEquals("Q ∧ (Q ∨ R)", given(TestProofs.gap(pf, 3), 5));
   }

   @Test public void tollensNeedsNegatedConsequent() throws Exception {
      ProofFrame pf = TestProofs.prove("P → Q, Q, ¬Q", "¬P");
      Gap g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 1);
      TestProofs.given(pf, g, 2);
      // With Q selected rather than ¬Q, the rule is refused, the error is answered with OK, and no
      // step is added.
      TestProofs.menu(pf, "Modus Tollens", "OK", null);
      assertEquals(1, pf.theProof.steps.getComponentCount());
      pf.clearSelection();
      // The selection is cleared first, so the refused givens are not left selected for the second
      // try.
      TestProofs.given(pf, g, 3);
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Modus Tollens");
      assertEquals("¬P", given(TestProofs.gap(pf, 1), 4));
   }

   @Test public void disjSyllLeavesOneOrSeveral() throws Exception {
      ProofFrame pf = TestProofs.prove("P ∨ Q ∨ R, ¬P, ¬Q", "R");
      Gap g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 2);
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Disjunctive Syllogism");
      g = TestProofs.gap(pf, 1);
      // With only ¬P selected, the disjunct P is removed and Q ∨ R remains.
      assertEquals("Q ∨ R", given(g, 4));
      // The disjunction and both negations are selected together, which removes two disjuncts at
      // once and leaves R.
      for (int n = 1; n <= 3; n++) TestProofs.given(pf, g, n);
      TestProofs.menu(pf, "Disjunctive Syllogism");
      assertEquals("R", given(TestProofs.gap(pf, 2), 5));
   }

   static JDialog showing(String title) throws Exception {
      // This polls up to 200 times, 50 ms apart, so it waits about ten seconds. It returns null if
      // no visible dialog has that title by then.
      for (int tries = 0; tries < 200; tries++) {
         Window[] ws = Window.getWindows();
         for (int i = 0; i < ws.length; i++)
            if (ws[i] instanceof JDialog && ws[i].isShowing()
                  && title.equals(((JDialog) ws[i]).getTitle())) {
               // The extra pause gives the dialog time to finish showing before it is used.
               Thread.sleep(100);
               return (JDialog) ws[i];
            }
         Thread.sleep(50);
      }
      return null;
   }

   static void click(JDialog d, String label) {
      final AbstractButton b = TestProofs.button(d, label);
      // The click is queued on the Swing event thread, because this is called from the background
      // thread.
      SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
   }

   /** An undefined variable in the term is refused and the dialog stays open; a defined one is
       taken. */
   @Test public void reflexiveRefusesUndefinedVariable() throws Exception {
      final ProofFrame pf = TestProofs.prove("x = y", "y = x");
      pf.selectStep(TestProofs.gap(pf, 0));
      final boolean[] refused = new boolean[1];
      // The thread types z, which is not defined here, and presses OK. It then dismisses the
      // Undefined Variable error, enters x in the same dialog, which is still open, and presses OK
      // again.
      Thread t = new Thread() {
         public void run() {
            try {
               JDialog d = showing("Reflexive Law");
               TestProofs.enter("z").run(d);
               click(d, "OK");
               JDialog err = showing("Undefined Variable");
               refused[0] = err != null;
               click(err, "OK");
               Thread.sleep(300);
               TestProofs.enter("x").run(d);
               click(d, "OK");
            } catch (Exception e) {}
         }
      };
      t.start();
      // This call returns only after the helper thread has closed the dialog.
      TestProofs.menu(pf, "Reflexive Law. . .");
      t.join();
      assertTrue(refused[0]);
      // There is one premise, so the new reflexive equation is given 2.
      assertEquals("x = x", given(TestProofs.gap(pf, 1), 2));
   }

   /** Split Up, a conjunction into its conjuncts and a biconditional into two conditionals. */
   @Test public void splitUp() throws Exception {
      ProofFrame pf = TestProofs.prove("P ∧ (Q ∨ R), P ↔ Q", "R");
      Gap g = TestProofs.gap(pf, 0);
      TestProofs.given(pf, g, 1);
      TestProofs.menu(pf, "Split Up");
      g = TestProofs.gap(pf, 1);
      assertEquals("P", given(g, 3));
      assertEquals("Q ∨ R", given(g, 4));
      TestProofs.given(pf, g, 2);
      // Splitting the biconditional gives the two conditionals as givens 5 and 6.
      TestProofs.menu(pf, "Split Up");
      g = TestProofs.gap(pf, 2);
      assertEquals("P → Q", given(g, 5));
      assertEquals("Q → P", given(g, 6));
   }

   /** Universal Instantiation with the term asked for. */
   @Test public void universalInstantiation() throws Exception {
      ProofFrame pf = TestProofs.prove("∀x(x ∈ A → ∃y(y ∈ x)), a ∈ A", "P");
      TestProofs.given(pf, TestProofs.gap(pf, 0), 1);
      // The term a is put in for the bound x everywhere, including inside the inner ∃y.
      TestProofs.menu(pf, "Universal Instantiation. . .", "OK", TestProofs.enter("a"));
      assertEquals("a ∈ A → ∃y(y ∈ a)", given(TestProofs.gap(pf, 1), 3));
   }

   /** Existential Instantiation: the dialog offers a name not yet defined here; the next
       gap has it defined and the instance given. */
   @Test public void existentialInstantiation() throws Exception {
      ProofFrame pf = TestProofs.prove("∃x(x ∈ A), x ∈ B", "P");
      TestProofs.given(pf, TestProofs.gap(pf, 0), 1);
      TestProofs.menu(pf, "Existential Instantiation. . .", "OK", null);
      Gap g = TestProofs.gap(pf, 1);
      // x is already defined here through the premise x ∈ B, so the new name gets index 1, and
      // that indexed variable is now among the gap's defined ones.
      assertEquals("x_1 ∈ A", given(g, 3));
      assertTrue(g.defined.containsKey(new Variable((char) 0x4078, 1)));
      Inference inf = (Inference) pf.theProof.steps.getComponent(0);
      assertEquals("Since ∃x(x ∈ A), we can choose x_1 such that x_1 ∈ A.",
         TestProofs.plain(((TextPane) inf.getComponent(0)).theText));
   }
}
