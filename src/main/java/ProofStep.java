import java.awt.Graphics;
import java.util.Vector;

import javax.swing.BorderFactory;

/** A step of a proof, selected by a click and drawn highlighted then. */
public abstract class ProofStep extends ProofPart {
   public boolean selected = false;

   /** An inference: a little room above and below its text. */
   public ProofStep(int width) {
      super(width);
      setBorder(BorderFactory.createEmptyBorder(3, 0, 3, 0));
      takeClicks();
   }

   public ProofStep(int width, char symbol) {
      super(width, symbol);
      takeClicks();
   }

   public void clicked() {
      ProofFrame.getProofFrame(this).selectStep(this);
   }

   public void paintComponent(Graphics g) {
      paintSelected(g, selected);
   }

   /** Adds the variables (to dvs, when not null) and statements (to slist) in force at this step:
       the premises and defined variables of the proofs around it and what the steps before it in
       each of them give (addNewContext), from the innermost proof out. */
   public void addContext(VarSet dvs, Vector slist) {
      ProofStep step = this;
      for (;;) {
         StepsPane steps = (StepsPane) step.getParent();
         // Only the steps before this one in its own list count; step must be a child of that
         // list.
         for (int i = 0; steps.getComponent(i) != step; i++)
            ((ProofStep) steps.getComponent(i)).addNewContext(dvs, slist);
         Proof p = steps.parentProof;
         addThisContext(p.defined, p.premises, dvs, slist);
         // The walk ends at the first proof that is not a SubProof.
         if (!(p instanceof SubProof)) return;
         // Continues from the step that holds this subproof, so the steps before that step come
         // next.
         step = (ProofStep) p.getParent();
      }
   }

   /** Adds defined to dvs (when both are not null) and the statements of stmnts not yet in slist. */
   public static void addThisContext(VarSet defined, Statement[] stmnts, VarSet dvs, Vector slist) {
      if (defined != null && dvs != null) dvs.addSet(defined);
      if (stmnts == null) return;
      for (int i = 0; i < stmnts.length; i++)
         if (stmnts[i] != null && !slist.contains(stmnts[i])) slist.addElement(stmnts[i]);
   }

   /** The open gaps that go with this step: 1 for a gap, those of its subproofs for an inference. */
   public int openGaps() {
      // Any step that is not a Gap must be an Inference.
      if (this instanceof Gap) return 1;
      Inference inf = (Inference) this;
      int n = 0;
      int last = inf.lastProof();
      // The subproofs are the components from firstProof to lastProof, both included.
      for (int i = inf.firstProof(); i <= last; i++)
         n += ((Proof) inf.getComponent(i)).numGap;
      return n;
   }

   public abstract void addNewContext(VarSet dvs, Vector slist);
}
