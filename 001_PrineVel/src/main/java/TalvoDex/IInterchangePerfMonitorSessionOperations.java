package TalvoDex;

/**
 * Operations shared by the session stub and the POA servant; each signature must match the IDL.
 */
public interface IInterchangePerfMonitorSessionOperations
{
	/*
	 * Public operations defined in the IDL 
	 */
	public void IsetCollaborationTraceLevel(String IiCxPath, int IiTracelevel)
		throws TalvoDex.ICxAccessError;

	/**
	 * Failures reach the caller as ICxServerError, not ICxAccessError.
	 */
	public PrideTia.IMonitorManager IgetMonitorManager()
		throws PrideTia.ICxServerError;

	/**
	 * Logs out the PerfMon Interchange user 
	 */
	public void logout();

}
