/*
 * Server-side skeleton for TclListImpl, whose six operations read or set strings and list entries.
 * _invoke resolves the operation name to a case through _methods, unmarshals any argument, calls
 * the abstract operation that a subclass implements, and writes any result into a normal reply.
 * I_setString, I_getBOFromFile and I_getFileFromBO may raise ITclException, which is turned into
 * an exception reply. I_getItem, I_getCount and I_getCollabNames have no such handler, so any
 * exception from them passes back to the ORB. _this narrows this servant's reference for handing
 * to clients.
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

public abstract class TclListImplPOA extends Servant implements TclListImplOperations, InvokeHandler {
    // Methods
    public TclListImpl _this() {
        return TclListImplHelper.narrow(_this_object());
    }

    public TclListImpl _this(ORB orb) {
        return TclListImplHelper.narrow(_this_object(orb));
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return (String[]) __ids.clone();
    }

    private static String[] __ids = { "IDL:TorvoTec/TclListImpl:1.0" };

    /**
     * Keys are the operation names exactly as the client sends them, and values select a switch
     * case; for example, "I_getCount" yields 1 and runs the count case. Adding an operation needs
     * both an entry here and a matching case.
     */
    private static Hashtable _methods = new Hashtable();
    static {
        _methods.put("I_getItem", new java.lang.Integer(0));
        _methods.put("I_getCount", new java.lang.Integer(1));
        _methods.put("I_setString", new java.lang.Integer(2));
        _methods.put("I_getCollabNames", new java.lang.Integer(3));
        _methods.put("I_getBOFromFile", new java.lang.Integer(4));
        _methods.put("I_getFileFromBO", new java.lang.Integer(5));
    }

    public OutputStream _invoke(String method, InputStream _input, ResponseHandler handler) {
        OutputStream _out = null;

        Integer __method = (Integer) _methods.get(method);
        // Unknown names raise BAD_OPERATION with completion status maybe before anything is read
        // from the request.
        if (__method == null)
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue()) {
        // I_getItem
        case 0: {

            // read args
            int index = _input.read_long();

            // do the work ...
            java.lang.String _result = this.I_getItem(index);

            // prepare the reply
            _out = handler.createReply();

            // write return value
            _out.write_string(_result);

            break;
        }

            // I_getCount
        case 1: {

            // do the work ...
            int _result = this.I_getCount();

            // prepare the reply
            _out = handler.createReply();

            // write return value
            _out.write_long(_result);

            break;
        }

            // I_setString
        case 2: {
            // The reply stream is created inside the try, after the call, so a thrown
            // ITclException leads only to the exception reply below and never to a partly written
            // normal reply.
            try {
                // read args
                java.lang.String in = _input.read_string();

                // do the work ...
                this.I_setString(in);

                // prepare the reply
                _out = handler.createReply();
            } catch (ITclException ex) {
                // prepare user exception reply
                _out = handler.createExceptionReply();
                ITclExceptionHelper.write(_out, ex);
            }
            break;
        }

            // I_getCollabNames
        case 3: {

            // do the work ...
            java.lang.String _result = this.I_getCollabNames();

            // prepare the reply
            _out = handler.createReply();

            // write return value
            _out.write_string(_result);

            break;
        }

            // I_getBOFromFile
        case 4: {
            try {
                // read args
                java.lang.String filename = _input.read_string();

                // do the work ...
                java.lang.String _result = this.I_getBOFromFile(filename);

                // prepare the reply
                _out = handler.createReply();

                // write return value
                _out.write_string(_result);
            } catch (ITclException ex) {
                // prepare user exception reply
                _out = handler.createExceptionReply();
                // The exception reply holds the repository ID, message and number in
                // ITclExceptionHelper.write order, with no return value.
                ITclExceptionHelper.write(_out, ex);
            }
            break;
        }

            // I_getFileFromBO
        case 5: {
            // Same pattern as the previous case: the string argument goes in, the string result
            // goes out, and ITclException becomes an exception reply.
            try {
                // read args
                java.lang.String b_object = _input.read_string();

                // do the work ...
                java.lang.String _result = this.I_getFileFromBO(b_object);

                // prepare the reply
                _out = handler.createReply();

                // write return value
                _out.write_string(_result);
            } catch (ITclException ex) {
                // prepare user exception reply
                _out = handler.createExceptionReply();
                ITclExceptionHelper.write(_out, ex);
            }
            break;
        }

        // Reached only if _methods maps a name to a number that has no case.
        default:
            throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
        }

        return _out;
    }
}
