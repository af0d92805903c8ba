/*
 * Gives a client access to an ISequencedItem whose eight read-only operations each return one
 * string, taken either from a remote servant over the ORB or from an in-process servant. The
 * operations share one shape. On the remote path it sends a request with no arguments, blocks in
 * _invoke and reads the reply with read_string. On the local path it borrows the servant and
 * brackets the call with _servant_preinvoke and _servant_postinvoke. No operation declares a user
 * exception, so any user exception in a reply becomes UNKNOWN. A RemarshalException, or a null
 * from _servant_preinvoke, makes the method call itself again, so the route is chosen afresh on
 * each attempt.
 */
package PrideTia;

/**
 * Client stub for ISequencedItem: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _ISequencedItemStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ISequencedItem
{
    /**
     * Repository id returned through _ids and used by the inherited type checks; it must equal the
     * id registered for the servant.
     */
    private static String[] __ids = { "IDL:PrideTia/ISequencedItem:1.0" };

    /**
     * Expected servant type handed to _servant_preinvoke; it is what lets the local branches cast
     * to ISequencedItemOperations.
     */
    private static final Class _opsClass = ISequencedItemOperations.class;

    /**
     * Creates a stub with no delegate. _set_delegate must be called before any operation, because
     * each operation starts with the delegate-backed _is_local.
     */
    public _ISequencedItemStub ()
    {
    }

    /**
     * Attaches the ORB delegate straight away.
     */
    public _ISequencedItemStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * The name comes back as a narrow IDL string, read with read_string rather than the
     * wide-string reads used for wstring values.
     */
    public String IgetName()
    {
        if (!_is_local ())
        {
            // Kept null until a reply stream exists, so the finally block releases whatever was
            // obtained, including nothing.
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The true flag requests a reply; no arguments follow, so the stream is invoked as
                // soon as it is created.
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetName", true);
                $in = _invoke ($out);
                return $in.read_string ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // This operation declares no user exceptions. The reply stream is taken only so
                // that it can be released, and the id is reported through UNKNOWN.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // A resend request from the ORB restarts the whole method, including the choice
                // between the local and remote route.
                return IgetName ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            // Borrows the colocated servant; a null result means the local call cannot go ahead
            // now.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetName", _opsClass);
            if ($so == null)
            {
                return IgetName ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetName ();
            }
            finally
            {
                // Gives the servant back to the ORB whether the call returned or threw.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Same protocol as IgetName under the operation name IgetExecUnitName; the string result is
     * passed back unchanged.
     */
    public String IgetExecUnitName()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The servant dispatches on this operation name string, so it must match the
                // interface operation exactly.
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetExecUnitName", true);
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
                return IgetExecUnitName ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetExecUnitName", _opsClass);
            if ($so == null)
            {
                // Falling back to a fresh call lets _is_local pick the remote branch if the
                // servant is no longer local.
                return IgetExecUnitName ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetExecUnitName ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Returns the string the servant reports for IgetVerb, read with read_string on the remote
     * path.
     */
    public String IgetVerb()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetVerb", true);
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
                return IgetVerb ();
            }
            finally
            {
                // Releases the reply even when the UNKNOWN above is thrown.
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetVerb", _opsClass);
            if ($so == null)
            {
                return IgetVerb ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetVerb ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The reply holds a single string, and the stub passes it on as received without any parsing.
     */
    public String IgetBusObjKeys()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetBusObjKeys", true);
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
                return IgetBusObjKeys ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetBusObjKeys", _opsClass);
            if ($so == null)
            {
                return IgetBusObjKeys ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetBusObjKeys ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * A one-string query like the others. The remote path unmarshals the value with read_string
     * and the local path returns the servant's value directly.
     */
    public String IgetSleepingThread()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetSleepingThread", true);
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
                // Retries from the top; the method keeps no state between attempts, so repeating
                // the call needs no cleanup first.
                return IgetSleepingThread ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetSleepingThread", _opsClass);
            if ($so == null)
            {
                return IgetSleepingThread ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetSleepingThread ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Same pattern as IgetSleepingThread, with the operation name IgetRunningThread on both paths.
     */
    public String IgetRunningThread()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetRunningThread", true);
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
                return IgetRunningThread ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetRunningThread", _opsClass);
            if ($so == null)
            {
                return IgetRunningThread ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetRunningThread ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The result is a string, not a boolean, so callers receive the servant's text as is and must
     * interpret it themselves.
     */
    public String IgetIsSync()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetIsSync", true);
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
                return IgetIsSync ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetIsSync", _opsClass);
            if ($so == null)
            {
                return IgetIsSync ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetIsSync ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The time also arrives as a string; the stub does not convert it to a date or a number.
     */
    public String IgetTime()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetTime", true);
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
                return IgetTime ();
            }
            finally
            {
                // Releases the reply stream on every exit from the remote branch.
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetTime", _opsClass);
            if ($so == null)
            {
                return IgetTime ();
            }
            try
            {
                return ((ISequencedItemOperations) $so.servant).IgetTime ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Returns a copy of the static id list so callers cannot change it.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _ISequencedItemStub
