/*
 * Client-side proxy for the CORBA interface IRTEDebuggerCallback, with three void operations that
 * take string arguments (one also takes an int). Each operation first asks _is_local whether the
 * target is colocated in this ORB. If it is not, the arguments are marshalled in declaration order
 * into a two-way request, the call is invoked, and the reply stream is released. If it is
 * colocated, the stub borrows the servant through _servant_preinvoke, calls the
 * IRTEDebuggerCallbackOperations method on it directly, and hands the servant back. The repository
 * id list and the operations class are static and shared by all instances, and Java serialization
 * carries the object reference as a stringified IOR.
 */
package PrideTia;

import org.omg.CORBA.portable.Delegate;

public class _IRTEDebuggerCallbackStub
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements IRTEDebuggerCallback
{
    /**
     * Repository ids this proxy claims to support; _ids exposes copies of this array, and the ORB
     * uses it for type checks such as _is_a.
     */
    private static String[] __ids = new String[] { "IDL:PrideTia/IRTEDebuggerCallback:1.0"
                                                  ,
                                                 };

    public _IRTEDebuggerCallbackStub()
    {
    }

    /**
     * Binds the stub to an ORB delegate; the no-argument constructor leaves it unbound until a
     * delegate is set later, for example by readObject.
     */
    public _IRTEDebuggerCallbackStub(final Delegate delegate)
    {
        _set_delegate(delegate);
    }

    public void IexceptionEvent(final java.lang.String p_execId, final java.lang.String p_className, final java.lang.String p_methodName)
    {

        // Remote path: the call goes over the wire through the delegate instead of straight to a
        // servant in this process.
        if(!_is_local())
        {
            org.omg.CORBA.portable.InputStream __is = null;
            try
            {
                // The true flag asks for a reply, so even though this operation returns nothing,
                // _invoke waits until the server has finished.
                final org.omg.CORBA.portable.OutputStream __os = _request("IexceptionEvent", true);
                // The three strings are written in parameter order, and the receiving side must
                // read them back in that same order.
                __os.write_string(p_execId);
                __os.write_string(p_className);
                __os.write_string(p_methodName);
                // Sends the request and blocks; the returned stream is kept in __is only so the
                // finally block can release it.
                __is = _invoke(__os);
            }
            catch(final org.omg.CORBA.portable.ApplicationException __ex)
            {
                // The reply carried a user exception, but this operation declares none, so its
                // repository id is reported inside a CORBA UNKNOWN system exception. __is is set
                // first so the reply is still released in finally.
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final org.omg.CORBA.portable.RemarshalException __rm)
            {
                // The ORB asks for the request to be sent again, so the whole method is reissued
                // with the same arguments, which also re-checks _is_local.
                IexceptionEvent(p_execId, p_className, p_methodName);
            }
            catch(final org.omg.CORBA.portable.UnknownException __u)
            {
                // If the server failed with a Java Error or RuntimeException, that original
                // exception is rethrown unwrapped; any other cause stays inside the
                // UnknownException.
                if(__u.originalEx instanceof java.lang.Error)
                    throw (java.lang.Error)__u.originalEx;
                else if(__u.originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException)__u.originalEx;
                else
                    throw __u;
            }
            finally
            {
                // Runs on success and on every exception path; __is may still be null if
                // marshalling failed before _invoke returned.
                _releaseReply(__is);
            }
        }
        else
        {
            // Colocated path: asks the ORB for the servant and checks that it implements the
            // operations class.
            final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("IexceptionEvent", _opsClass);
            // No servant was handed out, so the call is repeated from the top and takes whichever
            // path _is_local then reports.
            if(__so == null)
            {
                IexceptionEvent(p_execId, p_className, p_methodName);
            }
            else
            {
                try
                {
                    ((PrideTia.IRTEDebuggerCallbackOperations)__so.servant)
                            .IexceptionEvent(p_execId, p_className, p_methodName);
                }
                finally
                {
                    // Always pairs with the preinvoke above, even if the servant throws, so the
                    // ORB can release the servant.
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    public void IprintToConsole(final java.lang.String p_execId, final java.lang.String p_className, final java.lang.String p_txt)
    {

        if(!_is_local())
        {
            org.omg.CORBA.portable.InputStream __is = null;
            try
            {
                final org.omg.CORBA.portable.OutputStream __os = _request("IprintToConsole", true);
                __os.write_string(p_execId);
                __os.write_string(p_className);
                __os.write_string(p_txt);
                __is = _invoke(__os);
            }
            catch(final org.omg.CORBA.portable.ApplicationException __ex)
            {
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final org.omg.CORBA.portable.RemarshalException __rm)
            {
                IprintToConsole(p_execId, p_className, p_txt);
            }
            catch(final org.omg.CORBA.portable.UnknownException __u)
            {
                if(__u.originalEx instanceof java.lang.Error)
                    throw (java.lang.Error)__u.originalEx;
                else if(__u.originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException)__u.originalEx;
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
            final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("IprintToConsole", _opsClass);
            if(__so == null)
            {
                IprintToConsole(p_execId, p_className, p_txt);
            }
            else
            {
                try
                {
                    ((PrideTia.IRTEDebuggerCallbackOperations)__so.servant)
                            .IprintToConsole(p_execId, p_className, p_txt);
                }
                finally
                {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Eight arguments go on the wire: seven strings and then the int, in that order; the local
     * path passes the same eight arguments unchanged.
     */
    public void IbreakpointEvent(final java.lang.String p_execId, final java.lang.String p_className, final java.lang.String p_methodName,
                                 final java.lang.String p_file, final java.lang.String p_line, final java.lang.String p_name, final java.lang.String p_value, final int to)
    {

        if(!_is_local())
        {
            org.omg.CORBA.portable.InputStream __is = null;
            try
            {
                final org.omg.CORBA.portable.OutputStream __os = _request("IbreakpointEvent", true);
                __os.write_string(p_execId);
                __os.write_string(p_className);
                __os.write_string(p_methodName);
                __os.write_string(p_file);
                __os.write_string(p_line);
                __os.write_string(p_name);
                __os.write_string(p_value);
                // A Java int maps to a 4-byte CORBA long, so to = 5 is sent as the long value 5.
                __os.write_long(to);
                __is = _invoke(__os);
            }
            catch(final org.omg.CORBA.portable.ApplicationException __ex)
            {
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final org.omg.CORBA.portable.RemarshalException __rm)
            {
                IbreakpointEvent(p_execId, p_className, p_methodName, p_file, p_line, p_name, p_value, to);
            }
            catch(final org.omg.CORBA.portable.UnknownException __u)
            {
                if(__u.originalEx instanceof java.lang.Error)
                    throw (java.lang.Error)__u.originalEx;
                else if(__u.originalEx instanceof java.lang.RuntimeException)
                    throw (java.lang.RuntimeException)__u.originalEx;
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
            final org.omg.CORBA.portable.ServantObject __so = _servant_preinvoke("IbreakpointEvent", _opsClass);
            if(__so == null)
            {
                IbreakpointEvent(p_execId, p_className, p_methodName, p_file, p_line, p_name, p_value, to);
            }
            else
            {
                try
                {
                    ((PrideTia.IRTEDebuggerCallbackOperations)__so.servant).IbreakpointEvent(p_execId, p_className, p_methodName,
                            p_file, p_line, p_name, p_value, to);
                }
                finally
                {
                    _servant_postinvoke(__so);
                }
            }
        }
    }

    /**
     * Returns a fresh copy of __ids, so a caller writing into the result leaves the shared static
     * array unchanged.
     */
    public String[] _ids()
    {
        return (String[]) __ids.clone();
    }

    /**
     * Rebuilds the proxy from the IOR string that writeObject stored, by resolving it through an
     * ORB and adopting that object's delegate.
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
     * Serializes only the reference, as the string from object_to_string, not any local state;
     * readObject reverses this.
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
     * When the class is initialized, cachedOperationsClass still has its default null, so this
     * loads IRTEDebuggerCallbackOperations once and stores it in both fields.
     */
    public static final java.lang.Class _opsClass = (_IRTEDebuggerCallbackStub.cachedOperationsClass == null)
                                                    ? (_IRTEDebuggerCallbackStub.cachedOperationsClass =
                                                            loadClass("PrideTia.IRTEDebuggerCallbackOperations"))
                                                    : _IRTEDebuggerCallbackStub.cachedOperationsClass;

    static java.lang.Class cachedOperationsClass;

    /**
     * Turns the checked ClassNotFoundException into an Error, so it can be thrown from the static
     * field initializer above.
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
