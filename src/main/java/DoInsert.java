import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Insert. . ." menu command work: a goal gap for a new statement before the selected step

public class DoInsert extends MenuAction {
    public DoInsert(ProofFrame target) {super(target); helpURL = "help/Insert.html";}

    public void doCommand(ActionEvent e) {
        ProofStep step = target.selectedStep;
        if (step == null) {
            useError();
            return;
        }
        // The new gap takes the width of the proof that holds the step.
        int width = Proof.getProof(step).width;
        // the variables and statements in force at the step
        VarSet defined = new VarSet();
        Vector givens = new Vector();
        // Only what is in force before the step goes in, so the inserted statement cannot rely on
        // the step or anything after it.
        step.addContext(defined, givens);
        // the dialog checks the entry against a gap with that context
        OneFormulaDialog dialog = new OneFormulaDialog
            (new Gap(Gap.goalGap, defined, true, width), 2, "Insert");
        dialog.addEntry(new BlackLabel("Statement to insert:"));
        Formula f = dialog.dialogResult();
        if (f == null) return;  // exit if cancelled
        Statement stmnt = new Statement(f);
        // The goal gap gets the same variables and givens the dialog checked the entry against.
        Gap gap = Gap.createGoalGap(defined, givens, stmnt, width);
        target.doEdit(new InsertEdit(target, e.getActionCommand(), step, new ProofStep[] {gap},
                                     false, 1, Statement.stmntList(stmnt), null, gap));
    }

}
