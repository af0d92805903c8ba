/*
 * Client-side proxy for the CORBA interface IRTEMethodState, exposing three read-only values: one
 * string and two ints. Each getter sends an argument-free two-way request named _get_ plus the
 * attribute name, then unmarshals a single result from the reply. If the target is colocated, the
 * getter instead calls the matching method of the servant's IRTEMethodStateOperations between
 * preinvoke and postinvoke. All instances share the static repository id list and operations
 * class, and serialization stores the reference as a stringified IOR.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

public class _IRTEMethodStateStub
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements IRTEMethodState
{
    /**
     * Single repository id reported by _ids and used by the ORB for type checks.
     */
    private static String[] __ids = new String[] { "IDL:PrideTia/IRTEMethodState:1.0"
                                                  ,
                                                 };

    public _IRTEMethodStateStub()
    {
    }

    public _IRTEMethodStateStub(final Delegate delegate)
    {
        _set_delegate(delegate);
    }

    /**
     * IDL attribute reader: the request name is the attribute name prefixed with _get_, not the
     * Java method name.
     */
    public java.lang.String IrteMethodName()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                // No arguments are marshalled; the true flag makes the ORB wait for a reply that
                // carries the value.
                final OutputStream __os = _request("_get_IrteMethodName", true);
                __is = _invoke(__os);
                // The value is read from the reply before the finally block releases the stream,
                // so the return is complete before cleanup.
                return __is.read_string();
            }
            catch(final ApplicationException __ex)
            {
                // Attribute reads declare no user exceptions, so any that arrives is turned into
                // CORBA UNKNOWN carrying its repository id.
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final RemarshalException __rm)
            {
                // The ORB asked for the request to be resent, so the getter is called again and
                // its result returned.
                return IrteMethodName();
            }
            catch(final UnknownException __u)
            {
                // Rethrows the server's own Error or RuntimeException instead of the wrapper when
                // one was recorded.
                if(__u.originalEx instanceof Error)
                    throw (Error) __u.originalEx;
                else if(__u.originalEx instanceof RuntimeException)
                    throw (RuntimeException) __u.originalEx;
                else
                    throw __u;
            }
            finally
            {
                // Releases the reply after a return or a throw; it may be null if the request
                // never got a reply.
                _releaseReply(__is);
            }
        }
        else
        {
            // Colocated case: the operation name passed here is the same _get_ form used on the
            // remote path.
            final ServantObject __so = _servant_preinvoke("_get_IrteMethodName", _opsClass);
            // Without a servant the getter starts over, and _is_local is evaluated again.
            if(__so == null)
                return IrteMethodName();
            try
            {
                return ((IRTEMethodStateOperations) __so.servant).IrteMethodName();
            }
            finally
            {
                // Hands the servant back to the ORB whether the servant call returned or threw.
                _servant_postinvoke(__so);
            }
        }
    }

    public int IrteMethodStateValue()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                final OutputStream __os = _request("_get_IrteMethodStateValue", true);
                __is = _invoke(__os);
                // A CORBA long is 32 bits, so it maps directly to the Java int return type.
                return __is.read_long();
            }
            catch(final ApplicationException __ex)
            {
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final RemarshalException __rm)
            {
                return IrteMethodStateValue();
            }
            catch(final UnknownException __u)
            {
                if(__u.originalEx instanceof Error)
                    throw (Error) __u.originalEx;
                else if(__u.originalEx instanceof RuntimeException)
                    throw (RuntimeException) __u.originalEx;
                else
                    throw __u;
            }
            finally
            {
                _releaseReply(__is);
            }
        }
        else
        {
            final ServantObject __so = _servant_preinvoke("_get_IrteMethodStateValue", _opsClass);
            if(__so == null)
                return IrteMethodStateValue();
            try
            {
                return ((IRTEMethodStateOperations) __so.servant).IrteMethodStateValue();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Same request pattern as the other getters, reading one int named Istatus.
     */
    public int Istatus()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                final OutputStream __os = _request("_get_Istatus", true);
                __is = _invoke(__os);
                return __is.read_long();
            }
            catch(final ApplicationException __ex)
            {
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final RemarshalException __rm)
            {
                return Istatus();
            }
            catch(final UnknownException __u)
            {
                if(__u.originalEx instanceof Error)
                    throw (Error) __u.originalEx;
                else if(__u.originalEx instanceof RuntimeException)
                    throw (RuntimeException) __u.originalEx;
                else
                    throw __u;
            }
            finally
            {
                _releaseReply(__is);
            }
        }
        else
        {
            final ServantObject __so = _servant_preinvoke("_get_Istatus", _opsClass);
            if(__so == null)
                return Istatus();
            try
            {
                return ((IRTEMethodStateOperations) __so.servant).Istatus();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Hands out a copy, so the static __ids array cannot be changed through the result.
     */
    public String[] _ids()
    {
        return (String[]) __ids.clone();
    }

    /**
     * Restores the delegate from the IOR string written by writeObject, using an ORB created by
     * ORB.init.
     */
    private void readObject(final java.io.ObjectInputStream s)
    {
        try
        {
            final String str = s.readUTF();
            final org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
            final org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            _set_delegate(delegate);
        }
        catch(final java.io.IOException ex)
        {}
    }

    /**
     * Writes the object reference as a string with writeUTF; readObject must read it back with
     * readUTF.
     */
    private void writeObject(final java.io.ObjectOutputStream s)
    {
        try
        {
            final String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        }
        catch(final java.io.IOException ex)
        {}
    }

    /**
     * Runs once at class initialization, when cachedOperationsClass is still null, so
     * IRTEMethodStateOperations is loaded and cached in both fields.
     */
    public static final java.lang.Class _opsClass = (_IRTEMethodStateStub.cachedOperationsClass == null)
                                                    ? (_IRTEMethodStateStub.cachedOperationsClass =
                                                            loadClass("PrideTia.IRTEMethodStateOperations"))
                                                    : _IRTEMethodStateStub.cachedOperationsClass;

    static java.lang.Class cachedOperationsClass;

    /**
     * Rethrows a missing class as NoClassDefFoundError, which is unchecked and so allowed in a
     * field initializer.
     */
    static java.lang.Class loadClass(final java.lang.String className)
    {
        try
        {
            return java.lang.Class.forName(className);
        }
        catch(final ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
