/*
 * Server-side dispatch base for a debugger callback interface that delivers flow-execution events:
 * an exception, end of flow, the node being executed, console output, a breakpoint and a new
 * event. _invoke looks the operation name up in _methods and reads that operation's arguments in
 * its fixed order. It then calls the abstract handler a subclass implements and sends a normal
 * reply with no result. None of the six cases catches exceptions, so nothing here writes an
 * exception reply.
 */
package PrideTia;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IDebuggerCallbackPOA extends Servant implements IDebuggerCallbackOperations, InvokeHandler
{
    public IDebuggerCallback _this()
    {
        return IDebuggerCallbackHelper.narrow(super._this_object());
    }

    public IDebuggerCallback _this(ORB orb)
    {
        return IDebuggerCallbackHelper.narrow(super._this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        // Returns a copy so that the shared __ids array cannot be changed through the result.
        return (String[])__ids.clone();
    }

    private static String[] __ids = {
                                             "IDL:PrideTia/IDebuggerCallback:1.0"
    };

    /**
     * Maps the six event names to case indexes 0 to 5. A name must match what the caller sends
     * exactly, or the request fails with BAD_OPERATION.
     */
    private static java.util.Hashtable _methods = new java.util.Hashtable();

    static
    {
        _methods.put("IexceptionEvent", new Integer(0));
        _methods.put("IendOfFlowEvent", new Integer(1));
        _methods.put("IexecutingNode", new Integer(2));
        _methods.put("IprintToConsole", new Integer(3));
        _methods.put("IbreakpointEvent", new Integer(4));
        _methods.put("InewEvent", new Integer(5));
    }

    public OutputStream _invoke(String $method, InputStream in, ResponseHandler $rh)
    {
        OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
        // An operation name that is not in _methods is rejected here with COMPLETED_MAYBE.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue())
        {

            case 0:       // PrideTia/IDebuggerCallback/IexceptionEvent

            {
                // Arguments are read in the exact order the caller wrote them. The stream carries
                // no field names, so one swapped read misaligns every later value.
                String IflowInstanceID = in.read_string();
                String IeventTimestamp = in.read_string();
                String IexecStatus = in.read_string();
                String ItransitionName = in.read_string();
                String InodeName = in.read_string();
                String ItaskId = in.read_string();
                // Here ItotalReRuns comes before IexceptionReason, the reverse of IendOfFlowEvent
                // below. Each case must keep its own order.
                int ItotalReRuns = in.read_long();
                String IexceptionReason = in.read_string();
                // IexceptionDetails is a wide string and needs read_wstring, unlike the narrow
                // string arguments before it.
                String IexceptionDetails = in.read_wstring();
                IexceptionEvent(IflowInstanceID, IeventTimestamp, IexecStatus, ItransitionName, InodeName, ItaskId, ItotalReRuns, IexceptionReason, IexceptionDetails);
                out = $rh.createReply();
                break;
            }

            case 1:       // PrideTia/IDebuggerCallback/IendOfFlowEvent
            {
                String IflowInstanceID = in.read_string();
                String IeventTimestamp = in.read_string();
                String IexecStatus = in.read_string();
                String ItransitionName = in.read_string();
                String InodeName = in.read_string();
                String ItaskId = in.read_string();
                // In this event IexceptionReason precedes ItotalReRuns.
                String IexceptionReason = in.read_string();
                int ItotalReRuns = in.read_long();
                IendOfFlowEvent(IflowInstanceID, IeventTimestamp, IexecStatus, ItransitionName, InodeName, ItaskId, IexceptionReason, ItotalReRuns);
                out = $rh.createReply();
                break;
            }

            case 2:       // PrideTia/IDebuggerCallback/IexecutingNode
            {
                String IflowInstanceID = in.read_string();
                String IeventTimestamp = in.read_string();
                String IexecStatus = in.read_string();
                String ItransitionName = in.read_string();
                String InodeName = in.read_string();
                String IprevExecStatus = in.read_string();
                // IdataObjectIndex arrives as a string, not as a number.
                String IdataObjectIndex = in.read_string();
                // IreRunsLeft is a 32-bit CORBA long and is read last.
                int IreRunsLeft = in.read_long();
                IexecutingNode(IflowInstanceID, IeventTimestamp, IexecStatus, ItransitionName, InodeName, IprevExecStatus, IdataObjectIndex, IreRunsLeft);
                out = $rh.createReply();
                break;
            }

            case 3:       // PrideTia/IDebuggerCallback/IprintToConsole
            {
                String IflowInstanceID = in.read_string();
                String IeventTimestamp = in.read_string();
                String itemToPrint = in.read_string();
                // Only the instance id, the timestamp and the text to print are sent for console
                // output.
                IprintToConsole(IflowInstanceID, IeventTimestamp, itemToPrint);
                out = $rh.createReply();
                break;
            }

            case 4:       // PrideTia/IDebuggerCallback/IbreakpointEvent
            {
                String IflowInstanceID = in.read_string();
                String IeventTimestamp = in.read_string();
                String IexecStatus = in.read_string();
                String ItransitionName = in.read_string();
                String InodeName = in.read_string();
                String ItaskId = in.read_string();
                String IdataObjectIndex = in.read_string();
                int ItotalReRuns = in.read_long();
                IbreakpointEvent(IflowInstanceID, IeventTimestamp, IexecStatus, ItransitionName, InodeName, ItaskId, IdataObjectIndex, ItotalReRuns);
                // As in every case, the reply carries no data and only confirms that the handler
                // returned normally.
                out = $rh.createReply();
                break;
            }

            case 5:       // PrideTia/IDebuggerCallback/InewEvent
            {
                String IflowInstanceID = in.read_string();
                // This timestamp is a wide string, while every other event reads its timestamp
                // with read_string.
                String IeventTimestamp = in.read_wstring();
                InewEvent(IflowInstanceID, IeventTimestamp);
                out = $rh.createReply();
                break;
            }

            default:
                // Unreachable while every index in _methods has a case; it guards against a table
                // entry without a matching case.
                throw new org.omg.CORBA.BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    }
}
