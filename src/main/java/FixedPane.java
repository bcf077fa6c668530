/**
 * Text pane whose preferred height is fixed at numLines lines; new text clears the cached lines
 * before repainting.
 */
public class FixedPane
  extends TextPane
{  public int  numLines;

public FixedPane(char[] theText, int width, int numLines)
{ super(theText,width);
  this.numLines = numLines;
  this.setAlignmentX(0.5f);
 }

public void setPrefHeight()
{ this.size.height = this.numLines*this.lineHeight;
}

public void setText(char[] theText)
{ this.theText = theText;
  this.lines = null;
  this.repaint();
}
}
