package PrineVel.BaseRunTimes;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * An exception raised in a runtime entity such as a map, with the type of
 * the exception (for example "ClassNotFoundException") and a subtype.
 */
public class RunTimeEntityException extends InterchangeExceptions
{
    /**
     * Null when built from a message alone.
     */
    private final String type;
    private final String subType;

    public RunTimeEntityException(String type, String subType, CxExceptionObject msg)
    {
        super(msg);
        this.type = type;
        this.subType = subType;
    }

    public RunTimeEntityException(String type, CxExceptionObject msg)
    {
        this(type, null, msg);
    }

    public RunTimeEntityException(CxExceptionObject msg)
    {
        this(null, null, msg);
    }

    /**
     * The constructors taking message text always leave the subtype null.
     */
    public RunTimeEntityException(String type, String msg)
    {
        super(msg);
        this.type = type;
        this.subType = null;
    }

    public RunTimeEntityException(String msg)
    {
        this(null, msg);
    }

    /** Copies the type, subtype and message of another one. */
    public RunTimeEntityException(RunTimeEntityException other)
    {
        // The copy is built from the other's exception object, so it goes through the
        // CxExceptionObject constructor.
        this(other.type, other.subType, other.getExceptionObject());
    }

    public String getType()
    {
        return type;
    }

    public String getSubType()
    {
        return subType;
    }
}
