package PrineVel.Messaging.Tibco;

import COM.TIBCO.Rendezvous.RvMsg;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.MessageMapping;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.StringMessage;

/**
 * Implements the TIBCO-specific MessageMapping methods
 * 
 * 
 */
public class TIBCOMapping implements MessageMapping {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    // Untyped message data field name
    private static final String UNTYPED_MSG_DATA = "DATA";

    private static final String MESSAGE_VERB = "VERB";

    // Header field names
    private static final String HDR_NAME = "MSG_NAME";
    /**
     * Every mapped message carries these four header fields. putHeader writes them and getHeader
     * reads them back.
     */
    private static final String HDR_ID = "MSG_ID";
    private static final String HDR_TYPE = "MSG_TYPE";
    private static final String HDR_VERSION = "MSG_VERSION";

    private static final String REF_TAG = "_R";

    private static final String NULL_STR = "";

    /**
     * Constructor
     */
    public TIBCOMapping() {
        super();
    }

    /**
     * Maps data into a busObj message buffer
     * 
     * @param cxMessage
     *                  The input message
     * @return java.lang.Object
     *         The resultant buffer
     * @exception
     *                    MsgDrvException
     */
    public Object mapToMsg(BusObjMsgObject cxMessage) throws MsgDrvException {

        CxMsgHeader header;
        RvMsg msg = new RvMsg();
        // The payload string is read as tokens in order: verb, one skipped token, business object
        // name, then version.
        Object xxx = cxMessage.getMsg(); // Get the busobject string data
        StringMessage theMessage = new StringMessage((String) xxx);
        String verb;
        String theBusObj;
        CxVersion theVersion;

        try {
            verb = theMessage.nextToken(); // Process the verb
            theMessage.nextToken(); // skipped
            theBusObj = theMessage.nextToken(); // the business object name
            try {
                // An unparseable version leaves theVersion null instead of failing the mapping.
                theVersion = new CxVersion(theMessage.nextToken());
            } catch (CxVersionFormatException ex) {
                theVersion = null;
            }
        } catch (SerializationVersionFormatException e) {
            throw new MsgDrvException(e.getExceptionObject());
        }

        // This is checked before the verb, so a transaction message gets type 3 whatever its verb
        // is. TransactionBusObjMsgObject is accepted through the BusObjMsgObject parameter, so
        // this test must stay first.
        if (cxMessage instanceof TransactionBusObjMsgObject) {
            header = new CxMsgHeader(theBusObj, 3, theVersion, cxMessage.getMagicId());
            putHeader(msg, header);
            // The payload goes in a field named after the business object, which is where
            // mapToTypedMsg looks it up through header.name.
            if (msg.append(theBusObj, xxx) == false)
                throw new MsgDrvException(
                        CxContext.msgs.generateMsg(9014, 9));
        } else if (verb.equals("BusinessObject")) {
            header = new CxMsgHeader(theBusObj, 2, theVersion, cxMessage.getMagicId());
            putHeader(msg, header);
            if (msg.append(theBusObj, xxx) == false)
                throw new MsgDrvException(
                        CxContext.msgs.generateMsg(9014, 9));
        } else {
            CxVector msgVect = new CxVector(2);
            msgVect.addElement(verb);
            msgVect.addElement("TIB/RV");
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9017, 6, msgVect));
        }

        return (msg);
    }

    /**
     * Maps an untyped message to a raw message to be sent over the wire
     * containing the full hdr and the data to be transferred.
     * 
     * @param cxMessage
     *                  The message object to be transferred
     * @return java.lang.Object
     *         The raw message object. For TIB/RV, this is an RvMsg.
     * @exception
     *                    MsgDrvException
     *                        If there is a problem mapping the message object.
     */
    public Object mapToMsg(UntypedMsgObject cxMessage) throws MsgDrvException {
        RvMsg msg = new RvMsg();

        // Untyped messages carry a zero version.
        CxVersion version = new CxVersion(0, 0, 0);
        // Untyped messages always get type 1 and take their name from the message object.
        CxMsgHeader header = new CxMsgHeader(cxMessage.getName(), 1, version, cxMessage.getMagicId());
        putHeader(msg, header);
        // The body is stored under "DATA", the same field mapToUntypedMsg reads back. On failure,
        // the name, driver and body are reported with 9018.
        if (msg.append(UNTYPED_MSG_DATA, (String) cxMessage.getMsg()) == false) {
            CxVector data = new CxVector(3);
            data.addElement(cxMessage.getName());
            data.addElement("TIB/RV");
            data.addElement((String) cxMessage.getMsg());
            throw new MsgDrvException(CxContext.msgs.generateMsg(9018,
                    6, data));
        }

        return (msg);
    }

    /**
     * Maps the type of the message
     * 
     * @param data
     *                  The buffer containing the message
     * @return int
     *         The message type
     */
    public int getMsgType(Object data) throws MsgDrvException {
        RvMsg msg = (RvMsg) data;
        // The whole header is parsed just to return its type.
        CxMsgHeader header = getHeader(data);
        return (header.type);
    }

    /**
     * Maps an untyped message to an implementing O.O. object
     * 
     * @param data
     *                 The message to map
     * @param header
     *                 The message header
     * @return UntypedMsgObject
     *         The untyped object to return
     * @exception
     *                    MsgDrvException
     */
    public UntypedMsgObject mapToUntypedMsg(Object data, CxMsgHeader header) throws MsgDrvException {
        RvMsg msg = (RvMsg) data;
        // A message without a DATA field maps to null data.
        String theData = (String) msg.get(UNTYPED_MSG_DATA);
        UntypedMsgObject message = new UntypedMsgObject(theData, header.id, header.name);
        return message;
    }

    /**
     * Maps the message based on its information to a typed message. Returns
     * MsgObject since either BusObjMsgObject or TransactionBusObjMsgObject could
     * be returned.
     * 
     * @param data
     *                 The message to map
     * @param header
     *                 The message header
     * @return MsgObject
     *         The resultant object
     * @exception
     *                    MsgDrvException
     */
    public MsgObject mapToTypedMsg(Object data, CxMsgHeader header) throws MsgDrvException {
        CxVector errorVector;
        RvMsg msg = (RvMsg) data;

        errorVector = new CxVector(1);

        // Types other than busObj or transObj are erroneous
        if (header.type == 2) {
            // The payload field is looked up by the header name, as written by mapToMsg.
            BusObjMsgObject theMsg = new BusObjMsgObject(msg.get(header.name), header.id);
            return theMsg;
        } else if (header.type == 3) {
            TransactionBusObjMsgObject theMsg = new TransactionBusObjMsgObject(msg.get(header.name), header.id);
            return theMsg;
        } else {
            // Any type other than 2 or 3 throws 9010, with the type as text.
            Integer i = new Integer(header.type);
            throw new MsgDrvException(CxContext.msgs.generateMsg(9010,
                    9, i.toString()));
        }
    }

    /**
     * Puts the header information into the message
     * 
     * @param rvOb
     *                      The unknown object to map to
     * @param msgHeader
     *                      The header to write
     * @exception
     *                        MsgDrvException
     */
    private void putHeader(Object rvOb, CxMsgHeader msgHeader) throws MsgDrvException {
        RvMsg msg = (RvMsg) rvOb;

        // Fields are written in the order type, name, version, id. Any failed append throws 9015.
        // msgHeader.version must not be null because toString is called on it.
        if (msg.append(HDR_TYPE, msgHeader.type) == false) {
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9015, 9));
        }
        if (msg.append(HDR_NAME, msgHeader.name) == false) {
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9015, 9));
        }
        if (msg.append(HDR_VERSION, msgHeader.version.toString()) == false) {
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9015, 9));
        }
        if (msg.append(HDR_ID, msgHeader.id) == false) {
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9015, 9));
        }
    }

    /**
     * Retrieves the header information
     * 
     * @param data
     *                  The unknown object to get header from
     * @return CxMsgHeader
     *         The header information
     */
    public CxMsgHeader getHeader(Object data) throws MsgDrvException {
        RvMsg msg = (RvMsg) data;
        CxVersion theVersion;
        CxMsgHeader header;
        // MSG_TYPE must be present as an Integer. Otherwise the cast or intValue fails with a
        // runtime exception rather than a MsgDrvException.
        int type = ((Integer) msg.get(HDR_TYPE)).intValue();
        String theBusObj = (String) msg.get(HDR_NAME);
        String vers = (String) msg.get(HDR_VERSION);
        try {
            // A version string that cannot be parsed gives a header with a null version.
            theVersion = new CxVersion(vers);
        } catch (CxVersionFormatException ex) {
            theVersion = null;
        }
        String theId = (String) msg.get(HDR_ID);
        header = new CxMsgHeader(theBusObj, type, theVersion, theId);
        return (header);
    }

}
