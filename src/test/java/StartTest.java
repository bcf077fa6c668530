import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.After;
import org.junit.Test;

/** The start through the host stand-in, and a command error's help page. */
public class StartTest {
   /** The sizes the other tests use. */
   @After public void restore() {
      // startThroughHost leaves font size 14 in force. These values and a new MathText.setUp give
      // later tests in the same run what TestProofs set up.
      ProofDesigner.fontSize = 12;
      ProofDesigner.symbolFace = "Serif";
      MathText.setUp();
   }

   /** The host gives the applet its stub and parameters and starts it, as a browser does. */
   @Test public void startThroughHost() throws Exception {
      AppletHost host = new AppletHost(new String[] {"symbolface=Serif", "fontsize=14"});
      host.applet = new ProofDesigner();
      // The stub must be in place before init, which reads fontsize and symbolface through
      // getParameter.
      host.applet.setStub(host);
      host.applet.init();
      host.applet.start();
      JButton b = (JButton) host.applet.getContentPane().getComponent(0);
      assertEquals("Write a Proof", b.getText());
      assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof ResizableMetalTheme);
      assertEquals(14, b.getFont().getSize());
      assertSame(host, ProofDesigner.myContext);
   }

   /** "Incorrect use of command." with Help asks the context for the command's page. */
   @Test public void helpOfUseError() throws Exception {
      AppletHost host = new AppletHost(new String[0]);
      // No applet is started here, so the context and document base are set by hand, and help
      // pages resolve against the host's base.
      ProofDesigner.myContext = host;
      ProofDesigner.myDocBase = host.base;
      ProofFrame pf = TestProofs.prove("P", "Q");
      final String[] msg = new String[1];
      Thread t = TestProofs.answer("Help", new TestProofs.DialogAnswer() {
         public void run(JDialog d) {
            Object m = ((JOptionPane) d.getContentPane().getComponent(0)).getMessage();
            msg[0] = new String(((TextPane) m).theText);
         }
      });
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintStream old = System.out;
      // The host reports showDocument on System.out, so output is captured here and restored in
      // finally, even when the menu call throws.
      System.setOut(new PrintStream(out, true));
      try {
         TestProofs.menu(pf, "Delete");
         t.join();
      } finally {
         System.setOut(old);
      }
      assertEquals("Incorrect use of command.", msg[0]);
      // The help page is resolved relative to the base, with the command's label as the file name.
      assertEquals("showDocument: " + new URL(host.base, "help/Delete.html"), out.toString().trim());
   }
}
