import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** DefineDialog asks for "Let x = t": a new variable (the define gap's own by default) and the
    term it names.  A name defined at the gap is refused, and so is a term with a variable that
    is not.  When the user names the gap's own variable, theVar is goalVar itself. */
public class DefineDialog extends PDialog {
  public boolean OKClicked = false;
  public Variable theVar;
  public Formula theTerm;

  public Gap theGap;
  public Variable goalVar;
  public MathField varField, termField;

  public DefineDialog(Gap gap, Variable goalVar) {
    super("Define");
    theGap = gap;
    this.goalVar = goalVar;
    // The field starts with goalVar's name when there is one, and focus then goes to the term.
    varField = new MathField((goalVar == null) ? null : goalVar.toString(), 5);
    termField = new MathField(null, 40);
    varField.getDocument().addDocumentListener(this);
    termField.getDocument().addDocumentListener(this);
    JPanel row = horizontalBox();
    row.setAlignmentX(CENTER_ALIGNMENT);
    row.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    row.add(new BlackLabel("Let "));
    row.add(varField);
    row.add(new BlackLabel(" = "));
    row.add(termField);
    content.add(row);
    content.add(MathText.mathPalette);
    content.add(buttons);
    addWindowListener(new DialogFocuser((goalVar == null) ? varField : termField));
    }

  public void setButtons() {
    // OK needs both fields to be non-empty; their contents are checked only on OK.
    OK.setEnabled(varField.getDocument().getLength() != 0
                  && termField.getDocument().getLength() != 0);
    }

  public void actionPerformed(ActionEvent e) {
    // Cancel leaves OKClicked false and theVar and theTerm unset.
    if (e.getActionCommand().equals("OK")) {
      Variable v = ArbEIDialog.nameIn(varField);
      if (v == null) return;
      // Tested before the defined check, so the gap's own variable passes even if the gap defines
      // it.
      if (v.equals(goalVar)) v = goalVar;
      else if (theGap.defined.containsKey(v)) {
        MathMessage.showError("The name " + v + " is already in use here.", "Name Error", null);
        varField.requestFocus();
        return;
        }
      Formula t = Formula.parseWithMessage(termField.getText(), 1);
      if (!theGap.defined.checkDefined(t)) {
        termField.requestFocus();
        return;
        }
      // Set only after both checks pass, so a refused OK keeps the dialog open and these fields
      // unchanged.
      theVar = v;
      theTerm = t;
      OKClicked = true;
      }
    setVisible(false);
    }
  }
