import java.awt.event.ActionEvent;

// make "Reflexive Law" menu command work

public class DoReflexive extends MenuAction {
    public DoReflexive(ProofFrame target) {super(target); helpURL = "help/Reflexive.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        if (gap == null) {
            useError();
            return;
        }
        // ask for the term t; the prompt and field go above the palette
        OneFormulaDialog dialog = new OneFormulaDialog(gap, 1, "Reflexive Law");
        dialog.addEntry(new TextPane("Enter a term \u4074, to infer \u4074 = \u4074:", 300));
        Formula term = dialog.dialogResult();
        if (term == null) return;  // exit if cancelled
        Statement result =
            new Statement(new CompoundFormula(11, 2, term, (Formula)term.clone()));
        // Nothing is cited: t = t follows from no given.
        ProofEdit edit = gap.forwardsStep(target, e.getActionCommand(), null,
                                          new Statement[] {result}, null, null, null, false);
        target.doEdit(edit);
    }

}
