/*
 * Turns numeric message IDs into thrown exceptions and log entries, and tracks the connections a
 * DLM instance hands out so they can be ended and released together. Every message lookup asks
 * three catalogs in a fixed order: the inherited msgFormat, then the user map catalog, then the
 * generic catalog, which is used without an existence check. Relationship connections from
 * getRelConnection are kept in connInUse until releaseRelConnection commits or rolls back and
 * releases them. Database connections from getDBConnection are kept in cwDBConnections until
 * implicitEndDBTransaction ends their transactions and implicitReleaseDBConnections releases them,
 * newest first.
 */
package DLM;

import PrineVel.BaseRunTimes.BaseRunTimeEntity;
import PrineVel.BaseRunTimes.BaseRunTimeManager;
import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CwDBConnection.CwDBConnection;
import PrineVel.CwDBConnection.CwDBConnectionException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.Dtp.DtpConnection;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.DtpConnectionException;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Tracing.Trace;

import Server.CwDBConnectionFactory;

import java.util.Enumeration;
import java.util.Vector;

public abstract class BaseDLM extends BaseRunTimeEntity 
{

	public static final String COPYRIGHT =
	"(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Relationship connections returned by getRelConnection and not yet released. It stays null
     * until the first getRelConnection call.
     */
    private CxVector connInUse = null;
    /**
     * Database connections returned by getDBConnection. It is null until the first call, and it is
     * set back to null by implicitReleaseDBConnections.
     */
    private CxVector cwDBConnections = null;
    /**
     * User map catalog, or null when its message index was not built, so lookups skip straight to
     * the generic catalog.
     */
    private CxMsgFormat userMsgFormat = null;
    /**
     * Last-resort catalog, which lookups use without a null check, so configure must run before
     * any raiseException or logMessage call.
     */
    private CxMsgFormat CwMsgFormat = null;	



    public BaseDLM() 
    {
    }
    
    public void reInitSpecific(){}
    
    public final void configure(BaseRunTimeManager parent, Trace trace, Object repositoryObject)
	throws RunTimeEntityException
    {
	super.configure(parent,trace,repositoryObject);

	// Each catalog without a built index is set to null, so the msgExists chain in
	// generateExcObject and logMessage passes over it.
	if(!msgFormat.wasMsgsIndexCreated())
	    msgFormat = null;

	userMsgFormat = CxContext.userMapMsgs;
	if(!userMsgFormat.wasMsgsIndexCreated())
	    userMsgFormat = null;
		    
	// Assigned without an index check because it is the final fallback of every lookup.
	CwMsgFormat = CxContext.cwGenericMapMsgs;
    }

    /**
     * Returns the exception object from the first catalog that reports msgId, with the given
     * severity and substitution values. For example, an ID known to neither msgFormat nor the user
     * catalog is generated by the generic catalog.
     */
    private CxExceptionObject generateExcObject(int msgId, int severity, CxVector params)
    {
		CxExceptionObject excObject = null;

		if(msgFormat != null && msgFormat.msgExists(msgId))
	    	excObject = msgFormat.generateMsg(msgId,severity,params);
		else if(userMsgFormat != null && userMsgFormat.msgExists(msgId))
	    	excObject = userMsgFormat.generateMsg(msgId,severity,params);
		else
	    	excObject = CwMsgFormat.generateMsg(msgId,severity,params); 

		return excObject;
    }


    /**
     * Never returns normally: each overload builds the message at severity 6 and throws it as a
     * RunTimeEntityException of the given type.
     */
    public final void raiseException(String type, int msgId) 
	throws RunTimeEntityException 
    {
		CxExceptionObject excObject = null;

		// With no parameters, a null vector is passed instead of an empty one.
		excObject = generateExcObject(msgId,6,(CxVector)null);

		throw new RunTimeEntityException(type, excObject);
    }

    public final void raiseException(String type,int msgId,String param1)
	throws RunTimeEntityException 
    {
		CxExceptionObject excObject = null;
		CxVector params = new CxVector(1);

		params.addElement(param1);

		excObject = generateExcObject(msgId,6,params);

		throw new RunTimeEntityException(type, excObject);
    }

    /**
     * Values are added in argument order, so param1 is always element 0 of the vector; the three-
     * to five-value overloads follow the same pattern.
     */
    public final void raiseException(String type,int msgId,String param1,String param2)
	throws RunTimeEntityException
    {
		CxExceptionObject excObject = null;

		CxVector params = new CxVector(2);

		params.addElement(param1);
		params.addElement(param2);
		
		excObject = generateExcObject(msgId,6,params);

		throw new RunTimeEntityException(type, excObject);
    }

    public final void raiseException(String type,int msgId,String param1,
				   String param2, String param3)
	throws RunTimeEntityException 
    {
		CxExceptionObject excObject = null;

		CxVector params = new CxVector(3);

		params.addElement(param1);
		params.addElement(param2);
		params.addElement(param3);

		excObject = generateExcObject(msgId,6,params);

		throw new RunTimeEntityException(type, excObject);
    }

    public final void raiseException(String type,int msgId, String param1, 
				   String param2, String param3, String param4)
	throws RunTimeEntityException
    {
		CxExceptionObject excObject = null;

		CxVector params = new CxVector(4);

		params.addElement(param1);
		params.addElement(param2);
		params.addElement(param3);
		params.addElement(param4);

		excObject = generateExcObject(msgId,6,params);

		throw new RunTimeEntityException(type, excObject);
    }

    public final void raiseException(String type,int msgId,String param1,
				   String param2,String param3, 
                   String param4, String param5)
	throws RunTimeEntityException 
    {
		CxExceptionObject excObject = null;

		CxVector params = new CxVector(5);

		params.addElement(param1);
		params.addElement(param2);
		params.addElement(param3);
		params.addElement(param4);
		params.addElement(param5);
		
		excObject = generateExcObject(msgId, 6, params);

		throw new RunTimeEntityException(type, excObject);
    }

    /**
     * The message text is fetched without parameters, prefixed with msgPrefix, and then rebuilt as
     * an exception object that carries the prefixed text and the severity before it is logged. The
     * catalog is chosen as in generateExcObject.
     */
    protected final void logMessage(int msgId, int severity)
    {
	String msgText = null, logMessage = null;
	String prefix = msgPrefix;

	CxExceptionObject excObject = null;

	if(msgFormat != null && msgFormat.msgExists(msgId))
	{
	    msgText = msgFormat.getMsg(msgId,null);
	    logMessage = prefix+msgText;
	    excObject = msgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
	else if(userMsgFormat != null && userMsgFormat.msgExists(msgId))
	{
	    msgText = userMsgFormat.getMsg(msgId,null);
	    logMessage = prefix+msgText;
	    excObject = userMsgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
	else
	{
	    msgText = CwMsgFormat.getMsg(msgId,null);
	    logMessage = prefix+msgText;
	    excObject = CwMsgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
    }

    /**
     * Free text goes through the generic catalog only, and the log receives a plain string, not
     * the exception object.
     */
    protected final void logMessage(String msg,int severity)
    {
	String prefix = msgPrefix;
	CxExceptionObject excObject = null;
	String logMessage = null;

	// msgPrefix is passed to generateMsg here, and prefix is also prepended to the returned text
	// on the next line.
	excObject = CwMsgFormat.generateMsg(msgPrefix,msg,severity);
	logMessage = prefix+excObject.getMsg();
	CxContext.log.logMsg(logMessage);
    }

    /**
     * params must not be null, because params.length is read first. An empty array gives an empty
     * vector, and the values keep their array order.
     */
    protected final void logMessage(int msgId, int severity, Object[] params)
    {
	String prefix = msgPrefix;
	String msgText = null, logMessage = null;

	CxExceptionObject excObject = null;
	CxVector paramsVector;
	int numParams = params.length;

	paramsVector = new CxVector(numParams);

	for (int i = 0; i < numParams; i++)
	    paramsVector.addElement(params[i]);

	if(msgFormat != null && msgFormat.msgExists(msgId))
	{
	    msgText = msgFormat.getMsg(msgId,paramsVector);
	    logMessage = prefix+msgText;
	    excObject = msgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
	else if(userMsgFormat != null && userMsgFormat.msgExists(msgId))
	{
	    msgText = userMsgFormat.getMsg(msgId,paramsVector);
	    logMessage = prefix+msgText;
	    excObject = userMsgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
	else
	{
	    msgText = CwMsgFormat.getMsg(msgId,paramsVector);
	    logMessage = prefix+msgText;
	    excObject = CwMsgFormat.generateMsg(msgId,logMessage,severity);
	    CxContext.log.logMsg(excObject);
	}
    }

    /** Logs the text as a warning. */
    public final void logWarning(String msg)
    {
	// Severity 4 is the level this class uses for warnings.
	logMessage(msg,4);
    }

    public final void configSpecificEntity(DLMManager parent, Trace entityTrace, Object repositoryObject) throws RunTimeEntityException
    {
    }

    /**
     * Default that always throws, naming the runtime class and the requested method; subclasses
     * that dispatch calls must override it.
     */
    public Object [] executeMethod(String methodName, Object [] parameters, CxExecutionContext executionContext) throws RunTimeEntityException
    {
	throw new RunTimeEntityException("executeMethod was NOT OVERRIDDEN by subclass "+getClass()+", methodName passed in: "+methodName);
    }

    /**
     * The driver class is loaded by name only when this is called, created through its no-argument
     * constructor, and given this instance as the caller. Each reflective failure is rethrown with
     * the Java exception's class name as the type.
     */
    public int _runDLMInternalTests(Object [] parameters) throws RunTimeEntityException
    {
	TestDriver tester = null;
	Class testerClass = null;
	String testDriver = "Tests.testutils.dlm.DLMTestDriver";

	try
	{
	    testerClass = Class.forName(testDriver);

	    tester = (TestDriver)testerClass.newInstance();

	    return(tester.runTests(parameters,this));
	}
	catch(ClassNotFoundException cnf)
	{
	    throw new RunTimeEntityException("ClassNotFoundException",cnf.getMessage());
	}
	catch (InstantiationException ie)
	{
	    throw new RunTimeEntityException("InstantiationException",ie.getMessage());
	}
	catch (IllegalAccessException ia)
	{
	    throw new RunTimeEntityException("IllegalAccessException",ia.getMessage());
	}
    }

    /**
     *
     * getRelConnection
     *  
     *  Returns a DtpConnection object that has a PersistentSession to the external
     *  data store by which the Relationship mapped to 'exDataSelector' is accessed.
     */
    public DtpConnection getRelConnection(String exDataSelector)
	throws DtpConnectionException
    {
        // The connection is recorded in connInUse only when the lookup succeeds, so
        // releaseRelConnection later ends and releases exactly the connections that were handed
        // out. Metadata and repository errors are rethrown as DtpConnectionException with the same
        // exception object.
        DtpConnection conn = null;
        PersistentSession ps = null;

        DtpConnectionException connx = null;

        if ( connInUse == null )
        {
            connInUse = new CxVector();
        }

        try
	{
	    ps = EngineGlobals.getEngine().getRelationship(exDataSelector).getRelationshipConnection();
	    conn = new DtpConnection(ps);
            connInUse.addElement(conn);
            return conn;
	}
	catch (MetaDataNotFoundException mnfx)
	{
	    connx = new DtpConnectionException(mnfx.getExceptionObject());
	    throw connx;
	}
	catch (RepositoryException rx)
	{
	    connx = new DtpConnectionException(rx.getExceptionObject());
	    throw connx;
	}
    }


    /**
     *
     * releaseRelConnection
     *  
     *  commits (or, if 'commit' is false, rolls back) the open transactions of
     *  the relationship connection(s) in use and releases them
     */
    public void releaseRelConnection(boolean commit)
        throws DtpConnectionException
    {
        PersistentSession ps = null;
        DtpConnection conn = null;

        Enumeration connections = null;
        PersistentSessionException pse = null;
        DtpConnectionException dce = null;

        // Nothing was ever handed out, so there is nothing to end.
        if ( connInUse == null )
        {
            return;
        }

        // The loop walks a copy, because it removes each connection from connInUse.
        connections = ((CxVector)connInUse.clone()).elements();

        // Every connection is released and removed even when its commit fails. For example, if the
        // second of three commits fails, all three are released, and that failure is thrown after
        // the loop.
        if ( commit )
        {
            while (connections.hasMoreElements())
            {
                conn = (DtpConnection)connections.nextElement();
                ps = conn.getPs();

                try
                {
                    if (ps.inTransaction())
                    {
                        ps.commit();
                    }
                }
                catch (PersistentSessionException pe)
                {
                    // A later failure overwrites an earlier one, so only the last failure is
                    // reported.
                    pse = pe;
                }

                ps.release();
                connInUse.removeElement(conn);
            }

            if ( pse != null )
            {
                dce = new DtpConnectionException(pse.getExceptionObject());
                throw dce;
            }
        }
        else
        {
            // A rollback is attempted only on sessions that are in a transaction; release and
            // removal happen either way.
            while (connections.hasMoreElements())
            {
                conn = (DtpConnection)connections.nextElement();
                ps = conn.getPs();

                if (ps.inTransaction())
                {
                    try
                    {
                        ps.rollback();
                    }
                    catch (PersistentSessionException pe)
                    {
                        pse = pe;
                    }
                }

                ps.release();
                connInUse.removeElement(conn);
            }

            if ( pse != null )
            {
                dce = new DtpConnectionException(pse.getExceptionObject());
                throw dce;
            }
        }
    }

        
    /**
     * Gets a connection to the named database for the map. The map's run ends its transaction
     * (implicitEndDBTransaction) and releases it (implicitReleaseDBConnections).
     */
    public final CwDBConnection getDBConnection(String dbName, boolean implicitTransactionBracketing)
        throws CwDBConnectionException
    {
        // The factory gets the map's msgPrefix and the bracketing flag, and the connection is
        // recorded so the two implicit methods below can reach it.
        CwDBConnection conn = CwDBConnectionFactory.getInstance().getDBConnection(dbName, msgPrefix,
            implicitTransactionBracketing);
        if (cwDBConnections == null)
            cwDBConnections = new CxVector();
        cwDBConnections.addElement(conn);
        return conn;
    }

    /**
     * Commits (or, if 'commit' is false, rolls back) the transactions of the map's database
     * connections; a connection whose transaction could not be ended is logged with message 37007
     * of the given type.
     */
    public final void implicitEndDBTransaction(int msgType, boolean commit)
        throws CwDBConnectionException
    {
        if (cwDBConnections == null)
            return;
        boolean endTransactionFailed = false;
        // Walks from newest to oldest and keeps going after a failure. A false return from
        // _endTransaction marks the failure; for example, two failures out of three connections
        // give one 37007 entry.
        for (int i = cwDBConnections.size() - 1; i >= 0; i--)
        {
            if (!((CwDBConnection)cwDBConnections.elementAt(i))._endTransaction(commit))
                endTransactionFailed = true;
        }
        if (endTransactionFailed)
            CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(37007, msgType));
    }

    /**
     * Releases the map's database connections, the latest first.
     */
    public final void implicitReleaseDBConnections()
    {
        if (cwDBConnections == null)
            return;
        // Releases in reverse order of acquisition.
        for (int i = cwDBConnections.size() - 1; i >= 0; i--)
            ((CwDBConnection)cwDBConnections.elementAt(i))._release();
        // Resetting to null makes a repeated call do nothing and lets a later getDBConnection
        // start a new list.
        cwDBConnections = null;
    }

    /**
     *
     *
     * getResults
     * 
     * this method is acting as a place holder to be overriden by subclasses
     * of BaseDLM which need to return some sort of a collection of results.
     */
    public Vector getResults()
    {
        // The default is null, so callers must handle a null result from subclasses that do not
        // override this.
        return null;
    }
}
