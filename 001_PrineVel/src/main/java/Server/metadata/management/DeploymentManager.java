/*
 * Shared base for services that process a deployment package read through a DeployContentReader.
 * The constructor keeps the reader, the processing instructions and the report, then builds a
 * component set of the repository's current contents for subclasses to check against. Subclasses
 * implement process and use validateDeployment or reportIncompleteComponents to find missing and
 * dangling components. Any such component is written to the report, and the caller can choose to
 * abort by exception.
 */
package Server.metadata.management;

import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Tracing.BaseTrace;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.MMSConstants;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.model.Artifact;

import Server.metadata.Messages;
import Server.metadata.analysis.ReferentialIntegrityAnalysis;
import Server.metadata.components.ComponentSet;

import com.ibm.btools.entity.CWTypeLibrary.TypeConstants;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RepositoryAPI.artifact;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This base class for metadata deployment mnaagers.
 */
abstract class DeploymentManager extends BaseTrace
	implements DeploymentService, Messages, ErrorMessages,
		DeploymentContentTypes, MMSConstants, TypeConstants
{
	public DeploymentManager( DeployContentReader contents,
                              ProcessingInstructions pi,
	                          ExecutionReport report)
		throws InterchangeExceptions
	{
		super( TRACE_SUBSYSTEM );

		this.contents       = contents;
		this.report         = report;
		this.pi             = pi;
		// Runs last in the constructor, so a subclass's process always finds m_reposCache filled
		// in.
		initReposCache();
	}

	public abstract void process() throws InterchangeExceptions;

	protected Collection getArtifactsFromSummary( RepositorySummary rs)
	{
		// Each repository summary artifact is wrapped one for one in a model Artifact, in the
		// summary's own order.
		XmlObjectVector artifacts = rs.getArtifacts();
		Collection collection = new ArrayList(artifacts.size());
		artifact artifact;

		for(Iterator iterator= artifacts.iterator(); iterator.hasNext();)
		{
			artifact = (artifact)iterator.next();
			collection.add(new Artifact(artifact));
		}

		return collection;
	}

	protected void validateDeployment(ReferentialIntegrityAnalysis analysis, int exStrickenCode, boolean suicideAttempt)
	{
		// A fresh ComponentManager checks the merged set, and only the artifacts that are also in
		// the increment set are returned.
		reportIncompleteComponents(ComponentServices.home.getAccess().
			validateDeployment(analysis), exStrickenCode, suicideAttempt);
	}

	protected void reportIncompleteComponents(List artifacts, int exStrickenCode, boolean suicideAttempt)
	{
		// With an empty list nothing is written, so the report keeps its earlier state.
		if(artifacts.isEmpty())
			return;

		report.setServerMessage(2815, exStrickenCode);
		report.addErrors(artifacts);

		// The errors are already in the report when the exception is thrown, so a caller that
		// catches ServiceFailedException can still read them.
		if(suicideAttempt)
			throw new ServiceFailedException();
	}

	protected void initReposCache() throws RepositoryException
	{
		// Built anew for each manager from the repository; at trace level 5 its full contents are
		// also traced.
		m_reposCache = ComponentSet.home.newRepositoryComponentSet();

		if(isTraceEnabled(5))
			traceRepositoryContents();
	}

	protected void updateReposCache( ComponentSet cset )
	{
		// Puts the set on the engine, where it is shared beyond this manager.
		EngineGlobals.getEngine().setReposCache( cset );
	}

	protected final DeployContentReader contents; // reader for the deployed contents
	protected final ProcessingInstructions  pi;       // how the application is to handle new metadata
	protected final ExecutionReport report;

	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	// all information regarding contents already installed in the repos
	protected ComponentSet     m_reposCache;

	private void traceRepositoryContents()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("Repository Contents:\n");
		buffer.append(m_reposCache.toString());
		trace(buffer.toString());
	}

	private static final String TRACE_SUBSYSTEM="METADATA";
}
