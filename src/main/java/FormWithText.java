/**
 * Pairs a formula with its display text, which defaults to the formula's string form.
 */
public class FormWithText
  implements Cloneable
{ public Formula theForm;
  public char[] theText;

public FormWithText(Formula theForm, char[] theText)
{ 
  this.theForm = theForm;
  this.theText = theText;
}

public FormWithText(Formula theForm)
{ this(theForm, theForm.toString().toCharArray());
}

public Object clone()
{ try
    { FormWithText obj = (FormWithText)super.clone();
      // The clone gets its own copy of the formula and of the char array instead of sharing the
      // original's.
      obj.theForm = (Formula)obj.theForm.clone();
      obj.theText = obj.theText.clone();
      return obj;
    }
  catch (CloneNotSupportedException ex)
  { return null;
  }

}
}
