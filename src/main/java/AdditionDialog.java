import javax.swing.BorderFactory;

/** AdditionDialog asks for the statement to join to a
    given with "or"; dialogResult() gives it, or null.
 */
public class AdditionDialog extends OneFormulaDialog {

  public AdditionDialog (Gap gap, char[] givenText) {
    super(gap, 2, "Addition");
    content.setBorder
      (BorderFactory.createEmptyBorder(10, 10, 10, 10));
    // the prompt and field go above the palette
    TextPane prompt = new TextPane
      ("Statement to add as a disjunct to " +
       new String(givenText) + ":", 300);
    prompt.setAlignmentX(0.5f);
    content.add(prompt, 0);
    content.add(entryField, 1);
    content.add(buttons);
    }

  }
