/** The variants of one statement pane that are to be deleted. */
public class DeleteVariantSpec {
   public StatementPane thePane;
   public boolean[] deleteVariant;

   public DeleteVariantSpec(StatementPane pane, int variant) {
      thePane = pane;
      // One flag per variant; only the given one is set, so variant must be below the statement's
      // size.
      deleteVariant = new boolean[pane.theStatement.size()];
      deleteVariant[variant] = true;
   }
}
