package Server.metadata.management;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.client.ProcessingInstructions;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.ProgressInfoRecord;

/**
 * This class is a factory for the <code>DeploymentService</code> class.
 */
class DeploymentServiceFactory implements DeploymentService.Home
{
	/**
	 * Create a new deployment service object that processes metadata components
	 * found in the specified Xml Zip file. Note that a Xml Zip file must be
	 * a well formed ZIP file containing XML documents representing metadata
	 * components. Whether it is wellformed or not is determined by the underlying ZIP reader.
	 * It is out of the scope of this class.
	 * 
	 * @param reader		specifies the reader of the Xml Zip file to be validated.
	 */
	public DeploymentService newDeploymentValidator( DeployContentReader reader,
	                                                 ProcessingInstructions pi,
	                                                 ExecutionReport report
	                                               ) throws InterchangeExceptions
	{
		// The DeploymentManager constructor loads the repository cache, so this call reads the
		// repository and can throw.
		return new DeploymentValidator( reader, pi, report );
	}

	/**
	 * Create a new deployment service object backed by an
	 * <code>OldContentDeployer</code>.
	 */
	public DeploymentService newOldContentDeployer( DeployContentReader reader,
	                                             ProcessingInstructions pi,
	                                             ExecutionReport report,
	                                             CwSessionContext sessionContext
	                                           ) throws InterchangeExceptions
	{
		// A new deployer per call; nothing is cached by this factory.
		return new OldContentDeployer( reader, pi, report, sessionContext );
	}
	
	public DeploymentService newContentDeployer( DeployContentReader reader,
            ProcessingInstructions pi,
            ExecutionReport report,
            CwSessionContext sessionContext, 
            ProgressInfoRecord record
          ) throws InterchangeExceptions
    {
    // The progress record is passed through to the deployer along with the reader, report and
    // session.
    return new ContentDeployer( reader, pi, report, sessionContext, record );
    }	

	public static final String COPYRIGHT=
		"(C) Copyright IBM Corporation 1997, 2004.";
}
