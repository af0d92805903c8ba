package PrineVel;

import PrineVel.Exceptions.SerializationVersionFormatException;

/**
 * This is the base class for Common Interchange Objects
 * It provides the commonly used methods, variables and accessors
 * that will be used throughout Common Components.
 */
public abstract class PrineVelObjectBase 
        implements CxStringifiable
{

    /** The copyright notice. */
    public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2004.";

    /** Dump header comment. */
    protected static String DUMP_FORMAT_HEADER = "PrineVelObjectBase Dump";

    /** Dump AttrHeader comment. */
    protected static String DUMP_FORMAT_ATTRHDR = "Attributes: (Name, Type, Value)";

    /** Dump newline. */
    protected static String DUMP_FORMAT_NEWLINE = "\n";

    /** Dump name tag. */
    protected static String DUMP_FORMAT_NAME = "Name: ";

    /** Dump verb tag. */
    protected static String DUMP_FORMAT_VERB = "Verb: ";

    /** Dump tag for non-set attributes. */
    protected static String DUMP_FORMAT_NULL = "CxIgnore";

    /** Dump tag for blank attributes. */
    protected static String DUMP_FORMAT_BLANK = "CxBlank";

    /** Dump comma. */
    protected static String DUMP_FORMAT_COMMA = ", ";

    /** Dump type tag. */
    protected static String DUMP_FORMAT_TYPE = "Type: ";

    /** Dump tag for a delta object. */
    protected static String DUMP_FORMAT_DELTA = "Delta";

    /** Dump tag for an after image object. */
    protected static String DUMP_FORMAT_AFTERIMAGE = "AfterImage";


    /** Estimated dump size. */
    protected static int DUMP_SIZE_ESTIMATE = 1 * 1024;

    //////////////////////////////////////////////////
    // Constants

    /** The tag that marks the begin / end of an object. */
    protected static String HEADER_MARKER = "PrineVelObjectBase";

    /** The tag "null" used in the message to indicate that the value of the next attribute is null. */
    protected static String NULL_MARKER = "null";

    /** The tag "CxNull" used in the message to indicate that the value of the next attribute is CxNull. */
    protected static String CXNULL_MARKER = "CxNull";


    /** Marker for a count of one. */
    protected static String ONE_COUNT_MARKER = "1";

    /** Marker for a count of zero. */
    protected static String ZERO_COUNT_MARKER = "0";

    /** Safety margin for buffer sizes. */
    protected static int SAFETY_MARGIN = 56;

    //////////////////////////////////////////////////
    // Data Fields

    /** The length in bytes of the stringified form of this object. */
    protected int stringifiedLength = 0;

    /**
     * Default constructor.
     */
    public PrineVelObjectBase()
    {
    }

    /**
     * Constructor.
     * Construct from a StringMessage
     *  @param messageIn message containing the object to construct.
     */
    public PrineVelObjectBase(StringMessage messageIn) 
            throws SerializationVersionFormatException
    {
        // The stringified length is measured from how far the read position moves while parsing,
        // so it covers exactly this object's bytes.
        int startOffset = messageIn.getCurrentPosition();
        processFromStringMessage(messageIn);
        int objLength = messageIn.getCurrentPosition() - startOffset;
        setStringifiedLength(objLength);
    }

    /**
     * Construct this object from a StringMessage.
     *  @param messageIn message containing the object to construct.
     */
    protected abstract void processFromStringMessage(StringMessage messageIn)
            throws SerializationVersionFormatException;


    /** Dump this object to a string.
     *  @return string containing a dump of this object.
     */
    public String dump()
    {
        // The estimate only sizes the initial buffer; subclasses override estimateDumpSize for
        // large objects.
        int dumpSize = estimateDumpSize();
        CxStringBuffer dumpString = new CxStringBuffer(dumpSize);
        this.dump(dumpString); // call dump(CxStringBuffer) for the actual work
        return dumpString.toString();
    }

    /** Dump this object.
     *  @param dumpBufferInOut buffer containing a dump of this object.
     */
    public void dump(CxStringBuffer dumpBufferInOut)
    {
        // Header, attributes, tail run in this order so subclasses can wrap the attribute section
        // by overriding the outer hooks.
        processDumpHeader(dumpBufferInOut);
        processDumpAttributes(dumpBufferInOut);
        processDumpTail(dumpBufferInOut);
    }

    /** Process the header for a dump of this object. */
    protected void processDumpHeader(CxStringBuffer dumpBufferInOut)
    {
        dumpBufferInOut.append(this.DUMP_FORMAT_NEWLINE);
        dumpBufferInOut.append(DUMP_FORMAT_HEADER);
    }

    /** Process the AttrHeader for each object attribute for a dump of this object. */
    protected abstract void processDumpAttributes(CxStringBuffer dumpBufferInOut);

    /** Process the tail for a dump of this object. */
    protected void processDumpTail(CxStringBuffer dumpBufferInOut)
    {
        // nothing here
    }


    /**
     * Convert this object into a stringified form.
     *  @return   message containing the object
     */
    public StringMessage toStringMessage()
    {
        StringMessage tempOut;
        // A length of zero or a dirty flag means the cached size is stale, so a fixed 2048 initial
        // capacity is used instead.
        if (stringifiedLength == 0 || getStringifiedDirtyFlag() == true)
            tempOut = new StringMessage(2048);
        else
            tempOut = new StringMessage(stringifiedLength);
        toStringMessage(tempOut);
        // Writing the message refreshes stringifiedLength, so the cache is current again and the
        // flag can be cleared.
        setStringifiedDirtyFlag(false);
        return tempOut;
    }

    /**
     * Convert this object into a stringified form.
     *  @param messageInOut   message containing the object
     */
    public void toStringMessage(StringMessage messageInOut)
    {
        int startLength; // note: not currentPosition, which could be zero or end depending upon type
        // In mode -2 the buffer length is the growing measure; other modes report the message
        // length instead.
        if (messageInOut.getMode() == -2)
            startLength = messageInOut.getStringBufferLength(); // TODO: cannot be sure if appending
        else
            startLength = messageInOut.getMessageLength(); // TODO: cannot be sure if appending
        processToStringMessage(messageInOut);
        int endLength;
        if (messageInOut.getMode() == -2)
            endLength = messageInOut.getStringBufferLength();
        else
            endLength = messageInOut.getMessageLength();
        // Only the difference is stored, so appending this object after others in the same message
        // still gives its own length, for example 300 - 120 = 180.
        int lengthToStore = endLength - startLength;
        if (lengthToStore != this.stringifiedLength)
            this.setStringifiedLength(lengthToStore);
    }

    /**  Process the stringified form of this object */
    protected abstract void processToStringMessage(StringMessage messageInOut);

    /** Estimated size required for the dump. */
    protected int estimateDumpSize()
    {
        return DUMP_SIZE_ESTIMATE;
    }


    ////////////////////////////////////////////////////////
    // Stringified Length Methods

    /** Operation to calculate the length of the stringifided form of this object */
    private void calculateAndSetStringifiedLength()
    {
        // A message built with -1 is used only to measure; toStringMessage sets stringifiedLength
        // as a side effect and the content is discarded.
        StringMessage tempOut = new StringMessage(-1);
        toStringMessage(tempOut);
        return;
    }

    /** Accessor to return the length of the stringified form of this object. */
    public int getStringifiedLength()
    {
        // Zero also triggers recalculation, so an object whose true length is zero is measured on
        // every call.
        if (stringifiedLength == 0 || getStringifiedDirtyFlag() == true)
        {
            calculateAndSetStringifiedLength();
            setStringifiedDirtyFlag(false);
        }
        return stringifiedLength;
    }

    /** Accessor to set the length of the stringified form of this object. */
    public void setStringifiedLength(int lengthIn)
    {
        stringifiedLength = lengthIn;
    }

    /** Flag to indicate that the stringified length is not current. */
    private boolean stringifiedDirtyFlag = false;

    /** Accessor to return whether the dirty flag is set. */
    public boolean getStringifiedDirtyFlag()
    {
        return stringifiedDirtyFlag;
    }

    /** Accessor to set dirty flag. */
    public void setStringifiedDirtyFlag(boolean flagIn)
    {
        stringifiedDirtyFlag = flagIn;
    }

}
