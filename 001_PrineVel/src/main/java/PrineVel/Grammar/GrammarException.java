/*
 * Checked form of a grammar failure, which can wrap the runtime exception raised during parsing.
 */
package PrineVel.Grammar;

public class GrammarException extends Exception {
	
	public GrammarException(){
		super();
	}
	
	public GrammarException(String s) {
		super(s);
	}

	public RuntimeException runtimeException = null;
	
	/**
	 * The wrapped exception is kept only in the public field, so getMessage returns null for this
	 * form.
	 */
	public GrammarException(RuntimeException re) {
		runtimeException = re;
	}
	
	public static final String COPYRIGHT = 
        "(C) Copyright IBM Corporation 1997, 2003.";
}
