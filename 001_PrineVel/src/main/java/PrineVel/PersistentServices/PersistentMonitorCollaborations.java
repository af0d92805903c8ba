package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentMonitorCollaborationsException;
import PrineVel.Exceptions.PersistentSessionException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * PersistentMonitorCollaborations is a subclass of TemporaryPersistentEntity which
 * gives it access to the PersistenceService layer
 */
public class PersistentMonitorCollaborations extends TemporaryPersistentEntity
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

  public static final String SYSMON_PER_MON_COLLAB_TABLE = "CxPersistentMonitorCollabs";
  public static final String SYSMON_PER_MON_COLLAB_INDEX = "PersMonCollabIdx";
  public static final  CxVersion SYSMON_PER_MON_COLLAB_VERSION_NUMBER = new CxVersion(1, 0, 0);

  static private int theConfiguredDbms=0;

  /**
   * Every instance overwrites the shared static theConfiguredDbms with the current configured DBMS
   * code, so createSchema sees the value read by the most recently constructed instance.
   * initAccessors runs last because it fills the accessor names and SQL strings that doService
   * looks up.
   */
  public PersistentMonitorCollaborations() {
    theConfiguredDbms = TemporaryPersistentEntity.getConfiguredDbms();
    myTableName = SYSMON_PER_MON_COLLAB_TABLE;
    subsystemName = "system monitoring";
    setEntityName(SYSMON_PER_MON_COLLAB_TABLE);
    initAccessors();
  }

  /**
   * creates the table from the specified schema.
   * @param aSession PersistentSession on which create can be processed.
   * @exception PersistentMonitorCollaborationsException
   */
  public final void createSchema (PersistentSession aSession)
    throws PersistentMonitorCollaborationsException
  {
    String myNamedValuesSchema = null;
    String myIndexSchema = null;
    // the following try block will catch all Interchange exceptions in the
    // method
    try {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5029,
        2, subsystemName, SYSMON_PER_MON_COLLAB_TABLE));
      // Only codes 1, 3 and 5 have a schema here; 3 is Oracle and 5 is UDB, going by the comments
      // below. Any other code, including the initial 0 that no instance has yet replaced, ends in
      // the unsupported-DBMS exception before any DDL runs.
      if (theConfiguredDbms == 1) {
        // Column order and names must match WRITE_ACCESSOR and RETRIEVE_ACCESSOR_WITH_PREDICATE;
        // if a column is added or renamed here, both SQL strings in initAccessors must change with
        // it.
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_COLLAB_TABLE + " (statTimeStamp datetime, "
          + " componentName nvarchar(80), componentVersion nvarchar(30), failedCalls  int,"
          + " totalCalls int,  failedEvents int, totalEvents int, currentEvents int)";
        myIndexSchema = "create clustered index "+ SYSMON_PER_MON_COLLAB_INDEX
          + " on "+ SYSMON_PER_MON_COLLAB_TABLE +" (componentName)";
      }
      // ORACLE schema to create a table
      else if (theConfiguredDbms == 3) {
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_COLLAB_TABLE + " (statTimeStamp date, "
          + " componentName varchar(80), componentVersion varchar(30), failedCalls  int,"
          + " totalCalls int,  failedEvents int, totalEvents int, currentEvents int)";
        myIndexSchema = "create index "+ SYSMON_PER_MON_COLLAB_INDEX
          + " on  "+ SYSMON_PER_MON_COLLAB_TABLE +" (componentName)";
      }
      // UDB schema to create a table
      else if (theConfiguredDbms == 5) {
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_COLLAB_TABLE + " (statTimeStamp timestamp, "
          + " componentName varchar(80), componentVersion varchar(30), failedCalls  int,"
          + " totalCalls int,  failedEvents int, totalEvents int, currentEvents int)";
        myIndexSchema = "create index "+ SYSMON_PER_MON_COLLAB_INDEX
          + " on "+ SYSMON_PER_MON_COLLAB_TABLE +" (componentName)"
          + " cluster allow reverse scans";
      }
      // dbms specified is not supported.
      else {
        // This exception is not an InterchangeExceptions subtype caught below, as far as the shown
        // code goes, so it reaches the caller as is, without the 2006 wrapping.
        throw new PersistentMonitorCollaborationsException(
          msg.generateMsg(2139, 8));
      }

      // execute DDL to create the table and its index
      aSession.executeImmediate(myNamedValuesSchema);
      // The index is created after the table because it names the table. If the index DDL fails,
      // the table stays created and no version row is inserted.
      aSession.executeImmediate(myIndexSchema);
      // insert the initial version number
      insertVersion(SYSMON_PER_MON_COLLAB_TABLE, SYSMON_PER_MON_COLLAB_VERSION_NUMBER);
    } catch (InterchangeExceptions iE) {
      // Any failure from logging, DDL or the version insert is reported as message 2006, with the
      // original message as the single parameter and its stack kept.
      CxVector myCxBaseExceptions = new CxVector(1);
      myCxBaseExceptions.addElement(iE.getMessage());
      CxExceptionObject persistentError = msg.generateMsg(2006,
        8, myCxBaseExceptions);
      persistentError.setExceptionStackString(iE);
      throw new PersistentMonitorCollaborationsException(persistentError);
    }
  }

  /**
   * delete the schema for the table
   * @param aSession PersistentSession on which create can be processed.
   * @exception PersistentMonitorCollaborationsException
   */
  public void dropSchema (PersistentSession aSession)
    throws PersistentMonitorCollaborationsException
  {
    String myDdl = null;
    // the following try block will catch all the persistent session exceptions
    // thrown while dropping the table
    try {
      myDdl = "drop table " + SYSMON_PER_MON_COLLAB_TABLE;
      // Dropping only when the table exists makes a repeated drop a no-op rather than an error.
      if (aSession.existsTable(null, SYSMON_PER_MON_COLLAB_TABLE))
        aSession.executeImmediate(myDdl);
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(1);
      myCxBaseExceptions.addElement(SYSMON_PER_MON_COLLAB_TABLE + ":" + pE.getMessage());
      CxExceptionObject persistentError =
        msg.generateMsg(2008, 8, myCxBaseExceptions);
      persistentError.setExceptionStackString(pE);
      throw new PersistentMonitorCollaborationsException(persistentError);
    }
  }

  /**
   * upgrade
   * @param aSession  PersistentSession on which create can be processed.
   * @return true if any upgrade is done
   */
  public boolean upgrade(PersistentSession aSession) {
    // no upgrade is performed, so this always returns false
    return false;
  }

  /**
   * initialize all the accessors and their SQL Strings
   */
  public final void initAccessors () {
    // Each short name is the key that doService uses to pick its SQL string. The placeholders are
    // bound in order from the CxVector that the caller passes.
    DELETE = "PersistMonitorCollabsDelete";
    DELETE_ACCESSOR = "delete from "+ SYSMON_PER_MON_COLLAB_TABLE +
      " where statTimeStamp between ? and ?";
    PREDICATE_RETRIEVE = "PersistMonitorCollabsSelect";
    // The success counts are derived, not stored. For example, totalCalls 10 and failedCalls 3
    // give successfulCalls 7. The select column order fixes the element indexes 0 to 7 that
    // retrieveForDuration reads.
    RETRIEVE_ACCESSOR_WITH_PREDICATE = "select statTimeStamp,failedCalls, totalCalls, "+
      " totalCalls-failedCalls successfulCalls, failedEvents, totalEvents, "+
      " totalEvents-failedEvents successfulEvents, currentEvents "+
      " from "+ SYSMON_PER_MON_COLLAB_TABLE + " where " +
      " componentName = ? and " +
      " statTimeStamp between ? and ?" +
      " ORDER BY statTimeStamp";
    WRITE = "PersistMonitorCollabsInsert";
    // The eight placeholders bind, in order, timestamp, component name, version, then the five
    // counters. Each row vector passed to insertCollabStats must follow that order.
    WRITE_ACCESSOR = "insert into "+ SYSMON_PER_MON_COLLAB_TABLE +
      "(statTimeStamp, componentName, componentVersion, failedCalls, totalCalls, failedEvents,"+
      " totalEvents, currentEvents)  values (?, ?, ?, ?, ?, ?, ?,? )";
  }

  //
  // All the PersistentSession CRUD method wrappers
  //

  /**
   * delete the history for the specified duration
   * @param aCxVector parameter with the duration time stamps
   * @exception PersistentMonitorCollaborationsException
   */
  public void deleteForDuration(CxVector aCxVector)
    throws PersistentMonitorCollaborationsException
  {
    PersistentSession myPersistentSession = null;
    try {
      // The session is always released in finally, whether the delete succeeds or fails.
      myPersistentSession = getConnection(0);
      myPersistentSession.doService(DELETE, aCxVector);
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(4);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statistics");
      myCxBaseExceptions.addElement(SYSMON_PER_MON_COLLAB_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      throw new PersistentMonitorCollaborationsException(CxContext.msgs.generateMsg(2117,
        6, myCxBaseExceptions));
    } catch (InterchangeExceptions iE) {
      throw new PersistentMonitorCollaborationsException(iE.getExceptionObject());
    } finally {
      if (myPersistentSession != null) {
        myPersistentSession.release();
        myPersistentSession = null;
      }
    }
  }

  /**
   * retrieve the history for a given duration
   * @param aCxVector parameter with the duration time stamps
   * @return Vector of  named values
   * @exception PersistentMonitorCollaborationsException
   */
  public Vector retrieveForDuration(CxVector aCxVector)
    throws PersistentMonitorCollaborationsException
  {
    PersistentSession myPersistentSession = null;
    // A Vector to hold the instances of the Hashtable
    Vector myValues = new Vector();
    CxVector myCxVector = null;
    Hashtable myHash = null;

    try {
      myPersistentSession = getConnection(0);
      myPersistentSession.doService(PREDICATE_RETRIEVE, aCxVector);
      // iterator through the result set returned from the RETRIEVE call
      while (myPersistentSession.hasMoreElements()) {
        // typecast to a data type that contains these datatypes
        myCxVector = (CxVector)myPersistentSession.nextElement();
        // one Hashtable of named values per row
        myHash = new Hashtable();
        // transfer the contents of the CxVector to a Hashtable
        myHash.put("statTimeStamp",
          myCxVector.elementAt(0));
        myHash.put("failedCalls",myCxVector.elementAt(1));
        myHash.put("totalCalls",myCxVector.elementAt(2));
        myHash.put("successfulCalls",myCxVector.elementAt(3));
        myHash.put("failedEvents", myCxVector.elementAt(4));
        myHash.put("totalEvents",myCxVector.elementAt(5));
        myHash.put("successfulEvents",myCxVector.elementAt(6));
        myHash.put("currentEvents",myCxVector.elementAt(7));
        myValues.addElement(myHash);
      }
    } catch (PersistentSessionException pE) {
      // created a CxVector with the strings in the exception so that
      // a CxExceptionObject could be created.
      CxVector myCxBaseExceptions = new CxVector(3);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statistics:"+SYSMON_PER_MON_COLLAB_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      // the  CxExceptionObject is passed to the Main Persistent Exception
      // object
      throw new PersistentMonitorCollaborationsException(CxContext.msgs.generateMsg(2113,
        6, myCxBaseExceptions));
    } catch (InterchangeExceptions iE) {
      // Pass the CxExceptionObject from the InterchangeException to the main
      // exception object
      throw new PersistentMonitorCollaborationsException(iE.getExceptionObject());
    } finally {
      if (myPersistentSession != null) {
        myPersistentSession.release();
        myPersistentSession = null;
      }
    }
    return myValues;
  }

  /**
   * processAll the statistics
   * @param aCxVector multiple records of CxBaseVectors that contain values to write
   * @exception PersistentMonitorCollaborationsException
   */
  public void insertCollabStats(PersistentSession aSession, CxVector aCxVector)
    throws PersistentMonitorCollaborationsException
  {
    try {
			CxVector elementVector;
      for (int j = 0; j < aCxVector.size(); j++) {
        elementVector = (CxVector)aCxVector.elementAt(j);
        aSession.doService(WRITE, elementVector);
      }
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(4);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statistics");
      myCxBaseExceptions.addElement(SYSMON_PER_MON_COLLAB_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      throw new PersistentMonitorCollaborationsException(CxContext.msgs.generateMsg(2118,
        6, myCxBaseExceptions));
    } catch (InterchangeExceptions iE) {
      throw new PersistentMonitorCollaborationsException(iE.getExceptionObject());
    }
  }
}
