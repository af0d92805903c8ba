package Server.SubmissionServices;

	/*
		Holds the owner, connector, work-in-progress index,
		business object keys and message of an event.
	*/
public class EventInfo 
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	
	/**
	 * Plain public fields with no checks; callers fill and read them directly.
	 */
	public String ownerName;
	public String connectorName;
	public int wipIndex;
	public String busObjKeys;
	public String message;
}
