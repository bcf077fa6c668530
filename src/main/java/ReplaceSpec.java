import java.util.Enumeration;
import java.util.Vector;

/** What Formula.subForTerm puts in for what, and whether it did.  replacementVars: the free
    variables of both formulas; boundSubs: the quantifiers around the place being searched. */
public class ReplaceSpec {
  public Formula toReplace;
  public Formula replacement;
  public Vector replacementVars = new Vector();
  public Vector boundSubs = new Vector();
  /**
   * Set by subForTerm and never cleared here, so each substitution needs a fresh spec.
   */
  public boolean didSub = false;

  public ReplaceSpec (Formula toReplace, Formula replacement) {
    this.toReplace = toReplace;
    this.replacement = replacement;
    VarSet vs = new VarSet();
    toReplace.addVars(vs, true);
    replacement.addVars(vs, true);
    // The order follows VarSet's hash table, not the order of either formula.
    for (Enumeration e = vs.keys(); e.hasMoreElements();)
      replacementVars.addElement(e.nextElement());
    }
  }
