/*
 * Infers statements from used ones and shows them as a text pane, with any proofs placed before or
 * after that pane. Most context methods pass the call to each Proof between firstProof and
 * lastProof, then apply this step's own defined, used and inferred lists. merge records list
 * changes in an InferenceRecord for undo.
 */
import java.util.Vector;

public class Inference extends ProofStep {
  public VarSet defined;	// may be null
  public Statement[] used;	// may be null
  public Statement[] inferred;	// may be null

  public Inference(VarSet defined, Statement[] used, Statement[] inferred, int width) {
    super(width);
    this.defined = defined;
    this.used = used;
    this.inferred = inferred;
  }

  public static Inference createInference(VarSet defined, Statement[] used, Statement[] inferred, int width, String inferText) {
    Inference inf = new Inference(defined, used, inferred, width);
    if (inferText == null) inferText = Statement.sinceText(used, inferred);
    inf.add(new TextPane(inferText, width));
    return inf;
  }

  /**
   * The text pane from createInference sits at index 0 unless a proof was inserted in front of it.
   * Examples: [Proof, Text] gives first 0 and last 0; [Text, Proof] gives 1 and 1; [Text] alone
   * gives 1 and -1, so the loops run zero times.
   */
  public int firstProof() {
    return (getComponent(0) instanceof Proof) ? 0 : 1;
  }

  public int lastProof() {
    int p = getComponentCount() - 1;
    return (getComponent(p) instanceof Proof) ? p : p - 1;
  }

  public void updateVariant(Statement stmnt, boolean add) {
    int last = lastProof();
    for (int i = firstProof(); i <= last; i++) ((Proof) getComponent(i)).updateVariant(stmnt, add);
  }

  public void updateContext(VarSet dvs, Statement[] slist, boolean add) {
    int last = lastProof();
    for (int i = firstProof(); i <= last; i++) ((Proof) getComponent(i)).updateContext(dvs, slist, add);
  }

  public void deleteContext(VarSet localset, Vector toDelete, Vector undoList) {
    int end = lastProof();
    for (int i = firstProof(); i <= end; i++) ((Proof) getComponent(i)).deleteContext(localset, toDelete, undoList);
    // After the proofs have been processed, the statements this step infers are taken off
    // toDelete.
    if (toDelete != null && inferred != null) {
      for (int i = 0; i < inferred.length; i++) toDelete.removeElement(inferred[i]);
    }
  }

  public ProofStep firstUse(VarSet dvs, Vector slist) {
    int last = lastProof();
    // A use inside a proof is reported first; only then is this step checked for using or
    // inferring a listed statement.
    for (int i = firstProof(); i <= last; i++) {
      Proof pf = (Proof) getComponent(i);
      ProofStep ps = pf.firstUse(dvs, slist);
      if (ps != null) return ps;
    }
    if (used != null && slist != null) {
      for (int i = 0; i < used.length; i++)
      if (slist.contains(used[i])) return this;
    }
    if (inferred != null && usedInList(inferred, dvs, slist)) return this;
    return null;
  }

  public void merge(Statement stmnt1, Statement stmnt2, Statement simpler, Vector undoList) {
    int last = lastProof();
    for (int i = firstProof(); i <= last; i++)
    ((Proof) getComponent(i)).merge(stmnt1, stmnt2, simpler, undoList);
    Statement[] oldUsed = used;
    Statement[] oldInferred = inferred;
    // When inferred was the same array as used, it shares the merged used instead of being merged
    // again. A record is pushed only when either array reference changed.
    if (used != null) used = mergeList(used, stmnt1, stmnt2, simpler);
    if (inferred != null) {
      if (inferred == oldUsed) inferred = used;
      else inferred = mergeList(inferred, stmnt1, stmnt2, simpler);
    }
    if (used != oldUsed || inferred != oldInferred) undoList.addElement(new InferenceRecord(this, oldUsed, oldInferred));
  }


  public void addNewContext(VarSet dvs, Vector slist) {
  addThisContext(defined, inferred, dvs, slist);
  }

  public void addDefinedTo(VarSet dvs) {
    // Adds this step's own variables first, then those defined inside each proof.
    if (defined != null) dvs.addSet(defined);
    int end = lastProof();
    for (int i = firstProof(); i <= end; i++)
      ((Proof) getComponent(i)).addDefinedTo(dvs);
  }

}
