import javax.swing.JMenuItem;

/** An item of the Substitute menu: puts to for from, using the equation s. */
public class SubstituteMenuItem extends JMenuItem {
   public Statement theStatement;
   public Formula from, to;

   public SubstituteMenuItem(String label, Statement s, Formula from, Formula to) {
      super(label);
      // The statement and both formulas are kept for the handler of this item.
      theStatement = s;
      this.from = from;
      this.to = to;
   }
}
