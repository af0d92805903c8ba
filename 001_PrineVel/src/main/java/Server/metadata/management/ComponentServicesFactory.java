package Server.metadata.management;

/**
 * This class is a factory for the <code>ComponentServices</code>.
*/
public class ComponentServicesFactory implements ComponentServices.Home
{
	/**
	 * Creates an new <code>ComponentServicesFactory</code>.
	 */
	public ComponentServicesFactory()
	{
	}

	/**
	 * This method returns access to <code>ComponentServices</code>.
	 */
	public ComponentServices getAccess()
	{
		// A new manager per call, so service run reports are never shared between callers.
		return new ComponentManager();
	}

	public static final String COPYRIGHT=
		"(C) Copyright IBM Corporation 1997, 2003.";
}
