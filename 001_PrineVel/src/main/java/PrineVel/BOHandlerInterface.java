package PrineVel;

/**
 * Carries out the verbs of business objects of a type in the application
 * of a connector.
 */
public interface BOHandlerInterface
{
    /** Runs the verb of the business object; returns a status code. */
    public int doVerbFor(BusinessObjectInterface bo, ReturnStatusDescriptor rsd);

    /** Tells whether a delta business object is run as an ordinary one. */
    public boolean doDeltaCheck(BusinessObject bo);

    /** Runs a delta business object. */
    public int doDeltaWork(BusinessObject deltaObj, ReturnStatusDescriptor rsd);

    /** Runs a transaction business object, one child after the other. */
    public int doBestEffort(TransactionBusinessObject txBO, ReturnStatusDescriptor rsd);
}
