package PrineVel.SystemManagement;

import PrideTia.IDomainStateCallback;

/**
 * What a domain state listener waits for: a member of a name, version and
 * type reaching a state.  Type 15 matches every type and state 13 every
 * state.
 */
public class DomainStateListenerEvent
{
    public String interestedName;
    public String interestedVersion;
    /**
     * Type 15 is "All" in COMPONENT_STRINGS and state 13 is "Any" in STATUS_STRINGS.
     */
    public int interestedType;
    public int interestedStatus;

    /** The remote client to call back; null for local listeners. */
    public IDomainStateCallback callback;

    public DomainStateListenerEvent(String name, String version, int type, int status)
    {
        // A local listener has no remote client, so the callback is null.
        this(name, version, type, status, null);
    }

    public DomainStateListenerEvent(String name, String version, int type, int status,
                                    IDomainStateCallback callback)
    {
        this.interestedName = name;
        this.interestedVersion = version;
        this.interestedType = type;
        this.interestedStatus = status;
        this.callback = callback;
    }
}
