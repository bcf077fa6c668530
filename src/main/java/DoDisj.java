/*
 * Runs the Disjunction command on a goal that is a disjunction (kind 2). A dialog lets the user
 * choose one disjunct. If the negate box is ticked, the chosen disjunct is proved in a subproof
 * that supposes the negations of all the other disjuncts. Otherwise, the chosen disjunct simply
 * replaces the goal. Either way, the step becomes a single edit that the frame performs.
 */
import java.awt.event.ActionEvent;

// make "Disjunction. . ." menu command work

public class DoDisj extends MenuAction {
    public DoDisj(ProofFrame target) {super(target); helpURL = "help/Disjunction.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        FormWithText goalFWT = gap.getGoalVariant(2, target.selection, true);
        if (goalFWT == null) {
            useError();
            return;
        }
        DisjDialog dialog = new DisjDialog((MultiCompoundFormula)goalFWT.theForm);
        dialog.doDialog();
        if (!dialog.OKClicked) return;  // exit if cancelled
        // The list index matches the position in dialog.disjuncts, which is used right after.
        int chosen = dialog.disjList.getSelectedIndex();
        Statement disjStmnt = new Statement((FormWithText)dialog.disjuncts.elementAt(chosen));
        ProofEdit edit;
        if (dialog.negateBox.isSelected()) {
            // suppose the negations of the other disjuncts in a subproof of the chosen one
            Statement[] negations = new Statement[dialog.numDisjuncts - 1];
            int j = 0;
            for (int i = 0; i < dialog.numDisjuncts; i++) {
                if (i == chosen) continue;
                Formula other = ((FormWithText)dialog.disjuncts.elementAt(i)).theForm;
                // Each disjunct is cloned before it is negated, because negate can change a
                // formula in place and return it, which would otherwise alter the disjunction in
                // the goal.
                negations[j++] = new Statement(((Formula)other.clone()).negate());
            }
            Inference insert = gap.inferenceBySubProof
                (null, null, negations, disjStmnt, null, null, true);
            edit = new InsertEdit(target, e.getActionCommand(), gap,
                                  new ProofStep[] {insert}, true, 0, null, null, insert);
        }
        else {
            // the chosen disjunct becomes the goal
            Statement[] newGoal = new Statement[] {disjStmnt};
            // The new goal is passed twice, as the goals to show and the statements to prove.
            edit = gap.backwardsStep(target, e.getActionCommand(), null, newGoal, newGoal, null);
        }
        target.doEdit(edit);
    }

}
