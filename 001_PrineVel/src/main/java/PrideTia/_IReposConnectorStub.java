/*
 * Client-side proxy that turns each IReposConnector call into a CORBA request, or into a direct
 * call when the target servant lives in the same process. Each operation method first asks
 * _is_local(). On the remote path it marshals the arguments into the stream from _request, sends
 * it with _invoke, reads the result, and maps failures; it loops to resend when the ORB signals a
 * remarshal. On the local path it fetches the servant with _servant_preinvoke, calls the same
 * operation through IReposConnectorOperations, and pairs each successful preinvoke with
 * _servant_postinvoke in a finally block. State is limited to the ORB delegate inherited from
 * ObjectImpl plus two static fields, and Java serialization carries the delegate as a stringified
 * object reference.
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
 * Extends the CORBA_2_3 ObjectImpl, so transport, locality checks and reply buffers all go through
 * the Delegate the stub holds. No per-call data survives between requests, so concurrent calls
 * share only the delegate and the static fields.
 */
public class _IReposConnectorStub extends ObjectImpl implements IReposConnector {
  /**
   * The single type identifier this stub reports through _ids(). The array is private and only
   * handed out as a clone, so callers cannot change what later type checks see.
   */
  private static String[] __ids = {"IDL:PrideTia/IReposConnector:1.0"};
  /**
   * Passed to every _servant_preinvoke so the ORB can check that a colocated servant implements
   * the operations interface before the stub casts to it. opsClassCache has no initializer and is
   * still null when this initializer runs, so loadClass runs once during class initialization. If
   * the class is missing, the NoClassDefFoundError from loadClass makes initialization of this
   * stub class fail.
   */
  public static final Class _opsClass = _IReposConnectorStub.opsClassCache == null ? (_IReposConnectorStub.opsClassCache = loadClass("PrideTia.IReposConnectorOperations")) : _IReposConnectorStub.opsClassCache;
  /**
   * Holds the operations class once it is loaded. It is only read and assigned inside the
   * initializer above.
   */
  static Class opsClassCache;

  /**
   * Leaves the delegate unset; _request, _is_local and the servant calls all go through the
   * delegate, so one must be set (via _set_delegate or readObject) before any operation is called.
   */
  public _IReposConnectorStub() {}

  /**
   * Binds the stub to an existing ORB delegate, which decides whether calls go over the wire or to
   * a local servant.
   */
  public _IReposConnectorStub(Delegate delegate) {
    _set_delegate(delegate);
  }

  /**
   * Reads the remote Iname attribute. The request is named "_get_Iname", following the CORBA
   * convention for attribute getters, so it is matched on the server by that name rather than by
   * the Java method name.
   */
  public String Iname() {
    if(!_is_local()) {
      // The loop exists only for RemarshalException: that catch does nothing, so control falls
      // through the finally and a fresh request is built and sent. Every other outcome leaves the
      // loop by return or throw.
      while(true) {
        InputStream _input = null;
        try {
          // The true flag asks for a two-way call, so _invoke blocks until the reply or an
          // exception arrives.
          OutputStream _output = _request("_get_Iname", true);
          _input = _invoke(_output);
          // The reply body is a single IDL string; reading it must happen before the finally
          // releases the stream.
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          // Pointing _input at the exception's stream ensures the finally releases that reply
          // buffer too. When _invoke itself failed before assigning, _input is still null at
          // release.
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // This attribute declares no user exceptions, so any user-exception ID is unexpected.
            // For example, ID X becomes UNKNOWN with the message "Unexpected User Exception: X".
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          // UnknownException carries a non-CORBA throwable raised on the server side. Errors and
          // unchecked exceptions are rethrown as themselves, so a server-side
          // IllegalStateException reaches the caller as an IllegalStateException. A checked
          // throwable cannot be rethrown from this signature and stays wrapped.
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          // Runs on every exit from the try, including the remarshal retry, so each reply buffer
          // is handed back to the ORB before the next attempt or before returning.
          _releaseReply(_input);
        }
      }
    } else {
      // Local path. The ORB returns a servant holder, or null when the servant cannot be used
      // in-process, for example because it is not of the type _opsClass names.
      ServantObject _so = _servant_preinvoke("_get_Iname", _opsClass);
      // On null the method calls itself, which re-evaluates _is_local() and may take the remote
      // path this time.
      if (_so == null)
        return Iname();
      try {
        // A direct Java call: no marshalling and no exception mapping, so anything the servant
        // throws reaches the caller unchanged.
        return ((PrideTia.IReposConnectorOperations)_so.servant).Iname();
      } finally {
        // Must follow every non-null preinvoke, even when the servant throws, so the ORB can end
        // its bookkeeping for the local call.
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Getter for the Iversion attribute, sent as "_get_Iversion". It follows the same retry,
   * exception mapping and local-call pattern as Iname.
   */
  public String Iversion() {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_get_Iversion", true);
          _input = _invoke(_output);
          // The version arrives as an IDL string, not as a number.
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The operation name given to the ORB must match the remote one, "_get_Iversion", not the
      // Java method name.
      ServantObject _so = _servant_preinvoke("_get_Iversion", _opsClass);
      if (_so == null)
        return Iversion();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).Iversion();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Setter for Iversion, sent as "_set_Iversion". It is still a two-way request, so the caller
   * waits for the server's acknowledgement even though no value comes back.
   */
  public void Iversion(String _val) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          // The new value is the only argument and is written right after the request header, in
          // the order the server unmarshals it.
          OutputStream _output = _request("_set_Iversion", true);
          ((OutputStream) _output).write_string(_val);
          _input = _invoke(_output);
          // An empty reply means success; there is nothing to read before the finally releases the
          // stream.
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Local setter path. When the servant holder is null the call recurses and then returns,
      // because a void method has no result to pass on.
      ServantObject _so = _servant_preinvoke("_set_Iversion", _opsClass);
      if (_so == null) {
        Iversion(_val);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).Iversion(_val);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Getter for IConfiguredStatus, read as an IDL string from the "_get_IConfiguredStatus" reply.
   */
  public String IConfiguredStatus() {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_get_IConfiguredStatus", true);
          _input = _invoke(_output);
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // No user exceptions are declared for this attribute, so every application-level
            // failure becomes UNKNOWN with the reply's ID in the message.
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Goes straight to the colocated servant when the ORB provides one, bypassing marshalling.
      ServantObject _so = _servant_preinvoke("_get_IConfiguredStatus", _opsClass);
      if (_so == null)
        return IConfiguredStatus();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IConfiguredStatus();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Setter for IConfiguredStatus. It marshals one string and waits for an empty two-way reply.
   */
  public void IConfiguredStatus(String _val) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_set_IConfiguredStatus", true);
          ((OutputStream) _output).write_string(_val);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder sends the call back through IConfiguredStatus(String), which re-checks
      // locality.
      ServantObject _so = _servant_preinvoke("_set_IConfiguredStatus", _opsClass);
      if (_so == null) {
        IConfiguredStatus(_val);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IConfiguredStatus(_val);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Getter for IlistenQueue. The value is read as an IDL string from the "_get_IlistenQueue"
   * reply.
   */
  public String IlistenQueue() {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_get_IlistenQueue", true);
          _input = _invoke(_output);
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          // Unwraps a server-side non-CORBA throwable so callers see the real Error or
          // RuntimeException type.
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Same local shortcut as the other getters; the servant's result is returned as is.
      ServantObject _so = _servant_preinvoke("_get_IlistenQueue", _opsClass);
      if (_so == null)
        return IlistenQueue();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IlistenQueue();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Setter for IlistenQueue. One string argument, no result, sent as "_set_IlistenQueue".
   */
  public void IlistenQueue(String _val) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_set_IlistenQueue", true);
          ((OutputStream) _output).write_string(_val);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          // The release happens before a remarshal retry as well as on normal return.
          _releaseReply(_input);
        }
      }
    } else {
      ServantObject _so = _servant_preinvoke("_set_IlistenQueue", _opsClass);
      if (_so == null) {
        IlistenQueue(_val);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IlistenQueue(_val);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Getter for IsendQueue, read from the "_get_IsendQueue" reply as an IDL string.
   */
  public String IsendQueue() {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_get_IsendQueue", true);
          _input = _invoke(_output);
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null servant holder routes the call through IsendQueue() again, which decides afresh
      // between local and remote.
      ServantObject _so = _servant_preinvoke("_get_IsendQueue", _opsClass);
      if (_so == null)
        return IsendQueue();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IsendQueue();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Setter for IsendQueue. It writes one string and expects an empty reply.
   */
  public void IsendQueue(String _val) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_set_IsendQueue", true);
          ((OutputStream) _output).write_string(_val);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path no request stream exists, so the value passes straight to the servant.
      ServantObject _so = _servant_preinvoke("_set_IsendQueue", _opsClass);
      if (_so == null) {
        IsendQueue(_val);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IsendQueue(_val);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Getter for ImaxTranLevelSupported. The attribute is an IDL long, which maps to a 32-bit Java
   * int.
   */
  public int ImaxTranLevelSupported() {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_get_ImaxTranLevelSupported", true);
          _input = _invoke(_output);
          // read_long reads exactly four bytes of IDL long, so a server-side value like 2 comes
          // back as the int 2.
          int _result = _input.read_long();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local servant returns the int directly, without the IDL long round trip.
      ServantObject _so = _servant_preinvoke("_get_ImaxTranLevelSupported", _opsClass);
      if (_so == null)
        return ImaxTranLevelSupported();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).ImaxTranLevelSupported();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Setter for ImaxTranLevelSupported. The int is written as an IDL long, so the full 32-bit range
   * passes through unchanged.
   */
  public void ImaxTranLevelSupported(int _val) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("_set_ImaxTranLevelSupported", true);
          ((OutputStream) _output).write_long(_val);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path forwards the int to the servant and relies on the finally to post-invoke.
      ServantObject _so = _servant_preinvoke("_set_ImaxTranLevelSupported", _opsClass);
      if (_so == null) {
        ImaxTranLevelSupported(_val);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).ImaxTranLevelSupported(_val);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IinitFromXML" with the XML text followed by a flag. The server reads the two arguments
   * in this order, so the order of the writes cannot change. ICwServerException is the only user
   * exception converted back into its Java type.
   */
  public void IinitFromXML(String _configXML, boolean _isConfigXMLAFile) throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IinitFromXML", true);
          ((OutputStream) _output).write_string(_configXML);
          ((OutputStream) _output).write_boolean(_isConfigXMLAFile);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // The reply's repository ID is compared with the one from ICwServerExceptionHelper. On
            // a match the exception body is decoded from the same reply stream and thrown as a
            // checked ICwServerException.
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              // Any other user-exception ID falls back to UNKNOWN carrying that ID in its message.
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path an ICwServerException from the servant propagates directly, without
      // passing through the helper.
      ServantObject _so = _servant_preinvoke("IinitFromXML", _opsClass);
      if (_so == null) {
        IinitFromXML(_configXML, _isConfigXMLAFile);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IinitFromXML(_configXML, _isConfigXMLAFile);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends the argument-less "ItoXML" request and returns the reply's string. Failures reported as
   * ICwServerException are rebuilt from the reply with its helper.
   */
  public String ItoXML() throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("ItoXML", true);
          _input = _invoke(_output);
          String _result = _input.read_string();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // Only this ID is decoded; the helper must read from _input, the exception's own
            // stream, not from a normal reply.
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // When the servant holder is null the call recurses into ItoXML(), which re-evaluates
      // locality.
      ServantObject _so = _servant_preinvoke("ItoXML", _opsClass);
      if (_so == null)
        return ItoXML();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).ItoXML();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IcompareVersionTo" with one string and returns the server's int, read as an IDL long.
   * It declares no user exceptions, so every application exception becomes UNKNOWN.
   */
  public int IcompareVersionTo(String _version) {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IcompareVersionTo", true);
          ((OutputStream) _output).write_string(_version);
          _input = _invoke(_output);
          // The comparison result is read as a signed 32-bit value, so negative results survive
          // the trip unchanged.
          int _result = _input.read_long();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path returns the servant's int untouched.
      ServantObject _so = _servant_preinvoke("IcompareVersionTo", _opsClass);
      if (_so == null)
        return IcompareVersionTo(_version);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IcompareVersionTo(_version);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends the argument-less "Isave" request and waits for an empty reply. This method maps
   * ICxServerError, not ICwServerException, so the two error types are kept distinct.
   */
  public void Isave() throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("Isave", true);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // An ID matching ICxServerErrorHelper is decoded into a checked ICxServerError; any
            // other ID becomes UNKNOWN.
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Local save goes directly to the servant; a null holder re-enters Isave() and returns.
      ServantObject _so = _servant_preinvoke("Isave", _opsClass);
      if (_so == null) {
        Isave();
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).Isave();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IsaveInsert" with a single boolean. Unlike Isave, its failure type is
   * ICwServerException.
   */
  public void IsaveInsert(boolean _saveAsNew) throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IsaveInsert", true);
          ((OutputStream) _output).write_boolean(_saveAsNew);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // The same decode-or-UNKNOWN choice as the other operations, keyed on
            // ICwServerException's ID.
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path the flag reaches the servant unchanged and no marshalling happens.
      ServantObject _so = _servant_preinvoke("IsaveInsert", _opsClass);
      if (_so == null) {
        IsaveInsert(_saveAsNew);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IsaveInsert(_saveAsNew);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IaddSupportedSpec" with a spec name string and then a boolean. The server reads them in
   * that order, and ICxServerError is rebuilt on the client side.
   */
  public void IaddSupportedSpec(String _busObjSpecName, boolean _isSendSupported) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IaddSupportedSpec", true);
          ((OutputStream) _output).write_string(_busObjSpecName);
          ((OutputStream) _output).write_boolean(_isSendSupported);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // An ID match decodes the exception body from the reply; any other ID becomes UNKNOWN
            // with the ID in the message.
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local call passes both arguments in the same order as the remote write sequence.
      ServantObject _so = _servant_preinvoke("IaddSupportedSpec", _opsClass);
      if (_so == null) {
        IaddSupportedSpec(_busObjSpecName, _isSendSupported);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IaddSupportedSpec(_busObjSpecName, _isSendSupported);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IdeleteSupportedSpec" with one spec name and waits for an empty reply; server errors
   * come back as ICxServerError.
   */
  public void IdeleteSupportedSpec(String _busObjSpecName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IdeleteSupportedSpec", true);
          ((OutputStream) _output).write_string(_busObjSpecName);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder recurses into IdeleteSupportedSpec and returns, since there is no result to
      // forward.
      ServantObject _so = _servant_preinvoke("IdeleteSupportedSpec", _opsClass);
      if (_so == null) {
        IdeleteSupportedSpec(_busObjSpecName);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IdeleteSupportedSpec(_busObjSpecName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IisMapped" with a spec name and returns the boolean read from the reply.
   */
  public boolean IisMapped(String _busObjSpecName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IisMapped", true);
          ((OutputStream) _output).write_string(_busObjSpecName);
          _input = _invoke(_output);
          // The reply holds a single IDL boolean, which must be read before the finally releases
          // the stream.
          boolean _result = _input.read_boolean();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Locally, the servant's boolean is returned directly.
      ServantObject _so = _servant_preinvoke("IisMapped", _opsClass);
      if (_so == null)
        return IisMapped(_busObjSpecName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IisMapped(_busObjSpecName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAllSupportedBusObjSpecs" and decodes the reply with IReposStringEnumHelper, so the
   * reply layout is whatever that helper reads.
   */
  public IReposStringEnum IgetAllSupportedBusObjSpecs() throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAllSupportedBusObjSpecs", true);
          _input = _invoke(_output);
          // Decoding happens inside the try, so a failure while reading still passes through the
          // finally that releases the reply.
          IReposStringEnum _result = IReposStringEnumHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path the servant's IReposStringEnum is returned as is, without going through
      // the helper.
      ServantObject _so = _servant_preinvoke("IgetAllSupportedBusObjSpecs", _opsClass);
      if (_so == null)
        return IgetAllSupportedBusObjSpecs();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAllSupportedBusObjSpecs();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IaddDeltaSupport" with a spec name followed by a boolean, mirroring IaddSupportedSpec's
   * argument order, and maps ICxServerError.
   */
  public void IaddDeltaSupport(String _busObjSpecName, boolean _isSendDelta) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IaddDeltaSupport", true);
          ((OutputStream) _output).write_string(_busObjSpecName);
          ((OutputStream) _output).write_boolean(_isSendDelta);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local call hands both arguments to the servant and post-invokes in the finally.
      ServantObject _so = _servant_preinvoke("IaddDeltaSupport", _opsClass);
      if (_so == null) {
        IaddDeltaSupport(_busObjSpecName, _isSendDelta);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IaddDeltaSupport(_busObjSpecName, _isSendDelta);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IisDeltaSupported" with one spec name and returns the boolean from the reply.
   */
  public boolean IisDeltaSupported(String _busObjSpecName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IisDeltaSupported", true);
          ((OutputStream) _output).write_string(_busObjSpecName);
          _input = _invoke(_output);
          // Read as an IDL boolean, the only value in a successful reply.
          boolean _result = _input.read_boolean();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder recurses into IisDeltaSupported, which checks locality again before choosing
      // a path.
      ServantObject _so = _servant_preinvoke("IisDeltaSupported", _opsClass);
      if (_so == null)
        return IisDeltaSupported(_busObjSpecName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IisDeltaSupported(_busObjSpecName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAllBusObjDeltaSupports" with no arguments and decodes an IReposStringEnum from the
   * reply through its helper.
   */
  public IReposStringEnum IgetAllBusObjDeltaSupports() throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAllBusObjDeltaSupports", true);
          _input = _invoke(_output);
          IReposStringEnum _result = IReposStringEnumHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path returns the servant's enumeration object directly.
      ServantObject _so = _servant_preinvoke("IgetAllBusObjDeltaSupports", _opsClass);
      if (_so == null)
        return IgetAllBusObjDeltaSupports();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAllBusObjDeltaSupports();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IcreateEmptyProperty" with a property name and decodes the returned IReposProperty with
   * its helper. Errors map to ICxServerError.
   */
  public IReposProperty IcreateEmptyProperty(String _propName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IcreateEmptyProperty", true);
          ((OutputStream) _output).write_string(_propName);
          _input = _invoke(_output);
          // The helper reads from the same reply stream that the finally releases afterwards.
          IReposProperty _result = IReposPropertyHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path the servant creates and returns the property without marshalling.
      ServantObject _so = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
      if (_so == null)
        return IcreateEmptyProperty(_propName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IcreateEmptyProperty(_propName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAppEndConfigInfo" and returns the reply as a string. Unlike the other string
   * results, this one is read as an IDL wide string.
   */
  public String IgetAppEndConfigInfo() throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAppEndConfigInfo", true);
          _input = _invoke(_output);
          // read_wstring must match a wide-string result on the server side; read_string would
          // misread the reply bytes.
          String _result = _input.read_wstring();
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path returns the servant's string directly, so the wide-string encoding does not
      // apply there.
      ServantObject _so = _servant_preinvoke("IgetAppEndConfigInfo", _opsClass);
      if (_so == null)
        return IgetAppEndConfigInfo();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAppEndConfigInfo();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetProperty" with a property name and decodes an IReposProperty from the reply. A
   * server-side ICxServerError is rebuilt from the reply.
   */
  public IReposProperty IgetProperty(String _propName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetProperty", true);
          ((OutputStream) _output).write_string(_propName);
          _input = _invoke(_output);
          // Decoding uses the same helper as IcreateEmptyProperty, so both replies carry the same
          // type.
          IReposProperty _result = IReposPropertyHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder recurses into IgetProperty(_propName) with the same argument.
      ServantObject _so = _servant_preinvoke("IgetProperty", _opsClass);
      if (_so == null)
        return IgetProperty(_propName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetProperty(_propName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IaddProperty" with the property marshalled by IReposPropertyHelper.write, the
   * counterpart of the read used in IgetProperty.
   */
  public void IaddProperty(IReposProperty _reposProp) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IaddProperty", true);
          // The argument is written before _invoke; writing it after the request is sent would
          // have no effect on the call.
          IReposPropertyHelper.write(((OutputStream) _output),_reposProp);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Locally, the property object itself is passed to the servant rather than a marshalled
      // form.
      ServantObject _so = _servant_preinvoke("IaddProperty", _opsClass);
      if (_so == null) {
        IaddProperty(_reposProp);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IaddProperty(_reposProp);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IdeleteProperty" with one property name string and waits for an empty reply; failures
   * map to ICxServerError.
   */
  public void IdeleteProperty(String _propName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IdeleteProperty", true);
          ((OutputStream) _output).write_string(_propName);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path forwards the name and returns once the servant call completes.
      ServantObject _so = _servant_preinvoke("IdeleteProperty", _opsClass);
      if (_so == null) {
        IdeleteProperty(_propName);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IdeleteProperty(_propName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IcreateEmptyMap" with a spec name and decodes an IReposConnMapping with its helper.
   */
  public IReposConnMapping IcreateEmptyMap(String _busObjSpec) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IcreateEmptyMap", true);
          ((OutputStream) _output).write_string(_busObjSpec);
          _input = _invoke(_output);
          // The mapping is decoded inside the try so that a decode failure still releases the
          // reply.
          IReposConnMapping _result = IReposConnMappingHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path the servant returns the mapping directly.
      ServantObject _so = _servant_preinvoke("IcreateEmptyMap", _opsClass);
      if (_so == null)
        return IcreateEmptyMap(_busObjSpec);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IcreateEmptyMap(_busObjSpec);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IaddMapping" with the mapping written by IReposConnMappingHelper, the same helper that
   * decodes it in IcreateEmptyMap.
   */
  public void IaddMapping(IReposConnMapping _reposConnMap) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IaddMapping", true);
          // Marshalling must happen before _invoke sends the request.
          IReposConnMappingHelper.write(((OutputStream) _output),_reposConnMap);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Locally, the mapping object goes straight to the servant, with no helper involved.
      ServantObject _so = _servant_preinvoke("IaddMapping", _opsClass);
      if (_so == null) {
        IaddMapping(_reposConnMap);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IaddMapping(_reposConnMap);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IdeleteMapping" with one mapping name string and expects an empty reply; errors map to
   * ICxServerError.
   */
  public void IdeleteMapping(String _mappingName) throws ICxServerError {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IdeleteMapping", true);
          ((OutputStream) _output).write_string(_mappingName);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICxServerErrorHelper.id() ) ) {
              throw ICxServerErrorHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder re-enters IdeleteMapping, which checks again between remote and local.
      ServantObject _so = _servant_preinvoke("IdeleteMapping", _opsClass);
      if (_so == null) {
        IdeleteMapping(_mappingName);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IdeleteMapping(_mappingName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAllProperties" and decodes an IReposPropEnum. This operation and IgetAllMappings
   * are the two that map ICwServerNullException instead of the other error types.
   */
  public IReposPropEnum IgetAllProperties() throws ICwServerNullException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAllProperties", true);
          _input = _invoke(_output);
          IReposPropEnum _result = IReposPropEnumHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // Only ICwServerNullException's ID is decoded; an ICxServerError or ICwServerException
            // ID from the server would end up as UNKNOWN here.
            if ( _id.equals( ICwServerNullExceptionHelper.id() ) ) {
              throw ICwServerNullExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path returns the servant's enumeration unchanged.
      ServantObject _so = _servant_preinvoke("IgetAllProperties", _opsClass);
      if (_so == null)
        return IgetAllProperties();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAllProperties();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAllMappings" and decodes an IReposConnMappingEnum from the reply, with
   * ICwServerNullException as its only mapped user exception.
   */
  public IReposConnMappingEnum IgetAllMappings() throws ICwServerNullException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAllMappings", true);
          _input = _invoke(_output);
          IReposConnMappingEnum _result = IReposConnMappingEnumHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            // An ID match rebuilds the checked exception from the reply; any other ID becomes
            // UNKNOWN.
            if ( _id.equals( ICwServerNullExceptionHelper.id() ) ) {
              throw ICwServerNullExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder recurses into IgetAllMappings().
      ServantObject _so = _servant_preinvoke("IgetAllMappings", _opsClass);
      if (_so == null)
        return IgetAllMappings();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAllMappings();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetAllResources" and decodes an IResource array with IResourceArrayHelper; the array
   * length comes from the reply.
   */
  public IResource[] IgetAllResources() throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetAllResources", true);
          _input = _invoke(_output);
          // The whole array is decoded before return, so the reply stream can be released in the
          // finally.
          IResource[] _result = IResourceArrayHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // Locally, the servant's array is returned as the same object.
      ServantObject _so = _servant_preinvoke("IgetAllResources", _opsClass);
      if (_so == null)
        return IgetAllResources();
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetAllResources();
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IupdateResources" with the array marshalled by IResourceArrayHelper.write, the
   * counterpart of the read in IgetAllResources. Failures map to ICwServerException.
   */
  public void IupdateResources(IResource[] _toChange) throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IupdateResources", true);
          // The whole array is written into the request before it is sent.
          IResourceArrayHelper.write(((OutputStream) _output),_toChange);
          _input = _invoke(_output);
          return;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // On the local path the array reference itself reaches the servant, so changes the servant
      // makes to it are visible to the caller.
      ServantObject _so = _servant_preinvoke("IupdateResources", _opsClass);
      if (_so == null) {
        IupdateResources(_toChange);
        return;
      }
      try {
        ((PrideTia.IReposConnectorOperations)_so.servant).IupdateResources(_toChange);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetResource" with a resource name and decodes an IReposResource with its helper;
   * failures map to ICwServerException.
   */
  public IReposResource IgetResource(String _resourceName) throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetResource", true);
          ((OutputStream) _output).write_string(_resourceName);
          _input = _invoke(_output);
          IReposResource _result = IReposResourceHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // A null holder recurses into IgetResource with the same name.
      ServantObject _so = _servant_preinvoke("IgetResource", _opsClass);
      if (_so == null)
        return IgetResource(_resourceName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetResource(_resourceName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Sends "IgetEmptyResource" with a resource name and decodes an IReposResource with the same
   * helper as IgetResource. Only the operation name tells the two apart on the wire.
   */
  public IReposResource IgetEmptyResource(String _resourceName) throws ICwServerException {
    if(!_is_local()) {
      while(true) {
        InputStream _input = null;
        try {
          OutputStream _output = _request("IgetEmptyResource", true);
          ((OutputStream) _output).write_string(_resourceName);
          _input = _invoke(_output);
          IReposResource _result = IReposResourceHelper.read(_input);
          return _result;
        } catch(ApplicationException _aex) {
          _input = _aex.getInputStream();
          String _id = _aex.getId();
          {
            if ( _id.equals( ICwServerExceptionHelper.id() ) ) {
              throw ICwServerExceptionHelper.read(_input);
            } else {
              throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
            }
          }
        } catch(RemarshalException _rex) {
        } catch(UnknownException _ex) {
          Throwable _ex_cp = _ex.originalEx;
          if (_ex_cp instanceof Error) {
            throw (Error)_ex_cp;
          } else if(_ex_cp instanceof RuntimeException) {
            throw (RuntimeException)_ex_cp;
          } else {
            throw _ex;
          }
        } finally {
          _releaseReply(_input);
        }
      }
    } else {
      // The local path returns the servant's resource directly and post-invokes in the finally.
      ServantObject _so = _servant_preinvoke("IgetEmptyResource", _opsClass);
      if (_so == null)
        return IgetEmptyResource(_resourceName);
      try {
        return ((PrideTia.IReposConnectorOperations)_so.servant).IgetEmptyResource(_resourceName);
      } finally {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Returns a copy of the type identifier list, so a caller that edits the array cannot change the
   * static one.
   */
  public String[] _ids() {
    return (String[])__ids.clone();
  }

  /**
   * Custom deserialization: it reads back the string that writeObject stored, turns it into an
   * object reference through a default-initialized ORB, and adopts that reference's delegate.
   */
  private void readObject(ObjectInputStream s) {
    try {
      String str = s.readUTF();
      // The string must be in the format object_to_string produced, because writeObject wrote
      // exactly that form.
      org.omg.CORBA.Object obj = ORB.init((String[])null,null).string_to_object(str);
      // Only the delegate is kept; the temporary object from string_to_object is not retained by
      // the stub.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
    } catch(IOException e) {}
  }

  /**
   * Custom serialization: it stores this stub as a stringified object reference, since a delegate
   * is tied to a live ORB.
   */
  private void writeObject(ObjectOutputStream s) {
    try {
      // Uses an ORB created with default settings to stringify the reference; readObject reverses
      // this with the same kind of ORB.
      String str = ORB.init((String[])null,null).object_to_string(this);
      s.writeUTF(str);
    } catch(IOException e) {}
  }

  /**
   * Loads a class by name for the static initializer above.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(ClassNotFoundException e) {
      // Turns the checked ClassNotFoundException into an Error with the same message, because
      // static initializers cannot throw checked exceptions.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
