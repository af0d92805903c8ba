/*
 * Base TimerTask for periodic snapshots of one domain member; its run does nothing, so subclasses
 * override it. enqueueStatistics wraps a snapshot in a one-entry table keyed by its destination
 * table name and hands that table to PersistentMonitorHandler.
 */
package PrineVel.SystemManagement;

import PrineVel.CxVector;

import java.util.Hashtable;
import java.util.TimerTask;

class  PersistTask extends TimerTask
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";
  DomainMember domainMember;
  
  PersistTask() {
  }
  
  DomainMember getDomainMember() {
    return domainMember;
  }

  void setDomainMember(DomainMember domainMember) {
    this.domainMember =  domainMember;    
  }

  public void run () {
    // Do nothing. This is job of subclasses.
  }

  static void enqueueStatistics(String tableName, CxVector snapshot) {
    Hashtable hash = new Hashtable();
    hash.put(tableName, snapshot);
    PersistentMonitorHandler.enqueue (hash); 
    
  }
  
}
