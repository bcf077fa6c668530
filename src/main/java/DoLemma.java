import java.awt.event.ActionEvent;

// make "Lemma" menu command work

public class DoLemma extends MenuAction {
    public DoLemma(ProofFrame target) {super(target); helpURL = "help/Lemma.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        if (gap == null) {
            useError();
            return;
        }
        OneFormulaDialog dialog = new OneFormulaDialog(gap, 2, "Lemma");
        dialog.addEntry(new BlackLabel("Statement of the lemma:"));
        Formula lemmaForm = dialog.dialogResult();
        if (lemmaForm == null) return;  // exit if cancelled
        FormWithText lemmaFWT = new FormWithText(lemmaForm);
        // The same Statement is the subproof's goal and the given added after it, so a variant
        // added to one shows in both.
        Statement[] lemma = new Statement[] {new Statement(lemmaFWT)};

        // the lemma is proved first, in a subproof one lemma level deeper, and then follows
        Proof pf = Proof.getProof(gap);
        // The inference holds the subproof; it is inserted at the gap, and the gap itself stays
        // after it.
        Inference insert = Inference.createInference(null, null, lemma, pf.width, null);
        SubProof innerProof = SubProof.createSubProof
            (null, null, pf.casePrefix, pf.lemmaDepth + 1, pf.width,
             "Lemma: " + new String(lemmaFWT.theText) + '.');
        insert.add(innerProof, 0);
        // The subproof's goal is the lemma and is given nothing of it yet; the gap keeps its own
        // goal.
        innerProof.steps.add(gap.updateGoalGap(null, null, lemma[0], innerProof.width));

        // the gap stays, with the lemma as a new given
        ProofEdit edit = new InsertEdit(target, e.getActionCommand(), gap,
                                        new ProofStep[] {insert}, false, 1, lemma, null, insert);
        target.doEdit(edit);
    }

}
