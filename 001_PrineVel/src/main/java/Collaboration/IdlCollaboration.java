/*
 * Exposes one CollaborationManager to remote CORBA clients as an ICollaboration servant. Each call
 * is forwarded to the wrapped manager, to the static CollaborationGroup helpers or to
 * DeadlockDetector. Lifecycle and transaction operations first pass the session context, the
 * collaboration's name and an operation code to the auth service's checkAccess, and act only if
 * that check returns. Checked exceptions from the manager side are rethrown as ICxServerError or
 * ICwServerNullException, and most null strings become empty strings before they are returned.
 * Enumerations and state objects are wrapped in Idl* servants, registered with OrbObjActivator and
 * narrowed to their CORBA types; some are also handed to IdlCache under the session.
 */
package Collaboration;

import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.EventSequencing.IdlInstanceQueueEnumeration;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.IBreakPoint;
import PrideTia.IBreakPointEnumeration;
import PrideTia.IBreakPointEnumerationHelper;
import PrideTia.ICollaborationPOA;
import PrideTia.ICollaborationState;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IDebuggerCallback;
import PrideTia.IInstanceQueueEnumeration;
import PrideTia.IInstanceQueueEnumerationHelper;
import PrideTia.IScenarioState;
import PrideTia.IScenarioStateEnumeration;
import PrideTia.IScenarioStateEnumerationHelper;
import PrideTia.ITransactionStateEnumeration;
import PrideTia.ITransactionStateEnumerationHelper;
import PrideTia.IVariable;

import Server.IdlBreakPointEnumeration;
import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

/**
 * Implements CwSecurable so the session context can be read and replaced. That context is the one
 * passed to the access checks and IdlCache calls below.
 */
public class IdlCollaboration extends ICollaborationPOA implements CwSecurable {
    
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2004." ;
    
    /**
     * Set in the constructor and dereferenced directly by most I* methods. Only getObject tests it
     * for null.
     */
    private CollaborationManager collaboration;
    /**
     * Session identity used by checkAccess, IdlCache.getAndSetIdlComp and IdlCache.addToCleanup.
     * setSessionContext can replace it after construction.
     */
    private CwSessionContext mySessionContext;
    
    
    public IdlCollaboration(CollaborationManager idlCollaborationManager, 
                            CwSessionContext mySessionContext)
    {
        collaboration = idlCollaborationManager;
        this.mySessionContext = mySessionContext;
    }
    
    public void setSessionContext(CwSessionContext context) {
        mySessionContext = context;
    }
    
    public CwSessionContext getSessionContext() {
        return mySessionContext;
    }
    
    
    /**
     * Returns the wrapped manager. If none was supplied, it throws the same generated
     * null-exception message that the other failure paths in this class use.
     */
    public CollaborationManager getObject() throws ICwServerNullException {
        if (collaboration != null) {
            return collaboration;
        } else {
            throw new ICwServerNullException(
              CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }
    
    public String IgetName()
    {
        // A null name from the manager is returned as an empty string, because the CORBA Java
        // string mapping cannot marshal null.
        String name = collaboration.getName() ;
        
        if (name == null) {
            name = "" ;
        }
        
        return name ;
    }
    
    public String IgetVersion()
    {
        String version = collaboration.getVersion().toString() ;
        
        if (version == null) {
            version = "" ;
        }
        
        return version ;
    }
    
    public boolean IreadyToStop() {
        return collaboration.readyToStop();
    }
    
    public void Iactivate() throws ICxServerError
    {
        try {
            // The access check runs before the group helper, so a refused check leaves the group
            // untouched. Iresume passes the same operation code.
            CxContext.getAuthService().checkAccess(
                    mySessionContext, 3,
                    collaboration.getName(),
                    4);
            // The group helper receives the whole manager rather than its name.
            CollaborationGroup.activateCollabGroup(collaboration);
        } catch (CwSecurityException e) {
            // Both failure types reach the client as ICxServerError with code 0, carrying only the
            // message text.
            throw new ICxServerError(e.getMessage(), 0);
        } catch  (InterchangeExceptions ex){
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }
    
    
    public void Ideactivate() throws ICxServerError
    {
        try {
            CxContext.getAuthService().checkAccess(
                    mySessionContext, 3, collaboration.getName(),
                    5);
            // Passing true is what separates this call from Iabort, which makes the same access
            // check with the same code and then passes false.
            CollaborationGroup.deactivateCollabGroup(true, collaboration);
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch  (InterchangeExceptions ex){
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }
    
    public void Iabort() throws ICxServerError
    {
        try {
            CxContext.getAuthService().checkAccess(
                    mySessionContext, 3, collaboration.getName(),
                    5);
            // Same group helper as Ideactivate, but with the first argument false.
            CollaborationGroup.deactivateCollabGroup(false, collaboration);
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions ex) {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        
    }
    
    public void Isuspend()
    {
        // Suspends with the unsafe flag false and without the checkAccess step that the overload
        // below performs.
        CollaborationGroup.suspendCollabGroup(false, collaboration);
    }
    
    public void Isuspend(boolean unsafe) throws ICxServerError
    {
        try {
            CxContext.getAuthService().checkAccess(
                mySessionContext, 3, collaboration.getName(),
                6);
            // The caller's unsafe flag is forwarded unchanged. Only CwSecurityException is
            // translated here.
            CollaborationGroup.suspendCollabGroup(unsafe, collaboration);
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    public void Iresume() throws ICxServerError
    {
        try {
            CxContext.getAuthService().checkAccess(
                mySessionContext, 3, collaboration.getName(),
                4);
            // CollaborationActivationFailedException keeps its message number in the
            // ICxServerError, unlike the other translations in this class, which send 0.
            CollaborationGroup.resumeCollabGroup(collaboration);
        } catch (CollaborationActivationFailedException e) {
            throw new ICxServerError(e.getMessage(), 
                                     e.getExceptionObject().getMsgNumber());
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } 
    }
    
    public ICollaborationState IgetState() throws ICwServerNullException
    {
        ICollaborationState state = null;
        
        try {
            
            // IdlCache receives the session, the name, a kind code, the manager's current state
            // and this servant. The cast expects it to return an ICollaborationState reference.
            state = (ICollaborationState)IdlCache.getAndSetIdlComp(mySessionContext,
                                                                   collaboration.getName(),
                                                                   22,
                                                                   collaboration.getState(),
                                                                   this);
        }
        catch (Exception e) {
            // Any failure, including a failed cast, is logged and then reported as the standard
            // null exception. The original cause therefore appears only in the log.
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                             0, 12, 0);
        }
        return state;
    }
    
    public IScenarioStateEnumeration IgetScenarioStates()
        throws ICwServerNullException
    {
        Enumeration enumeration = collaboration.getScenarioStates() ;
        
        IdlScenarioStateEnumeration idlScenarioStateEnumeration =
        new IdlScenarioStateEnumeration(enumeration);
        
        try{
            IScenarioStateEnumeration idlScenarioStateEnum =
            IScenarioStateEnumerationHelper.narrow(OrbObjActivator.registerObject(idlScenarioStateEnumeration));
            // The reference is queued with IdlCache under this session, as the breakpoint
            // enumeration is too.
            IdlCache.addToCleanup(mySessionContext,idlScenarioStateEnum);
            return(idlScenarioStateEnum);
        }catch(CorbaActiveObjException e){
            // The registration error goes to standard error rather than the server log, then the
            // null exception is thrown.
            System.err.println(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                             0, 12, 0);
        }
    }
    
    public IInstanceQueueEnumeration IgetInstanceQueueEnum()
        throws ICwServerNullException
    {
        InstanceQueue iq = collaboration.getInstanceQueue();
        // A collaboration without an instance queue yields the null exception rather than an empty
        // enumeration.
        if (iq == null) {
        		throw new ICwServerNullException(CxContext.msgs.generateMsg(
        					40, 2).getMsg(), 0, 12, 0);
        }
        // The enumeration comes from enumSDQueues on the queue and is wrapped as it stands.
        Enumeration enumeration = iq.enumSDQueues();
        
        IdlInstanceQueueEnumeration idlInstanceQueueEnumeration =
        new IdlInstanceQueueEnumeration(enumeration);
        
        try {
            //register this IdlObject with the orb
            IInstanceQueueEnumeration instanceQueueEnum = IInstanceQueueEnumerationHelper.narrow(
                                                            OrbObjActivator.registerObject(idlInstanceQueueEnumeration));
            return(instanceQueueEnum);
        } catch (CorbaActiveObjException e) {
            System.err.println(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                             0, 12, 0);
        }
    }
    
    
    public void IRunTimeDdlkChk() throws ICxServerError {
        try {
            // A predicted deadlock is logged with the collaboration's name and then raised with
            // the same text. IRunDiagnostics passes the same true flag.
            if (DeadlockDetector.willDeadlockOccur(collaboration.getName(), true)) {
                CxExceptionObject exob = CxContext.msgs.generateMsg(11140, 6, collaboration.getName());
                CxContext.log.logMsg(exob);
                throw new ICxServerError(exob.getMsg(), 0);
            }    
        } catch (DeadlockCheckException dce) {
            // A failed check is logged under its own message and raised as ICxServerError with
            // code 0. Callers can tell it apart from a predicted deadlock only by the text.
            CxExceptionObject exob = CxContext.msgs.generateMsg(26102, 2, dce.getMessage());
            CxContext.log.logMsg(exob);
            throw new ICxServerError(exob.getMsg(), 0);
        }
    }
    
    public String IRunDiagnostics() throws ICxServerError {
        // Builds a multi-line report: a header line, then either a single-member line, or a
        // check-intro line followed by the detector's verdict.
        CxStringBuffer retVal = new CxStringBuffer(256);
        // get operating system independent line separator
        String nl = System.getProperty("line.separator");
        
        retVal.append(CxContext.msgs.generateMsg(11150, 2).getMsg());
        retVal.append(nl);
        
        // Counts group members by draining the enumeration, and only the count is kept. For
        // example, a group holding just this collaboration gives 1 and takes the single-member
        // branch.
        Enumeration coll = CollaborationGroup.memberNames(collaboration.getName());
        int numColls = 0;
        
        while (coll.hasMoreElements()) {
            numColls++;
            coll.nextElement();
        }
        
        // The deadlock check runs only when the group has two or more members.
        if (numColls > 1) {
            retVal.append(CxContext.msgs.generateMsg(11154, 2).getMsg());
            
            try {
                if (DeadlockDetector.willDeadlockOccur(collaboration.getName(), true)) {
                    CxExceptionObject exob = CxContext.msgs.generateMsg(11140, 6, collaboration.getName());
                    CxContext.log.logMsg(exob);
                    retVal.append(exob.getMsg());
                } else {
                    retVal.append(CxContext.msgs.generateMsg(11152, 2).getMsg());
                }
                retVal.append(nl);
            } catch (DeadlockCheckException dce) {
                CxExceptionObject exob = CxContext.msgs.generateMsg(26102, 2, dce.getMessage());
                CxContext.log.logMsg(exob);
                // Unlike IRunTimeDdlkChk, a failed check becomes a line of the report rather than
                // an exception. The detail still goes to the log.
                retVal.append(CxContext.msgs.generateMsg(11153, 2).getMsg());
                retVal.append(nl);
            }
        } else {
            retVal.append(CxContext.msgs.generateMsg(11151, 2).getMsg());
            retVal.append(nl);
        }
        
        String retStr = retVal.toString();
        if (retStr == null) {
            return "";
        } else {
            return retStr;
        }
    }
    
    public IScenarioState IgetScenarioState(String scenarioName)
        throws ICxServerError
    {
        IScenarioState scenarioState = null;
        try {
            // Uses the same IdlCache pattern as IgetState with a different kind code, keyed by the
            // scenario name. Any failure reaches the client as ICxServerError carrying the
            // message.
            scenarioState = (IScenarioState)IdlCache.getAndSetIdlComp(mySessionContext,
                                                                      scenarioName,
                                                                      23,
                                                                      collaboration.getScenarioState(scenarioName),
                                                                      this);
        }
        catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
        return scenarioState;
        
    }
    
    public ITransactionStateEnumeration IgetTransactionStates()
        throws ICxServerError
    {
        IdlTransactionStateEnumeration iTransactionStateEnum = null;
        Enumeration enumeration = null;
        
        try {
            enumeration = collaboration.getTransactionStates() ;
            iTransactionStateEnum =
              new IdlTransactionStateEnumeration(enumeration);
            // The enumeration receives this servant's session context before it is registered with
            // the ORB.
            iTransactionStateEnum.setSessionContext(mySessionContext);
            
            return ITransactionStateEnumerationHelper.narrow(
              OrbObjActivator.registerObject(iTransactionStateEnum));
        }
        catch (CorbaActiveObjException e) {
            throw new ICxServerError(e.getMessage(),
                                     0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(),
                                     0);
        }
    }
    
    public void IremoveTran(String branchCoord, String tid)
        throws ICxServerError{
        try {
            // Removing and executing in-doubt transactions share the same operation code in the
            // access check.
            CxContext.getAuthService().checkAccess(
                mySessionContext, 3, collaboration.getName(),
                9);
            // branchCoord and tid are passed through as given. The manager's InterchangeExceptions
            // become ICxServerError.
            collaboration.removeIndoubtTran(branchCoord, tid);
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    /**
     * Execute all of the outstanding compensation trans
     * associated with a specified branched and global trans id.
     */
    public void IexecuteTran(String branchCoord, String tid)
        throws ICxServerError{
        try {
            CxContext.getAuthService().checkAccess(
                mySessionContext, 3, collaboration.getName(),
                9);
            
            collaboration.executeAllCompenSteps(branchCoord, tid);
        } catch (CwSecurityException e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    /**
     * Opens a session
     * @param sessionID String session Identifier
     */
    public void IopenSession(String sessionID, boolean bool) throws ICxServerError{
        try {
            // No access check runs for opening or closing a session. Only the manager's exceptions
            // are translated.
            collaboration.openSession(sessionID,bool);
        } catch (InterchangeExceptions e){
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    /**
     * closes a session
     * @param sessionID String session Identifier
     */
    public void IcloseSession(String sessionID) throws ICxServerError{
        try {
            collaboration.closeSession(sessionID);
        } catch (InterchangeExceptions e){
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    public String IgetProperty(String name) throws ICxServerError {
        String property = null;
        
        try {
            // A null property value is returned as an empty string after the call succeeds.
            property = collaboration.getProperty(name);
        } catch (CollaborationException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
        
        if (property != null) {
            return property;
        } else {
            return "";
        }
    }
    
    public void IsetProperty(String name, String value) throws ICxServerError {
        try {
            collaboration.setProperty(name, value);
        } catch (CollaborationException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    public String IgetSystemProperty(String name) throws ICxServerError {
        String property = null;
        
        try {
            property = collaboration.getSystemProperty(name);
        } catch (CollaborationException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
        
        if (property != null) {
            return property;
        } else {
            return "";
        }
    }
    
    public void IsetSystemProperty(String name, String value) throws ICxServerError {
        try {
            collaboration.setSystemProperty(name, value);
        } catch (CollaborationException e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }
    
    public String IgetMessageRecipient() throws ICxServerError {
        // A null recipient is returned as an empty string.
        String messageRecipient = collaboration.getMessageRecipient();
        
        if (messageRecipient != null) {
            return messageRecipient;
        } else {
            return "";
        }
    }
    
    public void IdebugAttach(String password, IDebuggerCallback callBack)
        throws ICxServerError {
        
        try {
            // The password and callback go to the manager unchanged. A rejected attach arrives as
            // a CollaborationException and is translated.
            collaboration.debugAttach(password, callBack);
        } catch (CollaborationException ce) {
            throw new ICxServerError(ce.getMessage(), 0);
        }
    }
    
    public void IdebugDetach() {
        collaboration.debugDetach();
    }
    
    public boolean IdebugIsAttached() {
        return collaboration.debugIsAttached();
    }
    
    public boolean IdebugSetBreakpoints(IBreakPoint[] bp) {
        boolean bret = false;
        
        // Breakpoints are set in array order, and the loop stops at the first one the manager
        // rejects. Earlier ones stay set, later ones are never tried, and an empty array returns
        // true.
        for (int i = 0; i < bp.length; i++) {
            bret = collaboration.debugSetBreakpoint(bp[i]);
            if (bret == false) {
                return bret;
            }
        }
        return true;
    }
    
    public boolean IdebugClearBreakpoints(IBreakPoint[] bp) {
        boolean bret = false;
        
        // Follows the same stop-at-first-failure order as setting. For example, with three
        // breakpoints and the second rejected, the first is cleared and the third is not
        // attempted.
        for (int i = 0; i < bp.length; i++) {
            bret = collaboration.debugClearBreakpoint(bp[i]);
            if (bret == false) {
                return bret;
            }
        }
        return true;
    }
    
    public boolean IdebugSetBreakpoint(IBreakPoint bp){
        return collaboration.debugSetBreakpoint(bp);
    }
    
    public boolean IdebugClearBreakpoint(IBreakPoint bp){
        return collaboration.debugClearBreakpoint(bp);
    }
    
    public boolean IdebugClearAllBreakpoints(){
        return collaboration.debugClearAllBreakpoints();
    }
    
    public IBreakPointEnumeration IdebugGetAllBreakpoints()
        throws ICwServerNullException {
            
        Enumeration enumeration = collaboration.debugGetAllBreakpoints();
        IdlBreakPointEnumeration bpEnum = new IdlBreakPointEnumeration(enumeration);
        
        try {
            IBreakPointEnumeration ibpEnum =
                    IBreakPointEnumerationHelper.narrow(
                            OrbObjActivator.registerObject(bpEnum));
            IdlCache.addToCleanup(mySessionContext, ibpEnum);
            return(ibpEnum);
        } catch (CorbaActiveObjException e) {
            // A registration failure is only logged here, and control falls through to the null
            // exception below.
            CxContext.log.logMsg(e.getMessage());
        }
        
        throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                         0, 12, 0);
    }
    
    public void IdebugGo(String password) {
        collaboration.debugGo(password);
    }
    
    public void IdebugRunTo(String password, IBreakPoint bp) throws ICxServerError {
        collaboration.debugRunto(password, bp);
    }
    
    public void IdebugStepInto(String password) {
        collaboration.debugStepIn(password);
    }
    
    public void IdebugStepOver(String password) {
        collaboration.debugStepOver(password);
    }
    
    public void IdebugStepOut(String password) {
        collaboration.debugStepOut(password);
    }
    
    public IVariable[] IdebugGetAllVariables(String password)
        throws ICwServerNullException {
            
        // A null array from the manager is turned into the null exception rather than an empty
        // array.
        IVariable[] variables = collaboration.debugGetAllVariables(password);
        
        if (variables != null) {
            return variables;
        }
        else {
            throw new ICwServerNullException(
                            CxContext.msgs.generateMsg(40, 2).getMsg(),
                            0, 12, 0);
        }
    }
    
    public String IdebugGetVariable(String password, String varName) throws ICxServerError {
        String variableValue = null;
        
        try {
            variableValue = collaboration.debugGetVariable(password, varName);
        } catch (CollaborationException ce) {
            throw new ICxServerError(ce.getMessage(), 0);
        }
        
        // A null variable value is returned as an empty string.
        if (variableValue != null) {
            return variableValue;
        } else {
            return "";
        }
    }
    
    public void IdebugSetVariable(String password, String varName, String varValue)
        throws ICxServerError {
            
        try {
            collaboration.debugSetVariable(password, varName, varValue);
        } catch (CollaborationException ce) {
            throw new ICxServerError(ce.getMessage(), 0);
        }
    }
    
    /**
     * sets requested minimum transaction level.
     *
     * @param reqTranLevel int minimum transaction level
     */
    public void IsetMinTranLevelRequired(int reqTranLevel) {
        // The requested level is forwarded to setEffectiveTranLevel on the manager.
        collaboration.setEffectiveTranLevel(reqTranLevel);
    }
    
    /**
     * gets max num threads upper limit.
     */
    public int IgetMaxNumThreadsUpperLimit() {
        // Reads a static limit on CollaborationManager that does not depend on this servant's
        // collaboration.
        return CollaborationManager.getMaxNumThreadsUpperLimit();
    }
	
    /**
	* sets the in-transit state persistence for all members of the collaboration group.
    *
     * @param b boolean true if in-transit-state persistence is turned on
     */
    public void IsetInTransitPersistence(boolean b)
    {
        // The setting applies to every member of the group, while IgetInTransitPersistence below
        // reads only this collaboration's configuration.
        CollaborationGroup.configureAllMembersForInTransitStatePersistence(collaboration,b);
    }

    /**
	* queries whether in-transit state persistence is configured.
    *
     * @return b boolean true if in-transit-persistence is turned on
     */
    public boolean IgetInTransitPersistence()
    {
        return collaboration.isConfiguredForPersistentInTransitState();
    }
}
