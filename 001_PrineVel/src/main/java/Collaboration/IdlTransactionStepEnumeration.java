/*
 * Exposes a java.util.Enumeration of TransactionStep objects as a CORBA enumeration. Each
 * InextElement call takes the next step, wraps it in an IdlTransactionStep that carries this
 * enumeration's session context, registers it with the ORB and returns the reference. The cursor
 * lives in the wrapped enumeration and is shared across calls.
 */
package Collaboration;

import PrineVel.Exceptions.CorbaActiveObjException;

import PrideTia.ICxServerError;
import PrideTia.ITransactionStep;
import PrideTia.ITransactionStepEnumerationPOA;
import PrideTia.ITransactionStepHelper;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;
import Server.TransactionServices.TransactionStep;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;

public class IdlTransactionStepEnumeration extends ITransactionStepEnumerationPOA implements CwSecurable
{

    static public final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";


    private Enumeration     enum_;
    private CwSessionContext    mySessionContext = null;

    public IdlTransactionStepEnumeration(Enumeration rhs)
    {
        enum_ = rhs;
    }

    public void setSessionContext(CwSessionContext sCtx )
    {
        mySessionContext = sCtx;
    }

    public CwSessionContext getSessionContext()
    {
        return mySessionContext;
    }

    /**
     * Clients should call this before InextElement, which does not check for exhaustion itself.
     */
    public boolean IhasMoreElements()
    {
        return enum_.hasMoreElements();
    }

    public ITransactionStep InextElement() throws ICxServerError, SystemException
    {
        ITransactionStep    retVal = null;

        try
        {
            // Every element must be a TransactionStep. An exhausted enumeration throws
            // NoSuchElementException, which is not caught here.
            TransactionStep st = (TransactionStep)enum_.nextElement();

            IdlTransactionStep myTrans = new IdlTransactionStep(st);

            myTrans.setSessionContext(mySessionContext);
            // Each call registers a new servant, so fetching the same step twice yields two
            // distinct objects.
            org.omg.CORBA.Object objRef = OrbObjActivator.registerObject(myTrans);
            retVal = ITransactionStepHelper.narrow ( objRef );
        }
        catch (CorbaActiveObjException corba)
        {
            throw new ICxServerError( corba.getMessage(), 0);
        }

        return retVal;
    }

}
