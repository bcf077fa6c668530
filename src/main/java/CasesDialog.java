/** CasesDialog asks for the statement P whose truth and negation are the cases. */
public class CasesDialog extends OneFormulaDialog {
  public CasesDialog(Gap gap) {
    super(gap, 2, "Cases");
    BlackLabel prompt = new BlackLabel("Cases: P, not P.  Statement P:");
    prompt.setAlignmentX(CENTER_ALIGNMENT);
    content.add(prompt, 0);
    content.add(entryField, 1);
    content.add(buttons);
  }
}
