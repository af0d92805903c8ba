package PrineVel.WIPServices;

import Connector.BusObjManager;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.RecoveringDeliveryItem;

import FlowControl.FCSErrList;
import FlowControl.FCSEventKey;
import FlowControl.FCSEventReader;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the implementation of FCSEventReader interface.
 *
 */

public class WIPEventReader implements FCSEventReader {

    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2004.";
        /**
         * Marker for "no limit". processPersistedEvents compares its running count to the limit
         * with !=, so a count that starts at 0 and only grows never reaches -1 and every event is
         * collected.
         */
        private final int NO_EVENT_LIMIT = -1;
    WIPQueue        m_Queue;

    public WIPEventReader() {}

        /**
         * This method set WIPQueue.
         * @param queue  WIPQueue must be setup before enqueue method can be used.
         */

    public void setWIPQueue(WIPQueue queue) {
        m_Queue = queue;
    }

        /**
         * This method will retrieve the FCSEvents(DeliveryItems) from WIP mechanism for Deferred Recovery Processing.
         * @param eventCack  CxVector list specifying the items to be retrieved from WIP
         * @return  a CxVector of DeliveryItems to be Processed
         *
         * This method should try to access all events in the cache and process them.
         *
         */

    public CxVector readPersistedEvents(CxVector eventCack)
        throws FCSException
    {
        CxVector        ret = null;
        PersistentBusObjState   pbos = new PersistentBusObjState();
        CxVector states = null;
        int[] eIds = null;
        try {
            // eventCack must not be null and every element must be a WIPKey. Its ids come through
            // FCSEventKey here, but below each element is cast to WIPKey, so any other key type
            // fails and is reported as FCSException 46017.
            eIds = new int[eventCack.size()];
            for (int i = 0; i < eIds.length; ++i) {
                eIds[i] =  ((FCSEventKey) eventCack.get(i)).getEventId();
            }
                   states = pbos.loadEventSet(m_Queue.getName(),
                                               eIds);
            ret = new CxVector();
            // Keyed by queue index so processPersistedEvents reuses the keys the caller passed in
            // instead of fetching them from the key coordinator.
            HashMap wipKeysToUse = new HashMap();
            for (Iterator iter = eventCack.iterator(); iter.hasNext();) {
                WIPKey key = (WIPKey) iter.next();
                wipKeysToUse.put(new Integer(key.getIndex()), key);
            }
            // Deferred recovery is off here, yet events with status 6 are still deferred. The
            // returned leftover keys are ignored because with no limit none are left over.
            processPersistedEvents(false, states, wipKeysToUse, NO_EVENT_LIMIT, ret);
        } catch (Exception ex) {
            // Any failure while loading or building items, including casts and persistence errors,
            // is wrapped in this one error with the queue name.
            throw new FCSException(FCSErrList.GetEx.getErr(46017,
                                       new String[] {
                                           m_Queue.getName(),
                                           ex.getMessage()
                                       }));
        }
        return ret;
    }

    /**
     * Items without a UUID take the normal enqueue path, and items with one must be
     * RecoveringDeliveryItems and are redelivered. A WIPException is only logged, so one bad item
     * does not stop the caller's loop.
     */
    public void enquePersistedEvent(Object eventObject) {
        try {
            DeliveryItem dItem = (DeliveryItem) eventObject;
            if (dItem.getUUID() == null) {
                m_Queue.enqueue(dItem);
            } else {
                m_Queue.redeliverLLBP((RecoveringDeliveryItem) dItem);
            }
        } catch (WIPException wipe) {
            CxContext.log.logMsg(wipe.getExceptionObject());
        }
    }
  public void recoverPersistedEvents(boolean deferredRecovery, CxVector states) throws WIPException
    {
    try {
        // If the queue has no descriptor, recovery runs without a depth limit.
        int queueLimit = NO_EVENT_LIMIT;
        FCSQueDescriptor queDesc = (FCSQueDescriptor) m_Queue.getFCSDescriptor();
        if (queDesc != null) {
            queueLimit = queDesc.getMaxDepth();
        }
        // This count is used only for the log message.
        int numWorkingEvents = getWorkingEventCount(states);
        if (numWorkingEvents > 0) {
            CxContext.log.logMsg(
                CxContext.msgs.generateMsg(
                    1714,
                    2,
                    Integer.toString(numWorkingEvents),
                    "collaboration " + m_Queue.getName()));
        }

        // Stuff we are willing to enqueue NOW. The rest are going to get returned by
        // process Persisted Events
        CxVector keysToUse = null;
        CxVector futureUseVector = new CxVector();

        HashMap wipKeys = new HashMap();
        // wipKeys is empty, so every key comes from the key coordinator.
        keysToUse = processPersistedEvents(deferredRecovery, states, wipKeys, queueLimit, futureUseVector );
        // Enqueue all the collected delivery items
        m_Queue.beginQueInit();

        for (Iterator iter = futureUseVector.iterator(); iter.hasNext(); )
        {
            enquePersistedEvent(iter.next());
        }
        futureUseVector.removeAllElements();
        m_Queue.endQueInit(keysToUse);
    } catch (FCSException fe) {
        throw new WIPException(fe.getExceptionObject());
    }

}


  /**
   * Walks every loaded state in order and either marks it deferred, adds a RecoveringDeliveryItem
   * to deliveryItems, or returns its key if the queue limit is reached. A missing connector,
   * session handle, WIP key or message context aborts the whole walk with a WIPException.
   */
  private CxVector processPersistedEvents(boolean deferredRecovery, CxVector states,
                                                    HashMap wipKeys, int queueLimit, CxVector deliveryItems)  throws WIPException {
    int numEvents = states.size();
    int addedToQue = 0; // remmember the number of messages that got stored on
    // the Queue.
    // Keys of events that did not fit on the queue
    CxVector wipKeysCV = new CxVector(numEvents);
    EngineInterface engine = EngineGlobals.getEngine();
    PersistentWIP pw = new PersistentWIP();
    // Are we in deferred recovery mode?
    boolean deferred = false;
    String eventMessage = null;
    PersistentBusObjState updateState = new PersistentBusObjState();
    Enumeration pbosEnum = states.elements();
    PersistentSession ps = null;
    // For each event state: find the connector and the WIP key, then either mark
    // the event for deferred recovery or collect a delivery item for it.
    while (pbosEnum.hasMoreElements()) {

          PersistentBusObjState esPBO = (PersistentBusObjState) pbosEnum.nextElement();

      // first step... get me a connector
      String targetName = esPBO.getConnectorName();
      BusObjManager connector = null;
      try {
        connector = engine.getConnector(targetName);
      } catch (CxEngineObjectNotFound cenfe) {
        // There is no connector left here. Throw an error;
        CxVector toExceptionWith = new CxVector(1);
        toExceptionWith.addElement(targetName);
        throw new WIPException(CxContext.msgs.generateMsg(1705, 9,
                                                          cenfe.getMessage()));
      }
      if (connector == null) {
                  CxVector toExceptionWith = new CxVector(1);
        toExceptionWith.addElement(targetName);
        // must throw an exception... It would be nice it I could get detailed
        // error messages from the engine.
        throw new WIPException(CxContext.msgs.generateMsg(1705, 9, ""));
               }
      OWIPMsgHandle hdl = null;
      // A session handle is only required with optimized WIP when the
      // connector's delivery transport asks for one.
      if(EngineGlobals.optimizedWIP && connector.doesDeliveryTransportNeedSessionHdl()){
        hdl = connector.getSessionHdl();
        if(hdl == null){
            CxExceptionObject cxeo =
            CxContext.msgs.generateMsg(1720, 6, targetName);
            CxContext.log.logMsg(cxeo);
            throw new WIPException(cxeo);
        }
      }
      // second step, get my key. I will look it up in the hashtable and only
      // create it if necessary
      WIPKey useMe = null;
      // Keys supplied by the caller win over the coordinator, matched by queue index only.
      Object myObj = wipKeys.get(new Integer(esPBO.getQueueIndex()));
      if (myObj == null) {
        useMe = CxContext.getWIPKeyCoordinator().getWIPKey(targetName,
                                                              esPBO.getQueueIndex(), hdl);
      } else {
        useMe = (WIPKey) myObj;
      }
      if (useMe == null) {
        CxExceptionObject cxeo =
          CxContext.msgs.generateMsg(1721, 6, m_Queue.getName());
        CxContext.log.logMsg(cxeo);
        throw new WIPException(cxeo);
      }
      // Key objects can be shared, so the sequence key is overwritten from each state before use.
      useMe.setEventSeqKey(esPBO.getEventSeqKey());
      // The message context is loaded from the store only once per key, while it is still null.
      if(EngineGlobals.optimizedWIP){
        if(useMe.getMsgContext() == null){
          try{
              PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
              byte[] mc = pbo.getThisMsgContext(targetName, esPBO.getQueueIndex());
              useMe.setMsgContext(new MsgContext(mc,useMe));
          }catch(PersistentBusinessObjectException e){
              CxExceptionObject cxeo = CxContext.msgs.generateMsg(1722,6,e.getMessage());
              CxContext.log.logMsg(cxeo);
              throw new WIPException(cxeo);
          }
        }
      }

      // this is the part related to deferred recovery. We enqueue the index
      // and keep going
      deferred = false;
      // Reset on every pass, because the flag must not carry over from the previous event.
      if (deferredRecovery) {
        deferred = true;
      } else if (esPBO.getStatus() == 6) {
        // if our status is suspended on a collab we are tryng to
        // resuscitate the collaboration only to have it suspend again
        // for us
        deferred = true;
      }
      // Status written for events marked for deferred recovery.
      int finishState = 4;
      if (deferred) {
        try {
          // A dangling message context makes this event unrecoverable. Its state record and
          // persisted object are deleted in one transaction and the event is skipped. If no
          // session is available, both records stay.
          connector.getBusObj(useMe);
        } catch (WIPDanglingMessageContextException wdmce) {
          CxExceptionObject ceo = CxContext.msgs.generateMsg(1724, 2, m_Queue.getName(),
          targetName,
          (new Integer(esPBO.getQueueIndex())).toString());
          CxContext.log.logMsg(ceo);
          try {
            ps = EngineGlobals.getPersistentSession(0);
          } catch (InterchangeExceptions ie) {
            CxContext.log.logMsg(
            CxContext.msgs.generateMsg(1703, 4, ie.getMessage()));
          }
          if (ps != null) {
              try {
              PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
              ps.beginWork();
              esPBO.delete(ps);
              pbo.deletePersistentObject(ps, targetName, esPBO.getQueueIndex(),
                false);
              ps.commit();
            } catch (InterchangeExceptions ie) {
              try {
                if (ps.inTransaction()) {
                  ps.rollback();
                }
              } catch (PersistentSessionException pse) {
                CxContext.log.logMsg(
                CxContext.msgs.generateMsg(1704, 4, pse.getMessage() + ie.getMessage()));
              }
              CxContext.log.logMsg(
              CxContext.msgs.generateMsg(1707, 4, targetName, (new Integer(esPBO.getQueueIndex())).toString()));
            }
          ps.release();
          }
          // Skips the status update and queueing for the deleted event.
          continue;
        }
      }
      // Events with status 6 or 16 are left alone
      if (esPBO.getStatus() != 6 && esPBO.getStatus() != 16) {
        if (deferred == true) {
          // Update the state to indicate that this event is not in
          // process any more we are interesting in the pre-immediate
          // delivery state not the collaboration state. if we
          // succeeded we should be overwriting this ourself.
          updateState.setStateOwnerName(m_Queue.getName());
          updateState.setQueueIndex(useMe.getIndex());
          updateState.setConnectorName(useMe.getConnectorName());
          updateState.setStatus(finishState);
          eventMessage = "Event marked for Deferred Recovery";
          updateState.setMessage(eventMessage);
          updateState.setEventSeqKey(useMe.getEventSeqKey());
          try {
            // Failing to get a session aborts the whole recovery. A failed update below is only
            // logged and the walk goes on.
            ps = EngineGlobals.getPersistentSession(0);
          } catch (InterchangeExceptions iexp) {
            CxVector repl = new CxVector(1);
            repl.addElement(m_Queue.getName());
            CxExceptionObject cxeoObj =
            CxContext.msgs.generateMsg(2000, 8, repl, iexp.getMessage());
            cxeoObj.setExceptionStackString(iexp);
            throw new WIPException(cxeoObj);
          }
          try {
            ps.beginWork();
            updateState.update(ps);
            try{
              // A failed write of the failed-event key is logged, and the state update is still
              // committed.
              PersistentFailedEventKeys fail = new PersistentFailedEventKeys("Write Failed Event Keys : ");
              fail.write(ps, useMe);
            } catch(PersistentFailedEventKeysException perfail){
              CxContext.log.logMsg(perfail.getMessage());
            }
            ps.commit();
            ps.release();
          } catch (InterchangeExceptions iexp) {
            try {
              if (ps.inTransaction()) {
                ps.rollback();
              }
            } catch (PersistentSessionException pse) {
              CxContext.log.logMsg(
              CxContext.msgs.generateMsg(1704, 4, pse.getMessage() + iexp.getMessage()));
            }
            ps.release();
             CxExceptionObject cxeo =
            CxContext.msgs.generateMsg(1726,6,iexp.getMessage());
            CxContext.log.logMsg(cxeo);
          }
        } else if (addedToQue != queueLimit) {
            // check if the queue can be populated

          addedToQue ++;
          RecoveringDeliveryItem aDI = new RecoveringDeliveryItem(connector,
                                         null, 4, useMe);
          aDI.setUUID(esPBO.getUUID());
          aDI.setEventState(esPBO.getStatus());

          deliveryItems.add(aDI);
        } else {
          // there is a limit on the queue and our efforts are wasted.
          // return the key
          wipKeysCV.add(useMe);
        }

      }
    }
    return wipKeysCV;
  }

  /**
  * Counts the number of events in a CxVector with a status of Working. 
  *
  * @param   events The CxVector of PersistentBusObjState objects to be iterated.
  * @return  The number of events in <code>events</code> with a 
  *          status of Working.
  */
  private int getWorkingEventCount(CxVector events) {
    int numWorkingEvents = 0;
    for (Enumeration en = events.elements(); en.hasMoreElements(); ) {
      PersistentBusObjState curEvent = (PersistentBusObjState) en.nextElement();
      // Status 1 is the Working status counted here.
      if (curEvent.getStatus() == 1) {
        ++numWorkingEvents;
      }
    }
    return numWorkingEvents;
  }
}
