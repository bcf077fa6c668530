/*
 * Breaks one selected given, a conjunction or a biconditional, into the statements it yields, and
 * adds them as new givens through gap.forwardsStep with the given statement cited.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Split Up" menu command work

public class DoSplitUp extends MenuAction {
    public DoSplitUp(ProofFrame target) {super(target); helpURL = "help/SplitUp.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        // one given, a conjunction or a biconditional
        FormWithText givenFWT = (gap == null) ? null : gap.getGivenVariant(999, target.selection);
        if (givenFWT == null || (givenFWT.theForm.kind != 1 && givenFWT.theForm.kind != 6)) {
            useError();
            return;
        }
        Statement givenStmnt =
            ((StatementPane)((GGPane)target.selection.elementAt(0)).getParent()).theStatement;
        Statement[] results;
        if (givenFWT.theForm.kind == 1) {
            // each conjunct as its own statement
            Vector conjuncts = ((MultiCompoundFormula)givenFWT.theForm).arguments;
            // P ∧ Q ∧ R, parsed unbracketed, is a single list of three, so it gives three
            // statements.
            results = new Statement[conjuncts.size()];
            for (int i = 0; i < results.length; i++) {
                // The clone keeps the given's own conjunct unchanged when its bracket mark is
                // cleared.
                Formula conjunct = (Formula)((Formula)conjuncts.elementAt(i)).clone();
                conjunct.parens = 0;  // remove any parentheses
                results[i] = new Statement(conjunct);
            }
        }
        else {
            // P ↔ Q gives P → Q and Q → P; make sure literals are unique
            Formula f1 = ((CompoundFormula)givenFWT.theForm).left;
            Formula f2 = ((CompoundFormula)givenFWT.theForm).right;
            // Every operand is a fresh clone, so the two conditionals share no parts with the
            // given or with each other.
            results = new Statement[] {
                new Statement(new CompoundFormula(5, 2, (Formula)f1.clone(), (Formula)f2.clone())),
                new Statement(new CompoundFormula(5, 2, (Formula)f2.clone(), (Formula)f1.clone()))};
        }
        ProofEdit edit = gap.forwardsStep(target, e.getActionCommand(), null, results,
                                          new Statement[] {givenStmnt}, null, null, false);
        target.doEdit(edit);
    }

}
