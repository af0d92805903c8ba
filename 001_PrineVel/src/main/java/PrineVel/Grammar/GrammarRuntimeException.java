package PrineVel.Grammar;

/**
 * GrammarRuntimeException is the general superclass for
 * exceptions that are raised while parsing a grammar.
 * GrammarRuntimeException is a subclass
 * of RuntimeException to permit thrown exceptions
 * to not be nested in try-catch blocks.
 */
public class GrammarRuntimeException extends RuntimeException {
	/**
	 * Unchecked, so grammar methods can fail deep in recursion without throws clauses.
	 */
	public GrammarRuntimeException(){
	    super();
	}
	    
	public GrammarRuntimeException(String s){
	    super(s);
	}
	    
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
