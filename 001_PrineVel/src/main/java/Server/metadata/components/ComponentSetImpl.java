/*
 * Builds an in-memory graph of repository components from ComponentInfo artifacts, keyed by name
 * and type. The constructor adds each artifact as an available node and creates placeholder nodes
 * for its user-type prerequisites, wiring prerequisite links between them. Placeholders that no
 * artifact describes stay unavailable and are reported as missing prerequisites. Queries walk the
 * links through Visitor-based collectors that gather transitive prerequisites or dependents.
 * Merging rebuilds both sides from their available components and combines them into a new set,
 * recording clashes between two available nodes as duplicates.
 */
package Server.metadata.components;

import PrineVel.CxObjectAttrType;
import PrineVel.metadata.model.ComponentInfo;
import PrineVel.metadata.model.ComponentKey;

import Server.RepositoryServices.ReposBusObjSpecification;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

class ComponentSetImpl
        implements ComponentSet {
    public static final String COPYRIGHT
            = "(C) Copyright Acme Vendor 1997, 2003.";

    /**
     * Elements of artifacts must be ComponentInfo; a name and type that appears twice makes the
     * load throw IllegalArgumentException partway through.
     */
    ComponentSetImpl(
            Collection artifacts) {
        loadArtifacts(artifacts);
    }

    public ComponentInSetInfo lookup(String name, String type) {
        return lookup(newComponentKey(name, type));
    }

    public ComponentInSetInfo lookupAvailable(String name, String type) {
        ComponentInSetInfo result = lookup(name, type);
        return result != null && result.isAvailable() ? result : null;
    }

    /**
     * The map compares by ComponentKey.comparator, so any key with the same name and type finds
     * the entry, and the value returned is the stored component object.
     */
    public ComponentInSetInfo lookup(ComponentKey key) {
        return (ComponentInSetInfo) components.get(key);
    }

    /**
     * Returns the map's live key view rather than a copy, so removing through it removes
     * components from this set.
     */
    public Set getComponentKeySet() {
        return components.keySet();
    }

    /**
     * The name and type must be present: otherwise removed is null and the loop below throws
     * NullPointerException.
     */
    public void removeComponent(String name, String type) {
        ComponentKey key = newComponentKey(name, type);
        ComponentInSetInfo removed = (ComponentInSetInfo) components.remove(key);
        //  remove it as an dependent for all the prerequisites.
        for (Iterator n = removed.getAllPrerequisites().iterator(); n.hasNext();) {
            ComponentInSetInfo prereq = (ComponentInSetInfo) n.next();
            prereq.removeDependent(removed);
        }
    }

    /**
     * Matches by name and type rather than by object, marking the stored node and any prerequisite
     * object of another node that carries the same name and type.
     */
    public void setNotAvaliableForDeletedComponent(String name, String type) {
        Collection components = getComponents();
        if (components.isEmpty()) return;

        for (Iterator i = components.iterator(); i.hasNext();) {
            ComponentInSet component = (ComponentInSet) i.next();

            // A matching node is marked unavailable and its own prerequisites are not scanned.
            if ((component.getComponentType().equals(type)) && (component.getComponentName().equals(name)))
                component.setIsAvailable(false);
            else {
                Set prerequisites = component.getAllPrerequisites();
                for (Iterator j = prerequisites.iterator(); j.hasNext();) {
                    ComponentInSet prerequisite = (ComponentInSet) j.next();//prerequisites are ComponentInSet because getAllPrerequisites() collects MyComponent instances

                    if ((prerequisite.getComponentType().equals(type)) && (prerequisite.getComponentName().equals(name))) {
                        prerequisite.setIsAvailable(false);
                    }
                }
            }
        }
    }

    public Iterator iterator() {
        return components.values().iterator();
    }

    public Collection getComponents() {
        return components.values();
    }

    public Collection getAvailableComponents() {
        // Builds a new sorted copy on each call, so callers may change it without touching the
        // map.
        Set result = new TreeSet(ComponentKey.comparator);
        for (Iterator i = components.values().iterator(); i.hasNext();) {
            ComponentInSetInfo each = (ComponentInSetInfo) i.next();
            if (each.isAvailable()) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Returns the existing node for the key, or creates a bare node and stores it as both key and
     * value.
     */
    private MyComponent insertIfNotFound(ComponentKey key) {
        Object temp = components.get(key);
        if (temp != null) {
            return (MyComponent) temp;
        }
        MyComponent result = newComponentInfo(
                key.getComponentName(),
                key.getComponentType());

        components.put(result, result);
        return result;
    }

    private MyComponent newComponentInfo(
            String name,
            String type) {
        return new MyComponent(name, type);
    }

    private ComponentKey newComponentKey(String name, String type) {
        return new Key(name, type);
    }

    private void loadArtifacts(Collection artifacts) {
        for (Iterator i = artifacts.iterator(); i.hasNext();) {
            ComponentInfo nextArtifact = (ComponentInfo) i.next();
            // Prerequisites of earlier artifacts are inserted as bare nodes, so a later artifact
            // with the same key is wired into that same node instead of a new one.
            MyComponent nextItem = insertIfNotFound(nextArtifact);
            //
            //  Current implementation does not handle the input with
            //  duplicate artifacts.
            //
            if (nextItem.isAvailable()) {
                throw new IllegalArgumentException(
                        "No duplicates allowed in the input");
            }
            wireReferences(nextItem, nextArtifact);
        }
    }

    private void wireReferences(
            MyComponent component,
            ComponentInfo info) {
        if (component.isAvailable()) {
            return;
        }
        // The node is marked available and given its versions before any prerequisite links are
        // added.
        performInitialize(component, info);
        Set prerequisites = info.getDirectPrerequisites();

        if (prerequisites.isEmpty()) {
            return;
        }
        for (Iterator i = prerequisites.iterator(); i.hasNext(); ) {
            ComponentInfo info2 = (ComponentInfo) i.next();

            // Prerequisites judged not user types by isUserType get neither a node nor a link.
            if (!isUserType(info2.getComponentName())) {
                continue;
            }
            // A prerequisite with no artifact yet becomes a bare node; if no artifact for it ever
            // arrives it stays unavailable and shows up in getMissingPrerequisites.
            MyComponent next = insertIfNotFound(info2);
            component.addPrerequisite(next);
        }
    }

    /**
     * Java picks overloads from the static type, so the instanceof test is needed to reach the
     * overload that also copies the in-use flag.
     */
    private void performInitialize(
            MyComponent component,
            ComponentInfo info) {
        if (info instanceof AccessibleComponentInfo) {
            initialize(component, (AccessibleComponentInfo) info);
        } else {
            initialize(component, info);
        }
    }

    private void initialize(MyComponent component, ComponentInfo info) {
        component.setIsAvailable(true);
        component.setVersion(info.getComponentVersion());
        component.setStructureVersion(info.getStructureVersion());
    }

    private void initialize(
            MyComponent component,
            AccessibleComponentInfo info) {
        initialize(component, (ComponentInfo) info);
        component.setIsInUse(info.getIsInUse());
    }

    /**
     * Neither this set nor left is changed; the merged result is a new set, and duplicates
     * receives one entry for each name and type available on both sides.
     */
    public ComponentSet mergeAndCollectDuplicates(
            ComponentSet left,
            Map duplicates) {
        // Both sides are reloaded from available components only, so each side's placeholders are
        // rebuilt from the prerequisite links and the new nodes belong to fresh sets.
        Collection theirAvailable = left.getAvailableComponents();
        ComponentSet other
                = new ComponentSetImpl(theirAvailable);
        Collection thisAvailable = this.getAvailableComponents();
        ComponentSetImpl result
                = new ComponentSetImpl(thisAvailable);

        Map newComponents = result.components;
        Map mergePairs = new TreeMap();

        for (Iterator i = other.iterator(); i.hasNext();) {
            ComponentInSet otherInfo = (ComponentInSet) i.next();
            ComponentInSet resultInfo
                    = (ComponentInSet) result.lookup(otherInfo);
            if (resultInfo == null) {
                // A node found only on the other side is moved in as is; its getComponentSet still
                // reports the rebuilt other set.
                newComponents.put(otherInfo, otherInfo);
            } else if (!resultInfo.isAvailable()
                    || !otherInfo.isAvailable()) {
                // At least one side is a placeholder, so this is no duplicate; merge decides which
                // node to keep.
                mergePairs.put(resultInfo, otherInfo);
            } else {
                //
                //  It was possible to use the otherInfo, however,
                //  it was kept out because there was a duplicate
                //  in the possession of the current component set.
                //
                ComponentInSet duplicate =
                        (ComponentInSet) this.lookup(resultInfo);
                // The duplicates entry maps left's original node to this set's original node, not
                // to the rebuilt copies.
                duplicates.put(
                        (ComponentInSet) left.lookup(otherInfo),
                        duplicate);
                mergePairs.put(resultInfo, otherInfo);
            }
        }

        for (Iterator i = mergePairs.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            ComponentInSet resultInfo
                    = (ComponentInSet) entry.getKey();
            ComponentInSet otherInfo
                    = (ComponentInSet) entry.getValue();
            result.merge(resultInfo, otherInfo);
        }

        return result;
    }

    /**
     * Example: this set's A depends on a placeholder B and left supplies an available B;
     * resultInfo is the unavailable B, so A becomes a dependent of left's B, which is then stored
     * under B.
     */
    private void merge(
            ComponentInSet resultInfo,
            ComponentInSet otherInfo) {
        if (resultInfo.isAvailable()) {
            if (otherInfo.isAvailable()) {
                // When both are available, the other side's node wins and takes over this side's
                // dependents.
                Set copy = resultInfo.removeDependents();
                otherInfo.addDependents(copy);
                // TreeMap.put with an equal key keeps the old key object and replaces the value,
                // so lookups and iteration return otherInfo while getComponentKeySet still holds
                // resultInfo.
                components.put(otherInfo, otherInfo);
            } else {
                // Only the other side is a placeholder, so this side's node stays and gains the
                // placeholder's dependents.
                Set copy = otherInfo.removeDependents();
                resultInfo.addDependents(copy);
            }
        } else {
            Set copy = resultInfo.removeDependents();
            otherInfo.addDependents(copy);
            components.put(otherInfo, otherInfo);
        }
    }

    /**
     * Unavailable nodes are the prerequisites that no loaded artifact described.
     */
    public Set getMissingPrerequisites() {
        Set result = new TreeSet(ComponentKey.comparator);
        for (Iterator i = iterator(); i.hasNext();) {
            ComponentInSetInfo each = (ComponentInSetInfo) i.next();
            if (!each.isAvailable()) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Elements of componentKeys must be ComponentInSetInfo objects, not plain keys; the result is
     * the sorted union of their available transitive dependents.
     */
    public Set getDependents(Set componentKeys) {
        Set result = new TreeSet(ComponentKey.comparator);
        for (Iterator i = componentKeys.iterator(); i.hasNext();) {
            ComponentInSetInfo next = (ComponentInSetInfo) i.next();
            result.addAll(next.getAllDependents());
        }
        return result;
    }

    public void printOn(PrintStream out) {
        out.print(toString());
    }

    public String toString() {
        Collection componentList = getComponents();
        if (componentList.isEmpty()) {
            return "<empty>";
        }
        // Eighty characters per component is only a starting capacity; StringBuffer grows if the
        // lines turn out longer.
        int capacity = 80 * componentList.size();
        StringBuffer result = new StringBuffer(capacity);
        for (Iterator i = componentList.iterator(); i.hasNext();) {
            ComponentInSetInfo next = (ComponentInSetInfo) i.next();
            result.append('<').append(next.getComponentType()).append('>');
            result.append(' ').append(next.getComponentName()).append(", ");
            result.append("avail= ").append(next.isAvailable()).append('\n');
            // Each component is followed by its transitive prerequisites, one tab-indented line
            // each, so shared prerequisites are printed under every component that reaches them.
            Set prerequisites = next.getAllPrerequisites();
            if (!prerequisites.isEmpty()) {
                for (Iterator j = prerequisites.iterator(); j.hasNext();) {
                    ComponentInSetInfo n = (ComponentInSetInfo) j.next();
                    result.append("\t - ");
                    result.append('<').append(n.getComponentType()).append(
                            '>');
                    result.append(' ').append(n.getComponentName()).append(", ");
                    result.append("avail= ").append(n.isAvailable()).append(
                            '\n');
                }
            }
        }
        return result.toString();
    }

    /**
     * Excludes supported attribute types, CwSimpleDataType, the base business object and any value
     * starting with <None>; everything else counts as a user type.
     */
    private boolean isUserType(String type) {
        //
        //  If supported AxType, use the base definition.
        //
        if (CxObjectAttrType.isSupportedType(type)) {
            return false;
        }
        if ("CwSimpleDataType".equals(type)) {
            return false;
        }

        //
        //  If none or base business object, use the base type.
        //
        if (ReposBusObjSpecification.BASE_BUSINESS_OBJECT.equals(type)) {
            return false;
        }
        if (type != null && type.startsWith("<None>")) {
            return false;
        }
        return true;
    }

    /**
     * Sorted by name and type; each entry holds the same component object as key and value until
     * merge replaces a value.
     */
    private Map components =
            new TreeMap(ComponentKey.comparator);

    /**
     * Node type owned by this set: links are followed through the collectors below, and every
     * collector instance is used for one walk only.
     */
    private class MyComponent
            extends ComponentInSet {

        MyComponent(String name, String type) {
            super(name, type);
        }

        public ComponentSet getComponentSet() {
            return ComponentSetImpl.this;
        }

        /**
         * Walks direct dependents transitively, then drops unavailable nodes, so placeholders
         * never appear in the result.
         */
        public Set getAllDependents() {
            Set allCollected =
                    new DependentsCollector().collect(this);
            Set result = new HashSet();
            for (Iterator i = allCollected.iterator(); i.hasNext();) {
                ComponentInSetInfo each = (ComponentInSetInfo) i.next();
                if (each.isAvailable()) {
                    result.add(each);
                }
            }
            return result;
        }

        /**
         * Traversal still passes through dependents that are not in use; only the collected set is
         * filtered, and this node is added only if it is used itself.
         */
        public Set getSelfAndDependentsInUse() {
            Set all =
                    new DependentsInUseCollector().collect(this);
            if (isDirectlyUsed()) {
                all.add(this);
            }
            return all;
        }

        protected boolean isDirectlyUsed() {
            // The in-use flag is set only for AccessibleComponentInfo artifacts, so a null flag
            // counts as not in use.
            Boolean isUsed = getIsInUse();
            if (isUsed == null) {
                return false;
            }
            return isUsed.booleanValue();
        }

        public Set getAllPrerequisites() {
            // Unlike getAllDependents, the result keeps unavailable placeholder prerequisites.
            return new PrerequisitesCollector().collect(this);
        }

        public Set getAllAvailablePrerequisites() {
            Set allPrer = getAllPrerequisites();
            Set result = new HashSet();
            for (Iterator i = allPrer.iterator(); i.hasNext();) {
                ComponentInSetInfo info = (ComponentInSetInfo) i.next();
                if (info.isAvailable()) {
                    result.add(info);
                }
            }
            return result;
        }

        /**
         * Looks only at direct prerequisites; a null type throws NullPointerException.
         */
        public Set getDirectPrerequisitesOfType(String type) {
            Set allPrer = super.getDirectPrerequisites();
            Set result = new HashSet();
            for (Iterator i = allPrer.iterator(); i.hasNext();) {
                ComponentInSetInfo info = (ComponentInSetInfo) i.next();
                if (type.equals(info.getComponentType())) {
                    result.add(info);
                }
            }
            return result;
        }

        private class DependentsCollector
                extends Collector {
            public Set getSubjects(ComponentInfo subject) {
                return subject.getDirectDependents();
            }
        }

        private class PrerequisitesCollector
                extends Collector {
            public Set getSubjects(ComponentInfo subject) {
                return subject.getDirectPrerequisites();
            }
        }

        private class DependentsInUseCollector
                extends DependentsCollector {
            protected boolean shouldCollect(ComponentInfo subject) {
                return ((MyComponent) subject).isDirectlyUsed();
            }
        }
    }

    private abstract class Collector
            extends Visitor {
        public Set collect(ComponentInfo subject) {
            visit(subject); // this will invoke the process method.
            return collection;
        }

        public void process(ComponentInfo subject) {
            // The hook lets subclasses filter what is kept without changing which nodes are
            // walked.
            if (shouldCollect(subject)) {
                collection.add(subject);
            }
        }

        protected boolean shouldCollect(ComponentInfo subject) {
            return true;
        }

        private Set collection = new HashSet();
    }
}
