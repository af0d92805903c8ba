/*
 * Makes the five ITransactionState operations callable as plain Java methods. Each method asks
 * _is_local whether the object sits in this process. If not, it writes the operation name and any
 * step name into a request, sends it with _invoke and decodes the reply. If so, it borrows the
 * servant with _servant_preinvoke, calls it through ITransactionStateOperations and hands it back
 * with _servant_postinvoke. All the work runs through the delegate given to the second constructor
 * or set later with _set_delegate.
 */
package PrideTia;

/**
 * Client stub for ITransactionState: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _ITransactionStateStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ITransactionState
{
    /**
     * The one repository id the stub answers for; _ids returns copies because this static array is
     * shared by every instance.
     */
    private static String[] __ids = { "IDL:PrideTia/ITransactionState:1.0" };

    /**
     * Tells _servant_preinvoke the type a colocated servant must have; the casts to
     * ITransactionStateOperations rely on it.
     */
    private static final Class _opsClass = ITransactionStateOperations.class;

    public _ITransactionStateStub ()
    {
    }

    public _ITransactionStateStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    public String IgetTransactionName()
    {
        // Remote branch; the else branch below calls a servant in the same process without
        // marshalling.
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The true flag asks for a reply, so _invoke waits for the result.
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetTransactionName", true);
                $in = _invoke ($out);
                return $in.read_string ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // Stores the exception's reply stream in $in so the finally block releases it as
                // well.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // IgetTransactionName declares no user exception, so any id that arrives is
                // reported as the system exception UNKNOWN naming it.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // The request has to be marshalled again, so the whole call starts over and checks
                // _is_local afresh.
                return IgetTransactionName ();
            }
            finally
            {
                // Runs on every exit; $in is still null when the request failed before any reply
                // was read.
                _releaseReply ($in);
            }
        }
        else
        {
            // A null result means the servant cannot be used locally now; the call is repeated
            // from the top and may then take the remote branch.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetTransactionName", _opsClass);
            if ($so == null)
            {
                return IgetTransactionName ();
            }
            try
            {
                return ((ITransactionStateOperations) $so.servant).IgetTransactionName ();
            }
            finally
            {
                // Matches each successful preinvoke, also when the servant throws.
                _servant_postinvoke ($so);
            }
        }
    }

    public int IgetTotalSteps()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetTotalSteps", true);
                $in = _invoke ($out);
                // An IDL long is 32 bits and is read into a Java int.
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
                return IgetTotalSteps ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetTotalSteps", _opsClass);
            if ($so == null)
            {
                return IgetTotalSteps ();
            }
            try
            {
                return ((ITransactionStateOperations) $so.servant).IgetTotalSteps ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    public ITransactionStepEnumeration IgetTransactionSteps() throws ICxServerError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetTransactionSteps", true);
                $in = _invoke ($out);
                // The result is an object reference, decoded by its helper from the reply body.
                return ITransactionStepEnumerationHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // ICxServerError is the only declared user exception: on a matching id its helper
                // reads the fields from the same stream before it is thrown, and any other id
                // becomes UNKNOWN.
                if (_id.equals (ICxServerErrorHelper.id ()))
                    throw ICxServerErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IgetTransactionSteps ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetTransactionSteps", _opsClass);
            if ($so == null)
            {
                return IgetTransactionSteps ();
            }
            try
            {
                return ((ITransactionStateOperations) $so.servant).IgetTransactionSteps ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    public void IremoveStep(String stepName) throws ICxServerError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IremoveStep", true);
                // The step name is the single in-argument and has to be written after the request
                // header and before _invoke sends it.
                $out.write_string (stepName);
                $in = _invoke ($out);
                // A void operation: a normal reply has no body, so nothing is read.
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxServerErrorHelper.id ()))
                    throw ICxServerErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // Resends with the same step name; the return ends the void method once the retry
                // finishes.
                IremoveStep (stepName);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IremoveStep", _opsClass);
            if ($so == null)
            {
                // Retries from the top with the same step name.
                IremoveStep (stepName);
                return;
            }
            try
            {
                ((ITransactionStateOperations) $so.servant).IremoveStep (stepName);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    public void IexecuteStep(String stepName) throws ICxServerError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IexecuteStep", true);
                // Marshalled exactly like IremoveStep; only the operation name in the request
                // differs.
                $out.write_string (stepName);
                $in = _invoke ($out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxServerErrorHelper.id ()))
                    throw ICxServerErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                IexecuteStep (stepName);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IexecuteStep", _opsClass);
            if ($so == null)
            {
                IexecuteStep (stepName);
                return;
            }
            try
            {
                ((ITransactionStateOperations) $so.servant).IexecuteStep (stepName);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    public String[] _ids ()
    {
        // Copies the array so a caller cannot change the id the stub reports.
        return (String[]) __ids.clone ();
    }
} // class _ITransactionStateStub
