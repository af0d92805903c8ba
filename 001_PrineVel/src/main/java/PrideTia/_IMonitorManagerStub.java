/*
 * Client-side proxy for the IMonitorManager remote interface, implementing each operation in one
 * of two ways. When the target is in another process, the method writes its arguments in IDL
 * parameter order to a request stream, sends it, and decodes the reply with the matching helper.
 * When the target is colocated, it fetches the servant and calls the same method directly. Every
 * operation shares one error policy: a declared ICwServerException is decoded and rethrown, other
 * user exceptions become UNKNOWN, and a remarshal request repeats the whole call. The ORB delegate
 * set at construction or deserialization is the state every call depends on.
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

public class _IMonitorManagerStub
  extends ObjectImpl
  implements IMonitorManager
{
  /**
   * Repository ID list returned by _ids(); the ORB matches it against a target's type when
   * narrowing or checking is_a.
   */
  private static String[] __ids = {
    "IDL:PrideTia/IMonitorManager:1.0"
  };

  /**
   * Leaves the stub without a delegate, so one must be set through _set_delegate (or readObject)
   * before any operation, since ObjectImpl reaches the ORB only through it.
   */
  public _IMonitorManagerStub()
  {
  }

  /**
   * Binds the stub to an existing object reference; every _request, _invoke and _is_local call
   * below goes through this delegate.
   */
  public _IMonitorManagerStub(Delegate delegate)
  {
    _set_delegate(delegate);
  }

  /**
   * Polls the named monitors on a host: name, hostname and the required-monitor sequence go out in
   * that order, and the reply is decoded as a MonitorValue sequence.
   */
  public MonitorValue[] IpollMonitors(String name, String hostname, RequiredMonitorNames[] required)
    throws ICwServerException
  {
    // _is_local is true only when the target servant lives in this ORB, where the marshalling path
    // is skipped.
    if (!_is_local())
      {
        // Starts as null so the finally block can still release the reply if the request fails
        // before _invoke returns a stream.
        InputStream $in = null;
        try
          {
            // The second argument asks for a two-way request, so _invoke blocks until a reply or
            // exception arrives.
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IpollMonitors", true);
            // Write order must match the server's IDL signature exactly; reordering these three
            // writes would make the server decode the wrong fields.
            $out.write_string(name);
            $out.write_string(hostname);
            RequiredMonitorNamesSeqHelper.write($out, required);
            // Sends the request and returns the reply stream positioned at the return value.
            $in = _invoke($out);
            return MonitorValueSeqHelper.read($in);
          }
        catch (ApplicationException ex)
          {
            // A user exception in the reply arrives as ApplicationException; its stream is
            // positioned at the exception body and getId gives its repository ID.
            $in = ex.getInputStream();
            String _id = ex.getId();
            // ICwServerException is the only user exception this operation declares, so any other
            // ID cannot be mapped to a Java type and is reported as the system exception UNKNOWN.
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            // The ORB raises RemarshalException when the request has to be sent again, for example
            // after a location forward; the recursive call builds a fresh request from the same
            // arguments.
            return IpollMonitors(name, hostname, required);
          }
        catch (UnknownException $ex)
          {
            // UnknownException wraps a non-CORBA throwable from the server side; Errors and
            // RuntimeExceptions are unwrapped and rethrown as themselves, while checked ones stay
            // wrapped because this method cannot declare them.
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
            // Runs on success and on every exception path, returning the reply stream (possibly
            // null) to the ORB.
            _releaseReply($in);
          }
      }
    else
      {
        // Asks the ORB for the colocated servant; a null result means it cannot be used through
        // _opsClass, so the call is repeated from the top and _is_local is tested again.
        ServantObject $so = _servant_preinvoke(
          "IpollMonitors", _opsClass);
        if ($so == null)
          return IpollMonitors(name, hostname, required);
        try
          {
            // The servant is called directly with the caller's argument objects, with no
            // marshalling, so it receives the same array and string references.
            return ((IMonitorManagerOperations) $so.servant)
              .IpollMonitors(name, hostname, required);
          }
        finally
          {
            // Must pair with the _servant_preinvoke above, so it sits in finally to run even when
            // the servant throws.
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Sets a persistence schedule of secs seconds for a named item on a host; connection and secs
   * travel as 32-bit IDL longs, and the result is a boolean read from the reply.
   */
  public boolean IsetPersistenceSchedule(
    int connection,
    String name,
    String hostname,
    int secs)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IsetPersistenceSchedule", true);
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            $out.write_long(secs);
            $in = _invoke($out);
            // The reply body holds only the boolean return value, since no out parameters follow
            // it.
            boolean $result = $in.read_boolean();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            // Repeats the full call with the original four arguments after a remarshal request.
            return IsetPersistenceSchedule(
                connection,
                name,
                hostname,
                secs);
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
        ServantObject $so = _servant_preinvoke(
          "IsetPersistenceSchedule", _opsClass);
        // No usable local servant, so the call restarts and goes back through the _is_local test.
        if ($so == null)
          return IsetPersistenceSchedule(
            connection,
            name,
            hostname,
            secs);

        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IsetPersistenceSchedule(
                connection,
                name,
                hostname,
                secs);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Reads back the persistence schedule for a named item on a host; the reply carries a single
   * 32-bit IDL long.
   */
  public int IgetPersistenceSchedule(
    int connection,
    String name,
    String hostname)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IgetPersistenceSchedule", true);
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            $in = _invoke($out);
            int $result = $in.read_long();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            // Resends with the same three arguments after a remarshal request.
            return IgetPersistenceSchedule(connection, name, hostname);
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
        ServantObject $so = _servant_preinvoke("IgetPersistenceSchedule",
          _opsClass);
        if ($so == null)
          return IgetPersistenceSchedule(connection, name, hostname);

        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IgetPersistenceSchedule(connection, name, hostname);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Sets a state-monitoring value; on the wire the order is connection, name, state, hostname,
   * which differs from the getter, where no state is sent.
   */
  public boolean IsetStateMonitoring(
    int connection,
    String name,
    String state,
    String hostname)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IsetStateMonitoring", true);
            $out.write_long(connection);
            $out.write_string(name);
            // State is written between name and hostname, matching the parameter order of the Java
            // signature.
            $out.write_string(state);
            $out.write_string(hostname);
            $in = _invoke($out);
            boolean $result = $in.read_boolean();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IsetStateMonitoring(
                connection,
                name,
                state,
                hostname);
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
        ServantObject $so = _servant_preinvoke("IsetStateMonitoring",
          _opsClass);
        if ($so == null)
          return IsetStateMonitoring(
            connection,
            name,
            state,
            hostname);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IsetStateMonitoring(
                connection,
                name,
                state,
                hostname);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Fetches the state-monitoring value for a named item on a host; the reply is a single string.
   */
  public String IgetStateMonitoring(
    int connection,
    String name,
    String hostname)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IgetStateMonitoring", true);
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            $in = _invoke($out);
            String $result = $in.read_string();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IgetStateMonitoring(connection, name, hostname);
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
        // Missing servant falls back to a fresh call, as in the other operations.
        ServantObject $so = _servant_preinvoke("IgetStateMonitoring",
          _opsClass);
        if ($so == null)
          return IgetStateMonitoring(connection, name, hostname);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IgetStateMonitoring(connection, name, hostname);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Resets statistics for a named item on a host and returns the server's boolean reply.
   */
  public boolean IresetStatistics(
    int connection,
    String name,
    String hostname)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IresetStatistics", true);
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            $in = _invoke($out);
            boolean $result = $in.read_boolean();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IresetStatistics(connection, name, hostname);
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
        ServantObject $so = _servant_preinvoke("IresetStatistics", _opsClass);
        if ($so == null)
          return IresetStatistics(connection, name, hostname);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IresetStatistics(connection, name, hostname);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Deletes statistics between two dates; only the two DateDef values are sent, with no
   * connection, name or host, so the range is not limited to one item.
   */
  public boolean IdeleteStatisticsForDuration(DateDef start, DateDef end)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IdeleteStatisticsForDuration", true);
            // Start is written before end; the server reads them in that order.
            DateDefHelper.write($out, start);
            DateDefHelper.write($out, end);
            $in = _invoke($out);
            boolean $result = $in.read_boolean();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IdeleteStatisticsForDuration(start, end);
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
        ServantObject $so = _servant_preinvoke("IdeleteStatisticsForDuration",
          _opsClass);
        if ($so == null)
          return IdeleteStatisticsForDuration(start, end);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IdeleteStatisticsForDuration(start, end);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Deletes the state-change log between two dates, using the same argument layout as
   * IdeleteStatisticsForDuration.
   */
  public boolean IdeleteStateChangeLogForDuration(DateDef start, DateDef end)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IdeleteStateChangeLogForDuration", true);
            DateDefHelper.write($out, start);
            DateDefHelper.write($out, end);
            $in = _invoke($out);
            boolean $result = $in.read_boolean();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IdeleteStateChangeLogForDuration(start, end);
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
        ServantObject $so = _servant_preinvoke("IdeleteStateChangeLogForDuration",
          _opsClass);
        if ($so == null)
          return IdeleteStateChangeLogForDuration(start, end);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IdeleteStateChangeLogForDuration(start, end);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Retrieves stored statistics for the required monitors of a named item over a date range,
   * sending six arguments and decoding a PersistentMonitors sequence.
   */
  public PersistentMonitors[] IpollPersistentStatistics(
    int connection,
    String name,
    String hostname,
    RequiredMonitorNames[] required,
    DateDef start,
    DateDef end)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IpollPersistentStatistics", true);
            // Wire order is connection, name, hostname, the monitor-name sequence, start, end;
            // each helper write must stay in this position.
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            RequiredMonitorNamesSeqHelper.write($out, required);
            DateDefHelper.write($out, start);
            DateDefHelper.write($out, end);
            $in = _invoke($out);
            return PersistentMonitorsSeqHelper.read($in);
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            // Remarshal resends all six original arguments.
            return IpollPersistentStatistics(
                connection,
                name,
                hostname,
                required,
                start,
                end);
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
        ServantObject $so = _servant_preinvoke("IpollPersistentStatistics",
          _opsClass);
        if ($so == null)
          return IpollPersistentStatistics(
            connection,
            name,
            hostname,
            required,
            start,
            end);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IpollPersistentStatistics(
                connection,
                name,
                hostname,
                required,
                start,
                end);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Returns the state-change log for a named item over a date range, decoded by
   * stateChangeSeqHelper.
   */
  public StateChangeValues[] IgetStateChangeLog(
    int connection,
    String name,
    String hostname,
    DateDef start,
    DateDef end)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IgetStateChangeLog", true);
            $out.write_long(connection);
            $out.write_string(name);
            $out.write_string(hostname);
            DateDefHelper.write($out, start);
            DateDefHelper.write($out, end);
            $in = _invoke($out);
            // The reply holds only the sequence, so reading it completes the result.
            return stateChangeSeqHelper.read($in);
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IgetStateChangeLog(
                connection,
                name,
                hostname,
                start,
                end);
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
        ServantObject $so = _servant_preinvoke("IgetStateChangeLog", _opsClass);
        if ($so == null)
          return IgetStateChangeLog(
            connection,
            name,
            hostname,
            start,
            end);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IgetStateChangeLog(
                connection,
                name,
                hostname,
                start,
                end);
          }
        finally
          {
            _servant_postinvoke($so);
          }
      }
  }

  /**
   * Passes one XML request string to the server and returns its string reply unchanged; the stub
   * does not parse either string.
   */
  public String IsysMonProcessXMLRequest(String input)
    throws ICwServerException
  {
    if (!_is_local())
      {
        InputStream $in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream $out = _request(
              "IsysMonProcessXMLRequest", true);
            $out.write_string(input);
            $in = _invoke($out);
            String $result = $in.read_string();
            return $result;
          }
        catch (ApplicationException ex)
          {
            $in = ex.getInputStream();
            String _id = ex.getId();
            if (_id.equals(ICwServerExceptionHelper.id()))
              throw ICwServerExceptionHelper.read($in);
            else
              throw new UNKNOWN("Unexpected User Exception: " + _id);
          }
        catch (RemarshalException ex)
          {
            return IsysMonProcessXMLRequest(input);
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
        ServantObject $so = _servant_preinvoke("IsysMonProcessXMLRequest", _opsClass);
        if ($so == null)
          return IsysMonProcessXMLRequest(input);
        try
          {
            return ((IMonitorManagerOperations) $so.servant)
              .IsysMonProcessXMLRequest(input);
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
    // Returns a copy so callers cannot change the shared static ID array.
    return (String[])__ids.clone();
  }

  /**
   * Restores a serialized stub by reading the stringified object reference written by writeObject
   * and taking the delegate of the resolved object.
   */
  private void readObject(java.io.ObjectInputStream s)
  {
    try
      {
        String str = s.readUTF();
        String[] args = null;
        java.util.Properties props = null;
        // Each call initialises an ORB with default configuration, because a deserialized stub has
        // no ORB of its own.
        ORB orb =ORB.init(args, props);
        org.omg.CORBA.Object obj = orb.string_to_object(str);
        // The resolved reference is cast to ObjectImpl only to borrow its delegate, which then
        // binds this stub to the same remote object.
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _set_delegate(delegate);
      } catch (java.io.IOException io) {
      }
  }

  /**
   * Serializes the stub as its stringified object reference rather than its fields, since the
   * delegate itself is not written.
   */
  private void writeObject(java.io.ObjectOutputStream s)
  {
    try
      {
        String[] args = null;
        java.util.Properties props = null;
        ORB orb = ORB.init(args, props);
        // object_to_string needs this stub's delegate, so a stub built with the no-argument
        // constructor and never bound cannot be written.
        String str = orb.object_to_string(this);
        s.writeUTF(str);
      } catch (java.io.IOException io) {
      }
  }
  /**
   * Holds the operations Class once loaded; its only assignment is inside the _opsClass
   * initializer.
   */
  static Class cachedOpsClass;
  /**
   * Loaded during class initialization, when cachedOpsClass is still null, so classForName runs
   * once; every colocated call passes this Class to _servant_preinvoke.
   */
  public static final Class _opsClass = (cachedOpsClass == null
    ? cachedOpsClass = classForName("PrideTia.IMonitorManagerOperations")
    : cachedOpsClass);

  /**
   * Turns a checked ClassNotFoundException into NoClassDefFoundError so the lookup can run inside
   * a static initializer.
   */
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
