/*
 * Forwards each IDL operation and attribute access of the IReposCollaboration interface either
 * over the network or straight to a servant in the same process, choosing the path on every call
 * with _is_local. On the remote path a method opens a two-way request with _request, writes its
 * arguments in signature order, sends it with _invoke and decodes the typed result from the reply
 * stream. A user exception in the reply is matched by repository ID against the helpers for the
 * exceptions the method declares and rethrown as that checked exception; any other ID becomes the
 * system exception UNKNOWN. On the co-located path the servant is fetched with _servant_preinvoke,
 * typed by the static _opsClass, called directly, and released with _servant_postinvoke. Java
 * serialization replaces the delegate with a stringified object reference, written by writeObject
 * and read back by readObject.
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
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * All remote and local dispatch goes through the delegate held by ObjectImpl; the stub keeps no
 * instance fields of its own, so every call reads _is_local and the delegate afresh and the stub
 * carries no per-call state between methods.
 */
public class _IReposCollaborationStub extends ObjectImpl implements IReposCollaboration {

  /**
   * Leaves the delegate unset; one must be attached with _set_delegate, or through readObject,
   * before any interface method runs, because every method starts with _is_local and that goes
   * through the delegate.
   */
  public _IReposCollaborationStub() {
  }

  /**
   * Binds this stub to an existing object reference by adopting its delegate, so both objects
   * reach the same target through the same ORB connection logic.
   */
  public _IReposCollaborationStub(Delegate delegate) {
    _set_delegate(delegate);
  }

  /**
   * Reads the IfromTemplate attribute; IDL attribute reads travel as an operation named _get_ plus
   * the attribute name, and this stub sends no matching _set_ request, so callers can only read
   * this value through it. The structure of this method is repeated, with other types and names,
   * by every interface method below.
   */
  public String IfromTemplate() {
    // Evaluated on every call because the delegate decides whether a usable servant lives in this
    // ORB; false sends a network request, true tries the direct call.
    if (!_is_local()) {
      // Declared outside the try so the finally block can release whichever reply stream is
      // current at exit, the normal reply or the exception reply; it stays null if _invoke throws
      // before returning one.
      InputStream _in = null;
      try {
        // The flag true asks for a response, making this a two-way request; without it no reply
        // would come back and the attribute value could not be read.
        OutputStream _out = _request("_get_IfromTemplate", true);
        // _invoke sends the request and waits for the reply; a normal reply yields a stream
        // positioned at the return value, while a user exception, a remarshal request or a wrapped
        // non-CORBA exception arrives as one of the Java exceptions caught below.
        _in = _invoke(_out);
        // The attribute is an IDL string, so exactly one read_string consumes the reply body; a
        // reader that does not match the server's declared type would misparse the stream.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        // Rebinding _in to the exception's reply stream lets the finally block release that reply
        // as well, since the normal reply was never assigned.
        _in = _ax.getInputStream();
        // The repository ID names which user exception the server raised.
        String _id = _ax.getId();
        // This attribute declares no user exceptions, so any ID is reported as UNKNOWN, a CORBA
        // system exception and therefore unchecked, with the ID kept in its message so the raised
        // exception can still be identified.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // RemarshalException is the ORB's signal that the request must be built and sent again,
        // for example after the object was forwarded to another location; the method calls itself
        // so a fresh request stream is created and returns that attempt's result.
        return IfromTemplate();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        // UnknownException wraps a non-CORBA exception raised by the servant; originalEx holds the
        // exception that was thrown there.
        Throwable ex = e.originalEx;
        // Errors and RuntimeExceptions are rethrown unwrapped so callers see the same unchecked
        // type the servant threw rather than a CORBA wrapper.
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          // Any other Throwable would be a checked exception this method does not declare, so it
          // cannot be thrown here; the UnknownException itself, which is unchecked, is rethrown
          // instead.
          throw e;
        }
      } finally {
        // Runs on every exit, including a normal return, a retry and every rethrow, so the reply
        // stream goes back to the ORB exactly once per attempt; the return value has already been
        // copied into _result before this runs.
        _releaseReply(_in);
      }
    } // if
    else {
      // Co-located path: the ORB is asked for the servant, and _opsClass tells it which Java type
      // the servant must have for a direct call; the operation name matches the one used on the
      // remote path.
      ServantObject _so = _servant_preinvoke("_get_IfromTemplate", _opsClass);
      // A null ServantObject means the servant cannot be used directly for this call; calling the
      // method again re-evaluates _is_local, so the retry may go over the remote path instead.
      if (_so == null)
        return IfromTemplate(); // read attribute
      // The cast relies on the servant implementing the operations interface named through
      // _opsClass in the preinvoke call above.
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // A plain Java call: nothing is marshaled, and anything the servant throws propagates
        // unchanged, without the ID matching or UNKNOWN conversion of the remote path.
        String _result = _self.IfromTemplate();
        return _result;
      } finally {
        // Every successful _servant_preinvoke must be matched by _servant_postinvoke, so it sits
        // in finally and also runs when the servant throws.
        _servant_postinvoke(_so);
      }
    } // else
  } // IfromTemplate

  /**
   * Reads the IConfiguredStatus attribute through _get_IConfiguredStatus, following the same
   * remote and co-located paths as IfromTemplate; unlike that attribute it has a setter further
   * down that sends _set_IConfiguredStatus.
   */
  public String IConfiguredStatus() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IConfiguredStatus", true);
        _in = _invoke(_out);
        // The status is a narrow IDL string taken from the reply body.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // No user exception is declared for the attribute read, so every raised ID is turned into
        // UNKNOWN carrying that ID.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // The retry builds a new request and its result becomes this call's result.
        return IConfiguredStatus();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IConfiguredStatus", _opsClass);
      // Without a usable local servant the call restarts from the top, which re-checks whether the
      // object is still local.
      if (_so == null)
        return IConfiguredStatus(); // read attribute
      // The servant is typed through the operations interface, whose IConfiguredStatus() overload
      // with no argument is the getter.
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        String _result = _self.IConfiguredStatus();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IConfiguredStatus

  /**
   * Writes the IConfiguredStatus attribute through _set_IConfiguredStatus; the new value is the
   * only argument, and although nothing is read back the request is two-way so the caller waits
   * until the server has handled it.
   */
  public void IConfiguredStatus(String newIConfiguredStatus) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IConfiguredStatus", true);
        // Arguments must be written after _request and before _invoke; only in that window is the
        // stream the body of this request.
        _out.write_string(newIConfiguredStatus);
        // The reply stream is kept only so the finally block can release it; a setter reads
        // nothing from it.
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Attribute writes declare no user exceptions, so any exception ID from the server
        // surfaces as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // For a void method the retry's outcome is the call's outcome; once it returns normally
        // the catch block ends, the finally block releases this attempt's reply, and the method
        // returns.
        IConfiguredStatus(newIConfiguredStatus);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      // The setter has its own operation name, _set_IConfiguredStatus, when asking the ORB for the
      // local servant.
      ServantObject _so = _servant_preinvoke("_set_IConfiguredStatus", _opsClass);
      if (_so == null) {
        // Restarts through the public setter, which decides again between the remote and the local
        // path.
        IConfiguredStatus(newIConfiguredStatus); // write attribute
        // Returning here keeps control from reaching the cast below, which would dereference the
        // null ServantObject.
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // Overload resolution picks the one-argument setter on the servant.
        _self.IConfiguredStatus(newIConfiguredStatus);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IConfiguredStatus

  /**
   * Reads the boolean attribute IisDelegatedTransaction through _get_IisDelegatedTransaction; the
   * reply body is a single IDL boolean.
   */
  public boolean IisDelegatedTransaction() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IisDelegatedTransaction", true);
        _in = _invoke(_out);
        // read_boolean consumes one CDR boolean; the value type here must match the attribute's
        // IDL type exactly.
        boolean _result = _in.read_boolean();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // No user exceptions are declared for this read, so any exception ID becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Retries with a new request and returns that attempt's flag.
        return IisDelegatedTransaction();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IisDelegatedTransaction", _opsClass);
      // A null ServantObject sends the call back to the top, where _is_local is tested again.
      if (_so == null)
        return IisDelegatedTransaction(); // read attribute
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // On the co-located path the primitive comes straight from the servant without any
        // encoding.
        boolean _result = _self.IisDelegatedTransaction();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IisDelegatedTransaction

  /**
   * Sets IisDelegatedTransaction through _set_IisDelegatedTransaction, marshaling only the new
   * flag.
   */
  public void IisDelegatedTransaction(boolean newIisDelegatedTransaction) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IisDelegatedTransaction", true);
        // Encoded as an IDL boolean, the same type the getter reads with read_boolean.
        _out.write_boolean(newIisDelegatedTransaction);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // The retry resends the same flag in a fresh request.
        IisDelegatedTransaction(newIisDelegatedTransaction);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IisDelegatedTransaction", _opsClass);
      // Without a local servant the setter restarts and may go remote.
      if (_so == null) {
        IisDelegatedTransaction(newIisDelegatedTransaction); // write attribute
        // Stops here so the null ServantObject is never cast.
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // The servant receives the flag directly as a Java boolean.
        _self.IisDelegatedTransaction(newIisDelegatedTransaction);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IisDelegatedTransaction

  /**
   * Sends IupdateConnectorNames with the new connector name and the old one; it declares
   * ICxServerError, so a user exception whose ID matches that helper is unmarshaled and rethrown
   * as the checked exception instead of UNKNOWN.
   */
  public void IupdateConnectorNames(String connectorName, String oldConnectorName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        // An operation rather than an attribute, so the wire name carries no _get_ or _set_
        // prefix.
        OutputStream _out = _request("IupdateConnectorNames", true);
        // Argument order on the wire follows the IDL signature: connectorName first, then
        // oldConnectorName; swapping these two writes would make the server read the names
        // reversed.
        _out.write_string(connectorName);
        _out.write_string(oldConnectorName);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerErrorHelper.id() is the repository ID for ICxServerError; when it matches, the
        // helper reads the exception's fields from the same reply stream and the result is thrown
        // as a declared exception, otherwise the ID falls through to UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends both names in the same order in a fresh request.
        IupdateConnectorNames(connectorName, oldConnectorName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      // The local servant is looked up under the same operation name used on the wire.
      ServantObject _so = _servant_preinvoke("IupdateConnectorNames", _opsClass);
      if (_so == null) {
        // Retries through the public method when no servant object is handed back.
        IupdateConnectorNames(connectorName, oldConnectorName);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // An ICxServerError thrown by a co-located servant reaches the caller directly, without
        // the ID check used on the remote path.
        _self.IupdateConnectorNames(connectorName, oldConnectorName);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IupdateConnectorNames

  /**
   * Sends tranlevel to IsetTranLevel; the value travels as an IDL long, which is 32 bits and maps
   * to Java int, so any int from -2147483648 to 2147483647 passes unchanged.
   */
  public void IsetTranLevel(int tranlevel) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetTranLevel", true);
        // write_long writes a 32-bit IDL long, not a Java 64-bit long; an int such as 3 is encoded
        // as four bytes.
        _out.write_long(tranlevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only ICxServerError is declared, so that is the only user exception ID recognized here.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // The retry carries the same tranlevel.
        IsetTranLevel(tranlevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetTranLevel", _opsClass);
      if (_so == null) {
        // Restarts the call when the servant cannot be used directly.
        IsetTranLevel(tranlevel);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // The int goes to the servant as a plain argument.
        _self.IsetTranLevel(tranlevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetTranLevel

  /**
   * Fetches a transaction level through the IgetTranLevel operation; this is a separate operation
   * from the ImaxTranLevel attribute, and the reply body is one 32-bit IDL long.
   */
  public int IgetTranLevel() throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetTranLevel", true);
        _in = _invoke(_out);
        // read_long returns a Java int, matching the 32-bit value written by the server.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // A server-side ICxServerError is recognized by its ID and rethrown as the declared
        // exception.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the level obtained by the resent request.
        return IgetTranLevel();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetTranLevel", _opsClass);
      // A missing servant object restarts the call from the locality test.
      if (_so == null)
        return IgetTranLevel();
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // Local result goes back to the caller without encoding.
        int _result = _self.IgetTranLevel();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetTranLevel

  /**
   * Sends IsetEffectiveTranLevel with one int argument; it is marshaled exactly like IsetTranLevel
   * but under its own operation name, so the server tells the two apart only by that name.
   */
  public void IsetEffectiveTranLevel(int tranlevel) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetEffectiveTranLevel", true);
        // The level is written as a 32-bit IDL long.
        _out.write_long(tranlevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only declared user exception for this operation.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same level in a new request.
        IsetEffectiveTranLevel(tranlevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetEffectiveTranLevel", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsetEffectiveTranLevel(tranlevel);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetEffectiveTranLevel(tranlevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetEffectiveTranLevel

  /**
   * Sends IsetCollaborationTraceLevel with one int; the method declares two user exceptions,
   * ICxServerError and ICwServerException, so the exception ID is compared against both helpers.
   */
  public void IsetCollaborationTraceLevel(int tracelevel) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetCollaborationTraceLevel", true);
        // The trace level is written as a 32-bit IDL long.
        _out.write_long(tracelevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // The first helper whose ID equals the reply's ID reads the exception and throws it; an ID
        // matching neither is reported as UNKNOWN with that ID.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // The retry resends the same level.
        IsetCollaborationTraceLevel(tracelevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetCollaborationTraceLevel", _opsClass);
      if (_so == null) {
        // Restarts the call when preinvoke hands back no servant object.
        IsetCollaborationTraceLevel(tracelevel);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        // Either declared exception thrown by the local servant propagates to the caller as is.
        _self.IsetCollaborationTraceLevel(tracelevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetCollaborationTraceLevel

  /**
   * Reads the collaboration trace level through IgetCollaborationTraceLevel; unlike the setter
   * above it declares only ICxServerError, so an ICwServerException ID in the reply would be
   * reported here as UNKNOWN.
   */
  public int IgetCollaborationTraceLevel() throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetCollaborationTraceLevel", true);
        _in = _invoke(_out);
        // One 32-bit IDL long forms the whole reply body.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICxServerError ID is matched; every other ID becomes UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the resent request.
        return IgetCollaborationTraceLevel();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetCollaborationTraceLevel", _opsClass);
      // A null ServantObject restarts the call at the locality test.
      if (_so == null)
        return IgetCollaborationTraceLevel();
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        int _result = _self.IgetCollaborationTraceLevel();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetCollaborationTraceLevel

  /**
   * Sends IsetInTransitPersistence with a single boolean flag.
   */
  public void IsetInTransitPersistence(boolean persistflag) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetInTransitPersistence", true);
        // The flag is written as an IDL boolean, the type IgetInTransitPersistence reads back.
        _out.write_boolean(persistflag);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is recognized by ID; anything else is reported as UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same flag.
        IsetInTransitPersistence(persistflag);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetInTransitPersistence", _opsClass);
      if (_so == null) {
        // Restarts through the public method if no servant object is available.
        IsetInTransitPersistence(persistflag);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetInTransitPersistence(persistflag);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetInTransitPersistence

  /**
   * Reads the persistence flag through IgetInTransitPersistence; the request has no arguments and
   * the reply holds one IDL boolean.
   */
  public boolean IgetInTransitPersistence() throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetInTransitPersistence", true);
        _in = _invoke(_out);
        // Exactly one boolean is read, matching the server's declared return type.
        boolean _result = _in.read_boolean();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Server errors of type ICxServerError are rebuilt from the reply and rethrown.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the flag from the new attempt.
        return IgetInTransitPersistence();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetInTransitPersistence", _opsClass);
      // Restarts when the servant cannot be used directly.
      if (_so == null)
        return IgetInTransitPersistence();
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        boolean _result = _self.IgetInTransitPersistence();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetInTransitPersistence

  /**
   * Sends IsetSystemTraceLevel with one int; like IsetCollaborationTraceLevel it maps both
   * ICxServerError and ICwServerException from the reply.
   */
  public void IsetSystemTraceLevel(int tracelevel) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetSystemTraceLevel", true);
        // The level is carried as a 32-bit IDL long.
        _out.write_long(tracelevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // IDs are tried against ICxServerError and then ICwServerException; only an ID matching
        // neither becomes UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same level in a fresh request.
        IsetSystemTraceLevel(tracelevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetSystemTraceLevel", _opsClass);
      if (_so == null) {
        // Restarts through the public method when no servant object is returned.
        IsetSystemTraceLevel(tracelevel);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetSystemTraceLevel(tracelevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetSystemTraceLevel

  /**
   * Sends IsetMessageRecipient with a single string; both ICxServerError and ICwServerException
   * can come back as declared exceptions.
   */
  public void IsetMessageRecipient(String recipient) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetMessageRecipient", true);
        // The recipient travels as a narrow IDL string.
        _out.write_string(recipient);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // The reply's ID selects which declared exception helper reads the body; unmatched IDs
        // become UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same recipient.
        IsetMessageRecipient(recipient);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetMessageRecipient", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsetMessageRecipient(recipient);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetMessageRecipient(recipient);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetMessageRecipient

  /**
   * Fetches a recipient through the IgetMessageRecipient operation, which is a different wire
   * operation from the ImessageRecipient attribute further down; it declares the same two user
   * exceptions as its setter.
   */
  public String IgetMessageRecipient() throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetMessageRecipient", true);
        _in = _invoke(_out);
        // The reply body is one narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Either declared exception is rebuilt by its helper; any other ID is reported as UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the recipient from the resent request.
        return IgetMessageRecipient();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetMessageRecipient", _opsClass);
      // A null ServantObject restarts the call at the locality test.
      if (_so == null)
        return IgetMessageRecipient();
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        String _result = _self.IgetMessageRecipient();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetMessageRecipient

  /**
   * Looks up one property by name through IgetPropertyValue and returns its value as a string; the
   * name is the only argument.
   */
  public String IgetPropertyValue(String propname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetPropertyValue", true);
        // The property name is written before _invoke so it forms the request body.
        _out.write_string(propname);
        _in = _invoke(_out);
        // The value comes back as a narrow IDL string; the stub does no conversion of it.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only user exception mapped back for this lookup.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same property name.
        return IgetPropertyValue(propname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetPropertyValue", _opsClass);
      if (_so == null)
        return IgetPropertyValue(propname);
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        String _result = _self.IgetPropertyValue(propname);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetPropertyValue

  /**
   * Looks up a property value through the separate IgetSystemPropertyValue operation; arguments
   * and result are marshaled exactly as in IgetPropertyValue, and only the operation name differs.
   */
  public String IgetSystemPropertyValue(String propname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetSystemPropertyValue", true);
        // The name goes out as a narrow IDL string.
        _out.write_string(propname);
        _in = _invoke(_out);
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is matched by ID; other IDs become UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Retries with the same name and returns the fresh result.
        return IgetSystemPropertyValue(propname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetSystemPropertyValue", _opsClass);
      if (_so == null)
        return IgetSystemPropertyValue(propname);
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        String _result = _self.IgetSystemPropertyValue(propname);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetSystemPropertyValue

  /**
   * Sends IsetProperty with a name and a value, in that order; both ICxServerError and
   * ICwServerException are mapped from the reply.
   */
  public void IsetProperty(String name, String value) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetProperty", true);
        // Name is written first and value second, the order the server unmarshals them; swapping
        // the writes would store the name as the value.
        _out.write_string(name);
        _out.write_string(value);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // The reply's exception ID is matched against both declared helpers in turn.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the pair in the same order.
        IsetProperty(name, value);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetProperty", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsetProperty(name, value);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetProperty(name, value);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetProperty

  /**
   * Sends IsetSystemProperty with a name and a value; it is encoded exactly like IsetProperty and
   * distinguished only by its operation name.
   */
  public void IsetSystemProperty(String name, String value) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetSystemProperty", true);
        // The name precedes the value on the wire, matching the IDL parameter order.
        _out.write_string(name);
        _out.write_string(value);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Both declared user exceptions are recognized; others become UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends name and value in a new request.
        IsetSystemProperty(name, value);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetSystemProperty", _opsClass);
      if (_so == null) {
        // Restarts through the public method when no servant object is handed back.
        IsetSystemProperty(name, value);
        return;
      }
      IReposCollaborationOperations _self = (IReposCollaborationOperations) _so.servant;
      try {
        _self.IsetSystemProperty(name, value);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetSystemProperty

  /**
   * Reads the Iname attribute through _get_Iname; the stub sends no _set_Iname request, so the
   * name can only be read through it.
   */
  public String Iname() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_Iname", true);
        _in = _invoke(_out);
        // The name is a narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Attribute reads declare no user exceptions, so any ID becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the name from the resent request.
        return Iname();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_Iname", _opsClass);
      if (_so == null)
        return Iname(); // read attribute
      // The servant is cast to IReposCollaborationTemplateOperations rather than to the type
      // _opsClass names, so a co-located servant must implement this interface as well or the cast
      // throws ClassCastException.
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.Iname();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iname

  /**
   * Reads the Iversion attribute through _get_Iversion; the version travels as plain text and the
   * stub does not interpret it.
   */
  public String Iversion() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_Iversion", true);
        _in = _invoke(_out);
        // One narrow string is read from the reply.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Any user exception ID is reported as UNKNOWN for this attribute.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the version obtained by the new attempt.
        return Iversion();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_Iversion", _opsClass);
      if (_so == null)
        return Iversion(); // read attribute
      // This and the remaining template methods call the servant through
      // IReposCollaborationTemplateOperations, the same cast as in Iname.
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.Iversion();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iversion

  /**
   * Writes the Iversion attribute through _set_Iversion with the new text as the only argument.
   */
  public void Iversion(String newIversion) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_Iversion", true);
        // The version is written as a narrow IDL string.
        _out.write_string(newIversion);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same version.
        Iversion(newIversion);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_Iversion", _opsClass);
      // Restarts when the servant cannot be used directly.
      if (_so == null) {
        Iversion(newIversion); // write attribute
        // Stops before the cast so the null ServantObject is never dereferenced.
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.Iversion(newIversion);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iversion

  /**
   * Reads the Idescription attribute, the only attribute in this stub carried as an IDL wstring;
   * reading it with read_string instead of read_wstring would misparse the reply.
   */
  public String Idescription() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_Idescription", true);
        _in = _invoke(_out);
        // read_wstring decodes the wide-character encoding the server uses for wstring values.
        String _result = _in.read_wstring();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // No user exceptions are declared, so any ID is reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the description from the resent request.
        return Idescription();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_Idescription", _opsClass);
      if (_so == null)
        return Idescription(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.Idescription();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Idescription

  /**
   * Writes the Idescription attribute through _set_Idescription; the value is encoded as a wstring
   * to match the getter.
   */
  public void Idescription(String newIdescription) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_Idescription", true);
        // write_wstring must pair with the read_wstring used by the getter, because both sides
        // encode the attribute as an IDL wstring.
        _out.write_wstring(newIdescription);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same description.
        Idescription(newIdescription);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_Idescription", _opsClass);
      if (_so == null) {
        // Restarts through the public setter, which may take the remote path.
        Idescription(newIdescription); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.Idescription(newIdescription);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Idescription

  /**
   * Reads the IinstallDate attribute through _get_IinstallDate; the date arrives as text and the
   * stub performs no parsing, so its format is whatever the server stores.
   */
  public String IinstallDate() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IinstallDate", true);
        _in = _invoke(_out);
        // One narrow IDL string forms the reply.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the text from the new attempt.
        return IinstallDate();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IinstallDate", _opsClass);
      if (_so == null)
        return IinstallDate(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IinstallDate();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IinstallDate

  /**
   * Writes the IinstallDate attribute; the value is passed through as text with no format check in
   * the stub.
   */
  public void IinstallDate(String newIinstallDate) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IinstallDate", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIinstallDate);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text.
        IinstallDate(newIinstallDate);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IinstallDate", _opsClass);
      if (_so == null) {
        IinstallDate(newIinstallDate); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IinstallDate(newIinstallDate);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IinstallDate

  /**
   * Reads the ImaxTranLevel attribute through _get_ImaxTranLevel as a 32-bit IDL long.
   */
  public int ImaxTranLevel() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_ImaxTranLevel", true);
        _in = _invoke(_out);
        // read_long yields a Java int of the same 32-bit value.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Attribute reads map every user exception ID to UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the level from the resent request.
        return ImaxTranLevel();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_ImaxTranLevel", _opsClass);
      if (_so == null)
        return ImaxTranLevel(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        int _result = _self.ImaxTranLevel();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ImaxTranLevel

  /**
   * Writes the ImaxTranLevel attribute; the stub does not compare the new maximum with any other
   * level, so any int is sent as given.
   */
  public void ImaxTranLevel(int newImaxTranLevel) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_ImaxTranLevel", true);
        // The int goes out as a 32-bit IDL long.
        _out.write_long(newImaxTranLevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same value.
        ImaxTranLevel(newImaxTranLevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_ImaxTranLevel", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        ImaxTranLevel(newImaxTranLevel); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.ImaxTranLevel(newImaxTranLevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ImaxTranLevel

  /**
   * Reads the IcreationTime attribute through _get_IcreationTime; the time is carried as text, not
   * as a numeric timestamp.
   */
  public String IcreationTime() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IcreationTime", true);
        _in = _invoke(_out);
        // One narrow string is read from the reply.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the text from the new attempt.
        return IcreationTime();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IcreationTime", _opsClass);
      if (_so == null)
        return IcreationTime(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IcreationTime();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcreationTime

  /**
   * Writes IcreationTime through _set_IcreationTime, passing the text through unchanged.
   */
  public void IcreationTime(String newIcreationTime) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IcreationTime", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIcreationTime);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text in a fresh request.
        IcreationTime(newIcreationTime);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IcreationTime", _opsClass);
      if (_so == null) {
        IcreationTime(newIcreationTime); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IcreationTime(newIcreationTime);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcreationTime

  /**
   * Reads the IlastModified attribute through _get_IlastModified as text.
   */
  public String IlastModified() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IlastModified", true);
        _in = _invoke(_out);
        // The reply body is one narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the resent request.
        return IlastModified();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IlastModified", _opsClass);
      if (_so == null)
        return IlastModified(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IlastModified();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IlastModified

  /**
   * Writes IlastModified through _set_IlastModified; the stub itself never updates this value when
   * other attributes change.
   */
  public void IlastModified(String newIlastModified) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IlastModified", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIlastModified);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text.
        IlastModified(newIlastModified);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IlastModified", _opsClass);
      if (_so == null) {
        IlastModified(newIlastModified); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IlastModified(newIlastModified);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IlastModified

  /**
   * Reads the IstartExecutionTime attribute through _get_IstartExecutionTime; like the other time
   * attributes it is carried as text.
   */
  public String IstartExecutionTime() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IstartExecutionTime", true);
        _in = _invoke(_out);
        // One narrow string is read.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the result of the new attempt.
        return IstartExecutionTime();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IstartExecutionTime", _opsClass);
      if (_so == null)
        return IstartExecutionTime(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IstartExecutionTime();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IstartExecutionTime

  /**
   * Writes IstartExecutionTime through _set_IstartExecutionTime with the text as the only
   * argument.
   */
  public void IstartExecutionTime(String newIstartExecutionTime) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IstartExecutionTime", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIstartExecutionTime);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text.
        IstartExecutionTime(newIstartExecutionTime);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IstartExecutionTime", _opsClass);
      if (_so == null) {
        IstartExecutionTime(newIstartExecutionTime); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IstartExecutionTime(newIstartExecutionTime);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IstartExecutionTime

  /**
   * Reads the IendExecutionTime attribute through _get_IendExecutionTime; no check against the
   * start time is made here.
   */
  public String IendExecutionTime() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IendExecutionTime", true);
        _in = _invoke(_out);
        // One narrow string forms the reply.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the text from the resent request.
        return IendExecutionTime();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IendExecutionTime", _opsClass);
      if (_so == null)
        return IendExecutionTime(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IendExecutionTime();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IendExecutionTime

  /**
   * Writes IendExecutionTime through _set_IendExecutionTime, sent as given.
   */
  public void IendExecutionTime(String newIendExecutionTime) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IendExecutionTime", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIendExecutionTime);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same value.
        IendExecutionTime(newIendExecutionTime);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IendExecutionTime", _opsClass);
      if (_so == null) {
        IendExecutionTime(newIendExecutionTime); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IendExecutionTime(newIendExecutionTime);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IendExecutionTime

  /**
   * Reads the IrecurrenceFactor attribute through _get_IrecurrenceFactor; although it reads like a
   * number it is carried as a string, so callers parse it themselves.
   */
  public String IrecurrenceFactor() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IrecurrenceFactor", true);
        _in = _invoke(_out);
        // One narrow IDL string is read.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the new attempt.
        return IrecurrenceFactor();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IrecurrenceFactor", _opsClass);
      if (_so == null)
        return IrecurrenceFactor(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IrecurrenceFactor();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IrecurrenceFactor

  /**
   * Writes IrecurrenceFactor through _set_IrecurrenceFactor as a string.
   */
  public void IrecurrenceFactor(String newIrecurrenceFactor) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IrecurrenceFactor", true);
        // The factor is encoded as text, matching the getter's read_string.
        _out.write_string(newIrecurrenceFactor);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text.
        IrecurrenceFactor(newIrecurrenceFactor);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IrecurrenceFactor", _opsClass);
      if (_so == null) {
        IrecurrenceFactor(newIrecurrenceFactor); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IrecurrenceFactor(newIrecurrenceFactor);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IrecurrenceFactor

  /**
   * Reads the IpackageName attribute through _get_IpackageName.
   */
  public String IpackageName() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IpackageName", true);
        _in = _invoke(_out);
        // The package name is a narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the name from the resent request.
        return IpackageName();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IpackageName", _opsClass);
      if (_so == null)
        return IpackageName(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IpackageName();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IpackageName

  /**
   * Writes IpackageName through _set_IpackageName with the new name.
   */
  public void IpackageName(String newIpackageName) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IpackageName", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIpackageName);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same name.
        IpackageName(newIpackageName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IpackageName", _opsClass);
      if (_so == null) {
        IpackageName(newIpackageName); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IpackageName(newIpackageName);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IpackageName

  /**
   * Reads the Iparent attribute through _get_Iparent; the parent is identified by a string, not
   * returned as an object reference.
   */
  public String Iparent() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_Iparent", true);
        _in = _invoke(_out);
        // One narrow string is read from the reply.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the new attempt.
        return Iparent();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_Iparent", _opsClass);
      if (_so == null)
        return Iparent(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.Iparent();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iparent

  /**
   * Writes Iparent through _set_Iparent; only the string is sent, and no other attribute such as
   * IparentVersion is changed by this stub.
   */
  public void Iparent(String newIparent) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_Iparent", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIparent);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same text.
        Iparent(newIparent);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_Iparent", _opsClass);
      if (_so == null) {
        Iparent(newIparent); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.Iparent(newIparent);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iparent

  /**
   * Reads the IparentVersion attribute through _get_IparentVersion as text.
   */
  public String IparentVersion() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_IparentVersion", true);
        _in = _invoke(_out);
        // The reply body is one narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the version from the resent request.
        return IparentVersion();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_IparentVersion", _opsClass);
      if (_so == null)
        return IparentVersion(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IparentVersion();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IparentVersion

  /**
   * Writes IparentVersion through _set_IparentVersion.
   */
  public void IparentVersion(String newIparentVersion) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_IparentVersion", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newIparentVersion);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same version text.
        IparentVersion(newIparentVersion);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_IparentVersion", _opsClass);
      if (_so == null) {
        IparentVersion(newIparentVersion); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IparentVersion(newIparentVersion);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IparentVersion

  /**
   * Reads the ItraceLevel attribute through _get_ItraceLevel; this attribute is reached by a
   * different wire operation from IgetCollaborationTraceLevel and IsetSystemTraceLevel.
   */
  public int ItraceLevel() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_ItraceLevel", true);
        _in = _invoke(_out);
        // One 32-bit IDL long is read into an int.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the level from the new attempt.
        return ItraceLevel();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_ItraceLevel", _opsClass);
      if (_so == null)
        return ItraceLevel(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        int _result = _self.ItraceLevel();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ItraceLevel

  /**
   * Writes ItraceLevel through _set_ItraceLevel; unlike IsetCollaborationTraceLevel it declares no
   * user exceptions, so server-side errors come back as UNKNOWN.
   */
  public void ItraceLevel(int newItraceLevel) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_ItraceLevel", true);
        // The int is written as a 32-bit IDL long.
        _out.write_long(newItraceLevel);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same level.
        ItraceLevel(newItraceLevel);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_ItraceLevel", _opsClass);
      if (_so == null) {
        ItraceLevel(newItraceLevel); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.ItraceLevel(newItraceLevel);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ItraceLevel

  /**
   * Reads the ImessageRecipient attribute through _get_ImessageRecipient, a separate wire
   * operation from IgetMessageRecipient; this read declares no user exceptions.
   */
  public String ImessageRecipient() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_get_ImessageRecipient", true);
        _in = _invoke(_out);
        // One narrow string is read.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the recipient from the resent request.
        return ImessageRecipient();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_get_ImessageRecipient", _opsClass);
      if (_so == null)
        return ImessageRecipient(); // read attribute
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.ImessageRecipient();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ImessageRecipient

  /**
   * Writes ImessageRecipient through _set_ImessageRecipient; errors that IsetMessageRecipient
   * would report as declared exceptions appear here only as UNKNOWN.
   */
  public void ImessageRecipient(String newImessageRecipient) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("_set_ImessageRecipient", true);
        // Encoded as a narrow IDL string.
        _out.write_string(newImessageRecipient);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same recipient.
        ImessageRecipient(newImessageRecipient);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("_set_ImessageRecipient", _opsClass);
      if (_so == null) {
        ImessageRecipient(newImessageRecipient); // write attribute
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.ImessageRecipient(newImessageRecipient);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ImessageRecipient

  /**
   * Sends IinitFromXML with the collaboration XML and a validate flag; the XML travels as a narrow
   * IDL string here, whereas IsetXMLTemplate sends its XML as a wstring.
   */
  public void IinitFromXML(String pCollaborationXML, boolean validate) throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IinitFromXML", true);
        // The XML text is written first and the validate flag second, matching the IDL parameter
        // order.
        _out.write_string(pCollaborationXML);
        _out.write_boolean(validate);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only ICwServerException is declared, so it is the only ID rebuilt by a helper.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same XML and flag.
        IinitFromXML(pCollaborationXML, validate);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IinitFromXML", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used directly.
        IinitFromXML(pCollaborationXML, validate);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IinitFromXML(pCollaborationXML, validate);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IinitFromXML

  /**
   * Sends IcompareVersionTo with a version string and returns the int the server computes; the
   * stub imposes no sign convention on that result.
   */
  public int IcompareVersionTo(String version) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IcompareVersionTo", true);
        // The version to compare against is written as a narrow string.
        _out.write_string(version);
        _in = _invoke(_out);
        // The comparison result is one 32-bit IDL long.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // No user exceptions are declared, so any ID becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the result of the resent comparison.
        return IcompareVersionTo(version);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IcompareVersionTo", _opsClass);
      if (_so == null)
        return IcompareVersionTo(version);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        int _result = _self.IcompareVersionTo(version);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcompareVersionTo

  /**
   * Sends IsaveAll with no arguments; ICwServerException is the only user exception mapped back.
   */
  public void IsaveAll() throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsaveAll", true);
        // With no arguments the request carries just the operation, and the reply is still awaited
        // so a server-side failure can reach the caller.
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // A matching ID is turned back into ICwServerException; others become UNKNOWN.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the empty request.
        IsaveAll();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsaveAll", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsaveAll();
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IsaveAll();
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsaveAll

  /**
   * Sends IsaveInsert with one boolean argument named transaction.
   */
  public void IsaveInsert(boolean transaction) throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsaveInsert", true);
        // The flag is written as an IDL boolean.
        _out.write_boolean(transaction);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICwServerException is the only declared user exception here.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same flag.
        IsaveInsert(transaction);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsaveInsert", _opsClass);
      if (_so == null) {
        IsaveInsert(transaction);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IsaveInsert(transaction);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsaveInsert

  /**
   * Sends IcreateEmptyBusObjRef with a name and returns an IReposBusObjReference decoded from the
   * reply.
   */
  public IReposBusObjReference IcreateEmptyBusObjRef(String busobjrefName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IcreateEmptyBusObjRef", true);
        // The reference name is the only argument.
        _out.write_string(busobjrefName);
        _in = _invoke(_out);
        // The helper decodes the result from the reply stream; it has to run before the finally
        // block releases that stream.
        IReposBusObjReference _result = IReposBusObjReferenceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only user exception mapped back.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the reference produced by the resent request.
        return IcreateEmptyBusObjRef(busobjrefName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IcreateEmptyBusObjRef", _opsClass);
      if (_so == null)
        return IcreateEmptyBusObjRef(busobjrefName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        // Locally the servant's own return value is handed back without encoding.
        IReposBusObjReference _result = _self.IcreateEmptyBusObjRef(busobjrefName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcreateEmptyBusObjRef

  /**
   * Sends IaddBusObjRef with a business-object reference, marshaled by
   * IReposBusObjReferenceHelper.
   */
  public void IaddBusObjRef(IReposBusObjReference busobjref) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IaddBusObjRef", true);
        // The helper writes the whole argument into the request body; it must run before _invoke
        // sends the request.
        IReposBusObjReferenceHelper.write(_out, busobjref);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // A server-side ICxServerError is rebuilt from the reply and rethrown.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same argument in a fresh request.
        IaddBusObjRef(busobjref);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IaddBusObjRef", _opsClass);
      if (_so == null) {
        IaddBusObjRef(busobjref);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        // The co-located servant receives the argument object without any marshaling by this stub.
        _self.IaddBusObjRef(busobjref);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IaddBusObjRef

  /**
   * Sends IgetBusObjRef with a name and decodes the returned IReposBusObjReference.
   */
  public IReposBusObjReference IgetBusObjRef(String busobjrefName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetBusObjRef", true);
        // The name is written as a narrow IDL string.
        _out.write_string(busobjrefName);
        _in = _invoke(_out);
        // The helper reads the typed result from the reply before the stream is released.
        IReposBusObjReference _result = IReposBusObjReferenceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is matched by ID; other IDs become UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the reference from the new attempt.
        return IgetBusObjRef(busobjrefName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetBusObjRef", _opsClass);
      if (_so == null)
        return IgetBusObjRef(busobjrefName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposBusObjReference _result = _self.IgetBusObjRef(busobjrefName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetBusObjRef

  /**
   * Sends IdeleteBusObjRef with a business-object name followed by a reference name.
   */
  public void IdeleteBusObjRef(String busobjName, String busobjRefName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteBusObjRef", true);
        // busobjName is written before busobjRefName; the server reads them in that order.
        _out.write_string(busobjName);
        _out.write_string(busobjRefName);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only declared user exception.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends both names in the same order.
        IdeleteBusObjRef(busobjName, busobjRefName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IdeleteBusObjRef", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used directly.
        IdeleteBusObjRef(busobjName, busobjRefName);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IdeleteBusObjRef(busobjName, busobjRefName);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IdeleteBusObjRef

  /**
   * Sends IgetAllBusObjRefs with no arguments and decodes an IReposBusObjRefEnum; the only user
   * exception it declares is ICwServerNullException.
   */
  public IReposBusObjRefEnum IgetAllBusObjRefs() throws ICwServerNullException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetAllBusObjRefs", true);
        _in = _invoke(_out);
        // The enumeration is decoded by its helper from the reply.
        IReposBusObjRefEnum _result = IReposBusObjRefEnumHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerNullException ID is recognized; any other ID, ICxServerError included,
        // becomes UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the enumeration from the resent request.
        return IgetAllBusObjRefs();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetAllBusObjRefs", _opsClass);
      if (_so == null)
        return IgetAllBusObjRefs();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposBusObjRefEnum _result = _self.IgetAllBusObjRefs();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetAllBusObjRefs

  /**
   * Sends IcreateEmptyProperty with a property name and decodes the resulting IReposProperty.
   */
  public IReposProperty IcreateEmptyProperty(String name) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IcreateEmptyProperty", true);
        // The property name is the only argument.
        _out.write_string(name);
        _in = _invoke(_out);
        // IReposPropertyHelper reads the typed result before the reply is released.
        IReposProperty _result = IReposPropertyHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is rebuilt from the reply when its ID matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the property from the new attempt.
        return IcreateEmptyProperty(name);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
      if (_so == null)
        return IcreateEmptyProperty(name);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposProperty _result = _self.IcreateEmptyProperty(name);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcreateEmptyProperty

  /**
   * Sends IaddProperty with one property value marshaled by IReposPropertyHelper.
   */
  public void IaddProperty(IReposProperty prop) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IaddProperty", true);
        // The helper writes the property into the request body before _invoke.
        IReposPropertyHelper.write(_out, prop);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only ICxServerError is mapped back from the reply.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same property.
        IaddProperty(prop);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IaddProperty", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IaddProperty(prop);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IaddProperty(prop);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IaddProperty

  /**
   * Sends IdeleteProperty with the property's name.
   */
  public void IdeleteProperty(String propname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteProperty", true);
        // The name is written as a narrow IDL string.
        _out.write_string(propname);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only declared user exception.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same name.
        IdeleteProperty(propname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IdeleteProperty", _opsClass);
      if (_so == null) {
        IdeleteProperty(propname);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IdeleteProperty(propname);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IdeleteProperty

  /**
   * Sends IgetProperty with a name and returns the IReposProperty decoded from the reply.
   */
  public IReposProperty IgetProperty(String propname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetProperty", true);
        // The name is the only argument.
        _out.write_string(propname);
        _in = _invoke(_out);
        // The helper decodes the property before the stream is released.
        IReposProperty _result = IReposPropertyHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is recognized by ID; anything else becomes UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the property from the resent request.
        return IgetProperty(propname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetProperty", _opsClass);
      if (_so == null)
        return IgetProperty(propname);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposProperty _result = _self.IgetProperty(propname);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetProperty

  /**
   * Sends IgetAllProperties with no arguments and decodes an IReposPropEnum;
   * ICwServerNullException is its only declared user exception.
   */
  public IReposPropEnum IgetAllProperties() throws ICwServerNullException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetAllProperties", true);
        _in = _invoke(_out);
        // The enumeration is read by its helper from the reply.
        IReposPropEnum _result = IReposPropEnumHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerNullException ID is mapped back.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the enumeration from the new attempt.
        return IgetAllProperties();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetAllProperties", _opsClass);
      if (_so == null)
        return IgetAllProperties();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposPropEnum _result = _self.IgetAllProperties();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetAllProperties

  /**
   * Sends IcreateEmptyScenario with a scenario name and decodes an IReposScenario; both
   * ICxServerError and ICwServerException can come back.
   */
  public IReposScenario IcreateEmptyScenario(String scenarioname) throws ICxServerError, ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IcreateEmptyScenario", true);
        // The scenario name is the only argument.
        _out.write_string(scenarioname);
        _in = _invoke(_out);
        // IReposScenarioHelper reads the result before the reply is released.
        IReposScenario _result = IReposScenarioHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Both declared helpers are tried against the reply's ID; an ID matching neither becomes
        // UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the scenario from the resent request.
        return IcreateEmptyScenario(scenarioname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IcreateEmptyScenario", _opsClass);
      if (_so == null)
        return IcreateEmptyScenario(scenarioname);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposScenario _result = _self.IcreateEmptyScenario(scenarioname);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IcreateEmptyScenario

  /**
   * Sends IaddScenario with a scenario marshaled by IReposScenarioHelper.
   */
  public void IaddScenario(IReposScenario scen) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IaddScenario", true);
        // The helper writes the scenario into the request before _invoke.
        IReposScenarioHelper.write(_out, scen);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only declared user exception.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same scenario.
        IaddScenario(scen);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IaddScenario", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IaddScenario(scen);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IaddScenario(scen);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IaddScenario

  /**
   * Sends IdeleteScenario with the scenario's name.
   */
  public void IdeleteScenario(String scenarioname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteScenario", true);
        // The name is written as a narrow IDL string.
        _out.write_string(scenarioname);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is rebuilt from the reply when its ID matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same name.
        IdeleteScenario(scenarioname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IdeleteScenario", _opsClass);
      if (_so == null) {
        IdeleteScenario(scenarioname);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IdeleteScenario(scenarioname);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IdeleteScenario

  /**
   * Sends IgetScenario with a name and returns the decoded IReposScenario.
   */
  public IReposScenario IgetScenario(String scenarioname) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetScenario", true);
        // The name is the only argument.
        _out.write_string(scenarioname);
        _in = _invoke(_out);
        // The helper decodes the scenario from the reply before it is released.
        IReposScenario _result = IReposScenarioHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only ICxServerError is mapped back.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the scenario from the new attempt.
        return IgetScenario(scenarioname);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetScenario", _opsClass);
      if (_so == null)
        return IgetScenario(scenarioname);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposScenario _result = _self.IgetScenario(scenarioname);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetScenario

  /**
   * Sends IgetAllScenarios with no arguments and decodes an IReposScenarioEnum;
   * ICwServerNullException is the only declared user exception.
   */
  public IReposScenarioEnum IgetAllScenarios() throws ICwServerNullException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetAllScenarios", true);
        _in = _invoke(_out);
        // The enumeration is decoded by its helper.
        IReposScenarioEnum _result = IReposScenarioEnumHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerNullException ID is recognized.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the enumeration from the resent request.
        return IgetAllScenarios();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetAllScenarios", _opsClass);
      if (_so == null)
        return IgetAllScenarios();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposScenarioEnum _result = _self.IgetAllScenarios();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetAllScenarios

  /**
   * Sends InegotiateTranRangeWithConn with a connector name and returns the IRange decoded from
   * the reply; the stub only carries the range and applies no bounds itself.
   */
  public IRange InegotiateTranRangeWithConn(String connName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("InegotiateTranRangeWithConn", true);
        // The connector name is the only argument.
        _out.write_string(connName);
        _in = _invoke(_out);
        // IRangeHelper reads the range from the reply before it is released.
        IRange _result = IRangeHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is the only declared user exception.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the range from the new attempt.
        return InegotiateTranRangeWithConn(connName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("InegotiateTranRangeWithConn", _opsClass);
      if (_so == null)
        return InegotiateTranRangeWithConn(connName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IRange _result = _self.InegotiateTranRangeWithConn(connName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // InegotiateTranRangeWithConn

  /**
   * Sends InegotiateTranRangeWithCollab with a collaboration name; it is encoded exactly like
   * InegotiateTranRangeWithConn apart from its operation name.
   */
  public IRange InegotiateTranRangeWithCollab(String collaborationName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("InegotiateTranRangeWithCollab", true);
        // The collaboration name is written as a narrow IDL string.
        _out.write_string(collaborationName);
        _in = _invoke(_out);
        // The returned range is decoded by IRangeHelper.
        IRange _result = IRangeHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only ICxServerError is mapped back.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the range from the resent request.
        return InegotiateTranRangeWithCollab(collaborationName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("InegotiateTranRangeWithCollab", _opsClass);
      if (_so == null)
        return InegotiateTranRangeWithCollab(collaborationName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IRange _result = _self.InegotiateTranRangeWithCollab(collaborationName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // InegotiateTranRangeWithCollab

  /**
   * Sends Iclone with the new name and returns an IReposCollaborationTemplate decoded from the
   * reply.
   */
  public IReposCollaborationTemplate Iclone(String newName) throws ICxServerError {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("Iclone", true);
        // The new name is the only argument.
        _out.write_string(newName);
        _in = _invoke(_out);
        // IReposCollaborationTemplateHelper reads the returned template reference from the reply.
        IReposCollaborationTemplate _result = IReposCollaborationTemplateHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is rebuilt when its ID matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the template produced by the resent request.
        return Iclone(newName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("Iclone", _opsClass);
      if (_so == null)
        return Iclone(newName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IReposCollaborationTemplate _result = _self.Iclone(newName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Iclone

  /**
   * Sends the IgetMessageFile operation with no arguments; it is an operation rather than an
   * attribute, so its name carries no _get_ prefix, and it declares no user exceptions.
   */
  public String IgetMessageFile() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetMessageFile", true);
        _in = _invoke(_out);
        // One narrow IDL string is read.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Any exception ID from the server is reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the new attempt.
        return IgetMessageFile();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetMessageFile", _opsClass);
      if (_so == null)
        return IgetMessageFile();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IgetMessageFile();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetMessageFile

  /**
   * Sends Isave with no arguments; only ICwServerException is mapped back, just as for IsaveAll.
   */
  public void Isave() throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("Isave", true);
        // The reply is awaited even though nothing is read, so a failure on the server reaches the
        // caller.
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // A matching ID is rebuilt as ICwServerException.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the empty request.
        Isave();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("Isave", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used directly.
        Isave();
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.Isave();
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Isave

  /**
   * Sends IsetXMLTemplate with XML text and a validate flag; the XML goes out as a wstring, and no
   * user exceptions are declared, so server errors surface as UNKNOWN.
   */
  public void IsetXMLTemplate(String XML, boolean validate) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetXMLTemplate", true);
        // write_wstring matches the read_wstring used by IgetXMLTemplate, so both directions use
        // the wide encoding.
        _out.write_wstring(XML);
        // The flag follows the XML, matching the IDL parameter order.
        _out.write_boolean(validate);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same XML and flag.
        IsetXMLTemplate(XML, validate);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetXMLTemplate", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsetXMLTemplate(XML, validate);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IsetXMLTemplate(XML, validate);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetXMLTemplate

  /**
   * Sends IgetXMLTemplate with a validate flag and returns the XML read as a wstring;
   * ICwServerException is mapped back.
   */
  public String IgetXMLTemplate(boolean validate) throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetXMLTemplate", true);
        // The flag is the only argument.
        _out.write_boolean(validate);
        _in = _invoke(_out);
        // The XML comes back as an IDL wstring.
        String _result = _in.read_wstring();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerException ID is recognized.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the XML from the resent request.
        return IgetXMLTemplate(validate);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetXMLTemplate", _opsClass);
      if (_so == null)
        return IgetXMLTemplate(validate);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IgetXMLTemplate(validate);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetXMLTemplate

  /**
   * Sends Ipopulate with no arguments; ICwServerException is its only declared user exception.
   */
  public void Ipopulate() throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("Ipopulate", true);
        // The empty two-way request still waits for the reply before returning.
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // A matching ID is rebuilt as ICwServerException; others become UNKNOWN.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the empty request.
        Ipopulate();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("Ipopulate", _opsClass);
      if (_so == null) {
        // Restarts when no servant object is available.
        Ipopulate();
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.Ipopulate();
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Ipopulate

  /**
   * Sends Icompile with no arguments and returns an IStringEnumeration decoded from the reply.
   */
  public IStringEnumeration Icompile() throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("Icompile", true);
        _in = _invoke(_out);
        // IStringEnumerationHelper reads the result before the stream is released.
        IStringEnumeration _result = IStringEnumerationHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICwServerException is the only declared user exception.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the enumeration from the new attempt.
        return Icompile();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("Icompile", _opsClass);
      if (_so == null)
        return Icompile();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IStringEnumeration _result = _self.Icompile();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Icompile

  /**
   * Sends IdeleteCLMFile with no arguments; ICwServerException is mapped back.
   */
  public void IdeleteCLMFile() throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteCLMFile", true);
        // The reply is awaited so the server's result or failure reaches the caller.
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerException ID is rebuilt.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the empty request.
        IdeleteCLMFile();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IdeleteCLMFile", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used directly.
        IdeleteCLMFile();
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IdeleteCLMFile();
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IdeleteCLMFile

  /**
   * Sends IgenBusObjReference with an element name and an AlisasName and returns the string the
   * server produces; no user exceptions are declared.
   */
  public String IgenBusObjReference(String elementName, String AlisasName) {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgenBusObjReference", true);
        // elementName is written first and AlisasName second, the order the server reads them.
        _out.write_string(elementName);
        _out.write_string(AlisasName);
        _in = _invoke(_out);
        // The result is one narrow IDL string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Any exception ID is reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the string from the resent request.
        return IgenBusObjReference(elementName, AlisasName);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgenBusObjReference", _opsClass);
      if (_so == null)
        return IgenBusObjReference(elementName, AlisasName);
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IgenBusObjReference(elementName, AlisasName);
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgenBusObjReference

  /**
   * Sends Icheck with no arguments and returns an IStringEnumeration; it declares ICxServerError
   * and ICwServerNullException, both mapped from the reply by ID.
   */
  public IStringEnumeration Icheck() throws ICxServerError, ICwServerNullException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("Icheck", true);
        _in = _invoke(_out);
        // The enumeration is decoded by its helper.
        IStringEnumeration _result = IStringEnumerationHelper.read(_in);
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // The reply's ID is compared with ICxServerError and then ICwServerNullException; an ID
        // matching neither becomes UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the enumeration from the new attempt.
        return Icheck();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("Icheck", _opsClass);
      if (_so == null)
        return Icheck();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        IStringEnumeration _result = _self.Icheck();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // Icheck

  /**
   * Sends IgetStructureVersion with no arguments and returns a string; no user exceptions are
   * declared.
   */
  public String IgetStructureVersion() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetStructureVersion", true);
        _in = _invoke(_out);
        // One narrow IDL string is read.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Any exception ID becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the version from the resent request.
        return IgetStructureVersion();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetStructureVersion", _opsClass);
      if (_so == null)
        return IgetStructureVersion();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.IgetStructureVersion();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetStructureVersion

  /**
   * Sends IsetStructureVersion with a version string; unlike the getter it declares
   * ICwServerException.
   */
  public void IsetStructureVersion(String version) throws ICwServerException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IsetStructureVersion", true);
        // The version is the only argument.
        _out.write_string(version);
        _in = _invoke(_out);
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Only the ICwServerException ID is rebuilt.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Resends the same version.
        IsetStructureVersion(version);
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IsetStructureVersion", _opsClass);
      if (_so == null) {
        // Restarts when the servant cannot be used in-process.
        IsetStructureVersion(version);
        return;
      }
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        _self.IsetStructureVersion(version);
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IsetStructureVersion

  /**
   * Sends IgetSyncValue with no arguments and returns a 32-bit int; no user exceptions are
   * declared.
   */
  public int IgetSyncValue() {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IgetSyncValue", true);
        _in = _invoke(_out);
        // read_long yields the 32-bit value as a Java int.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // Any exception ID is reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the value from the new attempt.
        return IgetSyncValue();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("IgetSyncValue", _opsClass);
      if (_so == null)
        return IgetSyncValue();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        int _result = _self.IgetSyncValue();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // IgetSyncValue

  /**
   * Sends ItoXML with no arguments and returns the XML as a narrow IDL string, unlike
   * IgetXMLTemplate which reads a wstring; ICxServerError and ICwServerNullException are mapped
   * back.
   */
  public String ItoXML() throws ICxServerError, ICwServerNullException {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("ItoXML", true);
        _in = _invoke(_out);
        // read_string is used here, so the reply must carry a narrow string.
        String _result = _in.read_string();
        return _result;
      } catch (ApplicationException _ax) {
        _in = _ax.getInputStream();
        String _id = _ax.getId();
        // ICxServerError is tried first, then ICwServerNullException; other IDs become UNKNOWN.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(_in);
        else if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(_in);
        else
          throw new UNKNOWN("Unexpected User Exception: " + _id);
      } catch (RemarshalException _rm) {
        // Returns the XML from the resent request.
        return ItoXML();
      } catch (org.omg.CORBA.portable.UnknownException e) {
        Throwable ex = e.originalEx;
        if (ex instanceof java.lang.Error) {
          throw (java.lang.Error) ex;
        } else if (ex instanceof java.lang.RuntimeException) {
          throw (java.lang.RuntimeException) ex;
        } else {
          throw e;
        }
      } finally {
        _releaseReply(_in);
      }
    } // if
    else {
      ServantObject _so = _servant_preinvoke("ItoXML", _opsClass);
      if (_so == null)
        return ItoXML();
      IReposCollaborationTemplateOperations _self = (IReposCollaborationTemplateOperations) _so.servant;
      try {
        String _result = _self.ItoXML();
        return _result;
      } finally {
        _servant_postinvoke(_so);
      }
    } // else
  } // ItoXML

  // Type-specific CORBA::Object operations
  private static String[] __ids = { "IDL:PrideTia/IReposCollaboration:1.0",
      "IDL:PrideTia/IReposCollaborationTemplate:1.0" };

  /**
   * Returns a copy of the two repository IDs this stub answers to, so a caller that changes the
   * returned array cannot alter the shared static list.
   */
  public String[] _ids() {
    return __ids.clone();
  }

  /**
   * Java deserialization hook: rebuilds the stub from the single UTF string that writeObject
   * stores, so the two methods must keep reading and writing the same format.
   */
  private void readObject(ObjectInputStream s) {
    try {
      // The stringified object reference written by writeObject.
      String str = s.readUTF();
      String[] args = null;
      java.util.Properties props = null;
      // Initializes an ORB with no arguments and no properties, so its default configuration is
      // used to resolve the reference.
      ORB orb = ORB.init(args, props);
      // Turns the stringified reference back into a live CORBA object reference.
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // The cast assumes the ORB returns an ObjectImpl; only its delegate is kept.
      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      // Adopting the delegate makes this deserialized stub reach the same object as the reference
      // that was serialized.
      _set_delegate(delegate);
    } catch (IOException e) {
    }
  } // readObject

  /**
   * Java serialization hook: stores the stub as its stringified object reference instead of its
   * fields, because a delegate cannot be written as ordinary serialized state.
   */
  private void writeObject(ObjectOutputStream s) {
    try {
      String[] args = null;
      java.util.Properties props = null;
      ORB orb = ORB.init(args, props);
      // object_to_string uses the delegate set on this stub, so the stub must already be bound
      // before it is serialized.
      String str = orb.object_to_string(this);
      // writeUTF limits the encoded string to 65535 bytes.
      s.writeUTF(str);
    } catch (IOException e) {
    }
  } // writeObject

  /**
   * Loaded once when the class is initialized and passed to every _servant_preinvoke call as the
   * type a co-located servant must have.
   */
  public static final Class _opsClass = __operationsClassInit();
  /**
   * Holds the loaded operations class so __operationsClassInit does the lookup at most once per
   * assignment.
   */
  static Class __operationsCache;

  /**
   * Loads IReposCollaborationOperations by name on first use and returns the cached class
   * afterwards.
   */
  static Class __operationsClassInit() {
    // Only a null cache triggers a lookup; later calls return the stored class.
    if (__operationsCache == null) {
      __operationsCache = classForName("PrideTia.IReposCollaborationOperations");
    }
    return __operationsCache;
  };

  /**
   * Resolves a class by name through Class.forName, using this class's loader.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      // Turning ClassNotFoundException into NoClassDefFoundError makes the failure an Error;
      // because it is an Error, class initialization of the stub fails with it directly rather
      // than wrapping it in ExceptionInInitializerError.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

} // class _IReposCollaborationStub
