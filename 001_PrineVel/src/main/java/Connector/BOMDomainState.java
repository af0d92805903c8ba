package Connector;

import PrineVel.Connectors.AppStatus;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.TransportException;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.SystemManagement.PersistentMonitorHandler;
import PrineVel.SystemManagement.SystemManagementUtil;

import Server.RepositoryServices.ReposConnector;

/**
  * This class holds the Domain-Management related state of the BusObjManager.
  */
public class BOMDomainState
{
    public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Current status of the BOM itself (COFA).
     */
    protected ConnStatus theControllerStatus;

    /**
     * Current status of the connector agent.
     */
    protected ConnStatus theAgentStatus;

    /**
     * Current status of the Application.
     */
    protected AppStatus  theAppStatus;

    /**
     * The name of the application that this connector is
     * connected to.
     */
    private String appName;

    /**
     * DomainMember identity of this connector.
     */
    protected DomainMember myControllerIdentity;

    /**
     * DomainMember identity of this agent.
     */
    private DomainMember myAgentIdentity;

    /**
     * DomainMember identity of this application.
     */
    private DomainMember myAppIdentity;

    /**
     * used to indicate the version of an entity is not specified/known.
     */
    private static final String VERSION_UNKNOWN = "UNKNOWN";

    /**
     * Bom reference
     */
    private BusObjManager bom;

    /**
     * Builds a BOMDomainState object.
     */
    public BOMDomainState(ReposConnector rc, BusObjManager parent)
    {
	// bom must be set before initDomainMemberIdentities, which passes it to the
	// ConnectorMonitorHandler.
	bom = parent;
	appName = rc.getApplicationName();
	// Runs before the status objects are created, so nothing in it may touch theControllerStatus,
	// theAgentStatus or theAppStatus.
	initDomainMemberIdentities(rc);
        theControllerStatus = new ConnStatus();
        theAgentStatus = new ConnStatus();
        theAppStatus = new AppStatus();
    }

    /**
     * Sets the current status of the controller.
     * @param controllerStatus
     */
    public void setControllerStatus(int controllerStatus)
    {
        theControllerStatus.setStatus(controllerStatus);
    }

    /**
     * Set the current status of the agent.
     * @param agentStatus
     */
    public void setAgentStatus(int agentStatus)
    {
	CxVector args = new CxVector();
	args.addElement(
		SystemManagementUtil.getStatusString(
		getDomainStatusForConn(agentStatus)));
        setAgentDomainState( 17064, agentStatus, 2, args );
    }

    /**
     * Set the current connection status of the Application.
     * @param appStatus
     */
    public void setApplicationStatus(int appStatus)
    {
	CxVector args = new CxVector();
	args.addElement(appName);
	args.addElement(SystemManagementUtil.getStatusString(
                getDomainStatusForApp(appStatus)));
        setAppDomainState( 17065, appStatus, 2, args );
    }

    /**
     *  Initializes the identity of itself and each of the
     *  agent and app it is managing
     */
    private void initDomainMemberIdentities( ReposConnector RC )
    {
        DomainMember memberDM = null;
        MemberStatus status = null;
	String version = null;

	// A missing entity version is reported as UNKNOWN rather than passed on as null.
	if( RC.getEntityVersion() == null )
		version = VERSION_UNKNOWN;
	else
		version = RC.getEntityVersion().toString();

	// domain management: create WBI Connector Runtime using status value
	// 6, which currently represents UNAVAILABLE status, and change
	// to AVAILABLE later
	CxExceptionObject csdOBJ =
		CxContext.msgs.generateMsg(
					155, 2, RC.getEntityName());
	// One MemberStatus with status 6 is shared by the controller, agent and app members as their
	// starting status.
	status = new MemberStatus(
		6, csdOBJ);
	myControllerIdentity =
		new ConnectorMonitorHandler(this.bom);

	CxContext.domainStateManager.addMember(myControllerIdentity);

	// domain management: create the DomainMember object for agent
	// representation (unavailable, state 6)
	memberDM =
		new DomainMember(
			RC.getEntityName(),
			version,
			3,
			status);
	myAgentIdentity = memberDM;
	CxContext.domainStateManager.addMember(myAgentIdentity);

	// domain management: create the DomainMember object for app
	// representation
	 memberDM =
		 new DomainMember(
			appName,
			VERSION_UNKNOWN,
			5,
			status);
        myAppIdentity = memberDM;
	CxContext.domainStateManager.addMember(myAppIdentity);
    }

    /**
     * Cleans up, null referenced objects and remove domain
     * member identity from domain state list.
     */
    void cleanup()
    {
        // Controller identity leaves the monitor schedule and the domain list before its own
        // cleanup runs.
        PersistentMonitorHandler.
        removeScheduleableElement(this.myControllerIdentity);

        CxContext.domainStateManager.
        removeMember(myControllerIdentity);

	  	// This cast assumes the identity was made by initDomainMemberIdentities; it throws if
	  	// cleanup is called twice, because the identity is null by then.
	  	ConnectorMonitorHandler cmh = (ConnectorMonitorHandler) 
										myControllerIdentity;
	   	cmh.cleanup();
        CxContext.domainStateManager.
        removeMember(myAgentIdentity);

        CxContext.domainStateManager.
        removeMember(myAppIdentity);

        // Agent and app identities are not cleared here, so after cleanup only the controller
        // updates in setDomainState are skipped.
        myControllerIdentity = null;
		bom = null;
    }

    /*
     * Goes with the setXXXState(int) methods below (which handle
     * generating the default exception object if one isn't supplied.)
     *
     * @param		memberStatus int code for state
     * @param		exceptionObject CxExceptionObject set by caller
     * @param		defaultExceptionObject default CxExceptionObject provided
     *                  by method calling this one.
     */
    protected void setDomainState( int memberStatus,
				CxExceptionObject exceptionObject,
				CxExceptionObject defaultExceptionObject )
    {
	// When the caller gives its own exception object, the log joins both messages as "default :
	// caller" and the caller's object goes to the member status; otherwise the default is both
	// logged and used.
	if( exceptionObject != null )
	{
            logMsg(
			defaultExceptionObject.getMsg() +
					" : " + exceptionObject.getMsg());
	}
	else
	{
		logMsg(defaultExceptionObject);
		exceptionObject = defaultExceptionObject;
	}
    	// After cleanup the controller identity is null, so the message is still logged but no
    	// member is updated.
    	if (myControllerIdentity != null)
		myControllerIdentity.update(
				new MemberStatus(memberStatus,
 					exceptionObject)
		);
    }

    // Builds the message from the given arguments and sets the domain state
    protected void setDomainState( int src, int cstate, 
	int msgType, CxVector args )
    {
	CxExceptionObject csdOBJ = null;

	// Null args select the generateMsg overload without arguments.
	if( args != null )
	{
		csdOBJ = CxContext.msgs.generateMsg(
				src, msgType, args);
	}
	else
	{
		csdOBJ = CxContext.msgs.generateMsg(
				src, msgType);
	}
	setDomainState(cstate, null, csdOBJ); 
    }

    /**
     * Set the state of itself
     *
     * @see Connector.Constants
     * @param int State we are in
     */
    public void setAgentDomainState(int connState)
    {
	CxVector args = new CxVector();
	args.addElement(
                SystemManagementUtil.getStatusString(
                getDomainStatusForConn(connState)));
	this.setAgentDomainState( 17064, connState, 2, args );
    }


    /**
     * Set the state of itself
     *
     * @see Connector.Constants
     * @param int State we are in
     */
    public void setAgentDomainState( 
	int src, int agentState, int msgType, CxVector args )
    {
        CxExceptionObject csdOBJ = null;
        // Does nothing, not even the local status update, when the agent identity is missing.
        if (myAgentIdentity != null) {
	    theAgentStatus.setStatus( agentState );
	    csdOBJ = CxContext.msgs.generateMsg(src, msgType, args);
            setAgentDomainState(
					agentState, csdOBJ);
        }
    }
    /**
     * Set the state of itself
     *
     * @see Connector.Constants
     * @param int State we are in
     */
    public void setAgentDomainState(int agentState, CxExceptionObject csdOBJ)
    {
	MemberStatus ms = new MemberStatus(
				getDomainStatusForConn(agentState),
				csdOBJ);
	// Unlike the four-argument form, this one does not check for a null identity.
	myAgentIdentity.update(ms);
    }

    public void setAppDomainState(int appState)
    {
	CxVector args = new CxVector();
	args.addElement(appName);
	args.addElement(
                SystemManagementUtil.getStatusString(
						getDomainStatusForApp(appState)));
	this.setAppDomainState( 17065, appState, 2, args );
    }
    /**
     * Set the app state
     *
     * @see Connector.Constants
     * @param int State we are in
     */
    public void setAppDomainState( 
	int src, int appState, int msgType, CxVector args )
    {
        // Does nothing when the app identity is missing.
        if (myAppIdentity != null)
	{
		theAppStatus.setStatus( appState );
		CxExceptionObject csdOBJ = CxContext.msgs.generateMsg(
			src, msgType, args);

		MemberStatus ms = new MemberStatus(
				getDomainStatusForApp(appState),
				csdOBJ);
		myAppIdentity.update(ms);
        }
    }

    /**
     * Convenience method to map the status of the application
     * to the state of a DomainMember.
     * @param int appState
     */
    public int getDomainStatusForApp(int appState)
    {
	// Any app status other than 0 or 1 maps to 11.
	int retVal = 11;
	switch(appState)
	{
            case 0:
                retVal = 6;
                break;
            case 1:
                retVal = 4;
                break;
            default:
                break;
        }
	return retVal;
    }

    /**
     * Convenience method to map the status of the App Connector Agent
     * to the state of a DomainMember.
     * @param int agentState
     */
    public int getDomainStatusForConn(int agentState)
    {
	// Statuses 4, 6 and 8 pass through unchanged; any other value maps to 11.
	int retVal = 11;
        switch(agentState) {
            case 4: // connector active
                retVal = 4;
                break;
            case 6:
                retVal = 6;
                break;
            case 8:
                retVal = 8;
                break;
            default:
                break;
            }
        return retVal;
    }

    /**
     * Convenience method to give status of the Connector
     *
     * @deprecated
     */
    public ConnStatus getStatusOfController()
    {
	return theControllerStatus;
    }

    /**
     * Convenience method to query the current status of the agent.
     */
    public ConnStatus getStatusOfAgent()
    {
        ConnStatus agentStatus = new ConnStatus();
	// With no agent proxy, the status reported is 10 and the agent and app domain states are set
	// to 6 and 0 as a side effect.
	if (bom.agentProxy == null) {
		agentStatus.setStatus(10);
		setAgentDomainState(6);
		setAppDomainState(0);
	} else {
        	try {
            		// If the proxy call fails, the status keeps the value a fresh ConnStatus
            		// starts with.
            		bom.agentProxy.getAppConnStatus( agentStatus );
        	}
        	catch (TransportException trex) {
            		// return status is left at its default value.
        	}
	}
        return agentStatus;
    }

    /**
     * Convenience method to give status of the Connector
     * for our domain-related state parsing.
     */
    public int getControllerStatus()
    {
	return theControllerStatus.getStatus();
    }

    /**
     * Convenience method to give status of the Connector
     * for our domain-related state parsing.
     */
    public int getAgentStatus()
    {
	return theAgentStatus.getStatus();
    }

    private void logMsg(String msg)
    {
		if (bom != null)
			bom.logMsg(msg);
		else
			CxContext.log.logMsg(msg);
    }
    private void logMsg(CxExceptionObject csdOBJ)
    {
		if (bom != null)
			bom.logMsg(csdOBJ);
		else
			CxContext.log.logMsg(csdOBJ);
    }

    /**
     * Returns the name of the application whose state this object tracks
     * @return	Name of the application as a String object
     */
    public String getApplicationName()
    {
	return appName;
    }
}
