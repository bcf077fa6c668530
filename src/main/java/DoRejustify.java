import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

// make "Rejustify" menu command work: the selected inference becomes a gap again

public class DoRejustify extends MenuAction {
    public DoRejustify(ProofFrame target) {super(target); helpURL = "help/Rejustify.html";}

    public void doCommand(ActionEvent e) {
        if (!(target.selectedStep instanceof Inference)) {
            useError();
            return;
        }
        Inference inf = (Inference)target.selectedStep;
        int width = Proof.getProof(inf).width;
        VarSet defined = new VarSet();
        Vector givens = new Vector();
        inf.addContext(defined, givens);
        // a define gap per variable it introduced, each defining the ones before it; then one goal
        // gap per statement inferred, each given the ones before it; a contradiction goal when
        // nothing was inferred
        Statement[] inferred = inf.inferred;
        // A null defined means the inference introduced no variables.
        int nd = (inf.defined == null) ? 0 : inf.defined.size();
        // A null inferred still gives one gap, the contradiction goal, so n is at least 1 and
        // steps[0] always exists.
        int n = (inferred == null) ? 1 : inferred.length;
        ProofStep[] steps = new ProofStep[nd + n];
        Enumeration vars = (nd == 0) ? null : inf.defined.keys();
        for (int i = 0; i < nd; i++) {
            Variable v = (Variable)vars.nextElement();
            // Each gap gets its own clones, so what later steps add does not reach it.
            steps[i] = Gap.createDefineGap((VarSet)defined.clone(), (Vector)givens.clone(), v, width);
            defined.add(v);
        }
        for (int i = 0; i < n; i++) {
            Statement goal = (inferred == null) ? null : inferred[i];
            steps[nd + i] = Gap.createGoalGap((VarSet)defined.clone(), (Vector)givens.clone(), goal, width);
            // A null goal is added only after the last gap is built, so no gap sees it.
            givens.addElement(goal);
        }
        // the open gaps of its subproofs go with the inference
        target.doEdit(new InsertEdit(target, e.getActionCommand(), inf, steps, true,
                                     nd + n - inf.openGaps(), null, null, steps[0]));
    }

}
