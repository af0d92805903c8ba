/*
 * Groups four strings and an int in public mutable fields. When the no-argument constructor is
 * used, the strings default to empty and the int to 0.
 */
package PrineVel.EventManagement;

public class EventQueryDef {
    public static final String COPYRIGHT =
            "(C) Copyright Example Vendor 2004.";

    public String nameConnector = "";
    public String nameCollaboration = "";
    public String nameBusObj = "";
    public String verb = "";
    public int ownerType = 0;


    public EventQueryDef() {
    }

    /**
     * Copies each argument straight into its field with no checks, so a null argument stays null.
     */
    public EventQueryDef(String nameConnector, String nameCollaboration,
                         String nameBusObj,
                         String verb, int ownerType) {
        this.nameConnector = nameConnector;
        this.nameCollaboration = nameCollaboration;
        this.nameBusObj = nameBusObj;
        this.verb = verb;
        this.ownerType = ownerType;
    }
}
