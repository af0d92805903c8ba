package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentMonitorConnectorsException;
import PrineVel.Exceptions.PersistentSessionException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * PersistentMonitorConnectors is a subclass of TemporaryPersistentEntity which
 * stores connector monitoring statistics.
 */
public class PersistentMonitorConnectors extends TemporaryPersistentEntity
{
	public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";

  public static final String SYSMON_PER_MON_CONN_TABLE = "CxPersistentMonitorConnectors";
  public static final String SYSMON_PER_MON_CONN_INDEX = "PerMonConnIdx";
  public static final  CxVersion SYSMON_PER_MON_CONN_VERSION_NUMBER = new CxVersion(1, 0, 0);

  static private int theConfiguredDbms=0;
  
  /**
   * Every instance overwrites the shared static theConfiguredDbms, although createSchema in this
   * class reads getConfiguredDbms directly. initAccessors must run so that doService can find the
   * SQL strings.
   */
  public PersistentMonitorConnectors() {
    theConfiguredDbms = TemporaryPersistentEntity.getConfiguredDbms();
    myTableName = SYSMON_PER_MON_CONN_TABLE;
    subsystemName = "system monitoring";
    setEntityName(SYSMON_PER_MON_CONN_TABLE);
    initAccessors();
  }

  /**
   * createSchema for the table from the specified schema. The name of the table
   * is the tablename for the entity class
   *
   * @exception PersistentMonitorConnectorsException
   */
  public final void createSchema (PersistentSession aSession)
    throws PersistentMonitorConnectorsException
  {
    String myNamedValuesSchema = null;
    String myIndexSchema = null;
    try {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 
        2, subsystemName, SYSMON_PER_MON_CONN_TABLE));
      // Only codes 1, 3 and 5 have a schema. Any other code throws before DDL runs, and that
      // exception is not wrapped as 2006.
      if (TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) {
        // Columns must stay in step with WRITE_ACCESSOR and RETRIEVE_ACCESSOR_WITH_PREDICATE in
        // initAccessors.
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_CONN_TABLE + " (statTimeStamp datetime, " + 
          " componentName nvarchar(80), componentVersion nvarchar(30), totalBusObjSent int, "+
          " totalBusObjRcvd int)";
        myIndexSchema = "create clustered index "+ SYSMON_PER_MON_CONN_INDEX + 
          " on "+ SYSMON_PER_MON_CONN_TABLE +" (componentName)";
      }
      // ORACLE schema to create a table
      else if (TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_CONN_TABLE + " (statTimeStamp date, " + 
          " componentName varchar(80), componentVersion varchar(30), totalBusObjSent int, "+
          " totalBusObjRcvd int)";
        myIndexSchema = "create index "+ SYSMON_PER_MON_CONN_INDEX + 
          " on  "+ SYSMON_PER_MON_CONN_TABLE +" (componentName)";
      }
      // UDB schema to create a table
      else if (TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_DB2) {
        myNamedValuesSchema = "Create table " + SYSMON_PER_MON_CONN_TABLE + " (statTimeStamp timestamp, " + 
          " componentName varchar(80), componentVersion varchar(30), totalBusObjSent int, "+
          " totalBusObjRcvd int)";
        myIndexSchema = "create index "+ SYSMON_PER_MON_CONN_INDEX + 
          " on   "+ SYSMON_PER_MON_CONN_TABLE +" (componentName)"+
          " cluster allow reverse scans";
      }
      else 
        throw new PersistentMonitorConnectorsException(msg.generateMsg(2139, 8));

      // execute DDL to create the table and its index
      aSession.executeImmediate(myNamedValuesSchema);
      // The index needs the table to exist first. If this step fails, the table remains and no
      // version row is written.
      aSession.executeImmediate(myIndexSchema);
      // insert the initial version number
      insertVersion(SYSMON_PER_MON_CONN_TABLE, SYSMON_PER_MON_CONN_VERSION_NUMBER);
    } catch (InterchangeExceptions iE) {
      // Failures from logging, DDL or the version insert are reported as message 2006, with the
      // stack kept.
      CxVector myCxBaseExceptions = new CxVector(1);
      myCxBaseExceptions.addElement(iE.getMessage());
      CxExceptionObject persistentError = msg.generateMsg(2006, 
        8, myCxBaseExceptions);
      persistentError.setExceptionStackString(iE);
      throw new PersistentMonitorConnectorsException(persistentError);
    }
  }

  /**
   * delete the schema for the table
   *
   * @exception PersistentMonitorConnectorsException
   */
  public void dropSchema (PersistentSession aSession)
    throws PersistentMonitorConnectorsException 
  {
    try {
      String myDdl = "drop table " + SYSMON_PER_MON_CONN_TABLE;
      // Dropping only an existing table makes a repeated drop a no-op.
      if (aSession.existsTable(null, SYSMON_PER_MON_CONN_TABLE))
        aSession.executeImmediate(myDdl);
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(1);
      myCxBaseExceptions.addElement(SYSMON_PER_MON_CONN_TABLE + ":" + pE.getMessage());
      CxExceptionObject persistentError = 
        msg.generateMsg(2008, 8, myCxBaseExceptions);
      persistentError.setExceptionStackString(pE);
      throw new PersistentMonitorConnectorsException(persistentError);
    }
  }

  /**
   * upgrade does not do anything for now
   */
  public boolean upgrade (PersistentSession aSession) {
    // Always false, so no upgrade is done and the 1.0.0 schema is kept.
    return false;
  }

  /**
   * initialize all the accessors and their SQL Strings
   */
  public final void initAccessors () {
    DELETE = "PersistMonitorConnsDelete";
    DELETE_ACCESSOR = "delete from "+ SYSMON_PER_MON_CONN_TABLE +
      " where statTimeStamp between ? and ?";
    PREDICATE_RETRIEVE = "PersistMonitorConnsSelect";
    // The select order fixes the indexes 0 to 2 read in retrieveForDuration. The three
    // placeholders are componentName, then the start and end timestamps.
    RETRIEVE_ACCESSOR_WITH_PREDICATE = "select statTimeStamp, totalBusObjSent,totalBusObjRcvd " + 
      " from "+ SYSMON_PER_MON_CONN_TABLE + " where "+
      " componentName = ? and " +
      " statTimeStamp between ? and ?" +
      " ORDER BY statTimeStamp";
    WRITE = "PersistMonitorConnsInsert";
    // Each row vector given to insertConnStats must supply five values in this column order.
    WRITE_ACCESSOR = "insert into "+ SYSMON_PER_MON_CONN_TABLE +
      "(statTimeStamp, componentName, componentVersion, totalBusObjSent,totalBusObjRcvd) "+
      " values (?, ?, ?, ?, ?)";
  }

  // 
  // All the PersistentSession CRUD method wrappers
  // 

  /**
   * delete the history for the specified duration
   * @param aCxVector parameter with the duration time stamps
   * @exception PersistentMonitorConnectorsException
   */
  public void deleteForDuration(CxVector aCxVector)
    throws PersistentMonitorConnectorsException
  {
    PersistentSession myPersistentSession = null;  
    try {
      myPersistentSession = getConnection(0);
      myPersistentSession.doService(DELETE, aCxVector);
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(4);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statiatics");
      myCxBaseExceptions.addElement(SYSMON_PER_MON_CONN_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      throw new PersistentMonitorConnectorsException(CxContext.msgs.generateMsg(2117,
        6, myCxBaseExceptions));
    } catch (InterchangeExceptions iE) {
      throw new PersistentMonitorConnectorsException(iE.getExceptionObject());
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
   * @exception PersistentMonitorConnectorsException
   */
  public Vector retrieveForDuration(CxVector aCxVector) 
    throws PersistentMonitorConnectorsException
  {  
    PersistentSession myPersistentSession = null;  
    // A Vector to hold the instances of the Hashtable
    Vector myValues = new Vector();
    CxVector myCxVector = null;
    Hashtable myHashtable = null;
    try {
      myPersistentSession = getConnection(0);
      myPersistentSession.doService(PREDICATE_RETRIEVE, aCxVector);
      // iterator through the result set returned from the RETRIEVE call
      while (myPersistentSession.hasMoreElements()) {
        // typecast to a data type that contains these datatypes
        myCxVector = (CxVector)myPersistentSession.nextElement();
        myHashtable = new Hashtable();
        // transfer the contents of the CxVector to a Hashtable
        myHashtable.put("statTimeStamp",
          myCxVector.elementAt(0));
        // Indexes follow the select list in initAccessors.
        myHashtable.put("totalBusObjSent",myCxVector.elementAt(1));
        myHashtable.put("totalBusObjRcvd",myCxVector.elementAt(2));
        // add the new Instance to  the Vector
        myValues.addElement(myHashtable);
      }
    } 
    catch (PersistentSessionException pE) {
      // created a CxVector with the strings in the exception so that
      // a CxExceptionObject could be created.
      CxVector myCxBaseExceptions = new CxVector(3);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statistics:"+SYSMON_PER_MON_CONN_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      // the  CxExceptionObject is passed to the Main Persistent Exception
      // object
      throw new PersistentMonitorConnectorsException(CxContext.msgs.generateMsg(2113,
        6, myCxBaseExceptions));
    } 
    catch (InterchangeExceptions iE) {
      // Pass the CxExceptionObject from the InterchangeException to the main
      // exception object
      throw new PersistentMonitorConnectorsException(iE.getExceptionObject());
    } finally {
      if (myPersistentSession != null) {
        myPersistentSession.release();
        myPersistentSession = null;
      }
    }
    // return the Hashtables
    return myValues;
  }
  
  /**
   * processAll the statistics
   * @param aCxVector multiple records of CxBaseVectors that contain values to write
   * @exception PersistentMonitorConnectorsException
   */
  public void insertConnStats(PersistentSession aSession, CxVector aCxVector)
    throws PersistentMonitorConnectorsException
  {
    try {
			CxVector myCxBaseVector;
      // pass each entry to the accessor
      for(int j = 0; j < aCxVector.size(); j++) {
        myCxBaseVector = (CxVector)aCxVector.elementAt(j);
        aSession.doService(WRITE, myCxBaseVector);
      }
    } catch (PersistentSessionException pE) {
      CxVector myCxBaseExceptions = new CxVector(4);
      myCxBaseExceptions.addElement(subsystemName);
      myCxBaseExceptions.addElement("persistent statistics");
      myCxBaseExceptions.addElement(SYSMON_PER_MON_CONN_TABLE);
      myCxBaseExceptions.addElement(pE.getMessage());
      throw new PersistentMonitorConnectorsException(CxContext.msgs.generateMsg(2118,
        6, myCxBaseExceptions));
    } catch (InterchangeExceptions iE) {
      throw new PersistentMonitorConnectorsException(iE.getExceptionObject());
    }
  }
}
