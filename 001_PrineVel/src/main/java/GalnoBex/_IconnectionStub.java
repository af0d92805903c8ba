/*
 * Client-side CORBA proxy for a remote Iconnection object. Each call either marshals its arguments
 * into a request, sends it through the ORB delegate and unmarshals the reply, or, when the object
 * is collocated, calls the servant directly through the operations interface. All four operations
 * share one pattern. A declared ISQLException sent back as a user exception is rebuilt from the
 * reply stream, and any other user exception id becomes UNKNOWN. A remarshal request repeats the
 * call, and the reply stream is released on every outcome. The stub keeps no state between calls
 * apart from its delegate, and Java serialization stores that reference in stringified form.
 */
package GalnoBex;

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

public class _IconnectionStub extends ObjectImpl implements Iconnection {

    /**
     * Repository id reported by _ids(); its single entry names the IDL interface this stub stands
     * for.
     */
    private static String[] __ids = {"IDL:GalnoBex/Iconnection:1.0"};
    // Operations interface used for local (collocated) calls, loaded once and cached
    public static final Class _opsClass = (_IconnectionStub.iconnectionOperationsClass == null) ? (_IconnectionStub.iconnectionOperationsClass = _IconnectionStub.loadClass("GalnoBex.IconnectionOperations")) : _IconnectionStub.iconnectionOperationsClass;
    /**
     * Cache for the operations class; it is still null when _opsClass is initialised, so that
     * initialiser loads the class once and stores it here.
     */
    static Class iconnectionOperationsClass;

    public _IconnectionStub() {
    }

    /**
     * Wraps an existing delegate; the no-argument constructor leaves the delegate to be set later,
     * for example by readObject.
     */
    public _IconnectionStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    public void IexecuteSQL(String query) throws ISQLException {
        // _is_local is true when the target servant lives in this ORB, which sends the call to the
        // direct servant path in the else branch instead of marshalling it.
        if (!_is_local()) {
            InputStream in = null;
            try {
                // true asks for a reply, so _invoke waits until the server answers or raises an
                // exception.
                OutputStream out = _request("IexecuteSQL", true);
                out.write_string(query);
                in = (InputStream) this._invoke(out);
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                // The id tells which user exception the server raised; only ISQLException is
                // declared, so it is read back from the reply stream and rethrown, while any other
                // id becomes a system UNKNOWN.
                if (_id.equals(ISQLExceptionHelper.id()))
                    throw ISQLExceptionHelper.read(in);
                else
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                // RemarshalException means the ORB wants the request sent again, so the method
                // calls itself with the same query.
                IexecuteSQL(query);
            } catch (UnknownException unkEx) {
                java.lang.Throwable ex = unkEx.originalEx;
                // Unwraps an exception thrown by the servant: Errors and RuntimeExceptions are
                // rethrown as themselves so callers see the original type, and anything else stays
                // wrapped.
                if (ex instanceof Error)
                    throw (Error) ex;
                else if (ex instanceof RuntimeException)
                    throw (RuntimeException) ex;
                else
                    throw unkEx;
            } finally {
                // Runs on success and on every exception path so the reply stream goes back to the
                // ORB; in is still null if the failure came before any reply existed.
                _releaseReply(in);
            }

        } else {

            // Asks the ORB for the collocated servant, checked against the operations class.
            ServantObject _so = _servant_preinvoke("IexecuteSQL", _opsClass);

            // null means the servant can't be used directly this time, so the call starts over and
            // evaluates _is_local again.
            if (_so == null) {
                IexecuteSQL(query);
                return;
            }
            try {
                IconnectionOperations servant = (IconnectionOperations) _so.servant;

                // In-process call: the query string is passed as a Java reference, with no
                // marshalling.
                servant.IexecuteSQL(query);

            } finally {
                // Must pair with every _servant_preinvoke that returned a servant, even when the
                // servant throws.
                _servant_postinvoke(_so);
            }

        }
    }

    public void Irelease() {
        if (!_is_local()) {
            InputStream in = null;
            try {
                OutputStream out = _request("Irelease", true);
                in = (InputStream) this._invoke(out);
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                // Irelease declares no user exceptions, so any user exception id from the server
                // is reported as UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                Irelease();
            } catch (UnknownException unkEx) {
                java.lang.Throwable ex = unkEx.originalEx;
                if (ex instanceof Error)
                    throw (Error) ex;
                else if (ex instanceof RuntimeException)
                    throw (RuntimeException) ex;
                else
                    throw unkEx;
            } finally {
                _releaseReply(in);
            }

        } else {

            ServantObject _so = _servant_preinvoke("Irelease", _opsClass);

            if (_so == null) {
                Irelease();
                return;
            }
            try {
                IconnectionOperations servant = (IconnectionOperations) _so.servant;

                servant.Irelease();

            } finally {
                _servant_postinvoke(_so);
            }

        }
    }

    public String[] IgetNext() throws ISQLException {
        if (!_is_local()) {
            InputStream in = null;
            try {
                OutputStream out = _request("IgetNext", true);
                in = (InputStream) this._invoke(out);
                // The reply body is a String array decoded by SQLResultsHelper; it is read inside
                // the try, so a decoding failure still reaches the finally that releases the
                // reply.
                String[] _result = SQLResultsHelper.read(in);

                return _result;
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                if (_id.equals(ISQLExceptionHelper.id()))
                    throw ISQLExceptionHelper.read(in);
                else
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                return IgetNext();
            } catch (UnknownException unkEx) {
                java.lang.Throwable ex = unkEx.originalEx;
                if (ex instanceof Error)
                    throw (Error) ex;
                else if (ex instanceof RuntimeException)
                    throw (RuntimeException) ex;
                else
                    throw unkEx;
            } finally {
                _releaseReply(in);
            }

        } else {

            ServantObject _so = _servant_preinvoke("IgetNext", _opsClass);

            if (_so == null) {
                return IgetNext();
            }
            try {
                IconnectionOperations servant = (IconnectionOperations) _so.servant;

                return servant.IgetNext();

            } finally {
                _servant_postinvoke(_so);
            }

        }
    }

    public boolean ImoreElements() throws ISQLException {
        if (!_is_local()) {
            InputStream in = null;
            try {
                OutputStream out = _request("ImoreElements", true);
                in = (InputStream) this._invoke(out);
                // The reply carries a single boolean.
                boolean _result = in.read_boolean();

                return _result;
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                if (_id.equals(ISQLExceptionHelper.id()))
                    throw ISQLExceptionHelper.read(in);
                else
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                return ImoreElements();
            } catch (UnknownException unkEx) {
                java.lang.Throwable ex = unkEx.originalEx;
                if (ex instanceof Error)
                    throw (Error) ex;
                else if (ex instanceof RuntimeException)
                    throw (RuntimeException) ex;
                else
                    throw unkEx;
            } finally {
                _releaseReply(in);
            }

        } else {

            ServantObject _so = _servant_preinvoke("ImoreElements", _opsClass);

            if (_so == null) {
                return ImoreElements();
            }
            try {
                IconnectionOperations servant = (IconnectionOperations) _so.servant;

                return servant.ImoreElements();

            } finally {
                _servant_postinvoke(_so);
            }

        }
    }

    // Type-specific CORBA::Object operations
    public String[] _ids() {
        // Returns a copy so callers can't change the shared static array.
        return (String[]) __ids.clone();
    }

    private void readObject(ObjectInputStream s) {
        try {
            String str = s.readUTF();
            // Turns the stored stringified reference back into an object through a default ORB and
            // adopts its delegate, which reconnects this stub.
            Object obj = ORB.init((String[]) null, null).string_to_object(str);
            Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();

            this._set_delegate(delegate);
        } catch (IOException iOException) {
        }
    }

    private void writeObject(ObjectOutputStream s) {
        try {
            ORB orb = ORB.init((String[]) null, null);

            // Writes the reference in stringified form, which readObject turns back into a
            // delegate.
            s.writeUTF(orb.object_to_string((org.omg.CORBA.Object) this));
        } catch (IOException iOException) {
        }
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className) {
        try {
            // Class.forName uses this class's loader; ClassNotFoundException is checked, so it is
            // rethrown as an Error that the static field initialiser can let through.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } // try
    }

}
