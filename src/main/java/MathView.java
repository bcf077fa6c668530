/*
 * Paints a MathField's text with MathText.drawText: paint works out the selected and unselected
 * colors, then the inherited painting calls the two draw methods for each run, and each returns
 * the x after its text.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Segment;

/** MathView handles the rendering of text in a MathField.
 */
public class MathView extends FieldView {

  public Color myselected, myunselected;

  public Segment myBuffer = new Segment();

  public MathView(Element e) {
    super(e);
    }

  public void paint (Graphics g, Shape s) {
    JTextComponent host = (JTextComponent) getContainer();
    myunselected =
      host.isEnabled()
      ? host.getForeground()
      : host.getDisabledTextColor();
    // With the selection hidden, selected text is painted in the unselected color.
    myselected =
      host.getCaret().isSelectionVisible()
      ? host.getSelectedTextColor()
      : myunselected;
    super.paint(g,s);
    }

  public int drawUnselectedText
      (Graphics g, int x, int y, int p0, int p1) 
      throws BadLocationException {
    g.setColor(myunselected);
    // Loads the range into the reused myBuffer segment rather than building a String for each run.
    getDocument().getText(p0, p1-p0, myBuffer);
    return MathText.drawText(myBuffer, x, y, g);
    }

  public int drawSelectedText
      (Graphics g, int x, int y,int p0, int p1)
      throws BadLocationException {
    g.setColor(myselected);
    getDocument().getText(p0, p1-p0, myBuffer);
    return MathText.drawText(myBuffer, x, y, g);
    }

  }
