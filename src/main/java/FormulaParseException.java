/** Thrown by the formula parser; the message is shown to the user. */
public class FormulaParseException extends Exception {
  /**
   * The message is shown to the user as it is.
   */
  public FormulaParseException (String message) {
    super(message);
    }
  }
