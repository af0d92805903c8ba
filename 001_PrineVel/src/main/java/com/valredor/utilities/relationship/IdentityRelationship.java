package com.valredor.utilities.relationship;

import Collaboration.BusObj;
import Collaboration.BusObjArray;
import Collaboration.CollaborationException;

import PrineVel.BusObjSpec;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Dtp.MapExeContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.RelationshipRuntimeDuplicateIdentityEntryException;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.Exceptions.RelationshipRuntimeGeneralUserErrorException;
import PrineVel.Exceptions.RelationshipRuntimeMetaDataErrorException;
import PrineVel.Exceptions.RepositoryException;

import Server.RelationshipServices.Participant;
import Server.RelationshipServices.Relationship;
import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposRelnRole;
import Server.RepositoryServices.ReposRelnRoleBOAttr;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contains public utility methods to 
 * support "Identity Relationship" processing from maps.<br>
 * 
 * Warning: The MapExeContext must be present in the execution context
 * under "MAPCONTEXT"; its initiator selects the processing performed.
 */
public class IdentityRelationship {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

	//--------------------------------------------------
	//  Simple Identity Relationship Maintenance 
	//--------------------------------------------------


	/**
	 * Same as maintainSimpleIdentityRelationship(relName, roleName, requestBO, targetBO, context, false),
	 * i.e. deactivated participants are not searched.
	 */
	public static void maintainSimpleIdentityRelationship (String relName, String roleName, BusObj requestBO, BusObj targetBO, CxExecutionContext context)
	throws RelationshipRuntimeException, CxMissingIDException{

   		maintainSimpleIdentityRelationship(relName,  roleName, requestBO,  targetBO, context, false);
   
   }

/**
 * This method maintains a relationship of an "Identity" type for a single participant of a role.
 * The processing depends on the initiator of the MapExeContext, which must be one of
 * "SUBSCRIPTION_DELIVERY", "DELIVERBUSOBJ", "CONSUME", "ACCESS_RETURN_REQUEST" or "CONSUME_FAILED".
 * 
 * @param relName is the name of the relationship.
 * @param roleName is the name of the role that we process relationship for
 * @param requestBO is the business object participating in the role.
 * @param targetBO is the business object carrying the generic object id.
 * @param context is the CxExecutionContext.
 * @param searchDeactivated whether a DELETE without active participant looks up deactivated participants
 * @exception RelationshipRuntimeException
 * @exception CxMissingIDException
 */ 
public static void maintainSimpleIdentityRelationship (String relName, String roleName, BusObj requestBO, BusObj targetBO, CxExecutionContext context, boolean searchDeactivated)
throws RelationshipRuntimeException, CxMissingIDException {
	int instanceID = -1;
	ReposRelnDefinition relDef = null;
	ReposRelnRole role = null;

	//Get the initiator, which is like "CONSUME" or "DELIVERBUSOBJ" or "SUBSCRIPTION_DELIVERY" or "ACCESS_RETURN_REQUEST".
	MapExeContext mapContext = (MapExeContext) context.getContext ("MAPCONTEXT");
	// The map context must be present under "MAPCONTEXT"; without it this call fails before any
	// metadata is read.
	String initiator = mapContext.getInitiator();
	
	//Process metadata exceptions.
	try {
		relDef = EngineGlobals.getEngine().getRelationship(relName);
	} catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
	}
	try {
		role = relDef.findRole(roleName);
	} catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
	}

	//Assert it is an "Identity" relationship type.
	if (!relDef.getRelationshipType().equalsIgnoreCase ("Identity")) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26224, 6, relName, "maintainSimpleIdentityRelationship"));
	}

	//Make sure the initiator is a supported calling context. Throws an exception, if it is not.
	if (!Relationship._isSupportedCallingContext (initiator)) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26226, 6, initiator, "maintainSimpleIdentityRelationship"));
	}
	
	//******************************* 
	// Process "SUBSCRIPTION_DELIVERY"
	//******************************** 
	if (initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY")) {
		//Check Verb, throws an exception if it is not supported.
		String verb = requestBO.getVerb();
		if (!Relationship._isSupportedVerb(verb)) {
			String verbUsedInErrorMessage;
			if (verb == null || verb.length() == 0)
				verbUsedInErrorMessage = "null";
			else
				verbUsedInErrorMessage = verb;
			throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26227, 6, verbUsedInErrorMessage, "maintainSimpleIdentityRelationship"));
		}
			
		//Add Participant Steps:
		//Case CREATE, UPDATE
		if (verb.equalsIgnoreCase ("CREATE")) {
			try {
				instanceID = Relationship.create(relName, roleName,requestBO); 
			} catch (RelationshipRuntimeDuplicateIdentityEntryException duplEntryRunTimeError){
					// A CREATE for an object that already has a participant reuses that
					// participant's instance instead of failing.
					instanceID = duplEntryRunTimeError.getInstanceId();
			}   
		}
		
		if (verb.equalsIgnoreCase ("UPDATE")) {
			//add the participant if this event updates an unknown object
			// do this by asking the rel mgr to return the instance id for a participant that
			// matches everything in the request bo, and use that instance (if present), 
			// else create a new instance
			int[] instanceIDs = Relationship.retrieveInstances(relName,roleName,requestBO);
			// An UPDATE for an unknown object creates its instance, so later maps can still
			// resolve it.
			if (instanceIDs.length == 0) { 
				//cannot find an instance, create one
				instanceID = Relationship.create(relName, roleName,requestBO);
			}
			else {
				instanceID = instanceIDs[0];
			}
		}

		//Deactivate the participant, or look up a deactivated one
		if (verb.equalsIgnoreCase ("DELETE")) {
			int[] instanceIDs = Relationship.retrieveInstances(relName,roleName,requestBO);
			// Only the first matching instance is used; the participant is deactivated but its
			// instance ID still goes to targetBO.
			if (instanceIDs.length >= 1) { //deactivate the participant
				instanceID = instanceIDs[0];
				Relationship.deactivateParticipant (relName, roleName, requestBO);
			} else if (searchDeactivated) {
				//cannot find the activated participant, try to find the de-activated participant
				Participant[] deactivatedParticipants = Relationship.retrieveDeActivatedParticipantsByValue (relName, roleName, requestBO);
				if (deactivatedParticipants.length > 0) {
					instanceID = deactivatedParticipants[0].getInstanceId();
				}
			}
			//if there is no corresponding participant, no error is thrown.
		}

		//RETRIEVE case
		if (verb.equalsIgnoreCase("Retrieve")) {
			//Lookup Participant
			int[] instanceIDs = Relationship.retrieveInstances (relName, roleName, requestBO);
			if (instanceIDs.length<=0)
				throw new CxMissingIDException (CxContext.msgs.generateMsg (26228, 6, relName,roleName));
			instanceID = instanceIDs[0];
		}		

		// -1 means no instance was found, e.g. a DELETE of an unknown object.
		if ((instanceID != -1)){
			Relationship._setGenericObjectId(relDef, targetBO, instanceID);
		}
	}

	//**********************
	// Process "DELIVERBUSOBJ"
	//**********************
	if (initiator.equalsIgnoreCase ("DELIVERBUSOBJ")) {
		//Check Verb, throws an exception if it is not supported.
		String verb = requestBO.getVerb();
		if (!Relationship._isSupportedVerb (verb)) {
			String verbUsedInErrorMessage;
			if (verb == null || verb.length() == 0)
				verbUsedInErrorMessage = "null";
			else
				verbUsedInErrorMessage = verb;
			throw new RelationshipRuntimeGeneralUserErrorException (
		        CxContext.msgs.generateMsg (26227, 6, verbUsedInErrorMessage, "maintainSimpleIdentityRelationship"));
		}

		BusObj aRBO = mapContext.getOriginalRequestBO();
		
		// Without an original request, any verb but CREATE must already have an instance; CREATE
		// goes on with instanceID -1.
		if (aRBO == null && !verb.equalsIgnoreCase ("CREATE")) {
				int[] instanceIDs = Relationship.retrieveInstances (relName,roleName,requestBO);
				if (instanceIDs.length <1)
					throw new RelationshipRuntimeException
					      (CxContext.msgs.generateMsg (26228, 6,relName,roleName));
				instanceID = instanceIDs[0];
		}	 	

		if (aRBO != null) {
			String genericID = Relationship._getGenericObjectId (relDef, mapContext.getOriginalRequestBO ());
			// A placeholder generic ID for this connector on a RETRIEVE means the application ID
			// is new, so the participant is added to a fresh instance.
			if ((genericID.startsWith ("_CWAPPIDHOLDER_" + mapContext.getConnName ())) && (verb.equalsIgnoreCase ("RETRIEVE")) ) {
				try {
					instanceID = Relationship.addParticipant (relName,roleName, requestBO);
				} catch (RelationshipRuntimeDuplicateIdentityEntryException duplicateEntryException) {
					instanceID = duplicateEntryException.getInstanceId ();
				}
			} else {
				try{
					// Any other generic ID must be a decimal instance ID; a parse failure is
					// rethrown with the parser's message.
					instanceID = Integer.parseInt (genericID);
				} catch (Exception e){							
					throw new RelationshipRuntimeException(e.getMessage());
				}
			}
		}
		//Add the participant to the instance found above.
		if (verb.equalsIgnoreCase ("CREATE")) {
			try {
				// A duplicate entry keeps the instance ID found before, or takes the existing
				// participant's one when none was found, so the target still gets it.
				instanceID = Relationship.addParticipant (relName,roleName, instanceID, requestBO);
			} catch (RelationshipRuntimeDuplicateIdentityEntryException duplicateEntryException) {
				//already a participant: keep the instance ID
				if (instanceID == -1)
					instanceID = duplicateEntryException.getInstanceId();
			}
		}		 

		//Deactivate participant
		if (verb.equalsIgnoreCase ("DELETE")) {
			Relationship.deactivateParticipant (relName, roleName, requestBO);
		}
		
		//Update the gen object Id for the target BO.
		Relationship._setGenericObjectId (relDef, targetBO, instanceID);
	}
	
	//**********************
	// Process "CONSUME"
	//**********************
	if (initiator.equalsIgnoreCase ("CONSUME")) {
		//Get the generic Object ID
		String genericID = Relationship._getGenericObjectId (relDef, targetBO); 
		if (genericID == null) {
			throw new CxMissingIDException (CxContext.msgs.generateMsg (26260, 6, relName, roleName));
		}	 
		String appSpecIDPlaceHolderAndCollaboration = "_CWAPPIDHOLDER_" + mapContext.getConnName();
		// a delayed app specific ID for this connector is copied into the requestBO
		int index;
		// A placeholder carrying this connector's name holds the application ID after the prefix,
		// e.g. prefix plus "C1" followed by "123" writes "123"; no instance lookup follows.
		if (genericID.startsWith (appSpecIDPlaceHolderAndCollaboration)){
			index = appSpecIDPlaceHolderAndCollaboration.length();
			Relationship._setXrefAttr (relName, role, requestBO, genericID.substring (index));
			return;
		}

		// a delayed app specific ID of any other connector means the xref is missing
		if (genericID.startsWith ("_CWAPPIDHOLDER_")) {
			throw new CxMissingIDException (CxContext.msgs.generateMsg (26228, 6, relName, roleName));
		}
		
		// Grab the instance ID.
		try {
			instanceID = Integer.parseInt(genericID);
		} catch (NumberFormatException numberFormatException) {
			throw new RelationshipRuntimeException (numberFormatException.getMessage());
		}
		
		//Check Verb, throws an exception if it is not supported.
		String verb = targetBO.getVerb();
		if (!Relationship._isSupportedVerb (verb)) {
			String verbUsedInErrorMessage = null;
			if (verb == null || verb.length() == 0)
				verbUsedInErrorMessage = "null";
			else
				verbUsedInErrorMessage = verb;
			throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26227, 6, verbUsedInErrorMessage, "maintainSimpleIdentityRelationship"));
		}

		//No lookup if the verb is "CREATE".
		if (verb.equalsIgnoreCase ("UPDATE") || verb.equalsIgnoreCase ("DELETE") || verb.equalsIgnoreCase ("RETRIEVE")) {
			Participant[] participants = Relationship.retrieveParticipants (relName, roleName, instanceID);
			// Exactly one participant is required; zero or several both fail, as a runtime error
			// for UPDATE and DELETE and as a missing ID for RETRIEVE.
			if (participants.length != 1) {
				CxExceptionObject errorMessage = null;
				if (verb.equalsIgnoreCase ("UPDATE") || verb.equalsIgnoreCase ("DELETE")) {
					errorMessage = CxContext.msgs.generateMsg (26228, 6, relName, roleName);
					throw new RelationshipRuntimeException (errorMessage);
				} else {
					errorMessage = CxContext.msgs.generateMsg (26228, 6, relName, roleName);
					throw new CxMissingIDException (errorMessage);
				}
			}
			
			Relationship._applyParticipantAttributes (role,participants[0].getBusObj(),requestBO);
		}
	}
	
	//**********************
	// Process "ACCESS_RETURN_REQUEST"
	//**********************
	if (initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) {
		//Check Verb, throws an exception if it is not supported.
		String verb = targetBO.getVerb();
		if (!Relationship._isSupportedVerb(verb)) {
			String verbUsedInErrorMessage = null;
			if (verb == null || verb.length() == 0)
				verbUsedInErrorMessage = "null";
			else
				verbUsedInErrorMessage = verb;
			throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26227, 6, verbUsedInErrorMessage, "maintainSimpleIdentityRelationship"));
		}

		BusObj accessCallRequestBO =mapContext.getOriginalRequestBO();

		try{
			// The target's generic ID must be numeric even when the original request BO supplies
			// the attributes.
			instanceID = Integer.parseInt(Relationship._getGenericObjectId(relDef, targetBO));
		}catch (NumberFormatException numberFormatException){
			throw new RelationshipRuntimeException
				(numberFormatException.getMessage());
		}
		
		if (verb.equalsIgnoreCase ("Create") || verb.equalsIgnoreCase ("Retrieve") || verb.equalsIgnoreCase ("Delete") || verb.equalsIgnoreCase ("Update")) {
			if (accessCallRequestBO != null) {
				applyAccessReturnAttributes (role, accessCallRequestBO ,requestBO);
			} else {				
				// no original request: take the attributes from the participant of the instance
				Participant[] participants = Relationship.retrieveParticipants (relName, roleName, instanceID);
				// Without an original request and without exactly one participant, requestBO is
				// left unchanged and no error is raised.
				if (participants.length == 1)
					Relationship._applyParticipantAttributes (role, participants[0].getBusObj(), requestBO);
			}
		}
	}

	//**********************
	// Process "CONSUME_FAILED"
	//**********************
	if (initiator.equalsIgnoreCase ("CONSUME_FAILED")) {
		// On a failed consume, the target gets back the generic ID held by the map context.
		Relationship._setGenericObjectId (relDef, targetBO, Relationship._getGenericObjectId (relDef, mapContext));
	}

}

	
	//--------------------------------------------------
	//  Composite
	//--------------------------------------------------

	

/**
 * Maintains the identity relationship for each target object with the verb of its
 * matching child in busObjArray; the child is matched by event id if matchEventId is set,
 * otherwise by position. The order of busObjArray is restored afterwards.
 */
private static void maintainMultiChildrenIdentityRelationship (String relName, String roleName, BusObj requestBO, 
                                                               int index, BusObj[] busObjs, BusObjArray busObjArray, boolean matchEventId, CxExecutionContext context)
throws RelationshipRuntimeException , CollaborationException, CxMissingIDException
{
	BusObj[]  arrayObjs = busObjArray.getElements();
	int arrayFirstObjLocation = 0;


	// iterate thru the elements in the busobjArray
	// and swap the matching child into the key position
	for (int i = 0, size = arrayObjs.length, objArrayLength = busObjs.length > arrayObjs.length ? arrayObjs.length : busObjs.length; i < objArrayLength; i++) {
	       	CxExecutionContext contextToUse = context;  // workarea
		if (matchEventId) {
			String eventID = (String) busObjs[i].get ("ObjectEventId");
			// The search stops at the first child whose ObjectEventId matches ignoring case; if
			// several share an id, only the first is ever used.
			for (arrayFirstObjLocation = 0; (arrayFirstObjLocation<size) && 
				 (!eventID.equalsIgnoreCase((String)busObjArray.elementAt(arrayFirstObjLocation).get("ObjectEventId"))); arrayFirstObjLocation++) { 
				// search the child with the same event id
			} 
			// The search ran off the end, meaning no child carries the target's event id; the
			// target is rejected instead of being paired by position.
			if (arrayFirstObjLocation == size) {
				// no child with that event id
				throw new RelationshipRuntimeException (CxContext.msgs.generateMsg (26254, 6, "maintainCompositeRelationship()"));
			}
			// Each child works on its own copy of the context, so clearing the original request BO
			// and registering the event id never changes the caller's context.
			CxExecutionContext childContext = context.copyOf();
			MapExeContext mapContext = (MapExeContext) childContext.getContext("MAPCONTEXT");
			BusObj ARBOR = mapContext.getOriginalRequestBO();
			// With the original request BO cleared, the DELIVERBUSOBJ branch of
			// maintainSimpleIdentityRelationship takes the path without one for this child.
			mapContext.setOriginalRequestBO(null);
			if(ARBOR != null)
    				DtpMapService.setCorrespondingGenericObject(eventID, ARBOR.getContent(),mapContext);
			contextToUse = childContext;
		} else 
			// 1:1 match by position
			arrayFirstObjLocation = i;
		// maintainSimpleIdentityRelationship reads the child at the key index through requestBO,
		// so the matching child is swapped into that slot before every call; each swap moves
		// another element, which is why the original order is restored afterwards.
		if (arrayFirstObjLocation != index) // busObj to process must be at the key index
			busObjArray.swap(arrayFirstObjLocation, index);
		requestBO.setVerb(busObjArray.elementAt(index).getVerb());	
		maintainSimpleIdentityRelationship (relName, roleName, requestBO, busObjs[i], contextToUse);
 	}
	

	// move busObjArray back to its original order
	for (int i =0;i < arrayObjs.length; i ++) {
		busObjArray.setElementAt (i, arrayObjs[i]);
	}

}
/**
 * Maintains an identity relationship whose role keys may be attributes of a child
 * business object (or of one element of a child array) of requestBO.
 * The verb of requestBO is restored before the method returns.
 *
 * @param targetBOOrBOArray is a BusObj or a BusObjArray; nothing is done if it is null.
 */

public static void maintainCompositeRelationship (String relName, String roleName, BusObj requestBO, Object targetBOOrBOArray, CxExecutionContext context)
throws RelationshipRuntimeException, CxMissingIDException
{
	// Read before the null check so the finally block has the verb to restore on every path that
	// enters the try.
	String requestBOVerb = requestBO.getVerb(); //need to restore the verb.
	if (targetBOOrBOArray == null)
		return;//do nothing
	try {
		BusObj[] busObjs;
		
		if(targetBOOrBOArray instanceof BusObj) {
			busObjs = new BusObj[1];
			busObjs[0] = (BusObj)targetBOOrBOArray;
		} else if (targetBOOrBOArray instanceof BusObjArray) {
			busObjs = ((BusObjArray)targetBOOrBOArray).getElements();
		} else 
			throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26231, 6, "maintainCompositeRelationship()"));
			
		ReposRelnDefinition relationship = EngineGlobals.getEngine().getRelationship(relName);
		ReposRelnRole targetRole = relationship.findRole(roleName);

		// Without sub-object keys only the first target is processed; any further elements of a
		// target array are ignored.
		if (!targetRole.hasSubObjectAttrsAsKeys()) {
			maintainSimpleIdentityRelationship (relName, roleName, requestBO, busObjs[0], context);
		} else {
			String subBusObjAttrName = null;
			int busObjArrayIndex = -1;
			Enumeration targetRoleAttrs = targetRole.getAllRoleBOAttrs();
			while(targetRoleAttrs.hasMoreElements()) {
				ReposRelnRoleBOAttr targetRoleBOAttr = (ReposRelnRoleBOAttr)(targetRoleAttrs.nextElement());
				String targetRoleBOAttrName = targetRoleBOAttr.getEntityName();
				// Role attributes without a dot are keys on requestBO itself and place no
				// constraint on the child attribute name.
				int indexOfDotSeparator = targetRoleBOAttrName.indexOf(".");
				if(indexOfDotSeparator == -1) 
					continue;
				String rootEntityName = targetRoleBOAttrName.substring(0, indexOfDotSeparator);
				
				String rootEntityAttributeName;
				int indexOfOpeningBracket = rootEntityName.indexOf("[");
				if(indexOfOpeningBracket == -1)
					rootEntityAttributeName = rootEntityName;			
				else {
					// we've a BusObjArray constructed.
					// validate the index and index of all other RoleBOAttributes under this object
					rootEntityAttributeName = rootEntityName.substring(0, indexOfOpeningBracket);
					int indexOfClosingBracket = rootEntityName.indexOf("]");
					if(indexOfClosingBracket == -1){
						throw new RelationshipRuntimeException (CxContext.msgs.generateMsg (26232, 6, "maintainCompositeRelationship()", relName, roleName, targetRoleBOAttrName));
					}
					String busObjArrayIndexStr = rootEntityName.substring(indexOfOpeningBracket+1 , indexOfClosingBracket);
					int newBusObjArrayIndex;
					try {
						newBusObjArrayIndex = Integer.parseInt(busObjArrayIndexStr);
					} catch(NumberFormatException e) {
						throw new RelationshipRuntimeException (CxContext.msgs.generateMsg (26232, 6, "maintainCompositeRelationship()", relName, roleName, targetRoleBOAttrName));
					}
					// The first bracketed subscript fixes the index; any later attribute must use
					// the same one, e.g. Contact[1].A with Contact[1].B passes and Contact[1].A
					// with Contact[2].B is rejected.
					if(busObjArrayIndex == -1) {
						// usual case
						busObjArrayIndex = newBusObjArrayIndex;
					}
					else if (busObjArrayIndex != newBusObjArrayIndex) {
						// flag this as error, as all subscripts within an array should be indexed by same location
						// e.g. valid: Contact[1].PhoneHome, Contact[1].PhoneMobile
						// invalid: Contact[1].PhoneHome, Contact[2].PhoneMobile
						throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26232, 6, "maintainCompositeRelationship()", relName, roleName, targetRoleBOAttrName));
					}
				}
					
				// all role BO attrs must have the same value of rootEntityAttributeName
				if(subBusObjAttrName == null) 
					subBusObjAttrName = rootEntityAttributeName;
				else if (!subBusObjAttrName.equalsIgnoreCase(rootEntityAttributeName))
					throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26232, 6, "maintainCompositeRelationship()", relName, roleName, targetRoleBOAttrName));
			}

			// If no role attribute had a dot, subBusObjAttrName is still null here.
			Object tempObject = requestBO.get(subBusObjAttrName);
			// Anything that is not a single BusObj is taken to be a BusObjArray by the cast in the
			// else branch.
			if(tempObject instanceof BusObj) {
			
				String requestMapDestName = ((MapExeContext)context.getContext("MAPCONTEXT")).getInitiator();
				// For CONSUME the target receives the child's event id first, so the lookups done
				// for the child can be paired with it.
				if (requestMapDestName.equalsIgnoreCase("CONSUME"))
					Relationship._setObjEventId(new BusObj[] {(BusObj)tempObject}, new BusObj[] {busObjs[0]});
				// use a copy of the context without the original request BO,
				// registered under the event id of the child
				if (requestMapDestName.equalsIgnoreCase("CONSUME") || 
					requestMapDestName.equalsIgnoreCase("ACCESS_RETURN_REQUEST") || 
					requestMapDestName.equalsIgnoreCase("DELIVERBUSOBJ")) {
					CxExecutionContext childContext = context.copyOf();
					MapExeContext mapContext = (MapExeContext) childContext.getContext("MAPCONTEXT");
					BusObj ARBOR = mapContext.getOriginalRequestBO();
					mapContext.setOriginalRequestBO(null);
					String EventId = ((BusObj)tempObject).getString("ObjectEventId");
					if(ARBOR != null)
    						DtpMapService.setCorrespondingGenericObject(EventId, ARBOR.getContent(),mapContext);
					context = childContext;
				}
				requestBO.setVerb(((BusObj)tempObject).getVerb());
				maintainSimpleIdentityRelationship (relName, roleName, requestBO, busObjs[0], context);
			} 
			else {
				String requestMapDestName = ((MapExeContext)context.getContext("MAPCONTEXT")).getInitiator();
				// Only CONSUME copies event ids onto the targets before matching; DELIVERBUSOBJ
				// and ACCESS_RETURN_REQUEST match by event ids already present, and any other
				// initiator pairs children and targets by position.
				if (requestMapDestName.equalsIgnoreCase("CONSUME")) {
					Relationship._setObjEventId (((BusObjArray)tempObject).getElements(),busObjs);
					// busObjArrayIndex stays -1 when no key used a bracketed subscript, and is
					// then passed as the key position.
					maintainMultiChildrenIdentityRelationship(relName,roleName, requestBO, busObjArrayIndex, busObjs, (BusObjArray)tempObject, true, context); 
				} else if (requestMapDestName.equalsIgnoreCase("DELIVERBUSOBJ") || requestMapDestName.equalsIgnoreCase("ACCESS_RETURN_REQUEST"))
				maintainMultiChildrenIdentityRelationship(relName,roleName, requestBO, busObjArrayIndex, busObjs, (BusObjArray)tempObject, true, context); 
				else 
				maintainMultiChildrenIdentityRelationship(relName,roleName, requestBO, busObjArrayIndex, busObjs, (BusObjArray)tempObject, false, context);
			}	

		}
	} catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
	}
	catch (CollaborationException cE) {
		throw new RelationshipRuntimeException (cE.getExceptionObject());
	}
	
	catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
	}
	finally {
		// Runs whether or not an exception was thrown, so the caller always gets back the verb
		// that requestBO had on entry, although the loops set it from each child.
		try{requestBO.setVerb(requestBOVerb);}catch(CollaborationException cE) {throw new RelationshipRuntimeException (cE.getExceptionObject());}
	}
}



	//--------------------------------------------------
	//  Composite + Multi-child processing utilities 
	//--------------------------------------------------

/**
 * Adds one child to the instance of requestBO, validating the relationship first.
 */
private static void addMyChildren (String relName, String roleName, BusObj requestBO, String myChildRoleName, BusObj backLinkChildBO, 
		CxExecutionContext context)
		throws RelationshipRuntimeException {
	addMyChildren(relName,roleName,requestBO,myChildRoleName,backLinkChildBO,context,true);
	}

/**
 * Adds one child to the instance of requestBO; the parent participant is added first if it has no instance yet.
 * The relationship and its roles are validated only if validateRoleName is set.
 */
private static void addMyChildren (String relName, String roleName, BusObj requestBO, String myChildRoleName, BusObj backLinkChildBO, 
		CxExecutionContext context, boolean validateRoleName)
		throws RelationshipRuntimeException {
if(backLinkChildBO == null)
	return;
if(validateRoleName) {
	//Process metadata exceptions
	ReposRelnDefinition relDef = null;
	try {
		relDef = EngineGlobals.getEngine().getRelationship(relName);
	} catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
	}
	// The parent/child methods reject identity relationships, the opposite of the identity
	// maintenance methods above.
	if (relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26233, 6, relName, "addMyChildren"));
	}

	try {
		relDef.findRole(roleName);
		relDef.findRole(myChildRoleName);
	} catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
	}
}

try {
	// Only the first instance found for the parent is used; further instances of the same parent
	// get no children.
	int[] instanceIDs = Relationship.retrieveInstances(relName, requestBO);

	if (instanceIDs.length == 0) { 
		//the parent has no instance yet, add it as a new participant
		instanceIDs = new int[1];
		// A parent without an instance gets a new one, so the child always ends up in an instance
		// shared with its parent.
		instanceIDs[0] = Relationship.addParticipant(relName, roleName, requestBO);
	}
	// add the child to the instance of the parent
	Relationship.addParticipant (relName, myChildRoleName, instanceIDs[0], backLinkChildBO); 
}
catch (RelationshipRuntimeException singleObjRelProcessException) {
	throw singleObjRelProcessException;	
}
}
	/**
	 * This method adds a list of child busObjs to the instance of requestBO in the repository.
	 * It does not set the participants' verbs, and allows for multiple participants for a given role.
	 *  @param myChildBOs is a BusObj or a BusObjArray containing the child business objects.
	 */
	
	public static void addMyChildren (String relName, String roleName, BusObj requestBO, String myChildRoleName, Object myChildBOs, 
		CxExecutionContext context)
		throws RelationshipRuntimeException{
		int childIndex = 0;
		try {
			BusObj[] backLinkChildBOS = null;
			if(myChildBOs instanceof BusObjArray)
				backLinkChildBOS = ((BusObjArray)myChildBOs).getElements();
			else if (myChildBOs instanceof BusObj) {
				backLinkChildBOS = new BusObj[1];
				backLinkChildBOS[0] = (BusObj)myChildBOs;
			} else {
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26231, 6, "addMyChildren()"));
			}

			//An empty list of children is rejected.
			if(backLinkChildBOS.length <= 0)
				throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26231, 6, "addMyChildren()"));

			// childIndex is incremented after the call, so when an exception is reported it names
			// the position after the failing child, e.g. a failure on the first child reports 1.
			addMyChildren(relName,roleName,requestBO,myChildRoleName,backLinkChildBOS[childIndex++], context, true);

			//only validate the rel for the first child. 
			while(childIndex < backLinkChildBOS.length) { 
				addMyChildren (relName, roleName, requestBO, myChildRoleName, backLinkChildBOS[childIndex++], context, false);
			}

		} catch (RelationshipRuntimeException relException) {
			throw new RelationshipRuntimeException
				(CxContext.msgs.generateMsg (26234, 6, "addMyChildren()", Integer.toString(childIndex), relException.getMessage()));
			}
		  catch (CollaborationException collabExcep) {
			throw new RelationshipRuntimeException
				(CxContext.msgs.generateMsg (26234, 6, "addMyChildren()", Integer.toString(childIndex), collabExcep.getMessage()));
			}
}

/**
 * This method synchronizes the child participants of requestBO with the children held in one of
 * its attributes, and deletes the backlink participants of children that are no longer present.
 * Nothing is done for the "CONSUME" and "ACCESS_RETURN_REQUEST" initiators.
 * @param relName is the name of the (non-identity) parent/child relationship.
 * @param roleName is the role of requestBO.
 * @param requestBO is the parent business object.
 * @param myChildRoleName is the role of the children.
 * @param childAttrNameOnMyBO is the attribute of requestBO holding the child BusObj or BusObjArray.
 * @param backLinkChildRelationship is the name of the identity relationship of the children.
 * @param backLinkChildRoleName is the role in the backlink relationship.
 * @param context is the CxExecutionContext.
 * @exception RelationshipRuntimeException
 */
public static void updateMyChildren(String relName, String roleName, BusObj requestBO, String myChildRoleName,
		String childAttrNameOnMyBO, String backLinkChildRelationship,
		String backLinkChildRoleName, CxExecutionContext context) throws RelationshipRuntimeException {
boolean childAttrIsObj = false;
int parsedUniqueAttrIndex = -1; // the array index used by the backlink role keys
boolean backlinkRoleOnParent = true; // the backlink role is keyed on the parent, not on the child
int numberOfChildren = 0;

//Get the initiator
MapExeContext mapCtx = (MapExeContext) context.getContext("MAPCONTEXT");
String initiator = mapCtx.getInitiator();

//If the initiator is "CONSUME" or "ACCESS_RETURN_REQUEST", do nothing and return.
if (initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) {
	return; 
}

String myBOName = null, myChildBOName = null;
Object childVal = null;
try {
	// The child attribute must be a direct attribute of requestBO, not a dotted path.
	if(childAttrNameOnMyBO.indexOf(".") != -1)
		throw new RelationshipRuntimeGeneralUserErrorException
				(CxContext.msgs.generateMsg (26235, 6, "updateMyChildren()", myChildRoleName));
			
	myBOName = requestBO.getName();
	childVal = requestBO.get(childAttrNameOnMyBO);
	// With no child value, the child type is taken from the attribute definition so the backlink
	// role can still be matched against it.
	if(childVal  == null) 
		myChildBOName = ((BusObjSpec)requestBO.getContent().getSpecFor()).getAttribute(childAttrNameOnMyBO).getTypeName();
	else if(childVal instanceof BusObj) {
		myChildBOName = ((BusObj)childVal).getName();
		childAttrIsObj = true;
		numberOfChildren = 1;
	}
	else if (childVal instanceof BusObjArray) { 
		// The type of an array's children is read from element 0, so an empty array cannot be
		// handled here.
		myChildBOName = ((BusObjArray)childVal).elementAt(0).getName();
		childAttrIsObj = false;
		numberOfChildren = ((BusObjArray)childVal).size();
	}
	else
		throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26231, 6, "updateMyChildren()"));
} catch (CollaborationException cE) {
	throw new RelationshipRuntimeException (cE.getExceptionObject());
} catch (InterchangeExceptions interchangeExcep) {
	throw new RelationshipRuntimeException (interchangeExcep.getExceptionObject());
}

ReposRelnDefinition childRelDef = null, backlinkRelDef = null;
ReposRelnRole backlinkRole = null, childRole = null;
try {
	childRelDef = EngineGlobals.getEngine().getRelationship(relName);
	backlinkRelDef = EngineGlobals.getEngine().getRelationship(backLinkChildRelationship);
} catch (MetaDataNotFoundException metaDataNotFoundException) {
	throw new RelationshipRuntimeMetaDataErrorException(metaDataNotFoundException.getExceptionObject());
}
//the parent/child relationship must not be of "Identity" type.
if (childRelDef.getRelationshipType().equalsIgnoreCase("Identity")) {
	throw new RelationshipRuntimeGeneralUserErrorException (
		CxContext.msgs.generateMsg (26233, 6, relName, "updateMyChildren()"));
}
			
if (!backlinkRelDef.getRelationshipType().equalsIgnoreCase("Identity")) {
	throw new RelationshipRuntimeGeneralUserErrorException (
		CxContext.msgs.generateMsg (26224, 6, backLinkChildRelationship, "updateMyChildren()"));
}

try {
	childRelDef.findRole(roleName);
	childRole = childRelDef.findRole(myChildRoleName);
	backlinkRole= backlinkRelDef.findRole(backLinkChildRoleName);
} catch (RepositoryException repositoryException) {
	throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
}


String backLinkBOName = backlinkRole.getBusObjDefName();
Enumeration backlinkRoleAttrs = backlinkRole.getAllRoleBOAttrs();

// The backlink role is keyed either on the child type itself, or on sub-object attributes of the
// parent that point into the same child attribute; any other type is rejected.
if(backLinkBOName.equalsIgnoreCase (myChildBOName)) {
	// the backlink role is keyed on the child itself
	if(backlinkRole.hasSubObjectAttrsAsKeys())
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26235, 6, "updateMyChildren()", backLinkChildRoleName));
	backlinkRoleOnParent = false;
} else {
	// the backlink role is keyed on sub-object attributes of the parent
	if(!backLinkBOName.equalsIgnoreCase (myBOName))
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26231, 6, "updateMyChildren()"));
	if(!backlinkRole.hasSubObjectAttrsAsKeys())
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26231, 6, "updateMyChildren()"));
	while(backlinkRoleAttrs.hasMoreElements()) {
		ReposRelnRoleBOAttr boAttr = (ReposRelnRoleBOAttr) backlinkRoleAttrs.nextElement();
		String attrName = boAttr.getEntityName();
		int indexOfDotSeparator = attrName.indexOf(".");
		if(indexOfDotSeparator == -1) 
			continue;
		String rootEntityName = attrName.substring(0, indexOfDotSeparator);
			
		String backlinkAttrArrayName;

		int indexOfOpeningBracket = rootEntityName.indexOf("[");
		if(indexOfOpeningBracket == -1)
			backlinkAttrArrayName = rootEntityName;			
		else {
			// we've a BusObjArray constructed.
			// validate the index and index of all other RoleBOAttributes under this object
			backlinkAttrArrayName = rootEntityName.substring(0, indexOfOpeningBracket);
			int indexOfClosingBracket = rootEntityName.indexOf("]");
			if(indexOfClosingBracket == -1){
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26232, 6, "updateMyChildren()", backLinkChildRoleName, backLinkChildRelationship, attrName));
			}
			String busObjArrayIndexStr = rootEntityName.substring(indexOfOpeningBracket+1 , indexOfClosingBracket);
			int newParsedUniqueAttrIndex;
			try {
				newParsedUniqueAttrIndex = Integer.parseInt(busObjArrayIndexStr);
			} catch(NumberFormatException e) {
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26232, 6, "updateMyChildren()", backLinkChildRoleName, backLinkChildRelationship, attrName));
			}
			if(parsedUniqueAttrIndex == -1) {
				// usual case
				parsedUniqueAttrIndex = newParsedUniqueAttrIndex;
			}
			else if (parsedUniqueAttrIndex != newParsedUniqueAttrIndex) {
				// all subscripts within an array must be indexed by the same location
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26232, 6, "updateMyChildren()", backLinkChildRoleName, backLinkChildRelationship, attrName));
			}
		}
			
		// all role BO attrs must refer to the child attribute of the parent
		if(!childAttrNameOnMyBO.equalsIgnoreCase(backlinkAttrArrayName)) {
			throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26232, 6, "updateMyChildren()", backLinkChildRoleName, backLinkChildRelationship, attrName));
		}
	}
}

// for an array of children the backlink keys must carry an index
if(backlinkRoleOnParent && !childAttrIsObj && parsedUniqueAttrIndex == -1)
	throw new RelationshipRuntimeGeneralUserErrorException (
		CxContext.msgs.generateMsg (26232, 6, "updateMyChildren()", backLinkChildRoleName, backLinkChildRelationship, childAttrNameOnMyBO));

try {
	int[] myParentInstanceIDs = Relationship.retrieveInstances (relName, requestBO);
	// With no parent instance, or no child participants yet, every current child is simply added
	// and nothing needs to be deleted.
	if(myParentInstanceIDs.length == 0) {
		// Parent not already there, add the parent/child pairs and exit
		addMyChildren (relName, roleName, requestBO, myChildRoleName, childVal, context);
		return;
	}
		
	Participant[] myChildParts = Relationship.retrieveParticipants (relName, myChildRoleName, myParentInstanceIDs[0]); 
	if( (myChildParts == null) || (myChildParts.length ==  0) ) {
		addMyChildren (relName, roleName, requestBO, myChildRoleName, childVal, context);
		return;
	}
	
	// copy of the parent used to build the backlink participant of a child
	BusObj backlinkPatternBO = null;
	if (backlinkRoleOnParent) { 
		// One duplicate of the parent is reused for every backlink delete; each iteration
		// overwrites the same indexed slot before deleting.
		backlinkPatternBO = requestBO.duplicate();
	}
		
	// A null child attribute means all children were removed, so every child participant and its
	// backlink is deleted.
	if (childVal == null) {
		// no children any more: delete every child participant and its backlink
		for(int childPartIndex = 0; childPartIndex < myChildParts.length; childPartIndex++) {
			BusObj childPartBO = myChildParts[childPartIndex].getBusObj();
			if (backlinkRoleOnParent) {
				// parsedUniqueAttrIndex is -1 when the parent holds a single child BusObj, giving
				// a path such as "Child[-1]".
				backlinkPatternBO.setWithCreate(childAttrNameOnMyBO + "[" + parsedUniqueAttrIndex + "]", childPartBO);
				Relationship.deleteParticipant (backLinkChildRelationship, backLinkChildRoleName, backlinkPatternBO);
			} else {
				Relationship.deleteParticipant (backLinkChildRelationship, backLinkChildRoleName, childPartBO);
			}
			Relationship.deleteParticipant (myChildParts[childPartIndex]);
		}
		return;
	}

	// key attributes of the child role
	Enumeration childRoleAttrs = childRole.getAllRoleBOAttrs();
	int numChildParts = myChildParts.length;
	Vector<String> keyAttrNames = new Vector<String>();
	while(childRoleAttrs.hasMoreElements()) {
		ReposRelnRoleBOAttr childRoleAttr = (ReposRelnRoleBOAttr) childRoleAttrs.nextElement();
		if(childRoleAttr.getIsKey())
			keyAttrNames.addElement(childRoleAttr.getEntityName());
	}
	String[] childUniqueAttrRoleName = new String[keyAttrNames.size()];
	keyAttrNames.copyInto(childUniqueAttrRoleName);

	// children that have no participant yet
	boolean[] childNotInRepository = new boolean[numberOfChildren];
	for(int c=0;c<numberOfChildren; c++)
		childNotInRepository[c] = true;
							
	// delete the participants whose child is no longer present
	for(int childPartIndex=0; childPartIndex < numChildParts; childPartIndex++) { 
		// A negative result means the participant matches no current child on the key attributes,
		// so it is stale and is deleted with its backlink.
		int numChild = Relationship._isPartOfTheChildList (myChildParts[childPartIndex], childVal, childUniqueAttrRoleName);
		if(numChild < 0) {
			BusObj childPartBO = myChildParts[childPartIndex].getBusObj();
			// Here the child participant is deleted before its backlink, the reverse of the
			// all-children branch above; both participants are removed either way.
			Relationship.deleteParticipant (myChildParts[childPartIndex]);
			if (backlinkRoleOnParent) {
				backlinkPatternBO.setWithCreate(childAttrNameOnMyBO + "[" + parsedUniqueAttrIndex + "]", childPartBO);
				Relationship.deleteParticipant (backLinkChildRelationship, backLinkChildRoleName, backlinkPatternBO);
			} else {
				Relationship.deleteParticipant (backLinkChildRelationship, backLinkChildRoleName, childPartBO);
			}
		} else
			childNotInRepository[numChild] = false;
	}

	// add the new children
	for(int c=0; c<numberOfChildren; c++) {
		if(!childNotInRepository[c])
			continue;
		BusObj newChildBO = childVal instanceof BusObj ? (BusObj) childVal : ((BusObjArray) childVal).elementAt(c);
		// Validation was already done above, so new children are added without checking the
		// metadata again.
		addMyChildren (relName, roleName, requestBO, myChildRoleName, newChildBO, context, false);
	}
	return;
} catch (RelationshipRuntimeException relException) {
	throw relException;
} catch (CollaborationException cE) {
	throw new RelationshipRuntimeException (cE.getExceptionObject());
}

}

	/**This method deletes one child of a parent from the repository.
	 * 
	 * @param relName is the name of the relationship which will be processed.
	 * @param roleName is the name of the Role of the caller BO.
	 * @param requestBO is the parent business object.
	 * @param myChildRoleName is the Role of the children.
	 * @param myChildBO is the child BO which needs to be deleted.
	 * @exception RelationshipRuntimeException
	 */
	private static void deleteMyChildren(String relName, String roleName, BusObj requestBO, String myChildRoleName, BusObj myChildBO, 
			CxExecutionContext context) throws RelationshipRuntimeException {
	
		//Process metadata exceptions.
		ReposRelnDefinition relDef = null;
		try {
			relDef = EngineGlobals.getEngine().getRelationship(relName);
		} catch (MetaDataNotFoundException metaException) {
			throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
		}

		//the relationship must not be of "Identity" type.
		if (relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
			throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26233, 6, relName, "maintainSimpleIdentityRelationship"));
		}

		try {
			relDef.findRole(roleName);
			relDef.findRole(myChildRoleName);
		} catch (RepositoryException repositoryException) {
			throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
		}

		try {
			int[] instanceIDs = Relationship.retrieveInstances(relName, requestBO);
			if (instanceIDs.length == 0) {
				//parent has no instance: nothing to delete
				return;
			}

			// Only the first parent instance is searched for the child.
			Relationship.deleteParticipantByInstance(relName, myChildRoleName, instanceIDs[0], myChildBO);
		}
		catch (RelationshipRuntimeException singleObjRelProcessException) {
			throw singleObjRelProcessException;	
		}
	}

/** This method deletes the given children of a parent from the repository, one by one.
	 * 
	 * @param relName is the name of the relationship which will be processed.
	 * @param roleName is the name of the Role of the caller BO.
	 * @param requestBO is the parent business object.
	 * @param myChildRoleName is the Role of the children.
	 * @param childrenObjOrArray is a BusObj or a BusObjArray containing the children.
	 * @exception RelationshipRuntimeException
	 * 
	 */

	public static void deleteMyChildren(String relName, String roleName, BusObj requestBO, String myChildRoleName, Object childrenObjOrArray, 
			CxExecutionContext context) throws RelationshipRuntimeException {

int size = 0, ctr = -1;
try {
	BusObj[] childrenBOS;
	
	if(childrenObjOrArray instanceof BusObj) {
		childrenBOS = new BusObj[1];
		childrenBOS[0] = (BusObj)childrenObjOrArray;
	} else if (childrenObjOrArray instanceof BusObjArray) {
		childrenBOS = ((BusObjArray)childrenObjOrArray).getElements();
	} else {
		throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26231, 6, relName, "deleteMyChildren"));
	}
	size = childrenBOS.length;
	// ctr starts at -1 and is pre-incremented, so when an exception is reported it holds the index
	// of the child that failed.
	while(++ctr < size) {
		deleteMyChildren (relName, roleName, requestBO, myChildRoleName, childrenBOS[ctr], context);  
	}
}
catch (RelationshipRuntimeException r)
	{
		String firstPart = new String(CxContext.msgs.generateMsg (26241, 6, relName, "deleteMyChildren", String.valueOf(ctr)).getMsg());
		String totalException = firstPart + r.getMessage();
		throw new RelationshipRuntimeException (totalException);
	}
catch (CollaborationException c)
	{
		String firstPart = new String(CxContext.msgs.generateMsg (26241, 6, relName, "deleteMyChildren", String.valueOf(ctr)).getMsg());
		String totalException = firstPart + c.getMessage();
		throw new RelationshipRuntimeException (totalException);
	}
}

	/**
	 * This method deletes all children of the given role associated with a parent busObj.  
	 * 
	 * @param relName is the name of the relationship which will be processed.
	 * @param roleName is the name of the Role of the parent.
	 * @param requestBO is the parent business object.
	 * @param myChildRoleName is the Role of the children to delete.
	 * @exception RelationshipRuntimeException
	 */
	public static void deleteMyChildren(String relName, String roleName, BusObj requestBO, String myChildRoleName, 
			CxExecutionContext context) throws RelationshipRuntimeException {

		//Process metadata exceptions.
		ReposRelnDefinition relDef = null;
		try {
			relDef = EngineGlobals.getEngine().getRelationship(relName);
		} 
		catch (MetaDataNotFoundException metaException) {
			throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
		}

		//the relationship must not be of "Identity" type.
		if (relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
			throw new RelationshipRuntimeGeneralUserErrorException (
				CxContext.msgs.generateMsg (26233, 6, relName, "maintainSimpleIdentityRelationship"));
		}

		try {
			relDef.findRole(roleName);
			relDef.findRole(myChildRoleName);
		} 
		catch (RepositoryException repositoryException) {
			throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
		}

		try {
			int[] instanceIDs = Relationship.retrieveInstances(relName,requestBO);

			if (instanceIDs.length == 0) {
				return; //"silent" success
			}

			// Every participant of the child role in the parent's first instance is deleted,
			// regardless of the children's values.
			Relationship.deleteParticipantByInstance(relName, myChildRoleName, instanceIDs[0]);
		}
		catch (RelationshipRuntimeException singleObjRelProcessException) {
			throw singleObjRelProcessException;	
		}

	}

	//--------------------------------------------------
	//  Foreign Key Lookup
	//--------------------------------------------------

	
/**
 * This method does a foreign key lookup through an identity relationship whose role has exactly one key attribute.
 * <ul>
 * <li>For "SUBSCRIPTION_DELIVERY" and "DELIVERBUSOBJ", the value of sourceAttr in requestBO is looked up
 * and the instance ID is stored in targetAttr of sourceBO.</li>
 * <li>For "CONSUME" and "ACCESS_RETURN_REQUEST", the instance ID in targetAttr of sourceBO is looked up
 * and the key value of the participant is stored in sourceAttr of requestBO.</li>
 * <li>Nothing is done for any other initiator.</li>
 * </ul>
 *
 * @param relName is the name of the relationship.
 * @param roleName is the name of the role that we process relationship for
 * @param requestBO is the business object holding the application-specific key.
 * @param sourceAttr is the attribute of requestBO holding the key.
 * @param sourceBO is the business object holding the instance ID.
 * @param targetAttr is the attribute of sourceBO holding the instance ID.
 * @param context is the CxExecutionContext.
 * @exception RelationshipRuntimeException
 */
public static void foreignKeyLookup (String relName, String roleName, BusObj requestBO, String sourceAttr, BusObj sourceBO, 
                               String targetAttr, CxExecutionContext context) throws RelationshipRuntimeException {

	ReposRelnDefinition relDef = null;
	ReposRelnRole role = null;
	//Get the initiator.	 
	MapExeContext mapContext = (MapExeContext) context.getContext ("MAPCONTEXT");
	String initiator = mapContext.getInitiator();

	//Process MetaData exceptions.
	try {
		relDef = EngineGlobals.getEngine().getRelationship(relName);
	} 
	catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
	}
	try {
		role = relDef.findRole(roleName);
	} catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
	}

	//Assert it is an "Identity" relationship type
	if (!relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26224, 6, relName, "foreignKeyLookup()"));
	} 

	// do nothing and return for any other initiator
	if ( ! (initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY") || initiator.equalsIgnoreCase ("DELIVERBUSOBJ")) ){
		if ( ! (initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) ) {
			return;
		}
	}

	//**********************
	//Delivery case
	//**********************
	if(initiator.equalsIgnoreCase ("DELIVERBUSOBJ") || initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY")) {
		requestBO.getVerb(); 
		String		myConnectorSpecificBusObjName  = role.getBusObjDefName();
		//Find the single key attribute of the role.
		Enumeration roleAttrs = role.getAllRoleBOAttrs();
		ReposRelnRoleBOAttr roleAttr = null;
		String participantPosStrImportingTo = null;
		while(roleAttrs.hasMoreElements()) {
			roleAttr = (ReposRelnRoleBOAttr)(roleAttrs.nextElement());
			if(roleAttr.getIsKey()) {
				// The role must have exactly one key attribute for the key value to be mapped; a
				// second key is rejected, and with none the key name stays null.
				if(participantPosStrImportingTo != null)
					throw new RelationshipRuntimeGeneralUserErrorException (
						CxContext.msgs.generateMsg (26236, 6, roleName, relName, "foreignKeyLookup()"));
				participantPosStrImportingTo = roleAttr.getEntityName();
			}			
		}
		try {
			// A blank BusObj of the role's type carrying only the key value serves as the search
			// pattern.
			BusObj myConnectorSpecificBusObj = new BusObj (myConnectorSpecificBusObjName);
			myConnectorSpecificBusObj.setWithCreate(participantPosStrImportingTo, requestBO.get(sourceAttr));

			int[] instanceIDs = Relationship.retrieveInstances(relName,roleName,myConnectorSpecificBusObj);
			
			if(instanceIDs == null || instanceIDs.length ==0 )
				throw new RelationshipRuntimeException (
						CxContext.msgs.generateMsg (26240, 6, roleName,relName,"foreignKeyLookup()"));
						
			//Store the instance ID in the source BO
			sourceBO.setWithCreate (targetAttr, Integer.toString(instanceIDs[0]));
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}

	//**********************
	//Consume / access return case
	//**********************
	if(initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) {
		try {
			sourceBO.getVerb(); 

			//Find the single key attribute of the role.
			Enumeration roleAttrs = role.getAllRoleBOAttrs();
			ReposRelnRoleBOAttr roleAttr = null;
			String targetRoleAttr = null;
			while(roleAttrs.hasMoreElements()) {
				roleAttr = (ReposRelnRoleBOAttr)(roleAttrs.nextElement());
				if(roleAttr.getIsKey()) {
					if(targetRoleAttr != null)
						throw new RelationshipRuntimeGeneralUserErrorException (
							CxContext.msgs.generateMsg (26236, 6, roleName, relName, "foreignKeyLookup()"));
					targetRoleAttr = roleAttr.getEntityName();
				}			
			}

			// The instance ID must be held as a string; a missing or non-numeric value is reported
			// as a user error.
			String sourceID = (String)sourceBO.get(targetAttr);
			int participantID = -1;
			try {
				participantID = Integer.parseInt(sourceID);
			} catch (NumberFormatException e) {
				throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26237, 6, targetAttr, sourceBO.getName(), "foreignKeyLookup()"));
			}  
					
			Participant[] participants = Relationship.retrieveParticipants(relName,roleName,participantID);

			//If no participant exists for the given instance ID,throw an exception.
			if (participants == null || participants.length <= 0) {
				throw new RelationshipRuntimeException (CxContext.msgs.generateMsg (26240, 6, roleName, relName, "foreignKeyLookup()"));
			}

			//Copy the key value of the participant into the request BO.
			requestBO.setWithCreate (sourceAttr, participants[0].getBusObj().get(targetRoleAttr));
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		} 
	} 
}

	//--------------------------------------------------
	//  Foreign Key XRef
	//--------------------------------------------------

	
/**
 * This method does a foreign key cross reference through an identity relationship.
 * <ul>
 * <li>For "SUBSCRIPTION_DELIVERY" and "DELIVERBUSOBJ", the value of sourceAttr in requestBO is looked up
 * in role A and the instance ID is stored in targetAttr of targetBO. If none is found, a participant is added
 * for "Create" and "Update" verbs.</li>
 * <li>For "CONSUME" and "ACCESS_RETURN_REQUEST", the instance ID in targetAttr of targetBO is looked up
 * and the key value of the role A participant is stored in sourceAttr of requestBO.</li>
 * <li>Nothing is done for any other initiator.</li>
 * </ul>
 *
 * @param relName is the name of the relationship.
 * @param roleNameA is the name of the role holding the key
 * @param roleNameB is the name of the second role of the relationship
 * @param requestBO is the business object holding the application-specific key.
 * @param sourceAttr is the attribute of requestBO holding the key.
 * @param targetBO is the business object holding the instance ID.
 * @param targetAttr is the attribute of targetBO holding the instance ID.
 * @param context is the CxExecutionContext.
 * @exception RelationshipRuntimeException
 */
public static void foreignKeyXref (String relName, String roleNameA, String roleNameB, BusObj requestBO, String sourceAttr, 
                             BusObj targetBO, String targetAttr, CxExecutionContext context) throws RelationshipRuntimeException {

	ReposRelnDefinition relDef = null;
	ReposRelnRole roleA = null, roleB = null;
	//Get the initiator.
	MapExeContext mapContext = (MapExeContext) context.getContext ("MAPCONTEXT");
	String initiator = mapContext.getInitiator();
		 
	//Process MetaData exceptions.
	try {
		relDef = EngineGlobals.getEngine().getRelationship(relName);
} catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
}
try {
	roleA = relDef.findRole(roleNameA);
	roleB = relDef.findRole(roleNameB);
} catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
}
	//Make sure that it is "Identity" relationship type 
	if (!relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26224, 6, relName, "foreignKeyLookup()"));
} 
	//do nothing and return for any other initiator
	if ( ! (initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY") || (initiator.equalsIgnoreCase ("DELIVERBUSOBJ"))) ){
		if ( ! (initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) ) {
			return;
		}
	}
	//Delivery case
	if(initiator.equalsIgnoreCase ("DELIVERBUSOBJ") || initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY")) {
		String verb = requestBO.getVerb(); 

		String		roleABusObjName = roleA.getBusObjDefName();
		String		roleBBusObjName = roleB.getBusObjDefName();
		//Find the single key attribute of role A.
		Enumeration roleAAttrs = roleA.getAllRoleBOAttrs();
		ReposRelnRoleBOAttr roleAAttr = null;
		String importingAppSpecWithRoleAAttr = null;
		while(roleAAttrs.hasMoreElements()) {
			roleAAttr = (ReposRelnRoleBOAttr)(roleAAttrs.nextElement());
			if(roleAAttr.getIsKey()) {
				if(importingAppSpecWithRoleAAttr != null)
					throw new RelationshipRuntimeGeneralUserErrorException (
						CxContext.msgs.generateMsg (26236, 6, roleNameA, relName, "foreignKeyXref()"));
				importingAppSpecWithRoleAAttr = roleAAttr.getEntityName();
			}
		}

		Enumeration roleBAttrs = roleB.getAllRoleBOAttrs();
		if(roleBAttrs.hasMoreElements())
			((ReposRelnRoleBOAttr)(roleBAttrs.nextElement())).getEntityName();

		try {
			BusObj roleABusObj = new BusObj(roleABusObjName);
			new BusObj(roleBBusObjName);
			roleABusObj.setVerb(verb);
			roleABusObj.setWithCreate(importingAppSpecWithRoleAAttr, requestBO.get(sourceAttr));

			int[] retInstances = Relationship.retrieveInstances(relName, roleNameA, roleABusObj);
		
			// An existing instance is always reused; new participants are only made when none is
			// found.
			if(retInstances != null && retInstances.length != 0 ) 
				targetBO.setWithCreate(targetAttr, retInstances[0]);
			else if(initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY")
					&& (verb.equalsIgnoreCase("Create") || verb.equalsIgnoreCase("Update"))) {
				int newInstanceID = Relationship.addParticipant(relName, roleNameA, roleABusObj);
				if(newInstanceID > 0)
					targetBO.setWithCreate(targetAttr, newInstanceID);
			} else {
				// Only DELIVERBUSOBJ with Create or Update may go on without an instance; every
				// other combination fails.
				if(!initiator.equalsIgnoreCase ("DELIVERBUSOBJ")
						|| !verb.equalsIgnoreCase("Create") && !verb.equalsIgnoreCase("Update"))
					throw new RelationshipRuntimeException (
						CxContext.msgs.generateMsg (26240, 6, roleNameA, relName, "foreignKeyXref()"));
				// With an original request BO, the key joins the instance named by that request's
				// generic object ID; without one nothing is added and targetAttr is left unset.
				if(mapContext.getOriginalRequestBO() != null) {
					String genericID = Relationship._getGenericObjectId(relDef, mapContext.getOriginalRequestBO());
					int instanceID = -1;
					try {
						instanceID = Integer.parseInt(genericID);
					} catch (NumberFormatException e) {
						throw new RelationshipRuntimeException (e.getMessage());
					}  

					//add the participant to the instance of the original request; a duplicate is ignored
					try {
						Relationship.addParticipant(relName, roleNameA, instanceID, roleABusObj);
					} catch (RelationshipRuntimeDuplicateIdentityEntryException duplicateEntryException) {
					}
				}
			}
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}

	//**********************
	//Consume / access return case
	//**********************
	if((initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST"))) {
		try {
			targetBO.getVerb(); 

			//Find the single key attribute of role A.
			Enumeration roleAAttrs = roleA.getAllRoleBOAttrs();
			ReposRelnRoleBOAttr roleAAttr = null;
			String roleAAttrName = null;
			while(roleAAttrs.hasMoreElements()){
				roleAAttr = (ReposRelnRoleBOAttr)(roleAAttrs.nextElement());
				if(roleAAttr.getIsKey()) {
					if(roleAAttrName != null)
						throw new RelationshipRuntimeGeneralUserErrorException (
							CxContext.msgs.generateMsg (26236, 6, roleNameA, relName, "foreignKeyXref()"));
					roleAAttrName = roleAAttr.getEntityName();
				}
			}

			String sourceID = (String) targetBO.get(targetAttr);
			int participantID = -1;
			try {
				participantID = Integer.parseInt(sourceID);
			} catch (NumberFormatException e) {
				throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26237, 6, targetAttr, targetBO.getName(), "foreignKeyXref()"));
			}

			Participant[] participants = Relationship.retrieveParticipants(relName, roleNameA, participantID);
			
			if(participants == null || participants.length <= 0 )
			throw new RelationshipRuntimeException (
			CxContext.msgs.generateMsg (26240, 6, 
						roleNameA, relName, "foreignKeyXref()"));
			
			requestBO.setWithCreate(sourceAttr, participants[0].getBusObj().get(roleAAttrName));
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}
}

	//--------------------------------------------------
	//  maintainChildVerb
	//--------------------------------------------------

	
/**
 * This method sets the verbs of the child objects of a business object.
 * <ul>
 * <li>For "SUBSCRIPTION_DELIVERY" (and "DELIVERBUSOBJ" if compareWithRequestBO is set), the children in
 * sourceAttr of requestBO get the verb of requestBO; for "Update" each child gets "Update" if it has an
 * instance in role A, otherwise "Create".</li>
 * <li>For "CONSUME", the children in targetAttr of targetBO get the verb of targetBO; for "Update" each child
 * gets "Update" if the instance ID in its role B key attribute has participants in role A, otherwise "Create".</li>
 * <li>For "ACCESS_RETURN_REQUEST", the children in targetAttr of targetBO get the verb of targetBO.</li>
 * </ul>
 *
 * @param relName is the name of the relationship.
 * @param roleNameA is the name of the first role that we process relationship for
 * @param roleNameB is the name of the second role that we process relationship for
 * @param requestBO is the parent business object for the delivery case.
 * @param sourceAttr is the attribute of requestBO holding the children.
 * @param targetBO is the parent business object for the consume and access return cases.
 * @param targetAttr is the attribute of targetBO holding the children.
 * @param context is the CxExecutionContext.
 * @param compareWithRequestBO is a boolean specifying whether the "DELIVERBUSOBJ" initiator is processed.
 * @param compareWithIndividualObjects is a boolean specifying whether each child is looked up as element [0]
 * of sourceAttr in a copy of requestBO, instead of on its own.
 * @exception RelationshipRuntimeException
 */
public static void maintainChildVerb (String relName, String roleNameA, String roleNameB, BusObj requestBO, String sourceAttr, 
                                BusObj targetBO, String targetAttr, CxExecutionContext context, boolean compareWithRequestBO, boolean compareWithIndividualObjects) throws RelationshipRuntimeException {

	ReposRelnDefinition relDef = null;
	ReposRelnRole roleB = null;
	//Get the initiator.
	MapExeContext mapContext = (MapExeContext) context.getContext ("MAPCONTEXT");
	String initiator = mapContext.getInitiator();
		 
	//Process MetaData exceptions.
	try {
		relDef = EngineGlobals.getEngine().getRelationship(relName);
} catch (MetaDataNotFoundException metaException) {
		throw new RelationshipRuntimeMetaDataErrorException(metaException.getExceptionObject());
}
try {
	relDef.findRole(roleNameA);
	roleB = relDef.findRole(roleNameB);
} catch (RepositoryException repositoryException) {
		throw new RelationshipRuntimeMetaDataErrorException(repositoryException.getExceptionObject());
}
	//Make sure that it is "Identity" relationship type 
	if (!relDef.getRelationshipType().equalsIgnoreCase("Identity")) {
		throw new RelationshipRuntimeGeneralUserErrorException (
			CxContext.msgs.generateMsg (26224, 6, relName, "maintainChildVerb()"));
} 
	//do nothing and return for any other initiator
	if ( ! (initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY") || (initiator.equalsIgnoreCase ("DELIVERBUSOBJ") && compareWithRequestBO)) ){
		if ( ! (initiator.equalsIgnoreCase ("CONSUME") || initiator.equalsIgnoreCase ("ACCESS_RETURN_REQUEST")) ) {
			return;
		}
	}
	//Delivery case
	if(initiator.equalsIgnoreCase ("DELIVERBUSOBJ") && compareWithRequestBO || initiator.equalsIgnoreCase ("SUBSCRIPTION_DELIVERY")) {
		String verb = requestBO.getVerb(); 
		try {
			Object requestBOObjects = requestBO.get(sourceAttr);
			//get the array of objects 
			BusObj [] requestBOObjectsArray = null;
			int numberOfRequestBOArrays = 0;
			if(requestBOObjects instanceof BusObj) {
				numberOfRequestBOArrays = 1;
				requestBOObjectsArray = new BusObj[1];
				requestBOObjectsArray[0] = (BusObj)requestBOObjects;
			} else if(requestBOObjects instanceof BusObjArray) {
				requestBOObjectsArray = ((BusObjArray)requestBOObjects).getElements();
				numberOfRequestBOArrays = requestBOObjectsArray.length;
			} else 
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26231, 6, "maintainChildVerb()"));
							
			if(requestBOObjectsArray != null) {
				// Any verb other than Update is copied unchanged onto every child; only Update is
				// decided child by child.
				if(!verb.equalsIgnoreCase("Update")) {
					for(int i=0; i<numberOfRequestBOArrays; i++) {
						(requestBOObjectsArray[i]).setVerb(verb);
					}
				} else if (verb.equalsIgnoreCase("Update")) {
					//a child with an instance is updated, any other one is created
					BusObj requestBOCopy = requestBO.duplicate();
					for(int i=0; i<numberOfRequestBOArrays; i++) {
						BusObj childBO = requestBOObjectsArray[i];
						int[] instanceIDs;
						if(compareWithIndividualObjects) {
							requestBOCopy.set(sourceAttr + "[0]", childBO);
							instanceIDs = Relationship.retrieveInstances(relName, roleNameA, requestBOCopy);
						} else {
							instanceIDs = Relationship.retrieveInstances(relName, roleNameA, childBO);
						}
						if(instanceIDs != null && instanceIDs.length != 0)
							childBO.setVerb("Update");
						else
							childBO.setVerb("Create");
					}
				}
			}
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}

	//**********************
	//Consume case
	//**********************
	if(initiator.equalsIgnoreCase ("CONSUME")) {
		String verb = targetBO.getVerb(); 
		try {
			int numberOfBusObjTargetObjectArrays = 0;
			BusObj[] objTargetArrays = null;

			Object objArrayScorrespondingatrrValue = targetBO.get(targetAttr);
			if(objArrayScorrespondingatrrValue instanceof BusObj) {
				numberOfBusObjTargetObjectArrays = 1;
				objTargetArrays = new BusObj[1];
				objTargetArrays[0] = (BusObj)objArrayScorrespondingatrrValue;
			} else if(objArrayScorrespondingatrrValue instanceof BusObjArray) {
				objTargetArrays = ((BusObjArray)objArrayScorrespondingatrrValue).getElements();
				numberOfBusObjTargetObjectArrays = objTargetArrays.length;
			} else 
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26231, 6, "maintainChildVerb()"));
									
			if(objTargetArrays != null) {
				if(!verb.equalsIgnoreCase("Update")) {
					for(int i=0; i<numberOfBusObjTargetObjectArrays; i++) {
						(objTargetArrays[i]).setVerb(verb);
					}
				} else if (verb.equalsIgnoreCase("Update")) {
					//the first attribute of role B holds the instance ID of the child
					Enumeration roleBAttrs = roleB.getAllRoleBOAttrs();
					String roleBAttrName = null;
					if(roleBAttrs.hasMoreElements())
						roleBAttrName = ((ReposRelnRoleBOAttr)(roleBAttrs.nextElement())).getEntityName();
					for(int i=0; i<numberOfBusObjTargetObjectArrays; i++) {
						BusObj childBO = objTargetArrays[i];
						String sourceID = (String) childBO.get(roleBAttrName);
						int participantID = -1;
						try {
							participantID = Integer.parseInt(sourceID);
						} catch (NumberFormatException e) {
							throw new RelationshipRuntimeGeneralUserErrorException (CxContext.msgs.generateMsg (26237, 6, targetAttr, targetBO.getName(), "maintainChildVerb()"));
						}  
						// Update is kept when the instance has a role A participant; otherwise the
						// child becomes a Create.
						Participant[] participants = Relationship.retrieveParticipants(relName,roleNameA,participantID);
						if(participants != null && participants.length > 0)
							childBO.setVerb("Update");
						else
							childBO.setVerb("Create");
					}
				}
			}
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}

	//**********************
	//Access return case
	//**********************
	if(initiator.equalsIgnoreCase("ACCESS_RETURN_REQUEST")) {
		String verb = targetBO.getVerb(); 
		try {
			Object objArrayScorrespondingatrrValue = targetBO.get(targetAttr);

			int numberOfBusObjTargetObjectArrays = 0;
			BusObj[] objTargetArrays = null;
			if(objArrayScorrespondingatrrValue instanceof BusObj) {
				numberOfBusObjTargetObjectArrays = 1;
				objTargetArrays = new BusObj[1];
				objTargetArrays[0] = (BusObj)objArrayScorrespondingatrrValue;
			} else if(objArrayScorrespondingatrrValue instanceof BusObjArray) {
				objTargetArrays = ((BusObjArray)objArrayScorrespondingatrrValue).getElements();
				numberOfBusObjTargetObjectArrays = objTargetArrays.length;
			} else 
				throw new RelationshipRuntimeGeneralUserErrorException (
					CxContext.msgs.generateMsg (26231, 6, "maintainChildVerb()"));
									
			if(objTargetArrays != null) {
				for(int i=0; i<numberOfBusObjTargetObjectArrays; i++) {
					(objTargetArrays[i]).setVerb(verb);
				}
			}
		}
		catch (CollaborationException cE) {
			throw new RelationshipRuntimeException (cE.getExceptionObject());
		}
	}
}

	//--------------------------------------------------
	//  Access Return Attribute processing
	//--------------------------------------------------

	
/**
 * This method populates the target BusObj with required identity info from the source BusObj
 *
 * @param role is the role of the relationship
 * @param accessCallRequestBO is the source BusObj
 * @param requestBO is the target BusObj
 * @exception RelationshipRuntimeException
 */
private static void applyAccessReturnAttributes (ReposRelnRole role,
                                                 BusObj accessCallRequestBO,
                                                 BusObj requestBO) throws RelationshipRuntimeException
{
	// For sub-object keys only the first dotted key is copied; its last path part names the
	// attribute in the access call BO, e.g. "Child.Id" reads "Id" and writes "Child.Id".
	if (role.hasSubObjectAttrsAsKeys())
	{
		String keyAttrName = null;
		String entityElemName = null;
		//find the first key attribute with a sub-object path
		Enumeration allRoleBOAttrs = role.getAllRoleBOAttrs();
		while (allRoleBOAttrs.hasMoreElements())
		{
			ReposRelnRoleBOAttr roleBOAttr = (ReposRelnRoleBOAttr)allRoleBOAttrs.nextElement();
			entityElemName = roleBOAttr.getEntityName();
			if (roleBOAttr.getIsKey() && entityElemName.indexOf(".") != -1)
			{
				keyAttrName = entityElemName.substring(entityElemName.lastIndexOf(".") + 1);
				break;
			}
		}

		// When no key is dotted nothing is copied, and the participant attributes are not applied
		// in this case either.
		if (keyAttrName != null)
		{
			//the last path element names the attribute in the access call BO
			try
			{
				requestBO._setAttributeWithCreate (entityElemName, accessCallRequestBO.get(keyAttrName));
			}
			catch (CollaborationException downstrAPIExcep)
			{
	 			throw new RelationshipRuntimeException (downstrAPIExcep.getExceptionObject());
			}
		}
		return;
	}
	Relationship._applyParticipantAttributes (role, accessCallRequestBO, requestBO);
}

}
