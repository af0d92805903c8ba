/*
 * Client-side proxy for IResponseCallback. When the target is remote, each operation marshals its
 * arguments into a request and sends it through the ORB. When the servant lives in the same
 * process, the stub calls the servant's operation directly, between _servant_preinvoke and
 * _servant_postinvoke. None of the three operations declares a user exception, so any user
 * exception reply is reported as UNKNOWN. Java serialization stores the stub as a stringified
 * object reference and rebuilds the delegate from it; _opsClass names the operations interface
 * that the local path requires of the servant.
 */
package TorvoTec;

import org.omg.CORBA.ORB;

public class _IResponseCallbackStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IResponseCallback {
    public _IResponseCallbackStub() {
    }

    public _IResponseCallbackStub(org.omg.CORBA.portable.Delegate delegate) {
        _set_delegate(delegate);
    }

    public void IResponseRecvd(String R) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                // R is written as a string, and the true flag asks for a reply, so _invoke blocks
                // until the server answers.
                org.omg.CORBA.portable.OutputStream _output = this._request("IResponseRecvd", true);
                _output.write_string(R);
                _input = this._invoke(_output);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                // The reply stream is kept in _input so the finally block can release it.
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                // This interface declares no user exceptions, so any exception ID is wrapped in
                // UNKNOWN with that ID in its message.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                // RemarshalException means the ORB wants the request sent again, so the whole call
                // is repeated from the start.
                IResponseRecvd(R);
                return;
            } catch (org.omg.CORBA.portable.UnknownException ue) {
                // An unchecked original exception is rethrown so the caller sees the real cause;
                // anything else propagates as the UnknownException itself.
                java.lang.Throwable orig = ue.originalEx;
                if (orig instanceof java.lang.Error) {
                    throw (java.lang.Error) orig;
                } else if (orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException) orig;
                } else {
                    throw ue;
                }
            } finally {
                // Runs on every path, including returns and throws; _input is still null if the
                // failure happened before any reply arrived.
                this._releaseReply(_input);
            }
        } else {
            // Asks the ORB for the collocated servant, checked against the operations interface in
            // _opsClass.
            org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("IResponseRecvd", _opsClass);
            if (_so == null) {
                // A null result means the direct call cannot be made now, so the method is called
                // again, which checks _is_local afresh and may take the remote path.
                IResponseRecvd(R);
                return;
            }
            try {
                ((IResponseCallbackOperations) _so.servant).IResponseRecvd(R);
            } finally {
                // _servant_postinvoke must pair with the successful _servant_preinvoke, so it sits
                // in finally and also runs when the servant throws.
                this._servant_postinvoke(_so);
            }
        }
    }

    public void IConnectorStarted() {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IConnectorStarted", true);
                _input = this._invoke(_output);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                IConnectorStarted();
                return;
            } catch (org.omg.CORBA.portable.UnknownException ue) {
                java.lang.Throwable orig = ue.originalEx;
                if (orig instanceof java.lang.Error) {
                    throw (java.lang.Error) orig;
                } else if (orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException) orig;
                } else {
                    throw ue;
                }
            } finally {
                this._releaseReply(_input);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("IConnectorStarted", _opsClass);
            if (_so == null) {
                IConnectorStarted();
                return;
            }
            try {
                ((IResponseCallbackOperations) _so.servant).IConnectorStarted();
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    public void ISetState(int i) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("ISetState", true);
                // The int is sent as a 32-bit IDL long.
                _output.write_long(i);
                _input = this._invoke(_output);
                return;

            } catch (org.omg.CORBA.portable.ApplicationException _ex) {
                _input = _ex.getInputStream();
                String _id = _ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
            } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                ISetState(i);
                return;
            } catch (org.omg.CORBA.portable.UnknownException ue) {
                java.lang.Throwable orig = ue.originalEx;
                if (orig instanceof java.lang.Error) {
                    throw (java.lang.Error) orig;
                } else if (orig instanceof java.lang.RuntimeException) {
                    throw (java.lang.RuntimeException) orig;
                } else {
                    throw ue;
                }
            } finally {
                this._releaseReply(_input);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = this._servant_preinvoke("ISetState", _opsClass);
            if (_so == null) {
                ISetState(i);
                return;
            }
            try {
                ((IResponseCallbackOperations) _so.servant).ISetState(i);
            } finally {
                this._servant_postinvoke(_so);
            }
        }
    }

    private static String[] __ids = { "IDL:TorvoTec/IResponseCallback:1.0" };

    public String[] _ids() {
        return (String[]) __ids.clone();
    }

    /**
     * Reads the stringified reference that writeObject stored, resolves it through a default ORB,
     * and adopts the delegate of the resulting object.
     */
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
            // Converts this reference to its string form through a default ORB and writes it in
            // modified UTF-8.
            String str = ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        } catch (java.io.IOException e) {
        }
    }

    /**
     * Static fields initialize in textual order, so responseCallbackOperationsClass is still null
     * at this point; the interface is loaded by name and also cached in that field.
     */
    public static final Class _opsClass = (_IResponseCallbackStub.responseCallbackOperationsClass == null) ? (_IResponseCallbackStub.responseCallbackOperationsClass = classForName("TorvoTec.IResponseCallbackOperations")) : _IResponseCallbackStub.responseCallbackOperationsClass;

    static Class responseCallbackOperationsClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing operations interface is rethrown as NoClassDefFoundError, an Error, so
            // initialization of the stub class fails.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
