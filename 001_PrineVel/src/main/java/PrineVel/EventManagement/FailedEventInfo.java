/*
 * Carries one event record as public mutable fields, alongside int codes for its status and for a
 * resubmit choice. Strings default to empty, ints to 0 and the key array to null. The long
 * constructor replaces every field at once with no validation, so any value, including null, is
 * kept as passed.
 */
package PrineVel.EventManagement;

public class FailedEventInfo {
    public static final String COPYRIGHT =
            "(C) Copyright Example Vendor 2004.";

    // Event Statuses

    public static final int STATUS_ANY_UNRESOLVED = 0;
    /**
     * The status codes are spread out (2, 4, 6, 9, 11, 16) rather than consecutive, so test
     * against the named constants instead of a numeric range.
     */
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_DEFERRED_RECOVERY = 4;
    public static final int STATUS_SERVICECALL_IN_TRANSIT = 6;
    public static final int STATUS_DELIVERY_POSSIBLE_DUPLICATE = 9;
    public static final int STATUS_SERVICECALL_WAITING = 11;
    public static final int STATUS_USER_GENERATED = 16;


    // Resubmit Options

    public static final int RESUBMIT_ORIGINAL_BUSOBJ = 1;
    public static final int RESUBMIT_NEW_BUSOBJ = 2;

    public String nameOwner = "";
    public String nameConnector = "";
    public String nameBusObj = "";
    public String nameVerb = "";
    public String strTime = "";
    public String strMessage = "";
    public int wipIndex = 0;
    /**
     * Defaults to null, not an empty array; nKeys is a separate count that the constructor stores
     * without reading the array's length.
     */
    public EventKeyAttrDef[] strbusObjKeys = null;
    public int nKeys = 0;
    /**
     * Starts at 0, which equals STATUS_ANY_UNRESOLVED.
     */
    public int eventStatus = 0;
    public String expirationTime = "";
    public String scenarioName = "";
    public int scenarioState = 0;

    public FailedEventInfo() {
    }

    public FailedEventInfo(String nameOwner, String nameConnector,
                           String nameBusObj, String nameVerb, String strTime,
                           String strMessage,
                           int wipIndex, EventKeyAttrDef[] strbusObjKeys,
                           int nKeys, int eventStatus,
                           String expirationTime,
                           String scenarioName, int scenarioState) {
        this.nameOwner = nameOwner;
        this.nameConnector = nameConnector;
        this.nameBusObj = nameBusObj;
        this.nameVerb = nameVerb;
        this.strTime = strTime;
        this.strMessage = strMessage;
        this.wipIndex = wipIndex;
        this.strbusObjKeys = strbusObjKeys;
        this.nKeys = nKeys;
        this.eventStatus = eventStatus;
        this.expirationTime = expirationTime;
        this.scenarioName = scenarioName;
        this.scenarioState = scenarioState;
    }


}
