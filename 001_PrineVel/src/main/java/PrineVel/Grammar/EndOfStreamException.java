package PrineVel.Grammar;

/**
 * <CODE>EndOfStreamException</CODE> is thrown whenever the
 * <CODE>Grammar.readNextSymbol() </CODE>method
 * attempts to read a symbol <CODE>SymbolLineReader</CODE>
 * but find that there is no further input available.
 */
public class EndOfStreamException extends GrammarRuntimeException {
  /**
   * Unchecked, so parser methods may throw it without declaring it.
   */
  public EndOfStreamException() {
    super();
  }
    
  public EndOfStreamException(String s) {
    super(s);
  }
    
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
