import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/** The one shared way for tests to build a small proof through the entry dialog, to run menu
    commands as the menus do, to select panes, and to answer the modal dialogs a command opens. */
public class TestProofs {
   static {
      // These values are set before MathText.setUp. StartTest.restore puts back the same three.
      ProofDesigner.fontSize = 12;
      ProofDesigner.symbolFace = "Serif";
      MathText.setUp();
   }

   /** ASCII letters become the italic codes that the parser reads; digits after '_' subscripts. */
   public static String codes(String s) {
      StringBuffer b = new StringBuffer();
      boolean sub = false;
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         // The '_' itself is dropped, and sub stays on through a run of digits: "x_12" gives
         // 0x4078, 0x2081, 0x2082.
         if (c == '_') sub = true;
         else if (sub && Character.isDigit(c)) b.append((char) (c - '0' + 0x2080));
         else {
            sub = false;
            // Only ASCII letters are marked: 'x' (0x78) becomes 0x4078, while symbols such as ∀
            // pass through unchanged.
            b.append(Character.isLetter(c) && c < 0x80 ? (char) (0x4000 | c) : c);
         }
      }
      return b.toString();
   }

   /** Plain text again: italic codes and subscripts back to ASCII. */
   public static String plain(char[] t) {
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < t.length; i++)
         if (t[i] > 0x4000) b.append((char) (t[i] & 0x3fff));
         else if (t[i] >= 0x2080 && t[i] <= 0x2089) b.append("_" + (char) (t[i] - 0x2080 + '0'));
         else b.append(t[i]);
      return b.toString();
   }

   public static String plain(Statement s) {
      return plain(s.getPrimary().theText);
   }

   public static Formula parse(String s) {
      return Formula.parseWithMessage(codes(s), 2);
   }

   /** Enters hypotheses (separated by commas) and a conclusion in the entry dialog and presses
       OK; returns the proof window that opens. */
   public static ProofFrame prove(String hyps, String concl) {
      EntryDlg d = new EntryDlg(new ProofDesigner());
      d.hypField.setText(codes(hyps));
      d.conclField.setText(codes(concl));
      // The OK button is given as the source, as a click on it would give.
      d.actionPerformed(new ActionEvent(d.OK, ActionEvent.ACTION_PERFORMED, "OK"));
      return d.theFrame;
   }

   /** Runs the menu item with that label as a click would. */
   public static void menu(ProofFrame pf, String label) {
      // A label that is not in the menu bar makes find return null, and then this line throws a
      // NullPointerException.
      JMenuItem item = find(pf.getJMenuBar(), label);
      ActionListener[] listeners = item.getActionListeners();
      for (int i = 0; i < listeners.length; i++)
         listeners[i].actionPerformed(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
   }

   static JMenuItem find(Container c, String label) {
      // A JMenu keeps its items in its popup, where getComponents would not reach them.
      Component[] cs = (c instanceof JMenu) ? ((JMenu) c).getMenuComponents() : c.getComponents();
      for (int i = 0; i < cs.length; i++) {
         if (cs[i] instanceof JMenuItem && label.equals(((JMenuItem) cs[i]).getText()))
            return (JMenuItem) cs[i];
         if (cs[i] instanceof Container) {
            JMenuItem m = find((Container) cs[i], label);
            if (m != null) return m;
         }
      }
      return null;
   }

   /** Runs the menu item while the dialog it opens is answered (answer, then the button). */
   public static void menu(ProofFrame pf, String label, String button, DialogAnswer answer)
         throws InterruptedException {
      // The answering thread starts first, because a modal dialog blocks menu until the dialog
      // closes.
      Thread t = answer(button, answer);
      menu(pf, label);
      // The answerer gives up after 200 polls of 50 ms, about 10 s, so this join returns even when
      // no dialog opens.
      t.join(20000);
   }

   /** An answer that types text into a OneFormulaDialog's field. */
   public static DialogAnswer enter(final String text) {
      return new DialogAnswer() {
         public void run(JDialog d) {
            ((OneFormulaDialog) d).entryField.setText(codes(text));
         }
      };
   }

   /** The only gap of the main proof's steps at index i. */
   public static Gap gap(ProofFrame pf, int i) {
      return (Gap) pf.theProof.steps.getComponent(i);
   }

   /** Given n (from 1) of the gap, variant 0, selected as a click would (toggling). */
   public static void given(ProofFrame pf, Gap g, int n) {
      // Component 0 of the Given is its variant-0 pane; a second call deselects it.
      pf.toggleGGSelected((GGPane) ((Container) g.details.getComponent(n)).getComponent(0));
   }

   public static void goal(ProofFrame pf, Gap g) {
      pf.toggleGGSelected((GGPane) g.getGoal().getComponent(0));
   }

   /** Answers the next dialog that shows, from another thread: answer.run(dialog) sets its fields,
       then the button with that label is clicked.  Returns the thread, to join. */
   public static Thread answer(final String button, final DialogAnswer answer) {
      Thread t = new Thread() {
         public void run() {
            for (int tries = 0; tries < 200; tries++) {
               Window[] ws = Window.getWindows();
               for (int i = 0; i < ws.length; i++)
                  if (ws[i] instanceof JDialog && ws[i].isShowing()) {
                     try { Thread.sleep(100); } catch (InterruptedException e) {}
                     if (answer != null) answer.run((JDialog) ws[i]);
                     final AbstractButton b = button(ws[i], button);
                     // The click runs on the event thread, where the modal dialog's event loop
                     // handles it.
                     javax.swing.SwingUtilities.invokeLater(new Runnable() {
                        public void run() { b.doClick(); }
                     });
                     return;
                  }
               try { Thread.sleep(50); } catch (InterruptedException e) {}
            }
         }
      };
      t.start();
      return t;
   }

   public interface DialogAnswer {
      void run(JDialog d);
   }

   static AbstractButton button(Container c, String label) {
      Component[] cs = c.getComponents();
      for (int i = 0; i < cs.length; i++) {
         if (cs[i] instanceof AbstractButton && label.equals(((AbstractButton) cs[i]).getText()))
            return (AbstractButton) cs[i];
         if (cs[i] instanceof Container) {
            AbstractButton b = button((Container) cs[i], label);
            if (b != null) return b;
         }
      }
      return null;
   }
}
