import java.awt.event.ActionEvent;

// make "Contradiction" menu command work

public class DoContrad extends MenuAction {
    public DoContrad(ProofFrame target) {super(target); helpURL = "help/Contrad.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(true);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in
        Goal theGoal = gap.getGoal();
        Statement goalStmnt = theGoal.theStatement;
        // examine selected statements; assume first is given unless it's the goal
        int selSize = target.selection.size();
        int contradCount = 0;  // number of contradiction sources selected
        StatementPane contradStmntPane = null;
        // Goal panes are skipped. A non-goal pane is allowed only as the last selection, so after
        // the loop contradStmntPane is that pane whenever contradCount is 1.
        for (int i = 0; i < selSize; i++) {
            contradStmntPane = (StatementPane)(((GGPane)target.selection.elementAt(i)).getParent());
            if (contradStmntPane == theGoal) continue;
            contradCount = 1;  // error unless this is the only statement besides the goal selected
            if (i < (selSize - 1)) {
                useError();
                return;
            }
        }
        // exit if there is neither a goal statement nor a contradiction source
        if (goalStmnt == null && contradCount == 0) {
            useError();
            return;
        }
        Statement firstSource = null, contradStmnt1 = null;
        Statement[] sourceStmnts = null;
        if (contradCount != 0) {
            contradStmnt1 = contradStmntPane.theStatement;
            // The sources are the selected statement and its negation.
            firstSource = contradStmnt1.negate();
            sourceStmnts = new Statement[] {contradStmnt1, firstSource};
        }        

        // firstSource is non-null here, because the check above demands a source whenever there is
        // no goal statement.
        if (goalStmnt == null) {
            // backwards step
            edit = gap.backwardsStep(target, e.getActionCommand(),
                                     null, new Statement[] {firstSource}, sourceStmnts, null);
        }
        else {
            // insert
            Statement[] innerStmntList = new Statement[] {goalStmnt.negate()};
            Inference insert = gap.inferenceBySubProof
                (null, null, innerStmntList, firstSource, null, null, true);
            if (contradCount != 0) {
                // add inference to contradict other given
                SubProof innerProof = (SubProof)insert.getComponent(0);
                // Inside the subproof, a step cites the selected statement together with its
                // negation.
                Inference contInsert = Inference.createInference
                    (null, sourceStmnts, null, innerProof.width, null);
                // add inference to sub proof
                innerProof.steps.add(contInsert);
            }
            edit = new InsertEdit(target, e.getActionCommand(), gap,
                                  new ProofStep[] {insert}, true, 0, null, null, insert);
        }
        target.doEdit(edit);
    }

}
