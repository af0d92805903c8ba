/*
 * Holds a connector's status code in the inherited status field and turns codes into display text.
 * Each code constant is used as an index into CommonSystemManagement.STATUS_STRINGS, and both
 * getStatusString forms share one mapping, so a new code needs a constant, a string and a case in
 * each switch.
 */
package PrineVel.Connectors;

import PrineVel.SystemManagement.CommonSystemManagement;

public class ConnStatus extends Status {

  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public static final int ACTIVE = 4;
	public static final int PAUSED = 8;
    public static final int INACTIVE = 6;
    public static final int RETRYING = 9;
    public static final int UNAVAILABLE = 10;
    public static final int RECOVERING = 12;
    
    /**
     * These strings are read when the class loads, so STATUS_STRINGS needs at least 13 entries or
     * class initialization fails with an index error.
     */
    public static final String ACTIVE_STRING = CommonSystemManagement.STATUS_STRINGS[4];
    public static final String INACTIVE_STRING = CommonSystemManagement.STATUS_STRINGS[6];
	public static final String PAUSED_STRING = CommonSystemManagement.STATUS_STRINGS[8];
    public static final String RETRYING_STRING = CommonSystemManagement.STATUS_STRINGS[9];
    public static final String UNAVAILABLE_STRING = CommonSystemManagement.STATUS_STRINGS[10];
    /**
     * Index 11 has no matching int constant here; it serves only as the fallback text.
     */
    public static final String UNKNOWN_STRING = CommonSystemManagement.STATUS_STRINGS[11];
    public static final String RECOVERING_STRING = CommonSystemManagement.STATUS_STRINGS[12];


    /**
     * A new object reports INACTIVE (6) until its status is changed.
     */
    public ConnStatus() {
        status = INACTIVE;
    }
    
    public String getStatusString() {
        String retVal = null;

        // Codes without a case, such as 0 or 5, fall to the default and give UNKNOWN_STRING; a
        // status of 9 gives RETRYING_STRING.
        switch (status) {
            case ACTIVE:
               retVal = ACTIVE_STRING;
               break;
            case INACTIVE:
               retVal = INACTIVE_STRING;
               break;
			case PAUSED:
               retVal = PAUSED_STRING;
               break;
            case RETRYING:
               retVal = RETRYING_STRING;
               break;
            case UNAVAILABLE:
               retVal = UNAVAILABLE_STRING;
               break;
            case RECOVERING:
               retVal = RECOVERING_STRING;
               break;
            default:
               retVal = UNKNOWN_STRING;
               break;
        }

        return retVal;
    }

    /**
     * Gives the same mapping for a raw code without needing an object, so getStatusString(12)
     * returns RECOVERING_STRING.
     */
    public static String getStatusString(int statusInt) {
        String retVal = null;

        switch (statusInt) {
            case ACTIVE:
               retVal = ACTIVE_STRING;
               break;
            case INACTIVE:
               retVal = INACTIVE_STRING;
               break;
			case PAUSED:
               retVal = PAUSED_STRING;
               break;
            case RETRYING:
               retVal = RETRYING_STRING;
               break;
            case UNAVAILABLE:
               retVal = UNAVAILABLE_STRING;
               break;
            case RECOVERING:
               retVal = RECOVERING_STRING;
               break;
            default:
               retVal = UNKNOWN_STRING;
               break;
        }

        return retVal;
    }

}
