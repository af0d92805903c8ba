/*
 * Builds ComponentSet instances, above all the repository set, which is cached on the engine. The
 * first call loads component descriptors into placeholder components with versions, in-use flags
 * and prerequisite links. Later calls reuse the cache and only refresh in-use flags from event
 * counts. A map filled in the constructor turns descriptor classes into type strings.
 */
package Server.metadata.components;

import PrineVel.EngineGlobals;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.metadata.model.ComponentKey;

import Server.RepositoryServices.ComponentDescriptor;
import Server.RepositoryServices.ComponentDescriptorKey;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

class ComponentSetFactory
	implements ComponentSet.Home
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Read from a flat array in pairs, class then type. For example, [A, "x", B, "y"] gives A->"x"
	 * and B->"y".
	 */
	Map class2type = new HashMap();

	ComponentSetFactory() {
		final Object[] class2types = ComponentDescriptor.Home.class2types;
		for (int i = 0; i < class2types.length; i += 2) {
			Object cls = class2types[i];
			Object type = class2types[i+1];
			class2type.put(cls, type);
		}
	}

	public ComponentSet newRepositoryComponentSet()
		throws RepositoryException
	{
		// check if already got one
		ComponentSet repos = EngineGlobals.getEngine().getReposCache();
		if (repos != null) {
			// Versions and links keep their first-loaded values.
			setInUse(repos);
		} else {
			repos = new ComponentSetImpl(loadRepository());
			EngineGlobals.getEngine().setReposCache(repos);
		}
		return repos;
	}

	public void setInUse(ComponentSet repos) throws RepositoryException {
        for (Iterator itr = repos.getAvailableComponents().iterator(); itr.hasNext();) {
            ComponentInSet ca = (ComponentInSet)itr.next();
            // Only Connector and Collaboration components are recomputed, and other types keep
            // their previous flag.
            if (!"Connector".equals(ca.getComponentType()) &&
                !"Collaboration".equals(ca.getComponentType())) {
                continue;
            }
            PersistentBusObjState state = new PersistentBusObjState();
            int evtCount = 0;
            try {
                evtCount = state.getEventCountForOwnerForStatus(-1, ca.getComponentName());
            } catch (PersistentBusObjStateException e) {
                throw new RepositoryException(e.getExceptionObject());
            }
            // The component counts as in use when at least one event is counted for its name.
            ca.setIsInUse(evtCount > 0 ? Boolean.TRUE : Boolean.FALSE);
        }
    }

	public ComponentSet newComponentSet(Collection componentInfos) {
		return new ComponentSetImpl(componentInfos);
	}

	public ComponentKey newComponentKey(String name, String type) {
		return new Key(name, type);
	}

	protected Set loadRepository() throws RepositoryException {
		Set compDescrs = ComponentDescriptor.home.getComponentDescriptors();
		Set compInfos = new TreeSet(ComponentKey.comparator);
		for (Iterator itr = compDescrs.iterator(); itr.hasNext(); ) {
			ComponentDescriptor d = (ComponentDescriptor)itr.next();
			AccessibleComponentInfo i = newComponentInfo(d.getComponentName(), d.getComponentClass());
			i.setVersion(d.getComponentVersion());
			// The structure version is converted with toString, so the descriptor must supply a
			// non-null one.
			i.setStructureVersion(d.getStructureVersion().toString());
			i.setIsInUse(d.isInUse());
			compInfos.add(i);
			// Each prerequisite key becomes a fresh DummyComponent, separate from any object added
			// to compInfos for that key.
			setPrerequisites(i, d);
		}
		return compInfos;
	}

	private void setPrerequisites(AccessibleComponentInfo i, ComponentDescriptor d) throws RepositoryException {
		Set prereqs;
		try {
			prereqs = d.getDirectPrerequisiteKeys();
		} catch (UnsupportedOperationException x) {
			// A descriptor that cannot report prerequisite keys is treated as having none.
			prereqs = Collections.EMPTY_SET;
		}
		for (Iterator itr = prereqs.iterator(); itr.hasNext(); ) {
			ComponentDescriptorKey k = (ComponentDescriptorKey)itr.next();
			AccessibleComponentInfo pi = newComponentInfo(k.getComponentName(), k.getComponentClass());
			i.addPrerequisite(pi);
		}
	}

	private AccessibleComponentInfo newComponentInfo(String name, Class cls) {
		// A class that is not in the map yields a null type.
		return newComponentInfo(name, (String)class2type.get(cls));
	}

	private AccessibleComponentInfo newComponentInfo(String name, String type) {
		return new DummyComponent(name, type);
	}

	/**
	 * A concrete Component with no added behavior, needed because Component is abstract.
	 */
	private static class DummyComponent
		extends Component
	{
		DummyComponent(String name, String type) {
			super(name, type);
		}
	}
}
