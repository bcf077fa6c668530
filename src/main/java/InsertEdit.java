/** Puts new steps in at a step of a proof (in place of it when inGoal).  gapChange is the number
    of gaps in the new steps, less one when the gap is replaced (inGoal). */
public class InsertEdit extends ProofEdit {
   public ProofStep gap;
   public ProofStep[] steps;
   public boolean inGoal;
   public int gapChange;
   public Statement[] newStmnts;   // may be null
   public VarSet newVars;   // may be null
   public ProofStep toShow;
   public StepsPane stepList;
   public Proof proof;
   public int pos;

   /** gap is the step the new steps go before; DoInsert and DoRejustify pass other steps too. */
   public InsertEdit(ProofFrame target, String name, ProofStep gap, ProofStep[] steps, boolean inGoal,
         int gapChange, Statement[] newStmnts, VarSet newVars, ProofStep toShow) {
      super(target, name);
      this.gap = gap;
      this.steps = steps;
      this.inGoal = inGoal;
      this.gapChange = gapChange;
      this.newStmnts = newStmnts;
      this.newVars = newVars;
      this.toShow = toShow;
      // pos is found by scanning stepList for gap, so gap must be a child of it, or getComponent
      // throws.
      stepList = (StepsPane) gap.getParent();
      proof = stepList.parentProof;
      while (stepList.getComponent(pos) != gap) pos++;
   }

   /** The steps after the new ones (the gap too, when it stays) get the new context. */
   public void changeContext(boolean add) {
      // Nothing to update when the edit adds no statements and no variables.
      if (newStmnts == null && newVars == null) return;
      int limit = stepList.getComponentCount();
      // Starts after the new steps; when inGoal the gap has been removed, so only the later steps
      // are reached.
      for (int i = pos + steps.length; i < limit; i++)
         ((ProofStep) stepList.getComponent(i)).updateContext(newVars, newStmnts, add);
   }

   public PComponent doResult() {
      // The gap leaves first, so the new steps take its index.
      if (inGoal) stepList.remove(pos);
      for (int i = 0; i < steps.length; i++)
         stepList.add(steps[i], pos + i);
      changeContext(true);
      proof.changeGapCount(gapChange);
      stepList.revalidate();
      stepList.repaint();
      return toShow;
   }

   public PComponent undoResult() {
      // Runs while the new steps are still in place, so it reaches the same steps that doResult
      // updated.
      changeContext(false);
      for (int i = 0; i < steps.length; i++)
         stepList.remove(pos);
      // The replaced gap goes back at its old index.
      if (inGoal) stepList.add(gap, pos);
      proof.changeGapCount(-gapChange);
      stepList.revalidate();
      stepList.repaint();
      return gap;
   }
}
