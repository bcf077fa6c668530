/*
 * One ListPane is reused by the JList for each row: every call swaps in that row's FormWithText
 * text, clears lines and takes the list's selection or plain colours, so nothing from an earlier
 * row carries over.
 */
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Renders FormWithText list entries as math text. */
public class ListPane extends TextPane implements ListCellRenderer {
   public ListPane(char[] text, int width) {
      super(text, width);
      setOpaque(true);
   }

   public Component getListCellRendererComponent(JList list, Object value, int index,
         boolean isSelected, boolean cellHasFocus) {
      theText = ((FormWithText) value).theText;
      lines = null;
      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
      return this;
   }
}
