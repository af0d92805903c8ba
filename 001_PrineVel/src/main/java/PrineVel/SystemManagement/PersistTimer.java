/*
 * Timer that keeps one snapshot task per domain member, keyed by name and type joined with "::",
 * such as "Srv::0". addTask picks the task subclass from the member type, registers it and
 * schedules it to repeat. removeTask cancels and unregisters a task. getTask and detectChangeTask
 * compare a member with the one stored in its task.
 */
package PrineVel.SystemManagement;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;

class PersistTimer extends Timer
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";



  Hashtable persistTasks = new Hashtable();

  PersistTask persistTask = null;

  public PersistTimer()
  {

  }

  void addTask(DomainMember obj)
  {
    switch (obj.getType())
    {
      case 0: // server
        persistTask = new ServerPersistTask();
        break;

      case 1: // collaboration
        persistTask = new CollabPersistTask();
        break;

      case 2: // connector
        persistTask = new ConnPersistTask();
        break;
    }

    persistTask.setDomainMember(obj);
    persistTasks.put(new StringBuffer().append(obj.getName()).append("::")
            .append(obj.getType()).toString(), persistTask);
    // The period is the frequency in seconds times 1000, so 60 becomes 60000 ms; runs repeat with
    // fixed delay starting at the current time.
    schedule(persistTask, new Date(System.currentTimeMillis()), obj
            .getSnapshotFrequency() * 1000); // Convert second to milli
                                              // sec.
  }

  Hashtable getAllTasks()
  {
    return persistTasks;
  }

  DomainMember getTask(DomainMember obj)
  {
    PersistTask persistTask = (PersistTask) persistTasks.get(new StringBuffer()
            .append(obj.getName()).append("::").append(obj.getType())
            .toString());

    if (persistTask == null) {
      return null;
    }
    else {
      return persistTask.getDomainMember();
    }
  }

  /**
   * Returns true when the stored member's frequency differs from the given one, which tells the
   * caller to reschedule; the member must already be registered.
   */
  boolean detectChangeTask(DomainMember obj)
  {

    DomainMember scheduledMember = getTask(obj);

    if (scheduledMember.getSnapshotFrequency() == obj.getSnapshotFrequency())
    {
      return false;
    }
    else
    {
      return true;
    }

  }

  DomainMember removeTask(DomainMember obj)
  {
    PersistTask persistTask = (PersistTask) persistTasks.remove(new StringBuffer()
            .append(obj.getName()).append("::").append(obj.getType())
            .toString());
    persistTask.cancel();
    return persistTask.getDomainMember();
  }

  /**
   * Cancels every task before clearing the table, so no scheduled snapshot keeps running after it
   * is forgotten.
   */
  void removeAllTasks()
  {
    Enumeration keys = persistTasks.keys();
    String key = null;
    Object obj = null;
    while (keys.hasMoreElements()) {
      key = (String) keys.nextElement();
      obj = persistTasks.get(key);
      PersistTask persistTask = (PersistTask) obj;
      persistTask.cancel();
    }
    persistTasks.clear();
  }
}
