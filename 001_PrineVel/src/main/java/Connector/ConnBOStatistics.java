package Connector;

/**
 * This class is used by TestMsgDrvMgr to keep statistical counters associated with a business object on a connector.
 * <b>NOTE:</b>  The methods in this object are not synchronized, so the caller is responsible for synchronization.
 * @keep-all
 */
public class ConnBOStatistics
{
    /**
     * Counter holder with no setters; fields are written directly by classes in the same package,
     * which must do their own synchronization.
     */
    public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * business object's name
     */
    protected String name;

    /**
     * business object's version
     */
    protected String version;

    /**
     * number of subscribers this object has
     */
    protected int totalSubscribers;

    // get/set

    /**
     * Get the value of name.
     * @return value of name.
     */
    public String getName() {
	return name;
    }

    /**
     * Get the value of version.
     * @return value of version.
     */
    public String getVersion() {
	return version;
    }

    /**
     * Get the value of totalSubscribers.
     * @return value of totalSubscribers.
     */
    public int getTotalSubscribers() {
	return totalSubscribers;
    }
}
