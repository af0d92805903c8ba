package Collaboration;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.RepositoryException;

import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;

import java.util.Enumeration;
import java.util.HashSet;

/**
 * Finds a deadlock risk between collaborations: a collaboration whose ports lead, through the
 * collaborations they are bound to, back to itself can end up waiting on its own requests.
 */
public class DeadlockDetector
{
    /**
     * True when the ports of the named collaboration lead back to it. At run time only the
     * collaborations loaded in the engine are followed; otherwise all those in the repository.
     */
    public static boolean willDeadlockOccur(String collabName, boolean runtime) throws DeadlockCheckException
    {
        // The start is also the target, so the check succeeds only on a path that comes back to
        // it.
        return leadsTo(collabName, collabName, runtime, new HashSet());
    }

    private static boolean leadsTo(String from, String target, boolean runtime, HashSet visited)
        throws DeadlockCheckException
    {
        // Each collaboration is expanded at most once per check. This ends cycles that do not pass
        // through the target.
        if (!visited.add(from))
            return false;
        Enumeration refs;
        try
        {
            refs = (new ReposCollaboration()).retrieve(from).getAllBusinessObjects();
        }
        catch (RepositoryException e)
        {
            // not a collaboration: the path ends at a connector
            return false;
        }
        while (refs.hasMoreElements())
        {
            String next = ((ReposBusinessObjectReference)refs.nextElement()).getConnectorName();
            // Ports with no binding are skipped, and at run time so are collaborations not loaded
            // in the engine.
            if (next == null || (runtime && !isLoaded(next)))
                continue;
            // A bound to B and B to A gives true. A to B, B to C and C back to B gives false,
            // because B is already visited.
            if (next.equals(target) || leadsTo(next, target, runtime, visited))
                return true;
        }
        return false;
    }

    private static boolean isLoaded(String collabName) throws DeadlockCheckException
    {
        try
        {
            EngineGlobals.getEngine().getCollaboration(collabName);
            return true;
        }
        catch (CxEngineObjectNotFound e)
        {
            return false;
        }
        catch (RuntimeException e)
        {
            // Any other failure of the lookup stops the check, rather than being taken as "not
            // loaded".
            throw new DeadlockCheckException(CxContext.msgs.generateMsg(26102, 2, e.toString()));
        }
    }
}
