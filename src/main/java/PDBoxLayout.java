/*
 * Lays out children as a BoxLayout does and then overrides two placements. Component 0 must be a
 * PDBorder, which is stretched over the whole container. Component 1 must be a TextPane, whose
 * lineHeight sets the size of the border's square button at leftIndent.
 */
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JButton;

public class PDBoxLayout extends BoxLayout {
   public PDBoxLayout(Container theCont, int theAxis) {
      super(theCont, theAxis);
   }
   public void layoutContainer(Container theCont) {
      // The box placement runs first so that the bounds set below replace what it gave the border
      // and button.
      super.layoutContainer(theCont);
      PDBorder theBorder = (PDBorder) theCont.getComponent(0);
      theBorder.setBounds(0, 0, theCont.getWidth(),
         theCont.getHeight());
      JButton theButton = theBorder.getButton();
      int h = ((TextPane) theCont.getComponent(1)).lineHeight;
      theButton.setBounds(theBorder.leftIndent,  0, h, h);
   }
}
