import java.awt.event.ActionEvent;
import java.util.Vector;

// make "Disjunctive Syllogism" menu command work

public class DoDisjSyll extends MenuAction {
    public DoDisjSyll(ProofFrame target) {super(target); helpURL = "help/DisjSyll.html";}

    public void doCommand(ActionEvent e) {
        Gap gap = target.selectedGap(false);
        Vector selection = target.selection;
        int selSize = selection.size();
        // a disjunction and at least one negation, all givens
        if (gap == null || selSize < 2 || !((GGPane)selection.elementAt(0)).isGiven()) {
            useError();
            return;
        }
        Statement[] stmnts = new Statement[selSize];
        Formula[] forms = new Formula[selSize];
        for (int i = 0; i < selSize; i++) {
            VariantPane pane = (VariantPane)selection.elementAt(i);
            // A variant pane sits in a StatementPane, and the whole statement is what the step
            // cites.
            stmnts[i] = ((StatementPane)pane.getParent()).theStatement;
            forms[i] = stmnts[i].getFormWithText(pane.variant).theForm;
        }
        // The disjunction may have been selected in any place: try each one in turn.
        for (int d = 0; d < selSize; d++) {
            if (forms[d].kind != 2) continue;
            // cut the negations of the other givens from the disjuncts list
            Vector disjuncts = (Vector)((MultiCompoundFormula)forms[d]).arguments.clone();
            Vector sources = new Vector();
            sources.addElement(stmnts[d]);
            boolean cut = true;
            for (int i = 0; i < selSize && cut; i++) {
                if (i == d) continue;
                // From P ∨ Q ∨ R with ¬Q: the negation of ¬Q is cut from the list, leaving P ∨ R.
                // A failed cut ends this try.
                cut = ((Formula)forms[i].clone()).negate().cutFromList(disjuncts, 2);
                // A statement selected through several variants is cited once.
                if (!sources.contains(stmnts[i])) sources.addElement(stmnts[i]);
            }
            int left = disjuncts.size();
            // When nothing is left or a cut failed, the next selected formula is tried as the
            // disjunction.
            if (!cut || left == 0) continue;
            // one disjunct left is inferred alone, several as their disjunction
            Formula result;
            if (left == 1) {
                result = (Formula)((Formula)disjuncts.elementAt(0)).clone();
                result.parens = 0;  // remove any parentheses
            }
            else {
                Vector rest = new Vector();
                for (int i = 0; i < left; i++)
                    rest.addElement(((Formula)disjuncts.elementAt(i)).clone());
                result = new MultiCompoundFormula(2, 2, rest);
            }
            Statement[] sourceStmnts = new Statement[sources.size()];
            sources.copyInto(sourceStmnts);
            ProofEdit edit = gap.forwardsStep(target, e.getActionCommand(),
                                              null, new Statement[] {new Statement(result)},
                                              sourceStmnts, null, null, false);
            target.doEdit(edit);
            return;
        }
        // No selected formula worked as the disjunction.
        useError();
    }

}
