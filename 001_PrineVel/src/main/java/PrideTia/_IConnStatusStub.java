/*
 * Client-side CORBA stub for the single read-only Status attribute of a remote IConnStatus object,
 * returned as a 32-bit int. For a remote target Status sends a "_get_Status" request, decodes the
 * reply with read_long and retries on RemarshalException. For a colocated servant it calls
 * IConnStatusOperations.Status directly between _servant_preinvoke and _servant_postinvoke.
 * Serialization stores the reference as a stringified object reference and rebuilds the delegate
 * from it.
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

public class _IConnStatusStub extends ObjectImpl implements IConnStatus
{
  private static String[] __ids = new String[]{("IDL:PrideTia/IConnStatus:1.0")};
  static java.lang.Class opsClassCache;
  /**
   * Passed to _servant_preinvoke so the ORB can check that a colocated servant implements
   * IConnStatusOperations before the cast.
   */
  public static final java.lang.Class _opsClass = ((_IConnStatusStub.opsClassCache == null) ? (_IConnStatusStub.opsClassCache = classForName("PrideTia.IConnStatusOperations")) : _IConnStatusStub.opsClassCache);

  public _IConnStatusStub()
  {
  }

  public _IConnStatusStub(Delegate delegate)
  {
    _set_delegate(delegate);
  }

  public int Status()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_Status", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        // A remarshal request from the ORB is answered by calling Status again, which builds a new
        // request.
        return Status();
      } catch (UnknownException _uex)
      {
        Throwable original = _uex.originalEx;
        if (original instanceof Error)
          throw (Error) original;
        if (original instanceof RuntimeException)
          throw (RuntimeException) original;
        throw _uex;
      } finally
      {
        _releaseReply(((org.omg.CORBA.portable.InputStream)(in)));
      }
    } else
    {
      ServantObject _so = _servant_preinvoke("_get_Status", _opsClass);
      // Null means the servant cannot be used in process now; the call repeats and re-checks
      // _is_local.
      if (_so == null)
        return Status();
      IConnStatusOperations _self = ((IConnStatusOperations)(_so.servant));
      try
      {
        return _self.Status();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

public String[] _ids()
  {
    return ((String[])(_IConnStatusStub.__ids.clone()));
  }
  /**
   * Adopts the delegate of the reference decoded from the string that writeObject stored; an
   * IOException leaves the delegate unset.
   */
  private void readObject(ObjectInputStream s)
  {
    try
    {
      String str = s.readUTF();
      ORB orb = ORB.init((String[]) null, null);
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)(obj))._get_delegate();
      _set_delegate(delegate);
    } catch (IOException ex)
    {
    }
  }

  private void writeObject(ObjectOutputStream s)
  {
    try
    {
      ORB orb = ORB.init((String[]) null, null);
      String str = orb.object_to_string(this);
      s.writeUTF(str);
    } catch (IOException ex)
    {
    }
  }

  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    } catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
