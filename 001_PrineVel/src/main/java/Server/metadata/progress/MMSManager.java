package Server.metadata.progress;

import Server.metadata.CxProgressCleanupSOAPHandler;
import Server.metadata.CxProgressQuerySOAPHandler;
import Server.metadata.SOAPRouter;

/**
 * Process-wide gate for the time-consuming compile and deploy operations. With both limits at 1,
 * at most one of either kind runs at a time, and a compile and a deploy never overlap.
 */
public class MMSManager
{
	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 2004.";
	
	private int curDeployNum;
	private int curCompileNum;
	
	//
	// synchronize control
	//
	private Object syncObj;
	
	private static  MMSManager manager=new MMSManager();
	
	private final int MAX_ALLOWED_MULTI_COMPILE=1;
	private final int MAX_ALLOWED_MULTI_DEPLOY=1;
	
	public static final int NONE_OP_IN_PROGRESS=1;
	public static final int COMPILE_IN_PROGRESS=2;
	public static final int DEPLOY_IN_PROGRESS=3;

	private MMSManager()
	{
		super();
		curDeployNum=0;
		curCompileNum=0;
		//
		// synchronize control
		//
		syncObj=new Object();
	}
	
	public static MMSManager getManager()
	{
		return manager;
	}
	
	/**
	 * Call SOAPRouter to add the SOAP request handlers for progress.
	 * 
	 * @param soapRouter
	 */
	public void init(SOAPRouter soapRouter)
	{
		if (soapRouter != null)
		{
			CxProgressQuerySOAPHandler progressQueryHandler = new CxProgressQuerySOAPHandler();
			soapRouter.registerHandler(progressQueryHandler);
			CxProgressCleanupSOAPHandler progressCleanupHandler = new CxProgressCleanupSOAPHandler();
			soapRouter.registerHandler(progressCleanupHandler);
		}
	}
	
	/**
	 * Check whether compile is allowed.
	 * If allowed, addup the current number of compilation in progress.
	 * Otherwise don't addup.
	 * 
	 * @return whether the compile is allowed
	 */
	public boolean checkAllowCompile() 
	{
		synchronized(syncObj)
		{
			// The test and the increment sit in one synchronized block, so two callers cannot both
			// pass the check. A deploy in progress also blocks a compile.
			if(curCompileNum<MAX_ALLOWED_MULTI_COMPILE&&curDeployNum<MAX_ALLOWED_MULTI_DEPLOY)
			{
				curCompileNum++;
				return true;
			}
			else
			{
				return false;
			}
		}
	}

	/**
	 * Check whether deploy is allowed.
	 * If allowed, addup the current number of deployment in progress.
	 * Otherwise don't addup.
	 * 
	 * @return whether the deploy is allowed
	 */
	public boolean checkAllowDeploy()
	{	
		synchronized(syncObj)
		{
			// Same combined test as checkAllowCompile. A running compile blocks a deploy, and a
			// running deploy blocks a second one.
			if(curCompileNum<MAX_ALLOWED_MULTI_COMPILE&& curDeployNum<MAX_ALLOWED_MULTI_DEPLOY)
			{
				curDeployNum++;
				return true;
			}
			else
			{
				return false;
			}
		}
	}
	
	/**
	 * Declare the end of the compilation operation by decreasing
	 * the number of compilation in progress.
	 */
	public void endCompile() 
	{
		synchronized(syncObj)
		{
			// Guarded so that an unmatched or repeated end call cannot drive the counter below
			// zero.
			if(curCompileNum>0)
			{
				curCompileNum--;
			}
		}
	}

	/**
	 * Declare the end of the deployment operation by decreasing
	 * the number of deployments in progress.
	 */
	public void endDeploy()
	{
		synchronized(syncObj)
		{
			
			if(curDeployNum>0)
			{
				curDeployNum--;
			}
		}
	}
	
	/**
	 * Return the following manager status 
	 * <ul>
	 * <li>No time-consuming operation is in progress.
	 * <li>Deployment is in progress. 
	 * <li>Compilation is in progress.
	 * </ul>
	 * @return the manager status
	 */
	public int getCurOperationType() 
	{
		synchronized(syncObj)
		{
			// Only the exact single-operation states are reported. Any other combination of counts
			// falls through to NONE_OP_IN_PROGRESS.
			if(curDeployNum==0&&curCompileNum==1)
			{
				return COMPILE_IN_PROGRESS;
			}	
			else if(curDeployNum==1&&curCompileNum==0)
			{
				return DEPLOY_IN_PROGRESS;
			}
			else
			{
				return NONE_OP_IN_PROGRESS;
			}
		}
	}
	
}
