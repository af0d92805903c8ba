/*
 * Client-side proxy for the TEClientAgent CORBA interface, with two void operations:
 * notifyTraceEvent sends six wide strings and sendServerLogging sends one. Each call either
 * marshals its arguments into a two-way request through the delegate and waits for the reply, or
 * calls a co-located TEClientAgentOperations servant directly. On RemarshalException or a null
 * ServantObject, the call retries by calling itself. Neither operation declares a user exception,
 * so any ApplicationException becomes CORBA UNKNOWN. Under Java serialization the stub is written
 * and read back as its stringified object reference.
 */
package PrideTia;

import org.omg.CORBA.ORB;

public class _TEClientAgentStub extends org.omg.CORBA_2_3.portable.ObjectImpl
  implements PrideTia.TEClientAgent
{

  // Constructors
  
  public _TEClientAgentStub ()
  {
    super();
  }

  public _TEClientAgentStub (org.omg.CORBA.portable.Delegate delegate)
  {
    super();
    _set_delegate(delegate);
  }


  // IDL operations
  
  // Implementation of operation: notifyTraceEvent
  public void notifyTraceEvent(String cubeName, String instanceName, String subInstance, String eventType, String returnStatus, String cubeCommand)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream _out = 
              _request("notifyTraceEvent",true);
            // The six strings go out in parameter order, and the servant reads them positionally.
            // For example, swapping the first two writes would make the servant see instanceName
            // as cubeName.
            _out.write_wstring(cubeName);
            _out.write_wstring(instanceName);
            _out.write_wstring(subInstance);
            _out.write_wstring(eventType);
            _out.write_wstring(returnStatus);
            _out.write_wstring(cubeCommand);
            // This is two-way even though it is void, so the caller blocks until the agent has
            // handled the call. _in is kept only for release in finally.
            _in = _invoke(_out);
            return;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                // No user exception is declared, so the received repository ID is only carried in
                // the UNKNOWN message.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            // Retried with all six arguments unchanged. When the retry returns, the finally block
            // still runs for this attempt with a null _in.
            notifyTraceEvent(cubeName,instanceName,subInstance,eventType,returnStatus,cubeCommand);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            // Errors and RuntimeExceptions thrown by the servant are rethrown as themselves;
            // anything else stays wrapped in _ex.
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
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("notifyTraceEvent",_opsClass);
        // A null servant means the local path cannot be used now. The self-call makes the
        // remote-or-local choice again, and the return keeps the code below from touching the null
        // _so.
        if (_so == null)
          {
            notifyTraceEvent(cubeName,instanceName,subInstance,eventType,returnStatus,cubeCommand);
            return;
          }
	  try
          {
	    PrideTia.TEClientAgentOperations _localServant =  ( PrideTia.TEClientAgentOperations )_so.servant;
            
            // Strings cannot be changed, so passing them straight to the local servant matches the
            // by-value behaviour of the remote path.
            _localServant.notifyTraceEvent(cubeName,instanceName,subInstance,eventType,returnStatus,cubeCommand);
	  
          }
        finally
          {
            // Paired with the _servant_preinvoke above and placed in finally, so it runs even if
            // the servant throws.
            _servant_postinvoke(_so);			
          }
      }
  }

  // Implementation of operation: sendServerLogging
  public void sendServerLogging(String serverLoggingString)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream _out = 
              _request("sendServerLogging",true);
            // The whole logging text travels as a single wide string.
            _out.write_wstring(serverLoggingString);
            _in = _invoke(_out);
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
            // Same retry by self-call as in notifyTraceEvent; the finally block still releases
            // this attempt.
            sendServerLogging(serverLoggingString);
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
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("sendServerLogging",_opsClass);
        if (_so == null)
          {
            // After the retry returns, the return stops execution before the null _so is used.
            sendServerLogging(serverLoggingString);
            return;
          }
	  try
          {
	    PrideTia.TEClientAgentOperations _localServant =  ( PrideTia.TEClientAgentOperations )_so.servant;
            
            _localServant.sendServerLogging(serverLoggingString);
	  
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  // Type-specific CORBA::Object operations
  private static String[] ids = {
    "IDL:PrideTia/TEClientAgent:1.0"};

  /**
   * Cloned so the shared static repository ID array cannot be changed through the result.
   */
  public String[] _ids()
  { return (String[])ids.clone(); }

  /**
   * Rebuilds the stub from the UTF string written by writeObject. A new ORB converts it back to an
   * object reference, and that reference's delegate is adopted.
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
      // object_to_string produces the stringified reference that readObject expects to find first
      // in the stream. writeUTF limits it to 65535 encoded bytes.
      String str = ORB.init((String[])null,null).object_to_string(this);
      os.writeUTF(str);
    } catch (java.io.IOException e) {}
  }
 // Operations interface a co-located servant must implement
 public static final Class _opsClass = PrideTia.TEClientAgentOperations.class;

}
