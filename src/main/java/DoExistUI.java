import java.awt.event.ActionEvent;

// make "Existence. . ." and "Universal Instantiation. . ." menu commands work

public class DoExistUI extends MenuAction {
    public DoExistUI(ProofFrame target) {super(target);}

    public void doCommand(ActionEvent e) {
        // Every command other than "Existence. . ." is Universal Instantiation.
        boolean exist = (e.getActionCommand()).equals("Existence. . .");
        // helpURL is set before any useError, so help matches the command used.
        helpURL = exist ? "help/Existence.html" : "help/UI.html";
        Gap gap = target.selectedGap(exist);
        if (gap == null) {
            useError();
            return;
        }
        // a goal ∃x P(x), or a given ∀x P(x)
        FormWithText theFWT = exist ? gap.getGoalVariant(25, target.selection, true)
                                    : gap.getGivenVariant(24, target.selection);
        if (theFWT == null) {
            useError();
            return;
        }
        Quantifier q = (Quantifier)theFWT.theForm;
        // ask for the term t; one with a variable not defined here is refused
        OneFormulaDialog dialog = new OneFormulaDialog
            (gap, 1, exist ? "Existence" : "Universal Instantiation");
        dialog.addEntry(new TextPane("Value to use for " + q.var + ":", 300));
        Formula term = dialog.dialogResult();
        // A cancel leaves the proof unchanged.
        if (term == null) return;  // exit if cancelled

        // Includes q's variables, so instance renames bound variables away from them and from the
        // gap's names.
        VarSet used = (VarSet)gap.defined.clone();
        q.addVars(used, false);
        Statement[] instance = new Statement[] {new Statement(ArbEIDialog.instance(q, term, used))};
        ProofEdit edit;
        if (exist) {
            // P(t) is the new goal
            edit = gap.backwardsStep(target, e.getActionCommand(), null, instance, instance, null);
        }
        else {
            // P(t) follows from the given
            Statement given = ((StatementPane)((GGPane)target.selection.elementAt(0)).getParent()).theStatement;
            edit = gap.forwardsStep(target, e.getActionCommand(), null, instance,
                                    new Statement[] {given}, null, null, false);
        }
        target.doEdit(edit);
    }

}
