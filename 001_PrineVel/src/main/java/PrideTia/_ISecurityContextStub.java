/*
 * Gives a client a local object for the ISecurityContext interface, whose five operations either
 * go through the ORB or go straight to an in-process servant. Each operation first asks _is_local.
 * On the remote path it writes the arguments into a request stream, blocks in _invoke for the
 * reply and unmarshals the result; a reported ICwSecurityException is rebuilt as a Java exception
 * and any other user exception becomes UNKNOWN. On the local path it borrows the servant through
 * _servant_preinvoke, casts it to the operations interface and returns it through
 * _servant_postinvoke. A RemarshalException or a refused local servant makes the method call
 * itself again from the start.
 */
package PrideTia;

/**
 * Client stub for ISecurityContext: marshals each call to a remote servant, or calls a colocated servant
 * directly.
 */
public class _ISecurityContextStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ISecurityContext
{
    /**
     * Repository id list for this interface; _ids exposes it and the inherited type checks compare
     * against it, so it has to match the id registered on the servant side.
     */
    private static String[] __ids = { "IDL:PrideTia/ISecurityContext:1.0" };

    /**
     * Passed to _servant_preinvoke as the expected type of a colocated servant; the casts to
     * ISecurityContextOperations on the local path depend on it.
     */
    private static final Class _opsClass = ISecurityContextOperations.class;

    /**
     * Leaves the delegate unset; it has to be supplied through _set_delegate before any operation,
     * since the inherited ObjectImpl calls used below all go through the delegate.
     */
    public _ISecurityContextStub ()
    {
    }

    /**
     * Binds the stub to an ORB delegate at once, so it can be used immediately.
     */
    public _ISecurityContextStub (org.omg.CORBA.portable.Delegate delegate)
    {
        _set_delegate (delegate);
    }

    /**
     * The request carries only the operation name and no arguments; the reply holds a single
     * boolean.
     */
    public boolean canIViewComponents() throws PrideTia.ICwSecurityException
    {
        if (!_is_local ())
        {
            // Starts as null so the finally block has something to pass to _releaseReply even when
            // _request or _invoke throws before any reply exists.
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                // The true flag asks for a reply; the servant side dispatches on this operation
                // name string, so it must match exactly.
                org.omg.CORBA.portable.OutputStream $out = _request ("canIViewComponents", true);
                // Sends the request and waits. A user exception raised by the servant comes back
                // as ApplicationException, while CORBA system exceptions pass straight out of the
                // method.
                $in = _invoke ($out);
                return $in.read_boolean ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                // The repository id names the exception type carried in the reply. Only
                // ICwSecurityException is rebuilt from the reply stream; any other id is reported
                // as UNKNOWN with that id in its message.
                if (_id.equals (PrideTia.ICwSecurityExceptionHelper.id ()))
                    throw PrideTia.ICwSecurityExceptionHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // The ORB asked for the request to be sent again, for example after a location
                // forward. The recursive call restarts at the _is_local test, so the retry may
                // take the local branch instead.
                return canIViewComponents ();
            }
            finally
            {
                // Runs on success and on every exception path, so the reply stream is handed back
                // to the ORB even when the result is an exception.
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("canIViewComponents", _opsClass);
            // A null result means the servant cannot be used in-process right now, so the call is
            // repeated and the _is_local check decides the route again.
            if ($so == null)
            {
                return canIViewComponents ();
            }
            try
            {
                return ((ISecurityContextOperations) $so.servant).canIViewComponents ();
            }
            finally
            {
                // Pairs with the successful _servant_preinvoke above and runs even when the
                // servant throws.
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The arguments go out as two 32-bit IDL longs, compType first and oper second. The servant
     * reads them in that order, so swapping the writes would swap the values.
     * AuthorizedComponentsHelper unmarshals the result into a String array.
     */
    public String[] IgetAllEventAccessibleComponents(int compType, int oper) throws PrideTia.ICwSecurityException
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("IgetAllEventAccessibleComponents", true);
                $out.write_long (compType);
                $out.write_long (oper);
                $in = _invoke ($out);
                return PrideTia.AuthorizedComponentsHelper.read ($in);
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (PrideTia.ICwSecurityExceptionHelper.id ()))
                    throw PrideTia.ICwSecurityExceptionHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return IgetAllEventAccessibleComponents (compType, oper);
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("IgetAllEventAccessibleComponents", _opsClass);
            if ($so == null)
            {
                return IgetAllEventAccessibleComponents (compType, oper);
            }
            try
            {
                return ((ISecurityContextOperations) $so.servant).IgetAllEventAccessibleComponents (compType, oper);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The session id arrives as an IDL long, which maps to a 32-bit Java int.
     */
    public int getSessionId() throws PrideTia.ICwSecurityException
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("getSessionId", true);
                $in = _invoke ($out);
                return $in.read_long ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (PrideTia.ICwSecurityExceptionHelper.id ()))
                    throw PrideTia.ICwSecurityExceptionHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return getSessionId ();
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("getSessionId", _opsClass);
            if ($so == null)
            {
                return getSessionId ();
            }
            try
            {
                return ((ISecurityContextOperations) $so.servant).getSessionId ();
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * The role name is marshalled with write_wstring as a wide string, so the servant side must
     * read it as a wide string too.
     */
    public boolean isUserInRole(String name) throws PrideTia.ICwSecurityException
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("isUserInRole", true);
                $out.write_wstring (name);
                $in = _invoke ($out);
                return $in.read_boolean ();
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (PrideTia.ICwSecurityExceptionHelper.id ()))
                    throw PrideTia.ICwSecurityExceptionHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                return isUserInRole (name);
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("isUserInRole", _opsClass);
            if ($so == null)
            {
                return isUserInRole (name);
            }
            try
            {
                return ((ISecurityContextOperations) $so.servant).isUserInRole (name);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Sends both passwords as wide strings, the old one first. Nothing is read from the reply, but
     * _invoke still has to complete so that an ICwSecurityException raised by the servant reaches
     * the caller.
     */
    public void changePassword(String oldP, String newP) throws PrideTia.ICwSecurityException
    {
        if (!_is_local ())
        {
            org.omg.CORBA.portable.InputStream $in = null;
            try
            {
                org.omg.CORBA.portable.OutputStream $out = _request ("changePassword", true);
                $out.write_wstring (oldP);
                $out.write_wstring (newP);
                $in = _invoke ($out);
                return;
            }
            catch (org.omg.CORBA.portable.ApplicationException $ex)
            {
                $in = $ex.getInputStream ();
                String _id = $ex.getId ();
                if (_id.equals (PrideTia.ICwSecurityExceptionHelper.id ()))
                    throw PrideTia.ICwSecurityExceptionHelper.read ($in);
                throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
            }
            catch (org.omg.CORBA.portable.RemarshalException $rm)
            {
                // The retry has no result to pass back, so the method returns by itself once the
                // recursive call finishes.
                changePassword (oldP, newP);
                return;
            }
            finally
            {
                _releaseReply ($in);
            }
        }
        else
        {
            org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke ("changePassword", _opsClass);
            if ($so == null)
            {
                changePassword (oldP, newP);
                return;
            }
            try
            {
                ((ISecurityContextOperations) $so.servant).changePassword (oldP, newP);
            }
            finally
            {
                _servant_postinvoke ($so);
            }
        }
    }

    /**
     * Hands out a copy so callers cannot alter the shared static id list.
     */
    public String[] _ids ()
    {
        return (String[]) __ids.clone ();
    }
} // class _ISecurityContextStub
