package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.metadata.model.Artifact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the components of the repository whose name and type match a filter. In the filter an
 * empty or "*" value matches everything, and a value ending in "*" matches by prefix.
 */
public class ReposQuery extends RepositoryEntity
{
    public ReposQuery() {
        setReposObjType(0);
    }

    /**
     * The query reads the components through their own entities, so it has no accessor of its
     * own to register.
     */
    public void registerAccessors(PersistentSession connection) throws RepositoryException {
    }

    /**
     * Returns an Artifact for every component that matches the name and type of the filter.
     * Query type 0, the only one, lists the matching components.
     */
    public List execute(int queryType, Artifact filter) throws RepositoryException {
        List result = new ArrayList();
        // A flat array of pairs: a component class at each even index and its type name at the
        // next odd index.
        Object[] types = ComponentDescriptor.Home.class2types;
        for (Iterator it = ComponentDescriptor.home.getComponentDescriptors().iterator(); it.hasNext(); ) {
            ComponentDescriptor d = (ComponentDescriptor) it.next();
            String type = null;
            for (int i = 0; i < types.length; i += 2)
                if (types[i] == d.getComponentClass())
                    type = (String) types[i + 1];
            // Components whose class has no type name never match.
            if (type == null || !matches(filter.getType(), type) || !matches(filter.getName(), d.getComponentName()))
                continue;
            result.add(new Artifact(d.getComponentName(), type, d.getComponentVersion(), d.getStructureVersion().toString()));
        }
        return result;
    }

    /**
     * "Ord*" matches "Order" and "Ord". A null value matches only a null, empty or "*" pattern.
     */
    private static boolean matches(String pattern, String value) {
        if (pattern == null || pattern.length() == 0 || pattern.equals("*"))
            return true;
        if (pattern.endsWith("*"))
            return value != null && value.startsWith(pattern.substring(0, pattern.length() - 1));
        return pattern.equals(value);
    }
}
