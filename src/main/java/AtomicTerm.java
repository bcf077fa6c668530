import java.util.Vector;

/** An occurrence of a variable, kind 20. */
public class AtomicTerm extends Formula {
  public Variable var;

  public AtomicTerm (Variable v) {
    super(20, 0);
    var = v;
    }

  public void addContent (StringBuffer s) {
    s.append(var.toString());
    }

  /** The same free variable, or the same pair of bound ones in boundSubs (innermost last). */
  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    Variable w = ((AtomicTerm) mask).var;
    // Pairs are read from the innermost out, so the nearest binder decides; a variable bound on
    // only one side never matches.
    for (int i = boundSubs.size() - 2; i >= 0; i -= 2) {
      boolean a = var.equals(boundSubs.elementAt(i)), b = w.equals(boundSubs.elementAt(i + 1));
      if (a || b) return a && b;
      }
    // Free on both sides: only the same variable matches.
    return var.equals(w);
    }

  public boolean hasFree (Variable v) {
    return var.equals(v);
    }

  public void addVars (VarSet vs, boolean notIn) {
    vs.add(var);
    }

  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    if (!var.equals(v)) return this;
    // A clone for each occurrence, so no two places share one term object.
    return (Formula) ((Formula) theFormula).clone();
    }
  }
