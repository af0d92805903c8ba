/*
 * Writes flow monitor event records to one database table and reads them back, with sequence
 * numbers taken from a database sequence. initAccessors builds SQL for Oracle or DB2 into static
 * fields shared by every instance. registerAccessors must then give those statements to a session
 * under fixed accessor names, and the read and write methods run them by name. Writing turns each
 * record into a bind list that also carries this instance's component name and type. Reading turns
 * each result row back into an EventRecordImpl by column position.
 */
package Zenlalor.flowmonitor.console.runtime;

import PrineVel.flowmonitor.MinimalEventRecord;

import Zenlalor.flowmonitor.console.rdbmsstorage.AbstractTable;
import Zenlalor.flowmonitor.console.rdbmsstorage.AccessorRegistrationFailedException;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsConfiguration;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsResultSet;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSession;
import Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSessionException;
import Zenlalor.flowmonitor.console.rdbmsstorage.DuplicateAccessorException;

import com.ibm.wbis.flowmonitor.EventRecord;
import com.ibm.wbis.flowmonitor.EventRecordImpl;
import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.MonitorEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FlowEventRecord is a mechanism for dispatching database operations 
 * for persisting flow monitor event records to a managed database.
 */
public class FlowEventRecord extends AbstractTable
                          implements FlowMonitorConstants
 {
	public static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * These names are joined directly into the SQL text below; the table name is also used by the
	 * ad hoc query that the public retrieveFirstN builds.
	 */
	private static final String TABLE_NAME = "CXFLOWEVENTRECORDS";
    private static final String SEQUENCE_NAME = "CXFLOWEVENTSEQ";
    
    //
    // Accessor names and their SQL, set up by initAccessors()
    // 
   
    private static String RETRIEVE_COUNT_SQL;
    /**
     * Each pair below holds an accessor name, the key used to register and run a statement on a
     * DbmsSession, and the SQL text that initAccessors gives it; the SQL fields stay null until
     * that call.
     */
    private static String RETRIEVE_COUNT = "FERecord.RetrieveCount";
    
    private static String RETRIEVE_ALL_SQL;
    private static final String RETRIEVE_ALL = "FERecord.RetrieveAll";
    
    private static String RETRIEVE_FIRST100_SQL;
    private static final String RETRIEVE_FIRST100 = "FERecord.RetrieveFirst100";
    
    private static String RETRIEVE_HEAD_RECORD_SQL;
    private static final String RETRIEVE_HEAD_RECORD = "FERecord.RetrieveHeadRecord";
    
    private static String DELETE_FIRST100_SQL;
    private static final String DELETE_FIRST100 = "FERecord.DeleteFirst100";
    
    private static String WRITE_SQL;
    private static String WRITE = "FERecord.Write";
    
    private static String RANGE_DELETE = "FERecord.RangeDelete";
    private static String DELETE_BY_SEQNUM_RANGE;
    
    /**
     * Both values are added to every row written; a null componentName marks an instance that can
     * only set up accessors.
     */
    private final String componentName;
    private final int componentType;
	
	/**
	 * Creates an instance without a component name.
	 * Such an instance can initialize and register the accessors,
	 * but cannot write records.
	 */
	public FlowEventRecord ()
	{
	   // A componentType of -1 never reaches the table, because mapToRow refuses to write for any
	   // instance whose componentName is null.
	   this.componentName = null;
	   this.componentType = -1;	
	}


	/**
	 * Constructor.
	 * @param componentName the component name
	 * @param componentType the component number
	 */
	public FlowEventRecord (String componentName, int componentType)
	{
	   // Rejecting null here is what lets this constructor produce an instance that can write
	   // rows.
	   if (componentName == null)
	   {
	      throw new IllegalArgumentException ("unspecified componentName");
	   }
	   this.componentName = componentName;
	   this.componentType = componentType;
	}

	
	/* (non-Javadoc)
	 * @see Zenlalor.flowmonitor.console.rdbmsstorage.AccessorInitializer#initAccessors(Zenlalor.flowmonitor.console.rdbmsstorage.DbmsConfiguration)
	 */
	public void initAccessors(final DbmsConfiguration dbConfig)
	{
	  // These three statements use plain SQL that needs no dialect branch, so they are set for any
	  // database.
	  RETRIEVE_COUNT_SQL = "select count(*) from " + TABLE_NAME;
	  RETRIEVE_ALL_SQL = "select * from " + TABLE_NAME;
	  DELETE_BY_SEQNUM_RANGE = "delete from " + FlowEventRecord.TABLE_NAME + " where " + 
	                           "sequenceNumber" + " >= ? and " 
	                         + "sequenceNumber" +  " <= ? ";
	  
	  
  	  // Only Oracle and DB2 are handled; for any other database the four dialect-specific
  	  // statements keep their earlier values, which are null if nothing has set them before.
  	  if (dbConfig.isDbmsOracle())
      {
        String retrieveFirst100PartialSQL 
        = "select * from " + TABLE_NAME 
          + " order by " +  "sequenceNumber";
      
        // Oracle applies rownum before order by within one query block, so the sort happens in a
        // subquery and the row limit in the outer query, giving the rows with the lowest sequence
        // numbers.
        RETRIEVE_FIRST100_SQL = "select * from (" + retrieveFirst100PartialSQL 
                    + ") where rownum <= 100";
             
        RETRIEVE_HEAD_RECORD_SQL = "select * from (" + retrieveFirst100PartialSQL 
        + ") where rownum <= 1";
        
        // sequenceNumber comes from the sequence through Oracle's nextval syntax, so only the six
        // other columns are bind markers, filled in the order mapToRow builds its list.
        WRITE_SQL = "insert into " + TABLE_NAME 
           + " (" + "sequenceNumber" 
           + ", " + "event" 
           + ", " + "monitorFlowID"
           + ", " + "outboundFlowID"
           + ", " + "timestamp"
           + ", " + "componentName"
           + ", " + "componentType" 
           + ") values " 
           + "(" +  SEQUENCE_NAME + ".nextval, ?, ?, ?, ?, ?, ?)";
        
        DELETE_FIRST100_SQL = "delete from " + TABLE_NAME 
                    + " where " + "sequenceNumber"
                    + " in (select " + "sequenceNumber" 
                    + " from " + TABLE_NAME 
                    + " order by " + "sequenceNumber" 
                    + ") where rownum <= 100";
       }
       else if (dbConfig.isDbmsDB2())
       {
     	  // DB2 limits rows with fetch first after order by in a single query, so no subquery is
     	  // needed.
     	  RETRIEVE_FIRST100_SQL = "select * from " + TABLE_NAME 
     	                          + " order by " + "sequenceNumber" 
     	                          + " fetch first 100 rows only"; 
     	   
     	  RETRIEVE_HEAD_RECORD_SQL = "select * from " + TABLE_NAME 
                                     + " order by " + "sequenceNumber" 
                                     + " fetch first 1 rows only"; 
     	   
          // Same column order as the Oracle insert, but it uses DB2's "NextVal for" syntax for the
          // sequence.
          WRITE_SQL = "insert into " + TABLE_NAME +
                      " (" + "sequenceNumber" 
                      + ", " + "event" 
                      + ", " + "monitorFlowID" 
                      + ", " + "outboundFlowID"
                      + ", " + "timestamp" 
                      + ", " + "componentName"
                      + ", " + "componentType" 
                      + ") values " 
                      + "(" +  "NextVal for " + SEQUENCE_NAME + ", ?, ?, ?, ?, ?, ?)";

          DELETE_FIRST100_SQL = "delete from " + TABLE_NAME 
          + " where " + "sequenceNumber"
          + " in (select " + "sequenceNumber" 
          + " from " + TABLE_NAME 
          + " order by " + "sequenceNumber" 
          + " fetch first 100 rows only)";
       }
     
	}
	
	/**
	 * NB: initAccessors() must precede this method.
	 */
	/* (non-Javadoc)
	 * @see Zenlalor.flowmonitor.console.rdbmsstorage.AccessorInitializer#registerAccessors(Zenlalor.flowmonitor.console.rdbmsstorage.DbmsSession)
	 */
	public void registerAccessors(final DbmsSession dbSession) 
      throws DuplicateAccessorException, AccessorRegistrationFailedException 
    {
      // Six accessors are registered, each with the SQL from initAccessors; a
      // DuplicateAccessorException from the session is passed on to the caller.
      dbSession.registerAccessor (RETRIEVE_COUNT, RETRIEVE_COUNT_SQL);
	  dbSession.registerAccessor (RETRIEVE_ALL, RETRIEVE_ALL_SQL);
	  dbSession.registerAccessor (RETRIEVE_FIRST100, RETRIEVE_FIRST100_SQL);
	  dbSession.registerAccessor (RETRIEVE_HEAD_RECORD, RETRIEVE_HEAD_RECORD_SQL);
	  dbSession.registerAccessor (WRITE, WRITE_SQL);
	  dbSession.registerAccessor (RANGE_DELETE, DELETE_BY_SEQNUM_RANGE);
	}
	
    /*
     * This work is done per record: each record is written by its own
     * execution of the WRITE accessor.
     */
	 public void write(final DbmsSession session, 
			           final MinimalEventRecord[] pSource, int noop) 
      throws DbmsSessionException 
     {
        // The bind variables are extracted from each record and
        // passed to the same statement.
   	    for (int i = 0; i < pSource.length; ++i)
         {
            // Each record is a separate execution of WRITE, so on a failure partway through, the
            // earlier records have already been sent; an empty array runs nothing.
            List binds = mapToRow (pSource[i]);
            session.execute (WRITE, binds);
         }
      }
	
    
    
	//--------------------------------------------------------------
    //           Row-Bean Mapping (begin)
    //--------------------------------------------------------------
    /*
     * mapToRow() builds the list of field values of a record,
     * all of which are sent to the JDBC layer as bind variables.
     */
    private List mapToRow (final MinimalEventRecord src)
    {
    	
       if (src == null)
       {
    	   // A null record is rejected before any bind values are built.
    	   throw new IllegalStateException ("invalid record");
       }
       //
       // Records can only be written by an instance
       // that was created with a component name.
       //
	   if (this.componentName == null)
       {
	       throw new IllegalStateException ("invalid use of " 
                + FlowEventRecord.class.toString() + ": componentName was uninitalized");
       }
       // The list order must match the six bind markers in WRITE_SQL: event description, monitor
       // flow ID, outbound flow ID, timestamp, component name, component type; changing one means
       // changing the other.
       List binds = new ArrayList();
       binds.add (src.getEvent().getDescription());
       binds.add (src.getMonitorFlowId());
       binds.add (src.getOutboundFlowId());
       binds.add (new Long (src.getTimestamp()));
       binds.add (componentName);
       binds.add (new Integer (componentType));
       return binds;
    }
    
    public int retriveFirst100 (final DbmsSession session, final EventRecord[] dest)
     throws DbmsSessionException
    {
       // The buffer must hold at least 100 entries because the accessor can return up to 100 rows;
       // the return value is how many entries were filled.
       if (dest.length < 100)
       {
    	  throw new IllegalArgumentException ("EventRecord buffer size too small");
       }
       return retrieveFirstN (session, dest, RETRIEVE_FIRST100);
    }
    
    public EventRecord retrieveHeadRecord (DbmsSession session)
    throws DbmsSessionException
   
    {
	   // With a one-element buffer, records[0] stays null when the table is empty, so the caller
	   // gets null rather than an exception.
	   EventRecord[] records = new EventRecord[1];
	   retrieveFirstN (session, records, RETRIEVE_HEAD_RECORD);
	   return records[0];
		   
    }
    
    private int retrieveFirstN (final DbmsSession session, final EventRecord[] dest, final String retriveTopN)
    throws DbmsSessionException
    {
      // The registered accessors take no bind variables, so an empty list is passed.
      DbmsResultSet rsm = session.execute (retriveTopN, Collections.EMPTY_LIST);
      int n = 0;
      // Rows are copied until either the result set or the buffer runs out; rows left over are not
      // read, only reported by the message below.
      while (rsm.hasNext () && n < dest.length)
      {
         List nextRecord = rsm.next();
         EventRecord nextDest = mapFromRow (nextRecord, 
                                            session.getDbConfig().isDbmsOracle());
         dest[n++] = nextDest;
      }
      if (rsm.hasNext ())
      {	 
         message ("database returned more results than buffer size!");
      }
      return n;
   }
    
    public int retrieveFirstN (final DbmsSession session, 
                               final EventRecord[] dest,
                               final int requestCount)
     throws DbmsSessionException
	{
       // A count of zero or less is rejected before any SQL is built.
       if (requestCount <= 0)
       {
          throw new IllegalArgumentException ("invalid request count");
       }
       String requestString = new Integer (requestCount).toString();
       DbmsConfiguration dbConfig = session.getDbConfig();
       String sql = "";
       // Unlike the registered accessors, this query is built on each call, with the count placed
       // in the SQL as literal text.
       if (dbConfig.isDbmsDB2())
       {
          sql = "select * from " + FlowEventRecord.TABLE_NAME
                            + " order by "+ "sequenceNumber"
                            + " fetch first " + requestString + " rows only";
       }
       else if (dbConfig.isDbmsOracle())
       {
          sql = "select * from (select * from " + FlowEventRecord.TABLE_NAME
                                                    + " order by "+ "sequenceNumber"
                                                    + ") where rownum <= " + requestString; 
       }
       DbmsResultSet rsm = session.execute (sql);
       int i = 0;
       // Filling stops at dest.length even when requestCount is larger: requestCount 50 with a
       // 10-entry buffer fills at most 10 entries and returns that count, and no message is logged
       // here for extra rows.
       while ((rsm.hasNext ()) && (i < dest.length))
       {
         List record = rsm.next ();
         dest[i++] =  mapFromRow (record, dbConfig.isDbmsOracle());
       }     
       return i;
	}

    private EventRecord mapFromRow (final List rowElements, final boolean isOracle)
    throws DbmsSessionException
    {
       //
       // Use the order of the columns in the database table...
       //
       EventRecordImpl e = new EventRecordImpl ();
       // Columns are read by position 0 to 6, in table order: sequenceNumber, event,
       // monitorFlowID, outboundFlowID, timestamp, componentName, componentType; numeric columns
       // are cast from BigDecimal, so any other type fails with ClassCastException.
       e.setSequenceNumber((((BigDecimal)rowElements.get (0))).longValue());
       e.setEvent(parseEventType((String)rowElements.get(1)));
       e.setMonitorFlowId((String)rowElements.get(2));
       e.setOutboundFlowId((String)rowElements.get(3));
       e.setTimestamp(((BigDecimal) rowElements.get(4)).longValue());
       e.setComponentName((String)rowElements.get(5));
       // componentType is the one column whose Java type depends on the database: BigDecimal on
       // Oracle, Integer otherwise.
       if (isOracle)
       {
          e.setComponentType(((BigDecimal) rowElements.get (6)).intValue());
       }
       else
       {
       	   e.setComponentType(((Integer)rowElements.get (6)).intValue());
       }
       return e;
    }

    private MonitorEvent parseEventType (String dbCondition)
    throws DbmsSessionException
    {
  	   // Maps the stored event text to its constant by exact, case-sensitive match; the stored
  	   // text ENTER_COLLABORATION maps to ENTERED_COLLABORATION.
  	   MonitorEvent result = 
	        "ENTER_COLLABORATION".equals (dbCondition) ? 
	        	   FlowMonitorConstants.ENTERED_COLLABORATION :
	        "EXECUTE_ASYNC_SERVICE_CALL".equals (dbCondition) ?   
	 	        FlowMonitorConstants.EXECUTE_ASYNC_SERVICE_CALL : 
	        "START_OUTBOUND_SERVICE_CALL".equals (dbCondition) ?   
 	 	        FlowMonitorConstants.START_OUTBOUND_SERVICE_CALL : 
	        "EXIT_COLLABORATION".equals (dbCondition) ?   
	 	        	   FlowMonitorConstants.EXIT_COLLABORATION : 
	        "EXIT_COLLABORATION_SYSTEM_FAILURE".equals (dbCondition) ?   
	 	        	   FlowMonitorConstants.EXIT_COLLABORATION_SYSTEM_FAILURE : 
	        "SERVER_CRASH".equals (dbCondition) ?   
	        	   FlowMonitorConstants.SERVER_CRASH : 
	        "TEST_RECORD".equals (dbCondition) ? 
	               FlowMonitorConstants.TEST_RECORD : null;        
       // Unknown or null text arrives here as null and becomes a DbmsSessionException, which
       // passes up through mapFromRow, so one unrecognized row fails the whole retrieval.
       if (result == null)
       {
          throw (
     	    new DbmsSessionException ("Invalid Monitor Event type: " + dbCondition)); 
       }
       else
       {
    	  return result;
       }
}
	
    //--------------------------------------------------------------
    //           Row-Bean Mapping (end)
    //--------------------------------------------------------------
	
	
  public int deleteFirst100 (DbmsSession session, int count) throws DbmsSessionException
  {
    // Always throws, whatever the arguments.
    throw new UnsupportedOperationException();
  }

  
  public int deleteRange (DbmsSession session, long firstSN, long lastSN) throws DbmsSessionException
  {
    // Reversed bounds are swapped, so deleteRange(session, 50, 10) deletes sequence numbers 10
    // through 50, both ends included because of the >= and <= in the SQL.
    if (firstSN > lastSN)
    {
        long temp = lastSN;
        lastSN = firstSN;
        firstSN = temp;
    }
    List binds = new ArrayList ();
    binds.add (new Long (firstSN));
    binds.add (new Long (lastSN));
    // Returns the number of rows the delete affected, taken from the result's update count.
    return session.execute (RANGE_DELETE, binds).getUpdateCount();   
  }

}
