/*
 * Client-side proxy for the access engine, where each method first checks whether the target
 * servant runs in the same process. Remote calls marshal their arguments in declared order into a
 * request and read the reply with the matching helper. An ICxAccessError reply is mapped back to
 * that exception, any other user exception becomes UNKNOWN, and a remarshal starts the call over.
 * Local calls get the servant through _servant_preinvoke, call it directly and release it with
 * _servant_postinvoke. Sessions returned here come from IInterchangeAccessSessionHelper.read,
 * which narrows them to stubs.
 */
package SydeFen;

/**
 * Client stub for IAccessEngine: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _IAccessEngineStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IAccessEngine
{
    /**
     * The repository ids this reference claims; _ids hands out a copy.
     */
    private static String[] __ids = { "IDL:SydeFen/IAccessEngine:1.0" };

    /**
     * The type the colocated servant is expected to implement, passed to each _servant_preinvoke
     * call.
     */
    private static final Class _opsClass = IAccessEngineOperations.class;

    /**
     * Leaves the delegate unset, so _set_delegate must be called before any operation.
     */
    public _IAccessEngineStub ()
    {
    }

    /**
     * Used by the helper's narrow, which shares the delegate of an already resolved reference.
     */
    public _IAccessEngineStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * Same wire shape as login: two wide strings in and one session reference out, with
     * ICxAccessError the only user exception mapped.
     */
    public IInterchangeAccessSession IgetInterchangeAccessSession(String IuserId, String IuserPassword) throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The true flag asks for a reply, which the returned session requires.
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetInterchangeAccessSession", true);
                $out.write_wstring (IuserId);
                $out.write_wstring (IuserPassword);
                // _invoke returns the reply stream on success. It throws ApplicationException for
                // a user exception and RemarshalException when the request must be sent again.
                $in = _invoke ($out);
                return IInterchangeAccessSessionHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // Only ICxAccessError is recognised, and its helper reads the id and message from
                // the reply stream; any other id becomes UNKNOWN carrying that id.
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // A remarshal restarts the whole call, so the local-or-remote choice is made again
                // with the same arguments.
                return IgetInterchangeAccessSession (IuserId, IuserPassword);
            }
            finally
            {
                // Runs on every exit, including the exception paths, so the reply stream is handed
                // back to the ORB.
                _releaseReply ($in);
            }
        }
        else
        {
            // A null result means the servant can't be used in-process for this call, so the
            // method starts over and checks _is_local again.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetInterchangeAccessSession", _opsClass);
            if ($so == null)
            {
                return IgetInterchangeAccessSession (IuserId, IuserPassword);
            }
            try
            {
                // A direct Java call: nothing is marshalled, so the servant sees the caller's own
                // argument objects and its ICxAccessError passes straight through.
                return ((IAccessEngineOperations) $so.servant).IgetInterchangeAccessSession (IuserId, IuserPassword);
            }
            finally
            {
                // Must pair with the preinvoke above, even when the servant throws.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Declares no user exceptions, so any ApplicationException reply is reported as UNKNOWN, and a
     * normal reply carries no result.
     */
    public void IcloseSession(IInterchangeAccessSession session)
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IcloseSession", true);
                // The session goes over the wire as an object reference, not as its state.
                IInterchangeAccessSessionHelper.write ($out, session);
                $in = _invoke ($out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // Kept in $in so the finally block releases this stream too, although nothing is
                // read from it.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // The retried call has done the work, so return without reading a reply.
                IcloseSession (session);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IcloseSession", _opsClass);
            if ($so == null)
            {
                // The retry already ran the operation, so returning skips the servant call below.
                IcloseSession (session);
                return;
            }
            try
            {
                ((IAccessEngineOperations) $so.servant).IcloseSession (session);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Differs from IgetInterchangeAccessSession only in the operation name sent, so the server
     * decides how the two differ.
     */
    public IInterchangeAccessSession login(String IuserId, String IuserPassword) throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("login", true);
                $out.write_wstring (IuserId);
                $out.write_wstring (IuserPassword);
                $in = _invoke ($out);
                return IInterchangeAccessSessionHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // The ICxAccessError reply is rethrown as the checked exception that login
                // declares.
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return login (IuserId, IuserPassword);
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("login", _opsClass);
            if ($so == null)
            {
                return login (IuserId, IuserPassword);
            }
            try
            {
                return ((IAccessEngineOperations) $so.servant).login (IuserId, IuserPassword);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Marshals exactly like login; only the operation name securelogin tells the server which
     * entry point to run.
     */
    public IInterchangeAccessSession securelogin(String IuserId, String IuserPassword) throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("securelogin", true);
                $out.write_wstring (IuserId);
                $out.write_wstring (IuserPassword);
                $in = _invoke ($out);
                return IInterchangeAccessSessionHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return securelogin (IuserId, IuserPassword);
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            // The local path mirrors login's but dispatches to the servant's securelogin method.
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("securelogin", _opsClass);
            if ($so == null)
            {
                return securelogin (IuserId, IuserPassword);
            }
            try
            {
                return ((IAccessEngineOperations) $so.servant).securelogin (IuserId, IuserPassword);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Unlike IcloseSession, this maps an ICxAccessError reply back to that exception.
     */
    public void logout(IInterchangeAccessSession newSession) throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("logout", true);
                IInterchangeAccessSessionHelper.write ($out, newSession);
                $in = _invoke ($out);
                // The reply has no body, so reaching here means the server returned normally.
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                logout (newSession);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("logout", _opsClass);
            if ($so == null)
            {
                logout (newSession);
                return;
            }
            try
            {
                ((IAccessEngineOperations) $so.servant).logout (newSession);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Both byte arrays go through IByteArrayHelper. For example, a 3-byte password and a 16-byte
     * key follow the user id as the long 3 plus 3 octets, then the long 16 plus 16 octets.
     */
    public IInterchangeAccessSession encryptedLogin(String IuserId, byte[] inEncryptedPassword, byte[] inEncryptedKey) throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("encryptedLogin", true);
                // The argument order must match the order the server reads: user id, then password
                // bytes, then key bytes.
                $out.write_wstring (IuserId);
                IByteArrayHelper.write ($out, inEncryptedPassword);
                IByteArrayHelper.write ($out, inEncryptedKey);
                $in = _invoke ($out);
                return IInterchangeAccessSessionHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // The retry writes both arrays again from the start, because a remarshal discards
                // the request already written.
                return encryptedLogin (IuserId, inEncryptedPassword, inEncryptedKey);
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("encryptedLogin", _opsClass);
            if ($so == null)
            {
                return encryptedLogin (IuserId, inEncryptedPassword, inEncryptedKey);
            }
            try
            {
                return ((IAccessEngineOperations) $so.servant).encryptedLogin (IuserId, inEncryptedPassword, inEncryptedKey);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Takes no arguments and declares no user exceptions; the reply holds a single wide string.
     */
    public String getUserRegistry()
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("getUserRegistry", true);
                $in = _invoke ($out);
                return $in.read_wstring ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return getUserRegistry ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getUserRegistry", _opsClass);
            if ($so == null)
            {
                return getUserRegistry ();
            }
            try
            {
                // In-process, the registry string comes straight from the servant, with no
                // wide-string conversion.
                return ((IAccessEngineOperations) $so.servant).getUserRegistry ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The reply is a length-prefixed octet sequence decoded by IByteArrayHelper.read, so an empty
     * key comes back as a zero-length array.
     */
    public byte[] getPublicKey() throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("getPublicKey", true);
                $in = _invoke ($out);
                return IByteArrayHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                // The exception reply stream replaces $in, so the finally block releases it in
                // place of the normal reply.
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return getPublicKey ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getPublicKey", _opsClass);
            if ($so == null)
            {
                return getPublicKey ();
            }
            try
            {
                // The caller receives the servant's own array object, not a copy.
                return ((IAccessEngineOperations) $so.servant).getPublicKey ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Sends the same empty request as getUserRegistry, but an ICxAccessError reply is rethrown
     * rather than turned into UNKNOWN.
     */
    public String getPublicKeyAlgorithm() throws ICxAccessError
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("getPublicKeyAlgorithm", true);
                $in = _invoke ($out);
                return $in.read_wstring ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (ICxAccessErrorHelper.id ()))
                    throw ICxAccessErrorHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return getPublicKeyAlgorithm ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getPublicKeyAlgorithm", _opsClass);
            if ($so == null)
            {
                return getPublicKeyAlgorithm ();
            }
            try
            {
                return ((IAccessEngineOperations) $so.servant).getPublicKeyAlgorithm ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    public String[] _ids ()
    {
        // Cloned so that callers can't alter the shared static id array.
        return (String[]) __ids.clone ();
    }
} // class _IAccessEngineStub
