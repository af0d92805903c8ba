package server;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import PrineVel.CxExecutionContext;
import PrineVel.Dtp.MapExeContext;

import com.valredor.utilities.relationship.IdentityRelationship;

/**
 * A test collaboration that maps its application object (SapCust) as a map between it and the
 * generic Customer does, keeping the identity relationship CustRel through the role SapCust. The
 * scenario Deliver maps as for the delivery of the generic Customer whose id is in the Name of the
 * object; any other maps as for an event of the application. Either returns the object with the
 * generic id in Name.
 */
public class IdentityCollaboration extends BaseCollaboration {

	public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
		MapExeContext map = new MapExeContext();
		map.setConnName("SapConnector");
		BusObj generic = new BusObj("Customer");
		if (scenarioName.equals("Deliver")) {
			generic.set("CustomerId", inObject.getString("Name"));
			map.setInitiator("DELIVERBUSOBJ");
			map.setOriginalRequestBO(generic.getContent());
		} else {
			map.setInitiator("SUBSCRIPTION_DELIVERY");
		}
		CxExecutionContext context = new CxExecutionContext();
		context.setContext(CxExecutionContext.MAPCONTEXT, map);
		try {
			IdentityRelationship.maintainSimpleIdentityRelationship("CustRel", "SapCust", inObject, generic, context);
		} catch (Exception e) {
			raiseException(ObjectException, e.toString());
		}
		inObject.set("Name", generic.getString("CustomerId"));
		return inObject;
	}
}
