// One of these objects presents some letters of a formula
// for the Formula parser to read.
// Advances to return the next non-blank character.

public class ParsePos {
   public char[] theText;
   public int lastPos;
   public int position;
   public char nextChar;

   /**
    * position starts at -1 so the first advance reads index 0; an empty string leaves nextChar at
    * 0.
    */
   public ParsePos(String theString) {
      theText = theString.toCharArray();
      lastPos = theText.length - 1;
      position = -1;
      advance();
   }

   /**
    * Only spaces are skipped; once the text is exhausted nextChar becomes 0 and stays 0 on later
    * calls.
    */
   public void advance() {
      while (position < lastPos) {
         position++;
         nextChar = theText[position];
         if (nextChar != ' ') {
            return;
         }
      }
      nextChar = 0;
   }

   public boolean isLetter() {
      return nextChar >= '\u4061' && nextChar <= '\u407a' || nextChar >= '\u4041' && nextChar <= '\u405a';
   }

   /**
    * Reads one letter, then an optional run of subscript digits as the index.
    */
   public Variable getVar() throws FormulaParseException {
      char c = nextChar;
      advance();
      // Subscript digits follow the variable letter
      if (nextChar < '\u2080' || nextChar > '\u2089')
         return new Variable(c);
      int i = 0;
      do {
         // Digits accumulate in decimal: subscripts 1 then 2 give 10*1 + 2 = 12; anything above
         // 999 throws.
         i = 10*i + nextChar - '\u2080';
         if (i > 999) throw new FormulaParseException(
            "Subscript too large.");
         advance();
      } while (nextChar >= '\u2080' && nextChar <= '\u2089');
      return new Variable(c, i);
   }
}
