import javax.swing.BoxLayout;

/** The column of steps of a proof. */
public class StepsPane extends PComponent {
   public Proof parentProof;

   public StepsPane(Proof parent) {
      parentProof = parent;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      // Left alignment lines the column up with the other children of a vertical BoxLayout.
      setAlignmentX(LEFT_ALIGNMENT);
   }
}
