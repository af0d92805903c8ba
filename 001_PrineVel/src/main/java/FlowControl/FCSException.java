package FlowControl;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by the flow control service when a queue or its events cannot be handled.
 */
public class FCSException extends InterchangeExceptions {

    /**
     * Carries a message built from the message file, for example through FCSErrList.
     */
    public FCSException(CxExceptionObject eo) {
        super(eo);
    }

    public FCSException(String msg) {
        super(msg);
    }
}
