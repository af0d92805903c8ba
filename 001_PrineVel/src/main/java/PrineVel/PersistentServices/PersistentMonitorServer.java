/*
 * Stores per-component call and event counters, stamped with a time, in one table, and builds that
 * table with DDL that depends on the configured DBMS. The constructor sets the table and subsystem
 * names and then fills the accessor names and SQL through initAccessors. The service methods run
 * those statements by name through doService. deleteForDuration and retrieveForDuration each
 * borrow their own session and release it in finally. insertServerStats instead writes through the
 * session its caller passes and leaves that session open.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentMonitorServerException;
import PrineVel.Exceptions.PersistentSessionException;

import java.util.Hashtable;
import java.util.Vector;

public class PersistentMonitorServer extends TemporaryPersistentEntity {

   /**
    * Shared by all instances; every constructor call overwrites it with the current
    * getConfiguredDbms() result.
    */
   private static int theConfiguredDbms;

   // Constant data
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

   // The name of the system monitor server table
   public static final String SYSMON_PER_MON_SERVER_TABLE = "CxPersistentMonitorServer";
   /**
    * Index on componentName, the column that the retrieve predicate filters on.
    */
   public static final String SYSMON_PER_MON_SERVER_INDEX = "PersMonSvrIdx";

   // Current version of this component
   public static final CxVersion SYSMON_PER_MON_SERVER_VERSION_NUMBER = new CxVersion(1,0,0);

   /**
    * Constructor for establishing the table details.
    */
   public PersistentMonitorServer() {
      theConfiguredDbms = getConfiguredDbms();
      myTableName   = SYSMON_PER_MON_SERVER_TABLE;
      subsystemName = "system monitoring";
      this.setEntityName(PersistentMonitorServer.SYSMON_PER_MON_SERVER_TABLE);
      initAccessors();
   }

   /**
    * Service method to create the performance table.
    *
    * @exception PersistentMonitorServerException
    */
   public final void createSchema(PersistentSession con)
      throws PersistentMonitorServerException
   {
      CxVector      parms = null;
      CxExceptionObject msgEx = null;
      String        sSchema = null;
      String        sIndex = null;

      try {
         CxContext.log.logMsg(CxContext.msgs.generateMsg(
            5029, 2, subsystemName, SYSMON_PER_MON_SERVER_TABLE));
         // Only the three DBMS constants below get DDL; any other value throws message 2139 before
         // any SQL runs, so nothing is created.
         if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) {
            sSchema = "Create table " + SYSMON_PER_MON_SERVER_TABLE + " (" +
               "statTimeStamp datetime, componentName nvarchar(80),  " +
               "componentVersion nvarchar(30), failedCalls  int, " + "totalCalls int, failedEvents int,  totalEvents int)";
            sIndex = "create clustered index " + SYSMON_PER_MON_SERVER_INDEX +
               " on " + SYSMON_PER_MON_SERVER_TABLE + " (componentName)";
         } else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
            sSchema = "Create table " + SYSMON_PER_MON_SERVER_TABLE + " (statTimeStamp date, componentName varchar(80),  componentVersion varchar(30), failedCalls  int, totalCalls int, failedEvents int,  totalEvents int)";
            sIndex = "create index " + SYSMON_PER_MON_SERVER_INDEX + " on  " + SYSMON_PER_MON_SERVER_TABLE + " (componentName)";
         } else if (getConfiguredDbms() == ConnectionCache.DB_DB2) {
            sSchema = "Create table " + SYSMON_PER_MON_SERVER_TABLE + " (statTimeStamp timestamp, componentName varchar(80),  componentVersion varchar(30), failedCalls  int, totalCalls int, failedEvents int,  totalEvents int)";
            sIndex = "create index " +SYSMON_PER_MON_SERVER_INDEX +
               " on   " + SYSMON_PER_MON_SERVER_TABLE + " (componentName) cluster allow reverse scans";
         } else {
            throw new PersistentMonitorServerException(msg.generateMsg(
               2139, 8));
         }
         // The table must exist before the index on it can be built. The version row is inserted
         // only after both statements succeed. If the index fails, the table stays without a
         // version row.
         con.executeImmediate(sSchema);
         con.executeImmediate(sIndex);
         insertVersion(SYSMON_PER_MON_SERVER_TABLE, SYSMON_PER_MON_SERVER_VERSION_NUMBER);
      }
      catch(InterchangeExceptions e) {
         // Wraps the failure as message 2006 and keeps the original stack text on the new
         // exception object.
         parms = new CxVector(1);
         parms.addElement(e.getMessage());
         msgEx = msg.generateMsg( 2006, 8, parms);
         msgEx.setExceptionStackString(e);
         throw new PersistentMonitorServerException(msgEx);
      }
   }

   /**
    * Service method to drop the performance table.
    *
    * @exception PersistentMonitorServerException
    */
   public void dropSchema(PersistentSession con)
      throws PersistentMonitorServerException
   {
      CxVector      parms = null;
      CxExceptionObject msgEx = null;
      String        sSchema = null;

      try {
         sSchema = "drop table " + SYSMON_PER_MON_SERVER_TABLE;
         // Dropping is skipped when the table does not exist, so calling this twice, or before
         // createSchema, does not fail.
         if(con.existsTable(null, SYSMON_PER_MON_SERVER_TABLE))
            con.executeImmediate(sSchema);
      }
      catch(PersistentSessionException e) {
         parms = new CxVector(1);
         parms.addElement(SYSMON_PER_MON_SERVER_TABLE + ":" +
                             e.getMessage());
         msgEx = msg.generateMsg(2008, 8, parms);
         msgEx.setExceptionStackString(e);
         throw new PersistentMonitorServerException(msgEx);
      }
   }

   /**
    * No upgrade is performed for this table.
    */
   public boolean upgrade(PersistentSession con) {
      // Always reports false; the table has a single version and no migration step.
      return false;
   }

   /**
    * Perform required initialization when a new object is created
    */
   public final void initAccessors() {
      DELETE = "PersistMonitorServerDelete";
      // BETWEEN includes both bounds. Parameters are the start and end timestamps, and no
      // component is named, so rows for every component in the range are removed.
      DELETE_ACCESSOR = "delete from " + SYSMON_PER_MON_SERVER_TABLE + " where " +
                           "statTimeStamp between ? and ?";

      PREDICATE_RETRIEVE = "PersistMonitorServerSelect";
      // Success counts are computed in SQL as total minus failed. For example, totalCalls 10 and
      // failedCalls 3 give successfulCalls 7. Parameters are bound in order: componentName, start
      // time, end time. Rows come back oldest first.
      RETRIEVE_ACCESSOR_WITH_PREDICATE = "select " +
         "statTimeStamp," +
         "failedCalls, totalCalls,  " +
         "totalCalls-failedCalls successfulCalls, " +
         "failedEvents, totalEvents,  " +
         "totalEvents-failedEvents successfulEvents  " +
         "from " + SYSMON_PER_MON_SERVER_TABLE + " where  componentName = ?  and  " +
         "statTimeStamp between ? and ? " + "ORDER BY statTimeStamp";

      WRITE = "PersistMonitorServerInsert";

      // A WRITE parameter vector must hold seven values in exactly this column order, starting
      // with the timestamp and ending with totalEvents.
      WRITE_ACCESSOR = "insert into " + SYSMON_PER_MON_SERVER_TABLE + "(" +
                          "statTimeStamp, " + "componentName, componentVersion, failedCalls, " +
                          "totalCalls, failedEvents, totalEvents)  " +
                          "values (?, ?, ?, ?, ?, ?, ?)";

   }

   // --- Service calls to this entity ---

   /**
    * Deletes the statistics rows within the given time range.
    */
   public void deleteForDuration(CxVector parameters)
      throws PersistentMonitorServerException
   {
      PersistentSession con = null;
      CxVector          parms = null;

      try {
         con = getConnection(0);
         // The caller's vector is passed through unchanged, so it must hold the two range bounds
         // that DELETE_ACCESSOR expects.
         con.doService(DELETE, parameters);
      }
      catch(PersistentSessionException ex) {
         // Session errors become message 2117 with four inserts: subsystem, label, table name and
         // cause.
         parms = new CxVector(4);
         parms.addElement(subsystemName);
         parms.addElement("persistent statistics");
         parms.addElement(PersistentMonitorServer.SYSMON_PER_MON_SERVER_TABLE);
         parms.addElement(ex.getMessage());
         throw new PersistentMonitorServerException(
                                                CxContext.msgs.generateMsg(2117, 6, parms));
      }
      catch (InterchangeExceptions ie) {
         throw new PersistentMonitorServerException(ie.getExceptionObject());
      }
      finally {
         // Runs on success and on failure, so the borrowed session goes back to getConnection's
         // source in every case.
         if(con != null) {
            con.release();
            con = null;
         }
      }
   }

   /**
    * Retrieves the statistics of a component within the given time range,
    * one Hashtable per row.
    */
    public Vector retrieveForDuration(CxVector parameters)
      throws PersistentMonitorServerException
   {
      PersistentSession con = null;
      Vector            results = new Vector();
      CxVector          parms = null;
      CxVector          result = null;
      Hashtable         ht = null;

      try {
         con = getConnection(0);
         con.doService(PREDICATE_RETRIEVE, parameters);
         // Each row is a CxVector whose positions follow the select list in
         // RETRIEVE_ACCESSOR_WITH_PREDICATE. Reordering that query without changing these indexes
         // would put values under the wrong keys.
         for(; con.hasMoreElements();) {
            result = (CxVector) con.nextElement();
            ht = new Hashtable();
            ht.put("statTimeStamp", result.elementAt(0));
            ht.put("failedCalls", result.elementAt(1));
            ht.put("totalCalls", result.elementAt(2));
            ht.put("successfulCalls", result.elementAt(3));
            ht.put("failedEvents", result.elementAt(4));
            ht.put("totalEvents", result.elementAt(5));
            ht.put("successfulEvents", result.elementAt(6));
            results.addElement(ht);
         }
      }
      catch(PersistentSessionException ex) {
         parms = new CxVector(3);
         parms.addElement(subsystemName);
         parms.addElement("persistent statistics:" +
                             PersistentMonitorServer.SYSMON_PER_MON_SERVER_TABLE);
         parms.addElement(ex.getMessage());
         throw new PersistentMonitorServerException(
                                                  CxContext.msgs.generateMsg(2113, 6, parms));
      }
      catch (InterchangeExceptions ie) {
         throw new PersistentMonitorServerException(ie.getExceptionObject());
      }
      finally {
         if(con != null) {
            con.release();
            con = null;
         }
      }
      // When no rows match, an empty Vector is returned rather than null.
      return results;
   }

   public void insertServerStats(PersistentSession ses, CxVector parameters) throws PersistentMonitorServerException
       {
        CxVector         parms = null;
        CxVector        result = null;
        int               i   = 0;

        try {
            // Each element of parameters is one row's seven-value vector. The first failing write
            // stops the loop, so rows after it are never sent, while rows before it have already
            // gone to the session.
            for(i=0; i<parameters.size();i++) {
                result = (CxVector) parameters.elementAt(i);
                ses.doService(WRITE, result);
            }
        }
        catch(PersistentSessionException ex) {
            // Reports message 2118, but leaves the session open because it belongs to the caller.
            parms = new CxVector(4);
            parms.addElement(subsystemName );
            parms.addElement("persistent statistics");
            parms.addElement(PersistentMonitorServer.SYSMON_PER_MON_SERVER_TABLE);
            parms.addElement(ex.getMessage());
            throw new PersistentMonitorServerException(
                        CxContext.msgs.generateMsg(2118, 6, parms)
                        );

        }
        catch (InterchangeExceptions ie) {
            throw new PersistentMonitorServerException(ie.getExceptionObject());
        }}



} // end class
