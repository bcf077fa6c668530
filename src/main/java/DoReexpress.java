/*
 * Takes the selected variant of a statement and derives equivalent forms from it: for ¬P, the
 * negation moved inward; for t ∈ S or t ∉ S, what membership in S means. Forms that the statement
 * or the list already holds are dropped. The rest are offered in a ReexpressDialog, and OK turns
 * the chosen form into a ReexpressEdit run through target.doEdit. That edit appends the form to
 * the statement as its last variant and removes it again on undo.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// make "Reexpress. . ." menu command work

public class DoReexpress extends MenuAction {
    public DoReexpress(ProofFrame target) {super(target); helpURL = "help/Reexpress.html";}

    public void doCommand(ActionEvent e) {
        VariantPane pane = selectedVariant();
        if (pane == null) {
            useError();
            return;
        }
        Gap gap = target.selectedGap(false);
        Statement stmnt = ((StatementPane)pane.getParent()).theStatement;
        Formula form = stmnt.getFormWithText(pane.variant).theForm;
        // The defined variables plus every variable of the form, bound ones included since notIn
        // is false, so names made up by smartNegate or defineHasElement avoid all of them.
        VarSet used = (VarSet)gap.defined.clone();
        form.addVars(used, false);
        // the equivalent forms the formula layer derives (on clones, as it changes its receiver)
        Vector forms = new Vector();
        if (form.kind == 17) {
            // ¬P: the negation of P moved inward
            Formula arg = (Formula)((UnaryFormula)form).arg.clone();
            // form is replaced rather than only listed, so the membership test below sees the
            // inward negation.
            form = arg.smartNegate(used);
            addForm(forms, stmnt, form);
        }
        if (form.kind == 12 || form.kind == 13) {
            // t ∈ S by what membership in S means; t ∉ S (typed, or from ¬(t ∈ S)) its negation
            // moved inward
            CompoundFormula cf = (CompoundFormula)form;
            Formula has = ((Formula)cf.right.clone()).defineHasElement(used, (Formula)cf.left.clone());
            // For t ∉ A ∩ B, has is first t ∈ A ∧ t ∈ B, then its negation moved inward.
            if (form.kind == 13) has = has.smartNegate(used);
            addForm(forms, stmnt, has);
        }
        if (forms.size() == 0) {
            useError();
            return;
        }
        ReexpressDialog dialog = new ReexpressDialog(forms);
        dialog.doDialog();
        if (!dialog.OKClicked) return;  // exit if cancelled
        // A selected index always exists here, because OK stays disabled while the list has no
        // selection.
        FormWithText chosen = (FormWithText)forms.elementAt(dialog.formList.getSelectedIndex());
        target.doEdit(new ReexpressEdit(target, e.getActionCommand(), gap, stmnt, chosen));
    }

    // keep a form unless it is one the statement or the list already has
    public static void addForm(Vector forms, Statement stmnt, Formula f) {
        // A null form adds nothing.
        if (f == null) return;
        for (int i = 0; i < stmnt.size(); i++)
            if (stmnt.getFormWithText(i).theForm.formMatch(f, true)) return;
        for (int i = 0; i < forms.size(); i++)
            if (((FormWithText)forms.elementAt(i)).theForm.formMatch(f, true)) return;
        // Clearing the bracket mark keeps the kept form from printing inside outer brackets.
        f.parens = 0;
        forms.addElement(new FormWithText(f));
    }

}

// dialog for choosing the equivalent form

class ReexpressDialog extends PDialog implements ListSelectionListener {

    public JList formList;
    public boolean OKClicked = false;

    public ReexpressDialog(Vector forms)
    {
        super("Reexpress");
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new BlackLabel("Which form do you want to use?"));
        formList = new JList(forms);
        formList.setRequestFocusEnabled(false);
        formList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        formList.setCellRenderer(new ListPane(new char[0], 300));
        formList.addListSelectionListener(this);
        content.add(new JScrollPane(formList));
        // valueChanged enables OK once a row is selected.
        OK.setEnabled(false);
        content.add(buttons);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Cancel, or any other command, leaves OKClicked false.
        OKClicked = e.getActionCommand().equals("OK");
        setVisible(false);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        OK.setEnabled(!formList.isSelectionEmpty());
    }

}

// adds a variant to a statement, wherever the statement shows

class ReexpressEdit extends ProofEdit {

    public Gap gap;
    public Statement stmnt;
    public FormWithText variant;

    public ReexpressEdit(ProofFrame target, String name, Gap gap, Statement stmnt,
                         FormWithText variant)
    {
        super(target, name);
        this.gap = gap;
        this.stmnt = stmnt;
        this.variant = variant;
    }

    public PComponent doResult()
    {
        // The new variant goes last, which is where undoResult removes it from.
        stmnt.addElement(variant);
        target.theProof.updateVariant(stmnt, true);
        return gap;
    }

    public PComponent undoResult()
    {
        // Runs in the reverse order of doResult: the views update first, while the variant is
        // still present, and then it is removed.
        target.theProof.updateVariant(stmnt, false);
        stmnt.removeElementAt(stmnt.size() - 1);
        return gap;
    }

}
