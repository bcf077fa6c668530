/*
 * Represents one operator applied to a Vector of argument formulas; kind -1 is printed in braces
 * with the symbols[0] letter. Most operations recurse into each argument and change this object in
 * place rather than building a new one. searchSubForm, changeSubForm and subForTerm treat a
 * contiguous run of arguments as a subformula, passing runs through the SubFormSpec fields
 * parentForm, subLoc and subEnd, where a subEnd of 0 stands for the single argument at subLoc.
 */
import java.util.Enumeration;
import java.util.Vector;

public class MultiCompoundFormula extends Formula {

  public Vector arguments;

  public MultiCompoundFormula (int k, int o, Vector a) {
    super(k,o);
    arguments = a;
    }

  public Object clone () {
    MultiCompoundFormula mcf =
      (MultiCompoundFormula) super.clone();
    int n = arguments.size();
    // The copy gets its own Vector holding clones of the arguments, so editing its argument list
    // leaves the original's untouched.
    mcf.arguments = new Vector(n);
    for (int i=0;i<n;i++)
      mcf.arguments.addElement
        (((Formula)arguments.elementAt(i)).clone());
    return mcf;
    }

  public boolean subCanRemoveGrouping (SubFormSpec sfs) {
    int k2 = sfs.subForm.kind;
    // Kinds outside 1..17, or this formula's own kind, may always lose their grouping; otherwise
    // grouping can go only when the sub binds tighter, or binds equally and is the leftmost
    // argument.
    if (k2 < 1 || k2 > 17 || k2 == kind) return true;
    int p1;
    if (kind == -1) p1 = symbols[0].priority;
    else p1 = symbols[kind].priority;
    int p2 = symbols[k2].priority;
    return p2 > p1 || p2 == p1 && sfs.subLoc == 0;
    }

  public void addContent (StringBuffer s) {
    char c;
    int p;
    if (kind == -1) {
      s.append('{');
      c = symbols[0].letter;
      p = symbols[0].priority;
      }
    else {
      c = symbols[kind].letter;
      p = symbols[kind].priority;
      }
    Formula t = (Formula) arguments.elementAt(0);
    // The first argument is parenthesized when it binds more loosely or repeats this operator,
    // later ones already when the priority is equal, so a different operator of equal priority
    // stays bare on the left but gets parentheses on the right.
    if (t.mightNeedParens() &&
        (symbols[t.kind].priority < p || t.kind == kind))
      t.parens = '(';
    t.addString(s);
    int n = arguments.size();
    for (int i=1;i<n;i++) {
      s.append(c);
      t = (Formula) arguments.elementAt(i);
      if (t.mightNeedParens() &&
          symbols[t.kind].priority <= p)
        t.parens = '(';
      t.addString(s);
      }
    if (kind == -1) s.append('}');
    }

  /**
   * False for an empty argument list; stops at the first argument with v free.
   */
  public boolean hasFree (Variable v) {
    Enumeration e = arguments.elements();
    while (e.hasMoreElements())
      if (((Formula)e.nextElement()).hasFree(v)) return true;
    return false;
    }

  public void addVars (VarSet vs, boolean notIn) {
    Enumeration e = arguments.elements();
    while (e.hasMoreElements())
      ((Formula)e.nextElement()).addVars(vs, notIn);
    }

  public Formula smartNegate (VarSet vs) { // assumes kind==1 or 2
    // Swaps kind 1 and kind 2 and replaces each argument by its negation.
    kind = 3 - kind;
    int n = arguments.size();
    for (int i=0; i<n; i++)
      arguments.setElementAt
        (((Formula)arguments.elementAt(i)).negate(),i);
    return this;
    }

  public boolean noNegSubFormMatch
      (Formula mask, Vector replacementVars, Vector boundSubs) {
    // assume that mask does not start with negation
    int n = arguments.size();
    // Cloned so that consuming matched mask arguments leaves the mask intact; arguments may match
    // in any order, each mask argument at most once, and the first one that matches is taken.
    Vector otherArguments =
      (Vector)((MultiCompoundFormula)mask).arguments.clone();
    int m = otherArguments.size();
    if (n != m) return false;
    arguments:
      for (int i=0; i<n; i++) {
        Formula next = (Formula) arguments.elementAt(i);
        for (int j=0; j<m; j++)
          if (next.subFormMatch
                ((Formula) otherArguments.elementAt(j),
                 true, replacementVars, boundSubs)) {
            otherArguments.removeElementAt(j);
            m--;
            continue arguments;
            }
        return false;
        }
    return true;
    }

  public void doSubBoundVars (VarSet freeVars, VarSet boundVars) {
    Enumeration e = arguments.elements();
    while (e.hasMoreElements())
      ((Formula)e.nextElement()).subBoundVars(freeVars,boundVars);
    }

  /**
   * Replaces each argument with its substituted result in place and returns this.
   */
  public Formula subForVar
      (Variable v, Object theFormula,
       VarSet freeVars, VarSet boundVars) {
    int n = arguments.size();
    for (int i=0; i<n; i++)
      arguments.setElementAt(((Formula)arguments.elementAt(i))
        .subForVar(v, theFormula, freeVars, boundVars), i);
    return this;
    }

  public void finishSubForTerm (ReplaceSpec rs, int begin, int end) {
    for (int i=begin; i<=end; i++)
      arguments.setElementAt
        (((Formula)arguments.elementAt(i)).subForTerm(rs),i);
    }

  /**
   * Replaces each contiguous run among arguments begin..end that matches the arguments of
   * rs.toReplace in any order; arguments outside a match are searched inside. lastStart example:
   * begin 0, end 4 and three arguments to find give 2, so a match may start only at 0, 1 or 2.
   */
  public Formula subForTerm (ReplaceSpec rs, int begin, int end) {
    Formula toFind = rs.toReplace;
    if (toFind.kind != kind) {
      finishSubForTerm(rs, begin, end);
      return this;
      }
    Vector args = ((MultiCompoundFormula)toFind).arguments;
    int argSize = args.size();
    int n = arguments.size();
    boolean whole = argSize == n;
    // last position at which a match could still start
    int lastStart = end + 1 - argSize;
    // A range too short to hold a match, or a brace formula that cannot match as a whole, is only
    // searched inside its arguments.
    if (begin > lastStart || (kind == -1 && !whole)) {
      finishSubForTerm(rs, begin, end);
      return this;
      }
    // the first 'matched' entries of theseFormulas are the
    // arguments of toFind matched so far, in order
    Vector theseFormulas = (Vector) args.clone();
    int matched = 0;
    for (int j = begin; j <= end; j++) {
      Formula f = (Formula) arguments.elementAt(j);
      int count;
      // Only the unmatched tail from index matched on is tried, so each argument of toReplace is
      // used at most once.
      for (count = matched; count < argSize; count++)
        if (f.formMatch
              ((Formula) theseFormulas.elementAt(count), true))
          break;
      if (count < argSize) {
        // f matches theseFormulas[count]; move it next to
        // the part already matched
        Object temp = theseFormulas.elementAt(matched);
        theseFormulas.setElementAt
          (theseFormulas.elementAt(count), matched);
        theseFormulas.setElementAt(temp, count);
        if (++matched == argSize) { // full match found!
          recordMarkedVars
            (rs.replacementVars, rs.boundSubs);
          Formula replacement =
            (Formula) rs.replacement.clone();
          replacement.objType = -replacement.objType;
          rs.didSub = true;
          // When toReplace has as many arguments as this formula, the match covers everything and
          // the replacement takes this formula's place.
          if (whole) return replacement;
          // With three arguments matched ending at j=4, removed is 2: the replacement goes to 2,
          // later arguments shift left by 2, and j, end and lastStart shrink so the scan resumes
          // after it.
          int removed = matched - 1;
          arguments.setElementAt(replacement, j - removed);
          for (int k = j+1; k < n; k++)
            arguments.setElementAt
              (arguments.elementAt(k), k - removed);
          n -= removed;
          arguments.setSize(n);
          j -= removed;
          end -= removed;
          lastStart -= removed;
          matched = 0;
          }
        }
      else {
        // f matches none of the unmatched arguments:
        // slide the partial match forward
        while (true) {
          // With no partial match, f cannot begin one; if j is already lastStart no later start
          // fits either, so the rest is only searched inside.
          if (matched <= 0) {
            if (j == lastStart) {
              finishSubForTerm(rs, j, end);
              return this;
              }
            arguments.setElementAt(f.subForTerm(rs), j);
            break;
            }
          // The partial match began at lastStart, so dropping its first argument would leave no
          // room for a full match.
          if (j - matched == lastStart) {
            finishSubForTerm(rs, j, end);
            return this;
            }
          // Frees the entry matched by the earliest argument of the window; f has already failed
          // against every unmatched entry, so only this freed one is worth testing. On success it
          // closes the prefix and the window has slid on by one; otherwise it joins the tail and
          // the loop frees another.
          Formula f2 = (Formula) theseFormulas.elementAt(0);
          theseFormulas.removeElementAt(0);
          if (f.formMatch(f2, true)) {
            theseFormulas.insertElementAt(f2, matched-1);
            break;
            }
          theseFormulas.addElement(f2);
          matched--;
          }
        }
      }
    return this;
    }

  /**
   * Looks for the subformula spanning positions begin..end, taking last+1 as an argument's end. It
   * returns true when the span begins before the first argument, ends after the last, or covers
   * every argument, leaving the caller to treat this formula as the match; when the child at n
   * returns true, this formula records itself as the parent.
   */
  public boolean searchSubForm
      (SubFormSpec sfs, int begin, int end) {
    Formula firstArg =
      (Formula) arguments.firstElement();
    Formula lastArg =
      (Formula) arguments.lastElement();
    if (begin < firstArg.first
        || end > lastArg.last+1)
      // parent arguments begin before argument,
      // or end after it
      return true;
    int n = 0;
    // Skips arguments that end before begin; the loop body is only the next line, and the if below
    // runs once afterwards.
    while (begin > firstArg.last+1)
      firstArg = (Formula) arguments.elementAt(++n);
      if (end > firstArg.last+1) { // parent arguments end after
                                   // current argument
      if (kind == -1) return true; // parent cannot be matched
                                   // with anything
      int m = n;
      while (end > ((Formula)arguments.elementAt(++m)).last+1);
      // A run covering every argument is this formula itself, not a sub-run.
      if (n == 0 && m == arguments.size()-1) return true;
      sfs.parentForm = this;
      sfs.subLoc = n; sfs.subEnd = m;
      sfs.subForm = firstArg;
      return false;
      }
    else if (firstArg.searchSubForm(sfs,begin,end)) {
      sfs.parentForm = this;
      sfs.subLoc = n;
      sfs.subForm = firstArg;
      }
    return false;
    }

  /**
   * Replaces the run subLoc..subEnd with sfs.subForm, splicing in its arguments when it has the
   * same kind, no parentheses and is not kind -1, so the list stays flat.
   */
  public void changeSubForm (SubFormSpec sfs) {
    Formula toInsert = sfs.subForm;
    int n = sfs.subLoc;
    int m = sfs.subEnd;
    if (m==0) m = n;
    int l = m-n+1;
    int k = 1;
    boolean bigger =
      kind == toInsert.kind // could be both kind -1
      && toInsert.parens == '\0'
      && kind != -1;
    if (bigger)
      k = ((MultiCompoundFormula)toInsert).arguments.size();
    // Example: 5 arguments with run 1..2 (l = 2) and a 3-argument insert give change 1; the size
    // grows to 6, indices 4 and 3 move to 5 and 4, then 1..3 are filled. Growing shifts from the
    // end and shrinking from the front, so no element is overwritten before it moves.
    if (k != l) {
      // must add/delete:
      int change = k-l;
      int ms = this.arguments.size();
      if (change > 0) {
        this.arguments.setSize(ms+change);
        for (int i = ms-1; i>m; i--)
          this.arguments.setElementAt
            (this.arguments.elementAt(i), i+change);
        }
      else {
        for (int i = m+1; i<ms; i++)
          this.arguments.setElementAt
            (this.arguments.elementAt(i), i+change);
        this.arguments.setSize(ms+change);
        }
      }
    if (bigger) {
      Vector av = ((MultiCompoundFormula)toInsert).arguments;
      for (int i = 0; i < k; i++)
        this.arguments.setElementAt
          (av.elementAt(i), n+i);
      sfs.subForm = (Formula) av.firstElement();
      }
    else {
      this.arguments.setElementAt(toInsert, n);
      }
    // Resets subEnd to cover the inserted run, so sfs again describes what now sits there.
    if (k==1) sfs.subEnd = 0;
    else sfs.subEnd = n+k-1;
    }

  /**
   * Rebuilds each argument x as a CompoundFormula of kind h from term and x, with x's parentheses
   * cleared, and resets this formula's kind as the switch shows. Arguments after the first each
   * get their own clone of term, so no two of them share it.
   */
  public Formula defineHasElement
      (VarSet vs, Formula term) {
    int h;
    switch (kind) {
      case (-1):
        h = 11;
        kind = 2;
        break;
      case 3:
        h = 12;
        kind = 1;
        break;
      default:
        h = 12;
        kind = 2;
        break;
      }
    int n = arguments.size();
    Formula toReplace = (Formula) arguments.elementAt(0);
    toReplace.parens = '\0';
    Formula result =
      new CompoundFormula(h, 2, term, toReplace);
    // With one argument the new CompoundFormula is returned on its own and this formula is
    // dropped.
    if (n == 1) return result;
    arguments.setElementAt(result,0);
    for (int i=1;i<n;i++) {
      toReplace = (Formula) arguments.elementAt(i);
      toReplace.parens = '\0';
      arguments.setElementAt
        (new CompoundFormula
           (h, 2, (Formula) term.clone(),
            toReplace), i);
      }
    return this;
    }

  }
