/*
 * Closes a gap in a proof's list of steps by matching it with a known statement, and can undo
 * that. The constructor finds the gap's index, builds the merged statement, decides whether a
 * reiteration step is needed and picks the part to return. doResult removes the gap, merges the
 * statements across the proof and adds that step. undoResult reverses this using the mergeRecord
 * that doResult fills, so it must follow doResult.
 */
import java.util.Vector;

public class FinishEdit
  extends ProofEdit
{  Gap theGap;
   Statement givenStmnt;
   Statement goalStmnt;
   Statement merged;
   
   public StepsPane steps;
   public int pos;
   public boolean reiterate = false;
   public Vector mergeRecord;
   public    ProofPart result;
   public    Inference reit;


public FinishEdit(ProofFrame target,
                  String taskName,
                  Gap theGap,
                  Statement givenStmnt)
{ super(target,taskName);
  this.theGap = theGap;
  
  this.givenStmnt = givenStmnt;
  this.goalStmnt = theGap.getGoal().theStatement;
  
  steps = (StepsPane)theGap.getParent();
  pos = 0;
  // The loop relies on the gap being a child of this pane.
  while (steps.getComponent(pos) != theGap)
    pos++;

  if (givenStmnt == goalStmnt)
    merged = givenStmnt;
  else
   { // merge givenStmnt with goalStmnt:
     merged = (Statement)givenStmnt.clone();
     
     int l =  givenStmnt.size();
     int s = goalStmnt.size();
     // Starts at 1, so the goal's first formula is never added; each later goal formula matching
     // no given formula is appended, e.g. goal [A,B,C] and given [A,C] give merged [A,C,B].
     for (int i = 1; i < s; i++)
      { FormWithText ft = goalStmnt.getFormWithText(i);
        Formula f = ft.theForm;
        boolean found = false;
        for (int n = 0; n < l; n++)
         { if (givenStmnt.getFormWithText(n).theForm.formMatch(f,true))
            { found = true;
              break;
            }
         }

        if (!found)
          merged.addElement(ft);
       }
   }

  // A reiteration step is needed only when the gap is the last step and the step before it, if
  // any, does not already state the given or goal statement.
  if (pos == (steps.getComponentCount()-1))
   { if (pos == 0)
       this.reiterate = true;
     else
      { ProofStep step =(ProofStep) steps.getComponent(pos-1);
        if (step instanceof Inference)
         { Statement[] inferred = ((Inference)step).inferred;
           if (inferred == null || inferred.length != 1)
             this.reiterate = true;
           else if (inferred[0] != givenStmnt && inferred[0] != goalStmnt)
             this.reiterate = true;
         }
        else 
         { if (((Gap)step).kind != Gap.goalGap)
            reiterate = true;
           else
            { Statement stmnt = ((Gap)step).getGoal().theStatement;
              if (stmnt != givenStmnt && stmnt != goalStmnt)  
                reiterate = true;
            }
         }
      }
   }
   
  if (reiterate)  
   { // add a step that accepts the merged statement as the result
     Statement[] inferred = { merged };
     String reason = "We already know that "+new String(merged.getPrimary().theText)+", as required.";
     reit = Inference.createInference(null, inferred, inferred, steps.parentProof.width, reason);
     
     result = reit;      
   }
  else if (pos == 0)
     result = (ProofPart)steps.getComponent(1);
   else
     result = (ProofPart)steps.getComponent(pos-1);
}


public PComponent doResult()
{ this.steps.remove(pos);

  if (this.givenStmnt != this.goalStmnt)
   { mergeRecord = new Vector();
     this.target.theProof.merge(givenStmnt, goalStmnt, merged, mergeRecord);
   }
  if (reiterate)
    steps.add(reit);
  steps.parentProof.changeGapCount(-1);
  steps.revalidate();
  steps.repaint();
  return result;
}


public PComponent undoResult()
{ if (reiterate)
    steps.remove(pos);
  if (this.givenStmnt != this.goalStmnt)
   { restoreList(mergeRecord);
   }
  this.steps.add(theGap,pos);
  steps.parentProof.changeGapCount(1);
  steps.revalidate();
  steps.repaint();
  return theGap;
}

}
