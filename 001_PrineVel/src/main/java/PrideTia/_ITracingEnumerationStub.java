/*
 * Acts as the client-side proxy for a remote enumeration of trace records. IhasMoreElements asks
 * whether another element is available, and InextElement fetches one. Both methods send a
 * no-argument request and decode the reply when the target is remote, or call the servant directly
 * inside a pre-invoke/post-invoke pair when it is local. Repository ids, serialization hooks and a
 * cached operations class follow the same scheme as the other stubs in this package.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

// interface ITracingEnumeration
public class _ITracingEnumerationStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ITracingEnumeration
{

  /**
   * Creates a stub with no delegate, so _set_delegate or readObject must run before either
   * operation is called.
   */
  public _ITracingEnumerationStub ()
  {
  }

  public _ITracingEnumerationStub (Delegate delegate)
  {
    _set_delegate(delegate);
  }

  /**
   * Returns the remote answer decoded with read_boolean. The remote side holds all enumeration
   * state, so each call makes a fresh request.
   */
  public boolean IhasMoreElements ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IhasMoreElements", true);
        _is = _invoke(_os);
        boolean _result = _is.read_boolean();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        // A remarshal request re-sends the call, and its answer is returned unchanged.
        return this.IhasMoreElements();
      }catch(UnknownException _ux){
       Throwable originalEx = _ux.originalEx;
        if (originalEx instanceof java.lang.Error)
                   throw (java.lang.Error)originalEx;
        else if (originalEx instanceof java.lang.RuntimeException)
               throw (java.lang.RuntimeException)originalEx;
        else
               throw _ux;
      }finally{
        _releaseReply(_is);
      }// end of finally
    }//end of if (!_is_local())
    else{
      ServantObject _so = _servant_preinvoke("IhasMoreElements",_opsClass);
      if (_so == null)
        {
   return this.IhasMoreElements();
        }// end of if (_so == null)
      try
        {
   ITracingEnumerationOperations _self = (ITracingEnumerationOperations) _so.servant;
   return _self.IhasMoreElements();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IhasMoreElements()


  /**
   * Fetches one element as an IInterchangeTraceInfo. It is decoded by that type's helper while the
   * reply is still held.
   */
  public IInterchangeTraceInfo InextElement ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("InextElement", true);
        _is = _invoke(_os);
        // The helper reads the element from the reply before the finally block releases the
        // stream.
        IInterchangeTraceInfo _result = IInterchangeTraceInfoHelper.read(_is);
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.InextElement();
      }catch(UnknownException _ux){
       Throwable originalEx = _ux.originalEx;
        if (originalEx instanceof java.lang.Error)
                   throw (java.lang.Error)originalEx;
        else if (originalEx instanceof java.lang.RuntimeException)
               throw (java.lang.RuntimeException)originalEx;
        else
               throw _ux;
      }finally{
        _releaseReply(_is);
      }// end of finally
    }//end of if (!_is_local())
    else{
      ServantObject _so = _servant_preinvoke("InextElement",_opsClass);
      if (_so == null)
        {
   return this.InextElement();
        }// end of if (_so == null)
      try
        {
   ITracingEnumerationOperations _self = (ITracingEnumerationOperations) _so.servant;
   return _self.InextElement();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of InextElement

  // Type-specific CORBA::Object operations
  private static String[] repositoryIds = {
    "IDL:PrideTia/ITracingEnumeration:1.0"}; //IDL:PrideTia/ITracingEnumeration:1.0

  /**
   * Hands out a copy of the single-entry id list, so the static array cannot be changed through
   * the result.
   */
  public String [] _ids ()
  { return (String[])repositoryIds.clone ();
  } // _ids()

  /**
   * Restores the remote reference from the UTF string written by writeObject, then takes over its
   * delegate.
   */
  private void readObject (java.io.ObjectInputStream s)
  {
    try {
      String str = s.readUTF ();
      org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init ((String[]) null, null).string_to_object (str);
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
      _set_delegate (delegate);
    }catch (java.io.IOException ex){
    }//end of catch
  }//end of readObject()

  private void writeObject (java.io.ObjectOutputStream s)
  {
    try {
      String str = org.omg.CORBA.ORB.init ((String[]) null, null).object_to_string (this);
      s.writeUTF (str);
    }catch(java.io.IOException ex){
    }//end of catch
  }//end of writeObject()

  /**
   * opsClassCache is still null when this runs, so the operations class is loaded exactly once,
   * during class initialization.
   */
  public static final Class _opsClass =
 (_ITracingEnumerationStub.opsClassCache == null ?
  (_ITracingEnumerationStub.opsClassCache = loadClass("PrideTia.ITracingEnumerationOperations")) :
  _ITracingEnumerationStub.opsClassCache);

  static Class opsClassCache;

  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }//end of catch
  }//end of loadClass

}
