import java.awt.event.ActionEvent;

// make the items of the "Substitute" menu work

public class DoSubstitute extends MenuAction {
    public DoSubstitute(ProofFrame target) {super(target); helpURL = "help/Substitute.html";}

    public void doCommand(ActionEvent e) {
        // the item clicked holds the equation and the direction
        SubstituteMenuItem item = (SubstituteMenuItem)e.getSource();
        VariantPane pane = selectedVariant();
        if (pane == null) {
            useError();
            return;
        }
        Gap gap = target.selectedGap(false);
        Statement stmnt = ((StatementPane)pane.getParent()).theStatement;
        // A clone, because subForTerm puts replacements in and may change its receiver.
        Formula form = (Formula)stmnt.getFormWithText(pane.variant).theForm.clone();
        // item.from and item.to already hold the direction picked in the menu.
        ReplaceSpec rs = new ReplaceSpec(item.from, item.to);
        form = form.subForTerm(rs);
        // didSub is set only when some part matched item.from.
        if (!rs.didSub) {
            useError();
            return;  // exit if nothing was replaced
        }
        // Brackets are cleared because the result stands alone as a statement.
        form.parens = 0;
        Statement[] newStmnt = new Statement[] {new Statement(form)};
        ProofEdit edit;
        // Whether the selected variant is a given or the goal decides the direction of the step.
        if (pane.isGiven()) {
            // a new given, from the equation and the selected given
            edit = gap.forwardsStep(target, "Substitute", null, newStmnt,
                                    new Statement[] {item.theStatement, stmnt}, null, null, false);
        }
        else {
            // a new goal, from which the equation gives the old one
            edit = gap.backwardsStep(target, "Substitute", null, newStmnt,
                                     new Statement[] {item.theStatement, newStmnt[0]}, null);
        }
        target.doEdit(edit);
    }

}
