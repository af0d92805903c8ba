/*
 * Lets a client step through an ITracingFilterEnum, remote or colocated, with two calls:
 * IhasMoreElements tests for another entry and InextElement fetches it as a string. Both calls
 * take the same route: a remote request with no arguments and a typed read of the reply, or a
 * direct call on a servant borrowed with _servant_preinvoke. A RemarshalException or an
 * unavailable local servant restarts the call.
 */
package PrideTia;

/**
 * Client stub for ITracingFilterEnum: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _ITracingFilterEnumStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ITracingFilterEnum
{
    /**
     * Repository id exposed by _ids for the inherited type checks.
     */
    private static String[] __ids = { "IDL:PrideTia/ITracingFilterEnum:1.0" };

    /**
     * Servant type expected by _servant_preinvoke; the casts in the local branches depend on it.
     */
    private static final Class _opsClass = ITracingFilterEnumOperations.class;

    public _ITracingFilterEnumStub ()
    {
    }

    public _ITracingFilterEnumStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * On the remote path each test is a separate round trip, and the answer is read as one
     * boolean.
     */
    public boolean IhasMoreElements()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IhasMoreElements", true);
                $in = _invoke ($out);
                return $in.read_boolean ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // No user exceptions are declared, so any such reply is turned into UNKNOWN
                // carrying the reported id.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IhasMoreElements ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IhasMoreElements", _opsClass);
            if ($so == null)
            {
                // Re-enters the method so that _is_local is consulted again.
                return IhasMoreElements ();
            }
            try
            {
                return ((ITracingFilterEnumOperations) $so.servant).IhasMoreElements ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Fetches the next entry as a narrow string. The stub keeps no cursor of its own, so the
     * position is held by the servant.
     */
    public String InextElement()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("InextElement", true);
                $in = _invoke ($out);
                return $in.read_string ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return InextElement ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("InextElement", _opsClass);
            if ($so == null)
            {
                return InextElement ();
            }
            try
            {
                return ((ITracingFilterEnumOperations) $so.servant).InextElement ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Returns a copy of the static id list.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _ITracingFilterEnumStub
