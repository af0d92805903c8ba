/*
 * Wraps a PersistentSession drawn from a named pool so callers can run SQL text, prepared
 * statements and stored procedures, read result rows and bracket transactions. The constructor
 * marks the session as a user connection and records the owner on the pool info; _release undoes
 * both and nulls the two references, after which the guarded calls fail the isActive check. A
 * connection created as transacted opens its own transaction and refuses explicit begin, commit
 * and rollback, leaving _endTransaction to close it. Byte arrays go to the session as input
 * streams, and streams in result rows come back as byte arrays. Tracing uses one static
 * TraceObject set up by initialize.
 */
package PrineVel.CwDBConnection;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.StoredProcedureParam;
import PrineVel.Tracing.TraceObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 *
 * This class provides the capability to execute 'SQL' like database calls
 * Persistent Objects do not need this class, this is used for SQL like calls
 * that can be executed from Headers, Cw Services, or Cw Adapter Objects.
 *
 * Note: Make Sure that you do appropriate Exception Handling
 */

public class CwDBConnection implements CwDBConstants
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    private static final String SUBSYSTEM_NAME = "USER_DB_CONNECTION";
    private static final String DUMMY_POOL_PREFIX  = "DUMMY-";

	private PersistentSession m_ps;
	private CwDBConnectionPoolInfo m_poolInfo;
	private String m_poolName;
	private String m_ownerName;
	/**
	 * Set when constructed as transacted; while true, checkTransactionStatus rejects every
	 * explicit beginTransaction, commit and rollback.
	 */
	private boolean m_implicitTransactionBracketing;
    /**
     * True after hasMoreRows has seen that a row is available and nextRow has not yet read it.
     */
    private boolean m_cursorMovedAhead;

    /**
     * Shared by all connections and null until initialize finds the subsystem's trace object;
     * until then isTraceEnabled returns false and trace writes nothing.
     */
    static private TraceObject m_traceObject = null;
    /**
     * Cached trace suffix naming the pool and owner, built on the first trace call.
     */
    private String m_traceMsgInfo;


	// constructors

	public CwDBConnection(PersistentSession ps, CwDBConnectionPoolInfo poolInfo, String ownerName, boolean transacted) throws CwDBConnectionException
	{
		m_ps = ps;
		m_ps.setUserConnection(true);
		m_ownerName = ownerName;
		m_poolName = poolInfo.getPoolName();
		m_poolInfo = poolInfo;
		// Matched by m_poolInfo.release(m_ownerName) in _release, so each constructed connection
		// is expected to be released to drop its owner entry.
		m_poolInfo.addRef(ownerName);

		// The flag must be assigned after beginTransaction, because checkTransactionStatus throws
		// while it is true; setting it first would make every transacted construction fail.
		if (transacted)
		{
			beginTransaction();
		}
		m_implicitTransactionBracketing = transacted;
	}

	// public methods
	public boolean isActive()
	{
		// _release nulls both references, so false here means the connection has been released.
		if (m_ps == null || m_poolInfo == null)
        {
			return false;
        }
		else
        {
			return true;
        }  // end if
	}

	public void release() throws CwDBConnectionException
	{
        // An open transaction blocks release until it is committed, rolled back or ended through
        // _endTransaction; _release skips this check.
        if (inTransaction())
        {
            throw new CwDBTransactionException(CxContext.msgs.generateMsg(37009,6, m_ownerName, m_poolName));
        }
        
        _release();
	}

	public void beginTransaction() throws CwDBConnectionException
	{
        if ( isTraceEnabled(5) )
        {
            trace("Starting a database transaction for a connection in pool");
        }
		checkConnectionStatus();
		// Fails if the connection is transacted or a transaction is already open, so nested begins
		// are rejected.
		checkTransactionStatus(false);
		try
		{
			m_ps.beginWork();
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBTransactionException(ex.getExceptionObject());
		}  // end try/catch
	}

	public boolean inTransaction()
	{
	
		// A released connection reports no transaction instead of failing, so release and
		// _endTransaction still work after _release.
		if (m_ps != null)
			return m_ps.inTransaction();
		else
			return false;
	}

	public void commit() throws CwDBConnectionException
	{
        if ( isTraceEnabled(5) )
        {
            trace("Committing a database transaction for a connection in pool");
        }
		checkConnectionStatus();
		// Requires an open explicit transaction; on a transacted connection this always throws,
		// since the implicit flag is checked first.
		checkTransactionStatus(true);
		try
		{
			m_ps.commit();
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBTransactionException(ex.getExceptionObject());
		}  // end try/catch
	}

	public void rollback() throws CwDBConnectionException
	{
        if ( isTraceEnabled(5) )
        {
            trace("Rolling back a database transaction for a connection in pool");
        }
		checkConnectionStatus();
		checkTransactionStatus(true);
		try
		{
			m_ps.rollback();
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBTransactionException(ex.getExceptionObject());
		}  // end try/catch
	}

	public void executeSQL(String sql) throws CwDBConnectionException
	{
		checkConnectionStatus();
		try
		{
			// Runs the SQL text directly with no accessor registration; session failures are
			// rethrown as CwDBSQLException.
			m_ps.executeImmediate(sql);
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBSQLException(ex.getExceptionObject());
		}  // end try/catch
	}

	public void executeSQL(String sql, Vector data) throws CwDBConnectionException
	{
		checkConnectionStatus();
		try
		{
			m_ps.executeImmediate(sql, data);
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBSQLException(ex.getExceptionObject());
		}  // end try/catch
	}

	public void flush() throws CwDBConnectionException
	{
		checkConnectionStatus();
		try
		{
			m_ps.flush();
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBSQLException(ex.getExceptionObject());
		}  // end try/catch
	}

	public int getUpdateCount() throws CwDBConnectionException
	{
		checkConnectionStatus();
		// This call has no catch, so any exception from getUpdateCount propagates unwrapped.
		return m_ps.getUpdateCount();
	}

    public boolean hasMoreRows() throws CwDBConnectionException
    {
        checkConnectionStatus();
        try
        {
          // A row already confirmed by an earlier call is reported again without asking the
          // session, so repeated calls before nextRow give the same answer.
          if ( m_cursorMovedAhead )
          {
            return true;
          }
          if ( !m_ps.hasMoreElements() )
          {
            return false;
          }
          //
          // Peek at next element in result set
          //
          m_cursorMovedAhead = true;
          return true;
        }
        catch ( InterchangeExceptions ex )
        {
            throw new CwDBSQLException(ex.getExceptionObject());
        }
    }

    public Vector nextRow() throws CwDBConnectionException
    {
        checkConnectionStatus();

        Vector result = null;
        try {
          // Both branches read one row. The flag is cleared first so the next hasMoreRows asks the
          // session again. At the end of the result set this returns null instead of throwing.
          if ( m_cursorMovedAhead ) {
            m_cursorMovedAhead = false;
            result =  convertBlobResultValues(m_ps.nextRow());
          } else {
            if ( !m_ps.hasMoreElements() ) {
              return null;
            }
            result = convertBlobResultValues(m_ps.nextRow());
          }
        } catch (InterchangeExceptions ex) {
            throw new CwDBSQLException(ex.getExceptionObject());
        } catch (IOException ioe) {
          throw new CwDBSQLException(ioe.getMessage());
    	}
        return result;
    }

    /** Convert Blob input stream to Byte array. **/
    private Vector convertBlobResultValues(Object values) throws IOException {
      // Assumes the session returns each row as a CxVector. Elements keep their positions, so
      // column i of the row is element i of the result.
      CxVector data = (CxVector)values;
      int size = data.size() ;
      Vector result = new Vector(size);

      for( int i=0; i < size; i++ ) {
        Object obj = data.get(i);
        if( obj instanceof InputStream ) {
          InputStream in = (InputStream)obj;
          ByteArrayOutputStream out = new ByteArrayOutputStream();
          try {
            int len = -1;
            // Reads at most 1024 bytes per call until read returns -1; a 2500-byte stream, for
            // example, needs at least three reads before the -1.
            byte[] temp = new byte[1024];
            while( (len = in.read(temp)) != -1)
               out.write(temp, 0, len );
          } finally {
            // Runs even when a read fails: the bytes read so far are added and both streams are
            // closed, but the exception still leaves the method, so that partial row is never
            // returned.
            result.add(out.toByteArray());
            out.close();
            in.close();
           }
        }
        else {
          result.add(obj);
        }
      }
      return result;
    }


    public void executePreparedSQL( String sql ) throws CwDBSQLException {
       // A null parameter vector makes prepareBlobParameters return null, so doService receives
       // null data.
       executePreparedSQL( sql, null );
    }


    public void executePreparedSQL( String sql, Vector parameters ) throws CwDBSQLException {
        
		try {
		  checkConnectionStatus();

          // The accessor name embeds the full SQL text, so each distinct statement is registered
          // once per session and reused by later calls with the same text.
          String accessorName = "prepared statement accessor " + sql;
          if (!m_ps.isAccessorRegistered( accessorName )) {
            m_ps.registerAccessor( accessorName, sql );
          }
          CxVector blobParam = prepareBlobParameters(parameters);
          m_ps.doService( accessorName, blobParam );
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBSQLException(ex.getExceptionObject());
		}  // end try/catch

    }  // end executePreparedSQL( sql )

    private CxVector prepareBlobParameters(Vector parameters) {
      if( parameters == null) {
        return null;
      }

      // Each byte[] parameter becomes a ByteArrayInputStream over it, the inverse of
      // convertBlobResultValues, and other values stay in place; for parameters ["id", byte[3]]
      // the result holds "id" and a 3-byte stream.
      CxVector blobParam = new CxVector(parameters);
      for (int i=blobParam.size()-1 ; i >=0; --i) {
        Object param = blobParam.get(i);
        if( param instanceof byte[]) {
          blobParam.set(i, new ByteArrayInputStream((byte[])param));
        }
      }

      return blobParam;
    }

    public void executeStoredProcedure( String storedProcedure,
                                      Vector parameters )
                throws CwDBSQLException {

      // A null vector is passed on as a null array, which checkStoredProcedureParameters rejects.
      executeStoredProcedure( storedProcedure,
                              parameters != null ? parameters.toArray() : null );
    }

    public void executeStoredProcedure( String storedProcedure,
                                      Object[] parameters )
                throws CwDBSQLException {
		try {
			checkConnectionStatus();

            // Validation runs before parameters.length is read, so a null array is reported as a
            // CwDBSQLException.
            checkStoredProcedureParameters( storedProcedure, parameters );

            int parameterCount = parameters.length;

            String accessorName = registerStoredProcedureAccessor( storedProcedure, parameterCount );

            int index = 0;
            CxVector data = new CxVector( parameterCount );
            CxVector returnValues = new CxVector();
            // returnIndex[k] holds the position in parameters of the k-th entry added to
            // returnValues, so results can be written back to the right object.
            int[] returnIndex = new int[parameterCount];
            for ( int i = 0; i < parameterCount; i++ )
            {
                CwDBStoredProcedureParam param =
                            (CwDBStoredProcedureParam)parameters[i];

                int type = param.getParamType();

                // Types 0 and 2 supply a value to send, and types 1 and 2 are collected as out
                // parameters with a 1-based position. With types [0, 1, 2], data gets the values
                // of the first and third entries, returnValues gets positions 2 and 3, and
                // returnIndex starts [1, 2].
                if ( type == 0 ||
                     type == 2 )
                {
                    data.add(param.getValue());
                }  // end if

                //---- Store the out parameters
                if (type == 1 ||
                    type == 2 )
                {
                    returnValues.add(
                        new StoredProcedureParam(i+1, param.getDataType(),
                                param.getValue(), param.getParamTypeText()));
                    returnIndex[index++] = i;
                }  // end if
            }  // end for

            // The loop below reads results from returnValues and pairs element i with
            // returnIndex[i], so it relies on doService keeping that list's size and order.
            m_ps.doService(accessorName, data, returnValues, (CxVector)null);

            //---- Set the new values for the return parameters
            int numReturn = returnValues.size();
            for ( int i = 0; i < numReturn; i++ )
            {
                StoredProcedureParam spp = (StoredProcedureParam)returnValues.elementAt(i);
                CwDBStoredProcedureParam param =
                    (CwDBStoredProcedureParam)parameters[returnIndex[i]];
                param.setValue(spp.getParamValue());
            }
		}
		catch (InterchangeExceptions ex)
		{
			throw new CwDBSQLException(ex.getExceptionObject());
		}  // end try/catch
    }

    private void checkStoredProcedureParameters( String procedureName,
                                        Object[] parameters )
                    throws CwDBSQLException {
      if( parameters == null) {
        throw new CwDBSQLException( CxContext.msgs.generateMsg(
           37020 , 6, procedureName ));
      }

      // Every entry must be a CwDBStoredProcedureParam of type 0, 1 or 2; the first bad entry is
      // reported with its 1-based position.
      for( int i =0 ; i < parameters.length; i++) {
        Object obj = parameters[i];
        if( !(obj instanceof CwDBStoredProcedureParam)) {
            throw new CwDBSQLException( CxContext.msgs.generateMsg(
              37021, 6, procedureName, Integer.toString(i+1) ));
        }

        int paramType = ((CwDBStoredProcedureParam)obj).getParamType();
        if( paramType != 0 &&
            paramType != 1 &&
            paramType != 2 )
        {
            throw new CwDBSQLException( CxContext.msgs.generateMsg(
              37022, 6, procedureName, Integer.toString(i+1) ));
        }
      }
    }

    private String registerStoredProcedureAccessor( String procedureName,
                                        int parameterCount )
                    throws PersistentSessionException
    {
        StringBuffer sql = new StringBuffer();
        // Builds a JDBC escape call with one placeholder per parameter: three parameters give
        // "{call p(?,?,?)}", zero give "{call p()}".
        sql.append( "{call "+ procedureName + "(" );
        if (parameterCount > 0)
        {
            int max = parameterCount - 1;
            for (int i = 0; i < max; i++)
            {
                sql.append( "?," );
            }  // end for
            sql.append( "?)}" );
        }
        else
            sql.append( ")}" );

        // The name depends only on the procedure name. The SQL registered on the first call for a
        // procedure, with its placeholder count, is therefore reused on later calls in the same
        // session.
        String accessorName = "stored procedure accessor " + procedureName;
        if (!m_ps.isAccessorRegistered( accessorName ))
        {
            m_ps.registerAccessor( accessorName, sql.toString() );
        }  // end if

        return accessorName;
    }

	private void checkConnectionStatus() throws CwDBConnectionException
	{
		// The SQL, row and explicit transaction methods call this first, so using the connection
		// after _release fails here.
		if (!isActive())
			throw new CwDBConnectionException(CxContext.msgs.generateMsg(37010, 6, m_ownerName, m_poolName));
	}

	private void checkTransactionStatus(boolean expectInTransaction) throws CwDBTransactionException
	{
		// The implicit-bracketing test comes first, so a transacted connection gets this error
		// whatever state is expected.
		if (m_implicitTransactionBracketing)
        {
			throw new CwDBTransactionException(CxContext.msgs.generateMsg(37011, 6, m_ownerName, m_poolName));
        }
		if (expectInTransaction)
		{
			if (!m_ps.inTransaction())
            {
				throw new CwDBTransactionException(CxContext.msgs.generateMsg(37012, 6, m_ownerName, m_poolName));
            }
		}  // end if
		else
		{
			if (m_ps.inTransaction())
            {
				throw new CwDBTransactionException(CxContext.msgs.generateMsg(37013, 6, m_ownerName, m_poolName));
            }
		}  // end else
	}

	/**
	 * Commits or rolls back, according to commitFlag, whatever transaction is open, skipping the
	 * checks used by commit and rollback. Returns false only when an open transaction was ended on
	 * a non-transacted connection. Returns true when nothing was open, when the connection is
	 * transacted, or after _release.
	 */
	public boolean _endTransaction(boolean commitFlag) throws CwDBTransactionException
	{
        if ( isTraceEnabled(5) )
        {
            trace("Ending a database transaction for a connection in pool");
        }
		try
		{
			if (m_ps != null && m_ps.inTransaction())
			{
				if (commitFlag)
					m_ps.commit();
				else
					m_ps.rollback();
				if (m_implicitTransactionBracketing)
					return true;
				else
                {
					return false;
                }  // end if
			}
			else
				return true;
		}
		catch (PersistentSessionException ex)
		{
			throw new CwDBTransactionException(ex.getExceptionObject());
		}
	}

    /**
     * Releases without the open-transaction check in release. A second call does nothing, because
     * both references are nulled on the first.
     */
    public void _release()
    {
        if ( isTraceEnabled(3) )
        {
            trace("Releasing a database connection back to pool");
        }
        if (m_poolInfo != null)
		{
			m_poolInfo.release(m_ownerName);
			m_poolInfo = null;
		}  // end if
		if (m_ps != null)
		{
			m_ps.setUserConnection(false);
			// Flush errors are ignored so that the session is still released and the reference
			// still cleared.
			try {m_ps.flush(); } catch (PersistentSessionException psex) {}
			m_ps.release();
			m_ps = null;
		}  // end if

    }  // end _release()


    /**
     * Looks up the shared trace object only while it is still null, then logs the configuration if
     * tracing is on. Keys must be CwDBConnectionLogin and values Sets of pool-name Strings, or the
     * casts throw ClassCastException. When tracing is off the map is not read.
     */
    public static void initialize( Map configParams )
    {
        if ( null == m_traceObject )
        {
            m_traceObject = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);
        }

        if ( null != m_traceObject )
        {
            if ( m_traceObject.isEnabled() )
            {
                CxContext.trace.write(SUBSYSTEM_NAME, "", "Begin user defined database connection setup.");
                Set loginSet = configParams.keySet();
                Iterator iter = loginSet.iterator();
                while ( iter.hasNext() )
                {
                    CwDBConnectionLogin dbLogin = (CwDBConnectionLogin)iter.next();
                    CxContext.trace.write(SUBSYSTEM_NAME, "", "Found user database connection: " +
                        dbLogin.getJdbcURL() + '/' + dbLogin.getUsername());
                    Set poolNameSet = (Set)(configParams.get(dbLogin));
                    Iterator names = poolNameSet.iterator();
                    while ( names.hasNext() )
                    {
                        String poolName = (String)names.next();
                        // Skips names starting with DUMMY_POOL_PREFIX; indexOf returns 0 only for
                        // a match at the start.
                        if ( 0 != poolName.indexOf(DUMMY_POOL_PREFIX) )
                        {
                            CxContext.trace.write(SUBSYSTEM_NAME, "", "Build database connection pool \"" + poolName + "\"");
                        }  // end if
                    }  // end inner while
                }  // end big while
            }  // end if
        }  // end if
    }  // end initialize()

    /**
     * Returns false for every level before initialize has found a trace object.
     */
    public boolean isTraceEnabled( int traceLevel )
    {
        if ( null != m_traceObject )
        {
            if ( m_traceObject.isEnabled(traceLevel) )
            {
                return true;
            }  // end if
        }  // end if

        return false;
    }  // end isTraceEnabled()

    public void trace( String traceMsg )
    {
        if ( null != m_traceObject )
        {
            // Built lazily and cached; the pool and owner names are set only in the constructor,
            // so the cached text stays accurate.
            if ( null == m_traceMsgInfo )
            {
                m_traceMsgInfo = " \"" + m_poolName + "\" by \"" + m_ownerName + "\".";
            }
            CxContext.trace.write(SUBSYSTEM_NAME, "", traceMsg + m_traceMsgInfo);
        }
    }  // end trace()


}  // end class
