/*
 * Client-side CORBA stub that reads ten attributes of a remote IConnStatistics object: three
 * 64-bit times and seven 32-bit counters. Each getter takes one of two paths. For a remote target
 * it builds a request for the attribute's "_get_" operation, invokes it, decodes one value from
 * the reply and releases the reply in finally. For a servant in the same process it gets the
 * servant through _servant_preinvoke, calls it directly through IConnStatisticsOperations and
 * releases it with _servant_postinvoke. All calls go through the delegate set by the constructor
 * or by readObject, and Java serialization carries that reference as a stringified object
 * reference.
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

public class _IConnStatisticsStub extends ObjectImpl implements IConnStatistics
{
  /**
   * Repository ID list for the interface this stub speaks; _ids hands out a copy so the shared
   * array cannot be changed by callers.
   */
  private static String[] __ids = new String[]{("IDL:PrideTia/IConnStatistics:1.0")};
  static java.lang.Class opsClassCache;
  /**
   * Resolved once when the class is initialised and passed to every _servant_preinvoke call, so
   * the ORB can check that a colocated servant implements the operations interface before the cast
   * further down.
   */
  public static final java.lang.Class _opsClass = ((_IConnStatisticsStub.opsClassCache == null) ? (_IConnStatisticsStub.opsClassCache = classForName("PrideTia.IConnStatisticsOperations")) : _IConnStatisticsStub.opsClassCache);

  /**
   * Leaves the delegate unset, so _set_delegate (directly or through readObject) must run before
   * any getter, because every getter starts by asking the delegate.
   */
  public _IConnStatisticsStub()
  {
  }

  /**
   * The delegate carries the object reference and decides whether calls go remote or stay in
   * process.
   */
  public _IConnStatisticsStub(Delegate delegate)
  {
    _set_delegate(delegate);
  }

  /**
   * Reads the startTime attribute; the two-branch pattern here is repeated by every getter in the
   * class, differing only in the operation name and the read call.
   */
  public long startTime()
  {
    // _is_local is true only when the ORB finds the servant in this process, which selects the
    // direct-call branch below.
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        // Attribute reads travel as operations named "_get_" plus the attribute name; true asks
        // for a reply, which _invoke waits for.
        OutputStream out = _request("_get_startTime", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        // read_longlong decodes an IDL long long, the 64-bit type that maps to Java long.
        return in.read_longlong();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        // The attribute declares no user exceptions, so any one the server raises is turned into
        // the system exception UNKNOWN carrying its repository ID; assigning in first lets finally
        // release the reply stream that held it.
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        // The ORB signals a request that must be sent again; calling the getter itself builds a
        // fresh request and repeats until a reply or another exception arrives.
        return startTime();
      } catch (UnknownException _uex)
      {
        // UnknownException wraps a non-CORBA exception from the servant; Error and
        // RuntimeException are rethrown unwrapped, anything else stays wrapped.
        Throwable original = _uex.originalEx;
        if (original instanceof Error)
          throw (Error) original;
        if (original instanceof RuntimeException)
          throw (RuntimeException) original;
        throw _uex;
      } finally
      {
        // Runs on every exit, including retries, so each reply stream is returned to the ORB; in
        // is still null when _invoke threw before any reply arrived.
        _releaseReply(((org.omg.CORBA.portable.InputStream)(in)));
      }
    } else
    {
      // A null result means the servant cannot be used locally at this moment; calling the getter
      // again re-checks _is_local, so the call may then go remote.
      ServantObject _so = _servant_preinvoke("_get_startTime", _opsClass);
      if (_so == null)
        return startTime();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.startTime();
      } finally
      {
        // In finally so the ORB releases the servant even when the servant's own method throws.
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Same two-branch pattern as startTime for the lastPingTime attribute, decoded as a 64-bit long.
   */
  public long lastPingTime()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_lastPingTime", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_longlong();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return lastPingTime();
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
      ServantObject _so = _servant_preinvoke("_get_lastPingTime", _opsClass);
      if (_so == null)
        return lastPingTime();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.lastPingTime();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Same pattern as startTime for lastPingRespTime, the third and last 64-bit attribute.
   */
  public long lastPingRespTime()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_lastPingRespTime", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_longlong();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return lastPingRespTime();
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
      ServantObject _so = _servant_preinvoke("_get_lastPingRespTime", _opsClass);
      if (_so == null)
        return lastPingRespTime();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.lastPingRespTime();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Like startTime, but the reply is an IDL long read by read_long into a 32-bit int; the six
   * getters after this one decode their counters the same way.
   */
  public int totalSubDevFromConnector()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalSubDevFromConnector", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalSubDevFromConnector();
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
      ServantObject _so = _servant_preinvoke("_get_totalSubDevFromConnector", _opsClass);
      if (_so == null)
        return totalSubDevFromConnector();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalSubDevFromConnector();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads totalSubDevToCollabs with the same retry, exception and local-call handling as
   * startTime.
   */
  public int totalSubDevToCollabs()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalSubDevToCollabs", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalSubDevToCollabs();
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
      ServantObject _so = _servant_preinvoke("_get_totalSubDevToCollabs", _opsClass);
      if (_so == null)
        return totalSubDevToCollabs();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalSubDevToCollabs();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads totalMapExecutions over the "_get_totalMapExecutions" operation, following the startTime
   * pattern.
   */
  public int totalMapExecutions()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalMapExecutions", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalMapExecutions();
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
      ServantObject _so = _servant_preinvoke("_get_totalMapExecutions", _opsClass);
      if (_so == null)
        return totalMapExecutions();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalMapExecutions();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads totalMapFailures; remote and colocated paths match startTime.
   */
  public int totalMapFailures()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalMapFailures", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalMapFailures();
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
      ServantObject _so = _servant_preinvoke("_get_totalMapFailures", _opsClass);
      if (_so == null)
        return totalMapFailures();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalMapFailures();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads totalDeliveryFailures; remote and colocated paths match startTime.
   */
  public int totalDeliveryFailures()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalDeliveryFailures", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalDeliveryFailures();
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
      ServantObject _so = _servant_preinvoke("_get_totalDeliveryFailures", _opsClass);
      if (_so == null)
        return totalDeliveryFailures();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalDeliveryFailures();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads totalConsumes; remote and colocated paths match startTime.
   */
  public int totalConsumes()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_totalConsumes", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return totalConsumes();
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
      ServantObject _so = _servant_preinvoke("_get_totalConsumes", _opsClass);
      if (_so == null)
        return totalConsumes();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.totalConsumes();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

  /**
   * Reads currentConsumesPending, the last counter, with the same pattern as startTime.
   */
  public int currentConsumesPending()
  {
    if (!_is_local())
    {
      InputStream in = null;
      try
      {
        OutputStream out = _request("_get_currentConsumesPending", true);
        in = ((org.omg.CORBA.portable.InputStream)(_invoke(out)));
        return in.read_long();
      } catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String id = ex.getId();
        throw new UNKNOWN(("Unexpected User Exception: " + id));
      } catch (RemarshalException re)
      {
        return currentConsumesPending();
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
      ServantObject _so = _servant_preinvoke("_get_currentConsumesPending", _opsClass);
      if (_so == null)
        return currentConsumesPending();
      IConnStatisticsOperations _self = ((IConnStatisticsOperations)(_so.servant));
      try
      {
        return _self.currentConsumesPending();
      } finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

/**
 * Returns a clone so the ORB or a caller holding the result cannot alter the IDs shared by all
 * stubs of this class.
 */
public String[] _ids()
  {
    return ((String[])(_IConnStatisticsStub.__ids.clone()));
  }
  /**
   * Reverses writeObject: reads the stringified reference, turns it back into an object reference
   * through an ORB and adopts that reference's delegate; if reading throws IOException the stub
   * keeps no delegate.
   */
  private void readObject(ObjectInputStream s)
  {
    try
    {
      String str = s.readUTF();
      // ORB.init with these arguments creates a new ORB instance on each call.
      ORB orb = ORB.init((String[]) null, null);
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // The reference returned by string_to_object is cast to ObjectImpl only to borrow its
      // delegate.
      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)(obj))._get_delegate();
      _set_delegate(delegate);
    } catch (IOException ex)
    {
    }
  }

  /**
   * Writes the stub as the stringified reference from object_to_string, the one form readObject
   * accepts; writeUTF reports an encoded string over 65535 bytes as an IOException, which this
   * catch absorbs.
   */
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

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used in the
   * static field initialiser; a missing operations class then makes loading this stub fail.
   */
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
