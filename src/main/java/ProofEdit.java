/*
 * An abstract undoable edit on a ProofFrame. doResult performs the edit and undoResult reverses
 * it, and each returns the component to scroll into view. setUndo makes this edit the frame's last
 * edit and relabels the Undo menu item, for example "Undo Delete" when name is "Delete".
 * restoreList calls restore on each ProofPartRecord in a vector, in order.
 */
import java.util.Vector;

public abstract class ProofEdit {
   public ProofFrame target;
   public String name;  // For Undo

   public ProofEdit(ProofFrame t, String n) {
      target = t;
      name = n;
   }

   public void setUndo() {
      target.lastEdit = this;
      target.undoStatus = ProofFrame.can;
      target.undoItem.setText("Undo " + name);
      target.undoItem.setEnabled(true);
   }

   public abstract PComponent doResult();
   public abstract PComponent undoResult();

   public static void restoreList(Vector f) {
      int limit = f.size();
      for (int i = 0; i < limit; i++)
         ((ProofPartRecord) f.elementAt(i)).restore();
   }
}
