package PrideTia;

/**
 * Operations that an IConnStatistics servant implements and its stub forwards.
 */
public interface IConnStatisticsOperations
{
  /**
   * The three time values are 64-bit and travel as IDL long long. The counters below are 32-bit
   * IDL longs.
   */
  long startTime ();
  long lastPingTime ();
  long lastPingRespTime ();
  int totalSubDevFromConnector ();
  int totalSubDevToCollabs ();
  int totalMapExecutions ();
  int totalMapFailures ();
  int totalDeliveryFailures ();
  int totalConsumes ();
  int currentConsumesPending ();
} // interface IConnStatisticsOperations
