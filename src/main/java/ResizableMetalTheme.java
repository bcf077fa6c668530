/*
 * Supplies a Metal theme whose text fonts are all built from one size passed to the constructor.
 * Controls, menus and window titles share a bold Dialog font, system text uses plain Dialog, user
 * text uses plain SansSerif, and sub-text uses a smaller plain Dialog. Each getter returns the
 * matching public field, so no fonts are created after construction.
 */
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/** The default Metal theme with all of its fonts at one size. */
public class ResizableMetalTheme extends DefaultMetalTheme {

  public FontUIResource controlFont, systemFont, userFont, smallFont;

  public ResizableMetalTheme (int fontSize) {
    controlFont = new FontUIResource("Dialog", FontUIResource.BOLD, fontSize);
    systemFont = new FontUIResource("Dialog", FontUIResource.PLAIN, fontSize);
    userFont = new FontUIResource("SansSerif", FontUIResource.PLAIN, fontSize);
    // The sub-text font is two points smaller, so a size of 14 gives 12 here.
    smallFont = new FontUIResource("Dialog", FontUIResource.PLAIN, fontSize - 2);
    }

  public String getName () { return "Resizable"; }
  public FontUIResource getControlTextFont () { return controlFont; }
  public FontUIResource getMenuTextFont () { return controlFont; }
  public FontUIResource getSystemTextFont () { return systemFont; }
  public FontUIResource getUserTextFont () { return userFont; }
  public FontUIResource getWindowTitleFont () { return controlFont; }
  public FontUIResource getSubTextFont () { return smallFont; }
  }
