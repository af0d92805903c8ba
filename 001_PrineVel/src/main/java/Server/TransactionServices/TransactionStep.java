package Server.TransactionServices;

/**
 * An object to save the step information
 */
 
public class TransactionStep
{
 	static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";
       
    /**
     * Unlike TransactionState, collabName starts as null here, so readers must check for null
     * before use.
     */
    public String collabName = null; // name of the collaboration
    public String name = "";         // name of the BO Processing
    public long sequenceNumber = 0;  // sequence number of the transaction step
    public String connectorName = "";// connector name or the function selector name

};
