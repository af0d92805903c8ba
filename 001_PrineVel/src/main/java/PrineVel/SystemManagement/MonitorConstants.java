/*
 * Shared constants: integer tags for the monitor value kinds, bounded by MONITOR_VALUE_MIN and
 * MONITOR_VALUE_MAX, their display names, and names of particular monitors and an event-id key.
 */
package PrineVel.SystemManagement;

public interface MonitorConstants
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";


  public static final int MONITOR_VALUE_ITEM = 0;

  public static final int MONITOR_VALUE_INDIRECT_GET = 1;

  public static final int MONITOR_VALUE_STRING = 2;

  public static final int MONITOR_VALUE_INT = 3;

  public static final int MONITOR_VALUE_LONG = 4;

  public static final int MONITOR_VALUE_MAX = 4;

  public static final int MONITOR_VALUE_MIN = 0;

  /**
   * Indexed by the type tag, so MONITOR_VALUE_STRINGS[MONITOR_VALUE_INT] is "MonitorValueInt"; the
   * five entries line up with tags 0 to 4 and must stay in that order.
   */
  public static final String MONITOR_VALUE_STRINGS[] = {
          "MonitorValueItem", "MonitorValueIndirectGet", "MonitorValueString",
          "MonitorValueInt", "MonitorValueLong"
  };

  public static final String SERVER_MESSAGE_QUEUES_MONITOR = "ServerMessagingMonitor";

  public static final String COLLAB_EVENTS_MONITOR = "CollabEventsMonitor";

  public static final String CONN_PARALLEL_AGENT_MONITOR = "ConnectorParallelAgentMonitor";

  public static final String OBJECT_EVENT_ID = "ObjectEventId";

}
