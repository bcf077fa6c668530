/*
 * Shows the goal formula's arguments in a single-selection list, each a copy with parentheses
 * cleared, plus a checkbox that starts checked. The OK button stays disabled until a row is
 * selected, which the list's selection events track. Pressing a button records whether it was OK
 * and hides the dialog, so a caller reads OKClicked, the list selection and the checkbox
 * afterwards.
 */
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// dialog for choosing which disjunct to prove

public class DisjDialog
    extends PDialog
    implements ListSelectionListener {

    /**
     * Equals the goal's argument count, so it matches the size of the list model.
     */
    public int numDisjuncts;
    public DefaultListModel disjuncts = new DefaultListModel();  // of FormWithText
    public JList disjList;
    public JCheckBox negateBox;  // assume negations of the other disjuncts
    public boolean OKClicked = false;

    public DisjDialog(MultiCompoundFormula goalForm)
    {
        super("Disjunction");
        content.setBorder
        (BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(new BlackLabel("Which statement are you going to prove?"));
        Vector goalArgs = goalForm.arguments;
        numDisjuncts = goalArgs.size();
        for (int i = 0; i < numDisjuncts; i++) {
            // Cloning first means clearing parens below leaves the goal's own argument untouched.
            Formula disjunct = (Formula)((Formula)goalArgs.elementAt(i)).clone();
            disjunct.parens = 0;  // remove any parentheses
            disjuncts.addElement(new FormWithText(disjunct));
        }
        disjList = new JList(disjuncts); 
        disjList.setRequestFocusEnabled(false);  // don't want focus here
        JScrollPane jsp = new JScrollPane(disjList);
        disjList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        disjList.setCellRenderer(new ListPane(new char[0], 300));
        disjList.addListSelectionListener(this);
        content.add(jsp);

        negateBox = new JCheckBox("Assume negations of others", true);
        content.add(negateBox);

        // Nothing is selected yet, so OK starts disabled.
        OK.setEnabled(false);
        content.add(buttons);
    }

    public void actionPerformed(ActionEvent e)
    {
        // Any command other than "OK" leaves OKClicked false, and the dialog is hidden in both
        // cases.
        OKClicked = e.getActionCommand().equals("OK");
        setVisible(false);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // With single selection, OK is enabled exactly when one row is chosen.
        OK.setEnabled(!disjList.isSelectionEmpty());
    }

}
