/*
 * Client-side proxy for the CORBA interface IRange, which exposes two int attributes, minValue and
 * maxValue. Each getter either sends an argument-free _get_ request and reads one 32-bit CORBA
 * long from the reply, or, when the object is colocated, calls the servant's IRangeOperations
 * method directly. The two values come from separate requests, so a caller reading both makes two
 * independent calls. Static state shared by all instances is limited to the repository id list and
 * the cached operations class.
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

public class _IRangeStub
        extends org.omg.CORBA_2_3.portable.ObjectImpl
        implements IRange
{
    /**
     * Repository id array; _ids returns a copy of it.
     */
    private static String[] __ids = new String[] { "IDL:PrideTia/IRange:1.0"
                                                  ,
                                                 };

    public _IRangeStub()
    {
    }

    public _IRangeStub(final Delegate delegate)
    {
        _set_delegate(delegate);
    }

    /**
     * Reads the minValue attribute; the request name follows the IDL _get_ convention.
     */
    public int minValue()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                // Two-way request with no arguments; the reply holds only the int.
                final OutputStream __os = _request("_get_minValue", true);
                __is = _invoke(__os);
                return __is.read_long();
            }
            catch(final ApplicationException __ex)
            {
                // No user exception is declared for this attribute, so any that arrives is raised
                // as UNKNOWN with its id, and __is is kept for release.
                __is = __ex.getInputStream();
                final String __id = __ex.getId();
                throw new UNKNOWN("Unexpected User Exception: " + __id);
            }
            catch(final RemarshalException __rm)
            {
                // Resends by calling the getter again when the ORB demands a remarshal.
                return minValue();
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
            // Local shortcut: borrows the servant instead of sending a message, and gives it back
            // in finally.
            final ServantObject __so = _servant_preinvoke("_get_minValue", _opsClass);
            if(__so == null)
                return minValue();
            try
            {
                return ((IRangeOperations) __so.servant).minValue();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Same pattern as minValue, with the request name _get_maxValue.
     */
    public int maxValue()
    {
        if(!_is_local())
        {
            InputStream __is = null;
            try
            {
                final OutputStream __os = _request("_get_maxValue", true);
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
                return maxValue();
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
            final ServantObject __so = _servant_preinvoke("_get_maxValue", _opsClass);
            if(__so == null)
                return maxValue();
            try
            {
                return ((IRangeOperations) __so.servant).maxValue();
            }
            finally
            {
                _servant_postinvoke(__so);
            }
        }
    }

    /**
     * Copy of the shared id array; changing it does not affect __ids.
     */
    public String[] _ids()
    {
        return (String[]) __ids.clone();
    }

    /**
     * Deserializes by turning the stored IOR string back into a reference and taking its delegate.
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
     * Serializes the reference as the string produced by object_to_string.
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
     * Evaluated once when the class is initialized; cachedOperationsClass is still null at that
     * point, so IRangeOperations is loaded here.
     */
    public static final java.lang.Class _opsClass = (_IRangeStub.cachedOperationsClass == null)
                                                    ? (_IRangeStub.cachedOperationsClass =
                                                            loadClass("PrideTia.IRangeOperations"))
                                                    : _IRangeStub.cachedOperationsClass;

    static java.lang.Class cachedOperationsClass;

    /**
     * Reports a missing operations class as NoClassDefFoundError during class initialization.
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
