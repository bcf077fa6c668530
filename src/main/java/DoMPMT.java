import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Modus Ponens" and "Modus Tollens" menu commands work

public class DoMPMT extends MenuAction {
    public DoMPMT(ProofFrame target) {super(target);}

    public void doCommand(ActionEvent e) {
        // Any command other than "Modus Ponens" is handled as Modus Tollens.
        boolean ponens = (e.getActionCommand()).equals("Modus Ponens");
        // Set on each call, not in the constructor, because one instance serves both commands.
        helpURL = ponens ? "help/MP.html" : "help/MT.html";
        Gap gap = target.selectedGap(false);
        Vector selection = target.selection;
        // Two givens: only index 0 can hold a non-given, so checking it is enough.
        if (gap == null || selection.size() != 2
            || !((GGPane)selection.elementAt(0)).isGiven()) {
            useError();
            return;
        }
        // either order: try each selected given as the conditional
        for (int i = 0; i < 2; i++) {
            VariantPane condPane = (VariantPane)selection.elementAt(i);
            VariantPane otherPane = (VariantPane)selection.elementAt(1 - i);
            Statement condStmnt = ((StatementPane)condPane.getParent()).theStatement;
            Statement otherStmnt = ((StatementPane)otherPane.getParent()).theStatement;
            Formula condForm = condStmnt.getFormWithText(condPane.variant).theForm;
            Formula otherForm = otherStmnt.getFormWithText(otherPane.variant).theForm;
            // Kind 5 is →; a given that is not a conditional can only be the other premise, so the
            // other order is tried.
            if (condForm.kind != 5) continue;
            CompoundFormula cond = (CompoundFormula)condForm;
            Formula result;
            if (ponens) {
                // P → Q and P give Q
                if (!otherForm.formMatch(cond.left, true)) continue;
                // Cloned so the new statement shares no formula object with the given.
                result = (Formula)cond.right.clone();
                result.parens = 0;  // remove any parentheses
            }
            else {
                // P → Q and ¬Q give ¬P
                if (!otherForm.formMatch(((Formula)cond.right.clone()).negate(), true)) continue;
                result = ((Formula)cond.left.clone()).negate();
            }
            // The conditional is always cited first, then the other given.
            ProofEdit edit = gap.forwardsStep(target, e.getActionCommand(),
                                              null, new Statement[] {new Statement(result)},
                                              new Statement[] {condStmnt, otherStmnt},
                                              null, null, false);
            target.doEdit(edit);
            return;
        }
        // Neither given worked as the conditional with the other as its premise.
        useError();
    }

}
