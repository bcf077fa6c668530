/** An operator used for grouping; kind identifies the grouping. */
public class GroupingOperator extends Operator {
  public char kind;
  
  public GroupingOperator(char kind) {
    // Passes the fixed value 30 to Operator for every grouping operator.
    super(30);
    this.kind = kind;
  }

}
