import java.util.Enumeration;
import java.util.Hashtable;

/** A set of variables, each stored under itself. */
public class VarSet extends Hashtable {

  public VarSet () {
    super();
    }

  public VarSet (int capacity) {
    // Hashtable rejects a negative capacity; anything below 1 is raised to 1.
    super(Math.max(capacity, 1));
    }

  public void add (Variable v) {
    put(v, v);
    }

  public void addSet (VarSet vs) {
    // The values come along with the keys, so each variable stays stored under itself.
    putAll(vs);
    }

  public void removeSet (VarSet vs) {
    // Variables not in this set are passed over.
    for (Enumeration e = vs.keys(); e.hasMoreElements();)
      remove(e.nextElement());
    }

  /** Accepts f when every free variable of f is in this set; otherwise says which one is not.
      The null of a failed parse is refused quietly. */
  public boolean checkDefined (Formula f) {
    if (f == null) return false;
    VarSet free = new VarSet();
    f.addVars(free, true);
    for (Enumeration e = free.keys(); e.hasMoreElements();) {
      Variable v = (Variable) e.nextElement();
      // Only the first undefined variable found is reported, and which comes first depends on hash
      // order.
      if (!containsKey(v)) {
        MathMessage.showError("The variable " + v + " is not defined here.",
          "Undefined Variable", null);
        return false;
        }
      }
    return true;
    }
  }
