/*
 * Models applying a function or predicate to a list of arguments as one node of a formula tree.
 * Each tree operation visits the function and every argument in order and passes the same VarSets
 * and match lists down to each of them. The substitution methods change this node in place and
 * return it. The searchSubForm and changeSubForm pair look only at the arguments, so a
 * SubFormSpec's subLoc here is always an argument index.
 */
import java.util.Vector;

/** A function or predicate applied to arguments, kind 22: P(x), f(x, y), ℘(A). */
public class Application extends Formula {
  public Formula function;
  public Vector arguments;

  public Application (Formula function, Vector arguments, int o) {
    super(22, o);
    this.function = function;
    this.arguments = arguments;
    }

  /**
   * The arguments get a new Vector of cloned arguments, so substitutions that change the clone in
   * place leave the original's list untouched.
   */
  public Object clone () {
    Application a = (Application) super.clone();
    a.function = (Formula) function.clone();
    a.arguments = new Vector();
    for (int i = 0; i < arguments.size(); i++)
      a.arguments.addElement(arg(i).clone());
    return a;
    }

  Formula arg (int i) {
    return (Formula) arguments.elementAt(i);
    }

  /**
   * The function is written with location -1 and the arguments with their indexes, so needsParens
   * can bracket only the function: f(x, y) stays bare, while a compound function is wrapped.
   */
  public void addContent (StringBuffer s) {
    addArg(s, function, -1);
    s.append('(');
    for (int i = 0; i < arguments.size(); i++) {
      if (i > 0) s.append(", ");
      addArg(s, arg(i), i);
      }
    s.append(')');
    }

  /** Only a compound function is bracketed: (f ∘ g)(x). */
  boolean needsParens (Formula child, int loc) {
    return loc < 0 && child.mightNeedParens();
    }

  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    Application a = (Application) mask;
    // Arity is checked before the loop, so arg(i) on the mask cannot run past its list.
    if (a.arguments.size() != arguments.size()
        || !function.subFormMatch(a.function, true, replacementVars, boundSubs))
      return false;
    for (int i = 0; i < arguments.size(); i++)
      if (!arg(i).subFormMatch(a.arg(i), true, replacementVars, boundSubs)) return false;
    return true;
    }

  public boolean hasFree (Variable v) {
    for (int i = 0; i < arguments.size(); i++)
      if (arg(i).hasFree(v)) return true;
    return function.hasFree(v);
    }

  public void addVars (VarSet vs, boolean notIn) {
    function.addVars(vs, notIn);
    for (int i = 0; i < arguments.size(); i++)
      arg(i).addVars(vs, notIn);
    }

  /**
   * Both the function and each argument are replaced by their results, because a variable in
   * either position may be swapped for a whole formula.
   */
  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    function = function.subForVar(v, theFormula, freeVars, boundVars);
    for (int i = 0; i < arguments.size(); i++)
      arguments.setElementAt(arg(i).subForVar(v, theFormula, freeVars, boundVars), i);
    return this;
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {
    function.subBoundVars(freeVars, boundVars);
    for (int i = 0; i < arguments.size(); i++)
      arg(i).subBoundVars(freeVars, boundVars);
    }

  public Formula subForTerm (ReplaceSpec rs, int begin, int end) {
    function = function.subForTerm(rs);
    for (int i = 0; i < arguments.size(); i++)
      arguments.setElementAt(arg(i).subForTerm(rs), i);
    return this;
    }

  /**
   * Stops at the first argument for which searchIn returns false.
   */
  public boolean searchSubForm (SubFormSpec sfs, int begin, int end) {
    for (int i = 0; i < arguments.size(); i++)
      if (!searchIn(arg(i), i, sfs, begin, end)) return false;
    return true;
    }

  /**
   * subLoc is an argument index set during searchSubForm, never the function.
   */
  public void changeSubForm (SubFormSpec sfs) {
    arguments.setElementAt(sfs.subForm, sfs.subLoc);
    }
  }
