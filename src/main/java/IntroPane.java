/** The first text of a gap, right of its "?" button. */
public class IntroPane extends TextPane {
   public IntroPane(String text, int width) {
      // Narrowed by inset() to leave room for the "?" button.
      super(text, width - ProofPart.inset());
   }
}
