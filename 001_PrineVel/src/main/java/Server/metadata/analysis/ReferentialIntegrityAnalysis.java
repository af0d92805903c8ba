/*
 * Declares the queries a referential-integrity analysis answers over a reference set, an increment
 * set and their merge. These cover duplicates, missing prerequisites, prerequisites and
 * dependents, asked by key, by type and name, or for the whole increment. Instances come from the
 * nested Home factory, reachable through the manager field, because the implementing classes are
 * package-private.
 */
package Server.metadata.analysis;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.metadata.model.ComponentKey;

import Server.metadata.components.ComponentSet;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface ReferentialIntegrityAnalysis {
    public static final String COPYRIGHT =
    "(C) Copyright Acme Systems 1997, 2003.";
    
    /**
     * Interface fields are implicitly public, static and final, so this single AnalysisFactory is
     * shared by all callers.
     */
    static Home manager = new AnalysisFactory();
    
    //
    // Queries
    //
    public boolean isComplete();
    /**
     * Maps clashing keys found while merging the increment into the reference set; a non-empty map
     * makes isComplete false.
     */
    public Map getDuplicates();
    public Set getAllMissingPrerequisites();
    
            public Set getDirectMissingPrerequisites(ComponentKey key)
                        throws java.util.NoSuchElementException;
            public Set getDirectMissingPrerequisites(String type, String name)
                        throws java.util.NoSuchElementException;
    public Set getAllMissingPrerequisites(ComponentKey entryKey)
    throws java.util.NoSuchElementException;

            public Set getAllMissingPrerequisites(String type, String name)
        throws java.util.NoSuchElementException;
    
    /**
     * Components that depend on a missing prerequisite of the increment.
     */
    public Set getIncompleteArtifacts();
    
    public Set getAllDependents(ComponentKey key) throws java.util.NoSuchElementException;
    public Set getAllDependents(Collection c) throws java.util.NoSuchElementException;
    public Set getAllDependents(String type, String name) throws java.util.NoSuchElementException;
    
    public Set getDirectDependents(ComponentKey key) throws java.util.NoSuchElementException;
    public Set getDirectDependents(String type, String name) throws java.util.NoSuchElementException;
    
            public Set getDirectPrerequisites(ComponentKey key) throws java.util.NoSuchElementException;
        public Set getDirectPrerequisites(String type, String name) throws java.util.NoSuchElementException;

    public Set getAllPrerequisites(ComponentKey entryKey) throws java.util.NoSuchElementException;
    public Set getAllPrerequisites(Collection entryKeys) throws java.util.NoSuchElementException;
    
    public ComponentSet getMergedSet();
    public ComponentSet getReferenceSet();
    public ComponentSet getIncrementSet();
    
    /**
     * The factory methods differ in where the reference comes from: the repository, a collection,
     * or a ready ComponentSet. The repository form with no increment argument uses an empty
     * increment.
     */
    interface Home {
        
        public ReferentialIntegrityAnalysis newRepositoryReferedDependencyAnalysis(Collection increment)
        throws RepositoryException;
        
        public ReferentialIntegrityAnalysis newRepositoryReferedDependencyAnalysis()
        throws RepositoryException;
        
        public ReferentialIntegrityAnalysis newAnalysis(Collection reference, Collection increment)
        throws RepositoryException;
        
        public ReferentialIntegrityAnalysis newAnalysis(ComponentSet cxCache, ComponentSet zipRead);
    }
    
}//End ReferentialIntegrityAnalysis
