/*
 * Wraps a character array to a fixed width and paints it line by line, each character through
 * MathText.drawChar. The line breaks are not computed in the constructor. makeLines builds them on
 * the first getPreferredSize or paint, and then calls setPrefHeight, which a subclass can override
 * to change the height. Preferred, minimum and maximum size are all the same Dimension, so a
 * layout cannot stretch or shrink the pane.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;

/** Math text wrapped at spaces to a width, drawn through MathText. */
public class TextPane extends JComponent {
   public char[] theText;
   public Dimension size;
   public int lineHeight;
   public Vector lines;   // int[] {start, end} of each line in theText, made when needed

   public TextPane(String text, int width) {
      this(text.toCharArray(), width);
   }

   public TextPane(char[] text, int width) {
      theText = text;
      size = new Dimension(width, 0);
      // Every line takes this height, and setPrefHeight multiplies it by the line count. Empty
      // text gives no lines and a height of zero.
      lineHeight = MathMetrics.defaultMetrics.getHeight();
      setAlignmentX(LEFT_ALIGNMENT);
      setForeground(Color.black);
   }

   /** Breaks the text into lines that fit the width, at spaces when it can. */
   public void makeLines() {
      FontMetrics fm = MathMetrics.defaultMetrics;
      lines = new Vector();
      int n = theText.length;
      int start = 0;
      while (start < n) {
         int x = 0, space = -1, i = start;
         for (; i < n; i++) {
            if (theText[i] == ' ') space = i;
            x += fm.charWidth(theText[i]);
            // The i > start test keeps at least one character on each line. Without it, a
            // character wider than the width would end the line at its own start, and start would
            // never advance.
            if (x > size.width && i > start) break;
         }
         int end = i;
         // This breaks at the last space when one came after the line's start, and otherwise
         // breaks in the middle of the word. For example, with 10-pixel characters, width 30 and
         // the text "ab cd", x passes 30 at i = 3, end moves back to the space at 2, and the lines
         // are {0,2} and {3,5}.
         if (i < n && space > start) end = space;
         lines.addElement(new int[] {start, end});
         // The spaces at the break are skipped, so the next line does not begin with blanks.
         start = end;
         while (start < n && theText[start] == ' ') start++;
      }
      setPrefHeight();
   }

   public void setPrefHeight() {
      size.height = lines.size() * lineHeight;
   }

   public Dimension getPreferredSize() {
      if (lines == null) makeLines();
      return size;
   }

   public Dimension getMinimumSize() {
      return getPreferredSize();
   }

   public Dimension getMaximumSize() {
      return getPreferredSize();
   }

   public void paintComponent(Graphics g) {
      if (lines == null) makeLines();
      if (isOpaque()) {
         g.setColor(getBackground());
         g.fillRect(0, 0, getWidth(), getHeight());
      }
      g.setColor(getForeground());
      // The first baseline sits one ascent down, and each later line is lineHeight lower.
      int y = MathMetrics.defaultMetrics.getAscent();
      for (int l = 0; l < lines.size(); l++) {
         int[] line = (int[]) lines.elementAt(l);
         int x = 0;
         // drawChar returns the x for the next character.
         for (int i = line[0]; i < line[1]; i++) x = MathText.drawChar(theText[i], x, y, g);
         y += lineHeight;
      }
   }
}
