/*
 * Client-side proxy for the CORBA interface IReposAttrEnum, which steps through a sequence of
 * IReposAttribute objects. IhasMoreElements returns a boolean and InextElement returns the next
 * element as an object reference, so a caller would normally check the first before calling the
 * second. Both are plain IDL operations, not attributes, so their request names carry no _get_
 * prefix. InextElement can raise the declared user exception ICxServerError, which is recognised
 * by repository id and rebuilt from the reply. Colocated calls go straight to the servant's
 * IReposAttrEnumOperations.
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

public class _IReposAttrEnumStub
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements IReposAttrEnum
{
    /**
     * Repository id array returned, as a copy, by _ids.
     */
    private static String[] __ids = new String[] { "IDL:PrideTia/IReposAttrEnum:1.0"
                                                  ,
                                                 };

    public _IReposAttrEnumStub()
    {
    }

    public _IReposAttrEnumStub(final Delegate delegate)
    {
        _set_delegate(delegate);
    }

    /**
     * Asks whether another element is available; the reply is read as a single CORBA boolean.
     */
    public boolean IhasMoreElements()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                // Operation name as declared in IDL; no arguments are sent.
                final OutputStream __os = _request("IhasMoreElements", true);
                __is = _invoke(__os);
                return __is.read_boolean();
            }
            catch(final ApplicationException __ex)
            {
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final RemarshalException __rm)
            {
                // On a remarshal request the query is reissued and its fresh answer returned.
                return IhasMoreElements();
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
            final ServantObject __so = _servant_preinvoke("IhasMoreElements", _opsClass);
            if(__so == null)
                return IhasMoreElements();
            try
            {
                return ((IReposAttrEnumOperations) __so.servant).IhasMoreElements();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Returns the next element or throws ICxServerError; over the wire, any other user exception
     * becomes UNKNOWN.
     */
    public PrideTia.IReposAttribute InextElement() throws PrideTia.ICxServerError
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                final OutputStream __os = _request("InextElement", true);
                __is = _invoke(__os);
                // The helper reads an object reference from the reply and narrows it to an
                // IReposAttribute.
                return PrideTia.IReposAttributeHelper.read(__is);
            }
            catch(final ApplicationException __ex)
            {
                // The reply stream now carries the encoded user exception; it is kept in __is so
                // the matching helper can read it and finally can release it.
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                // Only ICxServerError is declared, so its repository id is the one id turned back
                // into a typed exception.
                if(__id.equals(PrideTia.ICxServerErrorHelper.id()))
                    throw PrideTia.ICxServerErrorHelper.read(__is);
                else
                {
                    // Any other user exception id has no Java type here, so it is reported as
                    // CORBA UNKNOWN with the id in the message.
                    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + __id);
                }
            }
            catch(final RemarshalException __rm)
            {
                // Resending asks for the next element again; the result of the new request is
                // returned.
                return InextElement();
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
            // Colocated path for InextElement; if no servant is returned, the method starts over.
            final ServantObject __so = _servant_preinvoke("InextElement", _opsClass);
            if(__so == null)
                return InextElement();
            try
            {
                // The servant's own ICxServerError or unchecked exceptions pass straight to the
                // caller, and postinvoke still runs.
                return ((IReposAttrEnumOperations) __so.servant).InextElement();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Returns a copy of the id array, so the static original is left unchanged.
     */
    public String[] _ids()
    {
        return (String[]) __ids.clone();
    }

    /**
     * Re-binds the stub from the IOR string that writeObject wrote, by taking the delegate of the
     * resolved object.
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
     * Loaded once at class initialization, when cachedOperationsClass is still null, and then
     * shared by every colocated call.
     */
    public static final java.lang.Class _opsClass = (_IReposAttrEnumStub.cachedOperationsClass == null)
                                                    ? (_IReposAttrEnumStub.cachedOperationsClass =
                                                            loadClass("PrideTia.IReposAttrEnumOperations"))
                                                    : _IReposAttrEnumStub.cachedOperationsClass;

    static java.lang.Class cachedOperationsClass;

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
