/** The letter and priority of an operator kind in Formula.symbols; a higher priority binds tighter. */
public class OpSymbol {
  public char letter;
  /**
   * Operators are compared by this value; a higher priority binds tighter.
   */
  public int priority;

  public OpSymbol (char letter, int priority) {
    this.letter = letter;
    this.priority = priority;
    }
  }
