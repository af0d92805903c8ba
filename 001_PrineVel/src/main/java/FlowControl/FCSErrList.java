package FlowControl;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

/**
 * Builds the error and warning messages of the flow control service from the message file.
 * GetEx is the shared instance.
 */
public final class FCSErrList {

    /**
     * The only instance, since the constructor is private.
     */
    public static final FCSErrList GetEx = new FCSErrList();

    private FCSErrList() {
    }

    public CxExceptionObject getErr(int msgNum, String[] args) {
        // getErr and getWarn differ only in the second argument.
        return CxContext.msgs.generateMsg(msgNum, 6, (Object[]) args);
    }

    public CxExceptionObject getWarn(int msgNum, String[] args) {
        return CxContext.msgs.generateMsg(msgNum, 4, (Object[]) args);
    }
}
