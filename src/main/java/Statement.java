import java.util.Vector;

/** A statement of the proof: a list of equivalent FormWithText variants, variant 0 the principal
    one.  Panes and steps share a statement and compare it by identity. */
public class Statement extends Vector {

  public Statement (FormWithText f) {
    addElement(f);
    }

  public Statement (Formula f) {
    this(new FormWithText(f));
    }

  public FormWithText getFormWithText (int variant) {
    return (FormWithText) elementAt(variant);
    }

  public FormWithText getPrimary () {
    return getFormWithText(0);
    }

  public Statement negate () {
    // Clone first, because negate may return or change parts of the form it is called on
    // (UnaryFormula.negate returns its own argument), and this statement must keep its form.
    return new Statement(((Formula) getPrimary().theForm.clone()).negate());
    }

  /** Appends the principal texts as "P, Q". */
  public static void appendStmntList (Statement[] list, StringBuffer b) {
    for (int i=0; i<list.length; i++) {
      if (i > 0) b.append(", ");
      b.append(list[i].getPrimary().theText);
      }
    }

  public static String proofHereText (Statement goal) {
    if (goal == null) return "Proof of contradiction goes here.";
    // theText is a char array, so it goes through new String; "+" on the array itself would add
    // the array's identity string.
    return "Proof of " + new String(goal.getPrimary().theText) + " goes here.";
    }

  public static String supposeText (Statement[] locals) {
    if (locals == null || locals.length == 0) return "";
    StringBuffer b = new StringBuffer("Suppose ");
    appendStmntList(locals, b);
    b.append('.');
    return b.toString();
    }

  /** A list of the one statement, or null when there is none. */
  public static Statement[] stmntList (Statement s) {
    if (s == null) return null;
    return new Statement[] {s};
    }

  public static String sinceText (Statement[] used, Statement[] inferred) {
    StringBuffer b = new StringBuffer();
    if (used != null && used.length > 0) {
      b.append("Since ");
      appendStmntList(used, b);
      b.append(", ");
      }
    // A null inferred list means the step ends in a contradiction.
    if (inferred == null) b.append("we have reached a contradiction.");
    else {
      b.append("it follows that ");
      appendStmntList(inferred, b);
      b.append('.');
      }
    // Without used statements the text starts "it follows" or "we have", so the first letter is
    // raised: "It follows that Q."
    if (Character.isLowerCase(b.charAt(0)))
      b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
    return b.toString();
    }
  }
