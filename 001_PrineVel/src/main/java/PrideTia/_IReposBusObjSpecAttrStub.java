/*
 * Client-side CORBA stub that reads and writes the attributes of an IReposBusObjSpecAttr object,
 * either in another process or in the same one. Each accessor first asks the delegate whether the
 * object is co-located. If it is remote, the accessor marshals a request named after the IDL
 * accessor (_get_X, _set_X, or the bare IisSimpleType operation), invokes it, decodes the reply
 * and releases the reply stream in a finally block. If it is local, the accessor gets the servant
 * through _servant_preinvoke with the class cached in _opsClass, calls the matching
 * IReposBusObjSpecAttrOperations method directly, and closes the call with _servant_postinvoke. On
 * the remote path, user exceptions become UNKNOWN, a RemarshalException makes the call retry
 * itself, and UnknownException is unwrapped. readObject and writeObject let a stub travel through
 * Java serialization as a stringified object reference.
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
 * Extends the CORBA 2.3 ObjectImpl, so every request, locality check and servant lookup goes
 * through the Delegate attached to the instance. The stub can do nothing useful until a delegate
 * is set, for example by the second constructor or by readObject.
 */
public class _IReposBusObjSpecAttrStub extends ObjectImpl implements IReposBusObjSpecAttr
{
  /**
   * The only repository id this stub reports through _ids. It must be the same id the server side
   * registers for the IDL interface, or type checks against the reference will not match.
   */
  private static String[] __ids = { "IDL:PrideTia/IReposBusObjSpecAttr:1.0" };
  
  /**
   * Leaves the delegate unset. Any accessor called on an instance built this way has no delegate
   * to route through until _set_delegate has been called.
   */
  public _IReposBusObjSpecAttrStub()
  {
  }
  
  /**
   * Binds this stub to an existing ORB delegate, which from then on carries every remote request
   * and every local-servant lookup made by this instance.
   */
  public _IReposBusObjSpecAttrStub(Delegate delegate)
  {
    _set_delegate(delegate);
  }
  
  /**
   * Reads the Iname attribute. This class has no setter for it, so clients can only read it.
   * Remotely it sends _get_Iname with no arguments and decodes one narrow string from the reply.
   */
  public String Iname()
  {
    // The choice between the marshalled path and the direct call is made on every invocation by
    // asking the delegate; the stub does not cache it.
    if (!_is_local())  {
      // Declared outside the try so the finally block can release whatever reply stream was
      // obtained. It stays null if _request or _invoke throws before any reply exists.
      InputStream _is = null;
      try {
        // The second argument true marks the request as expecting a response, which is what lets
        // _invoke return a reply stream to decode the result from.
        OutputStream _os = _request("_get_Iname",true);
        _is = _invoke(_os);
        // Decoded as a CORBA narrow string; the server must marshal the attribute with the same
        // IDL type for this read to line up with the reply body.
        return  _is.read_string();
      }        catch( ApplicationException _ax ) {
        // The exception's reply stream is kept only so the finally block releases it. Nothing in
        // it is read.
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        // The accessor declares no user exceptions, so any application exception is reported as
        // the system exception UNKNOWN. Its message carries the repository id the server sent, as
        // "Unexpected User Exception: " followed by that id.
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        // RemarshalException asks the client to send the request again, as after a location
        // forward. The stub retries by calling itself, so each further remarshal signal adds one
        // nested call frame.
        return Iname();
      }      catch( UnknownException _ukn ) {
        // UnknownException wraps a Throwable raised on the other side. Errors and
        // RuntimeExceptions are rethrown as themselves so callers see the real unchecked type;
        // anything else, such as a checked exception, propagates as the wrapper.
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          // Runs after success, after each exception path and after a recursive retry returns, so
          // the reply stream this frame obtained, if any, is handed back to the delegate.
          _releaseReply(_is);
        }
      } else
        {
          // For a co-located object the ORB hands out the servant itself. Passing _opsClass states
          // the type the servant must have so the cast below can succeed.
          ServantObject _so = _servant_preinvoke("_get_Iname",_opsClass);
          // Null means the servant cannot serve this call locally. The method starts over, where
          // _is_local is asked again and the remote path may now be taken.
          if (_so == null )
            return Iname();
          try {
            // The direct call skips marshalling, so the caller receives exactly the String object
            // the servant's method returns.
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.Iname();
          }
          finally {
            // Must pair with every successful _servant_preinvoke, even when the servant throws,
            // which is why it sits in finally.
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Read-only integer attribute. On the wire it is a CORBA long, which is 32 bits, so it is
   * decoded with read_long into a Java int covering Integer.MIN_VALUE through Integer.MAX_VALUE.
   */
  public int IordinalPosition()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IordinalPosition",true);
        _is = _invoke(_os);
        // read_long, not read_longlong: the reply holds four bytes, matching Java int exactly, so
        // no narrowing or widening happens.
        return  _is.read_long();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        // Retries by re-entering the whole method, which re-runs the locality check as well as the
        // request.
        return IordinalPosition();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          // The operation name passed here matches the one used on the remote path, so local and
          // remote calls name the same attribute accessor.
          ServantObject _so = _servant_preinvoke("_get_IordinalPosition",_opsClass);
          if (_so == null )
            return IordinalPosition();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IordinalPosition();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Getter of a read-write attribute. The setter below uses the paired accessor name
   * _set_IattrType, and both directions encode the value as a narrow string.
   */
  public String IattrType()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IattrType",true);
        _is = _invoke(_os);
        return  _is.read_string();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IattrType();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IattrType",_opsClass);
          if (_so == null )
            return IattrType();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IattrType();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IattrType. The argument must be marshalled into the request stream after _request and
   * before _invoke, so these three steps cannot be reordered.
   */
  public void IattrType(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IattrType",true);
        // Encoded as a CORBA narrow string to match the getter's read_string. This method does not
        // check arg for null before handing it to the stream.
        _os.write_string(arg);
        _is = _invoke(_os);
        // Nothing is decoded from a setter's reply. Returning from _invoke without an exception is
        // the success signal, and the reply is still released by finally.
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        // The retry is not followed by return, but control leaves the catch, runs finally and
        // reaches the end of the void method, so the outcome matches a return.
        IattrType(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IattrType",_opsClass);
          // Unlike the getters, this branch needs braces: after the fallback call the method must
          // return rather than continue to the cast with a null ServantObject.
          if (_so == null ) {
            IattrType(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IattrType(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Narrow-string attribute with both getter and setter. The remote accessor names are
   * _get_IbusObjRefVersion and _set_IbusObjRefVersion.
   */
  public String IbusObjRefVersion()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IbusObjRefVersion",true);
        _is = _invoke(_os);
        return  _is.read_string();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IbusObjRefVersion();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IbusObjRefVersion",_opsClass);
          if (_so == null )
            return IbusObjRefVersion();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IbusObjRefVersion();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IbusObjRefVersion as a narrow string. On the remote path, success means only that
   * _invoke returned without throwing.
   */
  public void IbusObjRefVersion(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IbusObjRefVersion",true);
        // The single argument is the whole request body, so the server reads exactly one string
        // after the operation header.
        _os.write_string(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IbusObjRefVersion(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IbusObjRefVersion",_opsClass);
          if (_so == null ) {
            IbusObjRefVersion(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IbusObjRefVersion(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads Icardinality as a narrow string. The value is passed through as received, with no
   * parsing or range check on this side.
   */
  public String Icardinality()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_Icardinality",true);
        _is = _invoke(_os);
        return  _is.read_string();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return Icardinality();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_Icardinality",_opsClass);
          if (_so == null )
            return Icardinality();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.Icardinality();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Sends a new Icardinality value as a narrow string. Through the servant the value reaches the
   * implementation unmarshalled.
   */
  public void Icardinality(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_Icardinality",true);
        _os.write_string(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        Icardinality(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_Icardinality",_opsClass);
          if (_so == null ) {
            Icardinality(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.Icardinality(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads IrelationshipType as a narrow string, through the same remote and local paths as the
   * other string getters.
   */
  public String IrelationshipType()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IrelationshipType",true);
        _is = _invoke(_os);
        return  _is.read_string();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IrelationshipType();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IrelationshipType",_opsClass);
          if (_so == null )
            return IrelationshipType();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IrelationshipType();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IrelationshipType. If the servant cannot be used locally, the call restarts itself with
   * the same argument.
   */
  public void IrelationshipType(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IrelationshipType",true);
        _os.write_string(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IrelationshipType(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IrelationshipType",_opsClass);
          if (_so == null ) {
            IrelationshipType(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IrelationshipType(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Integer attribute with a setter. Remotely it is decoded with read_long, so the server must
   * send a 32-bit CORBA long.
   */
  public int ImaxLength()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_ImaxLength",true);
        _is = _invoke(_os);
        return  _is.read_long();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return ImaxLength();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_ImaxLength",_opsClass);
          if (_so == null )
            return ImaxLength();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.ImaxLength();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Sent with write_long, a 32-bit CORBA long, so every Java int value, including negatives and
   * zero, crosses the wire unchanged.
   */
  public void ImaxLength(int arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_ImaxLength",true);
        _os.write_long(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        ImaxLength(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_ImaxLength",_opsClass);
          if (_so == null ) {
            ImaxLength(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.ImaxLength(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Boolean attribute. A CORBA boolean travels as one octet and read_boolean maps it to a Java
   * boolean.
   */
  public boolean IisKey()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IisKey",true);
        _is = _invoke(_os);
        return  _is.read_boolean();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IisKey();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IisKey",_opsClass);
          if (_so == null )
            return IisKey();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IisKey();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IisKey as a CORBA boolean through write_boolean, the counterpart of the getter's
   * read_boolean.
   */
  public void IisKey(boolean arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IisKey",true);
        _os.write_boolean(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IisKey(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IisKey",_opsClass);
          if (_so == null ) {
            IisKey(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IisKey(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads IisForeignKey as a CORBA boolean. The local branch returns the servant's value without
   * any conversion.
   */
  public boolean IisForeignKey()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IisForeignKey",true);
        _is = _invoke(_os);
        return  _is.read_boolean();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IisForeignKey();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IisForeignKey",_opsClass);
          if (_so == null )
            return IisForeignKey();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IisForeignKey();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IisForeignKey. The same boolean marshalling as IisKey, under its own accessor name
   * _set_IisForeignKey.
   */
  public void IisForeignKey(boolean arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IisForeignKey",true);
        _os.write_boolean(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IisForeignKey(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IisForeignKey",_opsClass);
          if (_so == null ) {
            IisForeignKey(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IisForeignKey(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads IisRequired. This attribute and IisRequiredServerBound are separate accessors with
   * different operation names and do not share a value inside the stub.
   */
  public boolean IisRequired()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IisRequired",true);
        _is = _invoke(_os);
        return  _is.read_boolean();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IisRequired();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IisRequired",_opsClass);
          if (_so == null )
            return IisRequired();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IisRequired();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IisRequired as one boolean octet. The stub keeps no copy, so a later read always asks
   * the object again.
   */
  public void IisRequired(boolean arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IisRequired",true);
        _os.write_boolean(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IisRequired(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IisRequired",_opsClass);
          if (_so == null ) {
            IisRequired(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IisRequired(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Unlike the narrow-string attributes, this one is a CORBA wstring and is decoded with
   * read_wstring. Its characters go through the ORB's wide-character code set, so server and
   * client must both treat it as wstring.
   */
  public String IappSpecificInfo()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IappSpecificInfo",true);
        _is = _invoke(_os);
        // read_wstring must match the server's write_wstring; reading it with read_string would
        // misread the reply body.
        return  _is.read_wstring();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IappSpecificInfo();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IappSpecificInfo",_opsClass);
          if (_so == null )
            return IappSpecificInfo();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IappSpecificInfo();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IappSpecificInfo with write_wstring, mirroring the getter. This is one of the
   * wide-string attributes, along with IdefaultValue and Icomments.
   */
  public void IappSpecificInfo(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IappSpecificInfo",true);
        _os.write_wstring(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IappSpecificInfo(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IappSpecificInfo",_opsClass);
          if (_so == null ) {
            IappSpecificInfo(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IappSpecificInfo(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads IdefaultValue as a wide string. The value is returned as a plain String and is not
   * interpreted against IattrType here.
   */
  public String IdefaultValue()
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_get_IdefaultValue",true);
        _is = _invoke(_os);
        return  _is.read_wstring();
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        return IdefaultValue();
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_get_IdefaultValue",_opsClass);
          if (_so == null )
            return IdefaultValue();
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            return _localServant.IdefaultValue();
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Writes IdefaultValue through write_wstring. As with the other setters, nothing beyond the
   * normal success or exception outcome comes back.
   */
  public void IdefaultValue(String arg)
  {
    if (!_is_local())  {
      InputStream _is = null;
      try {
        OutputStream _os = _request("_set_IdefaultValue",true);
        _os.write_wstring(arg);
        _is = _invoke(_os);
        return;
      }        catch( ApplicationException _ax ) {
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN( "Unexpected User Exception: " + _id );
        
      }      catch( RemarshalException _rx ) {
        IdefaultValue(arg);
      }      catch( UnknownException _ukn ) {
        java.lang.Throwable _t = _ukn.originalEx;
        if (_t instanceof Error) {
          throw (Error) _t;
        }        else if (_t instanceof RuntimeException) {
          throw (RuntimeException) _t;
        } else
          {
            throw _ukn;
          }
        }
        finally {
          _releaseReply(_is);
        }
      } else
        {
          ServantObject _so = _servant_preinvoke("_set_IdefaultValue",_opsClass);
          if (_so == null ) {
            IdefaultValue(arg);
            return;
          }
          try {
            IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
            _localServant.IdefaultValue(arg);
          }
          finally {
            _servant_postinvoke(_so);
          }
        }
    }
    
  /**
   * Reads IisRequiredServerBound as a CORBA boolean under the accessor name
   * _get_IisRequiredServerBound, following the same remote and local pattern as IisRequired.
   */
  public boolean IisRequiredServerBound()  {
      if (!_is_local())  {
        InputStream _is = null;
        try {
          OutputStream _os = _request("_get_IisRequiredServerBound",true);
          _is = _invoke(_os);
          return  _is.read_boolean();
        }          catch( ApplicationException _ax ) {
          _is = _ax.getInputStream();
          String _id = _ax.getId();
          throw new UNKNOWN( "Unexpected User Exception: " + _id );
          
        }        catch( RemarshalException _rx ) {
          return IisRequiredServerBound();
        }        catch( UnknownException _ukn ) {
          java.lang.Throwable _t = _ukn.originalEx;
          if (_t instanceof Error) {
            throw (Error) _t;
          }          else if (_t instanceof RuntimeException) {
            throw (RuntimeException) _t;
          } else
            {
              throw _ukn;
            }
          }
          finally {
            _releaseReply(_is);
          }
        } else
          {
            ServantObject _so = _servant_preinvoke("_get_IisRequiredServerBound",_opsClass);
            if (_so == null )
              return IisRequiredServerBound();
            try {
              IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
              return _localServant.IisRequiredServerBound();
            }
            finally {
              _servant_postinvoke(_so);
            }
          }
      }
      
    /**
     * Writes IisRequiredServerBound. The request name and the local preinvoke name must stay
     * identical, because the ORB uses them to identify the operation in both paths.
     */
    public void IisRequiredServerBound(boolean arg)  {
        if (!_is_local())  {
          InputStream _is = null;
          try {
            OutputStream _os = _request("_set_IisRequiredServerBound",true);
            _os.write_boolean(arg);
            _is = _invoke(_os);
            return;
          }          catch( ApplicationException _ax ) {
            _is = _ax.getInputStream();
            String _id = _ax.getId();
            throw new UNKNOWN( "Unexpected User Exception: " + _id );
            
          }          catch( RemarshalException _rx ) {
            IisRequiredServerBound(arg);
          }          catch( UnknownException _ukn ) {
            java.lang.Throwable _t = _ukn.originalEx;
            if (_t instanceof Error) {
              throw (Error) _t;
            }            else if (_t instanceof RuntimeException) {
              throw (RuntimeException) _t;
            } else
              {
                throw _ukn;
              }
            }
            finally {
              _releaseReply(_is);
            }
          } else
            {
              ServantObject _so = _servant_preinvoke("_set_IisRequiredServerBound",_opsClass);
              if (_so == null ) {
                IisRequiredServerBound(arg);
                return;
              }
              try {
                IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
                _localServant.IisRequiredServerBound(arg);
              }
              finally {
                _servant_postinvoke(_so);
              }
            }
        }
        
      /**
       * Reads Icomments as a wide string via read_wstring, so text outside the narrow code set can
       * be carried.
       */
      public String Icomments()
      {
        if (!_is_local())  {
          InputStream _is = null;
          try {
            OutputStream _os = _request("_get_Icomments",true);
            _is = _invoke(_os);
            return  _is.read_wstring();
          }          catch( ApplicationException _ax ) {
            _is = _ax.getInputStream();
            String _id = _ax.getId();
            throw new UNKNOWN( "Unexpected User Exception: " + _id );
            
          }          catch( RemarshalException _rx ) {
            return Icomments();
          }          catch( UnknownException _ukn ) {
            java.lang.Throwable _t = _ukn.originalEx;
            if (_t instanceof Error) {
              throw (Error) _t;
            }            else if (_t instanceof RuntimeException) {
              throw (RuntimeException) _t;
            } else
              {
                throw _ukn;
              }
            }
            finally {
              _releaseReply(_is);
            }
          } else
            {
              ServantObject _so = _servant_preinvoke("_get_Icomments",_opsClass);
              if (_so == null )
                return Icomments();
              try {
                IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
                return _localServant.Icomments();
              }
              finally {
                _servant_postinvoke(_so);
              }
            }
        }
        
      /**
       * Writes Icomments with write_wstring. A RemarshalException resends the same arg by
       * re-entering this method.
       */
      public void Icomments(String arg)
      {
        if (!_is_local())  {
          InputStream _is = null;
          try {
            OutputStream _os = _request("_set_Icomments",true);
            _os.write_wstring(arg);
            _is = _invoke(_os);
            return;
          }          catch( ApplicationException _ax ) {
            _is = _ax.getInputStream();
            String _id = _ax.getId();
            throw new UNKNOWN( "Unexpected User Exception: " + _id );
            
          }          catch( RemarshalException _rx ) {
            Icomments(arg);
          }          catch( UnknownException _ukn ) {
            java.lang.Throwable _t = _ukn.originalEx;
            if (_t instanceof Error) {
              throw (Error) _t;
            }            else if (_t instanceof RuntimeException) {
              throw (RuntimeException) _t;
            } else
              {
                throw _ukn;
              }
            }
            finally {
              _releaseReply(_is);
            }
          } else
            {
              ServantObject _so = _servant_preinvoke("_set_Icomments",_opsClass);
              if (_so == null ) {
                Icomments(arg);
                return;
              }
              try {
                IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
                _localServant.Icomments(arg);
              }
              finally {
                _servant_postinvoke(_so);
              }
            }
        }
        
      /**
       * Unlike every other accessor here, the request name has no _get_ prefix, so it goes out as
       * an IDL operation named IisSimpleType rather than an attribute read. This class has no
       * setter for it.
       */
      public boolean IisSimpleType()
      {
        if (!_is_local())  {
          InputStream _is = null;
          try {
            // The exact string IisSimpleType is the operation name sent; changing it to a _get_
            // form would send a different operation name.
            OutputStream _os = _request("IisSimpleType",true);
            _is = _invoke(_os);
            return  _is.read_boolean();
          }          catch( ApplicationException _ax ) {
            _is = _ax.getInputStream();
            String _id = _ax.getId();
            throw new UNKNOWN( "Unexpected User Exception: " + _id );
            
          }          catch( RemarshalException _rx ) {
            return IisSimpleType();
          }          catch( UnknownException _ukn ) {
            java.lang.Throwable _t = _ukn.originalEx;
            if (_t instanceof Error) {
              throw (Error) _t;
            }            else if (_t instanceof RuntimeException) {
              throw (RuntimeException) _t;
            } else
              {
                throw _ukn;
              }
            }
            finally {
              _releaseReply(_is);
            }
          } else
            {
              // The local path passes the same bare operation name to _servant_preinvoke, keeping
              // it consistent with the remote request.
              ServantObject _so = _servant_preinvoke("IisSimpleType",_opsClass);
              if (_so == null )
                return IisSimpleType();
              try {
                IReposBusObjSpecAttrOperations _localServant = (IReposBusObjSpecAttrOperations)_so.servant;
                return _localServant.IisSimpleType();
              }
              finally {
                _servant_postinvoke(_so);
              }
            }
        }
        
      /**
       * Returns a clone of the static array, so a caller that modifies the result cannot change
       * the ids reported by every other stub instance.
       */
      public String[] _ids() { return (String[])__ids.clone(); }
      
      /**
       * Custom Java deserialization. The stream holds only the stringified reference written by
       * writeObject; it is turned back into a CORBA object, and that object's delegate is adopted
       * so the restored stub targets the same object.
       */
      private void readObject(ObjectInputStream s) {
        try {
          // Must mirror the single writeUTF in writeObject; together the two methods define the
          // entire serialized form.
          String str = s.readUTF();
          String[] args = null;
          java.util.Properties props = null;
          // Null args and null properties make ORB.init use its default configuration. A fresh
          // init call is made on every deserialization.
          ORB orb = ORB.init(args, props);
          // string_to_object yields a generic object reference. Only its delegate is taken, so
          // this instance keeps its own stub class while sharing the connection.
          org.omg.CORBA.Object obj = orb.string_to_object(str);
          Delegate delegate =
            ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
          _set_delegate(delegate);
        } catch (IOException e) {
        }
      }

      /**
       * Serializes the stub as the single string produced by object_to_string, so the serialized
       * form carries the object reference and none of the delegate's in-process state.
       */
      private void writeObject(ObjectOutputStream s) {
        try {
          String[] args = null;
          java.util.Properties props = null;
          ORB orb = ORB.init(args, props);
          // The reference string is produced from this stub's current delegate, so the stub must
          // already be bound when it is serialized.
          String str = orb.object_to_string(this);
          s.writeUTF(str);
        } catch (IOException e) {
        }
      }
        
      /**
       * Loads a class by name with Class.forName. A missing class becomes NoClassDefFoundError, an
       * unchecked Error, so it can be thrown from the static initializer of _opsClass.
       */
      static Class loadClass(String clsName) {
        try {
          return Class.forName(clsName);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      
      /**
       * Static fields initialize in textual order, so when this runs operationsClassCache still
       * holds its default null and loadClass runs during class initialization. The loaded class is
       * stored in the cache and passed as the expected servant type to each _servant_preinvoke.
       */
      public static final Class _opsClass = (_IReposBusObjSpecAttrStub.operationsClassCache == null) 
        ? (_IReposBusObjSpecAttrStub.operationsClassCache = loadClass("PrideTia.IReposBusObjSpecAttrOperations"))
        : _IReposBusObjSpecAttrStub.operationsClassCache;
      
      /**
       * Has no initializer, so it keeps the class assigned while _opsClass was being initialized
       * instead of being reset to null afterwards.
       */
      static Class operationsClassCache;
    
  }
