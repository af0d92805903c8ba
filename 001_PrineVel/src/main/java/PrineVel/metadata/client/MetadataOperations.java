package PrineVel.metadata.client;

import PrineVel.metadata.DeployException;
import PrineVel.metadata.MetadataMessageException;
import PrineVel.metadata.MetadataTransportException;
import PrineVel.metadata.MultipleCompileDeployException;
import PrineVel.metadata.ServiceProgressNotFoundException;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.jar.JarInputStream;

/**
 * Metadata operations - the front deployment, retrieval and 
 * compilation APIs.
 */
public interface MetadataOperations {
	/**
	 * Client-side deploy, export, compile, delete and query operations against the metadata
	 * server.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Release the progress report that may still lie around from the server.
	 * 
	 * @param txId the id for the progress report.
	 **/
	public void cleanupServiceProgress(String txId)
		throws MetadataTransportException, MetadataMessageException;

	/**
	 * Query the progress report associated with a metadata deploy or compile.
	 *
	 * @param txId - the id of the request
	 * @param isCleanupRequired - if true, release progress report resources 
	 * on the server. 
	 * @return the progress report information (null if non available)
	 * @throws DeployException
	 **/

	public ServiceProgressReport queryServiceProgress(
		String txId,
		boolean isCleanupRequired)
		throws
			MetadataTransportException,
			MetadataMessageException,
			ServiceProgressNotFoundException,
			DeployException;

	/**
	 * Compile the objects as an asynchronous operation.  This API will 
	 * return the server request ID for the compile request.  This transaction
	 * id can be used to query progress report based on the server compile 
	 * service activities. 
	 * 
	 * @param objectsToCompile
	 * @param ignoreWarnings
	 * @throws DeployException if progress report is not available.
	 * @return TxId - server transaction ID for the compile request
	 **/
	public String asyncCompile(List objectsToCompile, boolean ignoreWarnings)
		throws
			MetadataTransportException,
			MetadataMessageException,
			MultipleCompileDeployException,
			DeployException;

	/**
	 * Deploy the tecnical artifacts - the artifacts defined in the
	 * given jar file.
	 * 
	 * @param jar the named technical artifacts archive.
	 * @param options the deployment instructions.
	 * @throws DeployException if progress report is not available.
	 **/
	public String asyncDeploy(File jar, ProcessingInstructions options)
		throws MultipleCompileDeployException, DeployException;

	/**
	 * Synchronous deploy of the given jar; in PacketWriter it fails with DeployException when the
	 * server reports an error code other than 2812 or any artifact.
	 */
	public void deploy(File jar, ProcessingInstructions options)
		throws
			MetadataTransportException,
			MetadataMessageException,
			DeployException,
			IOException;

	/**
	 * Deploys the artifacts read from an already open jar stream.
	 */
	public void update(JarInputStream jarInStream)
		throws
			MetadataTransportException,
			MetadataMessageException,
			DeployException;

	/**
	 * Exports the given objects as a jar stream; the flag also brings in referring objects.
	 */
	public JarInputStream export(List objectsToExport, boolean exoprtReferringObject)
		throws DeployException, IOException;

        /**
         * Export that also returns the server run report; validate asks the server to check the
         * export.
         */
        public ExportRunResult export(
             List objects, boolean deep, boolean validate)
             throws DeployException, IOException;

	/**
	 * Deletes the listed objects; deep, force and validate match the OPT_DEEP_COPY, OPT_FORCE and
	 * OPT_VALIDATE_DEPLOYMENT flags.
	 */
	public void delete(
		List objectsToDelete,
		boolean deep,
		boolean force,
		boolean validate)
		throws
			MetadataTransportException,
			MetadataMessageException,
			DeployException;

	/**
	 * Compile a set of objects
	 * 
	 * @param objectsToCompile the objects to be compiled.
	 * @param ignoreWarnings if true, ignoring compiler warnings.
	 **/
	public void compile(List objectsToCompile, boolean ignoreWarnings)
		throws MetadataTransportException, MetadataMessageException, DeployException;

	/**
	 * Lists repository objects in the named package whose class matches refClassName.
	 */
	public List query(String packageName, String refClassName)
		throws
			MetadataTransportException,
			MetadataMessageException,
			DeployException;

	/**
	 * Returns the repository summary from the server.
	 */
	public RepositorySummary summary()
		throws
			IOException,
			DeployException,
			MetadataTransportException,
			MetadataMessageException;

}
