/*
 * Models a queue that is not ready for flow control: it reports itself blocked and not saturated,
 * and only queue initialisation does work here. beginQueInit reads the owner's queue descriptor
 * and swaps the owner into the open state that matches its mode. setMaxDepth, acquire, setMode and
 * release each log error 46023 with the queue name and the operation name, then throw
 * UnsupportedOperationException.
 */
package FlowControl;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

public class UnavailableState extends AbsQueState {
    public static final String COPYRIGHT = "(C) Copyright Example Systems 1997, 2003.";

    /**
     * Starts with a new QueData built from the descriptor, not with the owner's current data.
     */
    UnavailableState(FCSQueController qCont, FCSQueDescriptor qDescContr) {
        super(qCont, new QueData(qDescContr));
    }


    String stateName() {
        return "Unavailable";
    }

    boolean isBlocked() {
        return true;
    }

    boolean isSaturated() {
        return false;
    }

    void beginQueInit() throws FCSException {
        FCSQueDescriptor qdesc = m_StateOwner.getQueDesc();

        // Blocking mode changes state to BlkMode_Open, non blocking mode
        // to NonBlkMode_Open; any other mode is an error.

        if (qdesc.getMode() == "Blocking") {
            m_StateOwner.doStateChange(createNewState("BlkMode_Open"));
        } else if (qdesc.getMode() == "NonBlocking") {
            m_StateOwner.doStateChange(createNewState("NonBlkMode_Open"));
        } else {
            // Unknown mode: error 46009 with the queue name is logged and thrown as FCSException,
            // and doStateChange is not called, so the owner stays in this state.
            CxExceptionObject ceo =
                FCSErrList.GetEx.getErr(46009,
                                        new String[]{qdesc.getName()});

            CxContext.log.logMsg(ceo);
            throw new FCSException(ceo);
        }
        return;
    }

    // Flow control Service is not ready in this state.
    void setMaxDepth(int capacity) {

        // The second argument names the refused call, so the log tells setMaxDepth, acquire,
        // setMode and release apart.
        CxExceptionObject ceo =
            FCSErrList.GetEx.getErr(46023,
                                    new String[]{m_StateOwner.
                                                 getQueDesc().
                                                 getName(),
                                                 "setmaxDepth"});
        CxContext.log.logMsg(ceo);
        // Unchecked, so it leaves even callers that declare no exceptions; its message is the text
        // of the logged error.
        throw new UnsupportedOperationException(ceo.getMsg());
    }

    /**
     * Never blocks here despite the InterruptedException clause; it always throws.
     */
    boolean acquire(FCSEventKey key) throws InterruptedException {
        CxExceptionObject ceo = FCSErrList.GetEx.getErr(
            46023,
            new String[]{m_StateOwner.getQueDesc().getName(),
            "acquire"});
        CxContext.log.logMsg(ceo);
        throw new UnsupportedOperationException(ceo.getMsg());
    }

    void setMode(String queMode) {
        CxExceptionObject ceo =
            FCSErrList.GetEx.getErr(46023,
                                    new String[]{m_StateOwner.
                                                 getQueDesc().
                                                 getName(),
                                                 "setMode"});
        CxContext.log.logMsg(ceo);
        throw new UnsupportedOperationException(ceo.getMsg());
    }

    void release(FCSEventKey key) {
        CxExceptionObject ceo = FCSErrList.GetEx.getErr(
            46023,
            new String[]{m_StateOwner.getQueDesc().getName(),
            "release"});
        CxContext.log.logMsg(ceo);
        throw new UnsupportedOperationException(ceo.getMsg());
    }
}
