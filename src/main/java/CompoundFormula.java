/*
 * Models a binary operator joining a left and a right formula, covering kinds 5 to 16. Printing
 * puts the operator's symbol between the two sides and brackets a side by comparing priorities.
 * The substitution and search methods recurse into left then right, and most change this node in
 * place. Negation either swaps the kind for its opposite relation or delegates to Formula.
 */
import java.util.Vector;

/** A binary operator, kinds 5 to 16: left and right. */
public class CompoundFormula extends Formula {
  public Formula left, right;

  public CompoundFormula (int k, int o, Formula left, Formula right) {
    super(k, o);
    this.left = left;
    this.right = right;
    }

  /**
   * Both sides are cloned, so in-place substitution on the copy does not reach the original.
   */
  public Object clone () {
    CompoundFormula cf = (CompoundFormula) super.clone();
    cf.left = (Formula) left.clone();
    cf.right = (Formula) right.clone();
    return cf;
    }

  public void addContent (StringBuffer s) {
    addArg(s, left, 0);
    // Location 0 marks the left side and 1 the right, for needsParens and changeSubForm alike.
    s.append(symbols[kind].letter);
    addArg(s, right, 1);
    }

  /** A compound side that binds no tighter than this operator is bracketed. */
  boolean needsParens (Formula child, int loc) {
    // Because the test is <=, a child of equal priority is bracketed on either side: a child of
    // the same operator is always parenthesised.
    return child.mightNeedParens()
      && symbols[child.kind].priority <= symbols[kind].priority;
    }

  /** = ∈ ⊆ and ≠ ∉ ⊈ turn into each other. */
  public Formula negate () {
    // 27 - kind swaps 11 and 16, and kind ^ 1 pairs 12 with 13 and 14 with 15; this node's kind
    // changes in place.
    if (kind == 11 || kind == 16) kind = 27 - kind;
    else if (kind >= 12 && kind <= 15) kind ^= 1;
    else return super.negate();
    return this;
    }

  /** ¬(P → Q) is P ∧ ¬Q. */
  public Formula smartNegate (VarSet vs) {
    if (kind != 5) return negate();
    Vector v = new Vector();
    // The left side becomes a bare conjunct, so its old brackets are dropped.
    left.parens = 0;
    left.addToList(v, 1);
    right.negate().addToList(v, 1);
    return new MultiCompoundFormula(1, 2, v);
    }

  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    CompoundFormula cf = (CompoundFormula) mask;
    return left.subFormMatch(cf.left, true, replacementVars, boundSubs)
      && right.subFormMatch(cf.right, true, replacementVars, boundSubs);
    }

  public boolean hasFree (Variable v) {
    return left.hasFree(v) || right.hasFree(v);
    }

  public void addVars (VarSet vs, boolean notIn) {
    left.addVars(vs, notIn);
    right.addVars(vs, notIn);
    }

  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    left = left.subForVar(v, theFormula, freeVars, boundVars);
    right = right.subForVar(v, theFormula, freeVars, boundVars);
    return this;
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {
    left.subBoundVars(freeVars, boundVars);
    right.subBoundVars(freeVars, boundVars);
    }

  public Formula subForTerm (ReplaceSpec rs, int begin, int end) {
    left = left.subForTerm(rs);
    right = right.subForTerm(rs);
    return this;
    }

  /**
   * The && stops the search at the left side if it returns false.
   */
  public boolean searchSubForm (SubFormSpec sfs, int begin, int end) {
    return searchIn(left, 0, sfs, begin, end) && searchIn(right, 1, sfs, begin, end);
    }

  public void changeSubForm (SubFormSpec sfs) {
    if (sfs.subLoc == 0) left = sfs.subForm;
    else right = sfs.subForm;
    }
  }
