import java.util.Vector;

/** Removes one step; the steps after it lose the variables and statements that went with it. */
public class DeleteStepEdit extends ProofEdit {
   public StepsPane stepList;
   public int stepIndex;
   public ProofStep step;
   public VarSet varList;   // may be null
   public Vector checkStmnts;   // may be null
   public int gapChange;
   public Vector undoList;

   public DeleteStepEdit(ProofFrame target, String name, StepsPane stepList, int stepIndex,
         VarSet varList, Vector checkStmnts) {
      super(target, name);
      this.stepList = stepList;
      this.stepIndex = stepIndex;
      this.varList = varList;
      this.checkStmnts = checkStmnts;
      step = (ProofStep) stepList.getComponent(stepIndex);
      // Counted before removal; the same amount is taken off by doResult and put back by
      // undoResult.
      gapChange = step.openGaps();
   }

   public PComponent doResult() {
      // Removed before the context loop, so index stepIndex now holds the first later step.
      stepList.remove(stepIndex);
      undoList = new Vector();
      // one list for all later steps: a goal gap takes its goal off it
      Vector toDelete = (checkStmnts == null) ? null : (Vector) checkStmnts.clone();
      int limit = stepList.getComponentCount();
      // undoList collects the changes in order for restoreList to reverse.
      for (int i = stepIndex; i < limit; i++)
         ((ProofStep) stepList.getComponent(i)).deleteContext(varList, toDelete, undoList);
      stepList.parentProof.changeGapCount(-gapChange);
      stepList.revalidate();
      stepList.repaint();
      // Returns the step that moved into stepIndex, so this needs a step after the deleted one.
      return (PComponent) stepList.getComponent(stepIndex);
   }

   public PComponent undoResult() {
      // The later steps' context is restored before the step returns to its place.
      restoreList(undoList);
      stepList.add(step, stepIndex);
      stepList.parentProof.changeGapCount(gapChange);
      stepList.revalidate();
      stepList.repaint();
      return step;
   }
}
