import java.awt.event.ActionEvent;

// make "Undo" menu command work: undo the last edit, then offer to redo it

public class DoUndo extends MenuAction {
    public DoUndo(ProofFrame target) {super(target); helpURL = "help/Undo.html";}

    public void doCommand(ActionEvent e) {
        ProofEdit edit = target.lastEdit;
        // Three states: an edit can be undone, it was undone and can be redone, or neither.
        if (target.undoStatus == ProofFrame.can) {
            target.clearSelection();
            PComponent result = edit.undoResult();
            // lastEdit is kept, so a second Undo command redoes it.
            target.undoStatus = ProofFrame.did;
            target.undoItem.setText("Redo " + edit.name);
            // The component undoResult returns is scrolled into view.
            result.scrollVisible(target.paper);
        }
        else if (target.undoStatus == ProofFrame.did)
            target.doEdit(edit);  // sets "Undo" again
        else
            useError();
    }

}
