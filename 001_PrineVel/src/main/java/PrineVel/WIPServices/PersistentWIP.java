/*
 * Stores, reads and deletes work-in-progress objects in the CxWIPObjects persistent table for the
 * WIP object handler interface. delete removes the row for a key's connector name and queue index,
 * and also removes failed-event-key records when the key references them. readBusObj either loads
 * the object from the table or, when the key carries a message context with bytes and a session
 * handle, reads the message through that handle and rebuilds a BusinessObject from it. Persistence
 * and messaging failures become WIPException, with the connector name and index as message
 * parameters.
 */
package PrineVel.WIPServices;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Messaging.MsgDanglingMessageContextException;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.StringMessage;

/*
 * Provides the persistent wip store for the work-in-progress objects.
 *
 * @see PrineVel.WIPServices.WIPObjectHandler
 */

class PersistentWIP implements WIPObjectHandler {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    public PersistentWIP() {
    }

    /*
     * Delete one wip object.  Called when an object in the wip queue
     * is deleted.
     *
     * @param wip Work-In-Progress object to delete
     *
     * @throws WIPException couldn't delete it.
     */
    public void delete(WIPObject wip, PersistentSession session)
            throws WIPException {

        PersistentBusinessObject pbo = new PersistentBusinessObject(
                "CxWIPObjects");

        // True for every WIP object except a MsgContext; it tells deletePersistentObject which
        // kind of row to remove.
        boolean bo = !(wip instanceof MsgContext);

        WIPKey oKey = wip.getWIPKey();
        try {

            pbo.deletePersistentObject(session, oKey.getConnectorName(), oKey.getIndex(), bo);

            // Failed-key cleanup is best effort: a failure here is only logged, so the row deleted
            // above stays deleted and no exception leaves the method.
            if (oKey.getFailedKeyReferenced()) {
                try {

                    new PersistentFailedEventKeys("Delete Failed Event Keys: ").delete(session, oKey);
                } catch (PersistentFailedEventKeysException pfeke) {

                    CxContext.log.logMsg(pfeke.getMessage());
                }
            }
        } catch (PersistentBusinessObjectException pe) {

            // Messages 1709 and 1710 both take the connector name and the queue index as a string,
            // e.g. index 7 becomes "7".
            Integer tmpInt = new Integer(oKey.getIndex());
            CxVector tmpVector = CxMsgFormat.createParamList(oKey.getConnectorName(),
                                                             tmpInt.toString());
            CxExceptionObject cxException = CxContext.msgs.generateMsg(
                    1709, 8, tmpVector, pe.getMessage());
            cxException.setExceptionStackString(pe);
            throw (new WIPException(cxException));
        }
    }

    /*
     * Read next relevant wip business object
     *
     * @param oKey WIP object key
     * @return Object corresponding to the WIP object key.
     *
     * @throws WIPException for all wip exceptions
     */
    public Object readBusObj(WIPKey oKey) throws WIPException {

        // All three must be present to take the message-context path; a key with a MsgContext but
        // no session handle, or a MsgContext with null bytes, falls back to the table read below.
        if (oKey.getMsgContext() != null
                && oKey.getMsgContext().getMsgContext() != null
                && oKey.getOWIPMsgHandle() != null) {

            return readMsgUsingContext(oKey);
        }
        PersistentBusinessObject pbo = new PersistentBusinessObject(
                "CxWIPObjects");
        CxVector tmpVec = new CxVector(1);
        Object wipObject;
        try {

            // The key's bomo flag is passed through to the load together with the connector name
            // and index.
            wipObject = pbo.getThisBusObj(oKey.getConnectorName(),
                    oKey.getIndex(), oKey.isBomo());
        } catch (PersistentBusinessObjectException pe) {

            Integer tmpInt = new Integer(oKey.getIndex());
            CxVector tmpVector = CxMsgFormat.createParamList(oKey.getConnectorName(),
                                                             tmpInt.toString());
            CxExceptionObject cxException = CxContext.msgs.generateMsg(
                    1710, 8, tmpVector, pe.getMessage());
            cxException.setExceptionStackString(pe);
            throw (new WIPException(cxException));
        }

        return wipObject;
    }

    private Object readMsgUsingContext(WIPKey oKey) throws WIPException {

        WIPObject wipObject = null;
        BusinessObject bo = null;
        MsgContext mc = null;
        StringMessage sm = null;

        try {

            //try and get context from KEY
            mc = oKey.getMsgContext();
            // A missing context is reported as a dangling-context exception, which the outer catch
            // rethrows as is instead of wrapping it.
            if (mc == null) {

                throw new WIPDanglingMessageContextException(
                        new CxExceptionObject(
                        "PersistenWIP.readMsgUsingContext",
                        0, 0,
                        "MsgContext is null for Optimized WIP."));
            }

            try {

                //replace wipObject with the one that we want
                //the wipHANdler where the object we want resides
                wipObject = oKey.getOWIPMsgHandle().readThisWIPObject(mc);

                Object tmpWIPObject = wipObject.getWIPObject();
                if (tmpWIPObject instanceof String) {

                    sm = new StringMessage((String) tmpWIPObject, true);
                } else {

                    sm = new StringMessage((CxListBuffer) tmpWIPObject);
                }

                bo = new BusinessObject(sm);
            } catch (SerializationVersionFormatException sve) {

                //what we have passed is a DelimBasedStringMessage
                //so we must convert it
                DelimBasedStringMessage tmpMessage = null;
                // When StringMessage rejects the payload's serialization format, the same payload
                // is parsed again as a delimiter-based message, turning a CxListBuffer into its
                // string form first.
                try {

                    Object tmpWIPObject = wipObject.getWIPObject();
                    if (tmpWIPObject instanceof String) {

                        tmpMessage = new DelimBasedStringMessage((String)
                                tmpWIPObject);
                    } else {

                        tmpMessage = new DelimBasedStringMessage(((CxListBuffer)
                                tmpWIPObject).toString());
                    }

                    bo = new BusinessObject(tmpMessage);
                } catch (InterchangeExceptions ie) {

                    Integer tmpInt = new Integer(oKey.getIndex());
                    CxVector tmpVector = CxMsgFormat.createParamList(oKey.getConnectorName(),
                                                                     tmpInt.toString());
                    CxExceptionObject cxException = CxContext.msgs.
                            generateMsg(
                            1710, 8, tmpVector,
                            ie.getMessage());
                    cxException.setExceptionStackString(ie);
                    throw (new WIPException(cxException));
                }
            } catch (MsgDrvException me) {

                // A dangling context from the messaging layer is re-raised as the WIP-level
                // dangling exception so callers can tell it apart from other read failures; any
                // other messaging error becomes a WIPException with message 1710.
                if (me instanceof MsgDanglingMessageContextException) {

                    throw new WIPDanglingMessageContextException(me.
                            getExceptionObject());
                }
                Integer tmpInt = new Integer(oKey.getIndex());
                CxVector tmpVector = CxMsgFormat.createParamList(oKey.getConnectorName(),
                                                                 tmpInt.toString());
                CxExceptionObject cxException = CxContext.msgs.
                        generateMsg(
                        1710, 8, tmpVector,
                        me.getMessage());
                cxException.setExceptionStackString(me);
                throw (new WIPException(cxException));
            }

            return bo;
        } catch (InterchangeExceptions ie) {

            // A dangling-context exception raised inside the try is rethrown unchanged so it keeps
            // its type; other interchange errors are wrapped with message 1710.
            if (ie instanceof WIPDanglingMessageContextException) {

                throw (WIPDanglingMessageContextException) ie;
            }

            Integer tmpInt = new Integer(oKey.getIndex());
            CxVector tmpVector = CxMsgFormat.createParamList(oKey.getConnectorName(),
                                                             tmpInt.toString());
            CxExceptionObject cxException = CxContext.msgs.generateMsg(
                    1710, 8, tmpVector, ie.getMessage());
            cxException.setExceptionStackString(ie);
            throw (new WIPException(cxException));
        }
    }

    /**
     * This handler keeps no UUID: setUUID ignores its argument and getUUID returns null.
     */
    public void setUUID(String uuid) {
    }

    public String getUUID() {
        return null;
    }
}
