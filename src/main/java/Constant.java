import java.util.Vector;

/** A constant such as ∅ or a numeral, kind 21 (℘ too, as the function of an application). */
public class Constant extends Formula {
  public String text;

  public Constant (String text, int o) {
    super(21, o);
    this.text = text;
    }

  public void addContent (StringBuffer s) {
    s.append(text);
    }

  public boolean noNegSubFormMatch (Formula mask, Vector replacementVars, Vector boundSubs) {
    // The mask is taken to be a Constant; only the same text matches.
    return text.equals(((Constant) mask).text);
    }
  }
