/*
 * Client-side proxy for an enumeration whose elements are IReposCollaborationTemplate references,
 * offering IhasMoreElements and InextElement. Each call either marshals a request to a remote
 * object and decodes the reply, or, when the delegate reports the target as colocated, calls the
 * servant between _servant_preinvoke and _servant_postinvoke. InextElement decodes its result with
 * a helper and maps its one declared user exception, ICxServerError, back to the Java type.
 * Serialization keeps only the stringified object reference.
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

public class _IReposCollTemplateEnumStub extends ObjectImpl implements
        IReposCollTemplateEnum
{

    // Constructors

    public _IReposCollTemplateEnumStub()
    {
        super();
    }

    public _IReposCollTemplateEnumStub(org.omg.CORBA.portable.Delegate del)
    {
        super();
        // always need to set the delegate after construction
        _set_delegate(del);
    }

    /**
     * A plain IDL operation rather than an attribute, so the operation name carries no _get_
     * prefix. The reply is a single boolean.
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
                // No user exceptions are declared here, so any id becomes UNKNOWN. Setting _in
                // lets the finally block release the exception's reply.
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + _id);
            } catch (RemarshalException _rm)
            {
                // A remarshal request is answered by calling the method again, which rebuilds the
                // request and rechecks locality.
                return IhasMoreElements();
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

        // A null servant sends control back through the locality test instead of dereferencing it.
        ServantObject __so = _servant_preinvoke("IhasMoreElements", _opsClass);
        if (__so == null) return IhasMoreElements();

        IReposCollTemplateEnumOperations __self = (IReposCollTemplateEnumOperations) __so.servant;
        try
        {
            return __self.IhasMoreElements();
        } finally
        {
            _servant_postinvoke(__so);
        }
    }

    /**
     * Returns the next element decoded from the reply. ICxServerError is the only user exception
     * rethrown with its own type.
     */
    public IReposCollaborationTemplate InextElement() throws ICxServerError
    {
        if (!_is_local())
        {
            InputStream _in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream _out = _request(
                        "InextElement", true);
                _in = _invoke(_out);
                IReposCollaborationTemplate __result;
                // IReposCollaborationTemplateHelper.read decodes the returned reference from the
                // reply stream.
                __result = IReposCollaborationTemplateHelper.read(_in);
                return __result;
            } catch (ApplicationException _ex)
            {
                _in = _ex.getInputStream();
                String _id = _ex.getId();
                // A matching repository id means the exception's stream holds an ICxServerError
                // body, which the helper decodes before it is thrown. Any other id is reported as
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

        IReposCollTemplateEnumOperations __self = (IReposCollTemplateEnumOperations) __so.servant;
        try
        {
            // On the local path an ICxServerError thrown by the servant reaches the caller
            // directly, with no marshalling, while finally still runs postinvoke.
            return __self.InextElement();
        } finally
        {
            _servant_postinvoke(__so);
        }
    }

    // Type-specific CORBA::Object operations
    private static String[] __ids =
    { "IDL:PrideTia/IReposCollTemplateEnum:1.0" };

    public String[] _ids()
    {
        // A clone, so the shared static id array cannot be altered by callers.
        return (String[]) __ids.clone();
    }

    /**
     * Rebuilds the delegate from the stringified reference written by writeObject. If the read
     * fails, the stub is left without a delegate.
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
     * Stores the stub as its stringified reference through a default ORB; IO failures are
     * swallowed.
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
    public static final Class _opsClass = (_IReposCollTemplateEnumStub.operationsClassCache == null) ? _IReposCollTemplateEnumStub.operationsClassCache = _IReposCollTemplateEnumStub.loadClass("PrideTia.IReposCollTemplateEnumOperations") : _IReposCollTemplateEnumStub.operationsClassCache;
    /**
     * Still null when _opsClass is initialized, because it is declared later, so the operations
     * class is loaded then and cached here.
     */
    static java.lang.Class operationsClassCache;

    /**
     * Wraps the checked lookup failure in NoClassDefFoundError, which the static initializer is
     * allowed to throw.
     */
    private static java.lang.Class loadClass(java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
} // class _IReposCollTemplateEnumStub
