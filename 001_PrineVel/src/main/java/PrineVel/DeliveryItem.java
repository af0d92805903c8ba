/*
 * Carries one business object through delivery, along with its source consumer, status, WIP key,
 * transaction context, exception details, async delivery mode and message cookie context, and
 * exposes it to WIP storage and event sequencing. The first non-null content is cloned into a lock
 * object that is never replaced afterwards, and IQEquals compares items by that lock object. The
 * delivery mode is an int kept in step with string names by getDeliveryMode and setDeliveryMode.
 * Inbound mode is set either by setRecieveInboundMatchingAttributes or by the name asyncInbound.
 * updateCookieContext reads the UUID and the calling collaboration, so both should be set before
 * it is called.
 */
package PrineVel;

import Collaboration.BaseCollaboration;
import Collaboration.CollaborationException;

import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.SequencedElement;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

import Server.TransactionServices.TransactionContext;

/**
 * This class contains information for items in a virtual queue.
 */

public class DeliveryItem implements WIPObject, SequencedElement, Cloneable
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Delivery status. The constructors without a status argument set it to 4, and the code here
     * only stores and reports it.
     */
    private int status;
    private boolean synchronous;
    private BusinessObject sourceObj;
    private BusinessObject content;
    /**
     * Clone of the first non-null content. Once set it is never replaced, because setContent and
     * setLockObject both assign it only while it is null.
     */
    private BusinessObject lockObject;
    private BusObjConsumer source;
    private EventSequencingDestination eventSequencingDestination;
    private TransactionContext transactionContext;
    /**
     * Key into WIP storage. getEventSeqKey reads the sequencing key from it, so that call needs a
     * non-null key.
     */
    private WIPKey theWIP;

    /**
     * Every constructor starts this at 1, and it is only stored and returned here.
     */
    private int wipObjectStatus;
    private String wipObjectMessage;

    private BaseCollaboration callingCollaboration;

    // Failed Event Framework.
    private Object node;
    private int eventSeqKey;
    private String m_stateOwnerName; //First Destination Collab/Wrapper name
    private String exceptionType;
    private String exceptionMsg;
    private CollaborationException exceptionObject;

    // Calling Mode (Receive, Send, Regular)
    private int m_deliveryMode;
    // Calling Mode Constants
    private static final int DELIVERY_MODE_NONE = 0;
    private static final int DELIVERY_MODE_ASYNC_RESPONSE = 1; // for Sender Async Reply
    private static final int DELIVERY_MODE_ASYNC_REQUEST = 2; // for Sender Async Send
    private static final int DELIVERY_MODE_ASYNC_OUTBOUND = 3; // for Sender
    private static final int DELIVERY_MODE_ASYNC_INBOUND = 4; // for Receiver
    private static final String DESC_DELIVERY_MODE_NONE = "none";
    private static final String DESC_DELIVERY_MODE_ASYNC_RESPONSE = "asyncResponse"; // for Sender Async Reply
    private static final String DESC_DELIVERY_MODE_ASYNC_REQUEST = "asyncRequest"; // for Sender Async Send
    private static final String DESC_DELIVERY_MODE_ASYNC_OUTBOUND = "asyncOutbound"; // for Sender
    private static final String DESC_DELIVERY_MODE_ASYNC_INBOUND = "asyncInbound"; // for Receiver

    // Matching Attributes for Receiver Async Reply Processing
    private String[] m_matchingAttributes; // Only Set for Receiver Async Reply

    // Unique ID
    private String m_uuid;

    // Cookie Context
    private MsgCookieContext m_cookieContext;

    private boolean LLBPRecovery = false;

    /**
     * Delegates with null source and content, so no lock object is made and the WIP key stays
     * null.
     */
    public DeliveryItem()
    {
        this(null, null, 4);
    }

    public DeliveryItem(BusObjConsumer source, BusinessObject content, WIPKey theWIP)
    {
        // Uses the default status 4 and stores the given WIP key.
        this(source, content, 4, theWIP);
    }

    /**
     * For use when using Collaboration Scenarios
     *
     * @param source
     * @param content
     * @param transactionContext
     */
    public DeliveryItem(BusObjConsumer source, BusinessObject content, TransactionContext transactionContext, BaseCollaboration callingCollaboration)
    {
        // Only this constructor records a transaction context and a calling collaboration. It
        // leaves the WIP key null and the delivery mode at its default of none (0).
        setContent(content);
        this.source = source;
        this.theWIP = null;
        this.status = 4;
        this.transactionContext = transactionContext;
        this.exceptionType = null;
        this.exceptionMsg = null;
        this.wipObjectStatus = 1;
        this.wipObjectMessage = null;
        this.callingCollaboration = callingCollaboration;
    }

    /**
     * For use when not using Collaboration Scenarios
     *
     * @param source
     * @param content
     */
    public DeliveryItem(BusObjConsumer source, BusinessObject content, int status)
    {
        this(source, content, status, null);
        setWIPKey((WIPKey)null);
    }

    /**
     * setContent runs while lockObject is still null, so a non-null content is cloned into the
     * lock object here.
     */
    public DeliveryItem(BusObjConsumer source, BusinessObject content, int status, WIPKey theWIP)
    {
        this.source = source;
        setContent(content);
        this.status = status;
        setWIPKey(theWIP);
        this.wipObjectStatus = 1;
        this.wipObjectMessage = null;
    }

    public BusObjConsumer getSource()
    {
        return source;
    }

    public void setEventSequencingDestination(EventSequencingDestination eventSequencingObject)
    {
        this.eventSequencingDestination = eventSequencingObject;
    }

    public EventSequencingDestination getEventSequencingDestination()
    {
        return eventSequencingDestination;
    }

    public BusinessObject getContent()
    {
        return content;
    }

    public int getEventSeqKey()
    {
        // The key comes from the WIP key, not from a field on this item, so calling this with no
        // WIP key set throws NullPointerException.
        return this.getWIPKey().getEventSeqKey();
    }

    public boolean isEmptyElement()
    {
        // A delivery item is never an empty sequencing element.
        return false;
    }

    public void setSource(BusObjConsumer source)
    {
        this.source = source;
    }

    public void setContent(BusinessObject content)
    {
        this.content = content;
        if(this.content != null)
        {
            // Replacing content never refreshes the lock. If a lock already exists, the new
            // content is stored but the lock still reflects the earlier object, and null content
            // leaves the lock untouched.
            if(lockObject == null)
                setLockObject(this.content.cloneForLockObject());
        }
    }

    public String dump()
    {
        // Sections for a null content, lock object or source are left out. An item with only
        // content set yields text like Delivery Item Dump - Content: "Name.Verb" Version: v Sync:
        // false Status: 4.
        CxStringBuffer sb = new CxStringBuffer();
        sb.append("Delivery Item Dump - ");
        if(content != null)
        {
            sb.append("Content: \"");
            sb.append(content.getName());
            sb.append(".");
            sb.append(content.getVerb());
            sb.append("\" Version: ");
            sb.append(content.getVersion());
        }
        if(lockObject != null)
        {
            sb.append("Lock Object: \"");
            sb.append(lockObject.getName());
            sb.append(".");
            sb.append(lockObject.getVerb());
            sb.append("\" Version: ");
            sb.append(lockObject.getVersion());
        }
        if(source != null)
        {
            sb.append(" Source: ");
            sb.append(source.getName());
        }
        sb.append(" Sync: ");
        sb.append(synchronous);
        sb.append(" Status: ");
        sb.append(status);
        return sb.toString();
    }

    public void setWIPKey(WIPKey theWIP)
    {
        this.theWIP = theWIP;
    }

    public WIPKey getWIPKey()
    {
        return theWIP;
    }

    /**
     * WIP storage sees only the content business object, so none of this item's other fields are
     * part of what is returned.
     */
    public Object getWIPObject()
    {
        return this.content;
    }

    public Object getPersistentWIPObject()
    {
        return getWIPObject();
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public boolean getSynchronous()
    {
        return synchronous;
    }

    public void setSynchronous(boolean synchronous)
    {
        this.synchronous = synchronous;
    }

    public void setTransactionContext(TransactionContext transactionContext)
    {
        this.transactionContext = transactionContext;
    }

    public TransactionContext getTransactionContext()
    {
        return transactionContext;
    }

    public void setExceptionType(String exceptionType)
    {
        this.exceptionType = exceptionType;
    }

    public String getExceptionType()
    {
        return exceptionType;
    }

    public void setExceptionMsg(String exceptionMsg)
    {
        this.exceptionMsg = exceptionMsg;
    }

    public String getExceptionMsg()
    {
        // Returns the text "null" rather than a null reference when no message is set, so string
        // building always gets a printable value.
        return exceptionMsg != null?exceptionMsg:"null";
    }

    /**
     * One call to set the Type and Message for an exception.
     */
    public void setExceptionTypeMsg(String type, String msg)
    {
        // Both fields are overwritten, even with null, and exceptionObject is left as it was.
        this.exceptionType = type;
        this.exceptionMsg = msg;
    }

    public void setExceptionObject(CollaborationException exceptionObject)
    {
        // A non-null exception also overwrites the stored type and message with its own. Passing
        // null clears the object but keeps any earlier type and message.
        this.exceptionObject = exceptionObject;
        if(this.exceptionObject != null)
        {
            this.setExceptionType(this.exceptionObject.getType());
            this.setExceptionMsg(this.exceptionObject.getMessage());
        }
    }

    public CollaborationException getExceptionObject()
    {
        return exceptionObject;
    }

    public void setWIPObjectStatus(int wipObjectStatus)
    {
        this.wipObjectStatus = wipObjectStatus;
    }

    public int getWIPObjectStatus()
    {
        return wipObjectStatus;
    }

    public void setWIPObjectMessage(String wipObjectMessage)
    {
        this.wipObjectMessage = wipObjectMessage;
    }

    public String getWIPObjectMessage()
    {
        return wipObjectMessage;
    }

    /**
     * Returns a shallow copy whose content object is cloned.
     *
     * @see java.lang.Object#clone()
     */
    public Object clone()
    {
        // The copy is shallow: the lock object, source, WIP key, transaction context and other
        // references are shared with this item, and only content is cloned. Content must be
        // non-null here, because a NullPointerException from cloning it is not the caught
        // exception type.
        DeliveryItem di = null;
        try
        {
            di = (DeliveryItem)super.clone();
            di.content = (BusinessObject)content.clone();
        }
        catch(CloneNotSupportedException cnse)
        {
            // can't happen.
        }
        return di;
    }

    public BusinessObject getBusinessObject()
    {
        return this.getContent();
    }

    public boolean IQEquals(SequencedElement anotherElement)
    {
        // Two items match when their lock objects compare equal under the BusinessObject equals
        // overload with these four flags. This item's lock must be non-null, which means content
        // must have been set at least once.
        return this.getLockObject().equals(anotherElement.getLockObject(), false, true, true, false);
    }

    public BusinessObject getLockObject()
    {
        return this.lockObject;
    }

    public BusinessObject setLockObject(BusinessObject lockObject)
    {
        // Assigns only while no lock exists and returns whichever lock is kept, so a caller can
        // compare references to learn whether its argument was used.
        if(this.lockObject == null)
            this.lockObject = lockObject;
        return this.lockObject;
    }

    public BusinessObject setLockObject()
    {
        // This no-argument overload assigns nothing and just returns the current lock object.
        return this.lockObject;
    }

    public Object getWIPQHandle()
    {
        // Handle stored for the WIP queue. This class only stores and returns it.
        return this.node;
    }

    public void setWIPQHandle(Object node)
    {
        this.node = node;
    }

    public FlowExecContext getFlowExecContext()
    {
        // The flow context lives on the content, so these accessors need non-null content, and
        // getFlowTracelevel also needs that content's flow context to be non-null.
        return this.content.getFlowContext();
    }

	public int getFlowTracelevel() {
		return this.content.getFlowContext().getTraceLevel();
	}

    public void setFlowExecContext(FlowExecContext execContext)
    {
        this.content.setFlowContext(execContext);
    }

    /**
     * Sets the sourceObj.
     * @param sourceObj The sourceObj to set
     */
    public void setSourceBO(BusinessObject sourceObj)
    {
        this.sourceObj = sourceObj;
    }

    /**
     * Gets the sourceObj.
     * @return Returns a BusinessObject
     */
    public BusinessObject getSourceBO()
    {
        return sourceObj;
    }

    /**
     * @return Returns the callingCollaboration.
     */
    public final BaseCollaboration getCallingCollaboration()
    {
        return callingCollaboration;
    }

    /**
     * @param callingCollaboration The callingCollaboration to set.
     */
    public final void setCallingCollaboration(BaseCollaboration callingCollaboration)
    {
        this.callingCollaboration = callingCollaboration;
    }

    /**
     * The mode starts at none (0) because no constructor assigns it. Each setter replaces the
     * previous mode, so an item holds exactly one mode at a time.
     */
    public boolean isAsyncResponse()
    {
        return m_deliveryMode == DELIVERY_MODE_ASYNC_RESPONSE;
    }

    public void setAsyncResponse()
    {
        m_deliveryMode = DELIVERY_MODE_ASYNC_RESPONSE;
    }

    public boolean isAsyncRequest()
    {
        return m_deliveryMode == DELIVERY_MODE_ASYNC_REQUEST;
    }

    public void setAsyncRequest()
    {
        m_deliveryMode = DELIVERY_MODE_ASYNC_REQUEST;
    }

    public boolean isAsyncOutbound()
    {
        return m_deliveryMode == DELIVERY_MODE_ASYNC_OUTBOUND;
    }

    public void setAsyncOutbound()
    {
        m_deliveryMode = DELIVERY_MODE_ASYNC_OUTBOUND;
    }

    /**
     *
     * @return True if Async Request or Async Outbound
     */
    public boolean isAsyncSend()
    {
        // True for modes 2 and 3, the two sender-side sends. Response (1) and inbound (4) are
        // excluded.
        return m_deliveryMode == DELIVERY_MODE_ASYNC_REQUEST ||
            m_deliveryMode == DELIVERY_MODE_ASYNC_OUTBOUND;
    }

    public boolean isReceiveInbound()
    {
        return m_deliveryMode == DELIVERY_MODE_ASYNC_INBOUND;
    }

    public String[] getRecieveInboundMatchingAttributes()
    {
        return m_matchingAttributes;
    }

    public void setRecieveInboundMatchingAttributes(String[] m_matchingAttributes)
    {
        // Storing matching attributes also switches the mode to inbound, overwriting any earlier
        // async mode. The array is kept as given.
        m_deliveryMode = DELIVERY_MODE_ASYNC_INBOUND;
        this.m_matchingAttributes = m_matchingAttributes;
    }

    public String getDeliveryMode()
    {
        // Maps the int mode to its name; for example, 3 gives asyncOutbound, and any value outside
        // 1 to 4 gives none.
        return m_deliveryMode == DELIVERY_MODE_ASYNC_RESPONSE ?
            DESC_DELIVERY_MODE_ASYNC_RESPONSE :
            m_deliveryMode == DELIVERY_MODE_ASYNC_REQUEST ?
                DESC_DELIVERY_MODE_ASYNC_REQUEST :
                m_deliveryMode == DELIVERY_MODE_ASYNC_OUTBOUND ?
                    DESC_DELIVERY_MODE_ASYNC_OUTBOUND :
                    m_deliveryMode == DELIVERY_MODE_ASYNC_INBOUND ?
                        DESC_DELIVERY_MODE_ASYNC_INBOUND :
                        DESC_DELIVERY_MODE_NONE;
    }

    public void setDeliveryMode(String s)
    {
        // Inverse of getDeliveryMode. Because equals is called on the constants, a null or
        // unrecognised name sets none (0) without throwing. Setting asyncInbound this way leaves
        // the matching attributes unchanged.
        m_deliveryMode = DESC_DELIVERY_MODE_ASYNC_RESPONSE.equals(s) ?
            DELIVERY_MODE_ASYNC_RESPONSE :
            DESC_DELIVERY_MODE_ASYNC_REQUEST.equals(s) ?
                DELIVERY_MODE_ASYNC_REQUEST :
                DESC_DELIVERY_MODE_ASYNC_OUTBOUND.equals(s) ?
                    DELIVERY_MODE_ASYNC_OUTBOUND :
                    DESC_DELIVERY_MODE_ASYNC_INBOUND.equals(s) ?
                        DELIVERY_MODE_ASYNC_INBOUND :
                        DELIVERY_MODE_NONE;
    }

    public int getDeliveryProtocol()
    {
        // Async request gives 1, async outbound gives 2, and every other mode, including response
        // and inbound, gives 0.
        return m_deliveryMode == DELIVERY_MODE_ASYNC_REQUEST ?
            1 :
            m_deliveryMode == DELIVERY_MODE_ASYNC_OUTBOUND ?
                2 :
                0;
    }

    public String getUUID()
    {
        return m_uuid;
    }

    public void setUUID(String request)
    {
        m_uuid = request;
    }

    public String getStateOwnerName()
    {
        return m_stateOwnerName;
    }

    public void setStateOwnerName(String m_stateOwnerName)
    {
        this.m_stateOwnerName = m_stateOwnerName;
    }

    public MsgCookieContext getCookieContext()
    {
        return m_cookieContext;
    }

    /**
     * Sets the Cookie Context from the current Calling Collaboration, if there is one.
     */
    public void updateCookieContext()
    {
        if(callingCollaboration != null)
        {
            // The context captures the UUID and the scenario values at the moment of the call, so
            // later changes are not reflected until this runs again. With no calling
            // collaboration, any previous context is kept.
            m_cookieContext = new MsgCookieContext(m_uuid,
                callingCollaboration.getCollaborationManager().getName(),
            callingCollaboration.getRunningScenario(),
            callingCollaboration.getScenarioState());
        }
    }

    public String toString()
    {
        // The result is the cookie context text, or an empty string when there is none. Async
        // request and async outbound modes prefix it with ConsumeAsyncRequest or
        // ConsumeAsyncOutbound.
        String s = "";
        if(m_cookieContext != null)
        {
            s = m_cookieContext.toString();
        }
        return m_deliveryMode == DELIVERY_MODE_ASYNC_REQUEST ?
            "ConsumeAsyncRequest" + s :
            m_deliveryMode == DELIVERY_MODE_ASYNC_OUTBOUND ?
                "ConsumeAsyncOutbound" +s :
                s;
    }

    /**
     * @return the lLBPRecovery
     */
    public boolean isLLBPRecovery() {
        return LLBPRecovery;
    }

    /**
     * @param recovery the lLBPRecovery to set
     */
    public void setLLBPRecovery(boolean recovery) {
        LLBPRecovery = recovery;
    }
}
