/*
 * Builds Analysis instances from either repository contents or caller-supplied collections and
 * sets. Collections are wrapped with ComponentSet.home before the analysis is constructed.
 */
package Server.metadata.analysis;

import PrineVel.Exceptions.RepositoryException;

import Server.metadata.components.ComponentSet;

import java.util.Collection;
import java.util.HashSet;

class AnalysisFactory implements ReferentialIntegrityAnalysis.Home {
    public static final String COPYRIGHT =
    "(C) Copyright Acme Systems 1997, 2003.";

    public AnalysisFactory() {
    }

	public ReferentialIntegrityAnalysis newRepositoryReferedDependencyAnalysis(Collection increment)
	throws RepositoryException {
		// The reference is the repository's component set; reading it may throw
		// RepositoryException.
		ComponentSet referenceSet = ComponentSet.home.newRepositoryComponentSet();
		ComponentSet incrementSet = ComponentSet.home.newComponentSet(increment);
		return new Analysis(referenceSet, incrementSet);
	}
	
	public ReferentialIntegrityAnalysis newRepositoryReferedDependencyAnalysis()
	throws RepositoryException {
		ComponentSet referenceSet = ComponentSet.home.newRepositoryComponentSet();
		// With an empty increment, getAllMissingPrerequisites has nothing to walk and returns an
		// empty set.
		ComponentSet incrementSet = ComponentSet.home.newComponentSet(new HashSet());
		return new Analysis(referenceSet, incrementSet);
	}
	
	public ReferentialIntegrityAnalysis newAnalysis(Collection reference, Collection increment)
	throws RepositoryException {
		ComponentSet referenceSet = ComponentSet.home.newComponentSet(reference);
		ComponentSet incrementSet = ComponentSet.home.newComponentSet(increment);
		return new Analysis(referenceSet, incrementSet);
	}
    
	/**
	 * Takes ready-made sets as they are, without repository access, so it declares no
	 * RepositoryException.
	 */
	public ReferentialIntegrityAnalysis newAnalysis(ComponentSet referenceSet, ComponentSet incrementSet) {
		return new Analysis(referenceSet, incrementSet);
	}
}
