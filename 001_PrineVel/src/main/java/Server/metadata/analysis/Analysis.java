/*
 * Checks referential integrity when a set of components is added to a reference set. The
 * constructor merges the increment into the reference set and records clashing keys in a
 * duplicates map. Later queries look entries up in the merged set and either read their
 * prerequisite and dependent links or walk prerequisites with a Visitor subclass to find entries
 * that are not available. The analysis counts as complete only when there are no duplicates and no
 * unavailable prerequisite is found from the increment; isComplete caches that prerequisite result
 * on first use.
 */
package Server.metadata.analysis;

import PrineVel.metadata.model.ComponentInfo;
import PrineVel.metadata.model.ComponentKey;

import Server.metadata.components.ComponentInSetInfo;
import Server.metadata.components.ComponentSet;
import Server.metadata.components.Visitor;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class Analysis implements ReferentialIntegrityAnalysis {
    public static final String COPYRIGHT =
    "(C) Copyright Acme Systems 1997, 2003.";
    //
    // Primary values
    //
    private ComponentSet referenceSet;
    private ComponentSet incrementSet;
        private ComponentSet mergedSet;
    /**
     * Filled lazily by isComplete and never recomputed, so later changes to the sets are not
     * reflected here.
     */
    private Set missingPrerequisites;
    private Map duplicates;
    
    //
    // Constructor
    //
    
    /**
     * Construct a new analysis given the reference set of components
     * and the set of components to be added.
     * This constructor will determine the set of duplicates.
     */
    public Analysis(ComponentSet referenceSet, ComponentSet incrementSet) {
                // Duplicates are ordered by ComponentKey.comparator. The merge fills this map as a
                // side effect, so the map must exist before the merge call.
                duplicates = new TreeMap(ComponentKey.comparator);
        this.referenceSet = referenceSet;
        this.incrementSet = incrementSet;
                mergedSet = referenceSet.mergeAndCollectDuplicates(incrementSet, duplicates);
    }
    
    
    
    //
    // Interface methods
    //
    public boolean isComplete() {
        // Duplicates decide the result on their own, and the prerequisite walk is skipped.
        if (!duplicates.isEmpty()) {
            return false;
        }
        
        if (missingPrerequisites == null) {
            missingPrerequisites = getAllMissingPrerequisites();
        }
        return missingPrerequisites.isEmpty();
    }
    
    public Map getDuplicates() {
        return duplicates;
    }
    
    /**
     * Scans every merged entry directly rather than walking from the increment, so it reports
     * unavailable entries whether or not any increment entry reaches them.
     */
    public Set getAllMissingPrerequisitesOfMergedSet() {
        Set missing = new HashSet();
        for (Iterator q = mergedSet.iterator(); q.hasNext(); ) {
            ComponentInSetInfo element = (ComponentInSetInfo)q.next();
            if (!element.isAvailable()) {
                missing.add(element);
            }
        }
        return missing;
    }
    
    public Set getAllMissingPrerequisites() {
        
        Set incompleteSet = new HashSet();
        // Each increment element is passed as a key to the keyed overload. That overload looks the
        // element up again in the merged set and throws NoSuchElementException if it is absent
        // there. The results are unioned, so a prerequisite found from several entries is kept
        // once.
        for (Iterator elements = incrementSet.iterator(); elements.hasNext(); ) {
            ComponentInSetInfo xData = (ComponentInSetInfo)elements.next();
            Set missingSet = getAllMissingPrerequisites(xData);
            incompleteSet.addAll(missingSet);
        }
        return incompleteSet;
        
    }
    
    public Set getDirectMissingPrerequisites(ComponentKey entryKey) {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null) {
            throw new NoSuchElementException();
        }
        // A new collector is made for each call, because a collector keeps its result set and
        // level counter after a visit.
        return (new MissingDirectPrerequisitesCollector()).collect(entryInfo);
        
    }
    
    public Set getAllMissingPrerequisites(ComponentKey entryKey) {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null) {
            throw new NoSuchElementException();
        }
        // The walk starts at the merged-set entry, not at the caller's key object.
        return (new MissingPrerequisitesCollector()).collect(entryInfo);
        
    }
    
    public Set getAllPrerequisites(ComponentKey entryKey) throws java.util.NoSuchElementException {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null) {
            throw new NoSuchElementException();
        }
        return entryInfo.getAllPrerequisites();
    }
    
    public Set getAllPrerequisites(String type, String name) throws java.util.NoSuchElementException {
        return getAllPrerequisites(ComponentSet.home.newComponentKey(type, name));
    }
    
    public Set getDirectPrerequisites(ComponentKey entryKey) throws java.util.NoSuchElementException {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null) {
            throw new NoSuchElementException();
        }
        return entryInfo.getDirectPrerequisites();
        
    }
    
    public Set getDirectPrerequisites(String type, String name) throws java.util.NoSuchElementException {
        return getDirectPrerequisites(ComponentSet.home.newComponentKey(type, name));
    }
    
    
    public Set getAllPrerequisites(Collection entryKeys) throws java.util.NoSuchElementException {
        return null;
    }
    
    
    public Set getAllDependents(ComponentKey entryKey) {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null) {
            entryInfo = mergedSet.lookup(entryKey);
        }
        if(entryInfo == null ) {
            throw new NoSuchElementException();
        }
        return entryInfo.getAllDependents();
    }
    
    /**
     * Unlike the single-key overload, keys absent from the merged set are skipped instead of
     * throwing. A key already among the collected dependents is not expanded again. The TreeSet
     * needs mutually comparable elements.
     */
    public Set getAllDependents(Collection entryKeys) throws java.util.NoSuchElementException {
        Set deps = new TreeSet();
        for(Iterator i = entryKeys.iterator(); i.hasNext();) {
            ComponentKey key = (ComponentKey)i.next();
            if(deps.contains(key)) {
                continue;
            }
            ComponentInSetInfo entryInfo = mergedSet.lookup(key);
            if(entryInfo == null) {
                continue;
            }
            deps.addAll(entryInfo.getAllDependents());
        }
        
        return deps;
    }
    
    public Set getDirectDependents(ComponentKey entryKey) {
        ComponentInSetInfo entryInfo = mergedSet.lookup(entryKey);
        if(entryInfo == null ) {
            throw new NoSuchElementException();
        }
        return entryInfo.getDirectDependents();
    }
    
    /**
     * Unions everything getAllDependents reports for each missing prerequisite of the increment.
     * The local set shadows the field, so the walk is recomputed on each call and the cache is
     * left untouched.
     */
    public Set getIncompleteArtifacts() {
        Set dependents = new HashSet();
        Set missingPrerequisites = getAllMissingPrerequisites();
        for(Iterator i = missingPrerequisites.iterator(); i.hasNext(); ) {
            ComponentInSetInfo i0 = (ComponentInSetInfo)i.next();
            dependents.addAll(i0.getAllDependents());
        }
        return dependents;
    }
    
    //
    // Inner Utility Classes
    //
    /**
     * Visitor that collects all prerequisites that are not available.
     */
    private class MissingPrerequisitesCollector extends Visitor
    {
        private Set missingPrerequisites;
        private MissingPrerequisitesCollector() {
            super();
            // A TreeSet without a comparator, so the collected entries must be Comparable with one
            // another.
            missingPrerequisites = new TreeSet();
        }
        
                /**
                 * The next subjects are the entry's direct prerequisites, so the walk follows
                 * prerequisite links outward from the start entry.
                 */
                public Set getSubjects(ComponentInfo entryInfo) {
                        return entryInfo.getDirectPrerequisites();
                }
                
        public Set collect(ComponentInfo entryXRefInfo) {
            visit(entryXRefInfo);
            return missingPrerequisites;
        }
                
                public void process(ComponentInfo entryInfo) {
                        processComponentInSetInfo((ComponentInSetInfo) entryInfo);
                }
        
        /**
                 * Records the component if it is not available.
                 * @param entryXRefInfo
                 */
        private void processComponentInSetInfo(ComponentInSetInfo entryXRefInfo) {
            if (entryXRefInfo.isAvailable()) {
                //
                // It's available, but not missing so there is no action to take.
                //
                return;
            }
            // Only unavailable entries are kept; available ones are still walked through by the
            // visit.
            missingPrerequisites.add(entryXRefInfo);
        }
        
    }//End MissingPrerequisiteCollector
    
    /**
     * Collect only the missing prerequisites of the first <b>level</b>.
     */
    private class MissingDirectPrerequisitesCollector extends MissingPrerequisitesCollector {
                private int level;
        private MissingDirectPrerequisitesCollector() {
            super();
                        level = 0;
        }
                
                /**
                 * Test the MAX depth. If the level is greater than zero, then
                 * return null.
                 * @param entryInfo
                 * @return The direct prerequisites of the entry, or null when at max depth.
                 */
                public Set getSubjects(ComponentInfo entryInfo) {
                        // level rises on the first call only. The start entry therefore gets its
                        // direct prerequisites, and every entry reached from it gets null.
                        if (level>0) {
                                return null;
                        }
                        //
                        // We are at level zero. Up the counter and continue the search.
                        //
                        level++;
                        return super.getSubjects(entryInfo);
                }
    }//End MissingDirectPrerequisiteCollector
    
    /**
     * The type-and-name forms build a key with ComponentSet.home.newComponentKey and delegate, so
     * they throw the same NoSuchElementException for unknown components.
     */
    public Set getDirectMissingPrerequisites(String type, String name) {
        return getDirectMissingPrerequisites(ComponentSet.home.newComponentKey(type, name));
    }
    
    public Set getAllMissingPrerequisites(String type, String name) {
        return getAllMissingPrerequisites(ComponentSet.home.newComponentKey(type, name));
    }
    
    public Set getAllDependents(String type, String name) {
        return getAllDependents(ComponentSet.home.newComponentKey(type, name));
    }
    
    public Set getDirectDependents(String type, String name) {
        return getDirectDependents(ComponentSet.home.newComponentKey(type, name));
    }
    
    public ComponentSet getMergedSet() {
        return mergedSet;
    }
    
    public ComponentSet getReferenceSet() {
        return referenceSet;
    }
    
    public ComponentSet getIncrementSet() {
        return incrementSet;
    }
    
}
