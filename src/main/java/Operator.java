/** Operator is an auxiliary class used to hold
    information about a formula operator occurring in a
    formula.
 */

public class Operator {

  public int opNum, bounding;

  public Operator (int opNum, int bounding) {
    this.opNum = opNum;
    this.bounding = bounding;
    }

  /**
   * The bounding value defaults to 0.
   */
  public Operator (int opNum) {
    this(opNum, 0);
    }

  }
