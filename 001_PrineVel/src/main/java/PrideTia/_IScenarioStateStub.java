/*
 * Client proxy for a read-only view of a scenario: its name, an integer state value, timing
 * figures, the current event, and the last messages sent and received. Each getter fetches one IDL
 * attribute through an operation named _get_<attribute>. The getter either sends a two-way remote
 * request whose reply holds a single string or 32-bit integer, or calls the colocated servant
 * directly. Nothing is cached in the stub, so consecutive getters are separate calls and may
 * observe different states of the scenario.
 */
package PrideTia;

/**
 * Client stub for IScenarioState: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _IScenarioStateStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IScenarioState
{
    /**
     * The only repository ID of this interface; _ids hands out a copy so callers cannot alter the
     * shared array.
     */
    private static String[] __ids = { "IDL:PrideTia/IScenarioState:1.0" };

    /**
     * Passed to _servant_preinvoke as the type a colocated servant must have; the returned servant
     * is then cast to the operations interface.
     */
    private static final Class _opsClass = IScenarioStateOperations.class;

    public _IScenarioStateStub ()
    {
    }

    /**
     * Every operation below hands transport and the locality test to this delegate.
     */
    public _IScenarioStateStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * Reads the IscenarioName attribute. The remote operation name is _get_IscenarioName because
     * IDL attribute reads travel as operations with the _get_ prefix, so the server must dispatch
     * on exactly this string.
     */
    public String IscenarioName()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // Two-way request with an empty body: attribute reads take no arguments.
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IscenarioName", true);
                $in = _invoke ($out);
                // The reply body is one string, read before the finally block releases the stream.
                return $in.read_string ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // Assigning the exception's stream to $in lets the finally block release it; no
                // user exception is declared here, so any that arrives becomes UNKNOWN with its ID
                // in the message.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // RemarshalException means the ORB wants the request resent; the method calls
                // itself, so the locality test is repeated too.
                return IscenarioName ();
            }
            finally
            {
                // Runs on success and on every exception; $in is still null when _invoke threw
                // before returning a reply.
                _releaseReply ($in);
            }
        }
        else
        {
            // Local path: preinvoke yields the servant only when it is colocated and implements
            // _opsClass.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IscenarioName", _opsClass);
            if ($so == null)
            {
                // No usable local servant; restarting the method sends the call remotely if
                // _is_local now reports false.
                return IscenarioName ();
            }
            try
            {
                // Direct Java call on the servant: nothing is marshalled, and exceptions from the
                // servant propagate unchanged.
                return ((IScenarioStateOperations) $so.servant).IscenarioName ();
            }
            finally
            {
                // Pairs with the preinvoke above and runs even if the servant throws.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IscenarioStateValue as a 32-bit integer, since an IDL long maps to a Java int.
     */
    public int IscenarioStateValue()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IscenarioStateValue", true);
                $in = _invoke ($out);
                // The value is returned with no conversion or range check, so a reply of 42
                // returns 42.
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
                // Resend after a remarshal request; the result of the retried call becomes this
                // call's result.
                return IscenarioStateValue ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IscenarioStateValue", _opsClass);
            if ($so == null)
            {
                return IscenarioStateValue ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IscenarioStateValue ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IstartTime as a string; the stub passes the text through unparsed, so its format is
     * whatever the servant supplies.
     */
    public String IstartTime()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IstartTime", true);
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
                return IstartTime ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IstartTime", _opsClass);
            if ($so == null)
            {
                return IstartTime ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IstartTime ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IelapsedTimeSeconds as a 32-bit integer; the stub does no arithmetic with
     * IelapsedTimeMSeconds, and each is fetched by its own request.
     */
    public int IelapsedTimeSeconds()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IelapsedTimeSeconds", true);
                $in = _invoke ($out);
                return $in.read_long ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // The exception's stream replaces the null in $in, so it too is released in the
                // finally block.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IelapsedTimeSeconds ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IelapsedTimeSeconds", _opsClass);
            if ($so == null)
            {
                return IelapsedTimeSeconds ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IelapsedTimeSeconds ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IelapsedTimeMSeconds; like the other getters it makes a full round trip, so reading
     * seconds and then milliseconds can combine values taken at two different moments on the
     * server.
     */
    public int IelapsedTimeMSeconds()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IelapsedTimeMSeconds", true);
                $in = _invoke ($out);
                return $in.read_long ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // The stream is kept only so it can be released; its contents are not read,
                // because no user exception is expected.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IelapsedTimeMSeconds ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IelapsedTimeMSeconds", _opsClass);
            if ($so == null)
            {
                return IelapsedTimeMSeconds ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IelapsedTimeMSeconds ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IeventName; any string in the reply is returned unchanged.
     */
    public String IeventName()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IeventName", true);
                // _invoke sends the request and blocks until the reply stream is available or an
                // exception is raised.
                $in = _invoke ($out);
                // read_string returns a Java String that the ORB decoded from the IDL string in
                // the reply.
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
                return IeventName ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IeventName", _opsClass);
            if ($so == null)
            {
                return IeventName ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IeventName ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IeventVerb, sent as operation _get_IeventVerb; renaming the attribute on only one side
     * would break dispatch.
     */
    public String IeventVerb()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IeventVerb", true);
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
                return IeventVerb ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            // Preinvoke is given the same _get_ operation name as the remote request uses.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IeventVerb", _opsClass);
            if ($so == null)
            {
                return IeventVerb ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IeventVerb ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IeventSource; like each getter here it catches no UnknownException, so a wrapped
     * non-CORBA servant exception reaches the caller still wrapped.
     */
    public String IeventSource()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IeventSource", true);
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
                return IeventSource ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IeventSource", _opsClass);
            if ($so == null)
            {
                // This recursion only ends once preinvoke succeeds or _is_local turns false.
                return IeventSource ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IeventSource ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastSentName, the first of three IlastSent getters; fetching all three takes three
     * requests, and nothing holds them consistent with one another.
     */
    public String IlastSentName()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastSentName", true);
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
                return IlastSentName ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastSentName", _opsClass);
            if ($so == null)
            {
                return IlastSentName ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastSentName ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastSentVerb; a RemarshalException retries through recursion, so each resend adds a
     * stack frame.
     */
    public String IlastSentVerb()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastSentVerb", true);
                $in = _invoke ($out);
                return $in.read_string ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // UNKNOWN is a CORBA system exception, so it is unchecked and this getter needs no
                // throws clause.
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IlastSentVerb ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastSentVerb", _opsClass);
            if ($so == null)
            {
                return IlastSentVerb ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastSentVerb ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastSentDestination as a string, returned exactly as unmarshalled.
     */
    public String IlastSentDestination()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastSentDestination", true);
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
                return IlastSentDestination ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            // Null here covers both a servant that is not local and one that does not implement
            // IScenarioStateOperations.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastSentDestination", _opsClass);
            if ($so == null)
            {
                return IlastSentDestination ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastSentDestination ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastReceivedName, the first of the three IlastReceived getters, which mirror the
     * IlastSent ones with a source in place of a destination.
     */
    public String IlastReceivedName()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // Request for the _get_IlastReceivedName operation; true marks it two-way, so the
                // reply carries the value.
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastReceivedName", true);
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
                return IlastReceivedName ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastReceivedName", _opsClass);
            if ($so == null)
            {
                return IlastReceivedName ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastReceivedName ();
            }
            finally
            {
                // Postinvoke is needed even when the servant returns normally, to close the local
                // call opened by preinvoke.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastReceivedVerb; on the local path the servant's return value passes through with no
     * marshalling.
     */
    public String IlastReceivedVerb()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastReceivedVerb", true);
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
                return IlastReceivedVerb ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastReceivedVerb", _opsClass);
            if ($so == null)
            {
                return IlastReceivedVerb ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastReceivedVerb ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Reads IlastReceivedSource, the last attribute getter; its reply body is one string.
     */
    public String IlastReceivedSource()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("_get_IlastReceivedSource", true);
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
                return IlastReceivedSource ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("_get_IlastReceivedSource", _opsClass);
            if ($so == null)
            {
                return IlastReceivedSource ();
            }
            try
            {
                return ((IScenarioStateOperations) $so.servant).IlastReceivedSource ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Returns a fresh copy of the repository ID array each time, so modifying the result leaves
     * __ids unchanged.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _IScenarioStateStub
