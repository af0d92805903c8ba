package PrideTia;

/**
 * Operations that an IConnBOStatistics servant implements and its stub forwards.
 */
public interface IConnBOStatisticsOperations
{
  /**
   * None of these operations declares an exception.
   */
  String name ();
  String version ();
  int totalSubscribers ();
} // interface IConnBOStatisticsOperations
