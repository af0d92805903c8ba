package PrineVel.Messaging;

/**
 * This class contains a single method for generating pass-phrase names.
*/
public class GeneratePassPhrase {
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
 	 * Generates a pass phrase from a cryptographically strong random UUID.
	 * @return a pass phrase
	 */
	public static final String generatePassPhrase()
	{
		// The result is a random UUID drawn from a cryptographically strong source.
		return ( java.util.UUID.randomUUID().toString() );
	}
}
