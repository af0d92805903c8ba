/*
 * Exposes a java.util.Enumeration of server TransactionState objects to remote clients as a CORBA
 * ITransactionStateEnumeration, walked one element at a time. Each InextElement call wraps the
 * next TransactionState in an IdlTransactionState and passes it the session context stored here.
 * It then registers that wrapper with the ORB activator and narrows the returned reference. Set
 * the context before iterating, since each element takes whatever context is current when it is
 * created.
 */
package Collaboration;

import PrineVel.Exceptions.CorbaActiveObjException;

import PrideTia.ICxServerError;
import PrideTia.ITransactionState;
import PrideTia.ITransactionStateEnumerationPOA;
import PrideTia.ITransactionStateHelper;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;
import Server.TransactionServices.TransactionState;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;

/**
 * IDL ITransactionStateEnumeration interface implementation.
 */
public class IdlTransactionStateEnumeration extends ITransactionStateEnumerationPOA implements CwSecurable
{

    static public final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";


    private Enumeration     enum_;
    private CwSessionContext    mySessionContext = null;

    public IdlTransactionStateEnumeration(Enumeration rhs)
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

    public boolean IhasMoreElements()
    {
        return enum_.hasMoreElements();
    }

    public ITransactionState InextElement() throws ICxServerError, SystemException
    {
        ITransactionState   retVal = null;

        try
        {
            TransactionState st = (TransactionState)enum_.nextElement();

            IdlTransactionState myTrans = new IdlTransactionState(st);

            myTrans.setSessionContext(mySessionContext);
            org.omg.CORBA.Object objRef = OrbObjActivator.registerObject(myTrans);
            retVal = ITransactionStateHelper.narrow ( objRef );
        }
        catch (CorbaActiveObjException corba)
        {
            // A failed registration reaches the remote caller as ICxServerError with code 0 and
            // the original message.
            throw new ICxServerError( corba.getMessage(), 0);
        }

        return retVal;
    }

}
