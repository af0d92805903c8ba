package PrineVel.SystemManagement;

import PrineVel.CxVector;
import PrineVel.Exceptions.IndirectGetMethodException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.MethodNotImplementedException;
import PrineVel.Exceptions.MonitorNotFoundException;

import java.sql.Timestamp;

/**
 * Runs on the persist timer and saves a snapshot of the counters of a connector to CxPersistentMonitorConnectors.
 */
class ConnPersistTask extends PersistTask
{
  String lTableName = "CxPersistentMonitorConnectors";

  public ConnPersistTask()
  {
    super();
  }

  public void run()
  {
    enqueueStatistics(lTableName, getConnPersistInfo(domainMember));
  }

  /**
   * Returns timestamp, name, version, then the counters totalBusObjSent, totalBusObjRcvd.  A
   * failed lookup leaves that counter and later ones null.
   */
  static CxVector getConnPersistInfo(DomainMember obj)
  {
    String[] names = { "totalBusObjSent", "totalBusObjRcvd" };
    // The capacity is 3 + 2 = 5: timestamp, name, version and the two counters.
    CxVector stats = new CxVector(3 + names.length);
    String[] values = new String[names.length];
    // i is declared outside the loop so the catch blocks can name the failing monitor. Values from
    // that index on stay null; a null monitor value becomes the text "null".
    int i = 0;
    try
    {
      for (; i < names.length; i++)
        values[i] = String.valueOf(obj.getValue(names[i]));
    }
    catch (IndirectGetMethodException ex) {
      PersistentMonitorHandler.handleException(26012, names[i], null);
    }
    catch (MethodNotImplementedException ex) {
      PersistentMonitorHandler.handleException(26010, null, null);
    }
    catch (InvalidMonitorTypeException ex) {
      PersistentMonitorHandler.handleException(26015, names[i], null);
    }
    catch (MonitorNotFoundException ex) {
      PersistentMonitorHandler.handleException(26017, names[i], null);
    }
    stats.addElement(new Timestamp(System.currentTimeMillis()));
    stats.addElement(obj.getName());
    stats.addElement(obj.getVersion());
    // Both values are added even after a failed lookup, so the snapshot always has five elements.
    for (int j = 0; j < values.length; j++)
      stats.addElement(values[j]);
    return stats;
  }
}
