import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Keys typed into a MathField give the codes the parser reads. */
public class MathFieldTest {
   static {
      TestProofs.codes(""); // TestProofs sets up MathText
   }

   MathField f;

   /** A key's press and typed events as the focused field gets them (the field is not shown, so
       dispatchEvent would not reach it). */
   void key(int code, int mods, char c) {
      // The typed event must carry VK_UNDEFINED, which KeyEvent checks for KEY_TYPED; the press
      // carries no character, so the field receives each character once.
      f.processKeyEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, mods, code, KeyEvent.CHAR_UNDEFINED));
      f.processKeyEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, mods, KeyEvent.VK_UNDEFINED, c));
   }

   /** Alt+Shift+A gives only ∀; letters are italic, a digit after a letter is a subscript, after
       '=' a numeral; a palette click (the ∈ button's action) does not swallow the next key.  On
       the event thread, where the caret follows the insertions. */
   @Test public void typing() throws Exception {
      // invokeAndWait returns only after every key has been processed, so getText below sees all
      // of them.
      SwingUtilities.invokeAndWait(new Runnable() {
         public void run() {
            f = new MathField(null, 20);
            key(KeyEvent.VK_A, KeyEvent.ALT_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK, 'A');
            key(KeyEvent.VK_X, 0, 'x');
            key(KeyEvent.VK_1, 0, '1');
            key(KeyEvent.VK_SPACE, 0, ' ');
            MathText.mathMap.getAction(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.ALT_MASK))
               .actionPerformed(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, null));
            key(KeyEvent.VK_A, KeyEvent.SHIFT_DOWN_MASK, 'A');
            key(KeyEvent.VK_EQUALS, 0, '=');
            key(KeyEvent.VK_2, 0, '2');
         }
      });
      // codes here gives ∀, 0x4078, 0x2081, space, ∈, 0x4041, '=', '2'. The '2' keeps its ASCII
      // code because no '_' comes before it.
      assertEquals(TestProofs.codes("\u2200x_1 \u2208A=2"), f.getText());
   }
}
