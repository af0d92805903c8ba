package Server.RepositoryServices;

import PrideTia.ICwServerException;
import PrideTia.IDependencyGenerationPOA;

import PrineVel.Exceptions.RepositoryException;

/**
 * CORBA servant that describes, as XML, the components a repository entity depends on. The
 * entity is named by its type and name; the two line numbers are passed on as the signature and
 * model of the generation.
 */
public class IdlDependencyGeneration extends IDependencyGenerationPOA
{
    /**
     * One generation object per servant, used for every call.
     */
    private DependencyGeneration generation = new MapDependencyGeneration();

    public String IgetDependency(String FlowName, String NodeName, int StartLine, int EndLine) throws ICwServerException {
        try {
            // The two line numbers widen from int to long and become the signature and the model.
            return generation.getDependency(FlowName, NodeName, StartLine, EndLine);
        } catch (RepositoryException e) {
            // The client receives the message and its message number.
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }
}
