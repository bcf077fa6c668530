/** One variant line of a StatementPane (its text added by the StatementPane); the lines after
    the first are indented further. */
public class VariantPane extends GGPane {
   public int variant;

   public VariantPane(int variant, int width) {
      // The variant number matches this line's position among the StatementPane's children.
      this.variant = variant;
   }
}
