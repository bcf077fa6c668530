/*
 * Handles the command on a goal of kind 6 by inserting one inference that holds two subproofs. The
 * first, labelled "→:", aims at a kind-5 formula built from the goal's left and right sides. The
 * second, labelled "←:", aims at the same form with the sides swapped. Both are committed together
 * as one InsertEdit.
 */
import java.awt.event.ActionEvent;

// make "Biconditional" menu command work

public class DoBiconditional extends MenuAction {
    public DoBiconditional(ProofFrame target) {super(target); helpURL = "help/Bicond.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        FormWithText goalFWT = gap.getGoalVariant(6, target.selection, true);
        if (goalFWT == null) {
            useError();
            return;
        }
        CompoundFormula goalForm = (CompoundFormula)goalFWT.theForm;
        // make the forward step
        Formula f1 = goalForm.left, f2 = goalForm.right;

        // make sure literals are unique
        CompoundFormula forwardForm = new CompoundFormula
            (5, 2, (Formula)f1.clone(), (Formula)f2.clone());
        CompoundFormula backwardForm = new CompoundFormula
            (5, 2, (Formula)f2.clone(), (Formula)f1.clone());
        
        // Builds the inference and its first subproof, with that subproof's goal gap.
        Inference insert = gap.inferenceBySubProof
            (null, null, null, new Statement(forwardForm), null, "\u2192:", true);

        // add backwards proof
        SubProof innerProof1 = (SubProof)insert.getComponent(0);
        // The second subproof copies the first one's casePrefix and lemmaDepth so both sit at the
        // same level.
        SubProof innerProof2 = SubProof.createSubProof
            (null, null, innerProof1.casePrefix, innerProof1.lemmaDepth, insert.width, "\u2190:");
        // add the backward subproof as the second component
        insert.add(innerProof2, 1);
        // Gives the second subproof a goal gap for the reversed formula, sized to its width.
        innerProof2.steps.add
            (gap.updateGoalGap(null, null, new Statement(backwardForm), innerProof2.width));
            
        // The 1 matches the index of the last subproof, as DoCases passes caseCount - 1.
        InsertEdit edit = new InsertEdit(target, e.getActionCommand(), gap,
                                         new ProofStep[] {insert}, true, 1, null, null, insert);
        target.doEdit(edit);
    }

}
