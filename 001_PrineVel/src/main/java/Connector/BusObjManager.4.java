package Connector;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecSession;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BOMInactiveException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.BusObjSpecSessionException;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.ServiceCallUncompletedException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FlowExecContext;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwProperty;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import FlowControl.FCSStateListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

/**
 * Controller-side manager that keeps the per-spec subscriptions, relays subscribe, update and
 * cancel requests to the agent proxy, and forwards consumed business objects to the agent.
 */
public class BusObjManager implements BusObjConsumer,
                                      BusObjPublisher,
                                      AgentProxyConsumer,
                                      EventManagementClientInterface,
                                      IQClient,
                                      Controller,
                                      SchedulerCallback,
                                      BenchAdminProxy,
                                      MonitorConstants,
                                      EventSequencingDestination,
                                      BenchParticipant,
                                      FCSStateListener,
                                      Diagnosable
{
/********* begin instance fields ***********************************************/

   private String connectorName;
   private CxVersion connectorVersion;

   private BOMDomainState bomDomainState;

   protected ClientProxy agentProxy;
   protected ConnStatistics theStats;
   private ControllerEndConfig connEndConfig;
   /**
    * Keyed by business object spec name; its keys are what getSubscribableSpecs reports.
    */
   private Hashtable subscriptionList;
   private CxExecutionContext defaultCtx;
   /**
    * Holds keys built by getAgentSubscriptionKey from name and verb; postCancelSub drops a key
    * before cancelling it at the agent.
    */
   private Set agentSubscriptionInfo;
   /**
    * While a key is in this set, postCancelSub leaves the matching agent subscription in place.
    */
   private Set pendingRecvInboundEvent;
   private GroupMonitor subscriptionsMonitor;

   /**
    * Guards connectedToAgent and the read of agentAtLeastUpOneTime, so the fail-fast check in
    * actualConsume sees a consistent pair.
    */
   private Object waitUntilConnectedSemaphore = new Object();
   private boolean connectedToAgent = false;
   private boolean agentAtLeastUpOneTime = false;

/********* end instance fields *************************************************/


/********* begin keywords ******************************************************/

public void updateSubscription(SubscriptionItem newSub, int mode) throws InterchangeExceptions
{
   // Read once so every trace decision in this call uses the same setting.
   boolean isTraceEnabled = connEndConfig.isTraceEnabled();

   if (isTraceEnabled){
      trace("update subscription");
   }

   int status = bomDomainState.getControllerStatus();

   // Status 6 rejects subscription updates outright; actualConsume rejects both 6 and 10.
   if (status == 6)
   {
     throw new BOMInactiveException(CxContext.msgs.generateMsg(14109, 6, "Subscribe"));
   }

   checkSubscriptionItem(newSub);
   if (isTraceEnabled)
   {
      trace("Received Subscription Update Request: " + newSub.getSubjectName());
   }

   // An update needs an existing subscription for the subject; otherwise
   // IllegalSubscriptionException is thrown at the end.
   Subscription oldSub = getSubscription(newSub.getSubjectName());
   if (oldSub != null)
   {
      oldSub.updateSubscription(newSub,mode);
      // An object the agent supports directly gets one update under its own name. Otherwise the
      // update is posted for each source object that maps to it and that the agent supports.
      if (oldSub.getAppEndSupports())
      {
         addPerfBOTracelevel(newSub.getSubjectName(), newSub.getPerfTraceLevel());
                    if ( isTraceEnabled )
                        trace ( "Posting update for " + newSub.getSubjectName() + "." +
                                newSub.getSubjectVerb() + ", status=" + mode);
         agentProxy.postUpdateSub(newSub.getSubjectName(),
                                  newSub.getSubjectVerb(),
                                  mode,
                                  newSub.getPerfTraceLevel());
      }
      else
      {
         String[] boNames = DtpMapService.getSrcBONames(newSub.getSubjectName(),
                                                        defaultCtx);

         // The local subscription has already been updated at this point, so returning only skips
         // the agent notification; no exception reaches the caller.
         if((boNames == null) || (boNames.length == 0))
         {
           /** This is a Publish from app but no map which can be used to publish. **/
           logMsg(CxContext.msgs.generateMsg(14013, 6, newSub.getSubjectName(), newSub.getSubscriber().getName(),null,null));
           return;
         }

         for (int i=0; i< boNames.length; i++)
         {
            Subscription s = getSubscription(boNames[i]);
            if(s.getAppEndSupports())
            {
                addPerfBOTracelevel(boNames[i], newSub.getPerfTraceLevel());
                if ( isTraceEnabled )
                    trace ( "Posting update for " + newSub.getSubjectName() + "." +
                            newSub.getSubjectVerb() + ", status=" + mode);
               agentProxy.postUpdateSub(boNames[i],
                                        newSub.getSubjectVerb(),
                                        mode,
                                        newSub.getPerfTraceLevel());
               }
            else
            {
               /** Log that the source object is not supported by the agent **/
               logMsg(CxContext.msgs.generateMsg(14013, 2, newSub.getSubjectName(), newSub.getSubscriber().getName(),null,
                                                 null));
            }
         }
      }
   }
   else
   {
      throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014, 7,
                                          newSub.getSubjectName()));
   }
}


/**
 * Returns false when no subscription exists for the name, so callers need no null check.
 */
public boolean hasDelayedSubscribersForEvent(String bo)
{
   Subscription aSubscription = getSubscriptionList(bo);
   if ( aSubscription == null )
       return false;
   boolean result = aSubscription.anySubscribedForLater();
   if ( connEndConfig.isTraceEnabled() )
       trace("hasDelayedSubsribersForEvent: specName=" + bo + ", status=" + result);
   return result;
}


public boolean canSubscribe(SubscriptionItem subItem)
{
    Subscription s = getSubscription(subItem.getSubjectName());

    if(s != null)
        return true;
    else
        return false;
}


public boolean canSubscribe(String eventName)
{
    Subscription s = getSubscription(eventName);

    if(s != null)
        return true;
    else
        return false;
}


public boolean isSubscribed(SubscriptionItem subItem)
{
    Subscription s = getSubscription(subItem.getSubjectName());
    if (s != null)
        return (s.isSubscribed(subItem.getSubscriber()));
    else
        return false;
}


/**
 * Only agent-supported objects get a property; with none, an empty array is returned, not null.
 */
public CwProperty[] getDeltaSupportForAgentBOs()
{
        String result=null;
        CwProperty cwp = null;
        CxVector vec = new CxVector(10);
        Enumeration specNames = getSupportedBOs().elements();
        while (specNames.hasMoreElements()){
                String name = (String)specNames.nextElement();
                if (isBoAgentSupported(name))
                {
                        cwp = new CwProperty();
                        cwp.name = name;
                    result = getDeltaSupport(name);
                        cwp.value =  result;
                if (connEndConfig.isTraceEnabled(3))
                   trace("adding deltasupport for bo " + name);
                        vec.addElement(cwp);
                    }
            }

        CwProperty[] deltaSupports = new CwProperty[vec.size()];
        vec.toArray(deltaSupports);
        if (connEndConfig.isTraceEnabled())
                trace("getdeltaSupportProperties: returning delta support property for agent supported BO's");
        return deltaSupports;
}


/**
 * Only names the agent supports are passed to the session, so the serialized list matches what
 * getDeltaSupportForAgentBOs reports.
 */
public String[] getAllSerializedSpecs()
    throws BusObjSpecSessionException
{
   Object[] specs = null;
   Enumeration specNames = null;
   CxVector vec = new CxVector(10);
   BusObjSpecSession specSess = null;
   specNames = getSupportedBOs().elements();
   while (specNames.hasMoreElements()){
      String name = (String)specNames.nextElement();
      if (isBoAgentSupported(name)){
         vec.addElement(name);
         if (connEndConfig.isTraceEnabled(3))
            trace("Serializing spec " + name);
      }
   }
   String specsStr[] = new String[vec.size()];
   vec.toArray(specsStr);
   specSess = new BusObjSpecSession();
   if (connEndConfig.isTraceEnabled())
      trace("getSerializedSpecs: returning agent supported serialised specs");
   return specSess.getSerialisedBusObjSpecAndAppEndSupportsList(specsStr);
}


public boolean isSubscribed(BusObjSubscriber aSub, String boName)
{
    Subscription s = getSubscription(boName);
    if (s != null)
        return (s.isSubscribed(aSub));
    return false;
}


public Subscription getSubscription(BusObjSpec someBO)
{
    return getSubscriptionList(someBO.getName());
}


public boolean isBoAgentSupported(String name)
{
    Subscription s = getSubscription(name);
    if (s == null)
        return false;

    return s.getAppEndSupports();
}


public Subscription getSubscription(String name)
{
    return getSubscriptionList(name);
}


public Enumeration getSubscribableSpecs()
{
    return subscriptionList.keys();
}


public Enumeration getAllSubscriptions()
{
    return subscriptionList.elements();
}


public CxVersion getVersion()
{
    return connectorVersion;
}


/**
 * Any InterchangeExceptions from the two-argument form are discarded, so this caller never sees a
 * cancel failure.
 */
public void SubscriberDying(BusObjSubscriber subName)
{
    try
    {
    SubscriberDying(subName, null);
    }
    catch (InterchangeExceptions expDeath) {}

}


/**
 * With newSubItem null, every item of aSub is dropped from each subscription it holds. With
 * newSubItem set, only the first item equal to it is removed, and the agent cancels cover only
 * that object.
 */
public void SubscriberDying(BusObjSubscriber aSub, SubscriptionItem newSubItem)
    throws InterchangeExceptions
{
    java.util.Enumeration eValues = null;
    Subscription s = null;

    boolean isAny = false;

    if(connEndConfig.isTraceEnabled())
        trace("Subscriber Dying called by: " + aSub.getName());

    eValues = subscriptionList.elements ( );
    while (eValues.hasMoreElements())
    {
        s = (Subscription)eValues.nextElement();
        if (s.isSubscribed(aSub))
        {
                Enumeration enumSubItems = s.getSubscriptionItemList();
            while (enumSubItems.hasMoreElements())
            {
                    SubscriptionItem subItem = (SubscriptionItem)enumSubItems.nextElement();
                // In single-item mode, items other than newSubItem are skipped; the first equal
                // item ends the scan through the break below.
                if(newSubItem != null)
            {
                if(!subItem.equals(newSubItem))
                        continue;
                else
                   isAny = true;
                    }
                if(aSub.getName().equals(subItem.getSubscriber().getName()))
                {
                            String scName = subItem.getSubjectName();
                        if((!s.getAppEndSupports()))
                    {
                                        String[] boNames = DtpMapService.getSrcBONames(scName, defaultCtx);

                                        if((boNames == null) || (boNames.length == 0))
                                 continue;

                                // Builds the same key layout as the else branch: subject, then
                                // verb, then subscriber name. For example, source "Customer", verb
                                // "Create" and subscriber "Coll" give "CustomerCreateColl".
                                String key = subItem.getSubjectVerb() + subItem.getSubscriber().getName();
                                for (int i=0; i< boNames.length; i++)
                                {
                                        Subscription tmpSubscription  =  getSubscription(boNames[i]);
                                        if ( tmpSubscription == null)
                        continue;
                                    String tmpkey = tmpSubscription.getSubjectName() +key;

                                    // The key is formed with each source object's name, so the
                                    // monitors cleared here are the ones kept per source object,
                                    // not per mapped subject.
                                    GroupMonitor tmpMonitor = (GroupMonitor) subscriptionsMonitor.value.get(tmpkey);
                                    if ( tmpMonitor != null ) {
                                                tmpMonitor.value.clear();
                                                subscriptionsMonitor.value.remove(tmpkey);
                                    }

                            }
                    }
                    else
                    {
                            String key = subItem.getSubjectName() + subItem.getSubjectVerb() +
                        subItem.getSubscriber().getName();
                            GroupMonitor thisMonitor = (GroupMonitor) subscriptionsMonitor.value.get(key);
                            if ( thisMonitor != null ){
                                    thisMonitor.value.clear();
                                    subscriptionsMonitor.value.remove(key);
                            }
                    }
                    }
                if(isAny)
                    break;
            }
            if(isAny)
            {
                // Only the removed item's business object is cancelled at the agent; the
                // subscriber's other items stay in place.
                postCancelSub((BusinessObject)s.removeSubscriptionItem(newSubItem),s,aSub);
            }
            else
            {

                // The removed subscriber's business objects are returned so that each can be
                // cancelled at the agent.
                Enumeration enumBos = s.removeSubscriber(aSub);
                while(enumBos.hasMoreElements())
                    postCancelSub((BusinessObject)enumBos.nextElement(),s,aSub);
            }
        }
    }
}


/**
 * Passes true, so transport failures and a missing map are logged and not thrown.
 */
private void postCancelSub(BusinessObject bo, Subscription s, BusObjSubscriber aSub)
    throws InterchangeExceptions
    {
    postCancelSub(bo,s,aSub,true);
    }


/**
 * Cancels the agent subscriptions for the given business object; when
 * rethrowError is false, failures are thrown to the caller.
 */
private void postCancelSub(BusinessObject bo, Subscription s,
                            BusObjSubscriber aSub,
                              boolean rethrowError) throws InterchangeExceptions
{
   // A null business object means nothing was removed, so there is nothing to cancel.
   if (bo != null)
   {
      String bonamelocal = bo.getName();
      String boverblocal = bo.getVerb();
      String key = getAgentSubscriptionKey(bonamelocal,boverblocal);
      if (s.getAppEndSupports())
      {
         // An agent subscription still needed by a pending receive-inbound request is kept;
         // cancelling it would drop that request's event.
         if(!pendingRecvInboundEvent.contains(key))
         {
            try
            {
               // The local record is removed before the agent call, so it is gone even if
               // cancelSub then fails.
               agentSubscriptionInfo.remove(key);
               agentProxy.cancelSub(bonamelocal, boverblocal);
            }
            catch (TransportException expCancel)
            {
               logMsg(expCancel.getExceptionObject());
               if(!rethrowError)
                  throw expCancel;
            }
         }
      }
      else
      {
         // For objects reached only through maps, cancels go to each source object the agent
         // supports.
         String[] boNames = DtpMapService.getSrcBONames(bo.getName(), defaultCtx);
         if((boNames == null) || (boNames.length == 0))
         {
           /** This is a Publish from app but no map which can be used to publish. **/
           CxExceptionObject errObj = CxContext.msgs.generateMsg(14013, 6,bo.getName(),aSub.getName());
           logMsg(errObj);
           if(rethrowError)
               return;
           else
               throw new InterchangeExceptions(errObj);
         }
         boolean atleastOne = false;

         for (int i=0; i< boNames.length; i++)
         {
            bonamelocal = boNames[i];
            key = getAgentSubscriptionKey(bonamelocal,boverblocal);
            if(getSubscription(bonamelocal).getAppEndSupports())
            {
               atleastOne = true;
               if(!pendingRecvInboundEvent.contains(key))
               {
                  try
                  {
                     agentSubscriptionInfo.remove(getAgentSubscriptionKey(bonamelocal,boverblocal));
                     agentProxy.cancelSub(bonamelocal, boverblocal);
                  }
                  catch (TransportException expCancel)
                  {
                     logMsg(expCancel.getExceptionObject());
                     if(!rethrowError)
                        throw expCancel;
                  }
               }
            }
         }

         // Logged when no source object is agent-supported, since then no cancel was sent at all.
         if(atleastOne == false)
             logMsg(CxContext.msgs.generateMsg(14013, 6, bo.getName(), aSub.getName(), null,null));
      }
   }
}


public boolean canConsume(BusObjSpec someBO)
{
    Subscription s = getSubscription(someBO);
    if (s != null)
        return true;
    else
        return false;
}


public boolean canConsume(String boName)
{
    Subscription s = getSubscription(boName);
    if (s != null)
        return true;
    return false;
}


public void Consume(DeliveryItem item)
   throws InterchangeExceptions
{
    if (item == null)
        return;
    actualConsume(item, false);
    item = null;
}


public void ConsumeSync(DeliveryItem item)
   throws InterchangeExceptions
{
    if (item == null)
        return;

    // Marked synchronous before the shared path runs, so the item already carries the flag when
    // actualConsume handles it.
    item.setSynchronous(true);
    actualConsume(item, true);
    item = null;

}


private void actualConsume (DeliveryItem item, boolean synchronous)
    throws InterchangeExceptions
{
    boolean isTraceEnabled = connEndConfig.isTraceEnabled();
    int status = bomDomainState.getControllerStatus();

    // The item's status and message are set before the throw, so a caller holding the item can
    // read the failure as well as the exception.
    if( (status == 6)
        || (status == 10) ){
        item.setStatus(-6);
        item.setExceptionMsg(CxContext.msgs.generateMsg(14240, 6).getFormattedMsg());
        throw new BOMInactiveException(CxContext.msgs.generateMsg(14109, 6, "Consume"));
    }

    String cookieS = item.toString();
    // Level 5 and above dumps the whole delivery item; lower enabled levels log only the name,
    // cookie and event id.
    if ( connEndConfig.getControllerTraceLevel() >= 5 )
    {
        trace ("Consume called. DeliveryItem: " +
               item.dump() + ". Cookie: " + cookieS +".");
    }
    else if ( isTraceEnabled )
    {
       trace ("Consume called. DeliveryItem: " +
              item.getBusinessObject().getName() + ". Cookie: " +
              cookieS + " with objecteventid " +
              getObjectEventId(item.getBusinessObject()) );
    }

    /* throw exception if the BO is not deliveyItem.ASYNC_SEND or deliveryItem.RECEIVE_INBOUND */
    if ( (!item.isAsyncSend()) && (!item.isReceiveInbound()) )
    {
       synchronized(waitUntilConnectedSemaphore)
       {
          if(!connectedToAgent && agentAtLeastUpOneTime &&
             !connEndConfig.STORE_AND_FORWARD_ENABLED)
          {
             item.setStatus(-6);
             item.setExceptionMsg(CxContext.msgs.generateMsg(14240, 6).getFormattedMsg());
             throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14240, 6));
          }
       }
    }

    BusinessObject bo = item.getContent();
    BusinessObject mappedTo = null;

    if(bo == null) {
       throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14020, 7));
    }

    String name = bo.getName();

    // Level 2 writes the flow key; level 3 and above write a dump of the business object instead.
    int fcTraceLevel = bo.getFlowContext().getTraceLevel();
    if (fcTraceLevel == 2)
    {
       CxContext.trace.write(name, 4,getName(),
          "Connector Controller sending Business Object "+name+"."+bo.getVerb()+" (Key(s) " +
          bo.getFlowContext().getKey() + ")" +" to the Connector Agent  "+getName(),
          bo.getFlowContext().getKey());
    }else if (fcTraceLevel >= 3)
    {
       CxContext.trace.write(name, 4,getName(),
           "Connector Controller sending Business Object "+name+"."+bo.getVerb()+" (Key(s) "+
           bo.getFlowContext().getKey() + ")" +" to the Connector Agent "+getName() + " & Business Object Dump ",
           bo.dump());
    }


    Subscription subscription = getSubscription(bo.getName());

    if(subscription != null)
    {
       // Records whether a flow status entry was added, so each exit path below removes it exactly
       // once.
       boolean doApmStart = false;
       try
       {
          FlowExecContext fec = bo.getFlowContext();
          fec.addFlowExecStatusEntry(connectorName,"Connector",
             "Consume");
          CxContext.setFlowContext(fec);
          doApmStart=true;
       }
       catch(FlowExecContextException ex)
       {
          logMsg(ex.getExceptionObject());
          throw ex;
       }

       // A missing ObjectEventId is filled with the object's string form, so every object sent has
       // one.
       if(bo.getAttrValue("ObjectEventId") == null)
       {
          bo.setAttrValue("ObjectEventId",bo.toString());
       }

       // Objects the agent does not support directly are mapped before sending; receive-inbound
       // items are never mapped.
       if(!subscription.getAppEndSupports())
       {
          try
          {
             if(!(item.isReceiveInbound()))
                mappedTo = mapBO(item, bo, null, "CONSUME");
          }
          catch (MapNotFoundException expMapNF)
          {
             CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
             logMsg(CxContext.msgs.generateMsg(16002, 6, bo.getName(), connectorName));
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             throw expMapNF;
          }
          catch (MapFailureException expMapF)
          {
             CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
             logMsg(expMapF.getMessage());
             try{
               notifyMapOfConsumeStatus(item.getContent(),-1);
              }
             catch(Exception e){
               logMsg(e.getMessage());
              }
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             throw expMapF;
          }
          catch (CxMissingIDException expID)
          {
             BusinessObject b = item.getContent();
             item.setStatus(-7);
             try
               {
               item.setContent(new BusinessObject(b.getName()));
               item.getContent().setVerb(b.getVerb());
             }catch(BusObjSpecNameNotFoundException ignore){}
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             return;
          }
        }


       // Only request-style items that have a source or run synchronously wait for a reply, so
       // only they get a pend-list entry. The cookie used from here on is the value addPendList
       // returns.
       if (!item.isAsyncSend() && !item.isReceiveInbound() &&
           (item.getSource() != null || synchronous))
       {
          cookieS = addPendList(cookieS, item);
       }

       theStats.totalConsumes++;
       updateRequestsMonitor ( item.getBusinessObject() );

          /* send to Agent */
       BusinessObject agentMsg = (mappedTo == null ) ? bo : mappedTo;

       if (synchronous)
       {
          synchronizedWait(item, agentMsg,cookieS);
       }
       else
       {
          try
          {
             if(item.isReceiveInbound())
                addRecieveInboundSubscription(item,agentMsg);
             else
                postingBusObj(agentMsg, cookieS,item.getDeliveryProtocol());
          }
          catch (ServiceCallUncompletedException expSCU)
          {
             // The pend entry is removed because no reply will come. Clearing connectedToAgent
             // makes later request-style consumes fail fast until the connection is restored.
             removePendList(cookieS);
             item.setStatus(-9);
             item.setExceptionMsg(CxContext.msgs.generateMsg(14239, 6).getFormattedMsg());
             synchronized(waitUntilConnectedSemaphore)
             {
                connectedToAgent = false;
             }
             throw expSCU;
          }
          finally
          {
             // Runs for the asynchronous path only; the synchronous path does not remove the flow
             // entry in this method.
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
          }
       }

       if(fcTraceLevel >=2)
       {
          CxContext.trace.write(name, 4,getName(),
          "Connector Controller received response from Connector Agent  "+getName());
       }
    }
    else
    {
       throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
    }
}

/********* end keywords ********************************************************/

}
