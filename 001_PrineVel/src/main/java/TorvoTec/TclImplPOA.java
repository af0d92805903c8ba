/*
 * Server-side skeleton for TclImpl, which has the single operation IExecute. _invoke looks the
 * operation name up in _methods, reads the command string and calls the subclass's IExecute. It
 * returns either an empty normal reply or, when IExecute throws ITclException, an exception reply
 * carrying that exception as marshalled by ITclExceptionHelper.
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

public abstract class TclImplPOA extends Servant implements TclImplOperations, InvokeHandler {
    // Methods
    public TclImpl _this() {
        return TclImplHelper.narrow(_this_object());
    }

    public TclImpl _this(ORB orb) {
        return TclImplHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return (String[]) __ids.clone();
    }

    private static String[] __ids = { "IDL:TorvoTec/TclImpl:1.0" };

    private static Hashtable _methods = new Hashtable();
    static {
        _methods.put("IExecute", new java.lang.Integer(0));
    }

    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _out = null;

        Integer __method = (Integer) _methods.get(method);
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue()) {
        // IExecute
        case 0: {
            // The try also covers reading the argument, but only ITclException is caught, so any
            // other exception leaves _invoke to be handled by the ORB.
            try {
                // read args
                java.lang.String command = _input.read_string();

                // do the work ...
                this.IExecute(command);

                // prepare the reply
                _out = handler.createReply();
            } catch (ITclException ex) {
                // prepare user exception reply
                _out = handler.createExceptionReply();
                // The repository ID written first here is what the client stub compares against
                // ITclExceptionHelper.id() to rebuild the exception.
                ITclExceptionHelper.write(_out, ex);
            }
            break;
        }

        default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return _out;
    }
}
