/*
 * Client-side proxy for the IEngine remote interface: each public method forwards one engine
 * operation either across the ORB or directly to a servant in the same process. When _is_local()
 * is false a method marshals its arguments into a request named after the operation, invokes it,
 * and reads the result or a declared user exception from the reply, releasing the reply in every
 * case. When local it borrows the servant with _servant_preinvoke, calls the IEngineOperations
 * method and returns the servant with _servant_postinvoke. The only state is the delegate
 * inherited from ObjectImpl, which must be set before any call.
 */
package PrideTia;

/**
 * Implements IEngine by delegating every call through the ObjectImpl delegate; ObjectImpl also
 * supplies _request, _invoke, _releaseReply and the servant pre/post-invoke hooks used throughout,
 * so no connection state lives in this class itself.
 */
public class _IEngineStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IEngine
{

  /**
   * Leaves the delegate unset; ObjectImpl's delegate accessors throw BAD_OPERATION until
   * _set_delegate is called, so this form is only usable when a delegate is attached afterwards,
   * as readObject does on deserialization.
   */
  public _IEngineStub ()
  {
  }

  /**
   * Binds the stub to an existing ORB delegate, which carries the target object's reference and
   * transport; every later call goes through it.
   */
  public _IEngineStub (org.omg.CORBA.portable.Delegate delegate)
  {
    _set_delegate (delegate);
  }

  /**
   * Takes no arguments and returns nothing; a normal reply means the round trip succeeded, while
   * any failure surfaces as a CORBA system exception, since no user exception is declared for this
   * operation.
   */
  public void testAlive ()
  {
    // Chooses the path per call, not once per stub: _is_local() reports whether the target servant
    // lives in this ORB, and the answer can change between calls.
    if (!_is_local ()) {
      // Declared outside the try so the finally block can release whatever reply stream was
      // obtained; it stays null if the request fails before a reply arrives, and that null is what
      // _releaseReply then receives.
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        // The operation name must match the interface operation exactly, because the receiving
        // side dispatches on this string; the true flag asks for a reply, so _invoke blocks until
        // one arrives.
        org.omg.CORBA.portable.OutputStream _out = _request ("testAlive", true);
        // Sends the request and returns the reply positioned after the header; a user exception
        // from the server arrives as ApplicationException instead of a normal return.
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        // Taking the exception's stream into _in lets the finally block release that reply too, so
        // the error path does not leave a reply unreleased.
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // No user exception is declared here, so any exception id the server reports is wrapped in
        // UNKNOWN, with the id appended to the message so the caller can still see which one
        // arrived.
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // RemarshalException means the ORB wants the request built and sent again, for example
        // after the target's location changed; the call simply restarts from the top, re-checking
        // _is_local, and its outcome becomes this call's outcome.
        testAlive ();                  } catch (org.omg.CORBA.portable.UnknownException _ue) {
        // UnknownException carries a non-CORBA throwable raised behind the call; originalEx holds
        // that throwable, and it is unwrapped only when Java allows rethrowing it without a throws
        // clause.
        java.lang.Throwable _ex = _ue.originalEx;
        // Errors and RuntimeExceptions are unchecked, so they can be rethrown as they were; a
        // checked throwable cannot pass through this signature and is left wrapped in the
        // UnknownException instead.
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        // Runs on every exit from the remote branch, including returns and thrown exceptions, so
        // the reply stream is handed back to the ORB exactly once per attempt.
        _releaseReply (_in);
      }
    }
    else {
      // Asks the ORB for the colocated servant, checked against IEngineOperations through
      // _opsClass; null means it is not available as such for this call.
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("testAlive", _opsClass);
      // A null result sends the call back through the method entry, where _is_local() is evaluated
      // again and the remote branch can take over.
      if (_so == null) {
        testAlive ();
        return;
      }
      // The cast relies on preinvoke having matched the servant against _opsClass, which is
      // IEngineOperations, so the servant implements every operation this stub forwards.
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        // Local calls bypass marshalling, so exceptions thrown by the servant propagate to the
        // caller as they are, with no UNKNOWN wrapping.
        _self.testAlive ();
      }
      finally {
        // Every successful _servant_preinvoke must be paired with _servant_postinvoke, even when
        // the servant throws; the finally guarantees that pairing.
        _servant_postinvoke (_so);
      }      }
  }

  // identifier and version info for the server
  public String IgetServerVersion ()
  {
    // Same two-path dispatch as testAlive, but with a result: remotely the string is read from the
    // reply, locally the servant's return value is passed back directly.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetServerVersion", true);
        _in = _invoke (_out);
        // read_string decodes a narrow IDL string from the reply; the value is read before return
        // so that the finally release happens only after decoding is complete.
        String _result = _in.read_string ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // This operation declares no user exceptions, so every application exception id collapses
        // into UNKNOWN, the same as for testAlive.
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried call's return value is returned from here, so a remarshal is invisible to
        // the caller apart from the extra round trip.
        return IgetServerVersion ();                 } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetServerVersion", _opsClass);
      if (_so == null) {
        // When no local servant is handed out, the re-entered call goes remote and its string
        // result is returned from here.
        return IgetServerVersion ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetServerVersion ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Sends two wide strings in declared order, variableName then variableRev, and reads back an
   * IFlowMonitorAdmin object reference; only ICwServerException is recognised as a declared
   * failure.
   */
  public PrideTia.IFlowMonitorAdmin IgetFlowMonitorAdmin (String variableName, String variableRev) throws PrideTia.ICwServerException
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetFlowMonitorAdmin", true);
        // write_wstring uses the wide-character encoding; the receiver must read the same kind of
        // string in the same position, so swapping these two writes would hand each value to the
        // other parameter.
        _out.write_wstring (variableName);
        _out.write_wstring (variableRev);
        _in = _invoke (_out);
        // The helper rebuilds an object reference for the returned IFlowMonitorAdmin, so further
        // calls on the result go through their own stub rather than this one.
        PrideTia.IFlowMonitorAdmin _result = PrideTia.IFlowMonitorAdminHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // The exception's repository id decides the type: a match with
        // ICwServerExceptionHelper.id() lets the helper read the exception from the same stream
        // and throw it as the declared checked exception; for example any other id falls to the
        // UNKNOWN branch.
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same two argument values; nothing from the failed attempt is kept,
        // since the request is marshalled from scratch.
        return IgetFlowMonitorAdmin (variableName, variableRev);    } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetFlowMonitorAdmin", _opsClass);
      if (_so == null) {
        // The local fallback passes the caller's original arguments through unchanged to the
        // re-entered method.
        return IgetFlowMonitorAdmin (variableName, variableRev);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetFlowMonitorAdmin (variableName, variableRev);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // retrieve currently running objects
  public PrideTia.IInterchangeObject[] IfindRunningObjects () throws PrideTia.ICwServerNullException
  {
    // Returns an array of IInterchangeObject references with no arguments sent; the only declared
    // failure is ICwServerNullException.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IfindRunningObjects", true);
        _in = _invoke (_out);
        // The array helper reads the element count from the reply and then each element, so the
        // array length is whatever the server sent, which may be zero.
        PrideTia.IInterchangeObject _result[] = PrideTia.IInterchangeObjArrayHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // ICwServerNullException is the only id mapped here; for example an ICxServerError id from
        // the server would not match and would become UNKNOWN.
        if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IfindRunningObjects ();              } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IfindRunningObjects", _opsClass);
      if (_so == null) {
        return IfindRunningObjects ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        // Locally the servant's array itself is returned to the caller, without passing through
        // the array helper.
        return _self.IfindRunningObjects ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Sends one narrow string, the path, and waits for an empty reply; the server can refuse with
   * ICxServerError.
   */
  public void IobjectIsUpdated (String path) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IobjectIsUpdated", true);
        // write_string marshals a narrow string, unlike the wstring arguments used elsewhere in
        // this stub; the choice has to match the interface definition on the receiving side.
        _out.write_string (path);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // ICxServerErrorHelper.id() is compared against the reported id; a match is rethrown
        // typed, anything else becomes UNKNOWN.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // For a void operation the retry's completion simply ends this call; no value has to be
        // carried back.
        IobjectIsUpdated (path);               } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IobjectIsUpdated", _opsClass);
      if (_so == null) {
        IobjectIsUpdated (path);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.IobjectIsUpdated (path);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Looks up one IInterchangeObject by its path string; two user exceptions are declared, so the
   * reply's id is checked against each in turn.
   */
  public PrideTia.IInterchangeObject IgetInterchangeObject (String path) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetInterchangeObject", true);
        _out.write_string (path);
        _in = _invoke (_out);
        // The reply holds an object reference, which the helper turns into a usable
        // IInterchangeObject proxy.
        PrideTia.IInterchangeObject _result = PrideTia.IInterchangeObjectHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // The id checks run in a fixed order, ICxServerError first and then
        // ICwServerNullException; because each id is an exact string match, the order does not
        // change which type is thrown.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetInterchangeObject (path);        } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetInterchangeObject", _opsClass);
      if (_so == null) {
        return IgetInterchangeObject (path);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetInterchangeObject (path);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Sends only the path, narrow-encoded, and returns once the server has replied; ICxServerError
   * is the single declared failure.
   */
  public void Iload (String path) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("Iload", true);
        _out.write_string (path);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          // The typed exception is read from the same reply stream that the finally block later
          // releases.
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        Iload (path);               } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("Iload", _opsClass);
      if (_so == null) {
        // A missing local servant restarts Iload from its entry, so the path is forwarded again
        // unchanged.
        Iload (path);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.Iload (path);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Mirror of Iload with a different operation name: one narrow path argument, no result,
   * ICxServerError as the only declared failure.
   */
  public void Iunload (String path) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("Iunload", true);
        // The path is the whole request body; for example a path of "a/b" is sent as a single
        // string after the request header, with no further fields.
        _out.write_string (path);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries the unload with the same path after a remarshal request.
        Iunload (path);             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("Iunload", _opsClass);
      if (_so == null) {
        Iunload (path);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.Iunload (path);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Passes an arbitrary CORBA object reference to the server; unlike the string-argument
   * operations, the argument is a reference that is marshalled, not the object's state.
   */
  public void Irelease (org.omg.CORBA.Object obj) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("Irelease", true);
        // ObjectHelper.write marshals the reference itself, so the receiver gets a reference to
        // the same object that obj refers to.
        org.omg.CORBA.ObjectHelper.write (_out, obj);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The same obj reference is re-marshalled on the retry.
        Irelease (obj);                 } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("Irelease", _opsClass);
      if (_so == null) {
        Irelease (obj);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        // Locally the reference is handed straight to the servant's Irelease.
        _self.Irelease (obj);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // get a repository session handle for serverGroup and userName
  public PrideTia.IReposSession IgetRepositorySession (String serverGroup, String userName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // Sends serverGroup and userName as wide strings, in that order, and returns an IReposSession
    // reference; ICxServerError and ICwServerNullException are the declared failures.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetRepositorySession", true);
        // The order of these writes defines which value the server sees as serverGroup and which
        // as userName.
        _out.write_wstring (serverGroup);
        _out.write_wstring (userName);
        _in = _invoke (_out);
        PrideTia.IReposSession _result = PrideTia.IReposSessionHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // Two declared ids are recognised here; for example an ICwServerException id is not in
        // this list and therefore becomes UNKNOWN.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same serverGroup and userName after a remarshal request.
        return IgetRepositorySession (serverGroup, userName);             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetRepositorySession", _opsClass);
      if (_so == null) {
        return IgetRepositorySession (serverGroup, userName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetRepositorySession (serverGroup, userName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // get a session handle for BusObjectSpecSession named
  // serverGroup.userName
  public PrideTia.IBusObjSpecSession IgetBusObjSpecSession (String serverGroup, String userName) throws PrideTia.ICwServerException
  {
    // Takes the same two wide-string arguments as the repository session call but returns an
    // IBusObjSpecSession reference and declares only ICwServerException.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetBusObjSpecSession", true);
        _out.write_wstring (serverGroup);
        _out.write_wstring (userName);
        _in = _invoke (_out);
        PrideTia.IBusObjSpecSession _result = PrideTia.IBusObjSpecSessionHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // Only ICwServerException is typed here; ICxServerError, declared on neighbouring
        // operations, would arrive as UNKNOWN from this one.
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetBusObjSpecSession (serverGroup, userName);          } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetBusObjSpecSession", _opsClass);
      if (_so == null) {
        return IgetBusObjSpecSession (serverGroup, userName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetBusObjSpecSession (serverGroup, userName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // get a session handle from the relationship service
  // named serverGroup.userName
  public PrideTia.IRelationshipServices IgetRelationshipServices (String serverGroup, String userName) throws PrideTia.ICwServerException, PrideTia.ICwServerNullException
  {
    // Same argument pair as the other session lookups, returning an IRelationshipServices
    // reference; it recognises ICwServerException and ICwServerNullException.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetRelationshipServices", true);
        _out.write_wstring (serverGroup);
        _out.write_wstring (userName);
        _in = _invoke (_out);
        PrideTia.IRelationshipServices _result = PrideTia.IRelationshipServicesHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // The two typed exceptions here are the Cw pair, unlike the repository session lookup,
        // which pairs ICxServerError with ICwServerNullException.
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The restarted call returns whatever relationship service reference the second attempt
        // produces.
        return IgetRelationshipServices (serverGroup, userName);  } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetRelationshipServices", _opsClass);
      if (_so == null) {
        return IgetRelationshipServices (serverGroup, userName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetRelationshipServices (serverGroup, userName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * No arguments; reads back an IUtilityService reference, with ICxServerError as the only
   * declared failure.
   */
  public PrideTia.IUtilityService IgetUtilityService () throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetUtilityService", true);
        _in = _invoke (_out);
        // The helper reads the reference before the finally block releases the reply.
        PrideTia.IUtilityService _result = PrideTia.IUtilityServiceHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the parameterless call from the top.
        return IgetUtilityService ();  } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetUtilityService", _opsClass);
      if (_so == null) {
        return IgetUtilityService ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetUtilityService ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // returns all trace objects on a server instance
  public PrideTia.ITracingEnumeration IgetAllTraceObjects () throws PrideTia.ICxServerError
  {
    // Returns an ITracingEnumeration reference with no arguments; ICxServerError is the only typed
    // failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetAllTraceObjects", true);
        _in = _invoke (_out);
        // The enumeration comes back as a remote reference, so iterating it makes further calls
        // through that reference's own stub.
        PrideTia.ITracingEnumeration _result = PrideTia.ITracingEnumerationHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetAllTraceObjects ();    } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetAllTraceObjects", _opsClass);
      if (_so == null) {
        return IgetAllTraceObjects ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetAllTraceObjects ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // returns the trace data object for the object with the
  // specified guid
  public PrideTia.IInterchangeTraceInfo IgetTraceObject (String serverGroup, String guid) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // Unlike the session lookups, serverGroup and guid are both sent as narrow strings; the result
    // is an IInterchangeTraceInfo reference, with ICxServerError and ICwServerNullException
    // declared.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetTraceObject", true);
        // write_string here, not write_wstring: the encoding is fixed by the operation's
        // signature, so changing it on one side alone would break decoding.
        _out.write_string (serverGroup);
        _out.write_string (guid);
        _in = _invoke (_out);
        PrideTia.IInterchangeTraceInfo _result = PrideTia.IInterchangeTraceInfoHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // ICxServerError is checked first, then ICwServerNullException; any other id falls through
        // to UNKNOWN.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same serverGroup and guid.
        return IgetTraceObject (serverGroup, guid); } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetTraceObject", _opsClass);
      if (_so == null) {
        return IgetTraceObject (serverGroup, guid);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetTraceObject (serverGroup, guid);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // various loading and unloading of collaborations
  public PrideTia.ICollaboration IloadCollaboration (String collabrationName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // Sends the collaboration name, narrow-encoded, and receives an ICollaboration reference;
    // ICxServerError and ICwServerNullException are the declared failures.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IloadCollaboration", true);
        // The single argument is the parameter spelled collabrationName, written as the whole
        // request body.
        _out.write_string (collabrationName);
        _in = _invoke (_out);
        // ICollaborationHelper reads the returned reference, the same helper that
        // IunloadCollaboration uses to write one.
        PrideTia.ICollaboration _result = PrideTia.ICollaborationHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IloadCollaboration (collabrationName);              } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IloadCollaboration", _opsClass);
      if (_so == null) {
        return IloadCollaboration (collabrationName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IloadCollaboration (collabrationName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Same argument and result types as IloadCollaboration, but the declared failures are
   * ICxServerError and ICwServerException rather than the null exception.
   */
  public PrideTia.ICollaboration IgetCollaboration (String collabrationName) throws PrideTia.ICxServerError, PrideTia.ICwServerException
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetCollaboration", true);
        _out.write_string (collabrationName);
        _in = _invoke (_out);
        PrideTia.ICollaboration _result = PrideTia.ICollaborationHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // For example, an ICwServerNullException id, typed on IloadCollaboration, would be
        // reported here as UNKNOWN because it is not in this method's list.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetCollaboration (collabrationName);               } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetCollaboration", _opsClass);
      if (_so == null) {
        return IgetCollaboration (collabrationName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetCollaboration (collabrationName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Sends one narrow string, iid, and returns an IRunTimeEntity reference; only ICxServerError is
   * typed.
   */
  public PrideTia.IRunTimeEntity IgetRunTimeEntity (String iid) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetRunTimeEntity", true);
        _out.write_string (iid);
        _in = _invoke (_out);
        // The result is decoded by IRunTimeEntityHelper, which must match the type the server
        // writes for this operation.
        PrideTia.IRunTimeEntity _result = PrideTia.IRunTimeEntityHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetRunTimeEntity (iid);              } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetRunTimeEntity", _opsClass);
      if (_so == null) {
        return IgetRunTimeEntity (iid);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetRunTimeEntity (iid);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Same shape as IgetRunTimeEntity with a different operation name and result type: one narrow
   * iid in, an IConnector reference out.
   */
  public PrideTia.IConnector IgetConnector (String iid) throws PrideTia.ICxServerError
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetConnector", true);
        _out.write_string (iid);
        _in = _invoke (_out);
        PrideTia.IConnector _result = PrideTia.IConnectorHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the lookup with the same iid.
        return IgetConnector (iid);          } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetConnector", _opsClass);
      if (_so == null) {
        return IgetConnector (iid);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetConnector (iid);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Return the domain state manager service manager
  public PrideTia.IDomainStateManager IgetDomainStateManager () throws PrideTia.ICxServerError
  {
    // Parameterless lookup returning an IDomainStateManager reference; ICxServerError is the only
    // declared failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetDomainStateManager", true);
        _in = _invoke (_out);
        PrideTia.IDomainStateManager _result = PrideTia.IDomainStateManagerHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried lookup's reference is returned in place of the failed attempt's.
        return IgetDomainStateManager ();              } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetDomainStateManager", _opsClass);
      if (_so == null) {
        return IgetDomainStateManager ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetDomainStateManager ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieves an interface to the monitoring service
  public PrideTia.IMonitorManager IgetMonitorManager () throws PrideTia.ICxServerError
  {
    // Parameterless lookup returning an IMonitorManager reference; failures other than
    // ICxServerError reach the caller as UNKNOWN or as system exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetMonitorManager", true);
        _in = _invoke (_out);
        // The helper reads the reference into a typed IMonitorManager before the reply is
        // released.
        PrideTia.IMonitorManager _result = PrideTia.IMonitorManagerHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetMonitorManager ();             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetMonitorManager", _opsClass);
      if (_so == null) {
        return IgetMonitorManager ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetMonitorManager ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Provides access to the SOAP Session Manager
  public PrideTia.ITransportSession IgetSOAPSession (String serverGroup, String user) throws PrideTia.ICwServerException
  {
    // Sends serverGroup and user as wide strings and returns an ITransportSession reference;
    // ICwServerException is the only typed failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetSOAPSession", true);
        _out.write_wstring (serverGroup);
        _out.write_wstring (user);
        _in = _invoke (_out);
        // ITransportSessionHelper is shared with IgetSOAPInterface, since both operations return
        // the same interface type.
        PrideTia.ITransportSession _result = PrideTia.ITransportSessionHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same serverGroup and user values.
        return IgetSOAPSession (serverGroup, user);            } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetSOAPSession", _opsClass);
      if (_so == null) {
        return IgetSOAPSession (serverGroup, user);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetSOAPSession (serverGroup, user);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Provides access to the SOAP Interface under the Server Process
  public PrideTia.ITransportSession IgetSOAPInterface () throws PrideTia.ICwServerException
  {
    // Parameterless variant that also returns an ITransportSession reference; only
    // ICwServerException is typed.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetSOAPInterface", true);
        _in = _invoke (_out);
        PrideTia.ITransportSession _result = PrideTia.ITransportSessionHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The result of the restarted call is returned directly.
        return IgetSOAPInterface ();            } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetSOAPInterface", _opsClass);
      if (_so == null) {
        return IgetSOAPInterface ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetSOAPInterface ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // unload a collaboration
  public void IunloadCollaboration (PrideTia.ICollaboration collaboration, boolean saveFlag) throws PrideTia.ICxServerError
  {
    // Sends a collaboration reference followed by a boolean, in that order, and waits for an empty
    // reply; ICxServerError is the only declared failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IunloadCollaboration", true);
        // The collaboration is written as a reference through its helper, so the server receives a
        // handle to the same ICollaboration object, not a copy of its data.
        PrideTia.ICollaborationHelper.write (_out, collaboration);
        // write_boolean emits one octet after the reference; for example saveFlag true is sent as
        // 1 and false as 0, and the receiver reads it only after the reference.
        _out.write_boolean (saveFlag);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same reference and flag; both are re-marshalled for the new request.
        IunloadCollaboration (collaboration, saveFlag);             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IunloadCollaboration", _opsClass);
      if (_so == null) {
        IunloadCollaboration (collaboration, saveFlag);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.IunloadCollaboration (collaboration, saveFlag);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // returns a String Enumerator of all loaded collaborations
  public PrideTia.IStringEnumeration IgetCollaborations () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // No arguments; reads back an IStringEnumeration reference and recognises ICxServerError and
    // ICwServerNullException.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetCollaborations", true);
        _in = _invoke (_out);
        // The enumeration is returned as a remote reference, so its contents are fetched through
        // that reference later.
        PrideTia.IStringEnumeration _result = PrideTia.IStringEnumerationHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the call, yielding a fresh enumeration reference from the second
        // attempt.
        return IgetCollaborations ();                    } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetCollaborations", _opsClass);
      if (_so == null) {
        return IgetCollaborations ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetCollaborations ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Provide access to the submission manager
  public PrideTia.ISubmission IgetSubmissionManager () throws PrideTia.ICxServerError
  {
    // Parameterless lookup returning an ISubmission reference; ICxServerError is the only typed
    // failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetSubmissionManager", true);
        _in = _invoke (_out);
        PrideTia.ISubmission _result = PrideTia.ISubmissionHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried call's ISubmission reference is returned from here.
        return IgetSubmissionManager ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetSubmissionManager", _opsClass);
      if (_so == null) {
        return IgetSubmissionManager ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetSubmissionManager ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieve the current Configuration.
  public PrideTia.ICxConfig IgetCxConfig () throws PrideTia.ICwServerException, PrideTia.ICwServerNullException
  {
    // Returns an ICxConfig reference with no arguments; ICwServerException and
    // ICwServerNullException are the declared failures.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetCxConfig", true);
        _in = _invoke (_out);
        PrideTia.ICxConfig _result = PrideTia.ICxConfigHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        // The Cw exception is checked first, then the null exception, each by exact repository id
        // comparison.
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetCxConfig ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetCxConfig", _opsClass);
      if (_so == null) {
        return IgetCxConfig ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetCxConfig ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Flow Tracing
  public PrideTia.ICxFlowTracing IgetFlowTracing () throws PrideTia.ICwServerException, PrideTia.ICwServerNullException
  {
    // Parameterless lookup returning an ICxFlowTracing reference, with the same pair of declared
    // exceptions as IgetCxConfig.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetFlowTracing", true);
        _in = _invoke (_out);
        // The helper reads the flow tracing reference before the finally block releases the reply.
        PrideTia.ICxFlowTracing _result = PrideTia.ICxFlowTracingHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetFlowTracing ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetFlowTracing", _opsClass);
      if (_so == null) {
        return IgetFlowTracing ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetFlowTracing ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Map service
  public PrideTia.IMapService IgetMapService () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // No arguments; returns an IMapService reference and recognises ICxServerError and
    // ICwServerNullException.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetMapService", true);
        _in = _invoke (_out);
        PrideTia.IMapService _result = PrideTia.IMapServiceHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the map service lookup.
        return IgetMapService ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetMapService", _opsClass);
      if (_so == null) {
        return IgetMapService ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetMapService ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public void IshutdownGraceful () throws PrideTia.ICwServerException
  {
    // Void, parameterless request; only ICwServerException is typed, and a normal reply ends the
    // call.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IshutdownGraceful", true);
        // The call is sent with a reply expected, so it returns only after the server has
        // answered, not as soon as the request is sent.
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // On remarshal the shutdown request is sent again from the top of the method.
        IshutdownGraceful ();                   } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IshutdownGraceful", _opsClass);
      if (_so == null) {
        IshutdownGraceful ();
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.IshutdownGraceful ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public void IshutdownImmediate () throws PrideTia.ICwServerException
  {
    // Same request shape as IshutdownGraceful under a different operation name: no arguments, no
    // result, ICwServerException as the only typed failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IshutdownImmediate", true);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal resends this request as a fresh call.
        IshutdownImmediate ();                   } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IshutdownImmediate", _opsClass);
      if (_so == null) {
        IshutdownImmediate ();
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.IshutdownImmediate ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public boolean IshutdownComplete ()
  {
    // Returns a boolean with no arguments and declares no user exceptions, so every application
    // exception becomes UNKNOWN.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IshutdownComplete", true);
        _in = _invoke (_out);
        // read_boolean decodes one octet; for example 1 yields true and 0 yields false.
        boolean _result = _in.read_boolean ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried call's boolean is returned to the caller.
        return IshutdownComplete ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IshutdownComplete", _opsClass);
      if (_so == null) {
        return IshutdownComplete ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IshutdownComplete ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // whether the server is up
  public boolean IserverUp ()
  {
    // Same shape as IshutdownComplete: no arguments, a boolean result, no declared user
    // exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IserverUp", true);
        _in = _invoke (_out);
        // The boolean is read before return so the reply is fully decoded ahead of its release in
        // the finally block.
        boolean _result = _in.read_boolean ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IserverUp ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IserverUp", _opsClass);
      if (_so == null) {
        return IserverUp ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IserverUp ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // get ControllerWrapper on a specific controller
  public PrideTia.IControllerWrapper IgetConnController (String cName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
    // Sends the controller name cName as a narrow string and returns an IControllerWrapper
    // reference; ICxServerError and ICwServerNullException are recognised.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetConnController", true);
        _out.write_string (cName);
        _in = _invoke (_out);
        // IControllerWrapperHelper decodes the returned reference for the named controller.
        PrideTia.IControllerWrapper _result = PrideTia.IControllerWrapperHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same cName.
        return IgetConnController (cName);        } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetConnController", _opsClass);
      if (_so == null) {
        return IgetConnController (cName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetConnController (cName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public long IfreeMemory ()
  {
    // Returns a 64-bit value with no arguments and no declared user exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IfreeMemory", true);
        _in = _invoke (_out);
        // read_longlong decodes a signed 64-bit integer that maps directly onto Java long, so any
        // value up to 9223372036854775807 arrives without truncation.
        long _result = _in.read_longlong ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the call and returns the second attempt's value.
        return IfreeMemory ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IfreeMemory", _opsClass);
      if (_so == null) {
        return IfreeMemory ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IfreeMemory ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieve total server memory
  public long ItotalMemory ()
  {
    // Same shape as IfreeMemory: no arguments, a 64-bit long read with read_longlong, and no
    // declared user exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("ItotalMemory", true);
        _in = _invoke (_out);
        long _result = _in.read_longlong ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The restarted call's long is returned directly.
        return ItotalMemory ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("ItotalMemory", _opsClass);
      if (_so == null) {
        return ItotalMemory ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.ItotalMemory ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieve the current uptime of the server
  public String Iuptime ()
  {
    // No arguments; returns a narrow string read from the reply, and declares no user exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("Iuptime", true);
        _in = _invoke (_out);
        // The value is taken exactly as the server encoded it; this method does no parsing of its
        // contents.
        String _result = _in.read_string ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return Iuptime ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("Iuptime", _opsClass);
      if (_so == null) {
        return Iuptime ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.Iuptime ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // retrieve the current server locale
  public String IgetLocale ()
  {
    // Parameterless call returning a narrow string, with no declared user exceptions.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetLocale", true);
        _in = _invoke (_out);
        String _result = _in.read_string ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the call and returns the second attempt's string.
        return IgetLocale ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetLocale", _opsClass);
      if (_so == null) {
        return IgetLocale ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetLocale ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public String IgetConfiguredMessaging ()
  {
    // Parameterless call returning a narrow string decoded with read_string; every application
    // exception becomes UNKNOWN.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetConfiguredMessaging", true);
        _in = _invoke (_out);
        String _result = _in.read_string ();
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retry returns whatever string the next attempt yields.
        return IgetConfiguredMessaging ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetConfiguredMessaging", _opsClass);
      if (_so == null) {
        return IgetConfiguredMessaging ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetConfiguredMessaging ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieve the process test driver on this instance
  public GalnoBex.ItIProcessTestDriver ItIgetProcessTestDriver () throws PrideTia.ICwServerNullException
  {
    // Returns an ItIProcessTestDriver reference from the GalnoBex package, with no arguments;
    // ICwServerNullException is the only typed failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("ItIgetProcessTestDriver", true);
        _in = _invoke (_out);
        // The result type belongs to another package, so its helper must be present on the
        // classpath for this method to decode the reply.
        GalnoBex.ItIProcessTestDriver _result = GalnoBex.ItIProcessTestDriverHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the lookup from the method entry.
        return ItIgetProcessTestDriver ();            } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("ItIgetProcessTestDriver", _opsClass);
      if (_so == null) {
        return ItIgetProcessTestDriver ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.ItIgetProcessTestDriver ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Retrieve the connection cache on this instance
  public GalnoBex.IconnectionCache IgetConnectionCache () throws PrideTia.ICwServerNullException
  {
    // Returns an IconnectionCache reference from the GalnoBex package; only ICwServerNullException
    // is typed.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetConnectionCache", true);
        _in = _invoke (_out);
        // IconnectionCacheHelper turns the returned reference into a typed proxy before the reply
        // is released.
        GalnoBex.IconnectionCache _result = GalnoBex.IconnectionCacheHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ())) {
          throw PrideTia.ICwServerNullExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        return IgetConnectionCache ();           } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetConnectionCache", _opsClass);
      if (_so == null) {
        return IgetConnectionCache ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetConnectionCache ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Get the Business Object Formatter
  public PrideTia.IBOFormatter IgetBOFormatter () throws PrideTia.ICxServerError
  {
    // Parameterless lookup returning an IBOFormatter reference, with ICxServerError as the only
    // declared failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetBOFormatter", true);
        _in = _invoke (_out);
        PrideTia.IBOFormatter _result = PrideTia.IBOFormatterHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried lookup's reference replaces that of the failed attempt.
        return IgetBOFormatter ();               } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetBOFormatter", _opsClass);
      if (_so == null) {
        return IgetBOFormatter ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetBOFormatter ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  /**
   * Sends queueName as a narrow string and returns an IBenchCoordinator reference;
   * ICwServerException is the only typed failure.
   */
  public PrideTia.IBenchCoordinator IgetBenchCoordinator (String queueName) throws PrideTia.ICwServerException
  {
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetBenchCoordinator", true);
        // The queue name is the sole argument and is written exactly as given.
        _out.write_string (queueName);
        _in = _invoke (_out);
        PrideTia.IBenchCoordinator _result = PrideTia.IBenchCoordinatorHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // Retries with the same queueName.
        return IgetBenchCoordinator (queueName);              } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetBenchCoordinator", _opsClass);
      if (_so == null) {
        return IgetBenchCoordinator (queueName);
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetBenchCoordinator (queueName);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  public void IupdateCosNameServerRepository ()
  {
    // Void and parameterless, with no declared user exceptions, so any application exception the
    // server reports reaches the caller as UNKNOWN.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IupdateCosNameServerRepository", true);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal resends the request from the top of the method.
        IupdateCosNameServerRepository ();             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IupdateCosNameServerRepository", _opsClass);
      if (_so == null) {
        IupdateCosNameServerRepository ();
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.IupdateCosNameServerRepository ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Return the security administration service
  public PrideTia.ISecurityAdminService IgetAdminService () throws PrideTia.ICwServerException
  {
    // Parameterless lookup returning an ISecurityAdminService reference; only ICwServerException
    // is typed.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetAdminService", true);
        _in = _invoke (_out);
        PrideTia.ISecurityAdminService _result = PrideTia.ISecurityAdminServiceHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried call's reference is returned from here.
        return IgetAdminService ();                } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetAdminService", _opsClass);
      if (_so == null) {
        return IgetAdminService ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetAdminService ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // changes the password of the current user from currentPassword
  // to newPassword
  public void ChangePassword (String currentPassword, String newPassword) throws PrideTia.ICwServerException
  {
    // Sends currentPassword then newPassword as wide strings and waits for an empty reply;
    // ICwServerException is the only typed failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("ChangePassword", true);
        // The write order decides which value the server treats as the current password and which
        // as the new one, so the two writes must not be swapped.
        _out.write_wstring (currentPassword);
        _out.write_wstring (newPassword);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal marshals both values again into a new request.
        ChangePassword (currentPassword, newPassword);             } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("ChangePassword", _opsClass);
      if (_so == null) {
        ChangePassword (currentPassword, newPassword);
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        // Locally both strings go straight to the servant's ChangePassword.
        _self.ChangePassword (currentPassword, newPassword);
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Releases the security context for the client
  public void logout () throws PrideTia.ICxServerError
  {
    // Void and parameterless; ICxServerError is the only declared failure, and a normal reply ends
    // the call.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("logout", true);
        _in = _invoke (_out);
        return;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ())) {
          throw PrideTia.ICxServerErrorHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // On remarshal the logout request is sent again.
        logout ();               } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("logout", _opsClass);
      if (_so == null) {
        logout ();
        return;
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        _self.logout ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Get the TE Support Agent for this engine
  public PrideTia.TESupportAgent IgetTESupportManager () throws PrideTia.ICwServerException
  {
    // Parameterless lookup returning a TESupportAgent reference; ICwServerException is the only
    // typed failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetTESupportManager", true);
        _in = _invoke (_out);
        // TESupportAgentHelper decodes the reference returned by the server.
        PrideTia.TESupportAgent _result = PrideTia.TESupportAgentHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // A remarshal restarts the lookup.
        return IgetTESupportManager ();                  } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetTESupportManager", _opsClass);
      if (_so == null) {
        return IgetTESupportManager ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetTESupportManager ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Get the security context for this instance
  public PrideTia.ISecurityContext IgetSecurityContext () throws PrideTia.ICwServerException
  {
    // Parameterless lookup returning an ISecurityContext reference, with ICwServerException as the
    // only declared failure.
    if (!_is_local ()) {
      org.omg.CORBA.portable.InputStream _in = null;
      try {
        org.omg.CORBA.portable.OutputStream _out = _request ("IgetSecurityContext", true);
        _in = _invoke (_out);
        // The context comes back as a reference, so using it makes further calls through its own
        // stub.
        PrideTia.ISecurityContext _result = PrideTia.ISecurityContextHelper.read (_in);
        return _result;
      } catch (org.omg.CORBA.portable.ApplicationException _ex) {
        _in = _ex.getInputStream ();
        String _id = _ex.getId ();
        if (_id.equals (PrideTia.ICwServerExceptionHelper.id ())) {
          throw PrideTia.ICwServerExceptionHelper.read (_in);
        }
        else {
          throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
        }
      } catch (org.omg.CORBA.portable.RemarshalException _rm) {
        // The retried call's reference is returned to the caller.
        return IgetSecurityContext ();                    } catch (org.omg.CORBA.portable.UnknownException _ue) {
        java.lang.Throwable _ex = _ue.originalEx;
        if (_ex instanceof java.lang.Error) {
          throw (java.lang.Error) _ex;
        }
        else if (_ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) _ex;
        }
        else {
          throw _ue;
        }
      } finally {
        _releaseReply (_in);
      }
    }
    else {
      org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetSecurityContext", _opsClass);
      if (_so == null) {
        return IgetSecurityContext ();
      }
      PrideTia.IEngineOperations _self = (PrideTia.IEngineOperations) _so.servant;
      try {
        return _self.IgetSecurityContext ();
      }
      finally {
        _servant_postinvoke (_so);
      }      }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:PrideTia/IEngine:1.0"};

  /**
   * Lists the repository ids this stub answers for; the single entry follows the
   * IDL:<module>/<interface>:<version> form, and returning a clone keeps callers from changing the
   * shared static array.
   */
  public String[] _ids ()
  {
    return (String[]) __ids.clone ();
  }

  /**
   * Java serialization hook that rebuilds the stub from a stringified object reference: the
   * reference text is read, resolved through an ORB, and that object's delegate is attached to
   * this stub.
   */
  private void readObject (java.io.ObjectInputStream s)
  {
   try {
     // readUTF reads the reference string written by writeObject; if it throws, the catch below
     // swallows the IOException and the delegate stays unset.
     String str = s.readUTF ();
     String[] args = null;
     java.util.Properties props = null;
     // ORB.init with null arguments and null properties obtains an ORB configured from the
     // defaults, and this is done on every deserialization.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
     // string_to_object resolves the stringified reference back into an object reference.
     org.omg.CORBA.Object obj = orb.string_to_object (str);
     // The resolved reference is cast to ObjectImpl so its delegate can be taken over; this stub
     // then talks to the same target through it.
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
     _set_delegate (delegate);
   } catch (java.io.IOException e) {
   }
  }

  /**
   * Serialization hook that stores only the object reference in string form, so a deserialized
   * stub reconnects to the same target rather than carrying any connection state.
   */
  private void writeObject (java.io.ObjectOutputStream s)
  {
   try {
     String[] args = null;
     java.util.Properties props = null;
     // A fresh ORB is obtained from defaults to turn this reference into its string form.
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
     // object_to_string produces the stringified reference that readObject later passes to
     // string_to_object.
     String str = orb.object_to_string (this);
     // writeUTF stores the reference text; the modified UTF-8 form is limited to 65535 bytes, and
     // a longer string raises an IOException that the catch below swallows.
     s.writeUTF (str);
   } catch (java.io.IOException e) {
   }
  }

/**
 * Resolves a class by name and converts ClassNotFoundException into NoClassDefFoundError, an
 * Error, so that a failure inside the static initializer stops class loading instead of leaving
 * _opsClass unset.
 */
static Class classForName(String className) {
	try {
		// Class.forName loads through the caller's class loader, so IEngineOperations must be
		// visible to whatever loader loaded this stub.
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		// Only the message of the original exception is carried over, not the exception itself.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
/**
 * Package-visible holder for the resolved operations class; the static block fills it once, when
 * the class initializes.
 */
static Class iEngineOperationsClass;
// operations interface used for calls on a colocated servant
public static final Class _opsClass;
static {
	// At initialization the field has not been assigned yet, so the lookup runs once; afterwards
	// _opsClass stays fixed for the life of the class.
	if (iEngineOperationsClass == null) {
		iEngineOperationsClass = classForName("PrideTia.IEngineOperations");
	}
	// _opsClass is final and receives the looked-up class here; every local-path call passes it to
	// _servant_preinvoke as the type the servant must implement.
	_opsClass = iEngineOperationsClass;
}
} // class _IEngineStub
