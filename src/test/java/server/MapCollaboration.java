package server;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import PrineVel.CxExecutionContext;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Dtp.MapExeContext;

/**
 * A test collaboration: its scenario Map runs the map CustomerToClient on the Customer it is given
 * and sets the Customer's Name to the FullName of the Client that the map makes; its scenario
 * MapWithEmptySlot gives the map an empty slot after the Customer.
 */
public class MapCollaboration extends BaseCollaboration {

	public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
		CxExecutionContext context = new CxExecutionContext();
		MapExeContext mapContext = new MapExeContext();
		mapContext.setInitiator("ACCESS_REQUEST");
		context.setContext(CxExecutionContext.MAPCONTEXT, mapContext);
		try {
			BusObj[] sources = scenarioName.equals("MapWithEmptySlot") ? new BusObj[] { inObject, null } : new BusObj[] { inObject };
			BusObj client = DtpMapService.runMap("CustomerToClient", DtpMapService.CWMAPTYPE, sources, context)[0];
			inObject.set("Name", client.getString("FullName"));
		} catch (Exception e) {
			raiseException(ObjectException, e.toString());
		}
		return inObject;
	}
}
