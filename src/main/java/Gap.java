/*
 * Represents an unfinished part of a proof as an intro pane plus a DetailsPane that lists the
 * givens and, for goal and define kinds, a trailing goal. Factory methods build new gaps. The
 * update methods derive a new gap from an existing one, keeping its givens and defined variables
 * and adding more; backwardsStep and forwardsStep use them to chain define and goal gaps ahead of
 * a closing Inference. The context methods edit givens and defined variables in place, and
 * deleteContext and merge push GapRecord entries for undo. The index arithmetic throughout assumes
 * this details layout: index 0 is a title, then the givens, then the goal components.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

public class Gap extends ProofStep {
  /**
   * Values for kind. givenCount treats every kind except noGoalGap as having three non-given
   * components: the title plus two after the givens.
   */
  public static final int goalGap = 0;
  public static final int defineGap = 1;
  public static final int noGoalGap = 2;

  public int kind;
  public VarSet defined;
  /**
   * Whether details is currently added to this gap; actionPerformed flips it.
   */
  public boolean showDetails;
  public DetailsPane details;

  public Gap(int kind, VarSet defined, boolean showDetails, int width) {
    super(width, '?');
    this.kind = kind;
    this.defined = defined;
    this.showDetails = showDetails;
  }

  /**
   * Must run before any given or goal is added, because it puts the givens title at details index
   * 0 and every given index below starts at 1.
   */
  public void setUp(String text) {
    add(new IntroPane(text, width));
    details = new DetailsPane(this);
    details.addGivensTitle();
    add(details);
  }

  /**
   * New gaps start with details shown, and the givens are appended right after the title.
   */
  public static Gap createGap(int kind, VarSet defined, Vector givens, int width, String text) {
    Gap gap = new Gap(kind, defined, true, width);
    gap.setUp(text);
    gap.details.addGivens(givens);
    return gap;
  }

  public static Gap createNoGoalGap(final VarSet defined, Vector givens, int width) {
    return createGap(noGoalGap, defined, givens, width, "Additional steps go here.");
  }

  /**
   * The goal is appended after the givens, so it is the last component of details, which is where
   * getGoal reads it.
   */
  public static Gap createGoalGap(final VarSet defined, Vector givens, Statement goal, int width) {
    Gap gg = createGap(goalGap, defined, givens, width, Statement.proofHereText(goal));
    gg.details.addGoal(goal);
    return gg;
  }

  public static Gap createDefineGap(VarSet defined, Vector givens, Variable variable, int width) {
    Gap gg = createGap(defineGap, defined, givens, width, variable.definitionHereText());
    gg.details.addDefineGoal(variable);
    return gg;
  }

  /**
   * Builds a new gap and leaves this one as it is. defined is cloned before more is added, this
   * gap's givens at indexes 1..givenCount are copied in order, then the new givens are appended,
   * and the caller adds the goal. Example: a gap with givens P and Q, updated with {R}, gives a
   * gap with givens P, Q, R.
   */
  public Gap updateGap(int kind, VarSet more, Statement[] givens, int width, String text) {
    VarSet d = (VarSet) defined.clone();
    if (more != null) d.addSet(more);
    Gap gap = new Gap(kind, d, true, width);
    gap.setUp(text);
    // n counts this gap's givens, not the new gap's, whose details holds only the title at this
    // point.
    int n = givenCount();
    for (int i = 1; i <= n; i++)
      gap.details.add(((StatementPane) details.getComponent(i)).copy(gap.width));
    if (givens != null) gap.details.addGivens(givens);
    return gap;
  }

  public Gap updateGoalGap(VarSet more, Statement[] givens, Statement goal, int width) {
    Gap gap = updateGap(goalGap, more, givens, width, Statement.proofHereText(goal));
    gap.details.addGoal(goal);
    return gap;
  }

  public Gap updateDefineGap(VarSet more, Statement[] givens, Variable variable, int width) {
    Gap gap = updateGap(defineGap, more, givens, width, variable.definitionHereText());
    gap.details.addDefineGoal(variable);
    return gap;
  }

  /**
   * Starts from pc's parent, so pc itself is never tested; pc must lie inside a DetailsPane,
   * because the loop has no other exit.
   */
  public static Gap getGap(Container pc) {
// Walk up the containers to the nearest DetailsPane and return its Gap.
    for (;;) {
      pc = pc.getParent();
      if (pc instanceof DetailsPane) return ((DetailsPane) pc).parentGap;
    }
  }

  /**
   * Precondition: kind is goalGap, so the last details component is the Goal pane.
   */
  public Goal getGoal() {
    int last = details.getComponentCount() - 1;
    return (Goal) details.getComponent(last);
  }

  /**
   * Precondition: kind is defineGap, so the last details component is the DefineGoal pane.
   */
  public DefineGoal getDefineGoal() {
    int last = details.getComponentCount() - 1;
    return (DefineGoal) details.getComponent(last);
  }

  /**
   * Toggles whether details is shown. When details is hidden, any selection on this gap is
   * cleared; revalidate then redoes the layout.
   */
  public void actionPerformed(ActionEvent e) {
    showDetails = !showDetails;
    if (showDetails) add(details);
    else {
      remove(details);
      ProofFrame pf = ProofFrame.getProofFrame(this);
      if (pf.selectedStep == this && pf.selection.size() != 0) pf.clearSelection();
    }
    revalidate();
    repaint();
  }

  /**
   * Matches the Statement object by identity, not equals, and changes only the first pane that
   * shows it.
   */
  public void updateVariant(Statement stmnt, boolean add) {
    int nc = details.getComponentCount();
    for (int i = 0; i < nc; i++) {
      PComponent c = (PComponent) details.getComponent(i);
      if (c instanceof StatementPane && ((StatementPane) c).theStatement == stmnt) {
        if (add) ((StatementPane) c).addLastVariant(width);
        else ((StatementPane) c).removeLastVariant();
        return;
      }
    }
  }

  /**
   * Example: a goal gap with a title, two givens and two goal components has count 5, so 5 - 3 =
   * 2; a noGoalGap with a title and two givens has count 3, so 3 - 1 = 2.
   */
  public int givenCount() {
    int count = details.getComponentCount();
    if (kind == noGoalGap) return count - 1;
    else return count - 3;
  }

  /**
   * Changes this gap in place and records no undo. Added givens go at indexes n+1, n+2 and so on,
   * after the existing givens and before the goal. Removal matches by identity, takes out only the
   * first match for each statement and decrements n to keep the scan bound correct.
   */
  public void updateContext(VarSet varset, Statement[] givens, boolean add) {
    if (varset != null) {
      if (add) defined.addSet(varset);
      else defined.removeSet(varset);
    }
    if (givens != null) {
      int n = givenCount();
      if (add) {
        for (int i = 0; i < givens.length; i++)
          details.add(Given.createGiven(givens[i], width), ++n);
      } else {
        for (int i = 0; i < givens.length; i++) {
          Statement so = givens[i];
          for (int p = 1; p <= n; p++) {
            Given g = (Given) details.getComponent(p);
            if (g.theStatement == so) {
              details.remove(p);
              n--;
              break;
            }
          }
        }
      }
      details.revalidate();
      details.repaint();
    }
  }

  public void deleteContext(VarSet varset, Vector delList, Vector undoList) {
    if (varset != null) defined.removeSet(varset);
    int[] pos = null;
    Given[] oldGivens = null;
    if (delList != null) {
      int n = givenCount();
      int d = 0;
      // Positions are collected in ascending order.
      int[] dpos = new int[n];
      for (int i = 1; i <= n; i++) {
        Given c = (Given) details.getComponent(i);
        if (delList.contains(c.theStatement)) {
          dpos[d++] = i;
        }
      }
      if (d > 0) {
        pos = new int[d];
        oldGivens = new Given[d];
        // Removes from the highest index down so that lower positions stay valid, while pos and
        // oldGivens stay ascending. GapRecord.restore re-inserts them in that order, which puts
        // each given back at its old index. Example: givens at 1 and 3 are removed as 3 then 1,
        // and restored as 1 then 3.
        for (int i = d - 1; i >= 0; i--) {
          int ix = dpos[i];
          oldGivens[i] = (Given) details.getComponent(ix);
          pos[i] = ix;
          details.remove(ix);
        }
      }
      // For a goal gap, the goal statement is taken off delList before the list goes back to the
      // caller.
      if (kind == goalGap) {
        Statement stmnt = getGoal().theStatement;
        if (stmnt != null) delList.removeElement(stmnt);
      }
    }
    // A record is pushed only when something changed; restore adds varset back to defined.
    if (varset != null || oldGivens != null) {
      undoList.addElement(new GapRecord(this, oldGivens, pos, null, null, varset));
    }
    if (oldGivens != null) {
      details.revalidate();
      details.repaint();
    }
  }

  /**
   * Only a goal gap with a goal can give a result. It returns this gap when the goal's primary
   * formula has a free occurrence of any variable in dvs; otherwise it removes the goal from slist
   * and returns null.
   */
  public ProofStep firstUse(VarSet dvs, Vector slist) {
    if (kind != goalGap) return null;
    Statement stmnt = getGoal().theStatement;
    if (stmnt == null) return null;
    if (dvs != null) {
      Formula form = stmnt.getPrimary().theForm;
      for (Enumeration e = dvs.keys(); e.hasMoreElements();)
      if (form.hasFree((Variable) e.nextElement())) return this;
    }
    if (slist != null) slist.removeElement(stmnt);
    return null;
  }

  public void merge(Statement stmnt1, Statement stmnt2, Statement simpler, Vector undoList) {
    Goal oldGoal = null;
    if (kind == goalGap) {
      // For a goal gap, the goal is the last component.
      int n = details.getComponentCount() - 1;
      Goal c = (Goal) details.getComponent(n);
      if (c.theStatement == stmnt1 || c.theStatement == stmnt2) {
        details.remove(n);
        details.add(Goal.createGoal(simpler, width));
        oldGoal = c;
      }
    }
    int n = givenCount();
    int p = 0;
    Given g = null;
    int[] pos = null;
    Given[] old = null;
    // The first matching given is kept at p. A second match at i > p is removed at once and ends
    // the scan, and removing it does not shift p. old and pos end up ascending, as [first,
    // second]. Example: matches at 2 and 4 remove 4, then replace 2; undo removes the new given
    // and re-inserts 2, then 4.
    for (int i = 1; i <= n; i++) {
      Given c = (Given) details.getComponent(i);
      if (c.theStatement == stmnt1 || c.theStatement == stmnt2) {
        if (g != null) {
          old = new Given[2];
          pos = new int[2];
          old[1] = c;
          pos[1] = i;
          details.remove(i);
          break;
        } else {
          g = c;
          p = i;
        }
      }
    }
    if (g != null) {
      if (old == null) {
        old = new Given[1];
        pos = new int[1];
      }
      old[0] = g;
      pos[0] = p;
      details.remove(p);
      g = Given.createGiven(simpler, width);
      details.add(g, p);
    }
    if (oldGoal != null || old != null) {
      // g is now the replacement given, which restore removes before it re-inserts the old ones.
      undoList.addElement(new GapRecord(this, old, pos, g, oldGoal, null));
      details.revalidate();
      details.repaint();
    }
  }

  /**
   * A goal gap adds its goal to slist once, with no duplicates. A define gap adds its variable to
   * dvs when dvs is not null. A noGoalGap adds nothing.
   */
  public void addNewContext(VarSet dvs, Vector slist) {
    switch (kind) {
    case goalGap: {
      Statement stmnt = getGoal().theStatement;
      if (stmnt != null && !slist.contains(stmnt)) slist.addElement(stmnt);
      break;
    }
    case defineGap:
      if (dvs != null) dvs.add(getDefineGoal().toDefine);
      break;
    }
  }

  /**
   * Unlike addNewContext, this does not check dvs for null.
   */
  public void addDefinedTo(VarSet dvs) {
    if (kind == defineGap) dvs.add(getDefineGoal().toDefine);
  }

  /**
   * When variant panes are selected, the first one must be a child of the goal pane, and it must
   * be the only one if single is set. With nothing selected, the goal's variants are scanned from
   * index 0 for the first whose form kind equals formKind. A formKind of 999 skips the kind test.
   */
  public FormWithText getGoalVariant(int formKind, Vector varList, boolean single) {
    Goal goalPane = getGoal();
    Statement goal = goalPane.theStatement;
    if (goal == null) return null;
    int s = varList.size();
    if (s > 0) {
      if (single && s > 1) return null;
      VariantPane vp = (VariantPane) varList.elementAt(0);
      if (vp.getParent() != goalPane) return null;
      FormWithText fwt = goal.getFormWithText(vp.variant);
      return (formKind == 999 || fwt.theForm.kind == formKind) ? fwt : null;
    }
    if (formKind == 999) return goal.getPrimary();
    int m = goal.size();
    for (int i = 0; i < m; i++) {
      FormWithText fwt = goal.getFormWithText(i);
      if (fwt.theForm.kind == formKind) return fwt;
    }
    return null;
  }

  /**
   * Succeeds only when exactly one pane is selected, that pane is not a DefineGoal and its parent
   * is a Given. As above, 999 skips the kind check.
   */
  public FormWithText getGivenVariant(int formKind, Vector varList) {
    if (varList.size() != 1) return null;
    GGPane ggp = (GGPane) varList.elementAt(0);
    if (ggp instanceof DefineGoal) return null;
    StatementPane stmntPane = (StatementPane) ggp.getParent();
    if (!(stmntPane instanceof Given)) return null;
    FormWithText fwt = stmntPane.theStatement.getFormWithText(((VariantPane) ggp).variant);
    return (formKind == 999 || fwt.theForm.kind == formKind) ? fwt : null;
  }

  /**
   * Builds an Inference that concludes this gap's goal and holds a SubProof over localset and
   * locals. The SubProof contains a goal gap derived from this one, which keeps this gap's givens
   * and definitions, adds localset and locals, and targets end. addFirst puts the subproof before
   * the inference text instead of after it.
   */
  public Inference inferenceBySubProof(Statement[] targets, VarSet localset, Statement[] locals,
      Statement end, String inferText, String supposeText, boolean addFirst) {
    Proof pf = Proof.getProof(this);
    int width = pf.width;
    if (supposeText == null) supposeText = Statement.supposeText(locals);
    Inference inf = Inference.createInference(null, targets, Statement.stmntList(getGoal().theStatement),
        width, inferText);
    SubProof sp = SubProof.createSubProof(localset, locals, pf.casePrefix, pf.lemmaDepth, width,
        supposeText);
    if (addFirst) inf.add(sp, 0);
    else inf.add(sp);
    sp.steps.add(updateGoalGap(localset, locals, end, sp.width));
    return inf;
  }

  /**
   * Returns an edit that inserts a chain of steps: one define gap per local, then one goal gap per
   * subgoal, then an Inference concluding this gap's goal from targetsL. Each gap is derived from
   * the one before it.
   */
  public ProofEdit backwardsStep(final ProofFrame pf, String name, final Variable[] localsL,
      final Statement[] subGoalsL, final Statement[] targetsL, String inferText) {
    int width = Proof.getProof(this).width;
    int nd = (localsL == null) ? 0 : localsL.length;
    int ng = (subGoalsL == null) ? 0 : subGoalsL.length;
    final ProofStep[] steps = new ProofStep[nd + ng + 1];
    Gap gap = this;
    VarSet added = null;
    VarSet gadded = null;
    if (nd > 0) {
      Variable local = localsL[0];
      gap = updateDefineGap(null, null, local, width);
      steps[0] = gap;
      added = new VarSet(1);
      added.add(local);
      gadded = new VarSet(nd);
      gadded.add(local);
      // added holds only the previous local, because the previous gap's defined set already
      // contains the ones before it. Example with locals x, y and subgoals A, B: define x, define
      // y (adds x), goal A (adds y), goal B (given A), then the Inference, five steps in all.
      for (int i = 1; i < nd; i++) {
        Variable toDefine = localsL[i];
        gap = gap.updateDefineGap(added, null, toDefine, width);
        steps[i] = gap;
        added.clear();
        added.add(toDefine);
        gadded.add(toDefine);
      }
    }
    if (ng > 0) {
      Statement target = subGoalsL[0];
      gap = gap.updateGoalGap(added, null, target, width);
      steps[nd] = gap;
      // Each later subgoal gets the previous subgoal as an extra given.
      Statement suppose[] = new Statement[1];
      for (int i = 1; i < ng; i++) {
        suppose[0] = target;
        target = subGoalsL[i];
        gap = gap.updateGoalGap(null, suppose, target, width);
        steps[nd + i] = gap;
      }
    }
    steps[nd + ng] = Inference.createInference(null, targetsL, Statement
        .stmntList(getGoal().theStatement), width, inferText);
    // gadded collects every local and stays null when there are none; in that case steps[0] is a
    // goal gap, or the Inference when there are no subgoals.
    return new InsertEdit(pf, name, this, steps, true, nd + ng - 1, subGoalsL, gadded, steps[0]);
  }

  /**
   * Like backwardsStep, but the chain has only define gaps, followed by an Inference that derives
   * derivedL from targetsL under localset.
   */
  public ProofEdit forwardsStep(ProofFrame pf, String name, Variable[] localsL,
      Statement[] derivedL, Statement[] targetsL, VarSet localset, String inferText,
      boolean inGoal) {
    Proof pr = Proof.getProof(this);
    int width = pr.width;
    int nd = (localsL == null) ? 0 : localsL.length;
    ProofStep[] steps = new ProofStep[nd + 1];
    // vs is a copy of localset plus every local; it is null only when there are neither.
    VarSet vs = (localset != null) ? ((VarSet) localset.clone()) : ((nd > 0) ? new VarSet() : null);
    if (nd > 0) {
      Gap g;
      Variable local = localsL[0];
      g = updateDefineGap(null, null, local, width);
      steps[0] = g;
      vs.add(local);
      VarSet added = new VarSet(1);
      for (int i = 1; i < nd; i++) {
        added.clear();
        added.add(local);
        local = localsL[i];
        g = g.updateDefineGap(added, null, local, width);
        steps[i] = g;
        vs.add(local);
      }
    }
    steps[nd] = Inference.createInference(localset, targetsL, derivedL, width, inferText);
    // Example with two locals: undoAt is 1 when inGoal is set, otherwise 2.
    int undoAt = inGoal ? nd - 1 : nd;
    return new InsertEdit(pf, name, this, steps, inGoal, undoAt, derivedL, vs, steps[0]);
  }

  /**
   * Returning false tells Swing that children may overlap, so painting skips the optimized path.
   */
  public boolean isOptimizedDrawingEnabled() {
    return false;
  }

}
