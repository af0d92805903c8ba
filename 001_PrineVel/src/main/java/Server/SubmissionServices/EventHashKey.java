/*
 * Acts as a composite key of owner name, connector name and work-in-progress index: the hash is
 * computed once at construction as the sum of the three parts' hashes, and equality requires all
 * three to match.
 */
package Server.SubmissionServices;

public class EventHashKey
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	
	private String ownerName;
	private String connectorName;
	private int wipIndex;
	
	private int hashValue;
	
	EventHashKey(String ownerName, String connectorName, int wipIndex)
	{
		this.ownerName = ownerName;
		this.connectorName = connectorName;
		this.wipIndex = wipIndex;
		
		// Caching is consistent because the fields are private and never reassigned; a null name
		// fails here.
		hashValue = getHashValue();
	}
	
	private int getHashValue() 
	{		
		// Integer hashes to its own value, so index 3 adds 3; overflow wraps.
		return ownerName.hashCode() + connectorName.hashCode() + (new Integer (wipIndex)).hashCode();
	}
	
	public int hashCode() 
	{		
		return hashValue;
	}
	
	public boolean equals(Object o)
	{
		EventHashKey eventHashKey = (EventHashKey)o;
	
		if( (eventHashKey.getOwnerName().equals(ownerName)) && 
			(eventHashKey.getConnectorName().equals(connectorName)) &&
			(eventHashKey.getIndex()==wipIndex))
		{
			return true;
		}
		
		return false;
	}

	
	public String getOwnerName()
	{
		return ownerName;
	}
	public String getConnectorName()
	{
		return connectorName;
	}
	public int getIndex()
	{
		return wipIndex;
	}
}
