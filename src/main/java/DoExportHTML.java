import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// make "Export HTML with gifs" and "Export HTML with fonts" menu commands work:
// the proof as HTML in a window, to be copied from there

public class DoExportHTML extends MenuAction {
    public DoExportHTML(ProofFrame target) {super(target); helpURL = "help/Export.html";}

    public boolean useGifs;
    public JTextArea htmlText;  // text of the last export window

    public void doCommand(ActionEvent e) {
        // Any other command gives fonts; addText reads useGifs, so it must be set first.
        useGifs = e.getActionCommand().equals("Export HTML with gifs");
        StringBuffer b = new StringBuffer("<HTML>\n<BODY>\n");
        // the theorem is the first pane of the paper
        addText((TextPane)target.paper.getComponent(0), b);
        addProof(target.theProof, b);
        b.append("</BODY>\n</HTML>\n");
        // Each export opens a new window, and htmlText refers only to the latest one.
        htmlText = new JTextArea(b.toString());
        JFrame frame = new JFrame("HTML of " + target.getTitle());
        frame.getContentPane().add(new JScrollPane(htmlText));
        frame.setSize(600, 400);
        frame.setVisible(true);
    }

    public void addText(TextPane t, StringBuffer b) {
        b.append("<P>" + MathText.toHTML(t.theText, useGifs) + "</P>\n");
    }

    // a subproof's header, then its steps indented
    public void addProof(Proof p, StringBuffer b) {
        addTexts(p, b);
        b.append("<BLOCKQUOTE>\n");
        int n = p.steps.getComponentCount();
        // Each step's own children are scanned, so a subproof inside a step gets a nested
        // BLOCKQUOTE.
        for (int i = 0; i < n; i++) addTexts((Container)p.steps.getComponent(i), b);
        b.append("</BLOCKQUOTE>\n");
    }

    // the texts and subproofs of a part, in order: a gap gives its intro text (not its
    // details), an inference its subproofs and its text
    public void addTexts(Container c, StringBuffer b) {
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            // Components that are neither kind are skipped, which keeps gap details out of the
            // HTML.
            if (parts[i] instanceof TextPane) addText((TextPane)parts[i], b);
            else if (parts[i] instanceof Proof) addProof((Proof)parts[i], b);
        }
    }

}
