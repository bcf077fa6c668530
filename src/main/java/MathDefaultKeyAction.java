import java.awt.event.ActionEvent;

import javax.swing.text.TextAction;

/** MathDefaultKeyAction types the keys of a MathField
    that have no binding: ASCII letters become the italic
    letter codes, digits right after a letter or a
    subscript become subscript digits, and other printable
    characters are typed as they are.
 */
public class MathDefaultKeyAction extends TextAction {

  public MathDefaultKeyAction () {
    super("math-default-key");
    }

  public void actionPerformed (ActionEvent e) {
    MathField target = (MathField) getTextComponent(e);
    String s = e.getActionCommand();
    if (target == null || s == null || s.length() == 0) return;
    // A shortcut has just inserted its symbol for this key.
    if (!target.enableTyped) {
      // Skips the typed event of a key whose shortcut has just inserted a symbol, then typing
      // resumes.
      target.enableTyped = true;
      return;
      }
    char c = s.charAt(0);
    // Control characters and DEL are not typed.
    if (c < 0x20 || c == 0x7f) return;
    // Only ASCII letters get italic codes, e.g. 'x' (0x78) becomes 0x4078.
    if (c < 0x80 && Character.isLetter(c))
      c = (char)(0x4000 | c);
    else if (c >= '0' && c <= '9') {
      int p = target.getSelectionStart();
      // A space at the start of the field, so a first digit stays plain.
      char prev = p > 0 ? target.getText().charAt(p-1) : ' ';
      // After an italic code or a subscript digit, '2' becomes U+2082.
      if (prev > 0x4000 || prev >= '\u2080' && prev <= '\u2089')
        c = (char)(c-'0'+0x2080);
      }
    target.replaceSelection(String.valueOf(c));
    }

  }
