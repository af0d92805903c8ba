package PrineVel;

/**
 * Splits the fields of delimited string messages.
 */
public class CxStringTokenizer
{
    /** The character that separates the fields of a message. */
    public static final char DEFAULT_DELIMITER = '\u0003';
}
