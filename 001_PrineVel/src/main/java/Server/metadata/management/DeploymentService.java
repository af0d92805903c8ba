package Server.metadata.management;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.client.ProcessingInstructions;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.ProgressInfoRecord;

/**
 * This interface defines services that validate metadata
 * components relationships.
 */

public interface DeploymentService
{
	/**
	 * Shared factory used to create every deployment service.
	 */
	public static final Home home= new DeploymentServiceFactory();
	
	/**
	 * Executes the service.
	 */
	void process() throws InterchangeExceptions;

	/**
	 * This interface defines the factory for the metadata deployment services.
	 */
	public interface Home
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
                                                         ProcessingInstructions _pi,
                                                         ExecutionReport report
		                                               ) throws InterchangeExceptions;

		/**
		 * Create a new deployment service object backed by an
		 * <code>OldContentDeployer</code>.
		 */
		public DeploymentService newOldContentDeployer( DeployContentReader reader,
                                                           ProcessingInstructions pi,
                                                           ExecutionReport report,
                                                           CwSessionContext sessionContext
		                                                ) throws InterchangeExceptions;

		/**
		 * Like newOldContentDeployer, but also takes the progress record to report on.
		 */
		public DeploymentService newContentDeployer( DeployContentReader reader,
                                                        ProcessingInstructions pi,
                                                        ExecutionReport report,
                                                        CwSessionContext sessionContext, 
                                                        ProgressInfoRecord record
		                                                ) throws InterchangeExceptions;
	}

	public static final String COPYRIGHT=
		"(C) Copyright IBM Corporation 1997, 2004.";
}
