package Collaboration;

import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.SubscriptionItem;

import PrideTia.MapsAssociated;

import Server.MapMetaData;
import Server.RepositoryServices.ReposBusinessObjectReference;

import java.util.Enumeration;

/**
 *  This class implements the Publisher function for the collaboration Port in ICS.
 *  This publisher will transform the business object coming out from the collaboration
 *  to the right type depending on the port. The maps used for the conversion are
 *  registered for the port during initialization.
 *
 *  
 *  <INCLUDE=FALSE>
 */
public class CollaborationPortPublisher implements BusObjPublisher, BusObjConsumer {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Owner is the collaboration name and name is the port name; together they key the map
     * registry in DtpMapService.
     */
    private String     ownerName   = null;
    private String     name        = null;
    private String     busObjName  = null;

    /**
     *  Public constructor
     *
     *  @param rbo  ReposBusinessObjectReference for this object
     *
     *  @exception CollaborationException
     *
     *  @Constructor
     */
    public CollaborationPortPublisher(ReposBusinessObjectReference rbo) throws CollaborationException {
        ownerName  = rbo.getKey();
        name       = rbo.getBusObjName();
        busObjName = rbo.getBusObjType();
        // Maps are registered during construction, so a failure here prevents the port from being
        // created at all.
        associateMaps(rbo);
    }

    private void associateMaps(ReposBusinessObjectReference rbo) throws CollaborationException {
    	try {
    		MapsAssociated[] maps = rbo.getMaps();
    		DtpMapService.registerMapsForCollabPort(ownerName,name, maps);
    	} catch (InterchangeExceptions e) {
    		// The registry failure is rethrown as a CollaborationException naming the owner and
    		// carrying the original message.
    		throw new CollaborationException("SystemException", CxContext.msgs.generateMsg
    				(30014, 6, ownerName, e.getMessage()));
    	}
    }

    /**
     *  This function implements the Subscription function required by the publisher interface.
     *  It does nothing here.
     *
     *  @exception InterchangeExceptions
     *
     *  @Monitor=FALSE
     *
     */

    public boolean Subscribe(SubscriptionItem si) throws InterchangeExceptions {
        // This publisher only transforms business objects; every subscription and consumption hook
        // is a no-op that refuses.
        return false;
    }

    /**
     *  This function implements the canSubscribe function required by the publisher
     *  interface. It does nothing here.
     *
     *  @param si   the SubscriptionItem this consumer is trying to subscribe to
     *
     *  @return    always false
     *
     *  @Monitor=FALSE
     *
     */

    public boolean canSubscribe(SubscriptionItem si) {
        return false;
    }

    public boolean canSubscribe(String boType) {
        return false;
    }

    /**
     *  This function implements the isSubscribed function required by the publisher
     *  interface. It does nothing here.
     *
     *  @param si   the SubscriptionItem this consumer is trying to subscribe to
     *
     *  @return    always false
     *
     *  @Monitor=FALSE
     *
     */

    public boolean isSubscribed(SubscriptionItem si) {
        return false;
    }

    public boolean isSubscribed(BusObjSubscriber bp, String boType) {
        return false;
    }

    /**
     *  This function implements the getSubscribableSpecs function required by
     *  the publisher interface. It does nothing here.
     *
     *  @return  always null
     *
     *  @Monitor=FALSE
     *
     */

    public Enumeration getSubscribableSpecs() {
        return null;
    }

    /**
     *  This function implements the SubscriberDying function required by
     *  the publisher interface. It does nothing here.
     *
     *  @Monitor=FALSE
     *
     */

    public void SubscriberDying(BusObjSubscriber bp) {
    }

    /**
     *  This function implements the updateSubscription function required by
     *  the publisher interface. It does nothing here.
     *
     *  @exception InterchangeExceptions
     *
     *  @Monitor=FALSE
     *
     */

    public void updateSubscription(SubscriptionItem si, int operationType) throws InterchangeExceptions {
    }

    /**
     *  This function implements the canConsume function required by the
     *  publisher interface. It does nothing here.
     *
     *  @param bos   BusObjSpec to be checked
     *
     *  @return   always false
     *
     *  @Monitor=FALSE
     *
     */

    public boolean canConsume(BusObjSpec bos) {
        return false;
    }

    public boolean canConsume(String boType) {
        return false;
    }

    /**
     *  This function implements the Consume function required by the
     *  publisher interface. It does nothing here.
     *
     *  @param di   the DeliveryItem (business object) for the consumer
     *
     *  @exception InterchangeExceptions
     *
     *  @Monitor=FALSE
     *
     */

    public void Consume(DeliveryItem di) throws InterchangeExceptions {
    }

    public void ConsumeSync(DeliveryItem di) throws InterchangeExceptions {
    }

    public void receiveAcknowledge(DeliveryItem di) {
    }


    /**
     *  This function implements the getConsumableSpecs function required by
     *  the publisher interface. It does nothing here.
     *
     *  @return  always null
     *
     *  @Monitor=FALSE
     *
     */

    public Enumeration getConsumableSpecs() {
        return null;
    }

    /**
     *  Get the port name
     *
     *  @return the port name
     *
     *  @Monitor=FALSE
     *
     */

    public String getName() {
        return name;
    }

    /**
     *  Get the owner name of this port (collaboration name).
     *
     *  @return the owner name of this port (collaboration name).
     *
     *  @Monitor=FALSE
     *
     */
    public String getOwnerName() {
        return ownerName;
    }

    /**
     *  Map an inbound business object to the business object type of this port.
     *  A business object that already has the port's type is returned unchanged.
     *
     *  @return  the mapped business object
     *
     *  @Monitor=FALSE
     *
     */
    public BusinessObject mapInBoundBusinessObject(BusinessObject in, BusinessObject out) throws CollaborationException {

	// Compared by type name; a match skips map lookup entirely, even when no map is registered.
	if(in.getName().equals(busObjName)) //for BOs that have same type as busObjName no need transformation.
        	return in;

        MapMetaData mapMetaData;
        try {
        	// Direction 1 selects the inbound map; mapOutBoundBusinessObject uses 2 for the
        	// outbound one.
        	mapMetaData = DtpMapService.getMapForCollabPort(ownerName, name, in.getName(), 1);
        } catch (MetaDataNotFoundException e) {
        	/* DtpMapService throws MetaDataNotFoundException when it is not able to get the map entries.
        	 */
        	throw new CollaborationException("SystemException", CxContext.msgs.generateMsg
        			(30017, 6, ownerName, name, e.getMessage()));
        }

        // Inbound objects must reach the port's type, so a missing map is an error here, whereas
        // outbound simply passes through.
        if (mapMetaData == null) {
     	/**
     	  * Business Object type is not same as expected and no map is available to
     	  * facilitate the conversion, so an exception is thrown.
     	  */
    	    throw new CollaborationException("SystemException",CxContext.msgs.generateMsg
    	    									(30005, 6, in.getName(), in.getVerb(), name, in.getName(), busObjName));
        }

        // This context value tells mapBO that the object is being mapped for subscription
        // delivery.
        String mapContext = "SUBSCRIPTION_DELIVERY";
        try {
        	// The out parameter is handed to mapBO unchanged; the returned object, not necessarily
        	// out, is the result to use.
        	return DtpMapService.mapBO(ownerName, mapMetaData, out, in, mapContext);
        } catch (InterchangeExceptions e) {
        	throw new CollaborationException("SystemException", CxContext.msgs.generateMsg
        			(30015, 6, in.getName(), mapMetaData.getMapName(), e.getMessage()));
        }

    }

    public BusinessObject mapOutBoundBusinessObject(BusinessObject in, BusinessObject out) throws CollaborationException {
        MapMetaData mapMetaData;
        try {
        	mapMetaData = DtpMapService.getMapForCollabPort(ownerName, name, in.getName(), 2);
        } catch (MetaDataNotFoundException e) {
        	/* DtpMapService throws MetaDataNotFoundException when it is not able to get the map entries.
        	 */
        	throw new CollaborationException("SystemException", CxContext.msgs.generateMsg
        			(30017, 6, ownerName, name, e.getMessage()));
        }

        // Unlike the inbound direction, a missing outbound map is not an error, and the object is
        // returned unchanged.
        if (mapMetaData == null) {
        	/**
             * No map is available for this business object, so it is returned unchanged.
             */
        	return in;
        }

        // This context value tells mapBO that the object is being mapped for a returned access
        // request.
        String mapContext = "ACCESS_RETURN_REQUEST";
        try {
        	return DtpMapService.mapBO(ownerName, mapMetaData, out, in, mapContext);
        } catch (InterchangeExceptions e) {
        	throw new CollaborationException("SystemException", CxContext.msgs.generateMsg
        			(30015, 6, in.getName(), mapMetaData.getMapName(), e.getMessage()));
        }
    }
    
    /**
     * Drops the registered maps for this collaboration and port, undoing associateMaps.
     */
    public static final void clearMapEntriesForCollab(String collabName, String collabPortName) {
        DtpMapService.clearMapEntriesForCollab(collabName, collabPortName);
    }
}
