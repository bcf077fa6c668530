/*
 * Drives the proof editor through its menus and dialogs, as a user would, using the TestProofs
 * helpers. It checks Insert, Finish, Delete and Rejustify along with their Undo and Redo, the HTML
 * export, the problem entry dialog and Revise Problem. The assertions read the steps pane, the
 * gaps' details panes and numGap, and several compare objects by identity. That shows undo and
 * redo bring back the same components and statements instead of new copies.
 */
import static org.junit.Assert.*;

import javax.swing.JDialog;

import org.junit.Test;

public class EditTest {
   static String text(Gap g) {
      return TestProofs.plain(g.getGoal().theStatement);
   }

   /** Insert "s" before step i, as the menu and its dialog do. */
   static void insert(ProofFrame pf, int i, final String s) throws Exception {
      // Insert works on the selected step, so the gap is selected first. The helper then opens the
      // dialog, types s and presses OK.
      pf.selectStep(TestProofs.gap(pf, i));
      TestProofs.menu(pf, "Insert. . .", "OK", TestProofs.enter(s));
   }

   static void finish(ProofFrame pf, Gap g, int given) {
      TestProofs.given(pf, g, given);
      TestProofs.goal(pf, g);
      TestProofs.menu(pf, "Finish");
   }

   @Test
   public void insertFinishDeleteRejustify() throws Exception {
      ProofFrame pf = TestProofs.prove("P, Q", "P");
      MainProof mp = pf.theProof;
      Gap g0 = TestProofs.gap(pf, 0);
      insert(pf, 0, "P");
      Gap g1 = TestProofs.gap(pf, 0);
      Statement s = g1.getGoal().theStatement;
      assertEquals("P", text(g1));
      // The new gap has the two premises as its givens.
      assertEquals(2, g1.givenCount());
      // the step after the new gap has its goal as a given
      assertEquals(3, g0.givenCount());
      // The new given at details index 3 is the same Statement object as the inserted goal, not a
      // copy.
      assertSame(s, ((Given) g0.details.getComponent(3)).theStatement);
      assertEquals(2, mp.numGap);
      TestProofs.menu(pf, "Undo Insert. . .");
      assertEquals(1, mp.steps.getComponentCount());
      assertEquals(2, g0.givenCount());
      assertEquals(1, mp.numGap);
      TestProofs.menu(pf, "Redo Insert. . .");
      // Redo puts back the same Gap object that Undo removed.
      assertSame(g1, TestProofs.gap(pf, 0));
      assertEquals(3, g0.givenCount());
      assertEquals("Undo Insert. . .", pf.undoItem.getText());

      // Gap index 1 is now g0, so P ∧ Q becomes a third gap, between g1 and g0.
      insert(pf, 1, "P \u2227 Q");
      // given 3 of the last gap is the goal of the first; finishing with it needs a step that
      // uses that statement
      finish(pf, g0, 3);
      // numGap went from 3 to 2 because g0 was finished. The steps are now g1, the P ∧ Q gap and
      // the new inference at index 2.
      assertEquals(2, mp.numGap);
      Inference inf = (Inference) mp.steps.getComponent(2);
      Statement used = inf.used[0];
      assertSame(used, g1.getGoal().theStatement);

      // the first gap's goal is used later, so it stays
      pf.selectStep(g1);
      // Delete is confirmed with OK, but the inference uses g1's goal, so the count of steps stays
      // at 3.
      TestProofs.menu(pf, "Delete", "OK", null);
      assertEquals(3, mp.steps.getComponentCount());

      pf.selectStep(inf);
      TestProofs.menu(pf, "Rejustify");
      Gap g3 = TestProofs.gap(pf, 2);
      assertSame(used, g3.getGoal().theStatement);
      // The gap that replaces the inference has the same goal statement, with four givens: P, Q,
      // the goal of g1, and P ∧ Q.
      assertEquals(4, g3.givenCount());
      assertEquals(3, mp.numGap);
      TestProofs.menu(pf, "Undo Rejustify");
      // Undo puts back the very same inference object, and the gap count goes back down.
      assertSame(inf, mp.steps.getComponent(2));
      assertEquals(2, mp.numGap);

      // a step that introduced x becomes a define gap for x, then the goal gap with x defined;
      // Existential Instantiation at the define gap justifies it again
      pf = TestProofs.prove("∃xP(x)", "Q");
      mp = pf.theProof;
      TestProofs.given(pf, TestProofs.gap(pf, 0), 1);
      TestProofs.menu(pf, "Existential Instantiation. . .", "OK", null);
      pf.selectStep((Inference) mp.steps.getComponent(0));
      TestProofs.menu(pf, "Rejustify");
      // Rejustify splits the instantiation into a define gap at index 0 and the gap that has the
      // instance as its goal at index 1. Together with the original gap this makes 3 gaps.
      assertEquals(Gap.defineGap, TestProofs.gap(pf, 0).kind);
      assertEquals("P(x)", text(TestProofs.gap(pf, 1)));
      assertTrue(TestProofs.gap(pf, 1).defined.containsKey(new Variable((char) 0x4078)));
      assertEquals(3, mp.numGap);
      TestProofs.given(pf, TestProofs.gap(pf, 0), 1);
      TestProofs.menu(pf, "Existential Instantiation. . .", "OK", null);
      assertTrue(mp.steps.getComponent(0) instanceof Inference);
      assertEquals(2, mp.numGap);
   }

   @Test
   public void finishAndExport() throws Exception {
      ProofFrame pf = TestProofs.prove("P \u2227 Q", "Q \u2227 P");
      // A helper thread answers OK to the dialog that Finish shows, and join waits until it has
      // done so.
      Thread t = TestProofs.answer("OK", null);
      finish(pf, TestProofs.gap(pf, 0), 1);
      t.join();
      assertEquals(0, pf.theProof.numGap);
      DoExportHTML ex = (DoExportHTML) TestProofs.find(pf.getJMenuBar(), "Export HTML with gifs")
         .getActionListeners()[0];
      TestProofs.menu(pf, "Export HTML with gifs");
      // Each export leaves its text in the same htmlText component, so it is read right after each
      // menu action.
      String gifs = ex.htmlText.getText();
      TestProofs.menu(pf, "Export HTML with fonts");
      String fonts = ex.htmlText.getText();
      assertEquals("<HTML>\n<BODY>\n<P>Suppose <I>P</I> &#8743; <I>Q</I>.  Then <I>Q</I> &#8743; <I>P</I>.</P>\n"
         + "<BLOCKQUOTE>\n<P>We already know that <I>P</I> &#8743; <I>Q</I>, as required.</P>\n"
         + "</BLOCKQUOTE>\n</BODY>\n</HTML>\n", fonts);
      // toHTML turns < and & into numeric entities but leaves > unchanged.
      assertEquals("&#60;&#38;>", MathText.toHTML("<&>".toCharArray(), false));
      // The gif export equals the font export with each ∧ entity replaced by an image tag whose
      // alt text keeps that entity.
      assertEquals(fonts.replaceAll("&#8743;", "<IMG src=\"http://www.proofs.example/pd/help/and.gif\" alt=\"&#8743;\">"), gifs);
   }

   @Test
   public void entryDialog() throws Exception {
      EntryDlg d = new EntryDlg(new ProofDesigner());
      d.setButtons();
      // OK stays disabled while the conclusion field is empty.
      assertFalse(d.OK.isEnabled());
      d.conclField.setText(TestProofs.codes("Q"));
      assertTrue(d.OK.isEnabled());
      // a syntax error leaves the dialog without a proof
      d.hypField.setText(TestProofs.codes("P \u2227"));
      Thread t = TestProofs.answer("OK", null);
      // The syntax error in the hypotheses brings up a message that the helper thread dismisses,
      // and no proof frame is made.
      d.actionPerformed(new java.awt.event.ActionEvent(d.OK, 0, "OK"));
      t.join();
      assertNull(d.theFrame);

      ProofFrame pf = TestProofs.prove("x \u2208 {a, b}, P(x, y), \u00acQ", "Q");
      Statement[] p = pf.theProof.premises;
      assertEquals(3, p.length);
      assertEquals("x \u2208 {a, b}", TestProofs.plain(p[0]));
      assertEquals("P(x, y)", TestProofs.plain(p[1]));
      assertEquals(3, TestProofs.gap(pf, 0).givenCount());
      VarSet v = TestProofs.gap(pf, 0).defined;
      // Variables that occur free in the premises are in the first gap's defined set.
      assertTrue(v.containsKey(new Variable((char) 0x4079)));
      assertTrue(v.containsKey(new Variable((char) 0x4051)));
   }

   /** Revise Problem: the entry dialog holds this problem; Cancel keeps it, OK opens the
       revised one in place of it. */
   @Test
   public void reviseProblem() throws Exception {
      ProofFrame pf = TestProofs.prove("P, Q", "R");
      final EntryDlg[] d = new EntryDlg[1];
      final String[] conc = {null, "R"};
      // This answer records the conclusion the dialog shows in conc[0] and then types conc[1] in
      // its place.
      TestProofs.DialogAnswer a = new TestProofs.DialogAnswer() {
         public void run(JDialog j) {
            d[0] = (EntryDlg) j;
            conc[0] = TestProofs.plain(d[0].conclField.getText().toCharArray());
            d[0].conclField.setText(TestProofs.codes(conc[1]));
         }
      };
      TestProofs.menu(pf, "Revise Problem. . .", "Cancel", a);
      assertEquals("P, Q", TestProofs.plain(d[0].hypField.getText().toCharArray()));
      assertEquals("R", conc[0]);
      // Cancel opens no new frame and keeps the old one displayable.
      assertNull(d[0].theFrame);
      assertTrue(pf.isDisplayable());
      conc[1] = "P \u2227 R";
      TestProofs.menu(pf, "Revise Problem. . .", "OK", a);
      // OK disposes the old frame. The new frame gets the revised goal and the old frame's
      // location.
      assertFalse(pf.isDisplayable());
      ProofFrame nf = d[0].theFrame;
      assertEquals(2, nf.theProof.premises.length);
      assertEquals("P \u2227 R", text(TestProofs.gap(nf, 0)));
      assertEquals(pf.getLocation(), nf.getLocation());
      // after Finish the last step holds the given's forms; the dialog still has the conclusion
      pf = TestProofs.prove("Q ∧ P", "P ∧ Q");
      Thread t = TestProofs.answer("OK", null);
      finish(pf, TestProofs.gap(pf, 0), 1);
      t.join();
      conc[1] = "R";
      TestProofs.menu(pf, "Revise Problem. . .", "Cancel", a);
      // After Finish the dialog still shows the problem's conclusion, not the text of the given
      // that finished it.
      assertEquals("P ∧ Q", conc[0]);
   }

   /** Delete of a given and of another given's variant, and its undo; then of a step that
       no later step uses. */
   @Test
   public void deleteGivensAndStep() throws Exception {
      ProofFrame pf = TestProofs.prove("P, Q", "P");
      Gap g = TestProofs.gap(pf, 0);
      Given q = (Given) g.details.getComponent(2);
      // This gives Q a second variant, ¬¬Q, and updateVariant shows it as a second line in the
      // given.
      q.theStatement.addElement(new FormWithText(TestProofs.parse("\u00ac\u00acQ")));
      pf.theProof.updateVariant(q.theStatement, true);
      TestProofs.given(pf, g, 1);
      // Component 1 of q is the variant line for ¬¬Q. Selecting it together with given 1 lets one
      // Delete remove both.
      pf.toggleGGSelected((GGPane) q.getComponent(1));
      TestProofs.menu(pf, "Delete");
      assertEquals(1, g.givenCount());
      // Once P is removed, q moves up to index 1, and it keeps only its first variant.
      assertSame(q, g.details.getComponent(1));
      assertEquals(1, q.theStatement.size());
      assertEquals(1, q.getComponentCount());
      TestProofs.menu(pf, "Undo Delete");
      assertEquals(2, g.givenCount());
      assertEquals("P", TestProofs.plain(((Given) g.details.getComponent(1)).theStatement));
      assertEquals(2, q.getComponentCount());

      insert(pf, 0, "Q \u2228 P");
      pf.selectStep(TestProofs.gap(pf, 0));
      // Nothing uses the inserted gap's goal, so this Delete removes it outright, and the step
      // count, givens and numGap all return to their earlier values.
      TestProofs.menu(pf, "Delete");
      assertEquals(1, pf.theProof.steps.getComponentCount());
      assertEquals(2, g.givenCount());
      assertEquals(1, pf.theProof.numGap);
   }
}
