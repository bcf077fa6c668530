/*
 * Holds state shared by a proof and its subproofs: defined variables, premises, the count of open
 * gaps, a case prefix and the lemma depth. makeSteps must be called before any method that reads
 * steps. Most operations walk the StepsPane children in order and forward the call to each
 * ProofStep. changeGapCount climbs through enclosing proofs with getProof so that every level
 * keeps its gap count and its button color current.
 */
import java.awt.Color;
import java.awt.Container;
import java.util.Vector;

// Common features of main proofs and subproofs.

public abstract class Proof extends ProofPart {
   public VarSet defined;
   public Statement[] premises;
   /**
    * The count of unfinished gaps. changeGapCount keeps it current for this proof and for every
    * enclosing proof.
    */
   public int numGap;
   public String casePrefix;
   public int lemmaDepth;  // 0 = entire proof, 1,2,3,... = in (nested) lemma(s)
   public StepsPane steps;

   /**
    * Constructor for a main proof: the document width, empty case prefix, lemma depth 0.
    */
   public Proof(VarSet def, Statement[] prem, int gaps) {
      // A main proof takes the document width.
      super(ProofFrame.docWidth);
      defined = def;
      premises = prem;
      numGap = gaps;
      casePrefix = "";
      lemmaDepth = 0;
   }

   public Proof(VarSet def, Statement[] prem,
      int gaps, String prefix, int ldepth, int width) {
      // A subproof gets an explicit width and passes a symbol to ProofPart.
      super(width, '\u2234');
      defined = def;
      premises = prem;
      numGap = gaps;
      casePrefix = prefix;
      lemmaDepth = ldepth;
   }

   public void makeSteps() {
      steps = new StepsPane(this);
      add(steps);
   }

   /**
    * A gap yields the statement of its goal. An inference yields the first statement it inferred,
    * or null if it has none. The steps pane must hold at least one step.
    */
   public Statement getConclusion() {
      ProofStep last = (ProofStep)
         steps.getComponent(steps.getComponentCount() - 1);
      if (last instanceof Gap) {
         return ((Gap) last).getGoal().theStatement;
      } else {
         Statement[] inferred = ((Inference) last).inferred;
         if (inferred == null) return null;
         return inferred[0];
      }
   }

   /**
    * Walks up the parents until it reaches a StepsPane. c must lie inside one, because otherwise
    * the walk reaches a null parent and fails.
    */
   public static Proof getProof(Container c) {
      do {
         c = c.getParent();
      } while (!(c instanceof StepsPane));
      return ((StepsPane) c).parentProof;
   }

   // Adjusts the gap count of this proof and all enclosing proofs,
   // recoloring subproof buttons as they become complete or incomplete.
   public void changeGapCount(int change) {
      Proof p;
      // Example with change +1 on a complete subproof: numGap goes from 0 to 1, which equals
      // change, so the button turns light gray. With change -1 from 1, numGap becomes 0 and the
      // button turns white.
      for (p = this; p instanceof SubProof; p = getProof(p)) {
         p.numGap += change;
         if (p.numGap == 0)
            ((PDBorder) p.getComponent(0)).getButton().setBackground(Color.white);
         else if (p.numGap == change)
            ((PDBorder) p.getComponent(0)).getButton().setBackground(Color.lightGray);
      }
      // The loop stops at the first proof that is not a SubProof. That outermost proof has no
      // button, so only its count is adjusted.
      p.numGap += change;
   }

   public void updateVariant(Statement s, boolean tellChildren) {
      int limit = steps.getComponentCount();
      for (int i = 0; i < limit; i++)
         ((ProofStep) steps.getComponent(i)).updateVariant(s, tellChildren);
   }

   public void updateContext(VarSet defined, Statement[] premises,
         boolean tellChildren) {
      int limit = steps.getComponentCount();
      for (int i = 0; i < limit; i++)
         ((ProofStep) steps.getComponent(i)).updateContext(defined, premises,
            tellChildren);
   }

   public void deleteContext(VarSet defined, Vector victims,
      Vector records) {
      Vector list;
      if (victims == null) {
         list = null;
      } else {
         // This proof's own premises are taken off a copy of the victim list, so its steps are not
         // told to delete them, and the caller's vector is left as it was.
         list = (Vector) victims.clone();
         if (list != null && premises != null) {
            for (int i = 0; i < premises.length; i++)
               list.removeElement(premises[i]);
         }
      }
      int limit = steps.getComponentCount();
      for (int i = 0; i < limit; i++)
         ((ProofStep) steps.getComponent(i)).deleteContext(defined, list,
            records);
   }

   public ProofStep firstUse(VarSet defined, Vector goneObjects) {
      Vector remaining;
      if (goneObjects == null) {
         remaining = null;
      } else {
         remaining = (Vector) goneObjects.clone();
      }
      // If this proof's premises use the objects, the step that contains this proof is reported.
      // Otherwise the first step that reports a use is returned.
      if (premises != null && usedInList(premises, defined, remaining)) {
         return (ProofStep) getParent();
      } else {
         int limit = steps.getComponentCount();
         for (int i = 0; i < limit; i++) {
            ProofStep result = ((ProofStep) steps.getComponent(i)).firstUse(
               defined, remaining);
            if (result != null)
               return result;
         }
         return null;
      }
   }

   public void merge(Statement stmnt1, Statement stmnt2, Statement simpler,
         Vector records) {
      if (premises != null) {
         Statement[] oldPremises = premises;
         premises = mergeList(premises, stmnt1, stmnt2, simpler);
         // mergeList returning the same array means nothing changed, so the old premises are
         // recorded only when a new array came back.
         if (premises != oldPremises)
            records.addElement(new ProofRecord(this, oldPremises));
      }
      int limit = steps.getComponentCount();
      for (int i = 0; i < limit; i++)
         ((ProofStep) steps.getComponent(i)).merge(stmnt1, stmnt2, simpler, records);
   }

   /**
    * Adds this proof's defined variables, then those found by each step, to globals.
    */
   public void addDefinedTo(VarSet globals) {
      if (defined != null) globals.addSet(defined);
      int limit = steps.getComponentCount();
      for (int i = 0; i < limit; i++)
         ((ProofStep) steps.getComponent(i)).addDefinedTo(globals);
   }
}
