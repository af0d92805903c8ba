package PrineVel.metadata;

/**
 * Reports that the compile/deploy operation is currently being done on server,
 * as only one operation can be done on a server at any time.
 * 
 * 
 */
public class MultipleCompileDeployException extends DeployException
{
  public static final String COPYRIGHT =
     "(C) Copyright Example Vendor 2004.";

  public static final int COMPILE_ALREADY_IN_PROGRESS = 0;
  public static final int DEPLOY_ALREADY_IN_PROGRESS = 1;
  
  private int nType;

  /**
   * Creates a new MultipleCompileDeployException object
   * 
   * @param nType The integer value for the type of current compilation/
   *              deployment operation underway
   */
  public MultipleCompileDeployException(int nType)
  {
	  // The code 61001 matches ErrorMessages.ERR_MULTI_COMPILE_DEPLOY; a null artifact list means
	  // getArtifacts() and the inherited toString() must not be relied on.
	  super("Simultaneous compilation/deployment is not currently supported.",
			  61001, false, null);

	  // Any value outside the two constants is replaced by COMPILE_ALREADY_IN_PROGRESS, so
	  // getType() always returns 0 or 1.
	  if (nType != COMPILE_ALREADY_IN_PROGRESS && 
		  nType != DEPLOY_ALREADY_IN_PROGRESS) this.nType = COMPILE_ALREADY_IN_PROGRESS; 
	  else this.nType = nType;
  }

  /**
   * Returns the type of current compilation/deployment operation underway
   * 
   */
  public int getType() {return nType;}

  /**
   * Returns a string representation of this object
   * 
   * @return String the string representation
   */
  public String toString()
  {
	  // "Unknown Type" cannot be reached from the constructor, which already clamps nType to a
	  // known value.
	  String str = "Unknown Type";
      
	  if (nType == COMPILE_ALREADY_IN_PROGRESS) str = "A compilation operation is currently "
	  												   + "in progress on server";
	  else if (nType == DEPLOY_ALREADY_IN_PROGRESS) str = "A deployment operation is currently "
		  												   + "in progress on server";

	  StringBuffer buf = new StringBuffer("MultipleCompileDeployException: [message= <");
      
	  buf.append(getMessage());
	  buf.append(">,\n\t errorCode= ");
	  buf.append(getErrorCode());
	  buf.append(", description= ");
	  buf.append(str);
	  buf.append("]");

	  return buf.toString();
  }
}
