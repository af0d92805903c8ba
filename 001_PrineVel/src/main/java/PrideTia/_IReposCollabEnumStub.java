/*
 * Client-side proxy for an enumeration whose elements are IReposCollaboration references, with the
 * same two operations and control flow as the collaboration-template enumeration. Remote calls
 * marshal a request, decode the reply, and release it in a finally block. Colocated calls go
 * straight to the servant between _servant_preinvoke and _servant_postinvoke. InextElement turns
 * an ICxServerError reply back into that exception and reports other user exception ids as
 * UNKNOWN. Serialization writes only the stringified object reference.
 */
package PrideTia;

import java.io.IOException;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IReposCollabEnumStub extends ObjectImpl implements
        IReposCollabEnum
{

    // Constructors

    public _IReposCollabEnumStub()
    {
        super();
    }

    public _IReposCollabEnumStub(org.omg.CORBA.portable.Delegate del)
    {
        super();
        // always need to set the delegate after construction
        _set_delegate(del);
    }

    /**
     * Asks the remote or local enumeration for a boolean under the IDL operation name
     * IhasMoreElements.
     */
    public boolean IhasMoreElements()
    {
        if (!_is_local())
        {
            InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request(
                        "IhasMoreElements", true);
                _in = _invoke(_out);
                boolean __result;
                __result = _in.read_boolean();
                return __result;
            } catch (ApplicationException _ex)
            {
                // Keeping the exception's stream in _in lets finally release it. With no declared
                // user exceptions, every id becomes UNKNOWN.
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm)
            {
                // The retry calls the method anew, so a fresh request is built and locality is
                // tested again.
                return IhasMoreElements();
            } catch (UnknownException __ex)
            {
                // Errors and runtime exceptions hidden inside UnknownException are rethrown
                // unwrapped; other throwables leave still wrapped.
                Throwable __thrown = __ex.originalEx;
                if (__thrown instanceof java.lang.Error)
                    throw (java.lang.Error) __thrown;
                if (__thrown instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) __thrown;

                throw __ex;
            } finally
            {
                _releaseReply(_in);
            }
        }

        // A null ServantObject sends control back through the locality test rather than using a
        // missing servant.
        ServantObject __so = _servant_preinvoke("IhasMoreElements", _opsClass);
        if (__so == null) return IhasMoreElements();

        IReposCollabEnumOperations __self = (IReposCollabEnumOperations) __so.servant;
        try
        {
            return __self.IhasMoreElements();
        } finally
        {
            _servant_postinvoke(__so);
        }
    }

    /**
     * Fetches the next element, decoded by IReposCollaborationHelper from the reply stream.
     */
    public IReposCollaboration InextElement() throws ICxServerError
    {
        if (!_is_local())
        {
            InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request(
                        "InextElement", true);
                _in = _invoke(_out);
                IReposCollaboration __result;
                __result = IReposCollaborationHelper.read(_in);
                return __result;
            } catch (ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                // The id is compared with ICxServerErrorHelper.id(). On a match, the exception
                // body is read from the stream and thrown as ICxServerError; other ids become
                // UNKNOWN.
                if (_id.equals(ICxServerErrorHelper.id()))
                    throw (ICxServerError) ICxServerErrorHelper.read(_in);
                else
                    throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm)
            {
                return InextElement();
            } catch (UnknownException __ex)
            {
                Throwable __thrown = __ex.originalEx;
                if (__thrown instanceof java.lang.Error)
                    throw (java.lang.Error) __thrown;
                if (__thrown instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException) __thrown;

                throw __ex;
            } finally
            {
                _releaseReply(_in);
            }
        }

        ServantObject __so = _servant_preinvoke("InextElement", _opsClass);
        if (__so == null) return InextElement();

        IReposCollabEnumOperations __self = (IReposCollabEnumOperations) __so.servant;
        try
        {
            // Locally, the servant's result or ICxServerError passes straight through, and
            // postinvoke still runs in finally.
            return __self.InextElement();
        } finally
        {
            _servant_postinvoke(__so);
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids =
    { "IDL:PrideTia/IReposCollabEnum:1.0" };

    public String[] _ids()
    {
        // The caller gets a copy, so the static id array stays unchanged.
        return (String[]) __ids.clone();
    }

    /**
     * Restores the delegate from the UTF string written by writeObject, using a default ORB. A
     * failed read leaves no delegate.
     */
    private void readObject(java.io.ObjectInputStream s)
    {
        try
        {
            String str = s.readUTF();
            String[] args = null;
            java.util.Properties props = null;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
            org.omg.CORBA.Object obj = orb.string_to_object(str);
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
                    ._get_delegate();
            _set_delegate(delegate);
        } catch (IOException e)
        {
            // a failed read leaves the stub without a delegate
        }
    }

    /**
     * Writes only the stringified object reference; IO errors are ignored.
     */
    private void writeObject(java.io.ObjectOutputStream s)
    {
        String[] args = null;
        java.util.Properties props = null;
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
        try
        {
            String str = orb.object_to_string(this);
            s.writeUTF(str);
        } catch (IOException e)
        {
            // write failures are ignored
        }
    }

    // Class bytes for the impl upcall.
    public static final Class _opsClass = (_IReposCollabEnumStub.operationsClassCache == null) ? _IReposCollabEnumStub.operationsClassCache = _IReposCollabEnumStub.loadClass("PrideTia.IReposCollabEnumOperations") : _IReposCollabEnumStub.operationsClassCache;
    /**
     * Static fields initialize in text order, so this is still null when _opsClass runs its
     * initializer, which loads the class and stores it here.
     */
    static java.lang.Class operationsClassCache;

    /**
     * Class.forName failures surface as NoClassDefFoundError, an unchecked error that the static
     * initializer can throw.
     */
    private static Class loadClass(java.lang.String className)
    {
        try
        {
            return Class.forName(className);
        } catch (java.lang.ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // class _IReposCollabEnumStub
