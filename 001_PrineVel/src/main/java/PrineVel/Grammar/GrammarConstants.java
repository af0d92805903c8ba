package PrineVel.Grammar;

/**
 * Declares constants useful for symbol identification
 */
public interface GrammarConstants {

   /**
    * Constant for unknown symbol type.  The action taken
    * when this constant is encountered also assumes that
    * the symbol is completely uninterpretable as a tag.
    */
   public static final int UNKNOWN_SYMBOL   =  -1;
   /**
    * Constant for tag symbol enumeration type
    */
   public static final int TAG_SYMBOL       =  0;
   /**
    * Constant for text symbol enumeration type.
    */
   public static final int NAMEVALUE_PAIR_SYMBOL =   1;
    
	/**
	 * These values are stored in GrammaticalSymbol.symbolType and mapped to text by
	 * UnexpectedSymbolException.getSymbolType.
	 */
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
};
