package PrineVel.PerformanceServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Messaging.CwConnectorMonitorInfo;

import java.util.StringTokenizer;

/**
 * Holds one performance measurement. The attribute Key is the type of
 * monitor, and the monitor value of type long contains the time spent
 * in the corresponding monitor.
 *
 */

public class PerfFlowExecContext
{

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Zero means unset. buildMonitorsForSubscriber ignores a context whose start or end time is
	 * zero.
	 */
	private long MonitorStartExecDateTime;

	public String componentName;

	private long MonitorEndExecDateTime;

	public long MonitorValue = 0;

	public String Key = null;

	/**
	 * Neither the constructor nor clear() resets this field; it starts at 0 only through its
	 * initializer.
	 */
	public long counter = 0;

	/**
	 * Constuctor should initialize all the values to 0/null
	 */

	public PerfFlowExecContext()
	{

		this.MonitorStartExecDateTime = 0;
		this.componentName = null;
		this.MonitorEndExecDateTime = 0;
		this.MonitorValue = 0;
		this.Key = null;

	}

	/**
	 * Reset the values to 0/null
	 */

	public void clear()
	{

		this.MonitorStartExecDateTime = 0;
		this.componentName = null;
		this.MonitorEndExecDateTime = 0;
		this.MonitorValue = 0;
		this.Key = null;

	}

	/**
	 * Get Method for monitor Value
	 */

	public long getValueOfMonitor()
	{

		return MonitorValue;

	}

	/**
	 * Calculate Value of Monitor .	
	 */
	public void calculateValueOfMonitor()
	{

		// A zero start time forces the value to 0. Otherwise the value becomes end minus start
		// only when that difference is positive; for example, start 1000 and end 1250 give 250.
		// When end is not after start, the previous value is kept.
		if(MonitorStartExecDateTime==0)
		{
			MonitorValue = 0;
			System.err.println("ignored monitor for a zero value is" + Key);
		}
		
		else
		{
			long tempValue = MonitorEndExecDateTime - MonitorStartExecDateTime;

			if (tempValue > 0)
			{
				MonitorValue = 0;
				MonitorValue = tempValue + MonitorValue;

			}
		}
	}

	/**
	 * Set Start Time
	 */
	public void setMonitorStartExecDateTime(long startTime)
	{

		MonitorStartExecDateTime = startTime;

	}

	/**
	 * Set End Time
	 */
	public void setMonitorEndExecDateTime(long endTime)
	{

		MonitorEndExecDateTime = endTime;

	}

	/**
	 * Get statistics type 
	 * @return Id of the monitor.
	 */
	public String getStatisticsType()
	{
		return Key;
	}

	public void setComponentName(String name)
	{
		this.componentName = name;
	}
	
	/**
		 Set id of monitor.
	 * @param key
	 */
	public void setKey(String key)
	{
		Key = key;
	}
	
	/**
	 * Build the monitor list from agent monitor data.
	 * @param monitorInfo
	 * @return CxVector
	 * @throws PerfMonitorException
	 */
	public static CxVector deserialise(CwConnectorMonitorInfo[] monitorInfo)
			throws PerfMonitorException
	{
		PerfFlowExecContext flowExecContext = new PerfFlowExecContext();
		CxVector flowExecVector = new CxVector();
		try
		{
			for (int i = 0; i < monitorInfo.length; i++)
			{
		
				// Each agent string is split on '#', ' ' and '~' into triples of component, key
				// and value; "Conn#T~42" yields component "Conn", key "T", value 42. An incomplete
				// triple or a value outside int range ends in PerfMonitorException.
				StringTokenizer tokens = new StringTokenizer(monitorInfo[i].getAgentMonitor(), "# ~", false);
				
				while (tokens.hasMoreTokens())
				{
					flowExecContext.componentName = tokens.nextToken();
					flowExecContext.Key = tokens.nextToken();
					flowExecContext.MonitorValue = Integer.parseInt(tokens.nextToken());
					flowExecVector.addElement(flowExecContext);
					// A new instance per triple keeps the vector elements distinct. Start and end
					// times stay 0.
					flowExecContext = new PerfFlowExecContext();
				}
		
			}

			return flowExecVector;
		}
		catch (NumberFormatException ex)
		{
			throw new PerfMonitorException(CxContext.msgs.generateMsg(88, 6, ex.toString()));
		}
		catch (Throwable ex)
		{
			throw new PerfMonitorException(CxContext.msgs.generateMsg(88, 6, ex.toString()));
		}

	}


	  public long getStartMonitorTime()
	  {
		return MonitorStartExecDateTime;
	  }

	  public long getEndMonitorTime()
	  {
		return MonitorEndExecDateTime;
	  }	  
	  
	  /**
	   * @param monitorValue The monitorValue to set.
	   */
	  public void setMonitorValue(long monitorValue)
	  {
		this.MonitorValue = monitorValue;
	  }
	  
	  public void incCount()
	  {
		  counter++;
	  }	  
	  
	  public long getCount()
	  {
		return counter;
	  }	  

}
