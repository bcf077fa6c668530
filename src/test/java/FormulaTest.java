/*
 * Tests Formula on its own, without a proof window. It parses text and prints it back, refuses bad
 * syntax, and checks plain and pushed-in negation, matching up to renaming and reordering,
 * substitution that avoids capture, and the expansion of membership. Each string goes through
 * TestProofs.codes or parse to the internal character codes, and str uses TestProofs.plain to
 * bring it back, so the expected values are written as readable text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormulaTest {
   static Formula p(String s) {
      return TestProofs.parse(s);
   }

   static Formula term(String s) {
      // With this second argument, a statement such as P ∧ Q does not parse, as syntaxErrors
      // checks, so this helper is used for terms.
      return Formula.parseWithMessage(TestProofs.codes(s), 1);
   }

   static String str(Formula f) {
      return TestProofs.plain(f.toString().toCharArray());
   }

   /** Every kind is read and written again with only the brackets that are needed. */
   @Test
   public void parseAndPrint() {
      String[] same = {"P ∧ Q ∨ ¬R", "P → (Q ↔ R)", "(P ∨ Q) ∨ R", "∀x(x ∈ A ∩ B → x ∈ A ∪ B)",
         "∃!y(y = 0)", "∃x¬P(x)", "{a, b} ⊆ ℘(C)", "f\u207b(x) ≠ g(x_1, y)", "x ∉ (A \\ B) Δ C",
         "(f ∘ g)(x) ∈ A × ∅", "A ⊈ B"};
      for (int i = 0; i < same.length; i++)
         assertEquals(same[i], str(p(same[i])));
      // Brackets that are not needed are dropped on printing, even when they are doubled.
      assertEquals("P ∧ Q ∨ R", str(p("((P ∧ Q)) ∨ R")));
      // A ¬ over an equation is printed with brackets.
      assertEquals("¬(x = y)", str(p("¬x = y")));
      assertEquals("∀xP(x) ∧ Q", str(p("∀x P(x) ∧ Q")));
      assertEquals("(f ∘ g)\u207b", str(term("(f ∘ g)\u207b")));
      CompoundFormula eq = (CompoundFormula) p("x = y ∪ z");
      char[] text = eq.toString().toCharArray();
      // right.first and right.last are inclusive character offsets of the right-hand side within
      // the printed text.
      assertEquals("y ∪ z", TestProofs.plain(
         new String(text, eq.right.first, eq.right.last - eq.right.first + 1).toCharArray()));
   }

   @Test
   public void syntaxErrors() throws Exception {
      String[] bad = {"P ∧", "(P", "P Q", "A ∪ (x ∈ B)"};
      for (int i = 0; i < bad.length; i++) {
         // Each refused input shows an error dialog, which the helper thread answers with OK
         // before join returns.
         Thread t = TestProofs.answer("OK", null);
         assertNull(p(bad[i]));
         t.join();
      }
      Thread t = TestProofs.answer("OK", null);
      assertNull(term("P ∧ Q"));
      t.join();
   }

   @Test
   public void negation() {
      String[][] simple = {{"¬P", "P"}, {"x = y", "x ≠ y"}, {"x ∉ A", "x ∈ A"}, {"A ⊆ B", "A ⊈ B"},
         {"P → Q", "¬(P → Q)"}, {"∀xP(x)", "¬∀xP(x)"}};
      for (int i = 0; i < simple.length; i++)
         assertEquals(simple[i][1], str(p(simple[i][0]).negate()));
      // smartNegate moves the ¬ inward. It uses De Morgan's laws, turns P → Q into P ∧ ¬Q, and
      // swaps the quantifiers, but it leaves a biconditional whole under a ¬.
      String[][] smart = {{"P ∧ ¬Q", "¬P ∨ Q"}, {"P → Q", "P ∧ ¬Q"}, {"∀x(x ∈ A)", "∃x(x ∉ A)"},
         {"∃xP(x)", "∀x¬P(x)"}, {"P ↔ Q", "¬(P ↔ Q)"}};
      for (int i = 0; i < smart.length; i++)
         assertEquals(smart[i][1], str(p(smart[i][0]).smartNegate(new VarSet())));
   }

   @Test
   public void formMatch() {
      // Matching ignores the order of operands, the names of bound variables, and the difference
      // between ¬x = y and x ≠ y.
      assertTrue(p("P ∧ (Q ∨ R)").formMatch(p("(R ∨ Q) ∧ P"), true));
      assertTrue(p("∀x∃yP(x, y)").formMatch(p("∀y∃xP(y, x)"), true));
      assertTrue(p("¬x = y").formMatch(p("x ≠ y"), true));
      assertFalse(p("P → Q").formMatch(p("Q → P"), true));
      // This fails because renaming x to y would capture the free y.
      assertFalse(p("∀xP(x, y)").formMatch(p("∀yP(y, y)"), true));
   }

   /** A bound variable that would capture the term put in is renamed. */
   @Test
   public void substitutionAvoidsCapture() {
      Quantifier q = (Quantifier) p("∀x∃y(y ≠ x)");
      Formula y = term("y");
      VarSet fv = new VarSet();
      y.addVars(fv, true);
      // Putting y in for x under ∃y would capture it, so the bound y is renamed to y_1.
      assertEquals("∃y_1(y_1 ≠ y)", str(q.body.subForVar(q.var, y, fv, new VarSet())));
      ReplaceSpec rs = new ReplaceSpec(term("x"), term("f(y)"));
      // The bound y is renamed the same way, and x_1 is a variable distinct from x, so it is left
      // alone.
      assertEquals("∀y_1(f(y) ∈ y_1) ∧ f(y) = x_1",
         str(p("∀y(x ∈ y) ∧ x = x_1").subForTerm(rs)));
   }

   @Test
   public void subForTermOnEquation() {
      CompoundFormula eq = (CompoundFormula) p("A ∩ B = D");
      ReplaceSpec rs = new ReplaceSpec(eq.left, eq.right);
      // A ∩ B is found inside C ∩ B ∩ A even though its operands are spread out and in the other
      // order, and didSub is then set.
      assertEquals("x ∈ C ∩ D", str(p("x ∈ C ∩ B ∩ A").subForTerm(rs)));
      assertTrue(rs.didSub);
      assertEquals("x ∈ A ∩ B ∪ C", str(p("x ∈ D ∪ C").subForTerm(new ReplaceSpec(eq.right, eq.left))));
      eq = (CompoundFormula) p("x = 2");
      rs = new ReplaceSpec(eq.left, eq.right);
      // Only the free x is replaced, and the x bound by ∀ stays as it is.
      assertEquals("∀x(x ∈ A) ∧ 2 ∈ B", str(p("∀x(x ∈ A) ∧ x ∈ B").subForTerm(rs)));
      rs = new ReplaceSpec(eq.left, eq.right);
      p("∃x(x ∈ A)").subForTerm(rs);
      // The only x here is bound, so nothing is substituted and didSub stays false.
      assertFalse(rs.didSub);
   }

   @Test
   public void defineHasElement() {
      String[][] d = {{"{a, b}", "x = a ∨ x = b"}, {"A ∩ B", "x ∈ A ∧ x ∈ B"},
         {"A ∪ B", "x ∈ A ∨ x ∈ B"}, {"A \\ B", "x ∈ A \\ B"}};
      // A listed set, an intersection and a union expand into conditions on x, while a difference
      // is left as a membership.
      for (int i = 0; i < d.length; i++)
         assertEquals(d[i][1], str(term(d[i][0]).defineHasElement(new VarSet(), term("x"))));
   }
}
