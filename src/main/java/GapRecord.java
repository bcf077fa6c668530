/** Undo data for changes made to a Gap's givens, goal and defined variables. */

public class GapRecord implements ProofPartRecord {
  public Gap theGap;
  public Given[] oldGivens;	// may be null
  public int[] oldPositions;	// may be null
  public Given newGiven;	// may be null
  public Goal oldGoal;	// may be null
  public VarSet oldDefined;	// may be null

  public GapRecord(Gap gp, Given[] gvns, int[] pos, Given ng, Goal og, VarSet old) {
    theGap = gp;
    oldGivens = gvns;
    oldPositions = pos;
    newGiven = ng;
    oldGoal = og;
    oldDefined = old;
  }

  /**
   * Reverses the order of the change: the new given is removed before old ones are reinserted at
   * their ascending positions.
   */
  public void restore() {
    boolean mod = false;
    DetailsPane dp = theGap.details;
    if (newGiven != null) {
	dp.remove(newGiven);
	mod = true;
    }
    if (oldGivens != null) {
	for (int i = 0; i < oldGivens.length; i++)
	    dp.add(oldGivens[i], oldPositions[i]);
	mod = true;
    }
    if (oldGoal != null) {
	dp.remove(dp.getComponentCount() - 1);
	dp.add(oldGoal);
	mod = true;
    }
    if (oldDefined != null) {
	// Removed variables are added back; the defined set is not displayed.
	theGap.defined.addSet(oldDefined);
	// no screen repainting needed
    }
    if (mod) {
	dp.revalidate();
	dp.repaint();
    }
  }
}
