package server;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;

/**
 * A test collaboration: its one scenario sets the Name of the business object it is given to its
 * CustomerId in upper case, and fails where the CustomerId is missing.
 */
public class UpperCaseCollaboration extends BaseCollaboration {

	public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
		String id = inObject.getString("CustomerId");
		if (id == null)
			raiseException(ObjectException, "no CustomerId");
		// This changes and returns the object it was given. For example, CustomerId "c42" gives
		// Name "C42"; toUpperCase uses the default locale.
		inObject.set("Name", id.toUpperCase());
		return inObject;
	}
}
