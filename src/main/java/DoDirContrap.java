import java.awt.event.ActionEvent;

public class DoDirContrap extends MenuAction {
    public DoDirContrap(ProofFrame target) {super(target);}

    // even though sub-menu has two commands, one action class will do, as the differences are
    // fairly simple, we switch on it when needed

    public void doCommand(ActionEvent e) {
        // Any command other than "Direct" is handled as contrapositive.
        boolean dir = (e.getActionCommand()).equals("Direct");
        helpURL = dir ? "help/Direct.html" : "help/Contrapos.html";
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        // Requesting kind 5 makes the CompoundFormula casts below hold: left is the antecedent and
        // right the consequent.
        FormWithText gFWT = gap.getGoalVariant(5, target.selection, true);
        if (gFWT == null) {
            useError();
            return;  // exit if statement does not have the right form
        }
        // do the forward step
        Formula goalForm = gFWT.theForm;
        Formula ant, cons;
        if (dir) {
            ant = (Formula)((CompoundFormula)goalForm).left.clone();
            cons = (Formula)((CompoundFormula)goalForm).right.clone();
            // Parentheses are cleared only on the direct path. The negated forms are used as
            // negate returns them.
            ant.parens = 0;  // remove any parentheses
            cons.parens = 0;
        }
        else {
            // For the goal P → Q, the contrapositive assumes the negation of Q and proves the
            // negation of P.
            ant = ((Formula)((CompoundFormula)goalForm).right.clone()).negate();
            cons = ((Formula)((CompoundFormula)goalForm).left.clone()).negate();
        }
        Statement antStmnt = new Statement(ant);
        Statement consStmnt = new Statement(cons);

        Inference insert = gap.inferenceBySubProof
            (null, null, new Statement[] {antStmnt}, consStmnt, null, null, true);
        InsertEdit edit = new InsertEdit(target, e.getActionCommand(), gap,
                                         new ProofStep[] {insert}, true, 0, null, null, insert);

        target.doEdit(edit);
    }

}
