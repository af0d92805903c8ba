package PrineVel.Grammar;

public class UnexpectedSymbolException 
    extends GrammarRuntimeException 
    implements GrammarConstants
{
	public UnexpectedSymbolException() { 
	    super();
	}
	    
	public UnexpectedSymbolException(String s) {
	   super(s);
	}
	    
    /**
     * This constructor should always be given the identifier of the symbol
     * expected at the given line, rather than just a symbol type constant.
     * The constructor delegates to formatException to build the String
     * for the parent GrammarRuntimeException constructor, generate the string
     * used for the message in structured text. 
     */
	public UnexpectedSymbolException(
        String expectedIdentifier, 
        int lineNumber, 
        int symbolType) 
    {
       super(formatException(expectedIdentifier, lineNumber, symbolType));
    }
	    
    private static String formatException(
        String expectedIdentifier, 
        int lineNumber, 
        int symbolType)
    {
        // Example: "Unexpected symbol at line 12. Expected symbol identifier Name of type
        // 'name-value pair symbol'."
        String excStr = "Unexpected symbol at line " + 
           lineNumber + '.';
        excStr = excStr + " Expected symbol identifier " + expectedIdentifier;
        excStr = excStr + " of type '" + getSymbolType(symbolType) + " symbol'.";
        return excStr;
    }
    
    /** 
     * Given a symbol type constant, it is used for returning a String describing the symbol type.
     * @param symType
     * @return String
     */
    public static String getSymbolType(int symType){
        // UNKNOWN_SYMBOL and any other value fall through to "unknown".
        switch (symType) {
            case (TAG_SYMBOL): {
                return "tag";
            }
            case (NAMEVALUE_PAIR_SYMBOL): {
                return "name-value pair";
            }
            default:
                return "unknown";
        }
    }
    
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
 }
