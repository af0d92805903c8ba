package server;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import PrineVel.CxExecutionContext;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Dtp.MapExeContext;

/**
 * A test collaboration that runs the map SapCustToCustomer, which keeps the identity relationship
 * CustRel, on its application object. The scenario Deliver maps as for the delivery of the generic
 * Customer whose id is in the Name of the object, or without an original request when Name is
 * empty; any other maps as for an event of the application. Either returns the object with the
 * generic id of the Customer in Name.
 */
public class IdentityCollaboration extends BaseCollaboration {

	public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
		MapExeContext map = new MapExeContext();
		map.setConnName("SapConnector");
		if (scenarioName.equals("Deliver")) {
			BusObj generic = new BusObj("Customer");
			generic.set("CustomerId", inObject.getString("Name"));
			map.setInitiator("DELIVERBUSOBJ");
			// The generic Customer is still passed on when the caller set no Name, but no original
			// request is set, so the map must find the generic id from the SapCust key alone.
			if (inObject.getString("Name") != null)
				map.setOriginalRequestBO(generic.getContent());
			map.setGenericBO(generic.getContent());
		} else {
			map.setInitiator("SUBSCRIPTION_DELIVERY");
		}
		CxExecutionContext context = new CxExecutionContext();
		context.setContext(CxExecutionContext.MAPCONTEXT, map);
		try {
			BusObj generic = DtpMapService.runMap("SapCustToCustomer", DtpMapService.CWMAPTYPE, new BusObj[] { inObject }, context)[0];
			// The generic id that the relationship gave or found goes back to the caller in Name,
			// which is where genericId in IdentityRelationshipTest reads it.
			inObject.set("Name", generic.getString("CustomerId"));
		} catch (Exception e) {
			// Any map failure reaches the caller as this exception's message, such as a key that
			// joined no instance.
			raiseException(ObjectException, e.toString());
		}
		return inObject;
	}
}
