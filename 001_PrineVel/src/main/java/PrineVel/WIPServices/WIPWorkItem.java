/*
 * Records one pending WIP change (an operation code, a category, the WIP object, its key and an
 * optional queue) and carries it out later in two separate steps. doPersistentWork dispatches
 * first on category and then on operation code to the matching persistence class, and wraps
 * persistence failures in a WIPException built from a generated message; its no-argument form
 * borrows a session from EngineGlobals and releases it afterwards. doWIPQueueWork applies the
 * in-memory enqueue or dequeue on the queue, if there is one. The arguments field is shared state
 * between calls: the delete and update paths fill it lazily with a Boolean, while the workflow
 * context writes expect it to already hold a two-element vector.
 */
package PrineVel.WIPServices;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.PersistentReceiveInboundException;
import PrineVel.Exceptions.PersistentWorkflowContextException;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentReceiveInbound;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.PersistentWorkflowContext;

import java.io.InputStream;

/**
 * Class WIPWorkItem is used to store WIP operations that need to be performed
*/

public class WIPWorkItem
{

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**  - Work Operation Code */
    private int operation;

    /**  - WIPQ Object requiring work */
    private WIPQueue wipQ;

    /**  - the WIP Object that must have a state in that WIPQ */
    private WIPObject wip;

    /**  - Transaction Category */
    private int operationCategory;

    /**  - Name of the WIP State Owner */
    private String stateName;

    /**  - Work Item key of the WIPWorkitem */
    private WIPKey wipKey;

    /** For work items such as to set failed keys as referenced. */
    private Object arguments = null;


    /**
     * Constructor: Takes the work attribute values
     * @param arg variable for work to be done
     * @param port variable for work to be done
     * @param wo variable for work to be done
     * @param category variable for work to be done
    */
    public WIPWorkItem( int arg, WIPQueue port, WIPObject wo, int category )
    {
        // Requires wo to be non-null, because the key is read from it immediately and later work
        // reads wipKey without a null check.
        operation = arg;
        wipQ = port;
        wip = wo;
        operationCategory = category;
        wipKey = wip.getWIPKey();
        // stateName is set only when WIP is enabled globally; otherwise it stays null until
        // setStateName is called, and it is then passed as null into state records and messages.
        if ( EngineGlobals.getWIPEnabled() )
        {

           // A queue, when present, supplies the state owner name; the connector name is used only
           // when no queue is given.
           if ( null == wipQ )
           {
               // without a queue the connector name is used as the state owner
               stateName = wipKey.getConnectorName();
           }
           else
           {
               stateName = wipQ.getName();
           }
        }
       // A null here means the failed-key flag is not yet known, which the delete and update paths
       // test to decide whether to compute it themselves.
       arguments = null; //null both in workflow and normal case.

    }

    /**
     * Constructor to support work items that need additional arguments (e.g. updating status of a
     * failed key as referenced)
     *
     * @param arg
     * @param port
     * @param wo
     * @param category
     * @param aArguments a Boolean for the failed key state, or a CxVector of stream and size
     *                   for workflow context work.
     */
    public WIPWorkItem( int arg, WIPQueue port, WIPObject wo, int category, Object aArguments )
    {
        // The basic constructor runs first, so arguments is already null before the optional value
        // is applied.
        this (arg, port, wo, category );

        // A null aArguments leaves arguments null, so delete and update fall back to computing the
        // flag, while workflow context writes (operations 10 and 11) reject the item.
        if ( null != aArguments )
        {
            arguments = aArguments;
        }
    }


    /**
     *  Do the persistent work for this WIP Work Item
     * @param pSess variable for work to be done
     * @throws WIPException from the operation
    */
    public void doPersistentWork( PersistentSession pSess) throws WIPException
    {

        // category 1: object state records
        if ( operationCategory == 1 )
        {
           // The state record is filled from the key and the WIP object before the operation is
           // examined, so insert, delete, update and workflow insert all work on the same set of
           // columns.
           PersistentBusObjState pbos = new PersistentBusObjState();
           pbos.setStateOwnerName(stateName);
           pbos.setQueueIndex(wipKey.getIndex());
           pbos.setConnectorName(wipKey.getConnectorName());
           pbos.setStatus(wip.getWIPObjectStatus());
           pbos.setMessage(wip.getWIPObjectMessage());
           pbos.setUUID(wip.getUUID());
           pbos.setEventSeqKey(wipKey.getEventSeqKey());
           // insert
           if ( operation == 2 )
           {
              try
              {
                // The failed-key write happens only after a successful state write; a state-write
                // failure skips it and goes straight to the catch below.
                pbos.write(pSess);
                int status = wip.getWIPObjectStatus();
                // For statuses 2, 7 and 16 the key is also recorded in the failed event keys
                // table.
                if(status == 2 ||
                   status == 7 ||
                   status == 16 )
                {
                  try
                  {
                    // The context session is ended before the failed-key write, the same order
                    // used in every failed-key branch of this method.
                    CxContext.endSession();
                    PersistentFailedEventKeys pfek = new PersistentFailedEventKeys("Write Failed Event Keys : ");
                    pfek.write(pSess, wipKey);
                  }
                  catch(PersistentFailedEventKeysException pfekEx)
                  {
                    // A failed-key write error is only logged, so the state insert still counts as
                    // done and no exception reaches the caller.
                    CxContext.log.logMsg(pfekEx);
                  }
                }
              }
              catch(PersistentBusObjStateException e)
              {
                 // The message parameters are the state owner, the connector name and the queue
                 // index as text; for example, index 12 becomes "12".
                 Integer i = new Integer (wipKey.getIndex());
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),i.toString());
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1711,8,param,e.getMessage());
                 glbex.setExceptionStackString(e);
                 // The thrown WIPException carries both the generated message and the session's
                 // exception object from the persistence layer.
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }

            }
           // delete
           else if ( operation == 1)
           {
              try
              {
                // The context session is ended before either kind of state delete is attempted.
                CxContext.endSession();
      /*
       *  Delete failed keys when there is a successful completion of a child event if any failed key has been
       *  referenced.
       */
                 if((wip.getWIPObjectStatus() == 1) &&
                  (wip.getWIPObjectMessage() == null))
                 pbos.deleteWithoutMessage(pSess);
            else //DONT DELETE THE MESSAGE FOR FAILED EVENTS IN STATE TABLE
                 {
                  // A status other than 1, or a status 1 record that still has a message, takes
                  // the full delete followed by failed-key cleanup; only status 1 with a null
                  // message uses deleteWithoutMessage and skips the cleanup.
                  pbos.delete(pSess);
           try
            {
              PersistentFailedEventKeys pfek = new PersistentFailedEventKeys("Delete Failed Event Keys : ");
        //get count from failed keys table.
        int numFailedKeys = pfek.getNumKeys(wipKey.getConnectorName(), wipKey.getIndex());
        // When arguments is null, the flag comes from that count: 3 stored keys give true and 0
        // gives false. The result is kept in arguments, so running this item again reuses it
        // rather than counting again.
        if(null == arguments)
        {
          //this is the case where the work is queued from a child queue
          arguments =  new Boolean(numFailedKeys > 0);
        }
        // Failed keys are removed only for status 5 with the flag true, after which the key's
        // referenced marker is reset to 0. A non-null arguments must be a Boolean here, or the
        // cast fails.
        if((wip.getWIPObjectStatus() == 5)&&
           (((Boolean)arguments).booleanValue()))
        {
          CxContext.endSession();
        pfek.delete(pSess, wipKey);
        wipKey.setFailedKeyReferenced(0);
                }

            }
            catch(PersistentFailedEventKeysException pfekEx)
            {
        // A failed-key delete error is logged with message 1730 and does not fail the state delete
        // that already succeeded.
        Integer currentQIndex = new Integer (wipKey.getIndex());

              CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),currentQIndex.toString());
              CxExceptionObject excp = CxContext.msgs.generateMsg(1730,10,param,pfekEx.getMessage());
              excp.setExceptionStackString(pfekEx);

              CxContext.log.logMsg(excp);
            }
                 }
              }
              catch(PersistentBusObjStateException e)
              {
                 Integer i = new Integer (wipKey.getIndex());
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),i.toString());
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1700,8,param,e.getMessage());
                         // The stack text already captured in the persistence exception's object
                         // is preferred; the exception itself is used only when that text is null.
                         // The same choice is made in the later catch blocks.
                         CxExceptionObject e_excp = e.getExceptionObject();
           String stExcStr = e_excp.getExceptionStackString();
           if(stExcStr != null)
              glbex.setExceptionStackString(stExcStr);
          else
              glbex.setExceptionStackString(e);
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }
           }
           // update
           else if ( operation == 3 )
           {
              try
              {
                // The state row is updated before any failed-key decision, so a failure here skips
                // the failed-key handling entirely.
                pbos.update(pSess);
        // When no flag was supplied, it is taken from the key's failed-key-referenced value and
        // cached in arguments.
        if(null == arguments)
        {
          //This is the case where work is queued from the child queues to the WIP
          arguments = new Boolean (wipKey.getFailedKeyReferenced());
        }
                int status = wip.getWIPObjectStatus();
        //Write failed keys only for the listed statuses when no failed key is referenced yet.
                if((status == 2 ||
                   status == 4 ||
                   status == 7 ||
                   status == 16 ))
        {
               // For statuses 2, 4, 7 and 16, failed keys are written only while the flag is
               // false, and the key is then marked with setFailedKeyReferenced(1).
               if(!((Boolean)arguments).booleanValue())
          {
            try
            {
              CxContext.endSession();
        PersistentFailedEventKeys pfek = new PersistentFailedEventKeys("Write Failed Event Keys : ");
        pfek.write(pSess, wipKey);
        wipKey.setFailedKeyReferenced(1);
            }
            catch(PersistentFailedEventKeysException pfekEx)
            {
        // As with insert, a failed-key write error is only logged, and the update itself still
        // succeeds.
        CxContext.log.logMsg(pfekEx);
            }

        }
        }
              }
              catch(PersistentBusObjStateException e)
              {
                 Integer i = new Integer (wipKey.getIndex());
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),i.toString());
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1715,8,param,e.getMessage());
                         CxExceptionObject eObj = e.getExceptionObject();
           String stExcStr = eObj.getExceptionStackString();
           if(stExcStr != null)
              glbex.setExceptionStackString(stExcStr);
          else
                         glbex.setExceptionStackString(e);
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }
           }
           // workflow insert
           else if ( operation == 4 )
           {
              try
              {
                pbos.write(pSess);
                int status = wip.getWIPObjectStatus();
                // Unlike the plain insert, only status 16 triggers a failed-key write here, and
                // that write is given the WIP object rather than the key.
                if(status == 16 )
                {
                  try
                  {
                    CxContext.endSession();
                    PersistentFailedEventKeys pfek = new PersistentFailedEventKeys("Write Failed Event Keys : ");

                    pfek.write(pSess, this.wip);
                  }
                  catch(PersistentFailedEventKeysException pfekEx)
                  {
                    CxContext.log.logMsg(pfekEx);
                  }
                }
              }
              catch(PersistentBusObjStateException e)
              {
                 Integer i = new Integer (wipKey.getIndex());
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),i.toString());
                 // Insert failures use message 1711 both here and in the plain insert; only the
                 // choice of stack text differs.
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1711,8,param,e.getMessage());
                         CxExceptionObject e_excp = e.getExceptionObject();
           String stExcStr = e_excp.getExceptionStackString();
           if(stExcStr != null)
              glbex.setExceptionStackString(stExcStr);
          else
                         glbex.setExceptionStackString(e);
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }

           }
           else
              throw new WIPException(CxContext.msgs.generateMsg(1701,9));

        }
        // category 2: WIP business objects
        else if ( operationCategory == 2)
        {
           if ( operation == 2 )
           {
           try
           {
                // The row goes to the CxWIPObjects store, keyed by connector name and queue index;
                // the persistent form of the WIP object becomes its content, tagged with type code
                // 5 and the name, verb and event sequence key from the key.
                PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
                pbo.setKey(wipKey.getConnectorName(),wipKey.getIndex());
                pbo.setBusObjType(5);
                pbo.setContent(wip.getPersistentWIPObject());
                pbo.setBusObjName(wipKey.getBusObjName());
                pbo.setBusObjVerb(wipKey.getBusObjVerb());
                pbo.setEventSeqKey(wipKey.getEventSeqKey());
                pbo.write(pSess);

           }
              catch(PersistentBusinessObjectException e)
              {
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),new Integer(wipKey.getIndex()).toString());
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1702,8,param,e.getMessage());
                         CxExceptionObject eObj = e.getExceptionObject();
           String stExcStr = eObj.getExceptionStackString();
           if(stExcStr != null)
              glbex.setExceptionStackString(stExcStr);
          else
                     glbex.setExceptionStackString(e);
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }
          }
           else if ( operation == 1)
           {
              // The delete ends the context session and hands the object to PersistentWIP; nothing
              // is caught here, so anything that call throws reaches the caller unchanged.
              CxContext.endSession();
              (new PersistentWIP()).delete(wip, pSess);
           }
           else if ( operation == 3 )
           {
              try
              {
                 PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
                 pbo.setKey(wipKey.getConnectorName(),wipKey.getIndex());

                // Only DeliveryItem objects are updated, so for any other WIP type this operation
                // does nothing. The business object's own name and verb take precedence over those
                // stored in the key whenever the object is present.
                if ( wip instanceof PrineVel.DeliveryItem )
                {
                   BusinessObject bo = (BusinessObject) wip.getWIPObject();
                   if ( bo != null )
                   {
                      pbo.updateFailedEvent (pSess, bo.getName(), bo.getVerb());
                   }
                   else
                   {
                      pbo.updateFailedEvent(pSess, wipKey.getBusObjName(),wipKey.getBusObjVerb());
                   }
                }
              }
              catch(PersistentBusinessObjectException e)
              {
                 CxVector param = CxMsgFormat.createParamList(stateName,wipKey.getConnectorName(),new Integer(wipKey.getIndex()).toString());
                 CxExceptionObject glbex = CxContext.msgs.generateMsg(1702,8,param,e.getMessage());
                         CxExceptionObject eObj = e.getExceptionObject();
           String stExcStr = eObj.getExceptionStackString();
           if(stExcStr != null)
              glbex.setExceptionStackString(stExcStr);
          else
                     glbex.setExceptionStackString(e);
                 throw new WIPException(glbex, e.getPersistentSessionExceptionObject());
              }
           }
           else
              throw new WIPException(CxContext.msgs.generateMsg(1701,9));
        }

    // category 3: workflow
    else if ( operationCategory == 3 )
    {
              // Every workflow operation casts the WIP object to DeliveryItem, so items in this
              // category must be built with a DeliveryItem.
              if (  operation == 5 )
              {
                  //delete the inbound record and the workflow context
                  String jmsID = ((DeliveryItem)wip).getUUID();
                  PersistentReceiveInbound pri = new PersistentReceiveInbound (jmsID);
                  try
                  {
                     // The inbound record is deleted first; if that fails, the exception is thrown
                     // before the workflow context delete below is attempted.
                     pri.delete(pSess);
                  }
                  catch (PersistentReceiveInboundException premex)
                  {
                      CxExceptionObject glbex = CxContext.msgs.generateMsg(1727,8,jmsID,premex.getMessage());
                      CxExceptionObject eObj =  premex.getExceptionObject();
                      String stExcStr = eObj.getExceptionStackString();
                      if(stExcStr != null)
                         glbex.setExceptionStackString(stExcStr);
                      else
                          glbex.setExceptionStackString(premex);
                      throw new WIPException(glbex, premex.getPersistentSessionExceptionObject());
                  }
                  // The workflow context is looked up by the same UUID as the inbound record.
                  PersistentWorkflowContext pwfc = new PersistentWorkflowContext(jmsID);
                  try
                  {
                     pwfc.delete(pSess);
                  }
                  catch (PersistentWorkflowContextException pwex)
                  {
                      CxExceptionObject glbex = CxContext.msgs.generateMsg(1729,8,jmsID,pwex.getMessage());
                      CxExceptionObject eObj =  pwex.getExceptionObject();
                      String stExcStr = eObj.getExceptionStackString();
                      if(stExcStr != null)
                         glbex.setExceptionStackString(stExcStr);
                      else
                          glbex.setExceptionStackString(pwex);
                      throw new WIPException(glbex, pwex.getPersistentSessionExceptionObject());
                  }
              }

      else if (  operation == 6 )
      {
                  // This operation removes only the inbound record and leaves the workflow context
                  // in place.
                  String jmsID = ((DeliveryItem)wip).getUUID();
                  PersistentReceiveInbound pri = new PersistentReceiveInbound (jmsID);
                  try
                  {
                     pri.delete(pSess);
                  }
                  catch (PersistentReceiveInboundException premex)
                  {
                      CxExceptionObject glbex = CxContext.msgs.generateMsg(1727,8,jmsID,premex.getMessage());
                      CxExceptionObject eObj =  premex.getExceptionObject();
                      String stExcStr = eObj.getExceptionStackString();
                      if(stExcStr != null)
                         glbex.setExceptionStackString(stExcStr);
                      else
                          glbex.setExceptionStackString(premex);
                      throw new WIPException(glbex, premex.getPersistentSessionExceptionObject());
                  }
      }

     else if (  operation == 7 )
      {

                  String jmsID = ((DeliveryItem)wip).getUUID();
                  PersistentBusObjState pbos = new PersistentBusObjState();
                  try
                  {
                     // Response arrival is recorded using only the UUID; the remaining arguments
                     // are passed as null, null and 0.
                     pbos.setWorkflowResponseArrival (pSess, jmsID, null, null, 0);
                  }
                  catch ( PersistentBusObjStateException pbosex)
                  {
                      CxExceptionObject glbex = CxContext.msgs.generateMsg(1728,8,jmsID,pbosex.getMessage());
                      CxExceptionObject eObj =  pbosex.getExceptionObject();
                      String stExcStr = eObj.getExceptionStackString();
                      if(stExcStr != null)
                         glbex.setExceptionStackString(stExcStr);
                      else
                          glbex.setExceptionStackString(pbosex);
                      throw new WIPException(glbex, pbosex.getPersistentSessionExceptionObject());
                  }
      }
      else if (  operation == 8 )
      {
                  DeliveryItem di =  (DeliveryItem)wip;
                  // Scenario name, scenario state and collaboration name come from the item's
                  // cookie context, which is used without a null check.
                  MsgCookieContext mcc = di.getCookieContext();
                  PersistentBusObjState pbos = new PersistentBusObjState();
                  try
                  {
                     pbos.setWorkflowExpirationDateTime (pSess,di.getUUID(), wipKey.getConnectorName(), wipKey.getIndex(),
                                                         mcc.getScenarioName(), mcc.getScenarioState(), mcc.getCollabName(),
                               di.getStateOwnerName(), null, di.isAsyncOutbound() );
                  }
                  catch ( PersistentBusObjStateException pbosex)
                  {
                   // Here the persistence exception object is passed on as it is, without a new
                   // generated message; operations 9 to 11 do the same.
                   throw new WIPException(pbosex.getExceptionObject(), pbosex.getPersistentSessionExceptionObject());
                  }
      }
      else if (  operation == 9 )
      {
       DeliveryItem di =  (DeliveryItem)wip;
       PersistentBusObjState pbos = new PersistentBusObjState();
       try
       {
        // Sets status 15 on the state rows that match this connector, queue index, UUID and state
        // owner.
        pbos.updateStatusByKeys(pSess, 15, wipKey.getConnectorName(), wipKey.getIndex(),
        di.getUUID(),
        di.getStateOwnerName());
       }
       catch ( PersistentBusObjStateException pbosex)
       {
        throw new WIPException(pbosex.getExceptionObject(), pbosex.getPersistentSessionExceptionObject());
       }
      }
      else if (  operation == 10 )
                  {
                      String jmsID = ((DeliveryItem)wip).getUUID();
                      // arguments must be a CxVector of exactly two elements, the blob stream
                      // first and its size as an Integer last; for example, a stream paired with
                      // Integer 2048 writes the context with size 2048 under this connector and
                      // queue index.
                      CxVector vParams = (CxVector)arguments;

                      // A missing vector, or one of any other size, is rejected with the generic
                      // message 1701 before any stream is read.
                      if ( null == vParams || vParams.size() != 2)
                      {
                      throw new WIPException(CxContext.msgs.generateMsg(1701,9));
                      }
                      InputStream is = (InputStream)vParams.firstElement();
                      int nBlobSize = ((Integer) vParams.lastElement()).intValue();
                      PersistentWorkflowContext pwfc = new PersistentWorkflowContext(jmsID);
                      try
                      {
                         pwfc.write(pSess, wipKey.getConnectorName(), wipKey.getIndex(), is, nBlobSize );
                      }
                      catch (PersistentWorkflowContextException pwex)
                      {
                         throw new WIPException(pwex.getExceptionObject(), pwex.getPersistentSessionExceptionObject());
                      }
                  }
                  else if (  operation == 11 )
                  {
                      String jmsID = ((DeliveryItem)wip).getUUID();
                      CxVector vParams = (CxVector)arguments;
                      if ( null == vParams || vParams.size() != 2 )
                      {
                      throw new WIPException(CxContext.msgs.generateMsg(1701,9));
                      }
                      InputStream is = (InputStream)vParams.firstElement();
                      int nBlobSize = ((Integer) vParams.lastElement()).intValue();
                      PersistentWorkflowContext pwfc = new PersistentWorkflowContext(jmsID);
                      try
                      {
                         // The update is addressed by UUID alone and does not use the connector
                         // name or queue index.
                         pwfc.update(pSess, is, nBlobSize );
                      }
                      catch (PersistentWorkflowContextException pwex)
                      {
                         throw new WIPException(pwex.getExceptionObject(), pwex.getPersistentSessionExceptionObject());
                      }
                  }
                  else
                  {
                      // Any other operation code in category 3 is rejected with message 1701.
                      throw new WIPException(CxContext.msgs.generateMsg(1701,9));
                  }
    }

    else
        throw new WIPException(CxContext.msgs.generateMsg(1701, 9));
    }

    /**
     *  Do the persistent work for this WIP Work Item
     *  throw WIPException
     */
    public void doPersistentWork() throws WIPException
    {
       PersistentSession pSess = null;

       try
       {
          // Session 0 is taken from EngineGlobals; failing to get it becomes a WIPException with
          // message 1703 that carries the original text.
          pSess = EngineGlobals.getPersistentSession(0);
       }
       catch (InterchangeExceptions iex)
       {
           throw new WIPException (CxContext.msgs.generateMsg(1703,9,iex.getMessage()));
       }
       try
       {
          doPersistentWork(pSess);
       }
       catch (WIPException wex)
       {
           // The session is released on the error path before the exception is rethrown, and again
           // on the normal path below.
           pSess.release();
           throw wex;
       }
       pSess.release();
    }

    /**
     *  Do the WIPQ work for this WIP Queue Work Item
     * @throws WIPException from the operation
    */
    public void doWIPQueueWork() throws WIPException
    {

       // Items without a queue need only persistent work, so nothing happens here for them.
       if ( null == wipQ )
          return;

       // workflow items have no queue work
       if (  3 == operationCategory )
           return;

       // Operation 1 dequeues and operation 2 enqueues, while operation 3 leaves the queue as it
       // is; any other code raises message 1701.
       switch ( operation )
       {
          case 1:
             wipQ.dequeue(wip);
             break;
          case 2:
             wipQ.enqueue(wip);
             break;
          case 3:
             break;
          default:
            throw new WIPException(CxContext.msgs.generateMsg(1701, 9));
        }//end switch
    }

     /**
       * Method getWIPKey
       * @return       This method returns the WIPKey Object for this WIPWorkItem Object
       */
     public WIPKey getWIPKey()
     {
        return wipKey;
     }

    /**
     *  Returns the trace message for this Work Item
    */
    public String getTrace()
    {
       // Category 1 produces state-record text and every other category produces BusObj text;
       // within each, operation 2 gets the insert wording and every other code the delete wording.
       // For example, category 1, operation 2, state owner OrderQ, index 7 and connector Conn1
       // give "Insert state record in CxPBusObjState:State=OrderQ,QIndex=7,Connector=Conn1".
       CxStringBuffer buffer = new CxStringBuffer();


       if ( operationCategory == 1 )
       {
          if ( operation == 2 )
              buffer.append("Insert state record in CxPBusObjState:");
          else
              buffer.append("Delete state record from CxPBusObjState:");

          buffer.append("State=").append(stateName).append(",QIndex=");
          Integer qnum = new Integer(wipKey.getIndex());
          buffer.append(qnum.toString());

          buffer.append(",Connector=").append(wipKey.getConnectorName());
       }
       else
       {
          if ( operation == 2 )
              buffer.append("Insert BusObj in CxWIPObjects:");
          else
              buffer.append("Delete BusObj from CxWIPObjects:");

          // The BusObj form puts the connector first and then the index, for example
          // "Connector=Conn1,QIndex=7".
          buffer.append("Connector=").append(wipKey.getConnectorName());

          buffer.append(",QIndex=");
          Integer qnum = new Integer(wipKey.getIndex());
          buffer.append(qnum.toString());
       }
       return buffer.toString();
    }

    /**
     * Returns the WIP Queue
     * @return WIPQueue
     */
    WIPQueue getWIPQueue()
    {
      // Returns null for items built without a queue.
      return wipQ;
    }

    /**
       * Method getOperationCategory
       * @return the WIP transaction category
    */
    public final int getOperationCategory()
    {
        return operationCategory;
    }

  /**
   * This method sets the WIP State Name.
   *
   * @param theStateName String
   */
  public void setStateName(String theStateName)
  {
    // Replaces the owner chosen in the constructor; because doPersistentWork reads the field when
    // it runs, state records and messages built after this call use the new name.
    stateName = theStateName;
  }


}
