/*
 * A window for one main proof: a scrolling white page with the theorem statement above the proof,
 * plus Edit, Strategy and Infer menus whose items are wired to action objects. The frame tracks
 * either a single selected step or a list of selected GGPanes within one gap, and it builds the
 * Substitute submenu from the givens of that gap. doEdit saves the selection, runs a ProofEdit,
 * registers it for undo and scrolls to the result. It also congratulates the user when the last
 * gap closes. Backspace on the page runs Delete, and activating the window gives the page focus.
 */
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class ProofFrame extends JFrame implements KeyListener, WindowListener {
   /**
    * The width given to a main proof.
    */
   public static final int docWidth = 500;
   public static final int minWidth = 200;
   /**
    * The longest formula text shown in a Substitute menu entry before it is cut short.
    */
   public static final int maxSubMenuChars = 25;
   public static int numProofFrames = 0;

   /**
    * The undo states. The constructor sets cant, and setUndo sets can.
    */
   public static final int cant = 0;
   public static final int can = 1;
   public static final int did = 2;

   public ProofDesigner owner;

   /**
    * The selected step. When selection is non-empty, this is the gap that holds the selected
    * panes.
    */
   public ProofStep selectedStep;
   /**
    * Copies of the selection taken by doEdit just before an edit runs.
    */
   public ProofStep lastSelectedStep;

   public Vector selection = new Vector();
   public Vector lastSelection = new Vector();

   public ProofEdit lastEdit;
   public int undoStatus;

   public JMenu substituteMenu;
   public JMenuItem undoItem;
   public MenuAction deleteAction;
   public MenuAction reexpressAction;
   public MenuAction substituteAction;
   public MenuAction defineAction;

   public MainProof theProof;
   public WhitePane paper;

   public ProofFrame(ProofDesigner o, MainProof main) {
      // The counter is incremented first, so the first frame is titled "Proof 1".
      super("Proof " + ++numProofFrames);
      owner = o;
      theProof = main;

      StringBuffer b = new StringBuffer();
      // With premises P and Q and conclusion R, the text reads "Suppose P, Q.  Then R.", with the
      // list format set by appendStmntList. With no premises, only "R." is shown.
      if (main.premises.length > 0) {
         b.append("Suppose ");
         Statement.appendStmntList(main.premises, b);
         b.append(".  Then ");
      }
      b.append(main.getConclusion().getPrimary().theText);
      b.append('.');
      paper = new WhitePane();
      paper.add(new TheoremPane(b.toString()));
      paper.add(main);
      JScrollPane scroller = new JScrollPane(paper, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
         JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      // Make scrolling faster and smoother
      scroller.getViewport().putClientProperty(
         "EnableWindowBlit", Boolean.TRUE);
      getContentPane().add(scroller);
      paper.addKeyListener(this);
      addWindowListener(this);

      // Menu
      JMenuBar mb = new JMenuBar();
      setJMenuBar(mb);
      JMenu editMenu = new JMenu("Edit");
      JMenu stratMenu = new JMenu("Strategy");
      JMenu infMenu = new JMenu("Infer");
      mb.add(editMenu);
      mb.add(stratMenu);
      mb.add(infMenu);
      JMenuItem item;
      undoItem = new JMenuItem("Undo");
      editMenu.add(undoItem);
      // Undo stays disabled until an edit calls setUndo.
      undoItem.addActionListener(new DoUndo(this));
      undoItem.setEnabled(false);
      undoStatus = cant;
      item = new JMenuItem("Revise Problem. . .");
      editMenu.add(item);
      item.addActionListener(new DoRevise(this));
      item = new JMenuItem("Delete");
      editMenu.add(item);
      deleteAction = new DoDelete(this);
      item.addActionListener(deleteAction);
      item = new JMenuItem("Insert. . .");
      editMenu.add(item);
      item.addActionListener(new DoInsert(this));
      item = new JMenuItem("Rejustify");
      editMenu.add(item);
      item.addActionListener(new DoRejustify(this));
      item = new JMenuItem("Finish");
      editMenu.add(item);
      item.addActionListener(new DoFinish(this));
      item = new JMenuItem("Export HTML with gifs");
      editMenu.add(item);
      // One listener serves both export items.
      ActionListener exportAction = new DoExportHTML(this);
      item.addActionListener(exportAction);
      item = new JMenuItem("Export HTML with fonts");
      editMenu.add(item);
      item.addActionListener(exportAction);
      item = new JMenuItem("Contradiction");
      stratMenu.add(item);
      item.addActionListener(new DoContrad(this));
      item = new JMenuItem("Cases");
      stratMenu.add(item);
      item.addActionListener(new DoCases(this));
      item = new JMenuItem("Lemma");
      stratMenu.add(item);
      item.addActionListener(new DoLemma(this));
      stratMenu.addSeparator();
      item = new JMenuItem("Reexpress. . .");
      stratMenu.add(item);
      reexpressAction = new DoReexpress(this);
      item.addActionListener(reexpressAction);
      substituteMenu = new JMenu("Substitute");
      substituteMenu.setEnabled(false);
      stratMenu.add(substituteMenu);
      // This action is not attached to any item here. selectGG attaches it to the Substitute
      // entries it builds.
      substituteAction = new DoSubstitute(this);
      stratMenu.addSeparator();
      item = new JMenuItem("Direct");
      stratMenu.add(item);
      // One listener serves both the Direct and Contrapositive items.
      ActionListener dirContrapAction = new DoDirContrap(this);
      item.addActionListener(dirContrapAction);
      item = new JMenuItem("Contrapositive");
      stratMenu.add(item);
      item.addActionListener(dirContrapAction);
      item = new JMenuItem("Biconditional");
      stratMenu.add(item);
      item.addActionListener(new DoBiconditional(this));
      item = new JMenuItem("Disjunction. . .");
      stratMenu.add(item);
      item.addActionListener(new DoDisj(this));
      item = new JMenuItem("Arbitrary Object. . .");
      stratMenu.add(item);
      // eiAction also serves Existential Instantiation, and existUIAction also serves Universal
      // Instantiation.
      ActionListener eiAction = new DoArbEI(this);
      item.addActionListener(eiAction);
      item = new JMenuItem("Existence. . .");
      stratMenu.add(item);
      ActionListener existUIAction = new DoExistUI(this);
      item.addActionListener(existUIAction);
      item = new JMenuItem("Existence & Uniqueness");
      stratMenu.add(item);
      item.addActionListener(new DoExistUnique(this));
      item = new JMenuItem("Define. . .");
      stratMenu.add(item);
      defineAction = new DoDefine(this);
      item.addActionListener(defineAction);
      item = new JMenuItem("Modus Ponens");
      ActionListener mpmtAction = new DoMPMT(this);
      item.addActionListener(mpmtAction);
      infMenu.add(item);
      item = new JMenuItem("Modus Tollens");
      item.addActionListener(mpmtAction);
      infMenu.add(item);
      item = new JMenuItem("Disjunctive Syllogism");
      infMenu.add(item);
      item.addActionListener(new DoDisjSyll(this));
      item = new JMenuItem("Conjunction");
      infMenu.add(item);
      item.addActionListener(new DoConjunction(this));
      item = new JMenuItem("Addition. . .");
      infMenu.add(item);
      item.addActionListener(new DoAddition(this));
      item = new JMenuItem("Split Up");
      infMenu.add(item);
      item.addActionListener(new DoSplitUp(this));
      item = new JMenuItem("Universal Instantiation. . .");
      infMenu.add(item);
      item.addActionListener(existUIAction);
      item = new JMenuItem("Existential Instantiation. . .");
      infMenu.add(item);
      item.addActionListener(eiAction);
      item = new JMenuItem("Reflexive Law. . .");
      infMenu.add(item);
      item.addActionListener(new DoReflexive(this));
   }

   /**
    * Walks up the parents to the enclosing ProofFrame. c must lie inside one, because otherwise
    * the walk reaches a null parent and fails.
    */
   public static ProofFrame getProofFrame(Container c) {
      do {
         c = c.getParent();
      } while (!(c instanceof ProofFrame));
      return (ProofFrame) c;
   }

   public void clearSelection() {
      if (selectedStep == null) return;
      // An empty selection means a whole step was selected. Otherwise each selected pane is
      // unmarked and repainted.
      if (selection.size() == 0) {
         selectedStep.selected = false;
         selectedStep.repaint();
      } else {
         for (int i = 0; i < selection.size(); i++) {
            GGPane f = (GGPane) selection.elementAt(i);
            f.selected = false;
            f.repaint();
         }
         selection.removeAllElements();
      }
      selectedStep = null;
      // The Substitute entries depend on the selected givens, so they are dropped with the
      // selection.
      substituteMenu.removeAll();
      substituteMenu.setEnabled(false);
   }

   public void selectStep(ProofStep s) {
      clearSelection();
      selectedStep = s;
      s.selected = true;
      s.repaint();
   }

   public void toggleGGSelected(GGPane pane) {
      // A pane from a different gap, or a current selection that is a whole step, starts a new
      // selection that holds only this pane.
      if (Gap.getGap(pane) != selectedStep
            || selection.size() == 0) {
         selectGG(pane);
         return;
      }

      if (pane.selected) {
         // Deselecting the only selected pane clears the selection entirely, so selection is never
         // left empty while selectedStep is set.
         if (selection.size() == 1) {
            clearSelection();
            return;
         }
         pane.selected = false;
         selection.removeElement(pane);
      } else {
         GGPane first = (GGPane) selection.elementAt(0);
         // At most one non-given pane is kept, at index 0, with givens after it. A given is
         // appended. A non-given goes to the front when the front holds a given, and otherwise
         // replaces the non-given already there.
         if (pane.isGiven())
            selection.addElement(pane);
         else if (first.isGiven())
            selection.insertElementAt(pane, 0);
         else {
            first.selected = false;
            first.repaint();
            selection.setElementAt(pane, 0);
         }
         pane.selected = true;
      }
      pane.repaint();
   }

   public String truncFormString(char[] text, Formula f) {
      // Example: a formula at positions 3 to 40 is 38 characters long, which is more than 25, so
      // characters 3 to 26 (24 characters) are shown followed by ". . .".
      int i = f.last - f.first + 1;
      if (i > maxSubMenuChars)
         return new String(text, f.first, maxSubMenuChars - 1) + ". . .";
      else
         return new String(text, f.first, i);
   }

   public void selectGG(GGPane pane) {
      clearSelection();
      selectedStep = Gap.getGap(pane);
      selection.addElement(pane);
      pane.selected = true;
      pane.repaint();
      // Givens are read from details children 1 through givenCount, so child 0 is skipped.
      int limit = ((Gap) selectedStep).givenCount();
      DetailsPane details = ((Gap) selectedStep).details;
      for (int i = 1; i <= limit; i++) {
         Statement s = ((Given) details.getComponent(i)).theStatement;
         int size = s.size();
         for (int j = 0; j < size; j++) {
            FormWithText c = s.getFormWithText(j);
            // Only formulas of kind 11 offer substitutions in both directions
            if (c.theForm.kind != 11) continue;
            CompoundFormula cf = (CompoundFormula) c.theForm;
            char[] text = c.theText;
            String left = truncFormString(text, cf.left);
            String right = truncFormString(text, cf.right);
            // Each qualifying formula gives two entries, one that replaces left with right and one
            // that replaces right with left.
            JMenuItem item = new SubstituteMenuItem(left + " \u21d2 "
               + right, s, cf.left, cf.right);
            item.addActionListener(substituteAction);
            substituteMenu.add(item);
            item = new SubstituteMenuItem(right + " \u21d2 "
               + left, s, cf.right, cf.left);
            item.addActionListener(substituteAction);
            substituteMenu.add(item);
         }
      }
      // The submenu is enabled only when at least one entry was added.
      substituteMenu.setEnabled(substituteMenu.getMenuComponentCount() != 0);
   }

   public void doEdit(ProofEdit edit) {
      lastSelectedStep = selectedStep;
      // lastSelection is reused. It is resized and then filled position by position with the
      // current selection.
      lastSelection.setSize(selection.size());
      for (int i = 0; i < selection.size(); i++)
         lastSelection.setElementAt(selection.elementAt(i), i);
      clearSelection();
      // The gap count is recorded before the edit so that the message appears only when this edit
      // takes it from nonzero to zero.
      int theGaps = theProof.numGap;
      PComponent result = edit.doResult();
      edit.setUndo();
      result.scrollVisible(paper);
      if (theProof.numGap == 0 && theGaps != 0)
         JOptionPane.showMessageDialog(null,  
            "Congratulations! You have completed the proof.",
            "Congratulations", JOptionPane.INFORMATION_MESSAGE);
   }

   /**
    * Returns null unless a gap is selected. When necessary is true, it also returns null unless
    * that gap is a goal gap.
    */
   public Gap selectedGap(boolean necessary) {
      if (selectedStep == null || !(selectedStep instanceof Gap))
         return null;
      // With necessary set, only a goal gap qualifies.
      if (necessary && ((Gap) selectedStep).kind != Gap.goalGap)
         return null;
      return (Gap) selectedStep;
   }

   public void keyPressed(KeyEvent e) {
      // Backspace runs the Delete action as if the menu item had been chosen, and the key event is
      // consumed.
      if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
         deleteAction.actionPerformed(
            new ActionEvent(paper,
               ActionEvent.ACTION_PERFORMED, "Delete"));
         e.consume();
      }
   }

   public void keyReleased(KeyEvent e) {
   }

   public void keyTyped(KeyEvent e) {
   }

   public void windowActivated(WindowEvent e) {
      // The key listener is registered on paper, so the page needs focus for Backspace to reach
      // it.
      paper.requestFocus();
   }

   public void windowClosed(WindowEvent e) {
   }

   public void windowClosing(WindowEvent e) {
   }

   public void windowDeactivated(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowOpened(WindowEvent e) {
   }
}
