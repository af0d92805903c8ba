/*
 * Declares the eleven monitoring operations that IMonitorManagerPOA._invoke dispatches to, every
 * one of which can raise ICwServerException. Most take a connection number with a name and
 * hostname. IpollMonitors, the two date-range deletes and IsysMonProcessXMLRequest take no
 * connection.
 */
package PrideTia;

/**
 * Operations that an IMonitorManager servant implements and that its stub forwards.
 */
public interface IMonitorManagerOperations
{
  MonitorValue[] IpollMonitors (String name, String hostname, RequiredMonitorNames[] required) throws ICwServerException;
  boolean IsetPersistenceSchedule (int connection, String name, String hostname, int secs) throws ICwServerException;
  int IgetPersistenceSchedule (int connection, String name, String hostname) throws ICwServerException;
  boolean IsetStateMonitoring (int connection, String name, String state, String hostname) throws ICwServerException;
  String IgetStateMonitoring (int connection, String name, String hostname) throws ICwServerException;
  boolean IresetStatistics (int connection, String name, String hostname) throws ICwServerException;
  /**
   * start and end bound the range as DateDef values, and the skeleton reads start before end.
   */
  boolean IdeleteStatisticsForDuration (DateDef start, DateDef end) throws ICwServerException;
  boolean IdeleteStateChangeLogForDuration (DateDef start, DateDef end) throws ICwServerException;
  PersistentMonitors[] IpollPersistentStatistics (int connection, String name, String hostname, RequiredMonitorNames[] required, DateDef start, DateDef end) throws ICwServerException;
  StateChangeValues[] IgetStateChangeLog (int connection, String name, String hostname, DateDef start, DateDef end) throws ICwServerException;
  /**
   * Takes and returns a single string, which the skeleton reads and writes as a narrow string.
   */
  String IsysMonProcessXMLRequest (String input) throws ICwServerException;
} // interface IMonitorManagerOperations
