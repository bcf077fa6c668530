import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;

// pass focus request to a component when a window opens

public class DialogFocuser extends WindowAdapter {
    public JComponent toFocus;

    public DialogFocuser(JComponent toFocus)
    {
        this.toFocus = toFocus;
    }

    /**
     * Focus is requested here rather than in the constructor, because the window is showing only
     * once it has opened.
     */
    public void windowOpened(WindowEvent e)
    {
        toFocus.requestFocus();
    }
}
