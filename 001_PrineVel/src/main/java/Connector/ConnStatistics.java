package Connector;

/**
  * This class is used by TestMsgDrvMgrs and other connector startup processes
  * to keep statistical counters associated with the connector.
  *
  * @keep-all
  */
public class ConnStatistics
{
    /**
     * Counters are plain fields without synchronization; the times are milliseconds since the
     * epoch, as given by System.currentTimeMillis.
     */
    public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	  * Time we were started (0=not started).
	  */
	protected long  startTime;

	/**
	  * Last time we sent a "ping" to the app.
	  */
	protected long   lastPingTime;

	/**
	  * Last response time of last ping to the app.
	  */
	protected long  lastPingRespTime;

	/**
	  * Total number of subscriptions delivered from the connector.
	  */
	protected int totalSubDevFromConnector;

	/**
	  * Total number of subscriptions delivered to the collaboration.
	  */
	protected int totalSubDevToCollabs;

	/**
	  * Total number of maps executed.
	  */
	protected int totalMapExecutions;

	/**
	  * Total number of map failures.
	  */
	protected int totalMapFailures;

	/**
	  * Total number of failed deliveries.
	  */
	protected int totalDeliveryFailures;

	/**
	  * Total number of consumes.
	  */
	protected int totalConsumes;

	/**
	  * Current number of consumes pending.
	  */
	protected int currentConsumesPending;

	public void setCurrentConsumesPending(int currentConsume)
	{
		this.currentConsumesPending = currentConsume;
	}

	public void setStartTimeNow()
	{
		// Sets startTime to a nonzero value; zero means the connector was not started.
		this.startTime = System.currentTimeMillis();
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getLastPingTime()
	{
		return lastPingTime;
	}

	public long getLastPingRespTime()
	{
		return lastPingRespTime;
	}

        public int getTotalSubDevFromConnector()
	{
		return totalSubDevFromConnector;
	}

        public int getTotalSubDevToCollabs()
	{
		return totalSubDevToCollabs;
	}

        public int getTotalMapExecutions()
	{
		return totalMapExecutions;
	}

        public int getTotalMapFailures()
	{
		return totalMapFailures;
	}

        public int getTotalDeliveryFailures()
	{
		return totalDeliveryFailures;
	}

        public int getTotalConsumes()
	{
		return totalConsumes;
	}

        public int getCurrentConsumesPending()
	{
		return currentConsumesPending;
	}
}
