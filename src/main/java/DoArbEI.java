import java.awt.event.ActionEvent;

// make "Arbitrary Object . . ." and "Unspecified Object . . ." menu commands work

public class DoArbEI extends MenuAction {
    public DoArbEI(ProofFrame target) {super(target);}

    public void doCommand(ActionEvent e) {
        // The command must equal the menu label exactly, spaced dots included. Every other command
        // takes the unspecified-object path.
        boolean arb = (e.getActionCommand()).equals("Arbitrary Object. . .");
        // One class serves both commands, so the help page is chosen per call.
        helpURL = (arb) ? "help/Arbitrary.html" : "help/EI.html";
        Gap gap = target.selectedGap(arb);
        if (gap == null) {
            useError();
            return;
        }
        ProofEdit edit;  // to be filled in

        // look for a formula, based on whether user selected arbitrary or unspecified
        FormWithText theFWT;
        if (arb) {
            theFWT = gap.getGoalVariant(24, target.selection, true);
        }
        else {
            // The unspecified-object path accepts only givens of kind 25 or 26. Any other kind is
            // rejected just below.
            theFWT = gap.getGivenVariant(999, target.selection);
            if (theFWT != null) {
                int k = theFWT.theForm.kind;
                if (k != 25 && k != 26) theFWT = null;
            }
        }
        if (theFWT == null) {
            useError();
            return;
        }
        
        // The dialog works on a clone, so the selected statement's formula is left as it is.
        Formula theBindForm = (Formula)theFWT.theForm.clone();
        char[] theText = theFWT.theText;
        // set up the dialog, and get selected statement
        ArbEIDialog dialog = new ArbEIDialog(gap, theBindForm, theText, arb);
        Statement theBindStmnt = dialog.dialogResult();
        if (theBindStmnt == null) return;  // exit if cancelled
        
        // start of justification statement
        StringBuffer just = new StringBuffer("Since ");

        // if unspecified object, add the "such that" statement being used to the list
        if (!arb) dialog.newStmnts.insertElementAt(theBindStmnt, 0);
        // copy the statements into an array, if they exist
        Statement[] newStmnts = null;
        int numNew = dialog.newStmnts.size();
        if (numNew != 0) {
            newStmnts = new Statement[numNew];
            dialog.newStmnts.copyInto(newStmnts);
        }
        
        if (arb) {  // arbitrary object
            // finish justification statement
            Variable.appendVarList(dialog.newVarList, just);
            // The verb agrees with the count: one variable gives "was", more give "were".
            just.append((dialog.newVarList.size() > 1) ? " were" : " was");
            just.append(" arbitrary, we can conclude that ");
            just.append(gap.getGoal().theStatement.getPrimary().theText);
            just.append('.');
            // header
            StringBuffer header = new StringBuffer("Let ");
            Variable.appendVarList(dialog.newVarList, header);
            header.append(" be arbitrary.");
            // A "Suppose" clause is added only when the dialog produced statements to assume.
            if (newStmnts != null) {
                header.append("  Suppose ");
                Statement.appendStmntList(newStmnts, header);
                header.append('.');
            }
            
            Inference insert = gap.inferenceBySubProof(null, dialog.newVars, newStmnts, theBindStmnt,
                                                       just.toString(), header.toString(), true);
            edit = new InsertEdit(target, e.getActionCommand(), gap,
                                  new ProofStep[] {insert}, true, 0, null, null, insert);
        }
        else {  // unspecified object
            // finish justification statement
            Statement firstStmnt = ((Given)((GGPane)target.selection.elementAt(0)).getParent()).theStatement;
            just.append(firstStmnt.getPrimary().theText);
            just.append(", we can choose ");
            Variable.appendVarList(dialog.newVarList, just);
            just.append(" such that ");
            Statement.appendStmntList(newStmnts, just);
            just.append(".");
            
            boolean relation;
            // relation can be true only for a define gap, and only when the new variables include
            // that gap's variable to define.
            if (gap.kind == Gap.defineGap) {
                relation = dialog.newVars.containsKey(gap.getDefineGoal().toDefine);
            }
            else relation = false; 

            edit = gap.forwardsStep(target, e.getActionCommand(),
                                    null, newStmnts, new Statement[] {firstStmnt},
                                    dialog.newVars, just.toString(), relation);
        }
        target.doEdit(edit);
    }

}
