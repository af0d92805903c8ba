package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Stores the dependencies between native maps.
 */
public class ReposMapDependency extends ReposDependency {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

    public ReposMapDependency() {
	}

    /**
      * store the dependencies of a parent along with the children passed in.
      * A existing dependencies of the parent will be deleted.
      * The persistence session should be passed as the method argument
      * (this allow delete and write in transaction)
      * @param name name of the parent map
      * @param children set of child maps that are referenced
      * in a transformation by the parent
      * @param session used as the persistence session
      */
	public void storeDependencies(String name, Set children, PersistentSession session) throws RepositoryException {
        // Dependencies are always recorded under the "NativeMap" type.
        String type = "NativeMap";
        // A null name or a null or empty set leaves existing dependencies untouched rather than
        // clearing them.
        if ( name != null  && children != null && children.size() >= 1 ) {
            delete(type, name, session);

            Iterator it = children.iterator();

            // The parent and child fields of this object are reused for each child, so after the
            // loop they hold the last pair written.
            while ( it.hasNext() ) {
                String map_name = (String)it.next();
                setParent(type, name);
			    setChild(type, map_name);
			    write(session);
		    }
        }
	}

    /**
     * store the dependencies of the a parent along with the children passed in
     * The persistence connection is managed by this API
     * @param name name of the parent map
     * @param children set of child maps that are referenced
     * in a transformation by the parent
     */
    public void storeDependencies(String name, HashSet children) throws RepositoryException {
        // The flag is true exactly when no transaction is open, but exceptionHdlr checks
        // inTransaction itself and does not use it.
        if ( name != null  && children != null && children.size() >= 1 ) {
            PersistentSession session = null;
            boolean b_rollback = true;

            try {
                session = getConnection();
                // Delete and writes share one transaction, so a failure rolls back the delete as
                // well.
                session.beginWork();
                b_rollback = false;

                storeDependencies(name, children, session);

                session.commit();
                b_rollback = true;
                session.release();
            }
            catch(Exception e) {
                exceptionHdlr(b_rollback, session, e);
            }
        }
    }

    /**
     * Rolls back if still in a transaction, always tries to release, and then rethrows as a
     * RepositoryException; errors during cleanup are swallowed so the original cause is the one
     * reported.
     */
    private void exceptionHdlr(boolean b_rollback, PersistentSession session, Exception e) throws RepositoryException {
        // roll back an open transaction
        if(session != null) {
            if(session.inTransaction() == true) {
                try { session.rollback(); } catch(Exception ex1) {}
            }
        }

        // release resource
        if(session != null) {
            try { session.release(); } catch(Exception ex1) {}
        }

        if(e instanceof RepositoryException)
            throw (RepositoryException) e;

        else if (e instanceof PersistentSessionException) {
            PersistentSessionException pe = (PersistentSessionException)e;
            throw new RepositoryException( pe.getExceptionObject() );
        }

        else
            throw new RepositoryException( CxContext.msgs.generateMsg(2236, 7, this.getParentType(), this.getParentName(), e.getMessage()) );
    }


    /**
     * delete the dependencies for a parent
     * @param parent name of the parent map
     */
    public void deleteDependencies(String parent) throws RepositoryException {
        // Uses a connection managed by the inherited delete instead of a session supplied by the
        // caller.
        delete("NativeMap", parent);
    }

    /**
      * delete the dependencies for a parent
      * The persistence session should be passed as the method argument
      * (this allow delete and write in transaction)
      * @param name name of the parent map
      * @param session used as the persistence session
      */
    public void deleteDependencies(String name, PersistentSession session) throws RepositoryException {
        delete("NativeMap", name, session);
    }
}
