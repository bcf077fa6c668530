import java.util.Vector;

/** Removes givens, or variants of statements, from a gap. */
public class DeleteGivenEdit extends ProofEdit {
   public DetailsPane details;
   public Vector removeGivens;   // StatementPanes, or null
   public Vector removeVariants;   // DeleteVariantSpecs, or null
   public Vector oldVariants;   // the statements' variants before, one Vector per spec
   public GapRecord record;

   public DeleteGivenEdit(ProofFrame target, String name, DetailsPane details,
         Vector removeGivens, Vector removeVariants) {
      super(target, name);
      this.details = details;
      this.removeGivens = removeGivens;
      this.removeVariants = removeVariants;
      if (removeVariants != null) {
         oldVariants = new Vector();
         // Copied when the edit is built, so undo puts back exactly these variants.
         for (int i = 0; i < removeVariants.size(); i++)
            oldVariants.addElement(new Vector(((DeleteVariantSpec)
               removeVariants.elementAt(i)).thePane.theStatement));
      }
   }

   /** Gives stmnt the variants of list: the variants from the first that differs on are taken
       off the end one by one, then the new ones put on, each change shown in every pane. */
   public void setVariants(Statement stmnt, Vector list) {
      int k = 0;
      while (k < stmnt.size() && k < list.size() && stmnt.elementAt(k) == list.elementAt(k)) k++;
      while (stmnt.size() > k) {
         stmnt.removeElementAt(stmnt.size() - 1);
         // Reported after every single change, so each pane keeps up with the statement's size.
         target.theProof.updateVariant(stmnt, false);
      }
      for (int i = k; i < list.size(); i++) {
         stmnt.addElement(list.elementAt(i));
         target.theProof.updateVariant(stmnt, true);
      }
   }

   public PComponent doResult() {
      Gap gap = details.parentGap;
      if (removeGivens != null) {
         int n = removeGivens.size();
         Given[] old = new Given[n];
         int[] pos = new int[n];
         int d = 0;
         // Givens sit at children 1 to givenCount(), after the title at 0.
         int limit = gap.givenCount();
         for (int i = 1; i <= limit; i++)
            if (removeGivens.contains(details.getComponent(i))) {
               old[d] = (Given) details.getComponent(i);
               // The scan goes upward, so pos is ascending.
               pos[d++] = i;
            }
         // from the last, so the positions stay right for restoring in order
         for (int i = d - 1; i >= 0; i--)
            details.remove(pos[i]);
         // Keeps the removed givens and their positions, which undoResult uses to restore them.
         record = new GapRecord(gap, old, pos, null, null, null);
         details.revalidate();
         details.repaint();
      }
      if (removeVariants != null)
         for (int i = 0; i < removeVariants.size(); i++) {
            DeleteVariantSpec spec = (DeleteVariantSpec) removeVariants.elementAt(i);
            Vector old = (Vector) oldVariants.elementAt(i);
            Vector keep = new Vector();
            // j indexes both lists, so deleteVariant must cover every variant in old.
            for (int j = 0; j < old.size(); j++)
               if (!spec.deleteVariant[j]) keep.addElement(old.elementAt(j));
            setVariants(spec.thePane.theStatement, keep);
         }
      return gap;
   }

   public PComponent undoResult() {
      // Variants are restored first and then the givens: the reverse of doResult.
      if (removeVariants != null)
         for (int i = 0; i < removeVariants.size(); i++)
            setVariants(((DeleteVariantSpec) removeVariants.elementAt(i)).thePane.theStatement,
               (Vector) oldVariants.elementAt(i));
      if (record != null) record.restore();
      return details.parentGap;
   }
}
