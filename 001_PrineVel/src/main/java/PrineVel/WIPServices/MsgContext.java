package PrineVel.WIPServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.MethodNotImplementedException;

/**
 * Wraps a message context so that it can be handled through the WIPObject
 * interface.
 */

public class MsgContext implements WIPObject {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    protected byte msgContext[];
    private WIPKey wipKey;
    private static final char[] hexChars =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    private int wipObjectStatus;
    private String wipObjectMessage;

    public MsgContext(byte msgContext[]) {
        this.msgContext = msgContext;
        wipObjectStatus = 1;
        wipObjectMessage = null;
    }

    /**
     * Used by recovery, which ties the context to the key it will be read through.
     */
    public MsgContext(byte msgContext[], WIPKey key) {
        this.msgContext = msgContext;
        wipKey = key;
        wipObjectStatus = 1;
        wipObjectMessage = null;
    }

    public void setWIPKey(WIPKey key) {
        wipKey = key;
    }

    public WIPKey getWIPKey() {
        return wipKey;
    }

    /**
     * The context itself is both the live object and the object persisted.
     */
    public Object getWIPObject() {
        return this;
    }

    public Object getPersistentWIPObject() {
        return this;
    }

    /**
     * Convert the byte array to a String of hex digits.
     *
     * @param array The byte array to be used.
     * @return The byte array transformed into a string in hex.
     */
    private static String convertToHexString(byte[] array) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < array.length; i++) {
            // Each byte gives two upper-case hex digits, high nibble first; for example, a byte
            // with bits 0xA3 gives "A3". Masking before dividing keeps the index from going
            // negative for negative bytes.
            int byte1 = (array[i] & 0xF0) / 16;
            stringBuffer.append(hexChars[byte1]);
            int byte2 = array[i] & 0x0F;
            stringBuffer.append(hexChars[byte2]);
        }
        return stringBuffer.toString();
    }

    /**
     * Returns a hex string representation of the message context.
     *
     * @return The message context as a hex string.
     */
    public String getMsgContextAsHexString() {
        // Throws NullPointerException when the context is null.
        return convertToHexString(msgContext);
    }

    /**
     * Returns a hex string representation of the messge context.
     *
     * @param msgContext
     * @return The message context as a hex string.
     */
    public static String getMsgContextAsHexString(byte msgContext[]) {
        return convertToHexString(msgContext);
    }

    /**
     * Retrieves the msg context associated with this msg context wip object.
     *
     * @return The msg context for this object.
     */
    public byte[] getMsgContext() {

        return msgContext;
    }

    /**
     * Sets the status of this msg context wip object to the passed parameter.
     * @param status
     */
    public void setWIPObjectStatus(int status) {
        wipObjectStatus = status;
    }

    /**
     * Used during recovery of DB wips that have a status messsage associated
     * with them.  So that the control of a wip can be used to display the
     * message when the wip is at a particular status.
     * @return Returns the status.
     */
    public int getWIPObjectStatus() {
        return wipObjectStatus;
    }

    /**
     * A message context keeps no UUID; the value is ignored.
     *
     * @param uuid The UUID that would be stored with the wip wrapper object.
     */
    public void setUUID(String uuid) {
    }

    public String getUUID() {
        return null;
    }

    /**
     * Used during recovery of DB wips that have a status messsage associated
     * with them.  So that the control of a wip can be used to display the
     * message when the wip is at a particular status.
     * @param statusMessage
     */
    public void setWIPObjectMessage(String statusMessage) {
        wipObjectMessage = statusMessage;
    }

    /**
     * Not supported for a message context; always throws.
     */
    public Object getWIPQHandle() throws MethodNotImplementedException {
        // The message generated names MsgContext as the class not implementing this.
        CxVector tmpCV = new CxVector(1);
        tmpCV.addElement("MsgContext");
        throw new MethodNotImplementedException(CxContext.msgs.generateMsg(200, 7, tmpCV));
    }

    /**
     * Not supported for a message context; always throws.
     * @param wipHandle
     */
    public void setWIPQHandle(Object wipHandle) throws MethodNotImplementedException {
         CxVector tmpCV = new CxVector(1);
        tmpCV.addElement("MsgContext");
        throw new MethodNotImplementedException(CxContext.msgs.generateMsg(201, 7, tmpCV));
    }

    /**
     * Used during recovery of DB wips that have a status messsage associated
     * with them.  So that the control of a wip can be used to display the
     * message when the wip is at a particular status.
     * @return Returns the statusMessage.
     */
    public String getWIPObjectMessage() {
        return wipObjectMessage;
    }

}
