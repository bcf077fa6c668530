import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

/** A proof or a step. ProofPart(width, symbol) puts a PDBorder with that symbol's button as
    child 0, listened to by this part, and lays out with PDBoxLayout: the button sits in the
    top left corner of the frame, and the other children are inset() narrower, to its right. */
public abstract class ProofPart extends PComponent implements ActionListener {
   public int width;

   public ProofPart(int width) {
      this.width = width;
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
   }

   public ProofPart(int width, char symbol) {
      this.width = width;
      PDBorder border = new PDBorder(0, symbol);
      add(border);
      // This part gets its own button's presses through actionPerformed.
      border.getButton().addActionListener(this);
      setLayout(new PDBoxLayout(this, BoxLayout.Y_AXIS));
      // left: the button column; right and bottom: room inside the frame
      setBorder(BorderFactory.createEmptyBorder(0, inset() - 3, 3, 3));
   }

   /** How much narrower the contents of a part with a button are than the part. */
   public static int inset() {
      // For example, a line height of 15 gives an inset of 24.
      return MathMetrics.defaultMetrics.getHeight() + 9;
   }

   /**
    * Does nothing here; parts with a button override it.
    */
   public void actionPerformed(ActionEvent e) {}

   /** True when a statement of stmnts uses a variable of dvs or is in slist. */
   public static boolean usedInList(Statement[] stmnts, VarSet dvs, Vector slist) {
      for (int i = 0; i < stmnts.length; i++) {
         Statement s = stmnts[i];
         // Null entries are skipped.
         if (s == null) continue;
         // Membership in slist uses equals, through Vector.contains.
         if (slist != null && slist.contains(s)) return true;
         if (dvs != null) {
            // Only the primary formula is checked for free variables of dvs.
            Formula f = s.getPrimary().theForm;
            for (Enumeration e = dvs.keys(); e.hasMoreElements();)
               if (f.hasFree((Variable) e.nextElement())) return true;
         }
      }
      return false;
   }

   /** The list with s1 and s2 replaced by simpler (once); a new array when something changed. */
   public static Statement[] mergeList(Statement[] list, Statement s1, Statement s2, Statement simpler) {
      Vector v = new Vector(list.length);
      boolean found = false;
      for (int i = 0; i < list.length; i++) {
         // Matched by identity; both s1 and s2 are dropped, and simpler takes the place of the
         // first one found.
         if (list[i] == s1 || list[i] == s2) {
            if (!found) v.addElement(simpler);
            found = true;
         } else v.addElement(list[i]);
      }
      // When nothing matched, the same array comes back, so callers can compare by identity.
      if (!found) return list;
      Statement[] result = new Statement[v.size()];
      v.copyInto(result);
      return result;
   }

   public abstract void updateVariant(Statement stmnt, boolean add);
   public abstract void updateContext(VarSet dvs, Statement[] slist, boolean add);
   public abstract void deleteContext(VarSet localset, Vector toDelete, Vector undoList);
   public abstract ProofStep firstUse(VarSet dvs, Vector slist);
   public abstract void merge(Statement s1, Statement s2, Statement simpler, Vector undoList);
   public abstract void addDefinedTo(VarSet dvs);
}
