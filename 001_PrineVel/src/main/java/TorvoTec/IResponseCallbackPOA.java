/*
 * Server-side skeleton for the IResponseCallback interface. The ORB hands each incoming request to
 * _invoke, which turns the operation name into a case number through the static _methods table. It
 * then unmarshals the arguments from the request stream, calls the matching abstract operation
 * that a subclass implements, and returns an empty normal reply. _this narrows this servant's
 * object reference so it can be passed to other parties.
 */
package TorvoTec;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class IResponseCallbackPOA extends Servant implements IResponseCallbackOperations, InvokeHandler {
    // Methods
    public IResponseCallback _this() {
        return IResponseCallbackHelper.narrow(_this_object());
    }

    public IResponseCallback _this(ORB orb) {
        return IResponseCallbackHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        // Returns a copy so callers cannot change the shared static repository ID array.
        return (String[]) __ids.clone();
    }

    private static String[] __ids = { "IDL:TorvoTec/IResponseCallback:1.0" };

    /**
     * Maps each operation name, exactly as it arrives on the wire, to the case number used by the
     * switch in _invoke, so names and cases must stay in step.
     */
    private static Hashtable _methods = new Hashtable();
    static {
        _methods.put("IResponseRecvd", new java.lang.Integer(0));
        _methods.put("IConnectorStarted", new java.lang.Integer(1));
        _methods.put("ISetState", new java.lang.Integer(2));
    }

    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _out = null;

        Integer __method = (Integer) _methods.get(method);
        // An operation name missing from the table is answered with BAD_OPERATION before any
        // argument is read.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue()) {
        // IResponseRecvd
        case 0: {

            // read args
            java.lang.String _s = _input.read_string();

            // do the work ...
            this.IResponseRecvd(_s);

            // prepare the reply
            _out = handler.createReply();

            break;
        }

            // IConnectorStarted
        case 1: {

            // do the work ...
            this.IConnectorStarted();

            // prepare the reply
            _out = handler.createReply();

            break;
        }

            // ISetState
        case 2: {

            // read args
            int val = _input.read_long();

            // do the work ...
            this.ISetState(val);

            // prepare the reply
            _out = handler.createReply();
            break;
        }

        // Reached only if _methods holds a number that has no case below.
        default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return _out;
    }
}
