package Server.TransactionServices;

import PrineVel.BusinessObject;

/**
 * This interface needs to be implemented by all the lifelines part of a Business Object
 * Transaction.
 */

public interface TransactionClient
{
    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Returns the name of the lifeline which implements this TransactionClient Interface.
     */
    public String getName();

    /**
     *  Updates the transaction state to the passed in "stepno".
     */
    public void updateInTransactionState(int stepno) throws Exception;

    /**
     *  Updates the transaction state to the passed in "stepno" and "stepname".
     */
    public void updateInTransactionState(int stepno, String stepname)
        throws Exception;

    /**
     *  Compensate the Business Object in the TransactionClient
     */
    public void compensate(BusinessObject bo, String dhKey) throws Exception;

    /**
     *  Handle Transaction Delete
     */
    public void deleteTransactionState(String cfCookie) throws Exception;
};
