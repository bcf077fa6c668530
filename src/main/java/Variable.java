import java.util.Vector;

/** A variable: an italic letter code (0x4000 | c) with an optional subscript index (0 for none).
    Two variables with the same letter and index are equal. */
public class Variable {
  public char letter;
  public int index;

  public Variable (char letter) {
    this(letter, 0);
    }

  public Variable (char letter, int index) {
    this.letter = letter;
    this.index = index;
    }

  public boolean equals (Object o) {
    return o instanceof Variable && ((Variable)o).letter == letter
      && ((Variable)o).index == index;
    }

  public int hashCode () {
    // Equal variables get equal codes, as equals requires.
    return letter * 1009 + index;
    }

  /** The letter code followed by the index in subscript digits. */
  public String toString () {
    StringBuffer s = new StringBuffer();
    s.append(letter);
    if (index > 0) {
      String digits = Integer.toString(index);
      for (int i=0; i<digits.length(); i++)
        s.append((char)(digits.charAt(i) - '0' + 0x2080));
      }
    return s.toString();
    }

  public String definitionHereText () {
    return "Definition of " + this + " goes here.";
    }

  /** Appends the variables as "x, y". */
  public static void appendVarList (Vector vars, StringBuffer b) {
    int n = vars.size();
    for (int i=0; i<n; i++) {
      if (i > 0) b.append(", ");
      // Written by toString, so subscripts appear.
      b.append(vars.elementAt(i).toString());
      }
    }
  }
