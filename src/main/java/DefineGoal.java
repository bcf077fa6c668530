/** The variable a define gap must define, on its line. */
public class DefineGoal extends GGPane {
   public Variable toDefine;

   public DefineGoal(Variable v, int width) {
      toDefine = v;
      // The name is placed at StatementPane.indent across the given width.
      addText(v.toString().toCharArray(), width, StatementPane.indent);
   }
}
