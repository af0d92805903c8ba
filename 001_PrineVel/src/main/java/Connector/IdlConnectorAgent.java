package Connector;

import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.IConnStatus;
import PrideTia.IConnectorAgentPOA;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;

import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

/**
 * The implementation of IConnectorAgent IDL interface.<br>
 * Extends <b>IConnectorAgentPOA</b><br>
 * Implements interface <b>CwSecurable</b>
 */

public class IdlConnectorAgent extends IConnectorAgentPOA implements CwSecurable
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

/**
 * The authentication credentials.
 */

    private CwSessionContext mySessionContext;

/**
 * The business object manager
 */

    private BusObjManager theBusObjMgr;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: busObjMgr BusObjManager, the business object manager
 * @param: sc CwSessionContext, the session context
 **/

    public IdlConnectorAgent(BusObjManager busObjMgr, CwSessionContext sc)
    {
	theBusObjMgr = busObjMgr;
	// The agent keeps the manager and session context it was given. Access checks in Iterminate
	// use this context.
	mySessionContext = sc;
    }

/**
 * Sets the session context to the context specified.<br>
 *
 * @param sc a Security session context.
 * @see #getSessionContext
 **/

    public void setSessionContext(CwSessionContext sc)  { mySessionContext = sc; }

/**
 * Gets the security session context.<br>
 *
 * @return a Security session context.
 * @see #setSessionContext
 **/

    public CwSessionContext getSessionContext()         { return mySessionContext; }


/**
 * Activates the connector agent.
 */

    public void Iactivate()
    {
	theBusObjMgr.activateConnectorAgent();
    }

/**
 * Deactivates the connector agent
 */

    public void Ideactivate()
    {
	theBusObjMgr.deactivateConnectorAgent();
    }

/**
 * Stops the connector agent
 *
 * @exception ICxServerError if the client is not authorized
 */

    public void Iterminate() throws ICxServerError
    {
	// The access check runs first, so a refused caller leaves both the auto-restart flag and the
	// agent untouched.
	try
	{
	    //Verify access before terminating the agent
	    CxContext.getAuthService().checkAccess(
		mySessionContext,
		4,
		theBusObjMgr.getName(),
		7);

	    // Auto-restart is cleared before termination. Only Irestart sets it on again.
	    theBusObjMgr.setAutoRestartAgent(false);
	    theBusObjMgr.terminateConnectorAgent();
	}
	catch(CwSecurityException ex)
	{
	    // Only a CwSecurityException is converted. Anything else from the terminate step reaches
	    // the caller unchanged.
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Restarts the connector agent
 *
 * @exception ICxServerError
 */

    public void Irestart() throws ICxServerError
    {
	try
	{
	    // The flag is set before the restart, so it stays on even if restartConnectorAgent throws.
	    theBusObjMgr.setAutoRestartAgent(true);
	    theBusObjMgr.restartConnectorAgent();
	}
	catch (InterchangeExceptions ex)
	{
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Suspends the connector agent
 */

    public void Isuspend()
    {
	theBusObjMgr.suspendConnectorAgent();
    }

/**
 * Resumes the connector agent
 */

    public void Iresume()
    {
	theBusObjMgr.resumeConnectorAgent();
    }

/**
 * Gets the status (ConnStatus) of the connector agent
 *
 * @return IConnStatus, the status (ConnStatus) of the connector agent
 * @exception ICwServerNullException
 */

    public IConnStatus IgetStatus() throws ICwServerNullException
    {
	try
	{
	    // This servant is passed to the cache with the agent status read at call time. Any failure
	    // is logged and reported as ICwServerNullException.
	    return (IConnStatus)IdlCache .getAndSetIdlComp(
		    mySessionContext,
		    theBusObjMgr.getName(),
		    12,
		    theBusObjMgr.getAgentStatus(),
		    this);
	}
	catch(Exception ex)
	{
	    CxContext.log.logMsg(ex.getMessage());
	    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
	}
    }

}
