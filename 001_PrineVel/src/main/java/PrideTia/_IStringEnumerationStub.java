/*
 * Client-side proxy for the IStringEnumeration CORBA interface. Its two operations let a caller
 * ask whether elements remain and fetch the next one as a wide string. Each call either sends a
 * request with no arguments through the ORB delegate or invokes a servant in the same process,
 * after checking that servant against _opsClass. Reply streams are released on every exit path,
 * and retry requests from the ORB restart the operation. Serialization stores the object reference
 * in stringified form.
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

public class _IStringEnumerationStub extends org.omg.CORBA_2_3.portable.ObjectImpl
				implements PrideTia.IStringEnumeration
{

  public _IStringEnumerationStub ()
  {
  }

  public _IStringEnumerationStub (Delegate delegate)
  {
    // The delegate binds this stub to one remote object reference; every later request goes
    // through it.
    _set_delegate (delegate);
  }

  public boolean IhasMoreElements ()
  {
    boolean $result = false;
    if (!_is_local ())
    {
      final String $method = "IhasMoreElements";
      InputStream $in = null;
      try {
        OutputStream $out = _request ($method, true);
        $in = _invoke ($out);
        // The reply body for this operation is one boolean.
        $result = $in.read_boolean ();
        return $result;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream ();
        String _id = $ex.getId ();
        throw new UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (RemarshalException $rm) {
        return IhasMoreElements (        );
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
      // A null servant means the local call cannot go ahead right now, so the operation is
      // restarted and _is_local is evaluated again.
      ServantObject so = _servant_preinvoke ("IhasMoreElements", _opsClass);
      if (so == null)
        return IhasMoreElements ();
      else 
      {
        try {
          return ((PrideTia.IStringEnumerationOperations)so.servant).IhasMoreElements ();
        } finally {
          _servant_postinvoke (so);
        }
      }
    }
  }

  public String InextElement () throws PrideTia.ICxServerError
  {
    String $result = null;
    if (!_is_local ())
    {
      final String $method = "InextElement";
      InputStream $in = null;
      try {
        OutputStream $out = _request ($method, true);
        $in = _invoke ($out);
        // The element arrives as a CORBA wstring and is returned as a Java String.
        $result = $in.read_wstring ();
        return $result;
      } catch (ApplicationException $ex) {
        $in = $ex.getInputStream ();
        String _id = $ex.getId ();
        // ICxServerError is the only user exception this operation declares. A matching repository
        // id has its exception body unmarshalled from the same reply stream and thrown to the
        // caller. Any other id becomes UNKNOWN.
        if (_id.equals (PrideTia.ICxServerErrorHelper.id ()))
          throw PrideTia.ICxServerErrorHelper.read ($in);
        else
          throw new UNKNOWN ("Unexpected User Exception: " + _id);
      } catch (RemarshalException $rm) {
        // The ORB asked for the request to be sent again, so the result of a fresh call is
        // returned.
        return InextElement (        );
      } catch (UnknownException ex)
      {
          // Error and RuntimeException causes are rethrown unwrapped; a checked cause stays inside
          // the UnknownException.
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
      ServantObject so = _servant_preinvoke ("InextElement", _opsClass);
      if (so == null)
        return InextElement ();
      else 
      {
        try {
          // The same servant interface serves both operations, so one _opsClass check covers this
          // call too.
          return ((PrideTia.IStringEnumerationOperations)so.servant).InextElement ();
        } finally {
          _servant_postinvoke (so);
        }
      }
    }
  }

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:PrideTia/IStringEnumeration:1.0"};

  /**
   * The array is cloned so a caller cannot change the ids seen by other stubs.
   */
  public String[] _ids ()
  { return (String[])__ids.clone (); }

  // The serialized form is the stringified object reference
  private void readObject (java.io.ObjectInputStream s)
  {
   try {
     String str = s.readUTF ();
     String[] args = null;
     java.util.Properties props = null;
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
     org.omg.CORBA.Object obj = orb.string_to_object (str);
     org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
     // The deserialised stub takes over the delegate of the reference resolved from the string, so
     // later calls reach the same remote object.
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
     // The stub's own reference is turned into a string by the ORB and written with writeUTF,
     // matching the readUTF in readObject.
     String str = orb.object_to_string (this);
     s.writeUTF (str);
   } catch (IOException e) {
   }
  }

	static Class iStringEnumerationOperationsClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	/**
	 * This field is assigned during class initialization, after the cache field, so the operations
	 * interface is loaded by name once and reused. A missing class surfaces as
	 * NoClassDefFoundError.
	 */
	public static final Class _opsClass = ((_IStringEnumerationStub.iStringEnumerationOperationsClass == null) ? (_IStringEnumerationStub.iStringEnumerationOperationsClass = _IStringEnumerationStub.loadClass ("PrideTia.IStringEnumerationOperations")) : _IStringEnumerationStub.iStringEnumerationOperationsClass);
} // class _IStringEnumerationStub
