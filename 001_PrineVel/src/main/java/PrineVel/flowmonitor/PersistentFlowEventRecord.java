/*
 * Validates and writes flow monitoring event rows in one repository table. Setup runs
 * registerDBAccessors first, which builds the schema-qualified SQL strings in static fields. It
 * then runs validateSchema, which checks the table's columns against a fixed list, creates the
 * sequence and index when absent, proves write and delete rights with a test row, and records the
 * table's version. Each public write or count asks the engine for a session with a transaction
 * already open, does its work and releases the session. Writes commit in blocks of
 * BATCH_COMMIT_COUNT rows and retry a whole list once after a session error.
 */
package PrineVel.flowmonitor;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EncryptInterface;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentSessionTransientException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.AccessorRegistrationException;
import PrineVel.PersistentServices.ConnectionInitializer;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;
import PrineVel.common.ExtendedObject;

import Server.RepositoryServices.ReposVersion;
import Server.RepositoryServices.SystemTableManager;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.MonitorEvent;

import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Supports writing flow event records to a data store table.
 * Responsible for validating the table's runtime schema,
 * inserting and deleting table rows, transaction handling,
 * and encrypting the flow monitoring password.
 */
public class PersistentFlowEventRecord
  extends ExtendedObject
  implements FlowMonitorConstants, ConnectionInitializer, EncryptInterface, Messages
{
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
  public static final String TABLE_NAME = "CXFLOWEVENTRECORDS";
  public static final String REPOSITORY_VERSION_NUMBER = "4.2.2";


	public static final String INDEX_NAME = "EVENTINDEX";
	private static final String WRITE = "FlowEventRecordInsert";
	private static final String DELETE_RECORDTYPE = "FlowEventRecordDelete.RecordType";
	private static final String SEQUENCE_NAME = "CXFLOWEVENTSEQ";
	/**
	 * Assigned only in initAccessors, like the other non-final SQL string fields below, so all of
	 * them depend on registerDBAccessors having run first.
	 */
	private static String WRITE_ACCESSOR;
	private static String DELETE_RECORDTYPE_ACCESSOR;
	private static final String COUNT = "FlowEventRecordCount";
	private static String RETRIEVE_COUNT;
	private static String CREATE_SEQUENCE;
	private static String CREATE_INDEX;
	
	/**
	 * Counts inserts that succeeded in the current writeRecords call; reset at its start and used
	 * to decide when a block commits.
	 */
	private int nEventsWritten = 0;
	/**
	 * Number of successful inserts per commit, used as a modulus, so it must stay positive; with
	 * 450 good events the commits fall after rows 200 and 400, and the last 50 commit at the end.
	 */
	public static int BATCH_COMMIT_COUNT = 200;

  public PersistentFlowEventRecord() {
    super(9);
  }

  /**
   * Ensure the table exists with the required columns and with the required characteristics for each column.
   * Create required additional DB objects if necessary.
   * Validate that the engine has required database permissions.
   */
  void validateSchema() throws InterchangeExceptions {
    PersistentSession ps = null;
    
    try {
      ps = getReadyDBConnection();

      // These steps share one transaction, and the columns are checked before any object is
      // created or the test row is written; any exception skips the commit and leaves the rollback
      // to the finally block.
      validateTable(ps);
      createRequiredDbObjects(ps);
      validateDbPermissions(ps);
      ps.commit();
      // Runs only after the commit has succeeded, so the version is recorded only when every
      // schema step passed.
      saveVersion();      
    }
    finally {
      // Rolls back only work still uncommitted, such as after a failure, and always returns the
      // session to the engine.
      if(ps != null) {
        if(ps.inTransaction()) {
          ps.rollback();
        }
        ps.release();
      }
    }
  }
  
  /**
   * Inserts the table's version only when no version row exists yet; an existing entry, whatever
   * its number, is left unchanged.
   */
  private void saveVersion() throws InterchangeExceptions {
    try {
      (new ReposVersion()).retrieve(TABLE_NAME); 
    }
    catch(ReposEntityNotFoundException e) {
      new SystemTableManager().insertVersion(TABLE_NAME, REPOSITORY_VERSION_NUMBER);
    }
  }

  /**
   * Determines if the table exists with the correct schema.
   * This is used for validating the repository schema.
   *
   * @param ps the PersistentSession connection with which to operate on the database
   * @throws InterchangeExceptions
   */
  private void validateTable(PersistentSession ps)
    throws InterchangeExceptions {
  	
    SessionPool pool = ps.getSessionPool();
    
  	// The flow tables are not supported on a SQL Server data store.
  	if(pool.getDBType() == 1) {
  		throw new RepositoryException(getMessageDetail(4058, 
  				2, new String[] { "sqlserver" }));
  	}  	
    
     // validates a flow events table exists
    boolean existsTable = ps.existsTable(pool.getSchemaName(), TABLE_NAME);

    // The message carries the data store, schema and user so it shows where the lookup ran.
    if (!existsTable) {
      throw new RepositoryException(getMessageDetail(4045, 
        2, new String[]{TABLE_NAME, pool.getDataStoreName(), pool.getSchemaName(), pool.getUserId()}));
    }

    validate422Columns(ps);
  }

  /*
   * Some additional DB objects needed which are not columns.
   * Create them if they don't already exist.
   */
  private void createRequiredDbObjects(PersistentSession ps) throws PersistentSessionException {
  	// Upper-cased for the existence checks, while CREATE_SEQUENCE and CREATE_INDEX were built by
  	// initAccessors from the schema name as configured, so both strings must already be set.
  	String schemaName = ps.getSessionPool().getSchemaName().toUpperCase();
  	
  	// create sequence if needed
  	if(!ps.existsSequence(schemaName, SEQUENCE_NAME)) {
  		ps.executeImmediate(CREATE_SEQUENCE);
  		log(4063, 0, 
  				new String[]{"sequence", schemaName + "." + SEQUENCE_NAME});
  	}
  	
  	// create index if needed.
  	if(!ps.existsIndex(schemaName, TABLE_NAME, INDEX_NAME)) {
  		ps.executeImmediate(CREATE_INDEX);
  		log(4063, 0, 
  				new String[] {"index", schemaName + "." + TABLE_NAME + "." + INDEX_NAME});  		
  	}  	
	}
  
  /**
   * Reads the table's column metadata row by row and matches each row by name against the seven
   * expected descriptors. An unknown name fails with 4048, a descriptor mismatch fails inside
   * validate, and fewer matched rows than expected fail with 4050 after the loop. The name lookup
   * is an exact, case-sensitive map lookup.
   */
  private void validate422Columns(PersistentSession ps) throws InterchangeExceptions {
  	Map hCols = prepareData();
  	
    int size = hCols.size();

    // validate the columns
    int nFound = 0;
    ColumnDescriptor goodColDesc = null;
    ps.getColumns(ps.getSessionPool().getSchemaName(), TABLE_NAME);
    
    while(ps.hasMoreElements()) {
    	// With seven descriptors, a table holding all seven plus one more fails here with 4047 on
    	// the eighth row, before that row's name is looked up.
    	if(nFound >= size) {
        String strError = getMessage(4047, 2);
        throw new RepositoryException(
          getMessageDetail(4046, 2, 
          	new String[]{strError}));
    	}
      List row = (List) ps.nextElement();
      String colName = (String) row.get(ColumnDescriptor.COLUMN_NAME);
    	goodColDesc = (ColumnDescriptor) hCols.get(colName);
    	
      if(null == goodColDesc) {
        // This column is not part of what we're looking for.
        String strError = getMessage(4048, 2, 
        	new String[]{colName});
        throw new RepositoryException(
          getMessageDetail(4046, 2, 
          	new String[]{strError}));
      } 
      
      ColumnDescriptor curColDesc = null;
      try {
      	// Any failure reading the metadata row, such as a missing position or a value of an
      	// unexpected class, is reported as 4067.
      	curColDesc = new ColumnDescriptor(row);
      }
      catch (Exception e) {
        throw new RepositoryException(getMessageDetail(4067, 
        	2)); 
      }
      goodColDesc.validate(curColDesc);      
      // Counts rows, not distinct names, so the final check compares the number of rows matched.
      ++nFound;
    }

    // If this ever happens, then there must be a change in the database schema or this code.
    // The DB schema is managed by the engine and shouldn't change without a code change anyway,
    // so if this does happen we likely have a problem here.
    if(nFound != size) {
      String strError = getMessage(4050, 2);
      throw new RepositoryException(
        getMessageDetail(4046, 2, 
        	new String[]{strError}));
    }
	} 

  
  /**
   * Builds the expected schema: each descriptor gives the accepted java.sql.Types codes, a
   * required size where positive (-1 skips the size check), and the nullability the column must
   * have. Only the last column accepts INTEGER or DECIMAL, and only it must be nullable; the map
   * is keyed by column name for the lookup in validate422Columns.
   */
  private Map prepareData() {
  	int[] okVarChar = new int[] { Types.VARCHAR };
  	int[] okNumber = new int[] { Types.DECIMAL };
  	ColumnDescriptor[] goodColDesc = new ColumnDescriptor[7];  
  	goodColDesc[0] = new ColumnDescriptor(columnNames[0], okNumber, -1, false);
  	goodColDesc[1] = new ColumnDescriptor(columnNames[1], okVarChar, 255, false);
  	goodColDesc[2] = new ColumnDescriptor(columnNames[2], okVarChar, 255, false);
  	goodColDesc[3] = new ColumnDescriptor(columnNames[3], okVarChar, 255, false);
  	goodColDesc[4] = new ColumnDescriptor(columnNames[4], okNumber, -1, false);
  	goodColDesc[5] = new ColumnDescriptor(columnNames[5], okVarChar, 80, false);
  	goodColDesc[6] = new ColumnDescriptor(columnNames[6], new int[] { Types.INTEGER, Types.DECIMAL }, -1, true);

  	Map hCols = new HashMap(7);   	
  	hCols.put(columnNames[0], goodColDesc[0]);
  	hCols.put(columnNames[1], goodColDesc[1]);
  	hCols.put(columnNames[2], goodColDesc[2]);
  	hCols.put(columnNames[3], goodColDesc[3]);
  	hCols.put(columnNames[4], goodColDesc[4]);
  	hCols.put(columnNames[5], goodColDesc[5]);
  	hCols.put(columnNames[6], goodColDesc[6]);
  	
  	return hCols;
  }
  
	
  /**
   * Validate that proper DB permissions are in place.
   * Check by loading the DB with a test event.
   */
  private void validateDbPermissions(PersistentSession ps) throws InterchangeExceptions {
  	// Inserts a test row through the normal write path and then deletes it by event type, so a
  	// missing insert or delete right surfaces during setup; any InterchangeExceptions is rewrapped
  	// as 4069.
  	MinimalEventRecord testEvent = 
  		new MinimalEventRecord( 
  				new TestKeyImpl("ICS Server", 0),
  				"monitor.test flow id", 
  				"outbound.test flow id", 
  				System.currentTimeMillis(), 
  				TEST_RECORD); 
  	
  	List events = new ArrayList(1);
  	events.add(testEvent);  	
  	try {
  		write(ps, events);
  		deleteEventType(ps, TEST_RECORD);
  	}
  	catch(InterchangeExceptions e) {
  		  throw new RepositoryException(getMessageDetail(
  		  			4069, 2, 
  		  			new String[] { e.getMessage() }));
  	}
  }

  /**
   * Deletes every row whose event column equals the description of the given event type, through
   * the registered DELETE_RECORDTYPE accessor; session errors become 4068.
   */
  private void deleteEventType(PersistentSession ps, MonitorEvent eventType) throws InterchangeExceptions {
	  CxVector params = new CxVector(1);
	  params.add(eventType.getDescription());
	  
  	try {
		    ps.doService(DELETE_RECORDTYPE, params);
    } catch (PersistentSessionException e) {
		  throw new RepositoryException(getMessageDetail(4068, 
		        2, new String[]{TABLE_NAME, e.getMessage()}));
    }
	}

	/**
	 * Builds the SQL strings for this session's schema and data store type and binds the three
	 * accessor names to them on the session. Inner session errors become RepositoryException, and
	 * the outer catch converts that into AccessorRegistrationException.
	 */
	public void registerDBAccessors(PersistentSession ps) throws AccessorRegistrationException {
    try {
      if (isTraceEnabled(3)) {
      	trace("Registering accessors for " + TABLE_NAME + " on persistent session "
          + ps.getSessionName());
      }
      
      // init accessors based on datastore type
      initAccessors(ps);

      try {
        // The three registrations share one try, so a duplicate on the first or second ends the
        // block quietly and the ones after it are not attempted in this call.
        ps.registerAccessor(WRITE, WRITE_ACCESSOR);
      	ps.registerAccessor(COUNT, RETRIEVE_COUNT);
      	ps.registerAccessor(DELETE_RECORDTYPE, DELETE_RECORDTYPE_ACCESSOR);
      
      }
      catch (DuplicateAccessorException dae) {
        // ignore this, the accessor is already registered
      }
      catch (PersistentSessionException e) {
        throw new RepositoryException(
          getMessageDetail(2004, 
            3, 
            new String[]{TABLE_NAME, e.getLocalizedMessage()}));
      }
    } 
    catch (RepositoryException e) {
      throw new AccessorRegistrationException(e.getExceptionObject());
    }
  }
  
	/**
	 * Writes static fields, so the strings always reflect the schema of the session registered
	 * last. The count, sequence and delete statements are common to all types. For types 3 and 5
	 * the insert and index statements differ only in how the next sequence value is written and in
	 * the index options; for any other type those two fields keep their earlier values.
	 */
	private void initAccessors(PersistentSession ps) {
    int dataStoreType = ps.getSessionPool().getDBType();
   	String schemaName = ps.getSessionPool().getSchemaName();
    
   	// init accessors which are the same for all datastore types
  	RETRIEVE_COUNT = new StringBuffer()
  		.append("select count(*) from ")
  		.append(schemaName)
  		.append(".")
  		.append(TABLE_NAME)
  		.toString();

  	CREATE_SEQUENCE = new StringBuffer()
  		.append("create sequence ")
  		.append(schemaName)
  		.append(".")
  		.append(SEQUENCE_NAME)
  		.toString();
  	
  	DELETE_RECORDTYPE_ACCESSOR = new StringBuffer()
  		.append("delete from ")
  		.append(schemaName)
  		.append(".")
  		.append(TABLE_NAME)
  		.append(" where event = ?")
  		.toString();
  	
    // init datastore dependent accessors
if(dataStoreType == 3) {
    
    // sequenceNumber comes from the sequence, and the six placeholders take, in order, the values
    // mapToVector adds, so the column list and that method must change together.
    WRITE_ACCESSOR = new StringBuffer()
    .append("insert into ")
    .append(schemaName)
    .append(".")
    .append(TABLE_NAME)
    .append("(sequenceNumber, event, monitorFlowID, outboundFlowID, timestamp, componentName, componentType)")
    .append(" values (")
    .append(schemaName)
    .append(".")
    .append(SEQUENCE_NAME)
    .append(".nextval, ?, ?, ?, ?, ?, ?)")
	  .toString();	
    
    
    // Unique on sequenceNumber, so each sequence value may appear only once in the table.
    CREATE_INDEX = new StringBuffer()
    	.append("create unique index ")
    	.append(schemaName)
    	.append(".")
    	.append(INDEX_NAME)
    	.append(" on ")
    	.append(schemaName)
    	.append(".")
    	.append(TABLE_NAME)
    	.append(" (sequenceNumber)")
    	.toString();
    }
else if(dataStoreType == 5) {
  	WRITE_ACCESSOR =
  		new StringBuffer()
    	.append("insert into ")
    	.append(schemaName)
    	.append(".")
    	.append(TABLE_NAME)
    	.append("(sequenceNumber, event, monitorFlowID, outboundFlowID, timestamp, componentName, componentType)")
    	.append(" values (NextVal for ")
    	.append(schemaName)
    	.append(".")
    	.append(SEQUENCE_NAME)
    	.append(", ?, ?, ?, ?, ?, ?)")
    	.toString();  				  				  		
  				  		
	CREATE_INDEX = new StringBuffer()
		.append("create unique index ")
		.append(schemaName)
		.append(".")
		.append(INDEX_NAME)
		.append(" on ")
		.append(schemaName)
		.append(".")
		.append(TABLE_NAME)
		.append(" (sequenceNumber) ")
		.append(" allow reverse scans")
		.toString();
  	}
  }

  /**
   * Reads the FLOW_MONITORING PASSWORD attribute and stores the same value back through
   * setEncryptedAttrValue; any configuration error other than message 10 becomes
   * CxUpgradeFailureException with message 13204.
   */
  public void encryptAttribute() throws CxUpgradeFailureException {
    try {
      CxContext.config.setEncryptedAttrValue("FLOW_MONITORING", 
      	"PASSWORD", 
      	CxContext.config.getAttrValue("FLOW_MONITORING", "PASSWORD"));
    }
    catch (CxConfigException e) {
      // message 10: the attribute does not exist, nothing to encrypt
      if(e.getExceptionObject().getMsgNumber() == 10) {
        return;
      }
      else {
      	throw new CxUpgradeFailureException(getMessageDetail(
      		13204, 
      		2, 
      		new String[]{e.getMessage()}));
      }
    }
  }

  /**
   * Runs the registered count query in a fresh transaction and returns the first value of the
   * first row, which must be an Integer; a result with no row gives 4062, and any caught
   * InterchangeExceptions is rewrapped as 4003.
   */
  public int retrieveCount()
  	throws RepositoryException {
  	PersistentSession ps = null;
  	try {
  		ps = getReadyDBConnection();
  		
  		ps.doService(COUNT);

      // get the count from the result set
      if(ps.hasMoreElements()) {
        List row = (List) ps.nextElement();
        return ((Integer) row.get(0)).intValue();
      }
      throw new RepositoryException(getMessageDetail(
        4062, 
        2));
		}
		catch(InterchangeExceptions ie) {
      throw new RepositoryException(getMessageDetail(
      	4003, 
        2, 
        new String[]{ie.getMessage()}));
		}
		finally {
			if(ps != null) {
				try {
					// The commit ends the read transaction; a failure here is ignored so the count
					// still returns, and the session is released either way.
					ps.commit();
				}
				catch(PersistentSessionException se){
					// Ignore.
				}
				finally {
		  		if(null != ps) {
          	ps.release();
		  		}				
				}
			}
		}
  }
	
	/**
	 * Wraps a single event in a one-element list so it follows the same batch path.
	 */
	public void write(MinimalEventRecord event)
		throws InterchangeExceptions {
		List events = new ArrayList(1);
		events.add(event);
  	write(events);
	}  	
		
	/**
	 * Writes the events to the repository. 
	 * The events' fields are copied to the repository.
	 * 
	 * @param events list of MinimalEventRecord, cannot be null.
	 */
  public void write(List events)
    throws RepositoryException {
  	PersistentSession ps = null;
  	String errorMsgRb = "";
  	
    // Any exception, including a runtime one from validateRecord, becomes a RepositoryException
    // with message 4100; its text is kept so the rollback message can include it.
    try {
      ps = getReadyDBConnection();
      write(ps, events);
    }
    catch (Exception e) {
	  	errorMsgRb = e.getMessage();
    	throw new RepositoryException(getMessageDetail(4100, 
        2, 
        new String[]{e.getMessage()}));
    } 
    finally {
    	// An open transaction here means the list did not reach its final commit, so
    	// handleRollback undoes the uncommitted part before the session is released.
    	if(ps != null) {
    		if(ps.inTransaction()) {
    			handleRollback(errorMsgRb, ps);
    		}
				ps.release();
    	}
    }
  }

	/**
	 * Tries the list once and, after a PersistentSessionException, logs 4057 and tries it once
	 * more; an exception from the retry goes to the caller. The open transaction is rolled back
	 * and a new one begun first only when the error is transient, and writeRecords resets its
	 * count, so the retry starts again from the first event of the list.
	 */
	private void write(PersistentSession ps, List events)
		throws RepositoryException, PersistentSessionException {
    try {
      if (isTraceEnabled(3)) {
      	trace("PersistentFlowEventRecord: writing batch of " + events.size() + " events");
      }
  	  writeRecords(events, ps);
    }
    catch(PersistentSessionException pse) {
    	log(4057, 0, new String[]{pse.getMessage()});
    	
  		if (pse instanceof PersistentSessionTransientException) {
        handleRollback("", ps);
	  		ps.beginWork();
  		}  		
    	if (isTraceEnabled(3)) {
      	trace("PersistentFlowEventRecord: writing batch of " + events.size() + " events on retry");
    	}
      writeRecords(events, ps);
    }
	}
	
	/**
	 * Validates and maps each event, then inserts it. A transient insert error is rethrown to
	 * abort the list; any other insert error is logged as 4056 and that event is skipped without
	 * being counted. After every BATCH_COMMIT_COUNT counted inserts the transaction commits.
	 */
	private void writeRecords(List events, PersistentSession ps) throws PersistentSessionException, PersistentSessionTransientException {
		nEventsWritten = 0;
		Iterator i = events.iterator();
		while(i.hasNext()) {
  		MinimalEventRecord event = (MinimalEventRecord)(i.next());
  		validateRecord(event);
  		CxVector parms = mapToVector(event);
  		try {
  	  	// Perform the DB insert.
  	  	ps.doService(WRITE, parms);
  	  	
  	    
  		} catch (PersistentSessionException e) {
  			if(e instanceof PersistentSessionTransientException) {
  				throw e;  // throw to abort the batch and retry.  	
  			}  			
  			log(4056, 2, new String[] 
             {e.getMessage() });
  			continue;
  		}
      ++nEventsWritten;
      if((nEventsWritten % BATCH_COMMIT_COUNT) == 0) {
    	  if(isTraceEnabled(5)) {
    	  	trace("PersistentFlowEventRecord: commiting batch of " + events.size() + " records");
    	  }	
    	  ps.commit();
    	  // start a new transaction for the remaining batches if necessary.
    	  if(i.hasNext()) {
  	    	// Keeps later inserts inside a transaction; when the last event closes a block, none
  	    	// is begun and the final inTransaction check finds nothing to commit.
  	    	ps.beginWork();	
    	  }
      }
		}
		if(isTraceEnabled(5)) {
			trace("PersistentFlowEventRecord: commiting remainder " + events.size() + " records");
	  }
  	// Commits the remainder, such as the last 50 of 450 events; skipped when the count ended
  	// exactly on a block boundary.
  	if(ps.inTransaction()) {
    	ps.commit();
  	}	
	}
	
	/**
	 * Rolls back the session; if the rollback fails, it destroys the session and then always
	 * throws 4056 with the messages joined, e.g. timeout: lost link from a caller message and a
	 * rollback error. Returns normally only when the rollback succeeds, and a null message is
	 * treated as empty.
	 */
	private void handleRollback(String errorMsgRb, PersistentSession ps) throws RepositoryException {
		if(errorMsgRb == null) {
			errorMsgRb = "";
		}
    try {
    	if(isTraceEnabled(3)) {
      	trace("PersistentFlowEventRecord: rolling-back transaction");
    	}
    	ps.rollback();
    }
    catch(PersistentSessionException pse) {
    	errorMsgRb += ": " + pse.getMessage();
    	try {
        ps.destroy();
    	}
    	catch(Throwable e) {
      	errorMsgRb += ": " + e.getMessage();
      	throw new RepositoryException(
        	getMessageDetail(4056, 
        	  2, new String[]{errorMsgRb}));
    	}
    	throw new RepositoryException(
      	getMessageDetail(4056, 
      		2, new String[]{errorMsgRb}));
    }
	}
	
	/**
	 * The order of the added values must match the placeholders of WRITE_ACCESSOR: event
	 * description, monitor flow id, outbound flow id, timestamp as Long, component name, component
	 * type as Integer.
	 */
	protected CxVector mapToVector(MinimalEventRecord event) {
		CxVector parms = new CxVector();
		// Null here is reported as IllegalStateException, whereas validateRecord reports it as
		// IllegalArgumentException; both use message 4101.
		if(event == null) {
			throw new IllegalStateException(getMessage(4101,
      	2));
		}
		parms.add(event.getEvent().getDescription());  
  	parms.add(event.getMonitorFlowId()); 
  	parms.add(event.getOutboundFlowId());
  	parms.add(new Long(event.getTimestamp()));
  	parms.add(event.getComponentName());
  	parms.add(new Integer(event.getComponentType()));
  	
  	return parms;
	}
	
	/**
	 * Checks every required field before deciding, so the trace at level 4 shows the event even
	 * when it is rejected; null references and a negative timestamp or component type make it
	 * invalid, while empty strings pass.
	 */
	protected void validateRecord(MinimalEventRecord event) {
    if(event == null) {
      throw new IllegalArgumentException(getMessage(4101,
      	2));
    }
    boolean valid = true;
    if(null == event.getMonitorFlowId()) { valid = false; }
    if(null == event.getEvent()) { valid = false; }
    if(event.getTimestamp() < 0) {valid = false; }
    if(null == event.getOutboundFlowId()) { valid = false; }
    if(null == event.getComponentName()) {valid = false; }
    if(event.getComponentType() < 0) {valid = false; }
    
    if(isTraceEnabled(4)) {
    	trace(event.toString());
    }
    
    if(!valid) {
    	throw new IllegalStateException(getMessage(4101,
      	2));
    }
    
	}
	
	/**
	 * Asks the engine for a persistent session with argument 3 and opens a transaction on it;
	 * callers own the session, must release it, and roll back if it is still in a transaction.
	 */
	protected PersistentSession getReadyDBConnection() throws InterchangeExceptions {
		PersistentSession ps = EngineGlobals.getEngine().getPersistentSession(3);
		ps.beginWork();
		return ps;
	}
	
  /**
   * Holds the set of java.sql.Types codes a column may have.
   */
  private final class AcceptableSQLType {
  	final int[] acceptableTypes;
  	
  	AcceptableSQLType(int[] okTypes) {
  		this.acceptableTypes = okTypes;
  	}
  	
  	/**
  	 * True when any code in the other set is also in this one; for a column read from metadata the
  	 * other set has exactly one code.
  	 */
  	boolean isAcceptableType(AcceptableSQLType okt) {
  		for(int i = 0; i < okt.acceptableTypes.length; i++) {
  			if(isAcceptableType(okt.acceptableTypes[i])) {
  				return true;
  			}
  		}
  		return false;
  	}
  	
  	boolean isAcceptableType(int colType) {
  		for(int i = 0; i < acceptableTypes.length; i++) {
  			if(colType == acceptableTypes[i]) {
  				return true;
  			}
  		}
  		return false;
  	}
  	
  	/**
  	 * Returns only the first code, used to name the actual type of a column read from metadata.
  	 */
  	int getType() {
  		return acceptableTypes[0];
  	}
  	
  	/**
  	 * Joins the codes with or, e.g. 4 or 3 for INTEGER and DECIMAL.
  	 */
  	public String toString() {
  		StringBuffer typeList = new StringBuffer(16);
  		for(int i = 0; i < acceptableTypes.length; i++) {
  			if(i > 0) {
  				typeList.append(" or ");
  			}
  			typeList.append(acceptableTypes[i]);
  		}
  		return typeList.toString();
  	}
  }

  /**
   * Describes one column either as expected, with its accepted types, required size and
   * nullability, or as read from a metadata row.
   */
  private final class ColumnDescriptor {
  	/*
  	 * Values for positions in each LIST in getColumns list.
  	 */
  	public final static int COLUMN_NAME = 3;
  	public final static int DATA_TYPE = 4;
  	public final static int COLUMN_SIZE = 6;
  	public final static int IS_NULLABLE = 17;
  	
  	String name;
  	AcceptableSQLType okTypes;
  	int varcharSize;
  	boolean isNullable;
  	
  	ColumnDescriptor(String colName, int[] colTypes, int size, boolean nullable) {
  		name = colName;
  		okTypes = new AcceptableSQLType(colTypes);
  		varcharSize = size;
  		isNullable = nullable;
  	}
  	
  	/**
  	 * Reads zero-based positions 3, 4, 6 and 17 of a metadata row; nullability is true only for
  	 * the exact string YES, so NO, an empty string or null all count as not nullable.
  	 */
  	ColumnDescriptor(List colSchema)
  		throws Exception {
  		name = (String) colSchema.get(COLUMN_NAME);
  		int[] okTypes1 = new int[1];
  		okTypes1[0] = ((Integer) colSchema.get(DATA_TYPE)).intValue();
  		okTypes = new AcceptableSQLType(okTypes1);
  		varcharSize = ((Integer) colSchema.get(COLUMN_SIZE)).intValue();
  		isNullable = "YES".equals((String) colSchema.get(IS_NULLABLE));
  	}
  	
  	/**
  	 * Compares type first, then size, then nullability, and throws 4046 wrapping only the first
  	 * mismatch found.
  	 */
  	void validate(ColumnDescriptor actual)
			throws RepositoryException {
  		// The actual column's type may be any one of the acceptable types.
  		if(!okTypes.isAcceptableType(actual.okTypes)) {
    		String colTypeList = getMessage(4049,
          2,
          new String[]{name, "" + actual.okTypes.getType(), okTypes.toString()});

        throw new RepositoryException(getMessageDetail(4046, 
        	2, 
        	new String[]{colTypeList}));  	      		
  		}
  		
  		// A non-positive expected size skips this check, so columns defined with -1 never fail on
  		// size; for a VARCHAR expected at 255, an actual size of 254 fails with 4051.
  		if(varcharSize > 0 && varcharSize != actual.varcharSize) {
    		String msg = getMessage(4051,
          2,
          new String[]{name, "" + actual.varcharSize, "" + varcharSize});
        throw new RepositoryException(getMessageDetail(4046, 
        	2, 
        	new String[]{msg}));  	      		  				
  		}
  		
  		// Nullability must match exactly in both directions, so a nullable column where a
  		// non-nullable one is expected fails as well.
  		if(isNullable != actual.isNullable) {
  			String msg = 
  				getMessage(4052,
            2,
            new String[]{name, "" + actual.isNullable, "" + isNullable});
  			throw new RepositoryException(getMessageDetail(4046, 
        	2, 
        	new String[]{msg}));  				
  		}
  	}
  	
  }
}
