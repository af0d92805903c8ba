/*
 * Client-side CORBA proxy for a remote ItIProcessTestDriver. ItIuseTestModule sends a module name,
 * and ItIinvokeMethod sends a method name and returns the string reply. Each call is either
 * marshalled to the remote object through the ORB delegate or, when the servant is collocated,
 * dispatched straight to it through the operations interface. Both paths share the same retry,
 * exception-mapping and release handling, and serialization stores the reference in stringified
 * form.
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

public class _ItIProcessTestDriverStub extends ObjectImpl implements ItIProcessTestDriver {

    /**
     * Single repository id returned by _ids().
     */
    private static String[] __ids = {"IDL:GalnoBex/ItIProcessTestDriver:1.0"};
    // Operations interface used for local (collocated) calls, loaded once and cached
    public static final Class _opsClass = (_ItIProcessTestDriverStub.itIProcessTestDriverOperationsClass == null) ? (_ItIProcessTestDriverStub.itIProcessTestDriverOperationsClass = _ItIProcessTestDriverStub.loadClass("GalnoBex.ItIProcessTestDriverOperations")) : _ItIProcessTestDriverStub.itIProcessTestDriverOperationsClass;
    /**
     * Filled in by the _opsClass initialiser, which runs while this is still null and so loads the
     * class once.
     */
    static Class itIProcessTestDriverOperationsClass;

    public _ItIProcessTestDriverStub() {
    }

    public _ItIProcessTestDriverStub(Delegate delegate) {
        _set_delegate(delegate);
    }

    public void ItIuseTestModule(String moduleName) throws IGenericDriverException {
        // Marshals the call when the servant isn't in this ORB; the else branch handles the
        // collocated case.
        if (!_is_local()) {
            InputStream in = null;
            try {
                OutputStream out = _request("ItIuseTestModule", true);
                out.write_string(moduleName);
                in = (InputStream) this._invoke(out);
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                // Only IGenericDriverException is declared; it is rebuilt from the reply stream,
                // and any other user exception id becomes UNKNOWN.
                if (_id.equals(IGenericDriverExceptionHelper.id()))
                    throw IGenericDriverExceptionHelper.read(in);
                else
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                // The ORB asked for the request to be sent again, so the whole call repeats with
                // the same module name.
                ItIuseTestModule(moduleName);
            } catch (UnknownException unkEx) {
                java.lang.Throwable ex = unkEx.originalEx;
                // Errors and runtime exceptions from the servant surface with their own type;
                // checked ones stay wrapped in UnknownException.
                if (ex instanceof Error)
                    throw (Error) ex;
                else if (ex instanceof RuntimeException)
                    throw (RuntimeException) ex;
                else
                    throw unkEx;
            } finally {
                // Releases the reply on every path, including the exception paths.
                _releaseReply(in);
            }

        } else {

            ServantObject _so = _servant_preinvoke("ItIuseTestModule", _opsClass);

            // No usable collocated servant, so the call is retried from the start.
            if (_so == null) {
                ItIuseTestModule(moduleName);
                return;
            }
            try {
                ItIProcessTestDriverOperations servant = (ItIProcessTestDriverOperations) _so.servant;

                servant.ItIuseTestModule(moduleName);

            } finally {
                // Balances _servant_preinvoke even if the servant throws.
                _servant_postinvoke(_so);
            }

        }
    }

    public String ItIinvokeMethod(String methodName) {
        if (!_is_local()) {
            InputStream in = null;
            try {
                OutputStream out = _request("ItIinvokeMethod", true);
                out.write_string(methodName);
                in = (InputStream) this._invoke(out);
                // The reply is a single string, returned unchanged to the caller.
                String _result = in.read_string();

                return _result;
            } catch (ApplicationException e) {
                in = (InputStream) e.getInputStream();
                String _id = e.getId();

                // ItIinvokeMethod declares no user exceptions, so any id is reported as UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException e) {
                return ItIinvokeMethod(methodName);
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

            ServantObject _so = _servant_preinvoke("ItIinvokeMethod", _opsClass);

            if (_so == null) {
                return ItIinvokeMethod(methodName);
            }
            try {
                ItIProcessTestDriverOperations servant = (ItIProcessTestDriverOperations) _so.servant;

                return servant.ItIinvokeMethod(methodName);

            } finally {
                _servant_postinvoke(_so);
            }

        }
    }

    // Type-specific CORBA::Object operations
    public String[] _ids() {
        // The copy keeps callers from changing the static array.
        return (String[]) __ids.clone();
    }

    private void readObject(ObjectInputStream s) {
        try {
            String str = s.readUTF();
            // Rebuilds the reference from the stringified form written by writeObject and takes
            // over its delegate.
            Object obj = ORB.init((String[]) null, null).string_to_object(str);
            Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();

            this._set_delegate(delegate);
        } catch (IOException iOException) {
        }
    }

    private void writeObject(ObjectOutputStream s) {
        try {
            ORB orb = ORB.init((String[]) null, null);

            s.writeUTF(orb.object_to_string((org.omg.CORBA.Object) this));
        } catch (IOException iOException) {
        }
    }

    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class loadClass(String className) {
        try {
            // A missing operations class surfaces as NoClassDefFoundError, because the _opsClass
            // initialiser calls this method.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        } // try
    }

}
