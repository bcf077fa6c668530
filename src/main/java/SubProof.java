import java.awt.event.ActionEvent;

/** A proof inside an inference, in its bordered box: child 0 the PDBorder with the ∴ button,
    child 1 the header, child 2 the steps. Its width is that of its steps, inset() less than
    the inference's. */
public class SubProof extends Proof {
   public SubProof(VarSet def, Statement[] prem, int gaps, String prefix, int ldepth, int width) {
      super(def, prem, gaps, prefix, ldepth, width);
   }

   /** A subproof with its header (supposeText) and an empty steps pane; the caller adds its one
       gap, so numGap starts at 1. width is that of the inference that holds it. */
   public static SubProof createSubProof(VarSet localset, Statement[] locals, String casePrefix,
         int lemmaDepth, int width, String supposeText) {
      // numGap starts at 1 for the gap the caller adds, and the width is narrowed by inset() to
      // fit inside the inference.
      SubProof sp = new SubProof(localset, locals, 1, casePrefix, lemmaDepth, width - inset());
      // The header goes in before makeSteps so that it is child 1 and the steps are child 2.
      sp.add(new TextPane(supposeText, sp.width));
      sp.makeSteps();
      return sp;
   }

   /** The ∴ button selects the inference that the subproof belongs to. */
   public void actionPerformed(ActionEvent e) {
      // Assumes the subproof's parent is the inference step itself.
      ProofFrame.getProofFrame(this).selectStep((ProofStep) getParent());
   }

   /** The frame overlaps the other children. */
   public boolean isOptimizedDrawingEnabled() {
      // If this returned true, Swing would paint children as if they never overlap.
      return false;
   }
}
