/*
 * Client-side proxy for one remote IReposMercatorMapDefinition object. Each method turns a typed
 * Java call into a CORBA request, sends it through the ORB delegate and unmarshals the reply. When
 * the servant is colocated in the same ORB, the method instead calls the servant's operations
 * interface directly, without marshalling. _is_local() chooses between the two paths afresh on
 * every call, and both paths live inside the same public method. The delegate inherited from
 * ObjectImpl is the only per-instance state, so it must be attached through the Delegate
 * constructor, _set_delegate or deserialization before any operation is invoked. Most operations
 * come in set and get pairs for one attribute, and user exceptions in a reply are mapped from
 * their repository IDs onto the declared Java exception types.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extends the CORBA 2.3 ObjectImpl, which supplies the delegate plumbing, request creation and
 * local-servant hooks used below, and implements the typed interface that callers program against.
 */
public class _IReposMercatorMapDefinitionStub extends ObjectImpl implements PrideTia.IReposMercatorMapDefinition
{
  // Operations interface used for colocated (local) servant calls
  public static final Class _opsClass = PrideTia.IReposMercatorMapDefinitionOperations.class;

  /**
   * Leaves the delegate unset; the stub can't issue calls until _set_delegate is called or
   * readObject restores a reference.
   */
  public _IReposMercatorMapDefinitionStub ()
  {
  }

  /**
   * Binds the stub to an existing object reference by adopting its delegate, which carries the
   * target's addressing and the ORB that sends the requests.
   */
  public _IReposMercatorMapDefinitionStub (Delegate delegate)
  {
    _set_delegate (delegate);
  }

  /**
   * Pushes a whole attribute struct to the target in one call. Its remote branch and local branch
   * are the pattern every operation in this class follows; the others differ only in operation
   * name, in how the argument or result is marshalled, and in which user exceptions are
   * recognized.
   */
  public void IsetInstanceAttributes (PrideTia.MercatorMapInstanceAttributes mmia) throws PrideTia.ICxServerError
  {
    // _is_local() asks the delegate whether the servant lives in this process; false sends the
    // call over the wire.
    if (!_is_local())
    {
      // Declared outside the try so the finally block can release whichever reply stream was
      // obtained, whether from a normal reply or from a user-exception reply.
      InputStream $in = null;

      try
      {
        // The true flag marks the request as two-way, so _invoke blocks until the server replies;
        // the operation name must match the IDL operation exactly, because the server dispatches
        // on it.
        OutputStream $out = _request ("IsetInstanceAttributes", true);
        // The helper writes the struct's fields in IDL declaration order, so both ends must agree
        // on the struct's layout for the server to read it back.
        PrideTia.MercatorMapInstanceAttributesHelper.write ($out, mmia);
        // The reply of a void operation holds no result, but $in is still kept so the finally
        // block can release it.
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        // A user exception arrives as an ApplicationException whose stream is positioned at the
        // exception body; storing it in $in means the finally block releases it after the helper
        // has read it.
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Only ICxServerError's repository ID is mapped here; any other ID becomes the CORBA
        // UNKNOWN system exception, with the unrecognized ID kept in its message.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        // RemarshalException means the ORB wants the request built and sent again, as after a
        // location forward; re-entering the method redoes every step with the same argument.
        IsetInstanceAttributes (mmia); // retry
      }
      catch (UnknownException $raw)
      {
        // originalEx is the throwable raised on the server side. Unchecked ones are rethrown as
        // themselves, so callers see the same type a local call would throw, while checked ones
        // stay wrapped in the UnknownException.
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        // Runs on success and on every exception path, including after the retry, handing the
        // reply stream back to the ORB; $in is still null if _request or _invoke threw before any
        // reply existed.
        _releaseReply ($in);
      }
    }
    else
    {
      // Asks the ORB for the colocated servant, checked against _opsClass; every non-null
      // ServantObject returned here must reach _servant_postinvoke, and the finally below sees to
      // that.
      ServantObject $so = _servant_preinvoke ("IsetInstanceAttributes", _opsClass);
      if ($so == null)
      {
          // A null means the servant can't be used locally at this moment; calling the method
          // again repeats the _is_local() test, so the call takes whichever branch now applies.
          IsetInstanceAttributes (mmia);
          return;
      }

      // The servant receives the caller's struct reference as is, so this local call never passes
      // through MercatorMapInstanceAttributesHelper.
      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetInstanceAttributes (mmia);
      }
      finally
      {
          // Runs even if the servant throws, so the ORB can end whatever it set up in
          // _servant_preinvoke for this call.
          _servant_postinvoke($so);
      }
    }
  } // IsetInstanceAttributes

  /**
   * Fetches the attribute struct from the target. It is the only getter with user exceptions:
   * ICxServerError and ICwServerNullException are both mapped from the reply, tested in that
   * order.
   */
  public PrideTia.MercatorMapInstanceAttributes IgetInstanceAttributes () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        // Nothing is written after the request header because the operation takes no arguments.
        OutputStream $out = _request ("IgetInstanceAttributes", true);
        $in = _invoke ($out);

        // The helper builds a new struct from the reply fields in IDL order; this has to happen
        // before the finally block releases $in.
        PrideTia.MercatorMapInstanceAttributes $result = PrideTia.MercatorMapInstanceAttributesHelper.read ($in);
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Each known ID is tried in turn; the matching helper reads the exception's fields from
        // $in and the resulting Java exception is thrown, and the finally block still releases the
        // stream.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else if ($id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Returns the retry's result, so the caller receives the value from whichever attempt
        // completed.
        return IgetInstanceAttributes ();
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // Colocated path for a getter: the servant's return value is handed straight back, and the
      // struct never goes through CDR encoding.
      ServantObject $so = _servant_preinvoke ("IgetInstanceAttributes", _opsClass);
      if ($so == null)
        return IgetInstanceAttributes ();

      try
      {
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetInstanceAttributes ();
      }
      finally
      {
          // Runs after the return expression has been evaluated, so postinvoke follows the servant
          // call on this value-returning path too.
          _servant_postinvoke($so);
      }
    }
  } // IgetInstanceAttributes

  /**
   * Sends the new name as an IDL string; ICxServerError is the only user exception this operation
   * maps from a reply.
   */
  public void IsetName (String name) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetName", true);
        // The name is the only value in the request body, written right after the header that
        // _request created.
        $out.write_string (name);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Each nested retry holds its own reply stream and releases it in its own finally block
        // before this frame's finally runs with $in still null.
        IsetName (name); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // Local path: the Java String goes to the servant by reference, skipping IDL string
      // marshalling altogether.
      ServantObject $so = _servant_preinvoke ("IsetName", _opsClass);
      if ($so == null)
      {
          IsetName (name);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetName (name);
      }
      finally
      {
          // Closes the local call that _servant_preinvoke opened, on both normal and exceptional
          // exits.
          _servant_postinvoke($so);
      }
    }
  } // IsetName

  /**
   * Declares no user exceptions, so the only failures a caller sees are CORBA system exceptions,
   * including the UNKNOWN built below.
   */
  public String IgetName ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetName", true);
        $in = _invoke ($out);

        // read_string decodes the IDL string from the reply; it must run before the finally block
        // releases the stream.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        // The stream is stored only so the finally block releases it; no field is read from it.
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // With no user exceptions declared for this operation, any user-exception reply is
        // unexpected and is reported as UNKNOWN, carrying the offending repository ID.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetName (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // When _servant_preinvoke refuses the servant, control goes back to the top of the method.
      ServantObject $so = _servant_preinvoke ("IgetName", _opsClass);
      if ($so == null)
        return IgetName ();

      try
      {
        // The cast matches the expected type given to _servant_preinvoke, since _opsClass is this
        // same operations interface.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetName ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetName

  /**
   * Sets the path attribute; the string travels unchanged as an IDL string, and the stub neither
   * checks nor normalises it.
   */
  public void IsetPathToMercMap (String pathToMercMap) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetPathToMercMap", true);
        // Written the same way as the name in IsetName; only the operation name in the header
        // tells the two requests apart.
        $out.write_string (pathToMercMap);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Matching is done on the full repository ID string, so only an exact ID match produces
        // ICxServerError.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetPathToMercMap (pathToMercMap); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // _opsClass names the operations interface, the type the servant is cast to, rather than
      // this stub's own interface.
      ServantObject $so = _servant_preinvoke ("IsetPathToMercMap", _opsClass);
      if ($so == null)
      {
          // The recursive call replaces this branch's work; the return keeps the servant code
          // below from running with a null ServantObject.
          IsetPathToMercMap (pathToMercMap);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetPathToMercMap (pathToMercMap);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetPathToMercMap

  /**
   * Reads the path attribute back from the target; the value is whatever string the server places
   * in the reply.
   */
  public String IgetPathToMercMap ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetPathToMercMap", true);
        $in = _invoke ($out);

        // The string is decoded before the return, so the finally block can release the reply
        // afterwards.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        // getId() gives the repository ID of the user exception the server raised.
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetPathToMercMap (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetPathToMercMap", _opsClass);
      // Same fallback as the setters: a null ServantObject sends the call back through
      // _is_local().
      if ($so == null)
        return IgetPathToMercMap ();

      try
      {
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetPathToMercMap ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetPathToMercMap

  /**
   * Sends a status code. The Java int maps to IDL long, which is also 32-bit signed, so any int
   * arrives unchanged; for example, -1 stays -1.
   */
  public void IsetStatus (int status) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetStatus", true);
        // write_long puts four bytes into the request, aligned as the CDR encoding requires.
        $out.write_long (status);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // The retry passes the same int again; nothing from the failed attempt carries over.
        IsetStatus (status); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetStatus", _opsClass);
      if ($so == null)
      {
          // The fallback re-enters the method with the original status value.
          IsetStatus (status);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetStatus (status);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetStatus

  /**
   * Reads the status code back; no user exceptions are declared, so server-side faults reach the
   * caller as system exceptions.
   */
  public int IgetStatus ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetStatus", true);
        $in = _invoke ($out);

        // read_long decodes four bytes into a signed int, so a reply of 0xFFFFFFFF becomes -1.
        int $result = $in.read_long ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // The exception body is left unread; only its ID reaches the caller, inside UNKNOWN's
        // message.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetStatus (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetStatus", _opsClass);
      // A null ServantObject here leads back to the top of IgetStatus and its _is_local() check.
      if ($so == null)
        return IgetStatus ();

      try
      {
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetStatus ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetStatus

  /**
   * Sends the audit options as one string; any format inside it is for the server to parse.
   */
  public void IsetAuditOpt (String auditOpts) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetAuditOpt", true);
        // Marshalled as a single IDL string, so it reaches the server as one value however many
        // options it lists.
        $out.write_string (auditOpts);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // ICxServerError is the one declared user exception; its helper reads the exception fields
        // from the reply body.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetAuditOpt (auditOpts); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetAuditOpt", _opsClass);
      if ($so == null)
      {
          // Re-dispatches when local invocation is refused; the early return keeps execution out
          // of the try block below.
          IsetAuditOpt (auditOpts);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetAuditOpt (auditOpts);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetAuditOpt

  /**
   * Reads the audit options string back unchanged from the reply.
   */
  public String IgetAuditOpt ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetAuditOpt", true);
        $in = _invoke ($out);

        // Decoded while the reply stream is still open; the finally block releases it only
        // afterwards.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Reported as UNKNOWN because this getter declares no user exception to map the ID onto.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        return IgetAuditOpt (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetAuditOpt", _opsClass);
      // Falls back to a fresh call when the ORB declines to hand out the servant.
      if ($so == null)
        return IgetAuditOpt ();

      try
      {
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetAuditOpt ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetAuditOpt

  /**
   * Sends the source override options, an IDL string like the other setters' arguments.
   */
  public void IsetSrcOverride (String options) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetSrcOverride", true);
        // The options string is the entire request body for this operation.
        $out.write_string (options);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // The recursive retry returns or throws exactly as a first attempt would, so the caller
        // can't tell that a remarshal happened.
        IsetSrcOverride (options); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // Local call for the source override: the servant gets the same String object the caller
      // passed.
      ServantObject $so = _servant_preinvoke ("IsetSrcOverride", _opsClass);
      if ($so == null)
      {
          IsetSrcOverride (options);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetSrcOverride (options);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetSrcOverride

  /**
   * Reads the source override options from the target.
   */
  public String IgetSrcOverride ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetSrcOverride", true);
        $in = _invoke ($out);

        // One IDL string makes up the whole reply body for this operation.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // The retry's outcome becomes this method's outcome.
        return IgetSrcOverride (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetSrcOverride", _opsClass);
      if ($so == null)
        return IgetSrcOverride ();

      try
      {
        // The servant's value is returned without passing through IDL marshalling.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetSrcOverride ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetSrcOverride

  /**
   * Sends the destination override options; it mirrors IsetSrcOverride except for the operation
   * name.
   */
  public void IsetDestOverride (String options) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetDestOverride", true);
        // The operation name in the header is the only thing that distinguishes this request from
        // IsetSrcOverride's.
        $out.write_string (options);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Unknown IDs end in UNKNOWN, a runtime exception, so ICxServerError is the only checked
        // exception callers must handle here.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        IsetDestOverride (options); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetDestOverride", _opsClass);
      if ($so == null)
      {
          // Recurses with the same options when the servant can't be used locally.
          IsetDestOverride (options);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetDestOverride (options);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetDestOverride

  /**
   * Reads the destination override options back from the target.
   */
  public String IgetDestOverride ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetDestOverride", true);
        $in = _invoke ($out);

        // Decoded before the finally block hands the stream back to the ORB.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // No user exception is declared, so the ID is wrapped into the UNKNOWN message rather than
        // read as a typed exception.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetDestOverride (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetDestOverride", _opsClass);
      if ($so == null)
        return IgetDestOverride ();

      try
      {
        // The colocated servant's result is returned directly; postinvoke still follows in the
        // finally block.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetDestOverride ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetDestOverride

  /**
   * Sends the output options as a single IDL string, turning an ICxServerError reply into the
   * checked Java exception.
   */
  public void IsetOutputOpt (String outputOpt) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetOutputOpt", true);
        // Marshalled with write_string; the stub adds no framing or escaping of its own.
        $out.write_string (outputOpt);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Nested retry for IsetOutputOpt; this frame's $in stays null because _invoke threw before
        // returning a stream.
        IsetOutputOpt (outputOpt); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetOutputOpt", _opsClass);
      if ($so == null)
      {
          // The recursion re-tests _is_local() for the output option call.
          IsetOutputOpt (outputOpt);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetOutputOpt (outputOpt);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetOutputOpt

  /**
   * Reads the output options back as a string.
   */
  public String IgetOutputOpt ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetOutputOpt", true);
        $in = _invoke ($out);

        // Unmarshalled from the reply before the finally block releases it.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Returns whatever the rebuilt request yields.
        return IgetOutputOpt (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetOutputOpt", _opsClass);
      if ($so == null)
        return IgetOutputOpt ();

      try
      {
        // The operations interface is called directly on the colocated servant.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetOutputOpt ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetOutputOpt

  /**
   * Sends the input options; same shape as IsetOutputOpt with a different operation name.
   */
  public void IsetInputOpt (String inputOpt) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetInputOpt", true);
        // The single string argument is written into the request.
        $out.write_string (inputOpt);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // The helper's id() gives the repository ID string that the reply's ID is compared with.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        IsetInputOpt (inputOpt); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      // Colocated dispatch for the input option, checked against the operations interface type.
      ServantObject $so = _servant_preinvoke ("IsetInputOpt", _opsClass);
      if ($so == null)
      {
          IsetInputOpt (inputOpt);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetInputOpt (inputOpt);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetInputOpt

  /**
   * Reads the input options from the target.
   */
  public String IgetInputOpt ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetInputOpt", true);
        $in = _invoke ($out);

        // The string is the reply's only value.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Retries after the ORB asks for remarshalling.
        return IgetInputOpt (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetInputOpt", _opsClass);
      if ($so == null)
        return IgetInputOpt ();

      try
      {
        // Direct servant call; no reply stream is involved, so nothing needs releasing in this
        // branch.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetInputOpt ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetInputOpt

  /**
   * Sends the trace options as an IDL string.
   */
  public void IsetTraceOpt (String traceOpts) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetTraceOpt", true);
        // The trace options go out as the request's only argument.
        $out.write_string (traceOpts);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        // Only RemarshalException triggers a retry; system exceptions such as a communication
        // failure propagate to the caller without one.
        IsetTraceOpt (traceOpts); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetTraceOpt", _opsClass);
      if ($so == null)
      {
          IsetTraceOpt (traceOpts);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetTraceOpt (traceOpts);
      }
      finally
      {
          // Releases the ORB's hold on the local call for the trace options.
          _servant_postinvoke($so);
      }
    }
  } // IsetTraceOpt

  /**
   * Reads the trace options back.
   */
  public String IgetTraceOpt ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetTraceOpt", true);
        $in = _invoke ($out);

        // Decoded from the reply body before release.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Any user exception from this operation becomes UNKNOWN.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        return IgetTraceOpt (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetTraceOpt", _opsClass);
      if ($so == null)
        return IgetTraceOpt ();

      try
      {
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetTraceOpt ();
      }
      finally
      {
          // Finishes the colocated call whether the servant returned normally or threw.
          _servant_postinvoke($so);
      }
    }
  } // IgetTraceOpt

  /**
   * Sends the ODBC data source name as an IDL string.
   */
  public void IsetODBCDataSrc (String dataSrc) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetODBCDataSrc", true);
        // Marshalled exactly like the other string attributes.
        $out.write_string (dataSrc);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // ICxServerError is mapped from its ID; any other ID becomes UNKNOWN.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetODBCDataSrc (dataSrc); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetODBCDataSrc", _opsClass);
      if ($so == null)
      {
          // Recurses when local dispatch is declined.
          IsetODBCDataSrc (dataSrc);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetODBCDataSrc (dataSrc);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetODBCDataSrc

  /**
   * Reads the ODBC data source name.
   */
  public String IgetODBCDataSrc ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetODBCDataSrc", true);
        $in = _invoke ($out);

        // The string is decoded from the reply before the stream is released.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Retries with a freshly built request.
        return IgetODBCDataSrc (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetODBCDataSrc", _opsClass);
      if ($so == null)
        return IgetODBCDataSrc ();

      try
      {
        // The servant's value is returned directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetODBCDataSrc ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetODBCDataSrc

  /**
   * Sends the ODBC user name as a string argument.
   */
  public void IsetODBCUserName (String username) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetODBCUserName", true);
        // Written with write_string; the stub applies no transformation.
        $out.write_string (username);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Retried with the same user name.
        IsetODBCUserName (username); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetODBCUserName", _opsClass);
      if ($so == null)
      {
          IsetODBCUserName (username);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetODBCUserName (username);
      }
      finally
      {
          // Closes the local call for the user name setter.
          _servant_postinvoke($so);
      }
    }
  } // IsetODBCUserName

  /**
   * Reads the ODBC user name from the target.
   */
  public String IgetODBCUserName ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetODBCUserName", true);
        $in = _invoke ($out);

        // Unmarshalled as an IDL string.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // No user exception is declared, so this becomes UNKNOWN.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetODBCUserName (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetODBCUserName", _opsClass);
      if ($so == null)
        return IgetODBCUserName ();

      try
      {
        // The local servant returns the name directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetODBCUserName ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetODBCUserName

  /**
   * Sends the ODBC password, marshalled with write_string like every other string attribute; the
   * stub applies no transformation to it.
   */
  public void IsetODBCPassword (String password) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetODBCPassword", true);
        // The password is the only value in the request body.
        $out.write_string (password);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // ICxServerError is mapped; other IDs become UNKNOWN.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        IsetODBCPassword (password); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetODBCPassword", _opsClass);
      if ($so == null)
      {
          // Re-enters when the servant can't be used locally.
          IsetODBCPassword (password);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetODBCPassword (password);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetODBCPassword

  /**
   * Reads the ODBC password attribute back as a string.
   */
  public String IgetODBCPassword ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetODBCPassword", true);
        $in = _invoke ($out);

        // Decoded before the reply is released.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Reported as UNKNOWN since no user exception is declared.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        return IgetODBCPassword (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetODBCPassword", _opsClass);
      if ($so == null)
        return IgetODBCPassword ();

      try
      {
        // The servant's string is returned directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetODBCPassword ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetODBCPassword

  /**
   * Sets the SrcBusObj attribute from sourceBOpName, sent as an IDL string.
   */
  public void IsetSrcBusObj (String sourceBOpName) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetSrcBusObj", true);
        // The only argument of the request.
        $out.write_string (sourceBOpName);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Retried with the same name.
        IsetSrcBusObj (sourceBOpName); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetSrcBusObj", _opsClass);
      if ($so == null)
      {
          // Falls back to a fresh call when local dispatch is refused.
          IsetSrcBusObj (sourceBOpName);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetSrcBusObj (sourceBOpName);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetSrcBusObj

  /**
   * Reads the SrcBusObj attribute.
   */
  public String IgetSrcBusObj ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetSrcBusObj", true);
        $in = _invoke ($out);

        // Decoded from the reply before the finally block runs.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Returns the retry's value.
        return IgetSrcBusObj (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetSrcBusObj", _opsClass);
      if ($so == null)
        return IgetSrcBusObj ();

      try
      {
        // The colocated servant answers directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetSrcBusObj ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetSrcBusObj

  /**
   * Sets the DestBusObj attribute from destinationBOpName, sent as an IDL string.
   */
  public void IsetDestBusObj (String destinationBOpName) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetDestBusObj", true);
        // The only argument of the request.
        $out.write_string (destinationBOpName);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // ICxServerError is mapped; other IDs become UNKNOWN.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetDestBusObj (destinationBOpName); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetDestBusObj", _opsClass);
      if ($so == null)
      {
          // Falls back to a fresh call when local dispatch is refused.
          IsetDestBusObj (destinationBOpName);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetDestBusObj (destinationBOpName);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsetDestBusObj

  /**
   * Reads the DestBusObj attribute.
   */
  public String IgetDestBusObj ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetDestBusObj", true);
        $in = _invoke ($out);

        // Decoded from the reply before release.
        String $result = $in.read_string ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        // Returns the retry's value.
        return IgetDestBusObj (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetDestBusObj", _opsClass);
      if ($so == null)
        return IgetDestBusObj ();

      try
      {
        // The colocated servant answers directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetDestBusObj ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IgetDestBusObj

  /**
   * Sends a flag as an IDL boolean, which CDR encodes as one octet: 1 for true and 0 for false.
   */
  public void IsetConsumeFailSupported (boolean isConsumeFailSupported) throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetConsumeFailSupported", true);
        // write_boolean puts that single octet in the request; a one-octet value needs no
        // alignment padding.
        $out.write_boolean (isConsumeFailSupported);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // ICxServerError is the one mapped exception for this setter.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
          throw PrideTia.ICxServerErrorHelper.read ($in);
        else
          throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetConsumeFailSupported (isConsumeFailSupported); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetConsumeFailSupported", _opsClass);
      if ($so == null)
      {
        // Recurses with the same flag when the servant can't be used locally.
        IsetConsumeFailSupported (isConsumeFailSupported);
        return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetConsumeFailSupported (isConsumeFailSupported);
      }
      finally
      {
        _servant_postinvoke($so);
      }
    }
  } // IsetConsumeFailSupported

  /**
   * Reads the flag back; no user exceptions are declared.
   */
  public boolean IgetConsumeFailSupported ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetConsumeFailSupported", true);
        $in = _invoke ($out);

        // read_boolean turns the octet back into a Java boolean.
        boolean $result = $in.read_boolean ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Becomes UNKNOWN since no user exception is declared.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        return IgetConsumeFailSupported (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetConsumeFailSupported", _opsClass);
      if ($so == null)
        return IgetConsumeFailSupported ();

      try
      {
        // The servant's boolean is returned directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetConsumeFailSupported ();
      }
      finally
      {
        _servant_postinvoke($so);
      }
    }
  } // IgetConsumeFailSupported

  /**
   * The only setter with no throws clause, so even a user exception the server raises arrives as
   * UNKNOWN.
   */
  public void IsetIsConfigured (boolean isConfigured)
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsetIsConfigured", true);
        // The boolean flag is written as one octet.
        $out.write_boolean (isConfigured);
        $in = _invoke ($out);

        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // With no exceptions to map, every user-exception reply ends here.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        IsetIsConfigured (isConfigured); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsetIsConfigured", _opsClass);
      if ($so == null)
      {
        // Falls back to a fresh call when local dispatch is declined.
        IsetIsConfigured (isConfigured);
        return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsetIsConfigured (isConfigured);
      }
      finally
      {
        _servant_postinvoke($so);
      }
    }
  } // IsetIsConfigured

  /**
   * Reads the configured flag.
   */
  public boolean IgetIsConfigured ()
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IgetIsConfigured", true);
        $in = _invoke ($out);

        // Decoded from a single octet in the reply.
        boolean $result = $in.read_boolean ();
        return $result;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Any user-exception reply becomes UNKNOWN.
        throw new UNKNOWN ("Unexpected User Exception: " + $id);
      }
      catch (RemarshalException $rm)
      {
        return IgetIsConfigured (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IgetIsConfigured", _opsClass);
      if ($so == null)
        return IgetIsConfigured ();

      try
      {
        // The servant's flag is returned directly.
        return ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IgetIsConfigured ();
      }
      finally
      {
        _servant_postinvoke($so);
      }
    }
  } // IgetIsConfigured

  /**
   * Asks the target to save, with no arguments; only ICxServerError is mapped from the reply.
   */
  public void Isave () throws PrideTia.ICxServerError
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        // The request carries only the operation name, with no body.
        OutputStream $out = _request ("Isave", true);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // A matching ID yields ICxServerError; anything else becomes UNKNOWN.
        if ($id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        Isave (); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("Isave", _opsClass);
      if ($so == null)
      {
          // The recursion re-tests _is_local() before saving.
          Isave ();
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).Isave ();
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // Isave

  /**
   * Save variant taking a boolean. It is the only operation here that maps ICwServerException
   * rather than ICxServerError.
   */
  public void IsaveInsert (boolean isInsert) throws PrideTia.ICwServerException
  {
    if (!_is_local())
    {
      InputStream $in = null;

      try
      {
        OutputStream $out = _request ("IsaveInsert", true);
        // The flag is written as the single boolean argument.
        $out.write_boolean (isInsert);
        $in = _invoke ($out);
        return;
      }
      catch (ApplicationException $ex)
      {
        $in = $ex.getInputStream ();
        String $id = $ex.getId ();

        // Only ICwServerException's ID matches, so an ICxServerError reply from the server would
        // surface as UNKNOWN here.
        if ($id.equals (PrideTia.ICwServerExceptionHelper.id ()))
            throw PrideTia.ICwServerExceptionHelper.read ($in);
        else
            throw new UNKNOWN ("Unexpected User Exception: " + $id);

      }
      catch (RemarshalException $rm)
      {
        IsaveInsert (isInsert); // retry
      }
      catch (UnknownException $raw)
      {
        Throwable t = $raw.originalEx;
        if (t instanceof Error)
          throw (Error) t;
        else if (t instanceof RuntimeException)
          throw (RuntimeException) t;
        else
          throw $raw;
      }
      finally
      {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject $so = _servant_preinvoke ("IsaveInsert", _opsClass);
      if ($so == null)
      {
          // Recurses with the same flag when local dispatch is declined.
          IsaveInsert (isInsert);
          return;
      }

      try
      {
        ((PrideTia.IReposMercatorMapDefinitionOperations) $so.servant).IsaveInsert (isInsert);
      }
      finally
      {
          _servant_postinvoke($so);
      }
    }
  } // IsaveInsert

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:PrideTia/IReposMercatorMapDefinition:1.0"};

  /**
   * Reports the one repository ID this stub's interface has, as a clone so callers can't modify
   * the shared static array.
   */
  public String[] _ids ()
  {
    return (String[]) __ids.clone ();
  }

  /**
   * Java serialization hook that restores the delegate from the stringified object reference
   * written by writeObject, so a deserialized stub addresses the same remote object.
   */
  private void readObject (ObjectInputStream s)
  {
    try {
         // Reads the one UTF string that writeObject wrote; the two methods must read and write
         // the same values in the same order.
         String str = s.readUTF ();
         String[] args = null;
         java.util.Properties props = null;
         // ORB.init with null arguments and properties creates an ORB with default settings each
         // time this runs.
         ORB orb = ORB.init (args, props);
         // string_to_object parses the stringified reference; only its delegate is kept, which
         // makes this stub the live reference.
         org.omg.CORBA.Object obj = orb.string_to_object (str);
         Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
         _set_delegate (delegate);
     } catch (IOException e) {
    }
  }

  /**
   * Serializes the stub as its stringified object reference, which readObject turns back into a
   * delegate.
   */
  private void writeObject (ObjectOutputStream s)
  {
     String[] args = null;
     java.util.Properties props = null;
     // A separate ORB is initialised here with defaults, used only to stringify this stub.
     ORB orb = ORB.init (args, props);
    try {
         // object_to_string encodes the reference held by this stub's delegate.
         String str = orb.object_to_string (this);
         // Written as one UTF value, the format readObject reads back.
         s.writeUTF (str);
     } catch (IOException e) {
    }
  }
} // class _IReposMercatorMapDefinitionStub
