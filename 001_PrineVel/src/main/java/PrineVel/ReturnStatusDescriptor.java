package PrineVel;

import PrineVel.Exceptions.SerializationVersionFormatException;

/**
 * This class represents the status of a return method call. The method call
 * would return an int and a String (valid if a non-zero status). Rather than
 * using a CxVector we use a descriptor. This descriptor will then be converted
 * to a String and passed.
 */

public class ReturnStatusDescriptor {
    
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private int status;
    private String errorString;

    public static final String RETURN_DELIM = "\4";

    public ReturnStatusDescriptor() {
        // Defaults to status 4 with no error text.
        this(4, null);
    }

    public ReturnStatusDescriptor(int theStatus, String theErrorString) {
        status = theStatus;
        errorString = theErrorString;
    }

    public ReturnStatusDescriptor(StringMessage toString)
        throws SerializationVersionFormatException {
        deserialize(toString);
    }

    /**
     * Constructor based on passed string message
     * 
     * @see PrineVel.ReturnStatusDescriptor#ReturnStatusDescriptor( StringMessage toString)
     */
    public ReturnStatusDescriptor(DelimBasedStringMessage toString) {
        deserialize(toString);
    }

    /**
     * Returns the status int object
     * 
     * @return int object containing the status of this object
     */
    public int getStatus() {
        return status;
    }

    /**
     * Returns the error string to be supplied as an return status desriptor
     * 
     * @return String to be supplied by the error string for the return status
     *         descriptor
     */
    public String getErrorString() {
        return errorString;
    }

    /**
     * Sets the status int object
     * 
     * @param v_status
     *                status int object containing the status of this object
     */
    public void setStatus(int v_status) {
        status = v_status;
    }

    /**
     * Sets the error string
     * 
     * @param v_errorString
     *                Error string to set
     */
    public void setErrorString(String v_errorString) {
        errorString = v_errorString;
    }

    public StringMessage toStringMessage() {
        StringMessage toString = new StringMessage();
        // The field order here must match deserialize: class name, version, status, error text.
        toString.appendField("ReturnStatusDescriptor");
        toString.appendField("4.2.0.0");
        toString.appendField(Integer.toString(status));
        // appendField writes null and empty text the same way, so both read back as null.
        toString.appendField(errorString);
        return toString;
    }

    public void fromStringMessage(StringMessage messageString)
        throws SerializationVersionFormatException {
        deserialize(messageString);
    }

    private void deserialize(StringMessage toString)
        throws SerializationVersionFormatException {
        // The class name token is read but not verified
        toString.nextToken().equals("ReturnStatusDescriptor");
        // The version token is skipped
        toString.nextToken();
        // nextToken returns null at the end of the message. A missing or non-numeric status then
        // throws NumberFormatException, not SerializationVersionFormatException.
        status = new Integer(toString.nextToken()).intValue();
        errorString = toString.nextToken();
        // An error text that was literally "null" also reads back as null.
        if (errorString.equals("null")) {
           errorString = null;
        }
    }

    private void deserialize(DelimBasedStringMessage toString) {
        // The class name token is read but not verified
        toString.nextToken().equals("ReturnStatusDescriptor");
        // This form carries no version field; the status follows the class name directly.
        status = new Integer(toString.nextToken()).intValue();
        errorString = toString.nextToken();
        if (errorString.equals("null")) {
            errorString = null;
        }
    }
}
