/*
 * Holds constants that identify this build: a version string, a hotfix label, and four license
 * identifiers. Each identifier is given both as a hex string and as a byte array. main logs the
 * version and hotfix label at startup and passes only the byte arrays to the license request.
 */
package Server;

/**
 * <p>Title: Interchange System</p>
 * <p>Description: Marker Interface used to version this build</p>
 *
 *
 */

public interface InterchangeServerVersion {

    public final static String COPYRIGHT = "(C) Copyright ExampleCo 1997, 2006.";

    public final static String VERSION_NUMBER = "4.3.0.3";

    public final static String HOTFIX_VERSION_NUMBER = "LAIF 7";

    public final static String PUBLISHER_ID_HEX = "8FD69FEC6156029254B17F0000000000";
    public final static String PRODUCT_ID_HEX = "F5F7F2F4F1F7F840";
    public final static String VERSION_ID_HEX = "F44BF34040404040";
    public final static String FEATURE_ID_HEX = "C3C3F0F0F1F6F1F6";
    public final static byte[] PUBLISHER_ID = {-113, -42, -97, -20, 97, 86,
	    2, -110, 84, -79, 127, 0, 0, 0, 0, 0 };
    public final static byte[] PRODUCT_ID = { -11,-9,-14,-12,-15,-9,-8,64 };
    public final static byte[] VERSION_ID = { -12, 75, -13, 64, 64, 64, 64, 64 };
    public final static byte[] FEATURE_ID = { -61, -61, -16, -16, -15, -10, -15, -10 };

}
