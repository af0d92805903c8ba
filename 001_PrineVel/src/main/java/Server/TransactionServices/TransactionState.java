package Server.TransactionServices;

/**
 * An object to save the state of the Transaction.
 */
public class TransactionState
{
 	static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";
       
    public String collabName = ""; // name of the collaboration
    public String name = ""; // name of the BO Processing
    /**
     * Kept as a long, like TransactionStep.sequenceNumber, so step counts and step numbers share
     * one range.
     */
    public long totalSteps = 0; // total number of steps in the transaction
};
