/*
 * Acts as a client-side proxy for one IReposNativeMapDLMInfo object reference, turning each
 * interface call into either a two-way CORBA request or a direct Java call on a co-located
 * servant. Every operation has the same shape. When _is_local() is false, it writes the arguments
 * in declaration order to a request stream, invokes, reads the typed result and releases the
 * reply; declared user exceptions are mapped back from their repository ids through their Helpers,
 * and any other id becomes UNKNOWN. When the target is local, it brackets a direct call on the
 * IReposNativeMapDLMInfoOperations servant with _servant_preinvoke and _servant_postinvoke. The
 * only per-instance state is the ORB delegate inherited from ObjectImpl, set by a constructor or
 * by deserialization; the static repository-id list and _opsClass are shared. Java serialization
 * stores the reference as its stringified form and rebuilds the delegate from that text.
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
 * Typed proxy for one IReposNativeMapDLMInfo reference. It declares no instance fields of its own;
 * the target, the transport and the co-location checks all come from the Delegate held by the
 * ObjectImpl base class, so two stubs sharing a delegate reach the same object.
 */
public class _IReposNativeMapDLMInfoStub extends ObjectImpl implements PrideTia.IReposNativeMapDLMInfo
{

  /**
   * Creates a stub with no delegate yet. _set_delegate has to be called, directly or through
   * readObject, before any operation, because every method starts by asking the delegate through
   * _is_local.
   */
  public _IReposNativeMapDLMInfoStub ()
  {
  }

  public _IReposNativeMapDLMInfoStub (Delegate delegate)
  {
    // Attaching the delegate is what makes the stub usable: from here on _request, _invoke and
    // _servant_preinvoke all act on the object this delegate refers to.
    _set_delegate (delegate);
  }

  /**
   * Sends a whole NativeMapDLMInfo structure in one call. ICxServerError is the only declared user
   * exception, so any other user exception raised by the server reaches the caller as a CORBA
   * UNKNOWN.
   */
  public void IsetInstanceAttributes (PrideTia.NativeMapDLMInfo value) throws PrideTia.ICxServerError
  {
            // _is_local asks the delegate whether the target object is served inside this ORB.
            // False leads to a marshaled request and reply; true leads to an attempt at a direct
            // Java call on the servant.
            if (!_is_local())
      {
        // Declared outside the try so the finally block can see it. It stays null until _invoke
        // returns a reply or an ApplicationException hands over its stream.
        InputStream _in = null;
        try {
          // The operation name must equal the IDL operation name, since the receiving side
          // dispatches on this text. The true flag marks a two-way request, so _invoke waits until
          // a reply or an exception comes back.
          OutputStream _out = _request ("IsetInstanceAttributes", true);
          // Arguments are written in declaration order. The Helper lays out the struct's fields in
          // a fixed order, and the receiving side reads them in that order, so both sides must be
          // built from the same IDL definition.
          PrideTia.NativeMapDLMInfoHelper.write (_out, value);
          // For a void operation the returned stream carries no result, yet it is still stored in
          // _in so that the finally block releases it.
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          // The user exception's body sits in this stream. Storing it in _in means finally
          // releases it, but only after the Helper below has read the exception out, because the
          // throw expression is evaluated before finally runs.
          _in = _ex.getInputStream ();
          // The repository id names the user exception the server raised and is compared with each
          // declared exception's Helper id. An id equal to ICxServerErrorHelper.id() is read and
          // rethrown as ICxServerError; any other id becomes UNKNOWN whose message is "Unexpected
          // User Exception: " followed by that id.
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          // RemarshalException tells the stub to send the request again, for example after the ORB
          // learns a new location for the object. Calling the method again builds a fresh request
          // and writes value again, and the finally block still runs for the abandoned attempt.
          IsetInstanceAttributes (value            );
        } catch (UnknownException _ue) {
          // UnknownException wraps a non-CORBA exception raised by the servant. Errors and
          // RuntimeExceptions are rethrown as their original objects so callers can catch the real
          // type. A checked original can't pass through this signature, so the wrapper itself is
          // thrown.
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          // Runs after success, exception or retry alike, handing the reply stream back to the
          // ORB. When no reply was obtained, _in is still null at this point.
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        // Asks the delegate for a co-located servant for this operation. _opsClass is passed so
        // the delegate can check that the servant implements IReposNativeMapDLMInfoOperations.
        // Each non-null result has to be matched by one _servant_postinvoke call.
        ServantObject _so = _servant_preinvoke ("IsetInstanceAttributes", _opsClass);
        // Null means the direct path can't be used this time, so the method calls itself. The new
        // call evaluates _is_local again and may go through the marshaled path instead.
        if (_so == null)
          IsetInstanceAttributes (value       );
        else
          {
                        // The servant method runs in the calling thread with the caller's own
                        // argument object, without writing it to a stream. Anything it throws,
                        // including ICxServerError, propagates unchanged.
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetInstanceAttributes (value );
                        }
            finally {
              // Placed in finally so the ORB is told the local call ended even when the servant
              // throws. Without it the earlier preinvoke would stay unmatched.
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetInstanceAttributes

  /**
   * Fetches the NativeMapDLMInfo for the named element. Unlike the setter, it declares
   * ICwServerNullException rather than ICxServerError, so that is the only user-exception id
   * recognised below.
   */
  public PrideTia.NativeMapDLMInfo IgetInstanceAttributes (String elemName) throws PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetInstanceAttributes", true);
          // elemName is marshaled as an IDL string before _invoke. A different argument type here
          // would desynchronise the receiving side's unmarshaling.
          _out.write_string (elemName);
          _in = _invoke (_out);
          // Once _invoke has returned normally, the struct's Helper reads the result from the
          // reply stream field by field.
          PrideTia.NativeMapDLMInfo _result = PrideTia.NativeMapDLMInfoHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          // Only ICwServerNullException's id is mapped back. If the server reports ICxServerError
          // or any other user exception for this operation, the caller gets UNKNOWN instead.
          if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          // The retry's result is returned directly, so a successful second attempt looks to the
          // caller exactly like a first-time success.
          return IgetInstanceAttributes (elemName             );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetInstanceAttributes", _opsClass);
        if (_so == null)
          return IgetInstanceAttributes (elemName       );
        else
          {
                        try {
              // The servant's return value leaves from inside the try. The finally below still
              // calls _servant_postinvoke before the value reaches the caller.
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetInstanceAttributes (elemName );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetInstanceAttributes

  /**
   * Sends the name as a single string argument. ICxServerError is the one declared failure.
   */
  public void IsetName (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetName", true);
          // write_string marshals an IDL string, which is a different wire form from the wstring
          // used by IsetDescription. The receiving side has to read this argument with the
          // matching string call.
          _out.write_string (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetName (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetName", _opsClass);
        if (_so == null)
          IsetName (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetName (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetName

  /**
   * Reads back the name. The signature declares no user exceptions, so every ApplicationException
   * on this path is reported as UNKNOWN.
   */
  public String IgetName ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          // The operation takes no parameters, so nothing is written to the stream between
          // _request and _invoke.
          OutputStream _out = _request ("IgetName", true);
          _in = _invoke (_out);
          // read_string must mirror the type the server wrote. The result is whatever string the
          // reply carries.
          String _result = _in.read_string ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          // With no declared exceptions there is no id to compare, so the id is used only to build
          // the UNKNOWN message.
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          // Retried by calling itself, just as the setters are; here there are no arguments to
          // re-marshal.
          return IgetName (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetName", _opsClass);
        if (_so == null)
          return IgetName ();
        else
          {
                        try {
              // The local path returns the servant's string as it is. _servant_postinvoke in the
              // finally block runs before the caller receives it.
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetName ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetName

  /**
   * Stores the version text. The stub forwards the string unchanged on both paths and performs no
   * format check.
   */
  public void IsetVersion (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetVersion", true);
          // Marshaled as an IDL string, to be read on the other side with the matching string
          // call.
          _out.write_string (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetVersion (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetVersion", _opsClass);
        if (_so == null)
          IsetVersion (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetVersion (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetVersion

  /**
   * Getter counterpart of IsetVersion, with the same contract as IgetName: server user exceptions
   * arrive as UNKNOWN because none are declared.
   */
  public String IgetVersion ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetVersion", true);
          _in = _invoke (_out);
          // The version comes back as an IDL string in the reply body.
          String _result = _in.read_string ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetVersion (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetVersion", _opsClass);
        if (_so == null)
          return IgetVersion ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetVersion ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetVersion

  /**
   * Sends a boolean flag. The only declared failure is ICxServerError.
   */
  public void IsetIsFrozen (boolean value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetIsFrozen", true);
          // write_boolean marshals a single octet, so only true or false can be carried.
          _out.write_boolean (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetIsFrozen (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetIsFrozen", _opsClass);
        if (_so == null)
          IsetIsFrozen (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetIsFrozen (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetIsFrozen

  /**
   * Reads the flag back. No user exceptions are declared, so anything the server raises as one
   * becomes UNKNOWN.
   */
  public boolean IgetIsFrozen ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetIsFrozen", true);
          _in = _invoke (_out);
          // read_boolean consumes the single octet that holds the flag in the reply.
          boolean _result = _in.read_boolean ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetIsFrozen (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetIsFrozen", _opsClass);
        if (_so == null)
          return IgetIsFrozen ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetIsFrozen ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetIsFrozen

  /**
   * Sets a description that is marshaled as a wide string, unlike the other text attributes of
   * this interface.
   */
  public void IsetDescription (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetDescription", true);
          // write_wstring is the IDL wstring form, and the receiving side must read it with
          // read_wstring. Switching this to write_string would break the wire contract.
          _out.write_wstring (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetDescription (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetDescription", _opsClass);
        if (_so == null)
          IsetDescription (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetDescription (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetDescription

  /**
   * Description getter. Its reply is a wstring, and with no declared exceptions any user exception
   * becomes UNKNOWN.
   */
  public String IgetDescription ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetDescription", true);
          _in = _invoke (_out);
          // read_wstring matches the wide string sent for this attribute; read_string would
          // misread the reply body.
          String _result = _in.read_wstring ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetDescription (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetDescription", _opsClass);
        if (_so == null)
          return IgetDescription ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetDescription ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetDescription

  /**
   * Sends the owner type as an integer. The stub imposes no range of its own beyond that of a Java
   * int.
   */
  public void IsetOwnerType (int value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetOwnerType", true);
          // IDL long is 32 bits, matching Java int, so write_long carries every int from
          // Integer.MIN_VALUE to Integer.MAX_VALUE without loss. For example, 7 goes out as four
          // octets holding 7.
          _out.write_long (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetOwnerType (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetOwnerType", _opsClass);
        if (_so == null)
          IsetOwnerType (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetOwnerType (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetOwnerType

  /**
   * Owner type getter. It declares no user exceptions.
   */
  public int IgetOwnerType ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetOwnerType", true);
          _in = _invoke (_out);
          // read_long returns the 32-bit value from the reply as a Java int.
          int _result = _in.read_long ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetOwnerType (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetOwnerType", _opsClass);
        if (_so == null)
          return IgetOwnerType ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetOwnerType ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetOwnerType

  /**
   * The creation date is passed as plain text. The stub neither parses nor validates it.
   */
  public void IsetCreationDate (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetCreationDate", true);
          _out.write_string (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetCreationDate (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetCreationDate", _opsClass);
        if (_so == null)
          IsetCreationDate (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetCreationDate (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetCreationDate

  /**
   * Returns the creation date text exactly as the reply holds it.
   */
  public String IgetCreationDate ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetCreationDate", true);
          _in = _invoke (_out);
          String _result = _in.read_string ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetCreationDate (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetCreationDate", _opsClass);
        if (_so == null)
          return IgetCreationDate ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetCreationDate ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetCreationDate

  /**
   * The last-modified value travels as an IDL string, in the same way as the creation date.
   */
  public void IsetLastModified (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetLastModified", true);
          _out.write_string (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetLastModified (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetLastModified", _opsClass);
        if (_so == null)
          IsetLastModified (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetLastModified (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetLastModified

  public String IgetLastModified ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetLastModified", true);
          _in = _invoke (_out);
          // Read with read_string, matching the string type used by the setter.
          String _result = _in.read_string ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetLastModified (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetLastModified", _opsClass);
        if (_so == null)
          return IgetLastModified ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetLastModified ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetLastModified

  /**
   * The trace level is another 32-bit integer written with write_long. Negative values marshal as
   * readily as positive ones.
   */
  public void IsetTraceLevel (int value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetTraceLevel", true);
          _out.write_long (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetTraceLevel (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetTraceLevel", _opsClass);
        if (_so == null)
          IsetTraceLevel (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetTraceLevel (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetTraceLevel

  /**
   * Reads the trace level as an IDL long. It declares no user exceptions.
   */
  public int IgetTraceLevel ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetTraceLevel", true);
          _in = _invoke (_out);
          int _result = _in.read_long ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetTraceLevel (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetTraceLevel", _opsClass);
        if (_so == null)
          return IgetTraceLevel ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetTraceLevel ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetTraceLevel

  /**
   * Boolean setter, marshaled the same way as IsetIsFrozen.
   */
  public void IsetIsCompiled (boolean value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetIsCompiled", true);
          _out.write_boolean (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetIsCompiled (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetIsCompiled", _opsClass);
        if (_so == null)
          IsetIsCompiled (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetIsCompiled (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetIsCompiled

  /**
   * Reads the compiled flag back. User exceptions are not declared here.
   */
  public boolean IgetIsCompiled ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetIsCompiled", true);
          _in = _invoke (_out);
          boolean _result = _in.read_boolean ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetIsCompiled (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetIsCompiled", _opsClass);
        if (_so == null)
          return IgetIsCompiled ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetIsCompiled ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetIsCompiled

  /**
   * The class path is sent as one IDL string. Any separators inside it are not interpreted by the
   * stub.
   */
  public void IsetClassPath (String value) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IsetClassPath", true);
          _out.write_string (value);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IsetClassPath (value            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IsetClassPath", _opsClass);
        if (_so == null)
          IsetClassPath (value       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IsetClassPath (value );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IsetClassPath

  /**
   * Returns the class path string from the reply, or from the servant on the local path.
   */
  public String IgetClassPath ()
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetClassPath", true);
          _in = _invoke (_out);
          String _result = _in.read_string ();
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetClassPath (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetClassPath", _opsClass);
        if (_so == null)
          return IgetClassPath ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetClassPath ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetClassPath

  /**
   * Asks the target to create a property with the given name and returns it to the caller.
   * ICxServerError is the declared failure.
   */
  public PrideTia.IReposProperty IcreateEmptyProperty (String name) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IcreateEmptyProperty", true);
          _out.write_string (name);
          _in = _invoke (_out);
          // After _invoke, IReposPropertyHelper reads the returned property; the caller receives
          // whatever that Helper produces from the reply.
          PrideTia.IReposProperty _result = PrideTia.IReposPropertyHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IcreateEmptyProperty (name            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IcreateEmptyProperty", _opsClass);
        if (_so == null)
          return IcreateEmptyProperty (name       );
        else
          {
                        try {
              // On the local path the servant's own IReposProperty is returned without passing
              // through the Helper.
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IcreateEmptyProperty (name );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IcreateEmptyProperty

  /**
   * Hands a property to the target. The PropEnum argument is an IReposProperty and is written by
   * that type's Helper.
   */
  public void IaddProperty (PrideTia.IReposProperty PropEnum) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IaddProperty", true);
          // IReposPropertyHelper.write marshals the argument. The receiving side has to read it
          // with the same type's read.
          PrideTia.IReposPropertyHelper.write (_out, PropEnum);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IaddProperty (PropEnum            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IaddProperty", _opsClass);
        if (_so == null)
          IaddProperty (PropEnum       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IaddProperty (PropEnum );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IaddProperty

  /**
   * Removes a property by name; only the name string is sent.
   */
  public void IdeleteProperty (String nameOfProperty) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IdeleteProperty", true);
          _out.write_string (nameOfProperty);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IdeleteProperty (nameOfProperty            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IdeleteProperty", _opsClass);
        if (_so == null)
          IdeleteProperty (nameOfProperty       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IdeleteProperty (nameOfProperty );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IdeleteProperty

  /**
   * Looks up a property by name. The reply is read with IReposPropertyHelper, and ICxServerError
   * is the one mapped failure.
   */
  public PrideTia.IReposProperty IgetProperty (String nameOfProperty) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetProperty", true);
          _out.write_string (nameOfProperty);
          _in = _invoke (_out);
          PrideTia.IReposProperty _result = PrideTia.IReposPropertyHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetProperty (nameOfProperty            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetProperty", _opsClass);
        if (_so == null)
          return IgetProperty (nameOfProperty       );
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetProperty (nameOfProperty );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetProperty

  /**
   * Returns an IReposPropEnum over the properties. This operation declares ICwServerNullException
   * instead of ICxServerError.
   */
  public PrideTia.IReposPropEnum IgetAllProperties () throws PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetAllProperties", true);
          _in = _invoke (_out);
          // IReposPropEnumHelper reads the result; the request itself carried no arguments.
          PrideTia.IReposPropEnum _result = PrideTia.IReposPropEnumHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetAllProperties (            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetAllProperties", _opsClass);
        if (_so == null)
          return IgetAllProperties ();
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetAllProperties ();
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetAllProperties

  /**
   * Fetches information for one input parameter, addressed by two strings. Both user exceptions
   * are declared, so two ids are recognised.
   */
  public PrideTia.NativeMapDLMParmInfo IgetInputParmInfo (String name, String parmName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetInputParmInfo", true);
          // name goes first and parmName second. Unmarshaling is positional, so swapping these
          // writes would swap the meaning of the two arguments.
          _out.write_string (name);
          _out.write_string (parmName);
          _in = _invoke (_out);
          PrideTia.NativeMapDLMParmInfo _result = PrideTia.NativeMapDLMParmInfoHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          // The ids are tested in order: ICxServerError's first, then ICwServerNullException's. A
          // server that raises ICwServerNullException fails the first test, matches the second and
          // is rethrown as its typed exception; a third id falls through to UNKNOWN.
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetInputParmInfo (name, parmName            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetInputParmInfo", _opsClass);
        if (_so == null)
          return IgetInputParmInfo (name, parmName       );
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetInputParmInfo (name, parmName );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetInputParmInfo

  /**
   * Output-side twin of IgetInputParmInfo, with the same arguments, result type and two declared
   * exceptions. The operation name is the only thing on the wire that differs.
   */
  public PrideTia.NativeMapDLMParmInfo IgetOutputParmInfo (String name, String parmName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetOutputParmInfo", true);
          _out.write_string (name);
          _out.write_string (parmName);
          _in = _invoke (_out);
          PrideTia.NativeMapDLMParmInfo _result = PrideTia.NativeMapDLMParmInfoHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetOutputParmInfo (name, parmName            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetOutputParmInfo", _opsClass);
        if (_so == null)
          return IgetOutputParmInfo (name, parmName       );
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetOutputParmInfo (name, parmName );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetOutputParmInfo

  /**
   * Creates a parameter from four values and returns the IReposNativeMapDLMParm produced by the
   * target. Only ICwServerNullException is declared.
   */
  public PrideTia.IReposNativeMapDLMParm IcreateEmptyParm (String name, String parmName, int parmType, boolean isComplex) throws PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IcreateEmptyParm", true);
          // Arguments go out in signature order as string, string, long, boolean. For example,
          // IcreateEmptyParm("m", "p", 3, true) writes "m", then "p", then the 32-bit value 3,
          // then a true octet.
          _out.write_string (name);
          _out.write_string (parmName);
          _out.write_long (parmType);
          _out.write_boolean (isComplex);
          _in = _invoke (_out);
          PrideTia.IReposNativeMapDLMParm _result = PrideTia.IReposNativeMapDLMParmHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          // The retry re-sends all four arguments unchanged.
          return IcreateEmptyParm (name, parmName, parmType, isComplex            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IcreateEmptyParm", _opsClass);
        if (_so == null)
          return IcreateEmptyParm (name, parmName, parmType, isComplex       );
        else
          {
                        try {
              // The local servant gets the same four arguments directly, and its return value is
              // passed straight back.
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IcreateEmptyParm (name, parmName, parmType, isComplex );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IcreateEmptyParm

  /**
   * Retrieves one input parameter by property name and parameter name. Both declared exceptions
   * are mapped from their ids.
   */
  public PrideTia.IReposNativeMapDLMParm IgetInputParm (String nameOfProperty, String nameOfParm) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetInputParm", true);
          _out.write_string (nameOfProperty);
          _out.write_string (nameOfParm);
          _in = _invoke (_out);
          // The parameter is read with IReposNativeMapDLMParmHelper, the same Helper IaddInputParm
          // uses to write one.
          PrideTia.IReposNativeMapDLMParm _result = PrideTia.IReposNativeMapDLMParmHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetInputParm (nameOfProperty, nameOfParm            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetInputParm", _opsClass);
        if (_so == null)
          return IgetInputParm (nameOfProperty, nameOfParm       );
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetInputParm (nameOfProperty, nameOfParm );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetInputParm

  /**
   * Output counterpart of IgetInputParm. The argument layout and the exception mapping are
   * identical.
   */
  public PrideTia.IReposNativeMapDLMParm IgetOutputParm (String nameOfProperty, String nameOfParm) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IgetOutputParm", true);
          _out.write_string (nameOfProperty);
          _out.write_string (nameOfParm);
          _in = _invoke (_out);
          PrideTia.IReposNativeMapDLMParm _result = PrideTia.IReposNativeMapDLMParmHelper.read (_in);
          return _result;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else if (_id.equals (PrideTia.ICwServerNullExceptionHelper.id ()))
            throw PrideTia.ICwServerNullExceptionHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          return IgetOutputParm (nameOfProperty, nameOfParm            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IgetOutputParm", _opsClass);
        if (_so == null)
          return IgetOutputParm (nameOfProperty, nameOfParm       );
        else
          {
                        try {
              return ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IgetOutputParm (nameOfProperty, nameOfParm );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IgetOutputParm

  /**
   * Attaches a parameter under a name on the input side. Only ICxServerError is declared.
   */
  public void IaddInputParm (String name, PrideTia.IReposNativeMapDLMParm parm) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IaddInputParm", true);
          _out.write_string (name);
          // The name string is written before the parameter, so the receiving side must read a
          // string first and then the Helper-encoded parameter.
          PrideTia.IReposNativeMapDLMParmHelper.write (_out, parm);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IaddInputParm (name, parm            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IaddInputParm", _opsClass);
        if (_so == null)
          IaddInputParm (name, parm       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IaddInputParm (name, parm );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IaddInputParm

  /**
   * Output-side twin of IaddInputParm, with the same two-argument layout.
   */
  public void IaddOutputParm (String name, PrideTia.IReposNativeMapDLMParm parm) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IaddOutputParm", true);
          _out.write_string (name);
          PrideTia.IReposNativeMapDLMParmHelper.write (_out, parm);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IaddOutputParm (name, parm            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IaddOutputParm", _opsClass);
        if (_so == null)
          IaddOutputParm (name, parm       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IaddOutputParm (name, parm );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IaddOutputParm

  /**
   * Removes an input parameter identified by two strings. Only ICxServerError is mapped back.
   */
  public void IdeleteInputParm (String nameOfProperty, String parmName) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IdeleteInputParm", true);
          _out.write_string (nameOfProperty);
          _out.write_string (parmName);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IdeleteInputParm (nameOfProperty, parmName            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IdeleteInputParm", _opsClass);
        if (_so == null)
          IdeleteInputParm (nameOfProperty, parmName       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IdeleteInputParm (nameOfProperty, parmName );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IdeleteInputParm

  /**
   * Output-side removal, with the same layout as IdeleteInputParm.
   */
  public void IdeleteOutputParm (String nameOfProperty, String parmName) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IdeleteOutputParm", true);
          _out.write_string (nameOfProperty);
          _out.write_string (parmName);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IdeleteOutputParm (nameOfProperty, parmName            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IdeleteOutputParm", _opsClass);
        if (_so == null)
          IdeleteOutputParm (nameOfProperty, parmName       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IdeleteOutputParm (nameOfProperty, parmName );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IdeleteOutputParm

  /**
   * Removes all parameters for the named property in one request that carries a single string.
   */
  public void IdeleteAllParms (String nameOfProperty) throws PrideTia.ICxServerError
  {
            if (!_is_local())
      {
        InputStream _in = null;
        try {
          OutputStream _out = _request ("IdeleteAllParms", true);
          _out.write_string (nameOfProperty);
          _in = _invoke (_out);
          return;
                } catch (ApplicationException _ex) {
          _in = _ex.getInputStream ();
          String _id = _ex.getId ();
          if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
            throw PrideTia.ICxServerErrorHelper.read (_in);
          else
            throw new UNKNOWN ("Unexpected User Exception: " + _id);
        } catch (RemarshalException _rm) {
          IdeleteAllParms (nameOfProperty            );
        } catch (UnknownException _ue) {
          Throwable _orig = _ue.originalEx;
          if (_orig instanceof Error)
            throw (Error) _orig;
          else if (_orig instanceof RuntimeException)
            throw (RuntimeException) _orig;
          else
            throw _ue;
        } finally {
          _releaseReply (_in);
        }
      } // end if : local	    
      else
      {
        ServantObject _so = _servant_preinvoke ("IdeleteAllParms", _opsClass);
        if (_so == null)
          IdeleteAllParms (nameOfProperty       );
        else
          {
                        try {
              ((PrideTia.IReposNativeMapDLMInfoOperations)_so.servant).IdeleteAllParms (nameOfProperty );
                        }
            finally {
              _servant_postinvoke (_so);
            }
          } // end else
      }
    } // end IdeleteAllParms

        // Type-specific CORBA::Object operations
        private static String[] __ids = { 
        "IDL:PrideTia/IReposNativeMapDLMInfo:1.0"};

                /**
                 * Returns the repository ids this stub claims to support. A clone is returned, so
                 * a caller that modifies the array can't change the shared static list seen by
                 * every other stub.
                 */
                public String[] _ids ()
                  {
                    return (String[])__ids.clone ();
                  }

                /**
                 * Custom deserialization. The stream holds only a stringified object reference,
                 * which is turned back into a live reference whose delegate this stub adopts.
                 */
                private void readObject (ObjectInputStream s)
                  {
                    try
                    {
                      // readUTF reads the string written by writeObject, so the two methods must
                      // stay symmetric.
                      String str = s.readUTF ();
                      // ORB.init with null arguments and properties uses the default ORB
                      // configuration. string_to_object then parses the text back into an object
                      // reference.
                      org.omg.CORBA.Object obj = ORB.init ((String[]) null, null).string_to_object (str);
                      // The parsed reference is cast to ObjectImpl so its delegate can be taken.
                      // This stub then shares that delegate rather than holding one of its own.
                      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
                      _set_delegate (delegate);
                    }
                    catch (IOException e) {}
                  }

                /**
                 * Serializes the stub as the ORB's string form of this reference rather than as
                 * its fields, so the delegate itself is never written.
                 */
                private void writeObject (ObjectOutputStream s)
                  {
                    try
                    {
                      // object_to_string needs this stub to be attached to a delegate. The
                      // resulting string is the only data written to the stream.
                      String str = ORB.init ((String[]) null, null).object_to_string (this);

                      s.writeUTF (str);
                    }
                    catch (IOException e) {}
                  }

                // Type-specific operation
                static Class opsClassLookup;
                /**
                 * Resolved once, when the class is initialised. opsClassLookup is still null at
                 * that moment, so classForName runs and its result is stored in both fields.
                 * _servant_preinvoke uses _opsClass to check the servant's type.
                 */
                public final static Class _opsClass = opsClassLookup == null ? 
                    opsClassLookup =  
                      classForName ("PrideTia.IReposNativeMapDLMInfoOperations") : opsClassLookup;

                /**
                 * Loads a class by name for the static initialiser above.
                 */
                static Class classForName (String className)
                {
                  try
                    { return Class.forName (className);}
                  catch (ClassNotFoundException e)
                    {
                      // The checked ClassNotFoundException becomes a NoClassDefFoundError with the
                      // same message, since a static field initialiser can't throw a checked
                      // exception. Class initialisation then fails with that error.
                      throw new NoClassDefFoundError (e.getMessage ());
                    }
                }
                
} // class _IReposNativeMapDLMInfoStub
