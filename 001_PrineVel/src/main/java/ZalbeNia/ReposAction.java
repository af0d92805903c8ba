package ZalbeNia;

import PrineVel.Exceptions.RepositoryException;

/**
 *  Action executed on a repository object during an upgrade.
 */

public interface ReposAction {
    /**
     * Implementations are run against repository objects during an upgrade and may return any
     * result object, including null.
     */
    public static final String COPYRIGHT = 
            "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     *  Executes the action.
     *
     *  @param name the object the action applies to
     *
     *  @return the result of the action
     */
    public Object execute( Object name )
        throws RepositoryException;
}
