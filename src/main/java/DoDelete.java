import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

// make "Delete" menu command work

public class DoDelete extends MenuAction {
    public DoDelete(ProofFrame target) {super(target); helpURL = "help/Delete.html";}

    public void doCommand(ActionEvent e) {
        ProofStep startStep = target.selectedStep;
        if (startStep == null) {
            useError();
            return;
        }
        // first handle special case of removing given
        int selSize = target.selection.size();
        if (selSize > 0) {
            GGPane firstPane = (GGPane)target.selection.elementAt(0);
            // The given-removal path is taken when the first pane is a given, or is a variant
            // other than the principal one.
            if (firstPane instanceof VariantPane &&
                (firstPane.getParent() instanceof Given || ((VariantPane)firstPane).variant > 0)) {
                // sort out the given statements to remove & replace
                DetailsPane details = ((Gap)startStep).details;
                Vector removeGivens = new Vector();
                for (int i = 0; i < selSize; i++) {
                    VariantPane gPane = (VariantPane)target.selection.elementAt(i);
                    // Selecting variant 0 removes the whole given, so only those panes go in
                    // removeGivens.
                    if (gPane.variant != 0)  // keep only principal variants
                        continue;
                    removeGivens.addElement(gPane.getParent());
                }
                // keep track of variants to remove; drop givens that are also to be removed
                Vector removeVariants = new Vector();
                for (int i = 0; i < selSize; i++) {
                    VariantPane gPane = (VariantPane)target.selection.elementAt(i);
                    StatementPane selected = (StatementPane)gPane.getParent();
                    // Variants of a given that is already being removed whole are skipped.
                    if (removeGivens.contains(selected))  // drop if it is one to be removed . . .
                        continue;
                    // & already there
                    int varCount = removeVariants.size();
                    boolean add = true;
                    for (int j = 0; j < varCount; j++) {
                        DeleteVariantSpec varSpec = (DeleteVariantSpec)removeVariants.elementAt(j);
                        if (varSpec.thePane == selected) {
                            // mark the variant for deletion, and leave
                            varSpec.deleteVariant[gPane.variant] = true;
                            add = false;
                            break;
                        }
                    }
                    // not already there, so add new variant spec
                    if (add) removeVariants.addElement(new DeleteVariantSpec(selected, gPane.variant));
                }
                // Empty lists are passed on as null.
                if (removeGivens.size() == 0) removeGivens = null;
                if (removeVariants.size() == 0) removeVariants = null;
                DeleteGivenEdit dgEdit = new DeleteGivenEdit
                    (target, e.getActionCommand(), details, removeGivens, removeVariants);
                
                target.doEdit(dgEdit);
                return;
            }
        }
        // else, first get the container of all the statements
        StepsPane stepList =  (StepsPane)startStep.getParent();
        // exit if this is the last step
        int stepCount = stepList.getComponentCount();
        // The last step of a steps list is never deleted.
        if (stepList.getComponent(stepCount - 1) == startStep) {
            useError("You can't delete the last step of a proof or subproof.");
            return;
        }
        // get the list of statements we have to preserve
        Vector preserve = new Vector();
        // Statements still in the step's context are kept and left out of the later-use check.
        startStep.addContext(null, preserve);
        // get the local elements that must not be used later:
        // for a main goal gap, the goal statement; for an application gap, the variable to define;
        // for inferences, the statements inferred and the variables defined
        Vector checkStmnts = null;
        VarSet varList = null;
        if (startStep instanceof Inference) {
            Statement[] stmntList = ((Inference)startStep).inferred;
            checkStmnts = new Vector(stmntList.length);
            for (int i = 0; i < stmntList.length; i++) {
                if (!preserve.contains(stmntList[i]))
                    checkStmnts.addElement(stmntList[i]);
                varList = ((Inference)startStep).defined;
            }
        }
        else if (((Gap)startStep).kind == Gap.goalGap) {
            Statement goalStmnt = ((Gap)startStep).getGoal().theStatement;
            if (!preserve.contains(goalStmnt)) {
                checkStmnts = new Vector(1);
                checkStmnts.addElement(goalStmnt);
            }
        }
        else if (((Gap)startStep).kind == Gap.defineGap) {
            varList = new VarSet(1);
            varList.add(((Gap)startStep).getDefineGoal().toDefine);
        }

        int startStepInd = 0;
        // set up so that getComponent(startStepInd) is startStep
        while (stepList.getComponent(startStepInd) != startStep) startStepInd++;

        // first, see if there are any local statements or variables used later that aren't preserved
        if (checkStmnts != null || varList != null) {
            // firstUse is given a copy, so checkStmnts reaches DeleteStepEdit unchanged.
            Vector checkStmnts2 =  (checkStmnts == null) ? null : (Vector)checkStmnts.clone();
            // Only steps after startStep are checked for uses.
            for (int i = startStepInd + 1; i < stepCount; i++) {
                ProofStep used = ((ProofStep)stepList.getComponent(i)).firstUse(varList, checkStmnts2);
                if (used != null) {
                    // alert user that it's used later, and don't do the edit
                    String options[] = {"OK", "Show Where Used"};
                    // Result 1 is "Show Where Used". "OK" or closing the dialog only aborts.
                    if (JOptionPane.showOptionDialog
                        (null, new TextPane("This step can't be removed, because it is used later", 300),
                         "Delete Error", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE,
                         null, options, options[1]) == 1) {
                        used.scrollVisible(target.paper);
                        target.selectStep(used);
                    }
                    // A use anywhere later blocks the delete.
                    return;
                }
            }
        }
        DeleteStepEdit dstEdit = new DeleteStepEdit
            (target, e.getActionCommand(), stepList, startStepInd, varList, checkStmnts);
        
        target.doEdit(dstEdit);
    }

}
