/** The theorem above the proof, with a blank line under it. */
public class TheoremPane extends TextPane {
   public TheoremPane(String text) {
      super(text, ProofFrame.docWidth);
   }

   public void setPrefHeight() {
      // One extra line height gives the blank line under the theorem.
      size.height = (lines.size() + 1) * lineHeight;
   }
}
