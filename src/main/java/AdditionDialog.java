/** AdditionDialog asks for the statement to join to a
    given with "or"; dialogResult() gives it, or null.
 */
public class AdditionDialog extends OneFormulaDialog {

  public AdditionDialog (Gap gap, char[] givenText) {
    // The 2 matches CasesDialog's statement entry, where DoExistUI passes 1 for a term.
    super(gap, 2, "Addition");
    addEntry(new TextPane
      ("Statement to add as a disjunct to " +
       new String(givenText) + ":", 300));
    }

  }
