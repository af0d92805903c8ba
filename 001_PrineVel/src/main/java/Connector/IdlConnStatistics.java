package Connector;

import PrideTia.IConnStatisticsPOA;

import java.util.Hashtable;

/**
 * The implementation of IConnStatistics IDL interface.<br>
 * Extends <b>IConnStatisticsPOA</b>
 */

public class IdlConnStatistics extends IConnStatisticsPOA
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

/**
 * The corresponding connector statistics
 */

    private ConnStatistics theStats;

    private static Hashtable stats = new Hashtable();

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: cs ConnStatistics, the ConnStatistics object of which to instantiate the IdlConnStatistics
 **/

    public IdlConnStatistics(ConnStatistics cs)
    {
		// Every getter reads theStats at the moment it is called. Two getter calls can therefore
		// see counters from different moments, since no snapshot is taken.
		theStats = cs;
    }

/**
 * Gets the connector start date/time
 *
 * @return long, the connector start date/time
 */

    public long startTime()
    { return theStats.startTime; }

/**
 * Gets the last ping time
 *
 * @return long, the last ping time
 */

    public long lastPingTime()
    { return theStats.lastPingTime; }

/**
 * Gets the last ping response time
 *
 * @return long, the last ping response time
 */

    public long lastPingRespTime()
    { return theStats.lastPingRespTime; }

/**
 * Gets the total number of subscription deliveries from the connector
 *
 * @return int, the total number of subscription deliveries from the connector
 */

    public int totalSubDevFromConnector()
    { return theStats.totalSubDevFromConnector; }

/**
 * Gets the total number of subscription deliveries to the collaborations
 *
 * @return int, the total number of subscription deliveries to the collaborations
 */

    public int totalSubDevToCollabs()
    { return theStats.totalSubDevToCollabs; }

/**
 * Gets the total number of executed maps
 *
 * @return int, the total number of executed maps
 */

    public int totalMapExecutions()
    { return theStats.totalMapExecutions; }

/**
 * Gets the total number of map failures
 *
 * @return int, the total number of map failures
 */

    public int totalMapFailures()
    { return theStats.totalMapFailures; }

/**
 * Gets the total number of delivery failures
 *
 * @return int, the total number of delivery failures
 */

    public int totalDeliveryFailures()
    { return theStats.totalDeliveryFailures; }

/**
 * Gets the total number of consumes
 *
 * @return int, the total number of consumes
 */

    public int totalConsumes()
    { return theStats.totalConsumes; }

/**
 * Gets the number of consumes currently pending
 *
 * @return int, the number of consumes currently pending
 */

    public int currentConsumesPending()
    { return theStats.currentConsumesPending; }

/**
 * Gets the connector statistics
 *
 * @return ConnStatistics, the connector statistics
 */

    public ConnStatistics getTheStats()
    {
        return theStats;
    }

/**
 * Sets the connector statistics
 *
 * @param cs ConnStatistics, the connector statistics to be set
 */

    public void setTheStats(ConnStatistics cs)
    {
        // The getters read from the replacement object from the next call on.
        theStats = cs;
    }
}
