/** Undo data for a change to a proof's premises. */
public class ProofRecord implements ProofPartRecord {
  public Proof theProof;
  public Statement[] oldPremises;

  public ProofRecord(Proof proof, Statement[] old) {
    theProof = proof;
    oldPremises = old;
  }

  public void restore() {
    // Only the reference to the old premises array is put back.
    theProof.premises = oldPremises;
  }
}
