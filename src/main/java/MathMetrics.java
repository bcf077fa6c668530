import java.awt.FontMetrics;
import java.awt.Toolkit;

/** MathMetrics measures math text as MathText.drawChar
    draws it: italic codes, subscripts, the superscript
    -1, the composition sign and the symbols.
 */
public class MathMetrics extends FontMetrics {

  public static Toolkit defaultKit = Toolkit.getDefaultToolkit();

  /**
   * Built by MathText.setUp once the fonts exist.
   */
  public static MathMetrics defaultMetrics;

  public FontMetrics plain, ital, small, big, symbol;

  public int ascent, descent;

  public MathMetrics (Toolkit tk) {
    // The plain font stands as this object's font; the measuring is done by the methods below.
    super(MathText.plainFont);
    plain = tk.getFontMetrics(MathText.plainFont);
    ital = tk.getFontMetrics(MathText.italFont);
    small = tk.getFontMetrics(MathText.smallFont);
    big = tk.getFontMetrics(MathText.bigFont);
    symbol = tk.getFontMetrics(MathText.symbolFont);
    // The superscript is raised by sup and subscripts are lowered by sub; the composition sign,
    // a degree sign lowered by compVert, stays above the baseline.
    ascent = Math.max(Math.max(plain.getAscent(), ital.getAscent()),
      Math.max(symbol.getAscent(), small.getAscent()+MathText.sup));
    descent = Math.max(Math.max(plain.getDescent(), ital.getDescent()),
      Math.max(symbol.getDescent(), small.getDescent()+MathText.sub));
    }

  public static FontMetrics getMathMetrics (Toolkit tk) {
    // tk is ignored; this gives null until MathText.setUp builds defaultMetrics.
    return defaultMetrics;
    }

  public int getAscent () { return ascent; }

  public int getDescent () { return descent; }

  public int getHeight () { return ascent+descent; }

  /**
   * The same cases, in the same order, as MathText.drawChar.
   */
  public int charWidth (char c) {
    // The superscript -1 is measured as the two small characters "-1".
    if (c == '\u207b')
      return small.stringWidth("-1");
    // Subscript digits are measured as small digits, e.g. U+2082 as '2'.
    if (c >= '\u2080' && c <= '\u2089')
      return small.charWidth((char)(c-0x2080+'0'));
    if (c > 0x4000)
      return ital.charWidth((char)(c&0x3fff)) + MathText.italCorrect;
    // Unless the symbol face is Lucida Sans, the composition sign is a big degree sign plus
    // compHor.
    if (c == '\u2218' &&
      !ProofDesigner.symbolFace.equals("Lucida Sans"))
      return big.charWidth('\u00b0') + MathText.compHor;
    if (c > 0x7f) return symbol.charWidth(c);
    return plain.charWidth(c);
    }

  public int charsWidth (char[] data, int off, int len) {
    int w = 0;
    for (int i=off; i<off+len; i++) w += charWidth(data[i]);
    return w;
    }

  public int stringWidth (String s) {
    return charsWidth(s.toCharArray(), 0, s.length());
    }

  }
