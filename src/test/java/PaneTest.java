/*
 * Drives selection in a proof window the way a user would: press turns a point inside a component
 * into frame coordinates and dispatches a left-button press to the frame, while toggleGGSelected
 * is called directly for the other clicks. The selection test checks how a whole step, a goal line
 * and givens share the frame's selection and selectedStep. The second test checks that a subproof
 * border button's colour follows its gap count.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Selection on the proof's panes through ProofFrame, and a subproof's button. */
public class PaneTest {
   /** A mouse press on c, as the frame dispatches it. */
   static void press(ProofFrame pf, Component c) {
      // The event is dispatched to the frame, so the point two pixels inside c is converted to the
      // frame's coordinates for the frame to find c beneath it.
      Point p = SwingUtilities.convertPoint(c, 2, 2, pf);
      pf.dispatchEvent(new MouseEvent(pf, MouseEvent.MOUSE_PRESSED, 0,
         MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
   }

   static GGPane line(StatementPane s, int variant) {
      return (GGPane) s.getComponent(variant);
   }

   @Test
   public void selection() {
      ProofFrame pf = TestProofs.prove("P, Q", "R");
      Gap gap = TestProofs.gap(pf, 0);
      Goal goal = gap.getGoal();
      goal.theStatement.addElement(new FormWithText(TestProofs.parse("R \u2228 R")));
      // Adding a second form and updating the variant gives the goal a second line; validate lays
      // it out so the presses below land on real bounds.
      pf.theProof.updateVariant(goal.theStatement, true);
      pf.validate();
      press(pf, gap.getComponent(1));   // the intro text: the whole step
      assertTrue(gap.selected);
      assertSame(gap, pf.selectedStep);
      press(pf, line(goal, 0).getComponent(0));   // the goal's text
      assertFalse(gap.selected);
      GGPane given = line((Given) gap.details.getComponent(2), 0);
      press(pf, given);
      assertEquals(2, pf.selection.size());   // a given joins the goal
      assertSame(line(goal, 0), pf.selection.elementAt(0));
      assertTrue(given.selected);
      pf.toggleGGSelected(line(goal, 1));   // another goal line replaces the first
      assertEquals(2, pf.selection.size());
      assertSame(line(goal, 1), pf.selection.elementAt(0));
      assertFalse(line(goal, 0).selected);
      pf.toggleGGSelected(line(goal, 1));
      pf.toggleGGSelected(given);   // deselecting the last one clears all
      assertEquals(0, pf.selection.size());
      assertNull(pf.selectedStep);
      assertFalse(given.selected);
   }

   @Test
   public void subProofButton() {
      ProofFrame pf = TestProofs.prove("P", "R");
      pf.selectStep(TestProofs.gap(pf, 0));
      TestProofs.menu(pf, "Contradiction");
      SubProof sp = (SubProof) ((Inference) pf.theProof.steps.getComponent(0)).getComponent(0);
      JButton b = ((PDBorder) sp.getComponent(0)).getButton();
      assertEquals(Color.lightGray, b.getBackground());
      sp.changeGapCount(-1);
      assertEquals(Color.white, b.getBackground());
      sp.changeGapCount(1);
      assertEquals(Color.lightGray, b.getBackground());
   }
}
