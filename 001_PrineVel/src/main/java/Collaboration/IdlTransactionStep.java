/*
 * Serves a single TransactionStep to CORBA clients. The connector name, transaction name and
 * sequence number come from the step itself. Business objects are read and replaced through the
 * CollaborationManager named by step.collabName, which finds the step by its transaction name and
 * sequence number. Only the setter is checked against the stored session context.
 */
package Collaboration;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICxServerError;
import PrideTia.ITransactionStepPOA;

import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;
import Server.TransactionServices.TransactionStep;

public class IdlTransactionStep extends ITransactionStepPOA implements CwSecurable
{

    static public final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

    /**
     * Wrapped step. Its name, collabName and sequenceNumber together locate it inside its
     * collaboration.
     */
    private TransactionStep step;

    private CwSessionContext    mySessionContext = null;

    public IdlTransactionStep(TransactionStep rhs)
    {
        step = rhs;
    }

    public void setSessionContext(CwSessionContext sCtx )
    {
        mySessionContext = sCtx;
    }

    public CwSessionContext getSessionContext()
    {
        return mySessionContext;
    }

    public String IgetConnectorName()
    {
        // Null fields become empty strings, because IDL strings cannot be null.
        if (step.connectorName != null)
            return step.connectorName;
        else
            return "";
    }

    public String IgetTransactionName()
    {
        if (step.name != null)
            return step.name;
        else
            return "";
    }

    public int IgetSequenceNumber()
    {
        // Narrowed to int for the IDL return type; the same narrowed value is passed to the
        // manager calls below.
        return (int) step.sequenceNumber;
    }

    public String IgetBusinessObject(int busObjType) throws ICxServerError
    {
        CollaborationManager cm = null;
        String busObjStr        = null;
        String retStr = "";

        try
        {
            cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(step.collabName);

            // busObjType is passed through unchanged. The manager looks up the step by transaction
            // name plus sequence number.
            busObjStr = cm.getBusObjAndSpec(step.name, busObjType, (int) step.sequenceNumber);

            // A null result from the manager reaches the client as an empty string.
            if (busObjStr != null)
                retStr = busObjStr;

        }
        catch(InterchangeExceptions ie)
        {
            throw new ICxServerError( ie.getMessage(), 0);
        }

        return retStr;
    }

    public void IsetBusinessObject(int busObjType, String name, String verb) throws ICxServerError
    {
        CollaborationManager cm = null;

        try
        {
            cm = (CollaborationManager)EngineGlobals.getEngine().getInterchangeObject(step.collabName);

            // Writing requires this access check, and a denial prevents setBusObjAndSpec from
            // being called; reading above has no check.
            CxContext.getAuthService().checkAccess(mySessionContext, 3, step.collabName, 9);

            cm.setBusObjAndSpec(step.name, busObjType, (int) step.sequenceNumber, name, verb);

        }
        catch(CwSecurityException e)
        {
            // Access denials use code 81072, and interchange failures use 0.
            throw new ICxServerError(e.getMessage(), 81072);
        }
        catch(InterchangeExceptions ie)
        {
            throw new ICxServerError( ie.getMessage(), 0);
        }
    }

}
