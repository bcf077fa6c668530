/** The proof of the whole problem, with its steps made at once. */
public class MainProof extends Proof {
   public MainProof(VarSet def, Statement[] prem, int gaps) {
      super(def, prem, gaps);
      makeSteps();
   }
}
