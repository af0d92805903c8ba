/*
 * Serves a server-side TransactionState to CORBA clients. The transaction name and step count come
 * straight from the wrapped state. Listing, removing and executing steps go to the
 * CollaborationManager that the engine finds by the state's collaboration name. The session
 * context stored through setSessionContext is passed to the access checks and is copied onto each
 * step enumeration this class creates. Engine and ORB failures reach the client as ICxServerError.
 */
package Collaboration;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICxServerError;
import PrideTia.ITransactionStatePOA;
import PrideTia.ITransactionStepEnumeration;
import PrideTia.ITransactionStepEnumerationHelper;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;
import Server.TransactionServices.TransactionState;

import java.util.Enumeration;

/**
 * IDL ITransactionState interface implementation.
 */
public class IdlTransactionState extends ITransactionStatePOA implements CwSecurable
{

    static public final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";


    /**
     * Wrapped state: collabName picks the manager, and name identifies this transaction within
     * that manager.
     */
    private TransactionState    state;

    private CwSessionContext    mySessionContext = null;

    public IdlTransactionState(TransactionState rhs)
    {
        state = rhs;
    }

    public void setSessionContext(CwSessionContext sCtx )
    {
        mySessionContext = sCtx;
    }

    public CwSessionContext getSessionContext()
    {
        return mySessionContext;
    }

    public String IgetTransactionName()
    {
        // A null name is returned as an empty string, because IDL strings cannot be marshalled as
        // null.
        if (state.name == null)
            return "";
        return state.name;
    }

    public int IgetTotalSteps()
    {
        // Narrowed to int to match the IDL return type.
        return (int) state.totalSteps;
    }

    public ITransactionStepEnumeration IgetTransactionSteps() throws ICxServerError
    {
        CollaborationManager cm;
        org.omg.CORBA.Object objRef;
        ITransactionStepEnumeration retVal = null;
        Enumeration steps;

        try
        {
            // The object registered under collabName is cast to CollaborationManager. Any other
            // type throws ClassCastException, which this method does not catch.
            cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(state.collabName);
            steps = cm.getTransactionSteps(state.name);
            IdlTransactionStepEnumeration stepEnum = new IdlTransactionStepEnumeration(steps);
            // The enumeration gets this object's session context so that each step it hands out
            // carries the same context.
            stepEnum.setSessionContext(mySessionContext);
            // The servant is activated with the ORB, and the returned reference is narrowed to the
            // typed interface sent back to the client.
            objRef = OrbObjActivator.registerObject(stepEnum);
            retVal = ITransactionStepEnumerationHelper.narrow ( objRef );
        }
        catch (CorbaActiveObjException corba)
        {
            throw new ICxServerError(corba.getMessage(), 0);
        }
        catch(InterchangeExceptions e)
        {
            throw new ICxServerError( e.getMessage(), 0);
        }

        return retVal;
    }

    public void IremoveStep(String stepName) throws ICxServerError
    {
        CollaborationManager cm = null;

		try
		{
            cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(state.collabName);

            // The check runs after the lookup and before the removal, so a CwSecurityException
            // leaves the step in place.
            CxContext.getAuthService().checkAccess(mySessionContext, 3, state.collabName, 9);

            cm.popCompenStep(state.name, stepName);
		}
		catch(CwSecurityException e)
		{
			// Access denials use error code 81072, while interchange failures below use 0.
			throw new ICxServerError(e.getMessage(), 81072);
		}
        catch(InterchangeExceptions ie)
        {
            throw new ICxServerError( ie.getMessage(), 0);
        }
    }

    public void IexecuteStep(String stepName) throws ICxServerError
    {
        CollaborationManager cm = null;

		try
		{
            cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(state.collabName);

            // The same access check as in IremoveStep must pass before the step runs.
            CxContext.getAuthService().checkAccess(mySessionContext, 3, state.collabName, 9);

            cm.executeCompenStep(state.name, stepName);
		}
		catch(CwSecurityException e)
		{
			throw new ICxServerError(e.getMessage(), 0);
		}
        catch(InterchangeExceptions ie)
        {
            throw new ICxServerError( ie.getMessage(), 0);
        }


    }

}
