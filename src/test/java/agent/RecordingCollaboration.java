package agent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;

/**
 * A test collaboration: its one scenario appends the type and verb of the business object it is
 * given as a line to <collaboration name>.out in the user's home.
 */
public class RecordingCollaboration extends BaseCollaboration {

	public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
		// The file is opened in append mode, so each event adds one line. AgentServerTest sets
		// user.home to its temporary root.
		try (FileWriter w = new FileWriter(new File(System.getProperty("user.home"), getName() + ".out"), true)) {
			w.write(inObject.getType() + " " + inObject.getVerb() + "\n");
		} catch (IOException e) {
			// A write failure is raised as an ObjectException carrying the IO error's text.
			raiseException(ObjectException, e.toString());
		}
		return inObject;
	}
}
