/** Where a sub-formula stands in its parent: arguments subLoc..subEnd (subEnd 0 meaning one). */
public class SubFormSpec {
  public Formula subForm;
  public Formula parentForm;
  /**
   * An argument index within parentForm; a UnaryFormula's one argument is 0.
   */
  public int subLoc;
  public int subEnd;
  }
