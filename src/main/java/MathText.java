/*
 * Builds the shared fonts, pixel offsets, math keymap and symbol palette once in setUp, then draws
 * and exports math text one char at a time. Both drawChar and toHTML read the same char encoding:
 * subscript digits, the superscript -1 char, and values above 0x4000 as italic letters with the
 * base char in the low 14 bits. drawText and drawString chain drawChar, feeding each returned x
 * into the next call. setUp must run before anything reads the fonts, maxColumns or mathMap.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.Segment;

/** MathText consists of static methods for handling
    mathematical text, including a hand-rolled rendering system.
 */
public class MathText {

  public static Font
    plainFont, italFont, smallFont,
    bigFont, boldFont, symbolFont;

  /**
   * Offsets set by setUp, all scaled from ProofDesigner.fontSize with integer division; a size of
   * 12 gives sup and italCorrect 3, sub and compHor 2, compVert 4.
   */
  public static int sup, sub, italCorrect, compVert, compHor, maxColumns;

  public static Keymap mathMap;

  public static JPanel mathPalette, buttonGrid;

  /**
   * One-char scratch array reused by every drawChar call, so its content only holds until the next
   * call.
   */
  private static char[] buffer = new char[1];

  public static void setUp() {
    plainFont =
      new Font("Serif", Font.PLAIN, ProofDesigner.fontSize);
    italFont =
      new Font("Serif", Font.ITALIC, ProofDesigner.fontSize);
    smallFont =
      new Font("Serif", Font.PLAIN, ProofDesigner.fontSize*5/6);
    bigFont =
      new Font("Serif", Font.PLAIN, ProofDesigner.fontSize*7/6);
    boldFont =
      new Font("Serif", Font.BOLD, ProofDesigner.fontSize);
    symbolFont =
      new Font(ProofDesigner.symbolFace, Font.PLAIN,
               ProofDesigner.fontSize);
    sup = ProofDesigner.fontSize/4;
    sub = ProofDesigner.fontSize/6;
    italCorrect = sup;
    compVert = ProofDesigner.fontSize/3;
    compHor = sub;
    Toolkit tk = MathMetrics.defaultKit;
    MathMetrics.defaultMetrics = new MathMetrics(tk);
    // How many widths of 'm' fit across the screen less 20 pixels; a 1280-pixel screen with a
    // 12-pixel 'm' gives 1260/12 = 105. MathTextComponent caps its columns with this.
    maxColumns =
      (tk.getScreenSize().width-20)/
      tk.getFontMetrics(plainFont).charWidth('m');
    mathPalette = new JPanel();
    mathPalette.setBorder
      (BorderFactory.createEmptyBorder(0,10,0,10));
    buttonGrid = new JPanel();
    mathPalette.add(new TextPane
      ("Click here to enter these symbols:",200));
    mathPalette.add(buttonGrid);
    buttonGrid.setLayout(new GridLayout(2,11));
    // The math keymap inherits the default bindings, so ordinary editing keys keep working under
    // the symbol shortcuts added below.
    mathMap =
      JTextComponent.addKeymap
        ("MathFieldUI", JTextComponent.getKeymap("default"));
    mathMap.setDefaultAction(new MathDefaultKeyAction());
    // The 22 buttons added below fill the 2 by 11 grid in call order; the two plain addButton
    // calls get a palette button but no shortcut.
    int alt = KeyEvent.ALT_MASK;
    int both = alt | KeyEvent.SHIFT_MASK;
    addSymbol(KeyEvent.VK_A, both, '\u2200');
    addSymbol(KeyEvent.VK_E, both, '\u2203');
    addSymbol(KeyEvent.VK_A, alt, '\u2227');
    addSymbol(KeyEvent.VK_O, alt, '\u2228');
    addSymbol(KeyEvent.VK_C, alt, '\u2192');
    addSymbol(KeyEvent.VK_B, alt, '\u2194');
    addSymbol(KeyEvent.VK_F, alt, '\u00ac');
    addSymbol(KeyEvent.VK_D, alt, '\u0394');
    addButton('\\');
    addSymbol(KeyEvent.VK_P, alt, '\u00d7');
    addSymbol(KeyEvent.VK_C, both, '\u2218');
    addButton('=');
    addSymbol(KeyEvent.VK_EQUALS, alt, '\u2260');
    addSymbol(KeyEvent.VK_M, alt, '\u2208');
    addSymbol(KeyEvent.VK_M, both, '\u2209');
    addSymbol(KeyEvent.VK_S, alt, '\u2286');
    addSymbol(KeyEvent.VK_S, both, '\u2288');
    addSymbol(KeyEvent.VK_I, both, '\u2229');
    addSymbol(KeyEvent.VK_U, both, '\u222a');
    addSymbol(KeyEvent.VK_P, both, '\u2118');
    addSymbol(KeyEvent.VK_0, alt, '\u2205');
    addSymbol(KeyEvent.VK_1, alt, '\u207b');
    }

  public static void addSymbol
      (int keyCode, int modifiers, char c) {
    // The same action serves the button and the keystroke, so clicking and typing insert the same
    // char.
    mathMap.addActionForKeyStroke
      (KeyStroke.getKeyStroke(keyCode, modifiers),
       addButton(c));
    }

  /**
   * Appends to buttonGrid, so setUp must have created the grid first; the returned action is what
   * addSymbol binds to a keystroke.
   */
  public static Action addButton (char c) {
    JButton button = new IconButton(new MathIcon(c));
    buttonGrid.add(button);
    Action a = new MathTypeAction(c);
    button.addActionListener(a);
    button.setPreferredSize(new Dimension(30,30));
    return a;
    }

  /**
   * Draws one char on baseline y and returns the x where the next char starts; each branch sets
   * its own font on g, so the caller's font is not kept.
   */
  public static int drawChar
      (char c, int x, int y, Graphics g) {
    if (c == '\u207b') { // superscript -1
      g.setFont(smallFont);
      g.drawString("-1", x, y-sup);
      return x + g.getFontMetrics().stringWidth("-1");
      }
    if (c >= '\u2080' && c <= '\u2089') { // subscript
      g.setFont(smallFont);
      buffer[0] = (char)(c-0x2080+'0');
      g.drawChars(buffer, 0, 1, x, y+sub);
      return x + g.getFontMetrics().charWidth(buffer[0]);
      }
    if (c > 0x4000) { // italic
      g.setFont(italFont);
      // Drops the italic flag: 0x4061 & 0x3fff is 0x61, 'a'; italCorrect is added to the width so
      // the slanted glyph keeps clear of the next one.
      buffer[0] = (char)(c&0x3fff);
      g.drawChars(buffer, 0, 1, x, y);
      return x + g.getFontMetrics().charWidth(buffer[0])
        + italCorrect;
      }
    if (c == '\u2218' &&
      !ProofDesigner.symbolFace.equals("Lucida Sans")) {
        // composition is drawn as an enlarged, lowered degree sign
      g.setFont(bigFont);
      g.drawString("\u00b0", x+compHor, y+compVert);
      return x + g.getFontMetrics().charWidth('\u00b0')
        + compHor;
      }
    if (c > 0x7f) g.setFont(symbolFont);
    else g.setFont(plainFont);
    buffer[0] = c;
    g.drawChars(buffer, 0, 1, x, y);
    return x + g.getFontMetrics().charWidth(c);
    }

  public static int drawText
      (Segment t, int x, int y, Graphics g) {
    char[] c = t.array;
    int e = t.offset+t.count;
    for (int i=t.offset;i<e;i++) x = drawChar(c[i],x,y,g);
    return x;
    }

  public static int drawString
      (String s, int x, int y, Graphics g) {
    int l = s.length();
    for (int i=0; i<l; i++) x = drawChar(s.charAt(i),x,y,g);
    return x;
    }

  /**
   * Must stay in ascending order for the binary search in toHTML; gifNames is parallel, one image
   * name per entry at the same index.
   */
  public static final char[] symbols = {
    '\u00ac', '\u00b0',
    '\u00d7', '\u0394', '\u2118',
    '\u2190', '\u2192', '\u2194',
    '\u2200', '\u2203', '\u2205',
    '\u2208', '\u2209', '\u2227',
    '\u2228', '\u2229', '\u222a',
    '\u2286', '\u2288'
    };

  public static final String[] gifNames = {
    "not", "comp", "prod", "symdif",  "power",
    "impby", "imp", "iff", "all", "exist", "null",
    "elem", "nelem", "and", "or", "int", "union",
    "subset", "nsubset"
    };

  public static String
        toHTML (char[] cbuff, boolean useGifs) {
    StringBuffer s = new StringBuffer();
    for (int i=0;i<cbuff.length;i++) {
      char c = cbuff[i];
      if (c == '\u207b')
        s.append("<SUP>-1</SUP>");
      else if (c >= '\u2080' && c <= '\u2089')
        s.append("<SUB>"+
          (char)(c-0x2080+'0')+"</SUB>");
      else if (c > 0x4000) // italic
        s.append("<I>"+(char)(c&0x3fff)+"</I>");
      else if (c > 0x7f) {
        if (c == '\u2218') c = '\u00b0';
        if (useGifs) {
          int low = 0, high = symbols.length-1;
          int mid;
          do {
            mid = (low+high)/2;
            if (c > symbols[mid]) low = mid+1;
            else high = mid;
            } while (low < high);
          // The search lands on some index even for chars not in the table, so equality decides
          // between an image and the numeric entity fallback.
          if (c == symbols[low]) {
            s.append
              ("<IMG src=\"http://www.proofs.example/" +
               "pd/help/"+gifNames[low]+".gif\" " +
               "alt=\"&#"+(int)c+";\">");
            continue;
            }
          }
        s.append("&#"+(int)c+";");
        }
      else if (c == '<' || c == '&') s.append("&#"+(int)c+";");
      else s.append(c);
      }
    return s.toString();
    }

  }
