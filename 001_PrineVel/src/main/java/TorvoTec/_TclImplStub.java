/*
 * Client-side proxy for TclImpl's single operation, IExecute. For a remote target it marshals the
 * command string into a request sent through the ORB; a collocated servant is called directly
 * through TclImplOperations. An exception reply whose repository ID matches
 * ITclExceptionHelper.id() is read back and rethrown as ITclException, and any other ID becomes
 * UNKNOWN. Serialization stores the reference as a string and restores the delegate from it.
 */
package TorvoTec;

import org.omg.CORBA.ORB;

public class _TclImplStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements TclImpl {
    public _TclImplStub() {
    }

    public _TclImplStub(org.omg.CORBA.portable.Delegate delegate) {
        _set_delegate(delegate);
    }

    @Override
    public void IExecute(String Tcl_stream) throws ITclException {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IExecute", true);
                // The command is sent as a single string, and the true flag makes _invoke wait for
                // the server's reply.
                _output.write_string(Tcl_stream);
                _input = this._invoke(_output);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                // For example, an ID of "IDL:TorvoTec/ITclException:1.0" matches, and read then
                // consumes the repository ID, message and number from the reply stream.
                if (_id.equals(ITclExceptionHelper.id()))
                    throw ITclExceptionHelper.read(_input);
                else
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                // On RemarshalException the ORB wants the request sent again, so IExecute is
                // repeated with the same command.
                IExecute(Tcl_stream);
                return;
            } catch (org.omg.CORBA.portable.UnknownException ue) {
                // Unchecked original exceptions are rethrown as they are; anything else stays
                // wrapped in UnknownException.
                java.lang.Throwable orig = ue.originalEx;
                if (orig instanceof java.lang.Error) {
                    throw (java.lang.Error) orig;
                } else if (orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException) orig;
                } else {
                    throw ue;
                }
            } finally {
                // Releases the reply stream on every path; _input may be null if no reply was
                // received.
                this._releaseReply(_input);
            }
        } else {
            // On the local path an ITclException thrown by the servant reaches the caller
            // directly, with no marshalling.
            org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("IExecute", _opsClass);
            if (_so == null) {
                // A null servant object means a direct call is not possible now, so the call is
                // retried and may go remote.
                IExecute(Tcl_stream);
                return;
            }
            try {
                ((TclImplOperations) _so.servant).IExecute(Tcl_stream);
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    private static String[] __ids = { "IDL:TorvoTec/TclImpl:1.0" };

    @Override
    public String[] _ids() {
        return (String[]) __ids.clone();
    }

    private void readObject(java.io.ObjectInputStream s) {
        try {
            String str = s.readUTF();
            org.omg.CORBA.Object obj = ORB.init((String[]) null, null).string_to_object(str);
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        } catch (java.io.IOException e) {
        }
    }

    private void writeObject(java.io.ObjectOutputStream s) {
        try {
            String str = ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        } catch (java.io.IOException e) {
        }
    }

    /**
     * responseCallbackOperationsClass-style caching: the field below is still null during static
     * initialization here, so TclImplOperations is loaded by name and stored in it.
     */
    public static final Class _opsClass = (_TclImplStub.tclImplOperationsClass == null) ? (_TclImplStub.tclImplOperationsClass = classForName("TorvoTec.TclImplOperations")) : _TclImplStub.tclImplOperationsClass;

    static Class tclImplOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
