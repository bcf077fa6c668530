import java.awt.event.ActionEvent;

// make "Finish" menu command work: a given that matches the goal closes the gap

public class DoFinish extends MenuAction {
    public DoFinish(ProofFrame target) {super(target); helpURL = "help/Finish.html";}

    public void doCommand(ActionEvent e) {
        // Takes the selected gap; a gap with no goal statement is refused below.
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        Statement goalStmnt = gap.getGoal().theStatement;
        // exactly one given, with or without the goal
        VariantPane givenPane = null;
        int selSize = target.selection.size();
        for (int i = 0; i < selSize; i++) {
            GGPane pane = (GGPane)target.selection.elementAt(i);
            if (!pane.isGiven()) continue;
            // A second selected given is refused; a selected goal pane is skipped, not counted.
            if (givenPane != null) {
                useError();
                return;
            }
            givenPane = (VariantPane)pane;
        }
        if (givenPane == null || goalStmnt == null) {
            useError();
            return;
        }
        Statement givenStmnt = ((StatementPane)givenPane.getParent()).theStatement;
        Formula givenForm = givenStmnt.getFormWithText(givenPane.variant).theForm;
        // the given must match some variant of the goal
        int size = goalStmnt.size();
        for (int i = 0; i < size; i++) {
            // Only the given's selected variant is tried, against every variant of the goal; with
            // plain matching a given ¬(a = b) also closes a goal a ≠ b.
            if (goalStmnt.getFormWithText(i).theForm.formMatch(givenForm, true)) {
                target.doEdit(new FinishEdit(target, e.getActionCommand(), gap, givenStmnt));
                return;
            }
        }
        useError();
    }

}
