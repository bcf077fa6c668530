// STAND-IN for the applet host: no browser or appletviewer runs here, so this small program does a
// browser's part for ProofDesigner and no more.  Parameters are given as name=value arguments, as
// an applet tag's params would be; showDocument only reports the address it was asked to show.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

public class AppletHost implements AppletStub, AppletContext {
   public Hashtable params = new Hashtable();
   public ProofDesigner applet;
   public URL base;

   public AppletHost(String[] args) throws Exception {
      for (int i = 0; i < args.length; i++) {
         int eq = args[i].indexOf('=');
         if (eq > 0) params.put(args[i].substring(0, eq).toLowerCase(), args[i].substring(eq + 1));
      }
      base = new File(".").getAbsoluteFile().toURI().toURL();
   }

   public static void main(String[] args) throws Exception {
      AppletHost host = new AppletHost(args);
      host.applet = new ProofDesigner();
      host.applet.setStub(host);
      host.applet.init();
      host.applet.start();
      JFrame frame = new JFrame("Proof Designer");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(host.applet);
      frame.setSize(300, 120);
      frame.setVisible(true);
   }

   // AppletStub
   public boolean isActive() { return true; }
   public URL getDocumentBase() { return base; }
   public URL getCodeBase() { return base; }
   public String getParameter(String name) { return (String) params.get(name.toLowerCase()); }
   public AppletContext getAppletContext() { return this; }
   public void appletResize(int width, int height) {}

   // AppletContext
   public AudioClip getAudioClip(URL url) { return null; }
   /**
    * getImage always gives null in this stub, whereas a browser's context returns an Image for the
    * URL.
    */
   public Image getImage(URL url) { return null; }
   public Applet getApplet(String name) { return null; }
   public Enumeration getApplets() { return new Vector().elements(); }
   public void showDocument(URL url) { showDocument(url, "_self"); }
   public void showDocument(URL url, String target) {
      System.out.println("showDocument: " + url);
   }
   public void showStatus(String status) {}
   public void setStream(String key, InputStream stream) {}
   public InputStream getStream(String key) { return null; }
   public Iterator getStreamKeys() { return new Vector().iterator(); }
}
