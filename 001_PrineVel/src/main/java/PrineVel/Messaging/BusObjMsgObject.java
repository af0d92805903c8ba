package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxListBuffer;
import PrineVel.DelimBasedStringMessage;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.SequencedElement;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

/**
 * This class represents the main unit of data processing in the Cx Server.
 * It encapsulates the BusinessObject along with other info such as Magic Id, etc.
 *
 * @see MsgObject
 *
 */
public class BusObjMsgObject extends MsgObject implements WIPObject, SequencedElement
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    private WIPKey           wipkey;
    private MsgCookieContext cookieContext;
    private ReturnStatusDescriptor rtnObj;
    private int wipObjectStatus;
    private String wipObjectMessage;
    private String tag;
    private EventSequencingDestination eventSequencingDestination;

    private BusinessObject lockObject; // Object used by the inQ mechanism to
    // perform business object's threading
    // concurrency checks.

    private CxListBuffer bomoString;

    /**
     * Added for carrying over the possible non-relevant data contained in the
     * business object among the components
     *
     */
	private BusinessObject eventBo = null;

    /**
     * Whether or not it is a transactional BO
     */
    private boolean isTranBO;

    private boolean areParamsSet = false;

    /**
     * BO Spec name, retrieved once to speed up execution
     */
    private String boName = null;

    /**
     * BO verb, retrieved once to speed up execution
     */
    private String boVerb = null;

    /**
     * BO base type, retrieved once to speed up execution
     */
    private String boBaseType = null;

	/*
	 * Data record status
	 */
	private int status = 1000;

    /**
      * add node for fast removal from inQ
      */
    private Object node;
        /** Method BusObjMsgObject
         */
        public BusObjMsgObject() {
	}

        /** Method BusObjMsgObject
        *
        * @param wipkey WIPKey
        */
        public BusObjMsgObject(WIPKey wipkey) {
        this.wipkey = wipkey;
    }

        /** Method BusObjMsgObject
        *
        * @param msg Object
        * @param magicId String
        */
        public BusObjMsgObject(Object msg, String magicId) {
        this(msg, magicId, null);            // make call to constructor that has a tag field
    }

        /** Method BusObjMsgObject
        *
        * @param eventBo BusinessObject
        * @param magicId String
        */
        public BusObjMsgObject(BusinessObject eventBo, String magicId) {
		this(eventBo.toStringMessage().toList(), magicId, null);
		this.eventBo=eventBo;
	}

        /** Method BusObjMsgObject
        *
        * @param msg Object
        * @param magicId String
        * @param tag String
        */
        public BusObjMsgObject(Object msg, String magicId, String tag) {
        super(msg, magicId);
        this.tag = tag;
        rtnObj = null;
        wipObjectStatus = 1;
        wipObjectMessage = null;
        cookieContext = new MsgCookieContext(magicId);
    }

        /** Method BusObjMsgObject
        *
        * @param message StringMessage
        * @exception SerializationVersionFormatException
        */
        public BusObjMsgObject(StringMessage message) throws SerializationVersionFormatException {
        super(message);
        String tranToken = message.nextToken();
        isTranBO = (new Boolean(tranToken)).booleanValue();

        try {
            status = (new Integer(message.nextToken())).intValue();
        } catch (java.lang.NumberFormatException e) {
            throw new SerializationVersionFormatException(CxContext.msgs.generateMsg(202, 6));
        }

        String rtnToken = message.nextToken();
        if (rtnToken.equalsIgnoreCase("null")) {
            rtnObj = null;
        } else {
            rtnObj = new ReturnStatusDescriptor(message);
        }

        String tagToken = message.nextToken();
        if (tagToken == null) {
            tag = null;
        } else {
            tag = tagToken;
        }

        wipObjectStatus = 1;
        wipObjectMessage = null;

        bomoString = message.toList();
    }

        /** Method BusObjMsgObject
        *
        * @param message DelimBasedStringMessage
        */
        public BusObjMsgObject(DelimBasedStringMessage message)  {
        super(message);
        String tranToken = message.nextToken();
        isTranBO = (new Boolean(tranToken)).booleanValue();

        status = (new Integer(message.nextToken())).intValue();

        String rtnToken = message.nextToken();
        if (rtnToken.equalsIgnoreCase("null")) {
            rtnObj = null;
        } else {
            try {
                rtnObj = new ReturnStatusDescriptor(new StringMessage(rtnToken));
            } catch (SerializationVersionFormatException e) {}
        }

        String tagToken = message.nextToken();
        if (tagToken == null || tagToken.equals("null")) {
            tag = null;
        } else {
            tag = tagToken;
        }
        wipObjectStatus = 1;
        wipObjectMessage = null;

        bomoString = message.toList();
    }

	/**
	 * Sets the status of this data record
	 * @param int status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

        /** Method setWIPKey
        *
        * @param wipkey WIPKey
        */
        public void setWIPKey(WIPKey wipkey) {
        this.wipkey = wipkey;
    }

        /** Method getWIPKey
        *
        * @return WIPKey
        */
        public WIPKey getWIPKey() {
        return wipkey;
    }

         /** Method setCookieContext
         *
         * @param cookieContext MsgCookieContext
         */
         public void setCookieContext(MsgCookieContext cookieContext) {
 	   	this.cookieContext = cookieContext;
 	}

         /** Method getCookieContext
          *
          * @return MsgCookieContext
          */
    public MsgCookieContext getCookieContext() {
 	   	return cookieContext;
 	}

        /** Method setUUID
        *
        * @param uuid String
        */
        public void setUUID(String uuid) {
        if (cookieContext != null) {
	   cookieContext.setUUID(uuid);
        }
    }

        /** Method getUUID
        *
        * @return String
        */
        public String getUUID() {
        if (cookieContext != null) {
	   return cookieContext.getUUID();
        }
        else {
		   return null;
        }
    }

        /** Method getWIPObject
        *
        * @return Object
        */
        public Object getWIPObject() {
        return getMsg();
    }

	/**
	 * Returns the object, string into persistence layer that is to be serialized.
	 * @return Object
	 */
	public Object getPersistentWIPObject() {
	
		if(wipObjectStatus == 12) {
			return bomoString;
			}
		
		Object wipObject = getWIPObject();
		
		if (wipObject instanceof String) {
			return wipObject;
		} else {
			return ((CxListBuffer) wipObject).toString();
		}
	}

        /** Method setReturnObj
        *
        * @param rtnObj ReturnStatusDescriptor
        */
        public void setReturnObj(ReturnStatusDescriptor rtnObj) {
        this.rtnObj = rtnObj;
    }

        /** Method getReturnObj
        *
        * @return ReturnStatusDescriptor
        */
        public ReturnStatusDescriptor getReturnObj() {
        return rtnObj;
    }

        /** Method setWIPObjectStatus
        *
        * @param wipObjectStatus int
        */
        public void setWIPObjectStatus(int wipObjectStatus) {
        this.wipObjectStatus = wipObjectStatus;
    }

        /** Method getWIPObjectStatus
        *
        * @return int
        */
        public int getWIPObjectStatus() {
        return wipObjectStatus;
    }

        /** Method setWIPObjectMessage
        *
        * @param wipObjectMessage String
        */
        public void setWIPObjectMessage(String wipObjectMessage) {
        this.wipObjectMessage = wipObjectMessage;
    }

        /** Method getWIPObjectMessage
        *
        * @return String
        */
        public String getWIPObjectMessage() {
        return wipObjectMessage;
    }

    /**
     * Converts the BusObjMsgObject into a BusObj data object
     * @return BusinessObject
     * @throws BusObjSpecNameNotFoundException
     * @throws CxObjectInvalidAttrException
     */
    public BusinessObject convertMsgObjtoBO()
            throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException {
       	 if (eventBo==null) {
       	 	Object o=null;
       	 	if (getMsg()==null)
       	 		return null;
			try {
					StringMessage message;
					o=getMsg();
					if (o instanceof String) {
						message = new StringMessage((String)o,true);
					} else {
						message = new StringMessage((CxListBuffer)o);
					}
					eventBo = new BusinessObject(message);
			} catch (SerializationVersionFormatException e) {
				DelimBasedStringMessage message = o instanceof String ? new DelimBasedStringMessage((String)o,true)
					: new DelimBasedStringMessage((CxListBuffer)o);
				eventBo = new BusinessObject(message);
			}
        }
        return eventBo;
	}

    // Determine if an object is equivalent to the current object to lock on.
	public boolean IQEquals(SequencedElement element) {
		return getLockObject().equals(
		    element.getLockObject(), false, true, true, false);
	}

	/**
	 * If the message object contains a business object, returns the embedded
	 * object rather than converting it from the message object.
	 * @return BusinessObject
	 */
	public BusinessObject getBusinessObject() {

		try {
			if (eventBo != null)
				return eventBo;
			return convertMsgObjtoBO();
		} catch(BusObjSpecNameNotFoundException e) {
			return null;
		} catch(CxObjectInvalidAttrException e) {
			return null;
		}
	}

	/**
	 * Returns the lock object that this message object is associated with.
	 * By default, it is the DataObject (BO) contained in the message.
	 * @return Object
	 */
	public BusinessObject getLockObject() {
		if ( lockObject != null )
			return lockObject;
		else{
			lockObject = getBusinessObject();
			return lockObject;
		}
	}

    /**
     * Sets the lock object that this message object is associated with.
     * @param obj Object lock object to associate with
     * @return Object
     */
    public BusinessObject setLockObject(BusinessObject obj) {
    lockObject = obj;
    return lockObject;
    }

    /**
     * Sets the lock object that this message object is associated with.
     * By default, it is the DataObject (BO) contained in the message.
     * @return Object
     */
    public BusinessObject setLockObject() {
    if (lockObject == null) {
        lockObject = getBusinessObject();
        }
    return lockObject;
    }

	public EventSequencingDestination getEventSequencingDestination() {

		return eventSequencingDestination;
	}

	public int getEventSeqKey() {
		return getWIPKey().getEventSeqKey();
	}

	public boolean isEmptyElement() {
		return false;
	}

    public void setEventSequencingDestination(EventSequencingDestination
                                            eventSequencingDestination) {
    this.eventSequencingDestination = eventSequencingDestination;
}

	public String getTag() {

		return tag;
	}

    /**
     * Method isRecoveredObj. This object is never a recovered object, so this
     * is always 'false'.
     *
     * @return boolean
     */
    public boolean isRecoveredObj() {return false;}

	/**
	 * Method serialize
	 *
	 * @return String
	 */
	public String serialize() {
		DelimBasedStringMessage message = new DelimBasedStringMessage();
		message.setDelimiter('\u0006');
		Object msg = getMsg();
		if (msg instanceof String) {
			message.appendField((String)msg);
		} else {
			message.appendField((CxListBuffer)msg);
		}
		Object o=null;

		message.appendField(getMagicId());
		message.appendField(new Boolean(isTranBO).toString());
		message.appendField(Integer.toString(status));

		if (rtnObj == null) {
			message.appendField("null");
		} else {
			message.appendField(rtnObj.toStringMessage().toString());
		}

		if (tag == null) {
			message.appendField("null");
		} else {
			message.appendField(tag);
		}
		return message.toString();
	}

	public void setTranObj(boolean flag) {
	   isTranBO = flag;
	}

	public boolean isTranObj() {
	   return isTranBO;
	}

	/**
	 * @return the status of current data record (BO)
	 */
	public int getStatus() {
		return status;
	}

    /** Retrieve the optional node associated with this queue entry for fast popping from Q */

    public Object getWIPQHandle() {
    	return node;
    }

    /** Set a new WIPQHandle returned by WIP Q append call.
     *  This WIPQHandle can then be retrieved for fast pop'ing from Q.
     */

    public void setWIPQHandle(Object node) {
    	this.node = node;
    }

    /**
     * Converts a string serialized of a BusObjMsgObject and reconstructs core.
     * @param serialized
     * @return BusObjMsgObject
     */
    public static BusObjMsgObject convertStringToBO(String serialized) {
            try {
                return new BusObjMsgObject(new StringMessage(serialized));
            } catch (SerializationVersionFormatException e) {
                return new BusObjMsgObject(new DelimBasedStringMessage(serialized));
            }
    }

    /**
     * Given a String or FieldList representing a BusObjMsgObject
     * this routine reconstructs it 
     * @param msg object TextMessage from JMS
     * @return BusObjMsgObject
     */
    public static BusObjMsgObject convertStringToBO_JMS(Object msg) {

    	if ( msg instanceof String)
    		return new BusObjMsgObject( new DelimBasedStringMessage( (String) msg, '\u0006' ));
    	else
    		return new BusObjMsgObject( new DelimBasedStringMessage( (CxListBuffer)msg, '\u0006' ));
    }

    /**
     * Set the BO spec name, verb, and baseType
     * @param name Business Object name
     * @param verb Business verb
     * @param baseType Business object base type
     */ 
    public void setParams(String name, String verb, String baseType)
        {
        boName = null;
        boVerb = null;
        boBaseType = null;
    
        if ( name != null ) 
            {
            boName = new String(name.toCharArray());
            }
    
        if ( verb != null )
            {
            boVerb = new String(verb.toCharArray());
            }
    
        if ( baseType != null ) 
            {
            boBaseType = new String(baseType.toCharArray());
            }

        areParamsSet = true;
        }

    private void initParams() 
        {
        BusinessObject bo = getBusinessObject();
        eventBo = null;
        if ( bo == null )
            {
            return;
            }
    
        String baseType = null;
        try
            {
            baseType = bo.getBaseType();
            }
        catch ( Exception e )
            {
            }

        setParams(bo.getName(), bo.getVerb(), baseType);
        areParamsSet = true;
        }

    /**
     * get the base business object type
     * @return base business object type
     */
    public String getBOBaseType() 
        {
        if (! areParamsSet )
            {
            initParams();
            }
        if ( ! areParamsSet ) 
            {
            return null;
            }
        else 
            {
            return boBaseType;
            }
        }
    
    /**
     * get business object name
     * @return business object name
     */
    public String getBOName() 
        {
        if (! areParamsSet )
            {
            initParams();
            }
        if ( ! areParamsSet ) 
            {
            return null;
            }
        else 
            {
            return boName;
            }
        }
    
    /**
     * get business object verb
     * @return business object verb
     */
    public String getBOVerb() 
        {
        if ( ! areParamsSet ) 
            {
            initParams();
            }
        if ( ! areParamsSet ) {
            return null;
        }
        else {
            return boVerb;
        }
    }

}
