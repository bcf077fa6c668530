import java.awt.event.ActionEvent;

// make "Revise Problem. . ." menu command work: the entry dialog with this problem; the revised
// problem opens in a new proof window in place of this one

public class DoRevise extends MenuAction {
    public DoRevise(ProofFrame target) {super(target); helpURL = "help/Revise.html";}

    public void doCommand(ActionEvent e) {
        MainProof main = target.theProof;
        StringBuffer b = new StringBuffer();
        // The premises become comma-separated text, which EntryDlg.splitList cuts apart again.
        Statement.appendStmntList(main.premises, b);
        EntryDlg dialog = new EntryDlg(target.owner);
        dialog.hypField.setText(b.toString());
        dialog.conclField.setText(new String(main.conclusion.getPrimary().theText));
        dialog.doDialog();
        // theFrame is set only when OK gives a problem that parses.
        if (dialog.theFrame == null) return;  // cancelled
        dialog.theFrame.setLocation(target.getLocation());
        // This window closes only once the new one exists, so cancelling keeps it.
        target.dispose();
    }

}
