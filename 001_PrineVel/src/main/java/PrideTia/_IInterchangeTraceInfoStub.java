/*
 * Acts as the client-side proxy for the IInterchangeTraceInfo CORBA interface, forwarding eight
 * operations that take an int, a string or nothing and return void, boolean, string, int or
 * ITracingFilterEnum. Every method has the same shape. When _is_local is false it opens a two-way
 * request named after the operation, marshals any argument, invokes through the delegate, decodes
 * the reply and releases it in a finally block. When it is true it borrows the servant with
 * _servant_preinvoke, calls it directly and hands it back with _servant_postinvoke. The void
 * methods also wait for a reply, so server-side failures reach the caller. The delegate is the
 * only per-instance state, while ids and _opsClass are shared.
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

public class _IInterchangeTraceInfoStub extends ObjectImpl implements IInterchangeTraceInfo {
    private static String[] ids = new String[]{"IDL:PrideTia/IInterchangeTraceInfo:1.0"};
    /**
     * _opsClass is resolved once during class initialization, and a missing operations class makes
     * that initialization fail. opsClassCache has no initializer, so the value stored into it here
     * survives when its declaration is reached afterwards.
     */
    public static final Class _opsClass = (_IInterchangeTraceInfoStub.opsClassCache == null ? _IInterchangeTraceInfoStub.opsClassCache = classForName("PrideTia.IInterchangeTraceInfoOperations") : _IInterchangeTraceInfoStub.opsClassCache);
    static Class opsClassCache;

    public _IInterchangeTraceInfoStub() {
    }

    public _IInterchangeTraceInfoStub(Delegate _del) {
        this._set_delegate(_del);
    }

    public void IsetTraceFor(int level) {
        // False means the target is not served in this process, so the call is marshalled and
        // sent; otherwise the else branch calls the local servant.
        if (!this._is_local()) {
            InputStream _in = null;

            try {
                // The operation name is what the server dispatches on. True makes the request
                // two-way, so _invoke blocks even though nothing is read back.
                OutputStream _out = this._request("IsetTraceFor", true);
                // An IDL long is a 4-byte integer, so every Java int passes unchanged; a level of
                // 3 is written as the integer 3 in the stream's byte order.
                _out.write_long(level);
                _in = this._invoke(_out);
            }
            catch (ApplicationException appEx) {
                // The server replied with a user exception, which is reported as the system
                // exception UNKNOWN carrying its repository id.
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                // The ORB asked for the request to be sent again, so the method calls itself with
                // the same level. The finally block still releases this attempt's reply.
                this.IsetTraceFor(level);
            }
            catch (UnknownException unknownEx) {
                // Unchecked exceptions wrapped by the ORB are rethrown as themselves, and any
                // other throwable stays wrapped in the UnknownException.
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
                // Runs on every exit, including after a retry; _in is still null when _invoke
                // never returned.
                this._releaseReply(_in);
            }

        } else {
            // The servant is borrowed only for this call, and the operations class lets the ORB
            // check that it can serve it.
            ServantObject _so = this._servant_preinvoke("IsetTraceFor", _opsClass);
            // Null means the servant could not be used locally this time, so the call restarts and
            // _is_local is checked again, which may send it remotely.
            if (_so == null) {
                this.IsetTraceFor(level);
            } else {
                try {
                    IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
                    _localServant.IsetTraceFor(level);
                } finally {
                    // Always paired with a non-null preinvoke, even if the servant throws, so the
                    // ORB can end the local call.
                    this._servant_postinvoke(_so);
                }

            }
        }
    }

    public void IsetFilter(String filter) {
        if (!this._is_local()) {
            InputStream _in = null;

            try {
                OutputStream _out = this._request("IsetFilter", true);
                // The filter is marshalled as an IDL string; remotely the servant receives the
                // decoded text.
                _out.write_string(filter);
                _in = this._invoke(_out);
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                // Retries with the same filter, and the reply of the failed attempt is still
                // released below.
                this.IsetFilter(filter);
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

        } else {
            ServantObject _so = this._servant_preinvoke("IsetFilter", _opsClass);
            if (_so == null) {
                this.IsetFilter(filter);
            } else {
                try {
                    IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
                    _localServant.IsetFilter(filter);
                } finally {
                    this._servant_postinvoke(_so);
                }

            }
        }
    }

    public void IremoveFilter(String filter) {
        if (!this._is_local()) {
            InputStream _in = null;

            try {
                OutputStream _out = this._request("IremoveFilter", true);
                // Marshalled exactly like IsetFilter; only the operation name in the request
                // differs.
                _out.write_string(filter);
                _in = this._invoke(_out);
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                this.IremoveFilter(filter);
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

        } else {
            ServantObject _so = this._servant_preinvoke("IremoveFilter", _opsClass);
            if (_so == null) {
                this.IremoveFilter(filter);
            } else {
                try {
                    IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
                    _localServant.IremoveFilter(filter);
                } finally {
                    this._servant_postinvoke(_so);
                }

            }
        }
    }

    public boolean IisEnabled() {
        if (!this._is_local()) {
            InputStream _in = null;

            boolean result;
            try {
                OutputStream _out = this._request("IisEnabled", true);
                _in = this._invoke(_out);
                // The reply body is a single IDL boolean.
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
                // The retried result is kept and returned after the finally block releases the
                // first reply.
                result = this.IisEnabled();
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

        ServantObject _so = this._servant_preinvoke("IisEnabled", _opsClass);
        // No local servant was available for this call, so the whole method runs again.
        if (_so == null) {
            boolean retried = this.IisEnabled();
            return retried;
        }

        boolean localResult;
        try {
            IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
            localResult = _localServant.IisEnabled();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public String IgetName() {
        if (!this._is_local()) {
            InputStream _in = null;

            String result;
            try {
                OutputStream _out = this._request("IgetName", true);
                _in = this._invoke(_out);
                // The reply body is a single IDL string.
                String _result = _in.read_string();
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                result = this.IgetName();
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

        ServantObject _so = this._servant_preinvoke("IgetName", _opsClass);
        if (_so == null) {
            String retried = this.IgetName();
            return retried;
        }

        String localResult;
        try {
            IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
            localResult = _localServant.IgetName();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public String IgetType() {
        if (!this._is_local()) {
            InputStream _in = null;

            String result;
            try {
                OutputStream _out = this._request("IgetType", true);
                _in = this._invoke(_out);
                // Decoded the same way as IgetName; only the requested operation differs.
                String _result = _in.read_string();
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                result = this.IgetType();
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

        ServantObject _so = this._servant_preinvoke("IgetType", _opsClass);
        if (_so == null) {
            String retried = this.IgetType();
            return retried;
        }

        String localResult;
        try {
            IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
            localResult = _localServant.IgetType();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public int IgetLevel() {
        if (!this._is_local()) {
            InputStream _in = null;

            int result;
            try {
                OutputStream _out = this._request("IgetLevel", true);
                _in = this._invoke(_out);
                // read_long reads the 4-byte IDL long into a Java int.
                int _result = _in.read_long();
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                result = this.IgetLevel();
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

        ServantObject _so = this._servant_preinvoke("IgetLevel", _opsClass);
        if (_so == null) {
            int retried = this.IgetLevel();
            return retried;
        }

        int localResult;
        try {
            IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
            localResult = _localServant.IgetLevel();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public ITracingFilterEnum IgetAllFilters() {
        if (!this._is_local()) {
            InputStream _in = null;

            ITracingFilterEnum result;
            try {
                OutputStream _out = this._request("IgetAllFilters", true);
                _in = this._invoke(_out);
                // The result is not a primitive IDL type, so ITracingFilterEnumHelper.read decodes
                // it from the reply stream.
                ITracingFilterEnum _result = ITracingFilterEnumHelper.read(_in);
                result = _result;
                return result;
            }
            catch (ApplicationException appEx) {
                _in = appEx.getInputStream();
                String _id = appEx.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            }
            catch (RemarshalException remarshalEx) {
                // Any exception thrown by the retried call propagates after the finally block
                // releases this attempt's reply.
                result = this.IgetAllFilters();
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

        ServantObject _so = this._servant_preinvoke("IgetAllFilters", _opsClass);
        if (_so == null) {
            ITracingFilterEnum retried = this.IgetAllFilters();
            return retried;
        }

        ITracingFilterEnum localResult;
        try {
            IInterchangeTraceInfoOperations _localServant = (IInterchangeTraceInfoOperations)_so.servant;
            localResult = _localServant.IgetAllFilters();
        }
        finally {
            this._servant_postinvoke(_so);
        }

        return localResult;
    }

    public String[] _ids() {
        // Returns a copy, so callers cannot alter the id array shared by every stub instance.
        return (String[])((String[])ids.clone());
    }

    // The stub is serialized as a stringified object reference.
    private void readObject(ObjectInputStream is) {
        try {
            // A new ORB with no arguments or properties rebuilds the reference from the string
            // that writeObject stored, and this stub adopts its delegate.
            org.omg.CORBA.portable.ObjectImpl obj = (org.omg.CORBA.portable.ObjectImpl)ORB.init((String[])null, null).string_to_object(is.readUTF());
            this._set_delegate(obj._get_delegate());
        }
        catch (IOException ignored) {
        }

    }

    private void writeObject(ObjectOutputStream os) {
        try {
            // Writes the stringified reference from object_to_string as UTF, which is the form
            // readObject reads back.
            String str = ORB.init((String[])null, null).object_to_string(this);
            os.writeUTF(str);
        }
        catch (IOException ignored) {
        }

    }

    static Class classForName(String className) {
        try {
            // Resolved through the class loader that loaded this stub.
            return Class.forName(className);
        }
        catch (ClassNotFoundException notFound) {
            // Rethrown as an Error because the caller is the static initializer of _opsClass,
            // which cannot throw checked exceptions.
            throw new NoClassDefFoundError(notFound.getMessage());
        }
    }
}
