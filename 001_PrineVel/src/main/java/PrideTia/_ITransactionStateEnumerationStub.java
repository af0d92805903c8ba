/*
 * Lets a client walk an ITransactionStateEnumeration, remote or colocated, by calling
 * IhasMoreElements and then InextElement for each ITransactionState. The remote path sends a
 * request with no arguments and unmarshals the reply, using ITransactionStateHelper for the
 * element. The local path calls a servant borrowed through _servant_preinvoke and returned through
 * _servant_postinvoke. InextElement can raise ICxServerError, which its helper rebuilds from the
 * reply; other user exceptions become UNKNOWN, and a resend request restarts the call.
 */
package PrideTia;

/**
 * Client stub for ITransactionStateEnumeration: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _ITransactionStateEnumerationStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ITransactionStateEnumeration
{
    /**
     * Repository id returned by _ids and compared by the inherited type checks.
     */
    private static String[] __ids = { "IDL:PrideTia/ITransactionStateEnumeration:1.0" };

    /**
     * Expected servant type for _servant_preinvoke, which lets the local branches cast to
     * ITransactionStateEnumerationOperations.
     */
    private static final Class _opsClass = ITransactionStateEnumerationOperations.class;

    public _ITransactionStateEnumerationStub ()
    {
    }

    public _ITransactionStateEnumerationStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * Answers with one boolean per round trip. This operation declares no user exceptions, so any
     * such reply becomes UNKNOWN.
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
                return IhasMoreElements ();
            }
            try
            {
                return ((ITransactionStateEnumerationOperations) $so.servant).IhasMoreElements ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The element is unmarshalled by ITransactionStateHelper.read rather than by a primitive read.
     */
    public ITransactionState InextElement() throws ICxServerError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("InextElement", true);
                $in = _invoke ($out);
                return ITransactionStateHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Compares the reply's repository id with the id of ICxServerError. On a match the
                // exception is read from the reply stream and thrown; otherwise UNKNOWN is raised.
                if (_id.equals (ICxServerErrorHelper.id ()))
                    throw ICxServerErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // A resend request restarts the method, including the choice between the local and
                // remote route.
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
                return ((ITransactionStateEnumerationOperations) $so.servant).InextElement ();
            }
            finally
            {
                // Returns the borrowed servant even if InextElement throws ICxServerError.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Hands out a copy so the shared static array stays unchanged.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _ITransactionStateEnumerationStub
