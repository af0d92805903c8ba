package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Exception raised while a collaboration runs. Its type (for example "SystemException",
 * "ConsumerException" or "TransactionException") is what the exception handlers of a scenario
 * match on; the subtype refines it.
 */
public class CollaborationException extends InterchangeExceptions
{
    private final String type;
    private final String subType;
    /** Set when the server raised the exception on behalf of a long-lived business process. */
    private final boolean raisedByServer;

    public CollaborationException(String type, CxExceptionObject exceptionObject)
    {
        // Has no subtype, and raisedByServer is false.
        this(type, null, exceptionObject);
    }

    public CollaborationException(String type, CxExceptionObject exceptionObject, boolean raisedByServer)
    {
        // The only constructor that can set raisedByServer; it always leaves the subtype null.
        super(exceptionObject);
        this.type = type;
        this.subType = null;
        this.raisedByServer = raisedByServer;
    }

    public CollaborationException(String type, String message)
    {
        // A plain message with no subtype; raisedByServer is false.
        this(type, null, message);
    }

    public CollaborationException(String type, String subType, CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
        this.type = type;
        this.subType = subType;
        this.raisedByServer = false;
    }

    public CollaborationException(String type, String subType, String message)
    {
        super(message);
        this.type = type;
        this.subType = subType;
        this.raisedByServer = false;
    }

    /**
     * May be null, since no constructor checks it.
     */
    public String getType()
    {
        return type;
    }

    public String getSubType()
    {
        return subType;
    }

    public int getMsgNumber()
    {
        return getExceptionObject().getMsgNumber();
    }

    public boolean isRaisedByServer()
    {
        return raisedByServer;
    }
}
