import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Conjunction" menu command work

public class DoConjunction extends MenuAction {
    public DoConjunction(ProofFrame target) {super(target); helpURL = "help/Conjunction.html";}

    public void doCommand(ActionEvent e) {
        Vector selection = target.selection;
        int selSize = selection.size();
        // The step is backwards when nothing is selected or the first pane is not a given.
        boolean backwards = (selSize == 0) || !((GGPane)selection.elementAt(0)).isGiven();
        // get gap from backwards, so it makes sense to choose it when nothing selected
        Gap gap = target.selectedGap(backwards);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in
        if (backwards) {
            // look for a conjunction goal
            FormWithText goalFWT = gap.getGoalVariant(1, selection, false);
            if (goalFWT == null) {
                useError();
                return;
            }
            // cut givens from conjuncts list, and exit if error
            Vector conjuncts = (Vector)((MultiCompoundFormula)goalFWT.theForm).arguments.clone();
            Vector conjStmnts = new Vector();
            // The loop starts at 1 because element 0 is the goal. A given that matches no
            // remaining conjunct rejects the step.
            for (int i = 1; i < selSize; i++) {
                VariantPane selection1 = ((VariantPane)selection.elementAt(i));
                Statement givenStmnt = (((StatementPane)selection1.getParent()).theStatement);
                if (!givenStmnt.getFormWithText(selection1.variant).theForm.
                    cutFromList(conjuncts, 1)) {
                    useError();
                    return;
                }
                // Two variants of the same given are listed as a source only once.
                if (!conjStmnts.contains(givenStmnt)) conjStmnts.addElement(givenStmnt);
            }
            int conjunctSize = conjuncts.size();
            int stmntSize = conjStmnts.size();
            int totSize = conjunctSize + stmntSize;
            Statement[] sourceStmnts;
            // sourceStmnts holds the givens first, then one new statement per remaining conjunct.
            // For example, 1 given and 2 leftover conjuncts give indices 0 for the given and 1–2
            // for the new statements.
            if (totSize == 0)
                sourceStmnts = null;
            else {
                sourceStmnts = new Statement[totSize];
                conjStmnts.copyInto(sourceStmnts);  // copy the necessary givens into a Statement array
            }
            Statement[] conjStmntArray;
            if (conjunctSize == 0)
                conjStmntArray = null;
            else {
                // Build the new form from this new vector
                conjStmntArray = new Statement[conjunctSize];
                for (int i = 0; i < conjunctSize; i++) {
                    Formula newConjForm = (Formula)((Formula)conjuncts.elementAt(i)).clone();
                    newConjForm.parens = 0;  // remove any parentheses
                    Statement newConjStmnt = new Statement(newConjForm);
                    conjStmntArray[i] = newConjStmnt;
                    // The offset by stmntSize puts the new conjunct statements after the givens.
                    sourceStmnts[i + stmntSize] = newConjStmnt;
                }
            }
            edit = gap.backwardsStep(target, e.getActionCommand(),
                                     null, conjStmntArray, sourceStmnts, null);
        }
        else {
            // forward step--use the selection
            // can only use a forward step if there are multiple selections
            if (selSize == 1) {
                useError();
                return;
            }
            Vector conjuncts = new Vector();
            Vector stmntSources = new Vector();
            // each GGPane must be given, so no need to check
            for (int i = 0; i < selSize; i++) {
                VariantPane selection1 = (VariantPane)selection.elementAt(i);
                Statement srcStmnt = ((StatementPane)selection1.getParent()).theStatement;
                // clone said statement, and add it
                Formula srcForm = srcStmnt.getFormWithText(selection1.variant).theForm;
                ((Formula)srcForm.clone()).addToList(conjuncts, 1);
                // A statement selected through several variants is cited once.
                if (!stmntSources.contains(srcStmnt)) stmntSources.addElement(srcStmnt);
            }
            // Build result formula
            Formula resultForm = new MultiCompoundFormula(1, 2, conjuncts);
            Statement resultStmnt = new Statement(resultForm);
            Statement[] resultStmntList = new Statement[] {resultStmnt};
            // copy the sources into a Statement array
            Statement[] sourceStmnts = new Statement[stmntSources.size()];
            stmntSources.copyInto(sourceStmnts);

            edit = gap.forwardsStep(target, e.getActionCommand(),
                                    null, resultStmntList, sourceStmnts, null, null, false);
        }
        target.doEdit(edit);
    }

}
