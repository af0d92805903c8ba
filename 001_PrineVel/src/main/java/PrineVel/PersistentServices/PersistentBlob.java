/*
 * Stores text blobs in one database table whose name the constructor receives, usually the
 * transaction or the event-management blob table. The constructor picks the index, version and
 * subsystem label from that name. It then calls initAccessors and initSpecialAccessors, which
 * build named accessor strings and raw queries from the name. Schema and write code branch on the
 * configured DBMS code, because each code gets its row ids differently: an identity column, a
 * sequence, or a serial column. Text is sent to PersistentSession as a UTF-8 byte stream, and
 * session or SQL failures are rethrown as PersistentBlobException with a generated message.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBlobException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentSessionException;

import java.io.ByteArrayInputStream;

public class PersistentBlob extends TemporaryPersistentEntity
{
	public static final String COPYRIGHT =
	"(C) Copyright Acme Widgets 1997, 2004.";

	/**
	 * Each table has its own index name and schema version; createSchema records the version
	 * through insertVersion once the table exists.
	 */
	public static final String TRAN_DB_PERSISTENT_BLOBS_TABLE = "CxTransBlobs";
	public static final String TRAN_DB_PERSISTENT_BLOBS_INDEX = "TransBlobsIndex";
	public static final CxVersion TRAN_DB_PERSISTENT_BLOBS_VERSION_NUMBER = new CxVersion(2, 0, 0);
	
	public static final String WIPS_DB_PERSISTENT_BLOBS_TABLE = "CxWipBlobs";
	public static final String WIPS_DB_PERSISTENT_BLOBS_INDEX = "WipBlobsIndex";
	public static final CxVersion WIPS_DB_PERSISTENT_BLOBS_VERSION_NUMBER = new CxVersion(2, 0, 0);

    /**
     * Both fields are static, so every instance shares them and each constructor call overwrites
     * them for all instances.
     */
    private static String subSystem; // set based on whether we are working with the trans or wips db
    private static int theConfiguredDbms; // which DBMS we are running with
  
	private String myIndexName; // TRAN_DB_PERSISTENT_BLOBS_INDEX or WIPS_DB_PERSISTENT_BLOBS_INDEX
	private CxVersion myVersionNumber; //TRAN_DB_PERSISTENT_BLOBS_VERSION_NUMBER or WIPS_DB_PERSISTENT_BLOBS_VERSION_NUMBER
	private String BLOB_SEQUENCE; // "Seq" + myTableName
	
	/**
	 * Raw query text built by initSpecialAccessors; createBLOB passes one of the three next-id
	 * queries to the session, picked by DBMS code.
	 */
	private String getTextPtr;
	private String getText;
	private String forceValidTextPtr;
	private String nextIdentityQuery;
	private String nextSequence;
	private String nextSequenceDB2;

    /**
     * The order of steps matters: the table name and BLOB_SEQUENCE must be set before the init
     * methods, because both methods build their SQL from them.
     */
    public PersistentBlob(String tableName) throws PersistentBlobException
	{
		theConfiguredDbms = getConfiguredDbms();
        
        myTableName =  tableName;
   
		setEntityName(myTableName);
        
        // For example, a table name of CxWipBlobs gives the sequence name SeqCxWipBlobs.
        BLOB_SEQUENCE = "Seq" + myTableName; 

         // Any other table name leaves myVersionNumber and myIndexName null and leaves subSystem
         // as it was.
         if (myTableName.equals(TRAN_DB_PERSISTENT_BLOBS_TABLE))
        {
            myVersionNumber = TRAN_DB_PERSISTENT_BLOBS_VERSION_NUMBER;
            myIndexName = TRAN_DB_PERSISTENT_BLOBS_INDEX;
            subSystem = "transaction";
        } 
        else if (myTableName.equals(WIPS_DB_PERSISTENT_BLOBS_TABLE))
        {
            myVersionNumber = WIPS_DB_PERSISTENT_BLOBS_VERSION_NUMBER;
            myIndexName = WIPS_DB_PERSISTENT_BLOBS_INDEX; 
            subSystem = "event management";
        }
        
        initAccessors();
        initSpecialAccessors();
	}

    /**
     * Pairs each accessor name with its SQL, for example BlobRetrieveCxTransBlobs with "select
     * content from CxTransBlobs where id = ?". Session calls later refer to the SQL by that name.
     * For the write, the insert supplies no id on code 1, the sequence's current or previous value
     * on codes 3 and 5, and 0 on code 4.
     */
    public final void initAccessors()
    {
        RETRIEVE = "BlobRetrieve" + myTableName;
		RETRIEVE_ACCESSOR = "select content from " + myTableName + " where id = ?";
        
		PREDICATE_RETRIEVE = "PredBlobRetrieve" + myTableName;
		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select content from " + myTableName + " where id = ?";
        
		UPDATE = "BlobUpdate" + myTableName;
		UPDATE_ACCESSOR = "update " + myTableName + " set content = ? where id = ?";
        
		DELETE = "BlobDelete" + myTableName;
		DELETE_ACCESSOR = "delete from " + myTableName + " where id = ?";
		
		// special accessors
		        
		WRITE = "BlobWrite" + myTableName;
		
		// the insert statement depends on how the configured DBMS generates ids
		if (theConfiguredDbms == 1) 
			WRITE_ACCESSOR = "insert into " + myTableName  + " values (?)";
		else if (theConfiguredDbms == 3) 
			WRITE_ACCESSOR = "insert into " + myTableName  + " values (" + BLOB_SEQUENCE + ".CurrVal, ?)";
		else if (theConfiguredDbms == 5) 
			WRITE_ACCESSOR = "insert into " + myTableName  + " values (PrevVal for " + BLOB_SEQUENCE + ", ?)";
		else if (theConfiguredDbms == 4) 
			WRITE_ACCESSOR = "insert into " + myTableName  + " values (0, ?)";
	}
	/**
	 * These strings are plain SQL, not accessor names. The two sequence queries read from one-row
	 * system tables so that a single value comes back.
	 */
	public void initSpecialAccessors()
    {
		getTextPtr = "select textptr(content) from " + myTableName + " where id = ? ";
		getText = "select content from " + myTableName + " where id = ? ";
		forceValidTextPtr = "update " + myTableName + " set content = null where id = ? ";
		// Returns the identity value the next insert is expected to get, found as the table's
		// current identity plus one.
		nextIdentityQuery = "select IDENT_CURRENT('" + myTableName + "') + 1";
		nextSequence = "select " + BLOB_SEQUENCE + ".nextval from dual";
		nextSequenceDB2 = "select nextval for " + BLOB_SEQUENCE + " from sysibm.sysdummy1";
	}

    /**
     * Creates the id column, the content column and the unique index for the configured DBMS. An
     * unknown DBMS code throws, so insertVersion is skipped. Exceptions of type
     * InterchangeExceptions are wrapped with the table name and their message.
     */
    public final void createSchema(PersistentSession s) throws PersistentBlobException
    {
		try
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, subSystem, myTableName));

			if (theConfiguredDbms == 1)
            {
				s.executeImmediate("create table " + myTableName + " (id numeric(28,0) identity, " +
															  "content image null)");
				s.executeImmediate("create unique index " + myIndexName + " on " + myTableName + "(id)");
				// After this insert and delete, the table is empty again but one identity value
				// has already been used.
				s.executeImmediate("insert into " + myTableName + " values (null)");
				s.executeImmediate("delete from " + myTableName );
			}
			else if (theConfiguredDbms == 3)
			{
				// Any leftover sequence with the same name is dropped first, so the create
				// statement below does not clash with it.
				if (s.existsSequence(BLOB_SEQUENCE))
					s.executeImmediate("drop sequence " + BLOB_SEQUENCE);
				
				//ORDER means numbers are returned in request order
				s.executeImmediate("create sequence " + BLOB_SEQUENCE + " MAXVALUE 9999999999999999999999999999 CYCLE " + 
							   "ORDER ");
				// The sequence is created before the table. With CYCLE, it wraps back to its start
				// once it passes MAXVALUE.
				s.executeImmediate("create table " + myTableName + " (id number(28) not null, " +
															  "content long raw null)");
				s.executeImmediate("create unique index " + myIndexName + " on " + myTableName + "(id)");
			}
			else if (theConfiguredDbms == 5)
			{
				if (s.existsSequence(BLOB_SEQUENCE))
					s.executeImmediate("drop sequence " + BLOB_SEQUENCE + " restrict ");
				
				s.executeImmediate("create sequence " + BLOB_SEQUENCE);
				//limit the blob column size
				s.executeImmediate("create table " + myTableName + " (id bigint not null, " + 
						"content blob(" + "1G" + "))");
				s.executeImmediate("create unique index " + myIndexName + " on " + myTableName + "(id)");
			}
			else if (theConfiguredDbms == 4)
			{
				s.executeImmediate("create table " + myTableName + " (id serial8(0), " +
															  "content byte null)");
				s.executeImmediate("create unique index " + myIndexName + " on " + myTableName + "(id)");

			}
			else	// invalid configured DBMS 
				throw new PersistentBusinessObjectException(msg.generateMsg(2139, 8));

			// The version row is written only after every DDL statement above has succeeded.
			insertVersion(myTableName,  myVersionNumber);
		}
		catch (InterchangeExceptions e)
		{
			CxVector parms = new CxVector(2);
			parms.addElement(myTableName);
			parms.addElement(e.getMessage());	
			CxExceptionObject exc = msg.generateMsg(2006, 8, parms);
			exc.setExceptionStackString(e);
			throw new PersistentBlobException(exc);
		}
	}
	/**
	 * Dropping the table is skipped if it is absent, so calling this twice raises no error for the
	 * table. For DBMS code 3, the sequence is dropped after the table.
	 */
	public void dropSchema(PersistentSession s) throws PersistentBlobException
	{
		try
		{
            if (s.existsTable(null, myTableName))
            {
                s.executeImmediate("drop table " + myTableName);
            }
            
			if (theConfiguredDbms == 3 &&
				s.existsSequence(BLOB_SEQUENCE))
				s.executeImmediate("drop sequence " + BLOB_SEQUENCE);
		}
		catch (PersistentSessionException e)
		{
			CxVector parms = new CxVector(2);
			parms.addElement(myTableName);
			parms.addElement(e.getMessage());	
			CxExceptionObject exc = msg.generateMsg(2008, 8, parms);
			exc.setExceptionStackString(e);
			throw new PersistentBlobException(exc);
		}
	}
	/**
	 * Always returns false and does not use the session.
	 */
	public boolean upgrade(PersistentSession s)
	{
		return false;
	}
    
  /***********************************************
    * methods to interact with Repository persistent BLOB instances
    */
 
   public long createBLOB(PersistentSession s, String buf) throws PersistentBlobException
   {
	   // Parameter order matters: first the accessor name, then the content stream, then, for
	   // codes 1, 3 and 5, the query that yields the new id.
	   CxVector readWriteParms = new CxVector();
	   long l = 0; 
	   ByteArrayInputStream byteStream;
	   
	   try
	   {
          // A null buf or an unsupported charset name throws here, and the generic catch below
          // turns that into a PersistentBlobException.
          byteStream = new ByteArrayInputStream(buf.getBytes("UTF8"));// byte array input stream	   
           
		   readWriteParms.addElement(WRITE);
		   readWriteParms.addElement(byteStream);

		   // Code 4 adds no id query, so the session gets only two parameters and the serial
		   // column assigns the id.
		   if (theConfiguredDbms == 1) 
		   {
			   readWriteParms.addElement(nextIdentityQuery);
		   }
		   else if (theConfiguredDbms == 3)
		   {
			   readWriteParms.addElement(nextSequence);
		   }
		   else if (theConfiguredDbms == 5)
		   {
			readWriteParms.addElement(nextSequenceDB2);
		   }

  		   // An id of -1 marks this call as a create. The returned long is given back as the new
  		   // blob's id.
  		   l = s.writeBLOB(readWriteParms, -1, theConfiguredDbms);
	   }
	   catch (PersistentSessionException e)
	   {
		   // Session failures keep the original exception as the cause. The generic catch below
		   // passes on only its text.
		   CxVector priorCxVector = new CxVector(4);
		   priorCxVector.addElement("creating blob");
		   priorCxVector.addElement(getEntityName());
		   priorCxVector.addElement(e.getMessage());
		   CxExceptionObject priorException = CxContext.msgs.generateMsg(2118, 6, priorCxVector);
		   throw new PersistentBlobException(priorException,e);
	   }
	   catch (Exception e)
	   {
		   CxVector priorCxVector = new CxVector(4);
		   priorCxVector.addElement("creating blob");
		   priorCxVector.addElement(getEntityName());
		   if (e instanceof InterchangeExceptions)
			   priorCxVector.addElement(((InterchangeExceptions) e).getMessage());
		   else
			   priorCxVector.addElement(e.toString());
		   
		   CxExceptionObject priorException = CxContext.msgs.generateMsg(2118, 6, priorCxVector);
		   throw new PersistentBlobException(priorException);
	   }
	   
	   return l;
   }
    
    /**
     * Looks up the row by id through the RETRIEVE accessor. An InterchangeExceptions failure is
     * rethrown with its own exception object, and any other failure is reported with the entity
     * name, the id and the error text.
     */
    public String retrieveBLOB(PersistentSession s, long blobId) throws PersistentBlobException
   {
		String buf = null;
		CxVector readParms = new CxVector();

        try
		{
			readParms.addElement(new Long(blobId));
			buf = s.readBLOB(RETRIEVE, readParms);
            
        }
        catch (InterchangeExceptions e)
        {
			throw new PersistentBlobException(e.getExceptionObject());
        }
		catch (Exception e)
        {
            throw new PersistentBlobException(msg.generateMsg(2111, 6, null, getEntityName(), Long.toString(blobId), e.toString()));
        }
		return buf;
	}
   
 	/**
 	 * Uses the same writeBLOB path as createBLOB, but passes the real blobId and the UPDATE
 	 * accessor, and adds no id query.
 	 */
 	public void updateBLOB(PersistentSession s, long blobId, String buf) throws PersistentBlobException
	{
	    CxVector parms = new CxVector();
	    ByteArrayInputStream byteStream;
	    
	    try
	    {
           byteStream = new ByteArrayInputStream(buf.getBytes("UTF8"));// byte array input stream	   
          
		   parms.addElement(UPDATE);
           parms.addElement(byteStream);
		   s.writeBLOB(parms, blobId, theConfiguredDbms);
		}
		catch (PersistentSessionException e)
		{
		    CxVector priorCxVector = new CxVector(4);
		    priorCxVector.addElement("updating blob");
		    priorCxVector.addElement(getEntityName());
		    priorCxVector.addElement(e.getMessage());
		    CxExceptionObject priorException = CxContext.msgs.generateMsg(2116, 6, priorCxVector);
		    throw new PersistentBlobException(priorException,e);
		}
		catch (Exception e)
		{
		    CxVector priorCxVector = new CxVector(4);
		    priorCxVector.addElement("updating blob");
		    priorCxVector.addElement(getEntityName());
		    if (e instanceof InterchangeExceptions)
			priorCxVector.addElement(((InterchangeExceptions) e).getMessage());
		    else
			priorCxVector.addElement(e.toString());
		    
		    CxExceptionObject priorException = CxContext.msgs.generateMsg(2116, 6, priorCxVector);
		    throw new PersistentBlobException(priorException);
		}
   }
	
	/**
	 * Deletes a single row through the DELETE accessor, with the id boxed as a Long parameter.
	 */
	public final void deleteBLOB(PersistentSession s, long blobId) throws PersistentBlobException
	{
        CxVector parms = new CxVector();
		
        try
		{
			parms.addElement(new Long(blobId));
			s.doService(DELETE, parms);
		}
		catch (Exception e)
		{
            throw new PersistentBlobException(msg.generateMsg(2117, 6, null, getEntityName(), Long.toString(blobId), e.toString()));
		}
	}
    
    /**
     * blobeq follows "where id " directly, so it must carry the operator itself. For example, "in
     * (1,2)" gives "delete from CxWipBlobs where id in (1,2)".
     */
    public final void deleteBLOB(PersistentSession s, String blobeq) throws PersistentBlobException
    {

        try
        {
            s.executeImmediate("delete from " + myTableName + " where id " + blobeq);
        }
        catch (InterchangeExceptions e)
        {
            throw new PersistentBlobException(e.getExceptionObject());
        }  
        catch (Exception e)
        {
            throw new PersistentBlobException(msg.generateMsg(2117, 6, null, getEntityName(), blobeq, e.toString()));
        }
    }
		
	/**
	 * Removes every row but keeps the table, its index and any id counter.
	 */
	public final void deleteAll(PersistentSession s) throws PersistentBlobException 
	{
		try {
			s.executeImmediate("delete from " + myTableName);
		}
		catch (InterchangeExceptions e)
		{
			// The message parameters are an empty first value, the text "table contents", the
			// table name and the cause's message, in that order.
			CxVector parms = new CxVector(3);
			parms.addElement("");
			parms.addElement("table contents");
			parms.addElement(myTableName);
			parms.addElement(e.getMessage());

			throw new PersistentBlobException(msg.generateMsg(2117, 6, parms));	
		}
	}
}
