package Server.metadata.management;

import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ComponentKey;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.Messages;
import Server.metadata.analysis.ReferentialIntegrityAnalysis;
import Server.metadata.components.ComponentInSetInfo;
import Server.metadata.components.ComponentSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class implements services that process metadata
 * components in a variety of ways: for example, to determine what components are
 * missing or failing dangling dependency checks or to export selected
 * component designs to a file.
 */
class ComponentManager implements ComponentServices, Messages
{

	/**
	 * Creates a new <code>ComponentManager</code> that maintains
	 * a service run report in its own right.
	 */
	public ComponentManager()
	{
		// Every service call on this instance writes into this one report, and getServiceRunReport
		// returns the same object, so each caller should use its own manager.
		report = new ExecutionReport();
	}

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
	public List validateRepository(ComponentSet set)
	{
		// Nothing is filtered here: every missing and dangling component in the given set is
		// returned.
		Artifacts artifacts= newArtifacts();
		constructArtifactsForDanglingAndMissingComponents(artifacts, set);
		return artifacts.getArtifacts();
	}

	/**
	 * This method returns the set of missing and dangling artifacts
	 * in the merged repository component set.
	 * <p>
	 * <b>Usage</b> This method is called during pre-deployment analysis to
	 * identify missing and/or dangling components. These components must then
	 * be added to the set of selected deployment components.
	 * 
	 * @param analysis	specifies the analysis providing the merged set of
	 * 					components that would result from the deployment and
	 * 					the subset of components that will be actually added
	 * 					to the repository component set.
	 * 
	 * @return A list of artifacts describing the missing and dangling
	 * 			components found in the merged component set.
	 */
	public List validateDeployment(ReferentialIntegrityAnalysis analysis)
	{
		Artifacts artifacts= newArtifacts();
		ComponentSet mergedSet = analysis.getMergedSet();
		ComponentSet incrementSet = analysis.getIncrementSet();
		constructArtifactsForDanglingAndMissingComponents(artifacts, mergedSet);
		// Only problems in components that the deployment itself adds are kept; artifacts for
		// components found only in the merged set are dropped.
		return filterComponents(artifacts.getArtifacts(), incrementSet);
	}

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
	public File exportComponents(Set artifacts, boolean exportOptions, 
			CwSessionContext sessionContext, boolean packageVersion)
	{
		try
		{
			return new ComponentExporter(artifacts, exportOptions, report, sessionContext, packageVersion).process();
		}
		catch(ServiceFailedException e)
		{
			// The exporter was handed this same report, so no error is recorded here; the caller
			// gets null and must read the report.
			return null;
		}
		catch(Exception e)
		{
			// Any other failure is recorded as 2506 with the exception message; both failure paths
			// return null rather than throw.
			report.setError(2506, e.getMessage());
			return null;
		}
	}

	/**
	 * Return the service execution report for the last
	 * service execution.
	 */
	public ServiceRunReport getServiceRunReport()
	{
		return report;
	}

	/**
	 * Keeps the artifacts whose component the set can look up, in their input order; an empty
	 * input gives an empty new list.
	 */
	private List filterComponents(List artifacts, ComponentSet set)
	{
		List rv= new ArrayList();

		for(Iterator iterator= artifacts.iterator(); iterator.hasNext();)
		{
			Artifact artifact= (Artifact) iterator.next();

			if(set.lookup(artifact) != null)
				rv.add(artifact);
		}

		return rv;
	}

	/*
	 * This method constructs elements in the specified artifacts
	 * that contain information about the missing and dangling
	 * components found in the referential integrity analyzis
	 * performed on a given component set.
	 */
	private void constructArtifactsForDanglingAndMissingComponents(Artifacts artifacts, ComponentSet set)
	{
		// The missing prerequisites must be found first, because the dangling set is computed as
		// their dependents.
		Set missingComponents= set.getMissingPrerequisites();
		Set danglingComponents= set.getDependents(missingComponents);

		for(Iterator iterator= danglingComponents.iterator(); iterator.hasNext();)
		{
			// This forces creation
			// of an artifact in "artifacts" map.
			ComponentInSetInfo info= (ComponentInSetInfo) iterator.next();
			Artifact component= artifacts.getArtifact(info);

			// Only prerequisites that are themselves missing or dangling are linked, so each
			// artifact's children follow the broken chain and not its healthy prerequisites.
			for(Iterator iterator1= info.getDirectPrerequisites().iterator(); iterator1.hasNext();)
			{
				ComponentInSetInfo prerequisite= (ComponentInSetInfo) iterator1.next();

				// getArtifact returns the cached artifact for a known key, so a prerequisite
				// shared by several dependents is one object linked under each of them.
				if(danglingComponents.contains(prerequisite) || missingComponents.contains(prerequisite))
					component.addDependant(artifacts.getArtifact(prerequisite));
			}
		}
	}

	public Artifacts newArtifacts()
	{
		return new Artifacts();
	}

	/**
	 * This class is used as a map to set up hierarchical
	 * relationships between artifacts.
	 */
	public class Artifacts
	{
		public Artifacts()
		{
			// Keys are compared with ComponentKey.comparator, so infos with equal keys share one
			// artifact, and getArtifacts returns them in that comparator's order.
			component2artifact= new TreeMap(ComponentKey.comparator);
		}

		/**
		 * Return a list of the collected <code>Artifact</code>s.
		 */
		List getArtifacts()
		{
			// A fresh list is built, so callers may change it without touching the map.
			List rv= new ArrayList(component2artifact.size());

			for(Iterator iterator= component2artifact.values().iterator(); iterator.hasNext();)
			{
				Artifact comp= (Artifact) iterator.next();
				rv.add(comp);
			}

			return rv;
		}

		private Artifact getArtifact(ComponentInSetInfo info)
		{
			Artifact rv= (Artifact) component2artifact.get(info);

			if(rv == null)
			{
				rv= new Artifact(info.getComponentName(), info.getComponentType());

				// The error code is fixed once, when the artifact is first created: 2760 if the
				// component is available, 2794 if not.
				if(info.isAvailable())
					rv.setErrorCode(2760);
				else
					rv.setErrorCode(2794);

				// Later lookups with an equal key return this same artifact instead of creating
				// another.
				component2artifact.put(info, rv);
			}

			return rv;
		}

		Map component2artifact;
	}

	private ExecutionReport report;

	public static final String COPYRIGHT=
	"(C) Copyright IBM Corporation 1997, 2004.";
}
