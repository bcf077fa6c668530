import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/** The "Write a Proof" dialog: the hypotheses, separated by commas, and the conclusion of the
    problem.  OK opens a proof window for it. */
public class EntryDlg extends PDialog {
   public ProofDesigner owner;
   public MathField hypField, conclField;
   public ProofFrame theFrame;

   public EntryDlg(ProofDesigner owner) {
      super("Write a Proof");
      this.owner = owner;
      content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      addLabel("Hypotheses (separated by commas):");
      hypField = new MathField(null, 60);
      content.add(hypField);
      addLabel("Conclusion:");
      conclField = new MathField(null, 60);
      // Only the conclusion field is listened to, because OK depends on it alone.
      conclField.getDocument().addDocumentListener(this);
      content.add(conclField);
      content.add(MathText.mathPalette);
      content.add(buttons);
      addWindowListener(new DialogFocuser(hypField));
   }

   /** A label at the left, above its field. */
   public void addLabel(String text) {
      JPanel p = new JPanel(new BorderLayout());
      p.add(new BlackLabel(text), BorderLayout.WEST);
      content.add(p);
   }

   public void setButtons() {
      // OK stays disabled while the conclusion is empty.
      OK.setEnabled(conclField.getDocument().getLength() != 0);
   }

   /** The hypotheses text cut at the commas outside brackets; none for blank text. */
   public static Vector splitList(String text) {
      Vector parts = new Vector();
      // Blank text gives no pieces, so the problem has no premises.
      if (text.trim().length() == 0) return parts;
      int depth = 0, start = 0;
      for (int i = 0; i < text.length(); i++) {
         char c = text.charAt(i);
         // All bracket kinds count alike, so "P(x, y), Q" gives "P(x, y)" and " Q"; each piece
         // keeps its spaces.
         if (c == '(' || c == '{' || c == '[') depth++;
         else if (c == ')' || c == '}' || c == ']') depth--;
         else if (c == ',' && depth == 0) {
            parts.addElement(text.substring(start, i));
            start = i + 1;
         }
      }
      // The text after the last comma is always a piece; a trailing comma gives an empty one,
      // which the parser reports as incomplete.
      parts.addElement(text.substring(start));
      return parts;
   }

   public void actionPerformed(ActionEvent e) {
      if (!e.getActionCommand().equals("OK")) { // OK or Cancel
         setVisible(false);
         return;
      }
      // A syntax error is shown by the parser, and the dialog stays open.
      Vector hyps = splitList(hypField.getText());
      Statement[] premises = new Statement[hyps.size()];
      VarSet vars = new VarSet();
      Vector givens = new Vector();
      for (int i = 0; i < premises.length; i++) {
         // Entry kind 2 asks for a statement; on an error the dialog stays open and theFrame stays
         // null.
         Formula f = Formula.parseWithMessage((String) hyps.elementAt(i), 2);
         if (f == null) {
            hypField.requestFocus();
            return;
         }
         // Only free variables are collected, since true leaves bound ones out.
         f.addVars(vars, true);
         premises[i] = new Statement(f);
         givens.addElement(premises[i]);
      }
      Formula concl = Formula.parseWithMessage(conclField.getText(), 2);
      if (concl == null) {
         conclField.requestFocus();
         return;
      }
      concl.addVars(vars, true);
      // The free variables of the problem are defined throughout its proof.
      MainProof main = new MainProof(vars, premises, 1);
      main.conclusion = new Statement(concl);
      // The gap gets a clone of the variables; the proof keeps the original set.
      main.steps.add(Gap.createGoalGap((VarSet) vars.clone(), givens, main.conclusion,
         main.width));
      theFrame = new ProofFrame(owner, main);
      // big enough to show the proof, within the screen
      theFrame.pack();
      Dimension d = theFrame.getSize();
      Dimension s = getToolkit().getScreenSize();
      // At most the screen size, with 40 pixels less height: on a 1080-pixel screen the height is
      // at most 1040.
      theFrame.setSize(Math.min(d.width, s.width), Math.min(d.height, s.height - 40));
      theFrame.setVisible(true);
      // The dialog hides only after a frame was made, which DoRevise tests through theFrame.
      setVisible(false);
   }
}
