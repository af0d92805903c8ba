package Server.RepositoryServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Raised when the dependencies of a map cannot be worked out or stored.
 */
public class DependencyAnalysisException extends InterchangeExceptions
{
    /**
     * The exception object goes to InterchangeExceptions, which returns it from
     * getExceptionObject.
     */
    public DependencyAnalysisException(CxExceptionObject ceo) {
        super(ceo);
    }
}
