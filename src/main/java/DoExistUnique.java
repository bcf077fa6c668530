/*
 * Runs the Existence & Uniqueness command: a goal ∃!x P(x) is split into two new goals, existence
 * and uniqueness. The uniqueness goal needs two new variables. Each is chosen to avoid the names
 * defined at the gap and those in the quantifier. Both goals are applied in one backwards step.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Existence & Uniqueness" menu command work

public class DoExistUnique extends MenuAction {
    public DoExistUnique(ProofFrame target) {super(target); helpURL = "help/ExistUnique.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        FormWithText goalFWT = gap.getGoalVariant(26, target.selection, true);
        if (goalFWT == null) {
            useError();
            return;
        }
        // ∃!x P(x) becomes ∃x P(x) and ∀y∀z(P(y) ∧ P(z) → y = z)
        Quantifier q = (Quantifier)goalFWT.theForm;
        // The body is cloned so the new ∃ statement shares no nodes with the goal, and its
        // brackets are dropped because it now stands as a quantifier's body.
        Formula body = (Formula)q.body.clone();
        body.parens = 0;
        Statement existStmnt = new Statement(new Quantifier(25, q.var, body));

        VarSet used = (VarSet)gap.defined.clone();
        q.addVars(used, false);
        // If x is already used, freshVar tries x's letter with higher indexes. y is added to used
        // before z is chosen, so z always differs from y.
        Variable y = ArbEIDialog.freshVar(q.var, used);
        used.add(y);
        Variable z = ArbEIDialog.freshVar(q.var, used);
        used.add(z);
        Vector both = new Vector();
        // used holds y and z, so instance can rename any bound variable of P that one of them
        // would capture.
        both.addElement(ArbEIDialog.instance(q, new AtomicTerm(y), used));
        both.addElement(ArbEIDialog.instance(q, new AtomicTerm(z), used));
        // Kind 5 is →, and kind 11 is =; the two instances are joined by the MultiCompoundFormula
        // of kind 1.
        Formula uniqForm = new CompoundFormula
            (5, 2, new MultiCompoundFormula(1, 2, both),
             new CompoundFormula(11, 2, new AtomicTerm(y), new AtomicTerm(z)));
        Statement uniqStmnt = new Statement
            (new Quantifier(24, y, new Quantifier(24, z, uniqForm)));

        Statement[] subGoals = new Statement[] {existStmnt, uniqStmnt};
        ProofEdit edit = gap.backwardsStep(target, e.getActionCommand(), null, subGoals, subGoals, null);
        target.doEdit(edit);
    }

}
