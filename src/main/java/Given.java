/**
 * A statement pane for a given; createGiven fills it to the width supplied.
 */
public class Given extends StatementPane {

  public Given(Statement themeStatement) {
    super(themeStatement);
  }
  
  public static Given createGiven(Statement sl, int width) {
    Given given = new Given(sl);
    given.fillPane(width);
    return given;
  }
}
