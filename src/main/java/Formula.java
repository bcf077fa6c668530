import java.util.Enumeration;
import java.util.Vector;

/** A formula or term.
    Kinds: -1 {a, b} list, 1 ∧, 2 ∨, 3 ∩, 4 ∪ (MultiCompoundFormula); 5 →, 6 ↔, 7 \, 8 Δ, 9 ×,
    10 ∘, 11 =, 12 ∈, 13 ∉, 14 ⊆, 15 ⊈, 16 ≠ (CompoundFormula); 17 ¬ and 18 ⁻¹ (UnaryFormula);
    20 a variable (AtomicTerm); 21 a constant such as ∅ or a numeral (Constant); 22 an application
    P(x), f(x, y), ℘(A) (Application); 24 ∀, 25 ∃, 26 ∃! (Quantifier).
    objType: 1 an object, 2 a truth value, 0 not yet known (a variable or application until the
    parser sees where it stands).
    Text: binary operators have a space on each side ("P ∧ Q", "x ∈ A ∪ B"), list items a space after
    the comma ("{a, b}", "f(x, y)"); ¬, ⁻¹ and a quantifier's variable have none ("¬P", "f⁻¹",
    "∀xP(x)").  Brackets are written only where they are needed; the body of ¬ or of a quantifier
    is bracketed when it is a binary compound ("¬(P ∧ Q)", "∀x(x ∈ A)").

    Substitution (subForTerm): rs.boundSubs is the stack of Quantifiers around the place being
    searched, and rs.replacementVars the free variables of rs.toReplace and rs.replacement.  Where a
    copy of the replacement is put in, recordMarkedVars renames first the variable of each of those
    quantifiers that is among replacementVars, so that it cannot capture the copy's variables.
    Matching (subFormMatch): boundSubs holds the pairs of bound variables in scope, this formula's
    then the mask's; replacementVars is passed on unread. */
public abstract class Formula implements Cloneable {
  /** Letter and priority (a higher one binds tighter) of kinds 1 to 17; symbols[0] is the ',' of
      a {…} list.  A quantifier binds like ¬. */
  public static final OpSymbol[] symbols = {
    new OpSymbol(',', 1), new OpSymbol('\u2227', 5), new OpSymbol('\u2228', 4),
    new OpSymbol('\u2229', 9), new OpSymbol('\u222a', 8), new OpSymbol('\u2192', 3),
    new OpSymbol('\u2194', 2), new OpSymbol('\\', 8), new OpSymbol('\u0394', 8),
    new OpSymbol('\u00d7', 10), new OpSymbol('\u2218', 11), new OpSymbol('=', 7),
    new OpSymbol('\u2208', 7), new OpSymbol('\u2209', 7), new OpSymbol('\u2286', 7),
    new OpSymbol('\u2288', 7), new OpSymbol('\u2260', 7), new OpSymbol('\u00ac', 6)
    };

  public int kind;
  public int objType;
  public char parens;   // '(' when printed in brackets, 0 otherwise
  // Inclusive span of this formula (brackets left out) in the text of the last toString that
  // printed it; toString on a part gives its parts spans in the part's own text.
  public int first, last;

  public Formula (int k, int o) {
    kind = k;
    objType = o;
    }

  public Object clone () {
    try {
      // This level copies only the fields; the exception cannot occur because the class is
      // Cloneable.
      return super.clone();
      }
    catch (CloneNotSupportedException e) {
      return null;
      }
    }

  /** Parses the text of a math field; entryKind 2 asks for a statement, 1 for a term.  A bad entry
      is reported through MathMessage.showError and gives null. */
  public static Formula parseWithMessage (String text, int entryKind) {
    try {
      return parse(text, entryKind);
      }
    catch (FormulaParseException e) {
      MathMessage.showError(e.getMessage(), "Syntax Error", null);
      return null;
      }
    }

  /** Operands wait on one stack, Operators (opNum a kind) on another; a GroupingOperator stands for
      an open bracket: kind '(' , '{' or 'f' for an application's arguments, bounding the number of
      operands below it. */
  static Formula parse (String text, int entryKind) throws FormulaParseException {
    ParsePos pp = new ParsePos(text);
    Vector operands = new Vector(), ops = new Vector();
    // After a prefix such as a bracket, ¬ or a quantifier, an operand is still wanted.
    boolean operand = true;   // an operand comes next
    while (true) {
      char c = pp.nextChar;
      if (operand) {
        operand = false;
        if (pp.isLetter()) {
          operands.addElement(new AtomicTerm(pp.getVar()));
          continue;
          }
        // A run of digits is one numeral constant, always an object.
        if (c >= '0' && c <= '9') {
          StringBuffer d = new StringBuffer();
          while (pp.nextChar >= '0' && pp.nextChar <= '9') {
            d.append(pp.nextChar);
            pp.advance();
            }
          operands.addElement(new Constant(d.toString(), 1));
          continue;
          }
        // A 0 char marks the end of the text, so an entry ending in an operator or prefix is
        // refused here.
        if (c == 0) throw new FormulaParseException("The entry is incomplete.");
        pp.advance();
        // ℘ is a constant used as a function, so an argument list must follow it at once.
        if (c == '\u2205' || c == '\u2118') {
          if (c == '\u2118' && pp.nextChar != '(')
            throw new FormulaParseException("\u2118 must be followed by (.");
          operands.addElement(new Constant(String.valueOf(c), 1));
          continue;
          }
        operand = true;
        if (c == '(' || c == '{') ops.addElement(group(c, operands));
        else if (c == '\u00ac') ops.addElement(new Operator(17));
        else if (c == '\u2200' || c == '\u2203') {
          int k = 24;
          if (c == '\u2203') {
            k = 25;
            if (pp.nextChar == '!') {
              k = 26;
              pp.advance();
              }
            }
          if (!pp.isLetter())
            throw new FormulaParseException("A variable must follow " + c + ".");
          // The quantifier's variable waits as an operand below its body; reduce takes both off.
          operands.addElement(new AtomicTerm(pp.getVar()));
          ops.addElement(new Operator(k));
          }
        else throw new FormulaParseException("Something is missing before " + c + ".");
        continue;
        }
      if (c == 0) break;
      pp.advance();
      // Only indices 1 to 16 are searched: a comma falls through to list handling, and ¬ after an
      // operand is an error.
      int k = 16;
      while (k > 0 && symbols[k].letter != c) k--;
      if (k > 0) {
        // Operators of equal priority are applied first, so P → Q → R groups as (P → Q) → R.
        reduce(ops, operands, symbols[k].priority);
        ops.addElement(new Operator(k));
        operand = true;
        }
      else if (c == '\u207b')
        operands.addElement(new UnaryFormula(18, 1, pop(operands, 1, 0)));
      else if (c == '(') {
        ops.addElement(group('f', operands));
        operand = true;
        }
      else if (c == ')' || c == '}' || c == ',') {
        // Everything back to the innermost open bracket is applied; a comma leaves that bracket
        // open.
        GroupingOperator g = reduce(ops, operands, 0);
        if (c == ',') {
          // A comma outside any bracket, or inside a plain ( … ), is refused.
          if (g == null || g.kind == '(')
            throw new FormulaParseException("A comma may only separate the items of a list.");
          operand = true;
          }
        else if (g == null) throw new FormulaParseException("Unmatched " + c + ".");
        else if ((c == '}') != (g.kind == '{')) throw missing(g);
        else {
          ops.removeElementAt(ops.size() - 1);
          close(g, operands);
          }
        }
      else throw new FormulaParseException("An operator is missing before " + c + ".");
      }
    // An open bracket left at the end is reported as missing its closer.
    GroupingOperator g = reduce(ops, operands, 0);
    if (g != null) throw missing(g);
    // Only the top operand is returned, and it must have the type asked for.
    return pop(operands, entryKind, 0);
    }

  static GroupingOperator group (char c, Vector operands) {
    GroupingOperator g = new GroupingOperator(c);
    // The operand count at the open bracket; close takes exactly the operands pushed since.
    g.bounding = operands.size();
    return g;
    }

  static FormulaParseException missing (GroupingOperator g) {
    return new FormulaParseException("Missing " + (g.kind == '{' ? '}' : ')') + ".");
    }

  /** Applies the operators on top of ops that bind at least as tightly as priority p; returns the
      open bracket that stops it, if any. */
  static GroupingOperator reduce (Vector ops, Vector operands, int p)
      throws FormulaParseException {
    while (ops.size() > 0) {
      Operator op = (Operator) ops.lastElement();
      if (op instanceof GroupingOperator) return (GroupingOperator) op;
      // Kinds above 17 are quantifiers and use ¬'s priority; a lower priority stops the run.
      if (symbols[Math.min(op.opNum, 17)].priority < p) return null;
      ops.removeElementAt(ops.size() - 1);
      int k = op.opNum;
      Formula f;
      // The argument of ¬ must be a statement.
      if (k == 17) f = new UnaryFormula(17, 2, pop(operands, 2, 0));
      else if (k > 17) {
        Formula body = pop(operands, 2, 0);
        f = new Quantifier(k, ((AtomicTerm) operands.lastElement()).var, body);
        operands.removeElementAt(operands.size() - 1);
        }
      else {
        // ∧, ∨, → and ↔ join statements; every other binary kind joins terms.
        int t = (k == 1 || k == 2 || k == 5 || k == 6) ? 2 : 1;
        // The right operand is on top, so it is popped first.
        Formula r = pop(operands, t, k), l = pop(operands, t, k);
        // Kinds 11 to 16 (=, ∈, ∉, ⊆, ⊈, ≠) make a statement out of terms; the others keep their
        // operands' type.
        int o = (k > 10) ? 2 : t;
        // A chain merges into one list, so A ∪ B ∪ C has three arguments, but (A ∪ B) ∪ C keeps
        // its bracketed left part whole.
        if (k > 4) f = new CompoundFormula(k, o, l, r);
        else if (l.kind == k && l.parens == 0) {
          ((MultiCompoundFormula) l).arguments.addElement(r);
          f = l;
          }
        else {
          Vector a = new Vector();
          a.addElement(l);
          a.addElement(r);
          f = new MultiCompoundFormula(k, o, a);
          }
        }
      operands.addElement(f);
      }
    return null;
    }

  /** Ends the bracket g: a bracketed formula keeps the mark, a list or an application is built. */
  static void close (GroupingOperator g, Vector operands) throws FormulaParseException {
    if (g.kind == '(') {
      Formula f = (Formula) operands.lastElement();
      // The mark is kept only on operator kinds; a bracketed variable or application loses it.
      if (f.mightNeedParens()) f.parens = '(';
      return;
      }
    Vector a = new Vector();
    while (operands.size() > g.bounding) a.insertElementAt(pop(operands, 1, 0), 0);
    if (g.kind == '{') {
      // Kind -1 is a {…} list, an object.
      operands.addElement(new MultiCompoundFormula(-1, 1, a));
      return;
      }
    Formula fn = (Formula) operands.lastElement();
    // ℘ (a constant) applied gives an object; any other function's type waits for the place it
    // stands in.
    operands.setElementAt(new Application(fn, a, fn.kind == 21 ? 1 : 0), operands.size() - 1);
    }

  /** Takes the top operand for a place that wants objType type; its bracket mark is dropped
      unless it has the kind k of the list it joins (so that it is not merged into it). */
  static Formula pop (Vector operands, int type, int k) throws FormulaParseException {
    Formula f = (Formula) operands.lastElement();
    operands.removeElementAt(operands.size() - 1);
    // An objType still 0 is fixed by the first place that takes the formula.
    if (f.objType == 0) f.objType = type;
    else if (f.objType != type)
      throw new FormulaParseException(type == 1 ?
        "A statement stands where a term is needed." :
        "A term stands where a statement is needed.");
    // The mark survives only to stop a merge in reduce; printing decides brackets afresh in
    // addArg.
    if (f.kind != k) f.parens = 0;
    return f;
    }

  /** The text without brackets around the whole; sets first and last of every part. */
  public String toString () {
    StringBuffer s = new StringBuffer();
    // The whole formula is printed without its brackets, so it starts at 0.
    first = 0;
    addContent(s);
    last = s.length() - 1;
    return s.toString();
    }

  public void addString (StringBuffer s) {
    int n = s.length();
    // Operator letters are written bare between operands; the operand after one puts the spaces
    // around it (only after a list's comma).
    if (n > 0 && isInfix(s.charAt(n - 1))) {
      // Only after a list comma is no space put before the letter: "P ∧ Q" but "f(x, y)".
      if (s.charAt(n - 1) != ',') s.insert(n - 1, ' ');
      s.append(' ');
      }
    if (parens == '(') s.append('(');
    // Set after the bracket, so the span leaves the brackets out.
    first = s.length();
    addContent(s);
    last = s.length() - 1;
    if (parens == '(') s.append(')');
    }

  static boolean isInfix (char c) {
    // Indices 0 to 16 include the comma and leave out ¬, which is a prefix.
    for (int k = 0; k < 17; k++)
      if (symbols[k].letter == c) return true;
    return false;
    }

  public void addContent (StringBuffer s) {}

  /** Kinds 1 to 17, whose priority in symbols[] decides the brackets. */
  public boolean mightNeedParens () {
    return kind >= 1 && kind <= 17;
    }

  /** Whether child, at place loc of this formula, must be bracketed. */
  boolean needsParens (Formula child, int loc) {
    return false;
    }

  void addArg (StringBuffer s, Formula child, int loc) {
    child.parens = needsParens(child, loc) ? '(' : 0;
    child.addString(s);
    }

  /** The simple negation: ¬ removed, = ∈ ⊆ turned into ≠ ∉ ⊈ and back, else ¬ put in front. */
  public Formula negate () {
    // The result holds this formula itself, not a copy.
    return new UnaryFormula(17, 2, this);
    }

  /** The negation with ¬ moved one level inward where the kind allows (∧ ∨ → ∀ ∃). */
  public Formula smartNegate (VarSet vs) {
    return negate();
    }

  /** Same formula up to the order of ∧ / ∨ arguments and the names of bound variables; with
      matchPlain, ¬(a = b) matches a ≠ b too (and ∈ / ∉, ⊆ / ⊈ alike). */
  public boolean formMatch (Formula f, boolean matchPlain) {
    return subFormMatch(f, matchPlain, new Vector(), new Vector());
    }

  public boolean subFormMatch (Formula mask, boolean matchPlain, Vector replacementVars, Vector boundSubs) {
    Formula f = this;
    if (matchPlain) {
      f = plain(f);
      mask = plain(mask);
      }
    // Kinds are compared after plain, so ¬(a = b) and a ≠ b reach the same parts match.
    return f.kind == mask.kind && f.noNegSubFormMatch(mask, replacementVars, boundSubs);
    }

  /** ¬(a = b) as a ≠ b, and ¬ before ∈ or ⊆ alike; any other formula as it is. */
  static Formula plain (Formula f) {
    if (f.kind != 17) return f;
    Formula a = ((UnaryFormula) f).arg;
    // Only =, ∈ and ⊆ are turned; ¬(a ≠ b) stays as it is.
    if (a.kind == 11 || a.kind == 12 || a.kind == 14) return ((Formula) a.clone()).negate();
    return f;
    }

  /** The match of the parts, mask having this formula's kind. */
  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    return false;
    }

  public void recordMarkedVars (Vector replacementVars, Vector boundSubs) {
    VarSet avoid = new VarSet();
    for (int i = 0; i < replacementVars.size(); i++)
      avoid.add((Variable) replacementVars.elementAt(i));
    for (int i = 0; i < boundSubs.size(); i++) {
      Quantifier q = (Quantifier) boundSubs.elementAt(i);
      // Only quantifiers whose variable could capture a copy's variable are renamed.
      if (avoid.containsKey(q.var)) q.rename(avoid, avoid);
      }
    }

  public boolean hasFree (Variable v) { return false; }
  /** Adds the free variables of this formula to vs, and the bound ones too when notIn is false. */
  public void addVars (VarSet vs, boolean notIn) {}

  /** Puts a clone of (Formula) theFormula for each free occurrence of v; freeVars are the free
      variables of theFormula, and a bound variable among them is renamed first, to a name in
      neither freeVars nor boundVars.  Returns the result, which replaces this formula. */
  public Formula subForVar (Variable v, Object theFormula, VarSet freeVars, VarSet boundVars) {
    return this;
    }

  /** Renames each bound variable that is in freeVars to one in neither set. */
  public void subBoundVars (VarSet freeVars, VarSet boundVars) {
    doSubBoundVars(freeVars, boundVars);
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {}

  /** Replaces each occurrence of rs.toReplace by a clone of rs.replacement; returns the result. */
  public Formula subForTerm (ReplaceSpec rs) {
    if (!(this instanceof MultiCompoundFormula)) {
      // The whole formula is tried first; only when it does not match are its parts searched.
      if (!formMatch(rs.toReplace, true)) return subForTerm(rs, 0, 0);
      recordMarkedVars(rs.replacementVars, rs.boundSubs);
      rs.didSub = true;
      // Each occurrence gets its own clone, so no two copies share objects.
      return (Formula) rs.replacement.clone();
      }
    Vector a = ((MultiCompoundFormula) this).arguments;
    Formula f = subForTerm(rs, 0, a.size() - 1);
    // MultiCompoundFormula marks each copy it puts in with a negative objType; nothing else needs
    // the mark, so it is cleared once the list is done.
    if (f != this) f.objType = -f.objType;
    else
      for (int i = 0; i < a.size(); i++) {
        Formula g = (Formula) a.elementAt(i);
        if (g.objType < 0) g.objType = -g.objType;
        }
    return f;
    }

  /** The search of the parts (begin and end matter only to MultiCompoundFormula). */
  public Formula subForTerm (ReplaceSpec rs, int begin, int end) { return this; }

  /** True when the text positions begin..end are not inside one part, so that this formula is the
      one meant; otherwise sfs gets the part and its parent. */
  public boolean searchSubForm (SubFormSpec sfs, int begin, int end) { return true; }

  /** searchSubForm for child, at place loc of this formula: true when begin..end is not in it. */
  boolean searchIn (Formula child, int loc, SubFormSpec sfs, int begin, int end) {
    // end may be one past child.last and still count as inside the child.
    if (begin < child.first || end > child.last + 1) return true;
    if (child.searchSubForm(sfs, begin, end)) {
      sfs.parentForm = this;
      sfs.subLoc = loc;
      sfs.subForm = child;
      }
    return false;
    }

  /** Puts sfs.subForm at place sfs.subLoc. */
  public void changeSubForm (SubFormSpec sfs) {}

  public boolean subCanRemoveGrouping (SubFormSpec sfs) {
    // The bracket can go when the part needs none at its place.
    return !needsParens(sfs.subForm, sfs.subLoc);
    }

  /** For a set s, the formula "term ∈ s" reexpressed: {a, b} gives term = a ∨ term = b, A ∩ B gives
      term ∈ A ∧ term ∈ B, A ∪ B gives term ∈ A ∨ term ∈ B; other sets give term ∈ s. */
  public Formula defineHasElement (VarSet vs, Formula term) {
    return new CompoundFormula(12, 2, term, this);
    }

  /** Removes from list the argument that formMatches this formula, or else each of this formula's
      own arguments when it has that kind and no brackets; false when one is not found. */
  public boolean cutFromList (Vector list, int k) {
    for (int i = 0; i < list.size(); i++)
      if (formMatch((Formula) list.elementAt(i), true)) {
        list.removeElementAt(i);
        return true;
        }
    // A bracketed formula or one of another kind is matched only whole, never split into its
    // arguments.
    if (kind != k || parens != 0) return false;
    Enumeration e = ((MultiCompoundFormula) this).arguments.elements();
    while (e.hasMoreElements())
      if (!((Formula) e.nextElement()).cutFromList(list, k)) return false;
    return true;
    }

  /** Appends this formula to list, or its arguments when it has that kind and no brackets. */
  public void addToList (Vector list, int k) {
    // A bracketed formula is added whole, matching what cutFromList does with it.
    if (kind != k || parens != 0) {
      list.addElement(this);
      return;
      }
    Enumeration e = ((MultiCompoundFormula) this).arguments.elements();
    while (e.hasMoreElements()) list.addElement(e.nextElement());
    }
  }
