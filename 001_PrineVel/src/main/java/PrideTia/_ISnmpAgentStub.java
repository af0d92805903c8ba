/*
 * Client-side proxy for the ISnmpAgent CORBA interface. Each operation either marshals a request
 * through the ORB or, when the target servant is in the same process, calls that servant directly.
 * Remote calls send a request with no arguments, expect a reply, read any result from the reply
 * stream and always release that stream. All calls go through the ORB delegate, which is set by
 * the constructor or by deserialization. The static _opsClass tells the local path which
 * operations interface the servant must implement.
 */
package PrideTia;

import java.io.IOException;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

public class _ISnmpAgentStub extends org.omg.CORBA_2_3.portable.ObjectImpl
				implements PrideTia.ISnmpAgent
{

  /**
   * Until a delegate is set, either by the other constructor or by readObject, the stub has no ORB
   * binding to send calls through.
   */
  public _ISnmpAgentStub ()
  {
  }

  public _ISnmpAgentStub (Delegate delegate)
  {
    _set_delegate (delegate);
  }

  public void testAlive ()
  {
    // _is_local chooses between a marshalled request through the ORB and a direct call on a
    // servant in this process.
    if (!_is_local ())
    {
      final String $method = "testAlive";
      InputStream $in = null;
      try {
        // The true flag asks for a reply, so _invoke returns only once the server has answered or
        // raised an exception.
        OutputStream $out = _request ($method, true);
        $in = _invoke ($out);
        return;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream ();
        String _id = $ex.getId ();
        // testAlive declares no user exceptions, so any application exception is reported as the
        // system exception UNKNOWN, with its repository id in the message.
        throw new UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (RemarshalException $rm) {
        // A RemarshalException means the ORB wants the request sent again, so the operation starts
        // over from the beginning.
        testAlive (        );
      } catch (UnknownException ex)
      {
          // The ORB wraps non-CORBA throwables from the server; unchecked ones are unwrapped and
          // rethrown as they were, and anything else propagates as the wrapper.
          Throwable originalEx = ex.originalEx;
          if (originalEx instanceof Error)
          {
            throw (Error) originalEx;
          }
          else
            if (originalEx instanceof RuntimeException)
            {
              throw (RuntimeException) originalEx;
            }
            else
              throw ex;
      }
      finally {
        // This runs on every exit path, so the reply stream goes back to the ORB even after an
        // exception; it is still null if no reply was received.
        _releaseReply ($in);
      }
    }
    else
    {
      // The servant is checked against _opsClass before the cast below. A null result means the
      // local servant cannot be used this time, so the call is retried.
      ServantObject so = _servant_preinvoke ("testAlive", _opsClass);
      if (so == null)
        testAlive ();
      else 
      {
        try {
          ((PrideTia.ISnmpAgentOperations)so.servant).testAlive ();
        } finally {
          // Every successful preinvoke is paired with this postinvoke, even when the servant
          // throws.
          _servant_postinvoke (so);
        }
      }
    }
  }

  public void IshutdownImmediate ()
  {
    if (!_is_local ())
    {
      final String $method = "IshutdownImmediate";
      InputStream $in = null;
      try {
        OutputStream $out = _request ($method, true);
        $in = _invoke ($out);
        return;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream ();
        String _id = $ex.getId ();
        throw new UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (RemarshalException $rm) {
        IshutdownImmediate (        );
      } catch (UnknownException ex)
      {
          Throwable originalEx = ex.originalEx;
          if (originalEx instanceof Error)
          {
            throw (Error) originalEx;
          }
          else
            if (originalEx instanceof RuntimeException)
            {
              throw (RuntimeException) originalEx;
            }
            else
              throw ex;
      }
      finally {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject so = _servant_preinvoke ("IshutdownImmediate", _opsClass);
      if (so == null)
        IshutdownImmediate ();
      else 
      {
        try {
          ((PrideTia.ISnmpAgentOperations)so.servant).IshutdownImmediate ();
        } finally {
          _servant_postinvoke (so);
        }
      }
    }
  }

  public boolean IisAlive ()
  {
    boolean $result = false;
    if (!_is_local ())
    {
      final String $method = "IisAlive";
      InputStream $in = null;
      try {
        OutputStream $out = _request ($method, true);
        $in = _invoke ($out);
        // The reply body holds a single boolean, which is the operation's result.
        $result = $in.read_boolean ();
        return $result;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream ();
        String _id = $ex.getId ();
        throw new UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (RemarshalException $rm) {
        return IisAlive (        );
      } catch (UnknownException ex)
      {
          Throwable originalEx = ex.originalEx;
          if (originalEx instanceof Error)
          {
            throw (Error) originalEx;
          }
          else
            if (originalEx instanceof RuntimeException)
            {
              throw (RuntimeException) originalEx;
            }
            else
              throw ex;
      }
      finally {
        _releaseReply ($in);
      }
    }
    else
    {
      ServantObject so = _servant_preinvoke ("IisAlive", _opsClass);
      if (so == null)
        return IisAlive ();
      else 
      {
        try {
          return ((PrideTia.ISnmpAgentOperations)so.servant).IisAlive ();
        } finally {
          _servant_postinvoke (so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:PrideTia/ISnmpAgent:1.0"};

  /**
   * A copy is returned so that callers cannot alter the shared repository id array.
   */
  public String[] _ids ()
  { return (String[])__ids.clone (); }

  // The serialized form is the stringified object reference
  private void readObject (java.io.ObjectInputStream s)
  {
   try {
     // This reads back the string written by writeObject. A default ORB turns it into an object
     // reference, and the stub adopts that reference's delegate.
     String str = s.readUTF ();
     String[] args = null;
     java.util.Properties props = null;
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
     org.omg.CORBA.Object obj = orb.string_to_object (str);
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
     _set_delegate (delegate);
   } catch (IOException e) {
   }
  }

  private void writeObject (java.io.ObjectOutputStream s)
  {
     String[] args = null;
     java.util.Properties props = null;
   try {
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
     // The reference is stringified by a default ORB, initialised with null arguments and
     // properties, so readObject can rebuild it in another process.
     String str = orb.object_to_string (this);
     s.writeUTF (str);
   } catch (IOException e) {
   }
  }

	static Class iSnmpAgentOperationsClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	/**
	 * Static fields are initialised in textual order and the cache field has no initialiser, so at
	 * class initialization the operations interface is loaded by name and cached there. If the
	 * class is absent, loadClass raises NoClassDefFoundError.
	 */
	public static final Class _opsClass = ((_ISnmpAgentStub.iSnmpAgentOperationsClass == null) ? (_ISnmpAgentStub.iSnmpAgentOperationsClass = _ISnmpAgentStub.loadClass ("PrideTia.ISnmpAgentOperations")) : _ISnmpAgentStub.iSnmpAgentOperationsClass);
} // class _ISnmpAgentStub
