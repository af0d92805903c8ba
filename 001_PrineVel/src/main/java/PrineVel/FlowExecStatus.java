/*
 * Records one component's entry on a flow's status stack: its name, type, start time, initiator
 * and an optional participant name set later through setParticipantName. FlowExecContext builds
 * entries with the three- or four-argument constructor, passing System.currentTimeMillis() as the
 * start time, and clones each entry when it clones itself.
 */
package PrineVel;

/**
* Maintains execution state of component.
*/
public class FlowExecStatus implements Cloneable
{
	public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2003.";

	// public member variables
	public long componentStartExecDateTime;
	public String componentType;
	public String componentName;
	public String initiator;
	public String relParticipantName;	// Participant's "name" attribute

	/**
	* Constructor
	*/
	public FlowExecStatus()
	{
		componentStartExecDateTime = 0;
		componentType = null;
		componentName = null;
		initiator = null;
		relParticipantName = null;
	}

	public FlowExecStatus(String componentName, String componentType, long componentStartExecDateTime)
	{
		this.componentType = componentType;
		this.componentName = componentName;
		this.componentStartExecDateTime = componentStartExecDateTime;
		this.initiator = null;
		this.relParticipantName = null;
	}
	

	public FlowExecStatus(String componentName, String componentType, long componentStartExecDateTime, String initiator)
	{
		this.componentType = componentType;
		this.componentName = componentName;
		this.componentStartExecDateTime = componentStartExecDateTime;
		this.initiator = initiator;
		this.relParticipantName = null;
	}

	/**
	* setParticipantName sets the variable relParticipantName.
	* @param participantName - the participant's "name" attribute.
	*/
	public void setParticipantName( String participantName )
	{
		relParticipantName = participantName;
	}


	/**
	* clone the object.
	*/
	public Object clone()
	{
		Object theClone = null;

		try
		{
			// A shallow copy is enough, since every field is a long or an immutable String, so the
			// clone is independent of the original.
			theClone = super.clone();
		}
		catch( CloneNotSupportedException theException ) {}

		return theClone;
	}
}
