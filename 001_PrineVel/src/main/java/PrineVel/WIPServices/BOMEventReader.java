package PrineVel.WIPServices;

import Connector.Controller;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.RecoveringBusObjMsgObject;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.RecoveryData;

import FlowControl.FCSErrList;
import FlowControl.FCSEventKey;
import FlowControl.FCSEventReader;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;

import java.util.Enumeration;

/*
 * A concrete instance of the event reader that will populate the internal que
 * when event flooding begins.
 */
public class BOMEventReader implements FCSEventReader {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    private final int NO_EVENT_LIMIT = -1;

    Controller m_controller;
    /**
     * Set only by the callback constructor; enquePersistedEvent uses it only when there is no
     * controller.
     */
    ReceiverCallback m_OptDeliveryDest;
    String m_ControllerName;
    InstanceQueue m_InstanceQue;
    /**
     * True when a session handle or delivery callback was given. It selects the CxWIPObjects store
     * and RecoveryData elements instead of PersistentBusObjState elements.
     */
    boolean m_OptimizedMode = false;
    OWIPMsgHandle m_SessionHandle;

    /**
     * Constructor with controler as parameter.
     * @param controller Controller
     * @param className Connector class name
     */
    public BOMEventReader(Controller controller, String className) {

        m_controller = controller;
        m_ControllerName = className;
        m_OptimizedMode = false;
    }

    /**
     * This constructor is being used only when optimized async delivery is on
     * @param handler ReceiverCallback
     * @param className String
     */
    public BOMEventReader(ReceiverCallback handler, String className, OWIPMsgHandle sessionHandle) {

        m_OptDeliveryDest = handler;
        m_ControllerName = className;
        m_OptimizedMode = true;
        m_SessionHandle = sessionHandle;
    }

    /**
     * Constructor with controler as parameter.
     * @param controller Controller
     * @param className Connector class name
     * @param sessionHandle OWIPMsgHandle
     */
    public BOMEventReader(Controller controller, String className,
            OWIPMsgHandle sessionHandle) {

        m_controller = controller;
        m_ControllerName = className;
        // A non-null session handle switches this reader into optimized mode even when a
        // controller is present.
        if (sessionHandle != null) {

            m_OptimizedMode = true;
        } else {

            m_OptimizedMode = false;
        }
        m_SessionHandle = sessionHandle;
    }

    /**
     * Sets the InstanceQueue in the reader.
     * @param iqc IQClient
     */
    public void setInstanceQue(IQClient iqc) {

        // Must be called before recoverEvents so that the queue's maximum depth throttles recovery
        // and queue init is signalled; without it recovery is unthrottled.
        m_InstanceQue = iqc.getInstanceQueue();
    }

    /**
     * Reads events from the persistent store based on the FCSeventkeys.
     * @param eventKeys CxVector
     * @return CxVector
     * @throws FCSException
     */
    public CxVector readPersistedEvents(CxVector eventKeys)
            throws FCSException {

        CxVector rawEvents = null;
        PersistentBusObjState pos;
        PersistentBusinessObject pbo;

        try {

            // An empty key vector gives an empty id array, so the store is asked for an empty set.
            int[] keyArray = new int[eventKeys.size()];
            FCSEventKey currEventKey;
            for (int tcount = 0; tcount < keyArray.length; tcount++) {

                currEventKey = (FCSEventKey) eventKeys.get(tcount);
                keyArray[tcount] = currEventKey.getEventId();
            }

            //Do not perform the "Event Limiting" here.  All events
            //are to be processed by the controller/instancequeue....
            //Simply read them, and feed them into the instancequeue....
            if (m_OptimizedMode) {

                pbo = new PersistentBusinessObject("CxWIPObjects");
                // In optimized mode the loaded elements must be RecoveryData, because
                // processOptimizedEvents casts each one to that type.
                rawEvents = pbo.loadEventSet(m_ControllerName, keyArray);
            } else {

                pos = new PersistentBusObjState();
                rawEvents = pos.loadEventSet(m_ControllerName, keyArray);
            }

            //Do the processing/wrapping necessary to submit the
            //"rawEvents" to the Controller/ThreadManager for flooding
            CxVector retVal = new CxVector();
            // NO_EVENT_LIMIT is -1 and count starts at 0 and only grows, so count == block never
            // holds and every event is wrapped. The keys returned for unwrapped events are
            // therefore always empty here and are dropped.
            processEvents(rawEvents, NO_EVENT_LIMIT, retVal);
            return retVal;
        } catch (Exception e) {

            // Any failure, including a ClassCastException from a wrong key type, is reported as
            // error 46017 carrying the controller name.
            throw new FCSException(
                    FCSErrList.GetEx.getErr(46017, new String[] {m_ControllerName, e.getMessage()}));
        }
    }

    /**
     * Delivers an event read from the persistent store to the controller,
     * or to the optimized delivery callback when there is no controller.
     * @param event Object
     */
    public void enquePersistedEvent(Object event) {

        // The controller takes priority; with neither a controller nor an optimized callback the
        // event is silently dropped.
        if (m_controller != null) {
            m_controller.deliverBusObj((BusObjMsgObject) event);
        } else if (m_OptimizedMode && m_OptDeliveryDest != null) {
            m_OptDeliveryDest.receiverCallback((BusObjMsgObject) event);
        }
    }

    /**
     * Recovers the events in persistence based on the events in the key's
     * queue.
     * @param events CxVector
     * @throws WIPException
     */
    public void recoverEvents(CxVector events) throws WIPException {

        try {
            // Defaults to no limit when there is no instance queue or it has no flow-control
            // descriptor. Otherwise at most getMaxDepth() events are wrapped; for example, with a
            // depth of 3 and 5 eligible events, 3 are delivered and 2 keys are passed to
            // endQueInit.
            int throttle = NO_EVENT_LIMIT;
            if (m_InstanceQue != null) {
                FCSQueDescriptor qd = (FCSQueDescriptor) (m_InstanceQue.
                        getFCSDescriptor());
                if (qd != null) {
                    throttle = qd.getMaxDepth();
                }
            }
            //Do the processing/wrapping necessary to submit the
            //"rawEvents" to the Controller/ThreadManager for flooding
            CxVector cvEvents = new CxVector();
            CxVector syncTheseKeysList = processEvents(events, throttle,
                    cvEvents);
            //Signal InstanceQue to begin loading events,
            //Since this is being qued up, the runtime events
            //will be inserted into the QUE in the order received.
            if (m_InstanceQue != null) {
                // Queue init must begin before persisted events are delivered and end after them,
                // so runtime events arriving meanwhile are queued behind the recovered ones.
                m_InstanceQue.beginQueInit();
            }

            //Secondly, dump all persistent events into the Controllers Que
            //through Call to enqueuePersistedEvent
            for (Enumeration fe = cvEvents.elements(); fe.hasMoreElements(); enquePersistedEvent(
                    fe.nextElement())) {
                ;
            }
            // The wrapped events have been handed on; the vector is cleared so it does not keep
            // references to them.
            cvEvents.removeAllElements();

            //Finally, signal InstanceQue to Finish Que init
            //Must now synchronize the keys in the instance queue.
            if (m_InstanceQue != null) {
                // Keys for eligible events beyond the throttle were not delivered; the instance
                // queue is given them to synchronize.
                m_InstanceQue.endQueInit(syncTheseKeysList);
            }
        } catch (FCSException fcse) {
            throw new WIPException(fcse.getExceptionObject());
        }
    }

    //Private Helper Methods
    /**
     * Helper routine.  It is used to do the "wrapping" of raw
     * PersistentBusObj.
     * This is used by "readPersistedEVents" and "recoverEvents".
     * @param rawEvents CxVector
     * @param block int
     * @param processedEvents CxVector
     * @return CxVector
     * @throws WIPException
     */
    private CxVector processEvents(CxVector rawEvents,
            int block,
            CxVector processedEvents) throws WIPException {

        CxVector syncThoseKeys = null;

        if (m_OptimizedMode) {

            syncThoseKeys = processOptimizedEvents(rawEvents, block,
                    processedEvents);
        } else {

            syncThoseKeys = processNonOptimizedEvents(rawEvents, block,
                    processedEvents);
        }

        return syncThoseKeys;
    }

    private CxVector processNonOptimizedEvents(CxVector rawEvents,
            int block,
            CxVector processedEvents) throws WIPException {

        WIPKey tmpKey;
        RecoveringBusObjMsgObject recoveringBusObj;

        int len = rawEvents.size();
        CxVector tmpAV = new CxVector(len);

        int count = 0;

        //For every event in rawEvents, sort out the relevents, and
        //wrap the event data into a RecoveringBusObjMsgObject.
        //When it is time to stop wrapping the RecoveringBusObjMsgObject
        //"wrap" the remaining eventKeys for the Events not wrapped...
        for (Enumeration en = rawEvents.elements(); en.hasMoreElements(); ) {

            PersistentBusObjState currPersistBusObj = (PersistentBusObjState)
                    en.nextElement();
            int eventStatus = currPersistBusObj.getStatus();

            // Events in these states are skipped entirely; they are neither wrapped nor returned
            // as leftover keys.
            if (eventStatus == 2
                || eventStatus == 6
                || eventStatus == 9
                || eventStatus == 7) {

                continue;
            }
            tmpKey = new WIPKey(currPersistBusObj.getConnectorName(),
                    currPersistBusObj.getQueueIndex(),
                    null);
            // Status 12 marks a BOMO event; the flag is set on the key before the throttle check,
            // so it also holds for leftover keys.
            if (currPersistBusObj.getStatus() == 12) {

                tmpKey.setBomo(true);
            } else {

                tmpKey.setBomo(false);
            }
            // Once block events are wrapped, every further eligible event only contributes its
            // key; an event sequence key is not assigned to it.
            if (count == block) {

                //Time to stop wrapping the Events
                //and add remaining keys to the
                //remaining keys Vector
                tmpAV.add(tmpKey);
            } else {

                //Time to still wrap Events and
                //insert/assign the eventKey
                count++;
                tmpKey.setEventSeqKey(currPersistBusObj.getEventSeqKey());
                recoveringBusObj = new RecoveringBusObjMsgObject(tmpKey);

                if (eventStatus == 12) {

                    // Status 12 events get a magic id built from the fixed prefix and the stored
                    // UUID.
                    recoveringBusObj.setMagicId("ConsumeAsyncRequest" +
                                                currPersistBusObj.getUUID());
                }

                processedEvents.add(recoveringBusObj);
            }
        }
        return tmpAV;
    }

    private CxVector processOptimizedEvents(CxVector rawEvents, int block,
                                            CxVector processedEvents)
            throws WIPException {

        WIPKey tmpKey;
        byte[] messageContext;
        RecoveringBusObjMsgObject recoveringBusObj;

        int len = rawEvents.size();
        CxVector tmpAV = new CxVector(len);
        PersistentBusinessObject pbo = null;
        Object wipObject = null; //BO or MsgContext

        pbo = new PersistentBusinessObject("CxWIPObjects");
        int count = 0;
        Enumeration en = rawEvents.elements();
        PersistentBusObjState pos = new PersistentBusObjState();
        PersistentBusObjState pbos2 = null;
        // Uses the process-wide key coordinator, so indexes already claimed by a collaboration's
        // recovery are not recovered here as well.
        WIPHelper wipKeyCoordinator = CxContext.getWIPKeyCoordinator();

        //For every event in rawEvents, sort out the relevents, and
        //wrap the event data into a RecoveringBusObjMsgObject.
        //When it is time to stop wrapping the RecoveringBusObjMsgObject
        //"wrap" the remaining eventKeys for the Events not wrapped...
        while (en.hasMoreElements()) {

            RecoveryData rd = (RecoveryData) en.nextElement();
            int index = rd.getQueueIndex();

            int eventKey = rd.getEventSeqKey();

            messageContext = rd.getMsgContext();

            if (wipKeyCoordinator.isBeingRecoveredByCollab(m_ControllerName,
                    index)) {

                continue;
            }

            tmpKey = new WIPKey(m_ControllerName, index, m_SessionHandle);
            tmpKey.setEventSeqKey(eventKey);

            try {

                // Unresolved or in-transit runtime events are left alone; they are neither wrapped
                // nor returned as leftover keys.
                if (pos.isItAnUnresolvedEvent(m_ControllerName, tmpKey.getIndex())
                    ||
                    pos.isItAnInTransitRuntimeEvent(m_ControllerName, tmpKey.getIndex())) {

                    continue;
                }

                CxVector cv = new CxVector();
                pos.getStateForConnectorAndQueueIndex(cv, m_ControllerName, tmpKey.getIndex());

                // More than one state row for this index is ambiguous, so the event is skipped.
                if (cv.size() > 1) {

                    continue;
                }

                if (cv.size() == 1) {

                    pbos2 = (PersistentBusObjState) (cv.elementAt(0));
                    // A single state row owned by someone other than its connector means another
                    // owner holds the event, so it is skipped.
                    if (!pbos2.getStateOwnerName().equals(pbos2.getConnectorName())) {

                        continue;
                    }
                } else if (cv.size() == 0) {

                    // With no state row, the LLBP response state is looked up instead; it may be
                    // null, in which case the magic id step is skipped.
                    pbos2 = pos.getPBStateForLLBPResponse(
                            m_ControllerName, tmpKey.getIndex());
                }
            } catch (PersistentBusObjStateException pe) {

                CxVector tmpCV = new CxVector();
                tmpCV.addElement(m_ControllerName);
                // Any persistence failure aborts the whole recovery with error 9036 naming the
                // controller.
                CxExceptionObject cxe = CxContext.msgs.generateMsg(9036,
                        8, tmpCV, pe.getMessage());
                cxe.setExceptionStackString(pe);
                throw new WIPException(cxe);
            }

            //What is it we have ?  Is it a BusObj, or a msgContext ?
            if (count == block) {

                //Time to stop wrapping the Events
                //and add remaining keys to the
                //remaining keys Vector
                tmpAV.add(tmpKey);
            } else {

                //Time to still wrap Events and
                //insert/assign the eventKey
                count++;
                if (messageContext != null) {

                    // A context of 0 or 1 bytes is treated as empty and no MsgContext is attached;
                    // the key then reads from the business object store.
                    if (messageContext.length <= 1) {

                        wipObject = null;
                    } else {

                        tmpKey.setMsgContext(new MsgContext(messageContext,
                                tmpKey));
                    }
                }

                recoveringBusObj = new RecoveringBusObjMsgObject(tmpKey);
                if (pbos2 != null) {

                    // Status 12 in the looked-up state makes this a BOMO event with a magic id
                    // built from its UUID.
                    if (pbos2.getStatus() == 12) {

                        tmpKey.setBomo(true);
                        recoveringBusObj.setMagicId("ConsumeAsyncRequest" +
                                                    pbos2.getUUID());
                    }
                }
                processedEvents.add(recoveringBusObj);
            }
        }
        return tmpAV;
    }

}
