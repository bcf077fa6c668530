/**
 * A statement pane for a goal; createGoal fills it to the width supplied.
 */
public class Goal extends StatementPane {

  public Goal(Statement themeStatement) {
    super(themeStatement);
  }
  
  public static Goal createGoal(Statement sl, int width) {
    Goal goal = new Goal(sl);
    goal.fillPane(width);
    return goal;
  }
}
