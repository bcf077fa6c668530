import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Addition" menu command work

public class DoAddition extends MenuAction {
    public DoAddition(ProofFrame target) {super(target); helpURL = "help/Addition.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in
        Vector selection = target.selection;
        // With two panes, the first must be a goal and the second a given, and the step works
        // backwards from the goal.
        if (selection.size() == 2) {
            // assume left-hand one is a goal
            GGPane selectedPane = (GGPane)selection.elementAt(0);
            if (!selectedPane.isGoal()) {
                useError();
                return;
            }
            Statement goalStatement = ((Goal)selectedPane.getParent()).theStatement;
            if (goalStatement == null) {
                useError();
                return;  // exit if there is no goal statement
            }
            Formula goalForm =
                goalStatement.getFormWithText(((VariantPane)selectedPane).variant).theForm;
            // assume right-hand one is a given
            selectedPane = (GGPane)selection.elementAt(1);
            Statement givenStatement = ((Given)selectedPane.getParent()).theStatement;
            Formula givenForm =
                givenStatement.getFormWithText(((VariantPane)selectedPane).variant).theForm;
            // exit if goal isn't a disjunction
            if (goalForm.kind != 2) {
                useError();
                return;
            }
            // cut given from complete disjunction to make sure there's something left
            Vector disjuncts = (Vector)((MultiCompoundFormula)goalForm).arguments.clone();
            // The step is rejected if the cut fails or if the given accounts for every disjunct,
            // leaving nothing still to prove.
            if (!givenForm.cutFromList(disjuncts, 2) || disjuncts.size() == 0) {
                useError();
                return;
            }
            edit = gap.backwardsStep(target, e.getActionCommand(),
                                     null, null, new Statement[] {givenStatement},
                                     null);
        }
        else if (selection.size() == 1) {
            // assume selection is a given
            GGPane selectedPane = (GGPane)selection.elementAt(0);
            if (!selectedPane.isGiven()) {
                useError();
                return;
            }
            // get statement & form
            Statement givenStatement = ((Given)selectedPane.getParent()).theStatement;
            FormWithText givenFWT =
                givenStatement.getFormWithText(((VariantPane)selectedPane).variant);
            // get disjunct via dialog;
            Formula disjunct = (new AdditionDialog(gap, givenFWT.theText)).dialogResult();
            if (disjunct == null) return;  // exit if cancelled
            // build the new statement
            Vector disjuncts = new Vector();
            ((Formula)givenFWT.theForm.clone()).addToList(disjuncts, 2);
            disjunct.addToList(disjuncts, 2);
            MultiCompoundFormula resultForm =
                new MultiCompoundFormula(2, 2, disjuncts);
            Statement resultStatement = new Statement(resultForm);

            edit = gap.forwardsStep(target, e.getActionCommand(),
                                    null, new Statement[] {resultStatement},
                                    new Statement[] {givenStatement},
                                    null, null, false);
        }
        else {
            // Any selection other than one or two panes is rejected.
            useError(); return;
        }
        target.doEdit(edit);
    }

}
