/*
 * Timer task that reads a server member's call and event counters and enqueues them as one row for
 * the server statistics table. getServerPersistInfo is also called directly by the shutdown path
 * for the final snapshot.
 */
package PrineVel.SystemManagement;

import PrineVel.CxVector;
import PrineVel.Exceptions.IndirectGetMethodException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.MethodNotImplementedException;
import PrineVel.Exceptions.MonitorNotFoundException;

import java.sql.Timestamp;

class ServerPersistTask extends PersistTask
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";



  String lTableName = "CxPersistentMonitorServer";

  public ServerPersistTask()
  {
    super();
  }

  public void run()
  {

    CxVector svrStats = getServerPersistInfo(domainMember);

    enqueueStatistics(lTableName, svrStats);
  }

  static CxVector getServerPersistInfo(DomainMember obj)
  {
    CxVector svrStats = new CxVector(7);

    String failedCalls = null;
    String totalCalls = null;
    String failedEvents = null;
    String totalEvents = null;
    String methodName = null;

    try
    {
      // methodName is set before each lookup so that a failure reports which counter failed. A
      // failure leaves that counter and the later ones null, but the row is still built and
      // returned.
      methodName = "failedCalls";
      failedCalls  = (String) obj.getValue("failedCalls");

      methodName = "totalCalls";
      totalCalls   = (String) obj.getValue("totalCalls");

      methodName = "failedEvents";
      failedEvents  = (String) obj.getValue("failedEvents");

      methodName = "totalEvents";
      totalEvents  = (String) obj.getValue("totalEvents");
    }
    catch (IndirectGetMethodException ex) {
      PersistentMonitorHandler.handleException(26012, methodName, null);
    }
    catch (MethodNotImplementedException ex) {
      PersistentMonitorHandler.handleException(26010, null, null);
    }
    catch (InvalidMonitorTypeException ex) {
      PersistentMonitorHandler.handleException(26015, methodName, null);
    }
    catch (MonitorNotFoundException ex) {
      PersistentMonitorHandler.handleException(26017, methodName, null);
    }

    //setup the values in the Vector
    svrStats.addElement(new Timestamp(System.currentTimeMillis()));
    // Row order is timestamp, name, version, failed calls, total calls, failed events, total
    // events: seven elements, matching the initial capacity.
    svrStats.addElement(obj.getName());
    svrStats.addElement(obj.getVersion());
    svrStats.addElement(failedCalls);
    svrStats.addElement(totalCalls);
    svrStats.addElement(failedEvents);
    svrStats.addElement(totalEvents);
    return svrStats;

  }

}
