/*
 * Records where flow-chart execution resumes: the next and previous node, the parent node and the
 * execution path. It also holds an internal stage, BEGIN, REQUEST_COMPLETED or
 * SUBDIAGRAM_RETURNED, and the last request's SUCCEED or FAIL status with any exception details.
 * Callers read and change the public fields directly.
 */
package Collaboration;

public class ContinuationContext {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

       public static final int SUCCEED  = 0;
       public static final int FAIL     = 1;

       public static final int BEGIN             = 0;
       public static final int REQUEST_COMPLETED = 1;
       public static final int SUBDIAGRAM_RETURNED = 2;

       public int nextNode;               // next flow chart node to execute
       public int prevNode;               // previous flow chart node done execution

       /**
        * Only the private no-argument constructor keeps the -1 default; both public constructors
        * overwrite it.
        */
       public int parentNode   = -1;
       public int executionPathId = 0;
       public int internalState   = BEGIN;
       public int requestStatus   = SUCCEED;
       public String exceptionType = null;
       public String exceptionMsg = null;
       public CollaborationException exceptionObject;

       private ContinuationContext() {
       }

       public ContinuationContext(int executionPathId, int nextNode, int prevNode, int parentNode) {
              this.executionPathId = executionPathId;
              this.nextNode        = nextNode;
              this.prevNode        = prevNode;
              this.parentNode      = parentNode;
       }

       /**
        * Leaves executionPathId at 0, and the stage and status at BEGIN and SUCCEED.
        */
       public ContinuationContext(int nextNode, int prevNode, int parentNode) {
              this.nextNode        = nextNode;
              this.prevNode        = prevNode;
              this.parentNode      = parentNode;
       }
}
