package Collaboration;

/**
 * Body of an activity step (or of an iterator step's loop body) in the code generated for a
 * collaboration template; BaseCollaboration runs it when the step is entered.
 */
public abstract class AbstractActivity
{
    /**
     * Runs the body each time the step or loop body is entered; a failure is thrown as
     * CollaborationException.
     */
    public abstract void run() throws CollaborationException;
}
