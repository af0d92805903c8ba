/*
 * Client proxy for a schedule event that exposes a date definition, a settable integer action and
 * a descriptive string. Each method either sends a two-way request through the ORB delegate or
 * calls the colocated servant directly when _is_local reports true. On the remote path, IsetAction
 * marshals its int argument and the getters unmarshal the reply value. The stub stores no action
 * value itself, so IgetAction always asks the servant.
 */
package PrideTia;

/**
 * Client stub for IScheduleEvent: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _IScheduleEventStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IScheduleEvent
{
    /**
     * Single repository ID, returned as a copy by _ids.
     */
    private static String[] __ids = { "IDL:PrideTia/IScheduleEvent:1.0" };

    private static final Class _opsClass = IScheduleEventOperations.class;

    public _IScheduleEventStub ()
    {
    }

    public _IScheduleEventStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * Fetches the DateDef; DateDefHelper.read rebuilds the value from the reply stream.
     */
    public DateDef getDateDef()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The operation names here are plain method names, not _get_ forms, so these are
                // ordinary IDL operations.
                org.omg.CORBA.portable.OutputStream $out = _request ("getDateDef", true);
                $in = _invoke ($out);
                return DateDefHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return getDateDef ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getDateDef", _opsClass);
            if ($so == null)
            {
                return getDateDef ();
            }
            try
            {
                return ((IScheduleEventOperations) $so.servant).getDateDef ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Sends lAction to the servant; the call is two-way even though nothing is returned, so the
     * stub waits until the server finishes or raises an exception.
     */
    public void IsetAction(int lAction)
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IsetAction", true);
                // The argument must be written after _request and before _invoke; a value such as
                // 7 goes out as a 32-bit IDL long.
                $out.write_long (lAction);
                $in = _invoke ($out);
                // The reply is empty; $in is kept only so the finally block releases it.
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // Retries with the same lAction; the void method returns after the retried call
                // completes.
                IsetAction (lAction);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IsetAction", _opsClass);
            if ($so == null)
            {
                // No local servant is available; restarting routes the call again with the
                // original argument.
                IsetAction (lAction);
                return;
            }
            try
            {
                ((IScheduleEventOperations) $so.servant).IsetAction (lAction);
            }
            finally
            {
                // Balances the preinvoke whether IsetAction returns or throws.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads the action back as an int; since the stub holds no state, the value reflects whatever
     * the servant holds at the time of the request.
     */
    public int IgetAction()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetAction", true);
                $in = _invoke ($out);
                return $in.read_long ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IgetAction ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetAction", _opsClass);
            if ($so == null)
            {
                return IgetAction ();
            }
            try
            {
                return ((IScheduleEventOperations) $so.servant).IgetAction ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Fetches the event string; its content is produced by the servant and read with read_string.
     */
    public String IgetEventString()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetEventString", true);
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
                return IgetEventString ();
            }
            finally
            {
                // Every path out of the remote branch releases the reply, whether a value, an
                // UNKNOWN or a resend ends the call.
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetEventString", _opsClass);
            if ($so == null)
            {
                return IgetEventString ();
            }
            try
            {
                return ((IScheduleEventOperations) $so.servant).IgetEventString ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Copy of __ids, so callers cannot change the stub's repository ID list.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _IScheduleEventStub
