/*
 * Acts as the client-side proxy for the IInterchangeObject CORBA interface, forwarding IgetName
 * and IreadyToStop either over the ORB or straight to a servant in the same process. Each call
 * first asks _is_local. If that is false it sends a request through the delegate and reads the
 * typed reply. If it is true it borrows the servant with _servant_preinvoke and must return it
 * with _servant_postinvoke. The delegate is the only per-instance state, while ids and _opsClass
 * are shared by every instance.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IInterchangeObjectStub extends ObjectImpl implements IInterchangeObject {
    private static String[] ids = new String[]{"IDL:PrideTia/IInterchangeObject:1.0"};
    /**
     * _opsClass is resolved once during class initialization, and a missing operations class fails
     * it at that point. opsClassCache has no initializer of its own, so the value stored here is
     * not reset when its declaration is reached afterwards.
     */
    public static final Class _opsClass = (_IInterchangeObjectStub.opsClassCache == null ? _IInterchangeObjectStub.opsClassCache = classForName("PrideTia.IInterchangeObjectOperations") : _IInterchangeObjectStub.opsClassCache);
    static Class opsClassCache;

    public _IInterchangeObjectStub() {
    }

    public _IInterchangeObjectStub(Delegate _del) {
        this._set_delegate(_del);
    }

    public String IgetName() {
        // False means the target is not served in this process, so the call is marshalled and
        // sent; otherwise the local servant path below is used.
        if (!this._is_local()) {
            InputStream _in = null;

            String result;
            try {
                // The true flag makes this a two-way request, so _invoke waits for the reply
                // stream holding the result.
                OutputStream _out = this._request("IgetName", true);
                _in = this._invoke(_out);
                String _result = _in.read_string();
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                // The server replied with a user exception, which is reported to the caller as the
                // system exception UNKNOWN carrying its repository id.
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                // The ORB asked for the request to be sent again, so the method calls itself. The
                // retried value leaves the try and is returned after the finally block releases
                // this attempt's reply.
                result = this.IgetName();
            }
            catch (UnknownException unknownEx) {
                // Unchecked exceptions wrapped by the ORB are rethrown as themselves; anything
                // else stays wrapped.
                Throwable originalEx = unknownEx.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error)originalEx;
                }

                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException)originalEx;
                }

                throw unknownEx;
            }
            finally {
                // Runs on every exit, including after a retry; _in is still null if _invoke never
                // returned.
                this._releaseReply(_in);
            }

            return result;
        }

        ServantObject _so = this._servant_preinvoke("IgetName", _opsClass);
        // Null means the servant could not be used locally for this call, so the method starts
        // over and re-checks _is_local.
        if (_so == null) {
            String retried = this.IgetName();
            return retried;
        }

        String localResult;
        try {
            IInterchangeObjectOperations _localServant = (IInterchangeObjectOperations)_so.servant;
            localResult = _localServant.IgetName();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public boolean IreadyToStop() {
        if (!this._is_local()) {
            InputStream _in = null;

            boolean result;
            try {
                OutputStream _out = this._request("IreadyToStop", true);
                _in = this._invoke(_out);
                boolean _result = _in.read_boolean();
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                result = this.IreadyToStop();
            }
            catch (UnknownException unknownEx) {
                Throwable originalEx = unknownEx.originalEx;
                if (originalEx instanceof Error) {
                    throw (Error)originalEx;
                }

                if (originalEx instanceof RuntimeException) {
                    throw (RuntimeException)originalEx;
                }

                throw unknownEx;
            }
            finally {
                this._releaseReply(_in);
            }

            return result;
        }

        ServantObject _so = this._servant_preinvoke("IreadyToStop", _opsClass);
        if (_so == null) {
            boolean retried = this.IreadyToStop();
            return retried;
        }

        boolean localResult;
        try {
            IInterchangeObjectOperations _localServant = (IInterchangeObjectOperations)_so.servant;
            localResult = _localServant.IreadyToStop();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public String[] _ids() {
        // Returns a copy, so callers cannot change the static array shared by all stubs.
        return (String[])((String[])ids.clone());
    }

    // The stub is serialized as a stringified object reference.
    private void readObject(ObjectInputStream is) {
        try {
            // A fresh ORB is initialized with no arguments just to rebuild the reference from its
            // string form, and only that reference's delegate is kept.
            org.omg.CORBA.portable.ObjectImpl obj = (org.omg.CORBA.portable.ObjectImpl)ORB.init((String[])null, null).string_to_object(is.readUTF());
            this._set_delegate(obj._get_delegate());
        }
        catch (IOException ignored) {
        }

    }

    private void writeObject(ObjectOutputStream os) {
        try {
            String str = ORB.init((String[])null, null).object_to_string(this);
            os.writeUTF(str);
        }
        catch (IOException ignored) {
        }

    }

    static Class classForName(String className) {
        try {
            // The checked exception is turned into an Error so that the static initializer of
            // _opsClass, which cannot throw checked exceptions, can still fail.
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFound) {
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
