package PrineVel.Messaging;

/**
 * This class contains a single method for generating pass-phrase names.
*/
public class GeneratePassPhrase {
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
 	 * Generates a pass phrase from the identity string of a new object.
	 * @return a pass phrase
	 */
	public static final String generatePassPhrase()
	{
		// The result is java.lang.Object, '@' and a hex identity hash code, so values can repeat.
		return ( new java.lang.Object().toString() );
	}
}
