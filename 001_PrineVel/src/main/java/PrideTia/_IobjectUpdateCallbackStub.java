/*
 * Client-side proxy for the IobjectUpdateCallback CORBA interface, with two operations:
 * IgetClientID returns a string, and InotifyCallback sends an IobjectUpdateDef and returns
 * nothing. Each operation chooses between a remote two-way request through the delegate and a
 * direct call on a co-located IobjectUpdateCallbackOperations servant. Each retries by calling
 * itself on RemarshalException or a null ServantObject. Neither declares a user exception, so any
 * ApplicationException reaches the caller as CORBA UNKNOWN. Under Java serialization the stub is
 * kept as a stringified object reference.
 */
package PrideTia;

import org.omg.CORBA.ORB;

public class _IobjectUpdateCallbackStub extends org.omg.CORBA_2_3.portable.ObjectImpl
  implements PrideTia.IobjectUpdateCallback
{

  // Constructors
  
  public _IobjectUpdateCallbackStub ()
  {
    super();
  }

  public _IobjectUpdateCallbackStub (org.omg.CORBA.portable.Delegate delegate)
  {
    super();
    _set_delegate(delegate);
  }


  // IDL operations
  
  // Implementation of operation: IgetClientID
  public String IgetClientID()
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            // No arguments are written; the request carries only the operation name.
            org.omg.CORBA.portable.OutputStream _out  = 
              _request("IgetClientID",true);
            _in = _invoke(_out);
            // The client ID is read with read_string, the narrow CORBA string type. The servant
            // must send it as that same type or the reply will not decode.
            String _result = 
              _in.read_string();
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                // With no declared user exceptions, the received ID is only reported in the
                // UNKNOWN message.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            return IgetClientID();
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          _releaseReply(_in);
        }
      } 
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetClientID",_opsClass);
        // On null the self-call makes the remote-or-local choice again.
        if (_so == null)
            return IgetClientID();
	  try
          {
	    PrideTia.IobjectUpdateCallbackOperations _localServant =  ( PrideTia.IobjectUpdateCallbackOperations )_so.servant;

            return _localServant.IgetClientID();
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  // Implementation of operation: InotifyCallback
  public void InotifyCallback(PrideTia.IobjectUpdateDef objectUpdate)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            // Although nothing is returned, the request is two-way because of the true argument.
            // The caller waits until the servant has finished, and any exception it raises comes
            // back through the catches below.
            org.omg.CORBA.portable.OutputStream _out = 
              _request("InotifyCallback",true);
            PrideTia.IobjectUpdateDefHelper.write(_out,objectUpdate);
            _in = _invoke(_out);
            // The reply stream is kept in _in only so the finally block can release it; there is
            // no result to read.
            return;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            // After the retry returns, control falls out of this catch and the finally block runs
            // for this attempt, where _in is still null because _invoke never returned.
            InotifyCallback(objectUpdate);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          _releaseReply(_in);
        }
      } 
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("InotifyCallback",_opsClass);
        // A void operation needs the explicit return so that, after the retry, the code below does
        // not run with a null _so.
        if (_so == null)
          {
            InotifyCallback(objectUpdate);
            return;
          }
	  try
          {
	    PrideTia.IobjectUpdateCallbackOperations _localServant =  ( PrideTia.IobjectUpdateCallbackOperations )_so.servant;
            
            // objectUpdate is handed to the local servant directly, without the marshal-and-read
            // step that ITransportSession's stub applies to its struct arguments.
            _localServant.InotifyCallback(objectUpdate);
	  
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  // Type-specific CORBA::Object operations
  private static String[] ids = {
    "IDL:PrideTia/IobjectUpdateCallback:1.0"};

  /**
   * Returns a copy so the shared static repository ID array stays unchanged.
   */
  public String[] _ids()
  { return (String[])ids.clone(); }

  /**
   * Rebuilds the stub by resolving the stringified reference from writeObject with a new ORB and
   * taking over that reference's delegate.
   */
  private void readObject(java.io.ObjectInputStream is)
  {
    try {
      String str = is.readUTF();
      org.omg.CORBA.Object obj = ORB.init((String[])null,null).string_to_object(str);
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
    } catch (java.io.IOException e) {}
  }

  private void writeObject(java.io.ObjectOutputStream os)
  {
    try {
      // Writes the stringified reference that readObject expects to find first in the stream.
      String str = ORB.init((String[])null,null).object_to_string(this);
      os.writeUTF(str);
    } catch (java.io.IOException e) {}
  }
 // Operations interface a co-located servant must implement
 public static final Class _opsClass = PrideTia.IobjectUpdateCallbackOperations.class;

}
