package PrineVel.Grammar;

/**
 * Whenever an identifier for a symbol is incorrect according
 * to the syntax rules of a particularly grammar, this exception
 * is thrown.  This exception can be thrown if the parser
 * expects a specific tag and encounters a different
 * tag, or a valid tag but it's the wrong one to trigger the
 * end of an entity body.
 */
class IncorrectIdentifierException extends GrammarRuntimeException {
	public IncorrectIdentifierException(){
		super();
	}
	public IncorrectIdentifierException(String s){
		super(s);
	}

    /**
     * Example: "An expected tag symbol was encountered at line 7, but it has the incorrect
     * identifier Verb. The expected identifier is 'End'."
     */
    private static String formatException(
       int symbolType, 
       int lineNumber, 
       String actualIdentifier,
       String expectedIdentifier) 
    {
       String excStr = 
          "An expected " + 
          UnexpectedSymbolException.getSymbolType(symbolType) +
          " symbol was encountered at line " + 
          lineNumber + ", but it has "+
          "the incorrect identifier " +
          actualIdentifier + 
          ". The expected identifier is '" +
          expectedIdentifier + 
          "'.";
       return excStr;
    }
    
    public IncorrectIdentifierException(
        int symbolType, 
        int lineNumber, 
        String actualIdentifier,
        String expectedIdentifier) 
    {
        super(formatException(
            symbolType,
            lineNumber,
            actualIdentifier,
            expectedIdentifier));
    }
        
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
