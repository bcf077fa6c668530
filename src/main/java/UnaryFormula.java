/*
 * Holds a formula with one argument, where kind 17 prints a ¬ before the argument and kind 18
 * prints a ⁻¹ after it. Each structural operation passes straight to the single argument at
 * position 0: matching, variable collection, variable and term substitution, and sub-form search
 * or replacement. Substitutions assign the result back into arg and return this same node.
 */
import java.util.Vector;

/** ¬ (17, before arg) or ⁻¹ (18, after arg). */
public class UnaryFormula extends Formula {
  public Formula arg;

  public UnaryFormula (int k, int o, Formula arg) {
    super(k, o);
    this.arg = arg;
    }

  public Object clone () {
    UnaryFormula uf = (UnaryFormula) super.clone();
    // The argument is cloned as well, so assigning arg on the copy later leaves the original's
    // field as it was.
    uf.arg = (Formula) arg.clone();
    return uf;
    }

  public void addContent (StringBuffer s) {
    if (kind == 17) s.append('\u00ac');
    addArg(s, arg, 0);
    if (kind == 18) s.append('\u207b');
    }

  /** Any compound before ⁻¹; a binary one after ¬. */
  boolean needsParens (Formula child, int loc) {
    // This relies on the child's mightNeedParens. Under ⁻¹ every such child is bracketed, as in (f
    // ∘ g)⁻¹. Under ¬ a child that is itself a ¬ is not bracketed, so ¬¬P prints without brackets.
    return child.mightNeedParens() && (kind == 18 || child.kind != 17);
    }

  /** ¬P gives P (only ¬ is ever negated). */
  public Formula negate () {
    // The ¬ node is dropped and its argument is returned. The argument's parens field is reset
    // first, because the argument now stands on its own.
    arg.parens = 0;
    return arg;
    }

  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    // The mask must itself be a UnaryFormula, or the cast fails.
    return arg.subFormMatch(((UnaryFormula) mask).arg, true, replacementVars, boundSubs);
    }

  public boolean hasFree (Variable v) {
    return arg.hasFree(v);
    }

  public void addVars (VarSet vs, boolean notIn) {
    arg.addVars(vs, notIn);
    }

  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    arg = arg.subForVar(v, theFormula, freeVars, boundVars);
    return this;
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {
    arg.subBoundVars(freeVars, boundVars);
    }

  public Formula subForTerm (ReplaceSpec rs, int begin, int end) {
    // begin and end are ignored, and the whole argument is searched.
    arg = arg.subForTerm(rs);
    return this;
    }

  public boolean searchSubForm (SubFormSpec sfs, int begin, int end) {
    return searchIn(arg, 0, sfs, begin, end);
    }

  public void changeSubForm (SubFormSpec sfs) {
    arg = sfs.subForm;
    }
  }
