/*
 * Client-side proxy for the IOadTrigger remote interface, whose two operations take no arguments
 * and return nothing. Each operation either sends an empty two-way request to a remote target and
 * waits for the reply, or calls the colocated servant directly. No user exceptions are declared,
 * so any user exception in a reply is reported as UNKNOWN. The serialization and class-loading
 * members follow the same scheme as the other stubs in this package.
 */
package PrideTia;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IOadTriggerStub
  extends ObjectImpl
  implements IOadTrigger
{
  private static String[] __ids = {
    "IDL:PrideTia/IOadTrigger:1.0"
  };

  public _IOadTriggerStub()
  {
  }

  public _IOadTriggerStub(Delegate delegate)
  {
    _set_delegate(delegate);
  }

  /**
   * Sends an argument-free two-way request, so the caller blocks until the server finishes or
   * fails.
   */
  public void start()
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "start", true);
            // The reply stream holds no body for a void operation, so it is only kept for release
            // in finally.
            $in = _invoke($out);
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();

            // With no declared user exceptions, every ApplicationException ends here as UNKNOWN.
            throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            // Resends after a remarshal request; control then passes through finally, which
            // releases the still-null reply.
            start();
          }
        catch (UnknownException $ex)
          {
            Throwable $t = $ex.originalEx;
            if ($t instanceof Error)
              {
                throw (Error) $t;
              }
            else if ($t instanceof RuntimeException)
              {
                throw (RuntimeException) $t;
              }
            else
              {
                throw $ex;
              }
          }
        finally
          {
            _releaseReply($in);
          }
      }
    else
      {
        ServantObject $so = _servant_preinvoke("start", _opsClass);
        if ($so == null)
          {
            // Without a usable local servant the call restarts, and the return skips the servant
            // branch below.
            start();
            return;
          }

        try
          {
            ((IOadTriggerOperations) $so.servant)
              .start();
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Same request pattern as start; completing normally only shows that the target answered a
   * two-way request.
   */
  public void testAlive()
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "testAlive", true);
            $in = _invoke($out);
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();

            throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            testAlive();
          }
        catch (UnknownException $ex)
          {
            Throwable $t = $ex.originalEx;
            if ($t instanceof Error)
              {
                throw (Error) $t;
              }
            else if ($t instanceof RuntimeException)
              {
                throw (RuntimeException) $t;
              }
            else
              {
                throw $ex;
              }
          }
        finally
          {
            _releaseReply($in);
          }
      }
    else
      {
        ServantObject $so = _servant_preinvoke("testAlive", _opsClass);
        if ($so == null)
          {
            testAlive();
            return;
          }

        try
          {
            ((IOadTriggerOperations) $so.servant)
              .testAlive();
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  // Type-specific CORBA::Object operations
  public String[] _ids()
  {
    return (String[])__ids.clone();
  }

  /**
   * Rebuilds the delegate from the stringified reference, using an ORB initialised with default
   * settings.
   */
  private void readObject(java.io.ObjectInputStream s)
  {
    try
      {
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        ORB orb =ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _set_delegate(delegate);
      } catch (java.io.IOException io) {
      }
  }

  private void writeObject(java.io.ObjectOutputStream s)
  {
    try
      {
        String[] args = null;
        java.util.Properties props = null;
        ORB orb = ORB.init(args, props);
        String str = orb.object_to_string(this);
        s.writeUTF(str);
      } catch (java.io.IOException io) {
      }
  }
  static Class cachedOpsClass;
  /**
   * Resolved once during class initialization; a missing operations class surfaces as
   * NoClassDefFoundError.
   */
  public static final Class _opsClass = (cachedOpsClass == null
    ? cachedOpsClass = classForName("PrideTia.IOadTriggerOperations")
    : cachedOpsClass);

  static Class classForName(String clsName)
  {
    try
      {
        return Class.forName(clsName);
      }
    catch(ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }
}
