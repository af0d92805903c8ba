/*
 * Holds one input line as a tag, a name-value pair or an unknown symbol, and symbolType tells
 * which of these it is.
 */
package PrineVel.Grammar;

public class GrammaticalSymbol implements GrammarConstants {
    
    private String tag = null;
    private NameValuePair nvPair = null;

    public String getTag() {
        return tag;
    }
    
    public NameValuePair getNameValuePair() {
        return nvPair;
    }
    
	public int symbolType = TAG_SYMBOL;    

	public GrammaticalSymbol() {
    	symbolType = UNKNOWN_SYMBOL;
    }

    public GrammaticalSymbol(int symType) {
    	symbolType = symType; 
    }
    
	public GrammaticalSymbol(String tagName) {
        // Trimming turns a bracketed line such as "[ End ]" into the tag "End".
        tag = tagName.trim(); // strip off any leading/trailing whitespace.
		symbolType = TAG_SYMBOL;
	}
    
    public GrammaticalSymbol(NameValuePair nvp) {
		nvPair = nvp;
    	symbolType = NAMEVALUE_PAIR_SYMBOL;
    }
	
	/**
	 * The copy shares the same NameValuePair object as the source.
	 */
	public GrammaticalSymbol(GrammaticalSymbol symbol) {
		this.tag = symbol.tag;
		this.nvPair = symbol.nvPair;
		this.symbolType = symbol.symbolType;
	}
    
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
