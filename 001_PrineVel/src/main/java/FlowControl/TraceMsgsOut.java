/*
 * Keeps the flow-control trace message templates, grouped by level, and a static bitmask of which
 * trace levels are on. initTraceLevel rebuilds the mask by asking a TraceObject about levels 1 to
 * 10. isEnabled tests one bit of the mask, and setSubsysTraceLevel reports the highest unbroken
 * run of enabled levels back to a TraceObject. traceMsg fills a template's %% markers with quoted
 * arguments and writes the text to CxContext.trace under the FLOWCONTROL tag. The mask starts at
 * zero, so until initTraceLevel runs every level reads as off.
 */
package FlowControl;

import PrineVel.CxContext;
import PrineVel.Tracing.TraceObject;

import java.util.StringTokenizer;

/**
 * All Trace messages for FlowControl subsystem is listed here.
 */

final class TraceMsgsOut {
    public static final String COPYRIGHT = "(C) Copyright Example Systems 1997, 2003.";

    /**
     * Highest level probed; levels 1 to 10 map to bits 1 to 10 of the mask, well inside an int.
     */
    private static final int MAX_TRACE_LEVELS = 10;
    /**
     * Bit i set means level i is on; bit 0 is never set.
     */
    private static int m_TheTraceLevels = 0;

    /**
     * Level numbers for isEnabled; the template groups below carry the same level as their suffix.
     */
    static final int LEVEL_1 = 1;
    static final int LEVEL_2 = 2;
    static final int LEVEL_3 = 3;


    /* LEVEL_1 */
    static final String FACTORY_START_SERVICE_L1 = "Flow Control Factory Service has started.";
    static final String FACTORY_STOP_SERVICE_L1 = "Flow Control Factory Service has stopped.";
    static final String SATSTMGR_START_SERVICE_L1 = "Sat Mgr Service has started.";
    static final String SATSTMGR_STOP_SERVICE_L1 = "Sat Mgr Service has stopped.";
    /**
     * traceMsg puts the next argument after each piece of text between %% markers, so
     * STATE_CHANGE_L1 with arguments A and B reads State Change: "A" -> "B".
     */
    static final String CREATE_RESOURCE_L1 = "Created Resource: %%.";
    static final String REMOVE_RESOURCE_L1 = "Removed Resource: %%.";
    static final String STATE_CHANGE_L1 = "State Change: %% -> %%.";
    static final String QUE_INIT_BEGIN_L1 = "Begin init: St: %%.";
    static final String QUE_INIT_END_L1 = "End init: St: %%.";
    static final String SET_QUE_CAPACITY_L1 = "Set new capacity: %%.";
    static final String SET_QUE_MODE_L1 = "Set new mode: %%.";
    static final String SET_CFG_ATTRIBUTE_L1 = "Read CFG attribute: %%, value: %%.";
    static final String SET_DEF_ATTRIBUTE_L1 = "Unable to read CFG attribute : %%. Using default value: %%. Error:%%.";
    static final String SATSTMGR_PROCESS_BATCH_L1 = "Saturated State Manager processing batch of %% for %%.";

    /* LEVEL_2 */
    static final String ADD_QUE_TO_SATSERVICE_L2 = "Added to Saturated Service. St: %%";
    static final String REM_QUE_FROM_SATSERVICE_L2 = "Removed from Saturated Service. St: %%";
    static final String ADD_QUE_TO_SAT_MAILBOX_L2 = "Added to Saturated Service Thread Pool. St: %%";
    static final String STOP_QUE_SATSERVICE_L2 = "Trying to stop Buffer service in Saturated State Mgr. St: %%";
    static final String BEGIN_SATSERVICE_QUE_L2 = "Begin Saturated Service. St: %%";
    static final String END_SATSERVICE_QUE_L2 = "End Saturated Service. St: %%";
    static final String BEGIN_READ_SATEVENTS_L2 = "Begin Reading Saturated Events. St: %%.";
    static final String END_READ_SATEVENTS_L2 = "End Reading Saturated Events. St: %%.";
    static final String NO_SPACE_ENQ_SATSERVICE_L2 = "Cannot process Saturated events as Buffer is full. St: %%";
    static final String DRAINED_SAT_EVENTS_L2 = "Drained all Saturated events. St: %%.";
    static final String QUE_CAPACITY_REACHED_L2 = "Capacity reached. St: %%.";
    static final String CLIENT_ENTER_WAIT_L2 = "Client entering Wait.St: %%.";
    static final String CLIENT_LEAVING_WAIT_L2 = "Client leaving Wait. St: %%.";
    static final String QUE_UNDER_THRESHOLD_DRAINED_DB_L2 = "Drained to Threshold limit. No Saturated Events.  Waking up clients. St: %%";
    static final String QUE_UNDER_LIMIT_DRAINED_DB_L2 = "Drained events. No Saturated Events. Waking up clients. St: %% ";

    /* LEVEL_3 */
    static final String ENQUE_START_L3 =  "Enq start:St: %%, WIPIndex: %%.";
    static final String ENQUE_END_L3 =  "Enq end:%%, St: %%, WIPIndex: %%";
    static final String ENQ_SATURATED_EVENT_L3 =  "Enqueing a Saturated event. St: %%, WIPIndex: %%.";

    static final String DEQUE_START_L3 =  "Deq start:St:%%, WIPIndex: %%.";
    static final String DEQUE_END_L3 = "Deq end:St:%%, WIPIndex: %%.";

    static void initTraceLevel(final TraceObject monitor)
    {
        // Cleared first because the loop below toggles bits with XOR; without the reset a second
        // call would switch enabled levels back off.
        m_TheTraceLevels = 0;
        int i;

        // A null monitor leaves the mask at zero, so isEnabled is false for every level.
        if (monitor != null)
            {
                for (i = 1; i <= MAX_TRACE_LEVELS; i++)
                    {
                        if (monitor.isEnabled(i))
                            TraceMsgsOut.m_TheTraceLevels ^= 1<<i;
                    }
            }
        return;
    }

    // Sets the subsystem trace level to the level just below the first
    // level that is not enabled.
    static void setSubsysTraceLevel(final TraceObject monitor)
    {
        if (monitor != null)
            {
                for (int i = 1; i <= MAX_TRACE_LEVELS; i++)
                    {
                        // Example: levels 1 and 2 on and 3 off gives setLevel(2); level 1 off
                        // gives setLevel(0); if all ten are on, setLevel is never called and the
                        // monitor keeps its level.
                        if (!TraceMsgsOut.isEnabled(i))
                            {
                                monitor.setLevel(i - 1);
                                break;
                            }
                    }
            }
    }

    static final boolean isEnabled(int level)
    {
        // Shift binds tighter than &, so this tests the single bit for level; isEnabled(0) is
        // always false.
        return ((TraceMsgsOut.m_TheTraceLevels & 1<<level) > 0);
    }

    static final void traceMsg(String calledFrom, String template, String[] args) {

        int arg = 0;
        // The delimiter string is a set of characters, so each % splits and a run of them counts
        // once: "Created Resource: %%." yields the tokens "Created Resource: " and ".".
        StringTokenizer st = new StringTokenizer(template, "%%");
        StringBuffer sb = new StringBuffer();

        try {
            while (st.hasMoreTokens()) {

                sb.append(st.nextToken());
                // An argument follows each token while any remain, not each marker: with one
                // argument the example above gives Created Resource: "X". and a template ending in
                // %% gets its last argument after its final token; surplus arguments are dropped
                // and a missing one leaves the text bare.
                if (args != null && args.length > arg) {
                    sb.append('"').append(args[arg++]).append('"');
                }
            }
        } catch (Throwable t) {
            // Any failure while building keeps the text gathered so far and adds this marker.
            sb.append(" : ").append("Internal Tokenizing Error.");
        } finally {
            // In finally, so a line is written even after a tokenizing failure.
            CxContext.trace.write(calledFrom, "FLOWCONTROL", "", sb.toString());
        }
    }

}
