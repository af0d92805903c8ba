package PrineVel.io;

/**
 * The alphabet and markers of base-64 text.
 */
public interface Base64Constants
{
    /** The 64 characters, in the order of their values. */
    char[] BASE64_ENC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /** Stands for a '=' pad character in a decoded block. */
    byte BASE64_EMPTY = (byte) -1;

    /** Ends each line of encoded text. */
    char LINE_FEED = '\n';
}
