package Server.metadata.management;

import PrineVel.metadata.client.ServiceRunReport;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.analysis.ReferentialIntegrityAnalysis;
import Server.metadata.components.ComponentSet;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * This interface defines services that process metadata
 * components in a variety of ways: for example, to determine what components are
 * missing or failing dangling dependency checks or to export selected
 * component designs to a file.
 */
public interface ComponentServices
{
	/**
	 * Shared factory; each getAccess call yields a new ComponentManager with its own report.
	 */
	public static final Home home=
		new ComponentServicesFactory();

	/**
	 * This method returns the set of missing and dangling artifacts
	 * in the cached repository component set.
	 * <p>
	 * <b>Usage</b> This method is called by client application to determine what components
	 * are either missing or affected by incomplete dependencies.
	 * 
	 * @return A list of artifacts describing the missing and dangling
	 * 			components found in the repository.
	 */
	List validateRepository(ComponentSet set);

	/**
	 * This method returns the set of missing and dangling artifacts
	 * in the merged repository component set.
	 * <p>
	 * <b>Usage</b> This method is called during pre-deployment analysis to
	 * identify missing and/or dangling components. These components must then
	 * be added to the set of selected deployment components.
	 * 
	 * @param set		specifies the analysis providing the merged set of
	 * 					components that would result from the deployment and
	 * 					the subset of components that will be actually added
	 * 					to the repository component set.
	 * 
	 * @return A list of artifacts describing the missing and dangling
	 * 			components found in the merged component set.
	 */
	List validateDeployment(ReferentialIntegrityAnalysis set);

	/**
	 * Return a Xml Zip file with contents of selected artifacts in it.
	 * This method assumes that all the components listed in the
	 * <code>artifacts</code> argument are available to the
	 * component manager.
	 * <p>
	 * 
	 * @param exportOptions		specifies export options that must be used
	 * 							in a export operation.
	 * @param artifacts		specifies artifacts to be exported.
	 * @param sessionContext	specifies the context of the export request.
	 * @param packageVersion    specifies the version of the package we will be used.
	 * 
	 * @return Xml Zip file containing contents of selected artifacts
	 */
	File exportComponents(Set artifacts, boolean exportOptions, 
			CwSessionContext sessionContext, boolean packageVersion);

	/**
	 * Return the service execution report for the last
	 *	service execution.
	 */
	ServiceRunReport getServiceRunReport();

	/**
	 * Factory for ComponentServices, exposed through the home constant.
	 */
	public interface Home
	{
		/**
		 * The report belongs to the returned instance, so keep that instance to read the report
		 * after a call; a second getAccess call gives a different, empty report.
		 */
		public ComponentServices getAccess();
	}

	public static final String COPYRIGHT=
	"(C) Copyright IBM Corporation 1997, 2004.";
}
