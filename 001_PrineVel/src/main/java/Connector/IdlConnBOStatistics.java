package Connector;

import PrideTia.IConnBOStatisticsPOA;

/**
 * The implementation of ConnBOStatistics IDL interface.<br>
 * Extends <b>IConnBOStatisticsPOA</b>
 */

public class IdlConnBOStatistics extends IConnBOStatisticsPOA
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

/**
 * The corresponding connector business object statistics
 */

    private ConnBOStatistics theConnBOStats;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: cs ConnBOStatistics, the ConnBOStatistics object of which to instantiate the IdlConnBOStatistics
 **/

    public IdlConnBOStatistics(ConnBOStatistics cs)
{
        // The getters read this object's fields on every call, so they reflect its current values.
        theConnBOStats = cs;
}

/**
 * Gets the business object name for which the statistics are gathered.
 *
 * @return String, the business object name for which the statistics are gathered
 */

    public String name()
    {
		// A null name or version is returned as an empty string, because an IDL string cannot be
		// null.
		if (theConnBOStats.name != null)
	   	 return theConnBOStats.name;
		else
	   	 return "";
    }

/**
 * Gets the business object version.
 *
 * @return String, the business object version
 */

    public String version()
    {
		if (theConnBOStats.version != null)
		    return theConnBOStats.version;
		else
		    return "";
    }

/**
 * Gets the total number of subscribers for this business object
 *
 * @return int, the total number of subscribers for this business object
 */

    public int totalSubscribers()
    { return theConnBOStats.totalSubscribers; }

/**
 * Gets the connector business object statistics
 *
 * @return ConnBOStatistics, the connector business object statistics
 */

    public ConnBOStatistics getTheConnBOStats()
    {
        return theConnBOStats;
    }

/**
 * Sets the connector business object statistics
 *
 * @param cs ConnBOStatistics, the connector business object statistics to be set
 */

    public void setTheConnBOStats(ConnBOStatistics cs)
    {
        // Later calls read from the newly set statistics object.
        theConnBOStats = cs;
    }
}
