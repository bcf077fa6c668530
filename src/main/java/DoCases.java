/*
 * Splits the selected gap into cases inside one inference, with one subproof per case, each
 * assuming its case and aiming at the gap's goal. Cases come either from a selected given of kind
 * 2, whose arguments become the cases, or from a formula entered in CasesDialog together with its
 * negation. setUpCase writes shared fields for one case index. Each call must be followed by
 * reading those fields before the next call overwrites them.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Cases . . ." menu command work

public class DoCases extends MenuAction {
    public DoCases(ProofFrame target) {super(target); helpURL = "help/Cases.html";}

    /**
     * These four fields hold setUpCase's results for the most recent case only.
     */
    public String nextPrefix;
    public String caseText;
    public FormWithText caseFWT;
    public Statement[] caseStmntList;
    // initialize a proof component and statement to be used as cases
    public void setUpCase(String casePrefix, int caseIndex, Formula[] disjuncts)
    {
        // Example: prefix "" with index 1 gives "2.", and prefix "2." with index 0 gives "2.1.".
        nextPrefix = casePrefix + (caseIndex + 1) + ".";
        caseFWT = new FormWithText(disjuncts[caseIndex]);
        caseStmntList = new Statement[] {new Statement(caseFWT)};
        // Example: "Case 2. " followed by the case's text and a period.
        caseText = "Case " + nextPrefix + " " + new String(caseFWT.theText) + '.';
    }
            
    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in
        int selectionSize = target.selection.size();
        // More than one selection is refused, and zero selections lead to the dialog.
        if (selectionSize > 1) {
            useError();
            return;
        }
        String casePrefix = (Proof.getProof(gap)).casePrefix;
        boolean useExisting = false;
        // The dialog path always gives exactly two cases.
        int caseCount = 2;
        Formula[] disjuncts = null;  // disjuncts to use as new cases
        Statement[] disjStmnts = null;  // statement of cases, to use only if selected
        if (selectionSize == 1) {
            GGPane selection1 = (GGPane)target.selection.elementAt(0);
            // A selected pane that is not a given also falls through to the dialog.
            useExisting = selection1.isGiven();
            if (useExisting) {
                // get statement, FWT, and Formula
                Statement disj = ((StatementPane)selection1.getParent()).theStatement;
                Formula disjForm = (disj.getFormWithText(((VariantPane)selection1).variant)).theForm;
                if (disjForm.kind != 2) {
                    useError();
                    return;
                }
                // The split given becomes the inference's source statement.
                disjStmnts = new Statement[] {disj};
                Vector disjuncts1 = ((MultiCompoundFormula)disjForm).arguments;
                caseCount = disjuncts1.size();
                disjuncts = new Formula[caseCount];
                for (int i = 0; i < caseCount; i++) {
                    Formula disjunct = (Formula)((Formula)disjuncts1.elementAt(i)).clone();
                    disjunct.parens = 0;  // remove any parentheses
                    disjuncts[i] = disjunct;
                }
            }
        }
        if (!useExisting) {
            // use CasesDialog to get the statement
            Formula caseForm = (new CasesDialog(gap)).dialogResult();
            if (caseForm == null) return;  // exit if cancelled
            // The second case negates a clone, keeping it a separate object from the first case.
            disjuncts = new Formula[] {caseForm, ((Formula)caseForm.clone()).negate()};
        }
        
        Statement goalStmnt = gap.getGoal().theStatement;
        // A gap with no goal statement is closed by reaching a contradiction instead.
        String justification = "Since this exhausts all the possible cases, we can conclude that " +
            ((goalStmnt == null) ?
             "we have reached a contradiction." :
             new String(goalStmnt.getPrimary().theText) + '.');

        // set up and fill in the top-level proof of the inference
        setUpCase(casePrefix, 0, disjuncts);
        // Uses the fields setUpCase just filled for case 0, so that call must come first.
        Inference proofBlock =
            gap.inferenceBySubProof
            (disjStmnts, null, caseStmntList, goalStmnt, justification, caseText, true);

        SubProof innerProof = (SubProof)proofBlock.getComponent(0);
        // reset casePrefix and add other proofs
        innerProof.casePrefix = nextPrefix;
        // Each later index refreshes the shared fields before its subproof is built, carrying
        // lemmaDepth forward from the previous subproof.
        for (int i = 1; i < caseCount; i++) {
            setUpCase(casePrefix, i, disjuncts);
            // add a new sub proof for this case
            innerProof = SubProof.createSubProof
                (null, caseStmntList, nextPrefix, innerProof.lemmaDepth, proofBlock.width, caseText);
            // Adding at index i keeps the subproofs in case order.
            proofBlock.add(innerProof, i);
            innerProof.steps.add(gap.updateGoalGap(null, caseStmntList, goalStmnt, innerProof.width));
        }
        
        // caseCount - 1 is the index of the last subproof added.
        edit = new InsertEdit(target, e.getActionCommand(), gap,
                              new ProofStep[] {proofBlock}, true, caseCount - 1, null, null, proofBlock);

        target.doEdit(edit);
    }

}
