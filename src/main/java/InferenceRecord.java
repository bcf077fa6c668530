/** Undo data for an Inference's used and inferred lists. */

public class InferenceRecord implements ProofPartRecord {
  public Inference theInf;
  public Statement[] oldUsed;
  public Statement[] oldInferred;

  public InferenceRecord(Inference inf, Statement[] used, Statement[] inferred) {
    theInf = inf;
    oldUsed = used;
    oldInferred = inferred;
  }

  /**
   * Puts back the previous arrays whole; any merge applied after this record was made is dropped.
   */
  public void restore() {
    theInf.used = oldUsed;
    theInf.inferred = oldInferred;
  }
}
