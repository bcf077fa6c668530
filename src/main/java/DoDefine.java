import java.awt.event.ActionEvent;

// make "Let . . ." menu command work

public class DoDefine extends MenuAction {
    public DoDefine(ProofFrame target) {super(target); helpURL = "help/Define.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in
        // if gap is a definition application, find the relevant goal's definition
        Variable goalVar = (gap.kind == Gap.defineGap) ? gap.getDefineGoal().toDefine : null;

        // set up the dialog, and get defined variable
        DefineDialog defDialog = new DefineDialog(gap, goalVar);
        defDialog.doDialog();
        // A cancelled dialog makes no edit.
        if (defDialog.OKClicked) {
            VarSet defVars = new VarSet();
            defVars.add(defDialog.theVar);
            AtomicTerm lhs = new AtomicTerm(defDialog.theVar);
            CompoundFormula rawNewForm = new CompoundFormula
                (11, 2, lhs, defDialog.theTerm);
            FormWithText newFWT = new FormWithText(rawNewForm);
            Statement newStatement = new Statement(newFWT);

            // make up justification and make the change
            String header = "Let " + new String(newFWT.theText) + '.';
            // This is an identity comparison, and it is true only when the user defines the gap's
            // own variable. With a null goalVar it is false.
            boolean relation = (defDialog.theVar == goalVar);
            edit = gap.forwardsStep(target, e.getActionCommand(),
                                    null, new Statement[] {newStatement}, null, defVars, header, relation);
            target.doEdit(edit);
        }
    }

}
