/*
 * CORBA servant that fronts one BaseRunTimeManager. Each remote call is forwarded to the manager;
 * null string results are sent as empty strings, and RunTimeEntityException is rethrown as
 * ICxServerError carrying the original message and code 0. Object and enumeration results are
 * wrapped in their own servants and turned into references through the root POA from
 * CxCorbaConfig. The manager is either passed in or looked up by name from the engine, and every
 * method then uses the stored instance directly.
 */
package PrineVel.BaseRunTimes;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IRTEDebuggerCallback;
import PrideTia.IRTEMethodState;
import PrideTia.IRTEMethodStateHelper;
import PrideTia.IRunTimeEntityPOA;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;

import Server.IdlStringEnumeration;

import java.util.Enumeration;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlRunTimeEntity extends IRunTimeEntityPOA {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The one manager all calls delegate to; set by a constructor and never reassigned.
     */
    private BaseRunTimeManager runtimeMgr;

    public IdlRunTimeEntity(BaseRunTimeManager runtimeMgr) {
        super();
        this.runtimeMgr = runtimeMgr;
    }

    /**
     * Looks the manager up by name in the engine; a lookup error becomes ICxServerError with code
     * 0, and an object under that name that is not a BaseRunTimeManager fails the cast with
     * ClassCastException.
     */
    public IdlRunTimeEntity(String name) throws ICxServerError {
        try {
            runtimeMgr = (BaseRunTimeManager) EngineGlobals.getEngine()
                    .getInterchangeObject(name);

        } catch (InterchangeExceptions e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    // Gives access to the underlying BaseRunTimeManager

    public BaseRunTimeManager getObject() {
    	// Returns the held manager itself, not a copy, so changes made through it are seen by this
    	// servant.
    	return runtimeMgr;
    }

    public String IgetName() {
        // The null-to-empty mapping here is the one used by every string getter in this class.
        String rtVal = runtimeMgr.getName();
        return ((rtVal == null) ? "" : rtVal);
    }

    public String IgetVersion() {
        String rtVal = runtimeMgr.getVersion().toString();
        return ((rtVal == null) ? "" : rtVal);
    }

    public String IgetProperty(String property) throws ICxServerError {
        try {
            String rtVal = runtimeMgr.getProperty(property);
            return ((rtVal == null) ? "" : rtVal);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    public void IsetProperty(String property, String value)
            throws ICxServerError {
        try {
            runtimeMgr.setProperty(property, value);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    /**
     * Same as IgetProperty but against the manager's system properties.
     */
    public String IgetSystemProperty(String property) throws ICxServerError {
        try {
            String rtVal = runtimeMgr.getSystemProperty(property);
            return ((rtVal == null) ? "" : rtVal);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    public void IsetSystemProperty(String property, String value)
            throws ICxServerError {
        try {
            runtimeMgr.setSystemProperty(property, value);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    /**
     * Creates a new IdlRTEMethodState servant for each call and gets its reference from
     * servant_to_reference, which activates the servant implicitly under the root POA's policies,
     * then narrows it to IRTEMethodState.
     */
    public IRTEMethodState IgetMethodState(String methName)
            throws ICxServerError {
        try {

            RTEntityMethodState methodState = runtimeMgr
                    .getMethodState(methName);
            IdlRTEMethodState servant = new IdlRTEMethodState(methodState);
            return IRTEMethodStateHelper.narrow(CxCorbaConfig.getRootPOA()
                    .servant_to_reference(servant));
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        } catch (ServantNotActive ece) {
            ICxServerError es = new ICxServerError(ece.getMessage(), 0);
            throw es;
        } catch (WrongPolicy e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    /**
     * Passes the session id and remote callback object unchanged to the manager; a refused attach
     * arrives as ICxServerError.
     */
    public void IdebugAttach(String id, IRTEDebuggerCallback callback)
            throws ICxServerError {
        try {
            runtimeMgr.debugAttach(id, callback);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;

        }
    }

    public void IdebugDetach() {
        runtimeMgr.debugDetach();
    }

    public boolean IdebugIsAttached() {
        return runtimeMgr.debugIsAttached();
    }

    /**
     * The manager's boolean is returned as is; this layer does no checking of method or
     * sourceLine.
     */
    public boolean IdebugSetBreakpoint(String method, int sourceLine) {
        return runtimeMgr.debugSetBreakpoint(method, sourceLine);
    }

    public boolean IdebugClearBreakpoint(String method, int sourceLine) {
        return runtimeMgr.debugClearBreakpoint(method, sourceLine);
    }

    public void IdebugClearAllBreakpoints() {
        runtimeMgr.debugClearAllBreakpoints();
    }

    /**
     * Wraps the manager's breakpoint enumeration in an IdlStringEnumeration servant and returns
     * its reference; POA errors are only logged here, which leaves rtVal null.
     */
    public IStringEnumeration IdebugGetAllBreakpoints()
            throws ICwServerNullException {
        IStringEnumeration rtVal = null;
        Enumeration enumeration = runtimeMgr.debugGetAllBreakpoints();

        IdlStringEnumeration servant = new IdlStringEnumeration(enumeration);
        try {
            rtVal = IStringEnumerationHelper.narrow(CxCorbaConfig.getRootPOA()
                    .servant_to_reference(servant));
        } catch (ServantNotActive ece) {
            CxContext.log.logMsg(ece.getMessage());
        } catch (WrongPolicy e) {
            CxContext.log.logMsg(e.getMessage());
        }

        // rtVal is null only after one of the two POA exceptions above, since servant_to_reference
        // and narrow otherwise yield a reference; that case becomes ICwServerNullException built
        // from message 40 with the codes 0, 12 and 0.
        if (rtVal != null) {
            return rtVal;
        }
        else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(
                    40, 2).getMsg(), 0, 12, 0);
        }

    }

    /**
     * These execution-control calls return nothing and declare no exceptions, so the remote caller
     * gets no result from the manager.
     */
    public void IdebugGo(String id) {
        runtimeMgr.debugGo(id);
    }

    public void IdebugStepInto(String id) {
        runtimeMgr.debugStepIn(id);
    }

    public void IdebugStepOver(String id) {
        runtimeMgr.debugStepOver(id);
    }

    /**
     * Same servant, reference and null-to-exception path as IdebugGetAllBreakpoints, listing the
     * variables for frameId.
     */
    public IStringEnumeration IdebugGetAllVariables(String frameId)
            throws ICwServerNullException {
        IStringEnumeration rtVal = null;
        Enumeration enumeration = runtimeMgr.debugGetAllVariables(frameId);

        IdlStringEnumeration servant = new IdlStringEnumeration(enumeration);
        try {
            rtVal = IStringEnumerationHelper.narrow(CxCorbaConfig.getRootPOA()
                    .servant_to_reference(servant));
        } catch (ServantNotActive ece) {
            CxContext.log.logMsg(ece.getMessage());
        } catch (WrongPolicy e) {
            CxContext.log.logMsg(e.getMessage());
        }

        if (rtVal != null) {
            return rtVal;
        }
        else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(
                    40, 2).getMsg(), 0, 12, 0);
        }
    }

    public String IdebugGetVariable(String variableName, String id)
            throws ICxServerError {
        try {
            // A null value comes back as the empty string, so a remote caller cannot tell a null
            // variable from an empty one.
            String rtVal = runtimeMgr.debugGetVariable(variableName, id);
            return ((rtVal == null) ? "" : rtVal);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

    public void IdebugSetVariable(String variableName, String id, String value)
            throws ICxServerError {
        try {
            // The value travels as text and is forwarded unchanged together with the variable name
            // and id.
            runtimeMgr.debugSetVariable(variableName, id, value);
        } catch (PrineVel.BaseRunTimes.RunTimeEntityException e) {
            ICxServerError es = new ICxServerError(e.getMessage(), 0);
            throw es;
        }
    }

}
