import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** ArbEIDialog asks for the names of the new variables: those of the leading ∀s of a goal
    (Arbitrary Object) or the variable of an ∃ or ∃! given (Existential Instantiation).  Each
    field starts with a suggested name not defined at the gap; a name already defined there is
    refused.  After OK, newVarList and newVars hold the names, dialogResult() the statement with
    the names put in, and newStmnts the statements to suppose besides it: for ∃! the uniqueness
    statement. */
public class ArbEIDialog extends PDialog {
  public Vector newStmnts = new Vector();
  public Vector newVarList = new Vector();
  public VarSet newVars = new VarSet();

  public Gap theGap;
  public Formula bindForm;
  public boolean arb;
  public MathField[] varFields;
  public Statement result = null;

  public ArbEIDialog(Gap gap, Formula bindForm, char[] text, boolean arb) {
    // The title depends on arb: true gives Arbitrary Object, false gives Existential
    // Instantiation.
    super(arb ? "Arbitrary Object" : "Existential Instantiation");
    theGap = gap;
    this.bindForm = bindForm;
    this.arb = arb;
    JPanel top = verticalBox();
    top.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    TextPane stmntPane = new TextPane(text, 300);
    stmntPane.setAlignmentX(LEFT_ALIGNMENT);
    top.add(stmntPane);
    top.add(new BlackLabel("Names for the new variables:"));
    // one field per leading ∀ (Arbitrary Object), one for the ∃ or ∃!
    Vector oldVars = new Vector();
    Formula f = bindForm;
    // bindForm must be a Quantifier or the cast fails; only Arbitrary Object goes on into nested
    // ∀s (kind 24), so ∃ and ∃! give exactly one field.
    do {
      oldVars.addElement(((Quantifier) f).var);
      f = ((Quantifier) f).body;
      } while (arb && f.kind == 24);
    int n = oldVars.size();
    varFields = new MathField[n];
    // A clone, so suggestions leave the gap's set alone; each one is added, so no two fields are
    // offered the same name.
    VarSet used = (VarSet) gap.defined.clone();
    for (int i = 0; i < n; i++) {
      Variable v = (Variable) oldVars.elementAt(i);
      Variable s = freshVar(v, used);
      used.add(s);
      varFields[i] = new MathField(s.toString(), 5);
      varFields[i].getDocument().addDocumentListener(this);
      JPanel row = horizontalBox();
      row.add(new TextPane("New name for " + v + ":", 150));
      row.add(varFields[i]);
      top.add(row);
      }
    content.add(top);
    // The do loop gives at least one field, so varFields[0] always exists.
    addWindowListener(new DialogFocuser(varFields[0]));
    content.add(MathText.mathPalette);
    content.add(buttons);
    }

  /** v itself when it is not in used, else v's letter with the first index that is not. */
  public static Variable freshVar(Variable v, VarSet used) {
    Variable w = v;
    // Starts one past v's own index: for index 2 it tries the same letter with 3, 4, ... until a
    // name is not in used.
    for (int i = v.index + 1; used.containsKey(w); i++)
      w = new Variable(v.letter, i);
    return w;
    }

  /** The variable that a name field holds, or null (with a message) when it holds another entry. */
  public static Variable nameIn(MathField field) {
    Formula f = Formula.parseWithMessage(field.getText(), 1);
    // An entry that does not parse returns null without this message; only a parsed non-variable
    // gets it.
    if (f != null && f.kind != 20)
      MathMessage.showError("A name must be a variable.", "Name Error", null);
    if (f == null || f.kind != 20) {
      field.requestFocus();
      return null;
      }
    return ((AtomicTerm) f).var;
    }

  /** The body of the quantifier q with a term for its variable. */
  public static Formula instance(Quantifier q, Formula term, VarSet used) {
    VarSet free = new VarSet();
    // The term's variables count as free, so subForVar renames any bound variable of the body that
    // would capture them.
    term.addVars(free, true);
    Formula f = ((Formula) q.body.clone()).subForVar(q.var, term, free, used);
    // The instance stands alone now, so brackets it had inside the quantifier are dropped.
    f.parens = 0;
    return f;
    }

  public Statement dialogResult() {
    doDialog();
    return result;
    }

  public void setButtons() {
    boolean full = true;
    for (int i = 0; i < varFields.length; i++)
      if (varFields[i].getDocument().getLength() == 0) full = false;
    OK.setEnabled(full);
    }

  public void actionPerformed(ActionEvent e) {
    // Any command but OK closes with result still null.
    if (!e.getActionCommand().equals("OK")) {
      setVisible(false);
      return;
      }
    // Cleared because an earlier OK may have stopped part way through the fields.
    newVarList.removeAllElements();
    newVars.clear();
    for (int i = 0; i < varFields.length; i++) {
      Variable v = nameIn(varFields[i]);
      if (v == null) return;
      // Names from earlier fields count too, so two fields cannot share a name.
      if (theGap.defined.containsKey(v) || newVars.containsKey(v)) {
        MathMessage.showError("The name " + v + " is already in use here.", "Name Error", null);
        varFields[i].requestFocus();
        return;
        }
      newVarList.addElement(v);
      newVars.add(v);
      }
    // put the names in, one quantifier at a time: a bound variable that a name would capture is
    // renamed by subForVar, so the next quantifier is read off the result
    VarSet used = (VarSet) theGap.defined.clone();
    used.addSet(newVars);
    // bindForm's own variables go in as well, so the y below clashes with none of them.
    bindForm.addVars(used, false);
    Formula f = bindForm;
    for (int i = 0; i < varFields.length; i++)
      f = instance((Quantifier) f, new AtomicTerm((Variable) newVarList.elementAt(i)), used);
    newStmnts.removeAllElements();
    if (bindForm.kind == 26) {
      // ∃!x P(x) chosen as a: also ∀y(P(y) → y = a)
      Variable a = (Variable) newVarList.elementAt(0);
      // y is fresh against the gap, the new names and bindForm, so it differs from a and is not
      // captured.
      Variable y = freshVar(((Quantifier) bindForm).var, used);
      Formula uniq = new CompoundFormula(5, 2,
        instance((Quantifier) bindForm, new AtomicTerm(y), used),
        new CompoundFormula(11, 2, new AtomicTerm(y), new AtomicTerm(a)));
      newStmnts.addElement(new Statement(new Quantifier(24, y, uniq)));
      }
    // result is set only here, so a cancel or a refused name leaves dialogResult() null.
    result = new Statement(f);
    setVisible(false);
    }
  }
