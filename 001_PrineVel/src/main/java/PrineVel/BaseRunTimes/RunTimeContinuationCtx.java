/*
 * Mutable record of where a run resumes: next, previous and parent node, an execution path id,
 * internal and request state, and any exception. Fields are public and set directly; constructors
 * fill only node numbers and, optionally, the path.
 */
package PrineVel.BaseRunTimes;

public class RunTimeContinuationCtx {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * These constants overlap in value, SUCCEED and BEGIN both being 0, so a stored int only means
     * something against the group it was taken from.
     */
    public static final int SUCCEED = 0;

    public static final int FAIL = 1;

    public static final int BEGIN = 0;

    public static final int REQUEST_COMPLETED = 1;

    public static final int SUBDIAGRAM_RETURNED = 2;

    public int nextNode;

    public int prevNode;

    public int parentNode = -1;

    public int executionPathId = 0;

    public int internalState = 0;

    public int requestStatus = 0;

    public String exceptionType = null;

    public String exceptionMsg = null;

    public RunTimeEntityException exceptionObject;
    
	private RunTimeContinuationCtx() {}
    
    public RunTimeContinuationCtx(int nn, int pn, int parentNode) {
        nextNode = nn;
        prevNode = pn;
        this.parentNode = parentNode;
    }

    public RunTimeContinuationCtx(int epath, int nn, int pn, int parentNode) {
        executionPathId = epath;
        nextNode = nn;
        prevNode = pn;
        this.parentNode = parentNode;
    }
}
