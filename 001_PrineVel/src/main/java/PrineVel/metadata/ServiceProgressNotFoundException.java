package PrineVel.metadata;

/**
 * Reports that the queried service progress information was not found on
 * the server.
 * 
 * 
 */
public class ServiceProgressNotFoundException extends CxException
{
  public static final String COPYRIGHT = 
	 "(C) Copyright Example Vendor 2004.";

  private String serviceID = null;

  /**
   * Creates a new ServiceProgressNotFoundException object
   * 
   * @param serviceID The ID of the service that was queried
   */
  public ServiceProgressNotFoundException(String serviceID)
  {
	  // The code 5051 matches ErrorMessages.ERR_SERVICE_PROGRESS_NOTFOUND.
	  super("The service progress information queried is not found on server", 
			  5051);
	  this.serviceID = serviceID;
  }

  /**
   * Returns the ID of the service that was queried
   * 
   */
  public String getServiceID() {return serviceID;}

  /**
   * Returns a string representation of this object
   * 
   * @return String the string representation
   */
  public String toString()
  {
	  StringBuffer buf = new StringBuffer("ServiceProgressNotFoundException: [serviceID= ");
      
	  // A null serviceID prints as "null".
	  buf.append(serviceID);
	  buf.append(", message= <");
	  buf.append(getMessage());
	  buf.append(">,\n\t errorCode= ");
	  buf.append(getErrorCode());
	  buf.append("]");

	  return buf.toString();
  }
}
