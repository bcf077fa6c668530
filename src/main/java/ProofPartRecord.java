/** Undo data for one change to a part of a proof. */
public interface ProofPartRecord {
  /**
   * Puts back the state saved when the record was made.
   */
  public void restore();
}
