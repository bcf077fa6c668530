/** CasesDialog asks for the statement P whose truth and negation are the cases. */
public class CasesDialog extends OneFormulaDialog {
  public CasesDialog(Gap gap) {
    // The 2 matches AdditionDialog's statement entry; DoExistUI passes 1 for a term.
    super(gap, 2, "Cases");
    addEntry(new BlackLabel("Cases: P, not P.  Statement P:"));
  }
}
