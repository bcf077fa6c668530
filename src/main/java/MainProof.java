/** The proof of the whole problem, with its steps made at once. */
public class MainProof extends Proof {
   public Statement conclusion;  // the problem's conclusion as entered, whatever the proof becomes

   public MainProof(VarSet def, Statement[] prem, int gaps) {
      super(def, prem, gaps);
      // The steps are built once Proof's constructor has run.
      makeSteps();
   }
}
