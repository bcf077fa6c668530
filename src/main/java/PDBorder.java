/*
 * A component that draws a gray frame beginning leftIndent pixels from its left edge and holds a
 * single light gray button showing a MathIcon symbol. It reports the same fixed size, leftIndent
 * wide and zero high, as its preferred, minimum and maximum size, so a box layout gives it no
 * height of its own.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class PDBorder extends JComponent {
   public Dimension fakeSize;
   public int leftIndent;
   public PDBorder(int l, char theSymbol) {
      // All three size getters return this one Dimension object, so changing it changes all three
      // reported sizes.
      fakeSize = new Dimension(l, 0);  // Prefer a zero-height box
      leftIndent = l;
      setAlignmentX(Component.RIGHT_ALIGNMENT);
      Icon theIcon = new MathIcon(theSymbol, 0, 0);
      JButton b = new IconButton(theIcon);
      b.setBackground(Color.lightGray);
      add(b);
   }
   public void paintComponent(Graphics g) {
      g.setColor(Color.gray);
      int theWidth = getWidth() - leftIndent;
      int theHeight = getHeight();
      // The width and height are reduced by one so that the right and bottom edges are drawn
      // inside the component's bounds.
      g.drawRect(leftIndent, 0, theWidth-1, theHeight-1);
   }
   public JButton getButton() {
      // The button is the only child the constructor adds, so it is always at index 0.
      return (JButton) getComponent(0);
   }
   public Dimension getPreferredSize() {
      return fakeSize;
   }
   public Dimension getMinimumSize() {
      return fakeSize;
   }
   public Dimension getMaximumSize() {
      return fakeSize;
   }
}
