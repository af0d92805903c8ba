/*
 * Checks a deployment without installing it. If the package holds an entry, that first entry must
 * be the repository dependency graph, whose artifacts are checked against the cached repository.
 * An empty package instead checks the whole repository for missing and dangling components.
 */
package Server.metadata.management;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.client.ProcessingInstructions;

import Server.metadata.XmlZipEntry;
import Server.metadata.analysis.ReferentialIntegrityAnalysis;
import Server.metadata.components.ComponentSet;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;

import java.util.Collection;

final class DeploymentValidator extends DeploymentManager
{
	public DeploymentValidator(
		DeployContentReader reader,
		ProcessingInstructions pi,
		ExecutionReport report
		) throws InterchangeExceptions
	{
		super( reader, pi, report );
	}

	public void process() throws InterchangeExceptions
	{
		if( contents.hasNext() )
		{
			XmlZipEntry ze = contents.next();
			// Any other first entry marks the dependency graph as missing and aborts.
			if (ze.getType() != TI_REPOS_DEPENDENCY)
			{
				report.setMissingDependencyGraph();
				throw new ServiceFailedException();
			}
			validateDeployment( getArtifactsFromSummary( (RepositorySummary)ze.getData() ));
		}
		else
			validateRepository();
	}

	private void validateRepository()
	{
		reportIncompleteComponents(ComponentServices.home.getAccess().
			validateRepository(m_reposCache), 6, true);
		// Reached only when nothing was reported, because reportIncompleteComponents throws once
		// it finds errors.
		report.setErrorNone();
	}

	private void validateDeployment( Collection artifacts )
	{
		ComponentSet incrementSet = ComponentSet.home.newComponentSet(artifacts);
		validateDeployment(ReferentialIntegrityAnalysis.manager.newAnalysis(m_reposCache,
				incrementSet), 6, true);
	}

	public static final String COPYRIGHT=
		"(C) Copyright IBM Corporation 1997, 2003.";
}
