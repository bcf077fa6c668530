/*
 * Models a quantified formula: kind chooses ∀, ∃ or ∃!, var is the bound variable and body its
 * scope. Substitution avoids capture: subForVar and doSubBoundVars rename var through rename when
 * it is in the free set, and subForTerm leaves the body alone where a term to replace has var
 * free.
 */
import java.util.Vector;

/** ∀ (24), ∃ (25) or ∃! (26) with its bound variable. */
public class Quantifier extends Formula {
  public Variable var;
  public Formula body;

  public Quantifier (int k, Variable var, Formula body) {
    super(k, 2);
    this.var = var;
    this.body = body;
    }

  public Object clone () {
    Quantifier q = (Quantifier) super.clone();
    // The body is copied so that renaming or substituting in the copy leaves this body unchanged.
    q.body = (Formula) body.clone();
    return q;
    }

  public void addContent (StringBuffer s) {
    s.append(kind == 24 ? '\u2200' : '\u2203');
    if (kind == 26) s.append('!');
    s.append(var.toString());
    addArg(s, body, 0);
    }

  /** A binary compound body is bracketed. */
  boolean needsParens (Formula child, int loc) {
    return child.mightNeedParens() && child.kind != 17;
    }

  /** ¬∀x P is ∃x ¬P, and ¬∃x P is ∀x ¬P. */
  public Formula smartNegate (VarSet vs) {
    // ∃! has no dual quantifier, so its negation is left to negate().
    if (kind == 26) return negate();
    // Swaps ∀ and ∃: 49-24 = 25 and 49-25 = 24; the body is negated in step.
    kind = 49 - kind;
    body = body.negate();
    return this;
    }

  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    Quantifier q = (Quantifier) mask;
    // The pair of bound variables stays on boundSubs only while the bodies are matched; setSize(n)
    // takes it off again.
    int n = boundSubs.size();
    boundSubs.addElement(var);
    boundSubs.addElement(q.var);
    boolean result = body.subFormMatch(q.body, true, replacementVars, boundSubs);
    boundSubs.setSize(n);
    return result;
    }

  public boolean hasFree (Variable v) {
    // An occurrence of the bound variable is never free here.
    return !var.equals(v) && body.hasFree(v);
    }

  public void addVars (VarSet vs, boolean notIn) {
    VarSet b = new VarSet();
    body.addVars(b, notIn);
    // With notIn var is dropped from the body's variables; otherwise it is added even if the body
    // never uses it.
    if (notIn) b.remove(var);
    else b.add(var);
    vs.addSet(b);
    }

  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    // Nothing to do when v is bound here or not free in the body.
    if (var.equals(v) || !body.hasFree(v)) return this;
    if (freeVars.containsKey(var)) rename(freeVars, boundVars);
    body = body.subForVar(v, theFormula, freeVars, boundVars);
    return this;
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {
    body.subBoundVars(freeVars, boundVars);
    if (freeVars.containsKey(var)) rename(freeVars, boundVars);
    }

  /** Gives the bound variable a new index, free of both sets and of every variable of the body. */
  void rename (VarSet a, VarSet b) {
    VarSet used = new VarSet();
    body.addVars(used, false);
    Variable w = var;
    // Example: var x with index 2 tries x3, then x4, and so on, until the name is in none of the
    // three sets.
    do w = new Variable(var.letter, w.index + 1);
    while (used.containsKey(w) || a.containsKey(w) || b.containsKey(w));
    VarSet ws = new VarSet();
    ws.add(w);
    body = body.subForVar(var, new AtomicTerm(w), ws, used);
    var = w;
    }

  /** Nothing is replaced where a variable of rs.toReplace is bound. */
  public Formula subForTerm (ReplaceSpec rs, int begin, int end) {
    // A term with var free would mean something else under this binder, so no match is replaced
    // inside.
    if (rs.toReplace.hasFree(var)) return this;
    rs.boundSubs.addElement(this);
    body = body.subForTerm(rs);
    rs.boundSubs.removeElement(this);
    return this;
    }

  public boolean searchSubForm (SubFormSpec sfs, int begin, int end) {
    return searchIn(body, 0, sfs, begin, end);
    }

  public void changeSubForm (SubFormSpec sfs) {
    body = sfs.subForm;
    }
  }
