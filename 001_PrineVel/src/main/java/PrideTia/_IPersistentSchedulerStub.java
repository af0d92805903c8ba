/*
 * Gives callers a local Java object for a remote scheduling service that keeps schedule entries
 * and hands out timer, timeout and schedule events. Each operation first asks the delegate whether
 * the target lives in this process. If not, it writes the arguments onto a two-way request,
 * invokes it, and reads the reply with the matching Helper. If so, it borrows the servant and
 * calls it directly through IPersistentSchedulerOperations, the class cached in _opsClass. All
 * operations share the delegate set by the constructor or by readObject, and serialization carries
 * the reference as a stringified object reference.
 */
package PrideTia;

/**
 * Client-side proxy for the IDL type "IDL:PrideTia/IPersistentScheduler:1.0". Each operation
 * marshals its arguments in IDL order and sends a two-way request when the target is remote. When
 * the ORB reports a colocated servant, the call goes straight to the servant through
 * IPersistentSchedulerOperations and is never marshalled.
 */
public class _IPersistentSchedulerStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IPersistentScheduler
{

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:PrideTia/IPersistentScheduler:1.0"};

  /**
   * Leaves the delegate unset; every operation reaches the ORB through the delegate, so one must
   * be installed with _set_delegate (as readObject does) before any call.
   */
  public _IPersistentSchedulerStub ()
  {
  }

  /**
   * Binds the stub to an existing ORB delegate, which decides where the requests go and whether
   * the target counts as local.
   */
  public _IPersistentSchedulerStub (org.omg.CORBA.portable.Delegate delegate)
  {
    // Everything afterwards, including _is_local, _request and _servant_preinvoke, is routed
    // through this delegate.
    _set_delegate (delegate);
  }

  public ScheduleEntryDef IgetScheduleEntryDef ()
  {
    // The delegate's locality check picks the path: remote targets get a marshalled request,
    // colocated ones a direct servant call without marshalling.
    if (!_is_local()) {
    // Declared outside the try so the finally block can release whichever reply stream ends up
    // here, whether the normal reply or the exception stream taken from an ApplicationException.
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      // The second argument true asks for a response, so the call blocks until a reply or
      // exception arrives; the operation name must match the server's name exactly.
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetScheduleEntryDef", true);
      in$ = _invoke (out$);
      // The reply body holds only the return value, decoded with the type's Helper in the layout
      // the server wrote it.
      ScheduleEntryDef __result = ScheduleEntryDefHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      // Keeps the exception stream in in$ so it is released in finally; this operation declares no
      // user exceptions, so any repository ID that arrives is turned into CORBA UNKNOWN naming
      // that ID.
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      // The ORB signals with RemarshalException that the request must be sent again, for example
      // after being forwarded; the method calls itself, so the locality check and the whole
      // marshalling run afresh.
      return IgetScheduleEntryDef ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      // UnknownException wraps a Java throwable raised on the server side; an Error or
      // RuntimeException is rethrown unwrapped so the caller sees the original type, and anything
      // else stays wrapped.
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      // Runs on every exit path, returning the reply stream to the ORB once the result or
      // exception has been read.
      _releaseReply (in$);
    }
  } else {
    // Asks the delegate for the colocated servant, checked against the operations interface; the
    // operation name lets the ORB apply per-call policies.
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetScheduleEntryDef", _opsClass);
    // A null ServantObject means the servant cannot be used directly right now, so the call starts
    // over and goes through the locality check again.
    if (_so$ == null)
      return IgetScheduleEntryDef ();
    try {
      // The servant is reached only through the operations interface, which is why _opsClass was
      // passed to the preinvoke call.
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetScheduleEntryDef ();
    } finally {
      // Every successful preinvoke must be paired with postinvoke, even when the servant throws,
      // so the ORB can end the local call.
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Unlike IgetScheduleEntryDef, this operation declares two user exceptions, so the error branch
   * maps both repository IDs back to their Java classes.
   */
  public ITimerEvent IgetTimerEvent ()
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetTimerEvent", true);
      in$ = _invoke (out$);
      ITimerEvent __result = ITimerEventHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      // User exceptions are told apart only by comparing the reply's repository ID with each
      // Helper's id(); the Helper then reads the exception's fields from the same stream.
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      // Any other repository ID cannot be turned into a declared exception, so it is reported as
      // CORBA UNKNOWN carrying that ID.
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      return IgetTimerEvent ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetTimerEvent", _opsClass);
    if (_so$ == null)
      return IgetTimerEvent ();
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetTimerEvent ();
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Same request and reply pattern as IgetTimerEvent, returning an ITimeOutEvent read with its
   * Helper.
   */
  public ITimeOutEvent IgetTimeOutEvent ()
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetTimeOutEvent", true);
      in$ = _invoke (out$);
      ITimeOutEvent __result = ITimeOutEventHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      return IgetTimeOutEvent ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetTimeOutEvent", _opsClass);
    if (_so$ == null)
      return IgetTimeOutEvent ();
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetTimeOutEvent ();
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Takes a string and an integer, which are written in that order; the server must read them in
   * the same order or the request body will be misread.
   */
  public IScheduleEvent IgetScheduleEvent (String arg0, int arg1)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetScheduleEvent", true);
      out$.write_string (arg0);
      // write_long writes a 32-bit CORBA long, which matches a Java int, so arg1 is sent
      // unchanged.
      out$.write_long (arg1);
      in$ = _invoke (out$);
      // The returned event is decoded by IScheduleEventHelper from the reply stream.
      IScheduleEvent __result = IScheduleEventHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      // A retry sends the same two arguments again in a fresh request.
      return IgetScheduleEvent (arg0, arg1);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetScheduleEvent", _opsClass);
    if (_so$ == null)
      return IgetScheduleEvent (arg0, arg1);
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetScheduleEvent (arg0, arg1);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Sends one ScheduleEntryDef and gets an integer back; only ICwServerException is declared here,
   * so the null-exception ID would end up as UNKNOWN.
   */
  public int IaddScheduleEntry (ScheduleEntryDef arg0)
    throws ICwServerException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IaddScheduleEntry", true);
      // The whole entry struct is written by its Helper as the only argument.
      ScheduleEntryDefHelper.write (out$, arg0);
      in$ = _invoke (out$);
      // The reply holds just one 32-bit CORBA long; read_long already returns an int, so the cast
      // changes nothing.
      int __result = (int)in$.read_long ();
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      // Returns the retried call's result so the caller sees the result of the request that
      // succeeded.
      return IaddScheduleEntry (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IaddScheduleEntry", _opsClass);
    if (_so$ == null)
      return IaddScheduleEntry (arg0);
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IaddScheduleEntry (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * A void operation still sends a two-way request, so the caller waits for the reply and any
   * server exception is thrown here.
   */
  public void IremoveScheduleEntry (ScheduleEntryDef arg0)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IremoveScheduleEntry", true);
      ScheduleEntryDefHelper.write (out$, arg0);
      // No result is read; reaching this line without an exception means the server finished the
      // removal call.
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        // The retry result is void, so control falls through to finally after the nested call
        // completes.
        IremoveScheduleEntry (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IremoveScheduleEntry", _opsClass);
    // Braces and an explicit return are needed here because, with no value to return, the call
    // would otherwise continue into the servant block.
    if (_so$ == null) {
        IremoveScheduleEntry (arg0);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IremoveScheduleEntry (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Same void pattern as IremoveScheduleEntry, sending the entry to be updated and mapping both
   * declared exceptions.
   */
  public void IupdateScheduleEntry (ScheduleEntryDef arg0)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IupdateScheduleEntry", true);
      // The updated entry is serialised in full; the request carries no separate key.
      ScheduleEntryDefHelper.write (out$, arg0);
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IupdateScheduleEntry (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IupdateScheduleEntry", _opsClass);
    if (_so$ == null) {
        IupdateScheduleEntry (arg0);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IupdateScheduleEntry (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Sends an integer followed by two strings and receives an array of schedule entries; the
   * argument order on the stream is fixed by the interface.
   */
  public ScheduleEntryDef[] IgetSchedule (int arg0, String arg1, String arg2)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetSchedule", true);
      out$.write_long (arg0);
      out$.write_string (arg1);
      out$.write_string (arg2);
      in$ = _invoke (out$);
      // ScheduleEntryDefArrayHelper reads a CORBA sequence, so the array length comes from the
      // reply and may be zero.
      ScheduleEntryDef __result[] = ScheduleEntryDefArrayHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      // The retried call gets the same three arguments in their original order.
      return IgetSchedule (arg0, arg1, arg2);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetSchedule", _opsClass);
    if (_so$ == null)
      return IgetSchedule (arg0, arg1, arg2);
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      // The colocated path passes the same arguments straight to the servant, with no copy made by
      // this stub.
      return _self$.IgetSchedule (arg0, arg1, arg2);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Filters by a single integer and returns the sequence the server sends back.
   */
  public ScheduleEntryDef[] IgetScheduleForType (int arg0)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetScheduleForType", true);
      // The integer is the only request argument.
      out$.write_long (arg0);
      in$ = _invoke (out$);
      ScheduleEntryDef __result[] = ScheduleEntryDefArrayHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      return IgetScheduleForType (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetScheduleForType", _opsClass);
    if (_so$ == null)
      return IgetScheduleForType (arg0);
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetScheduleForType (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Takes no arguments, so the request is just the operation name; the reply is a sequence of
   * entries.
   */
  public ScheduleEntryDef[] IgetAllSchedules ()
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IgetAllSchedules", true);
      in$ = _invoke (out$);
      ScheduleEntryDef __result[] = ScheduleEntryDefArrayHelper.read (in$);
      return __result;
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
      return IgetAllSchedules ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IgetAllSchedules", _opsClass);
    if (_so$ == null)
      return IgetAllSchedules ();
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      return _self$.IgetAllSchedules ();
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Sends one entry to enable and expects no result; both declared exceptions are mapped.
   */
  public void IenableScheduleEntry (ScheduleEntryDef arg0)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IenableScheduleEntry", true);
      // The entry struct is the whole request body.
      ScheduleEntryDefHelper.write (out$, arg0);
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IenableScheduleEntry (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IenableScheduleEntry", _opsClass);
    if (_so$ == null) {
        IenableScheduleEntry (arg0);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IenableScheduleEntry (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Takes the same integer and two strings as IgetSchedule but returns nothing, and declares only
   * ICwServerException.
   */
  public void IenableSchedule (int arg0, String arg1, String arg2)
    throws ICwServerException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IenableSchedule", true);
      // Arguments are written integer first, then the two strings, matching the order of the
      // parameter list.
      out$.write_long (arg0);
      out$.write_string (arg1);
      out$.write_string (arg2);
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      // Only this one repository ID is mapped to a Java exception; any other becomes UNKNOWN.
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IenableSchedule (arg0, arg1, arg2);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IenableSchedule", _opsClass);
    if (_so$ == null) {
        IenableSchedule (arg0, arg1, arg2);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IenableSchedule (arg0, arg1, arg2);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * A request with no arguments and no result, which still waits for the server's reply.
   */
  public void IenableAllSchedules ()
    throws ICwServerException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IenableAllSchedules", true);
      // The reply body is empty, so invoking it is the only reply step needed.
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IenableAllSchedules ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IenableAllSchedules", _opsClass);
    if (_so$ == null) {
        IenableAllSchedules ();
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IenableAllSchedules ();
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Mirror of IenableScheduleEntry: sends one entry and maps both declared exceptions.
   */
  public void IdisableScheduleEntry (ScheduleEntryDef arg0)
    throws ICwServerException, ICwServerNullException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IdisableScheduleEntry", true);
      // The entry is written by its Helper as the only argument.
      ScheduleEntryDefHelper.write (out$, arg0);
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      if (_id.equals (ICwServerNullExceptionHelper.id ()))
        throw ICwServerNullExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IdisableScheduleEntry (arg0);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IdisableScheduleEntry", _opsClass);
    if (_so$ == null) {
        IdisableScheduleEntry (arg0);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IdisableScheduleEntry (arg0);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Mirror of IenableSchedule, with an integer and two strings written in order.
   */
  public void IdisableSchedule (int arg0, String arg1, String arg2)
    throws ICwServerException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IdisableSchedule", true);
      // Written before the strings; changing this order would break the server's read.
      out$.write_long (arg0);
      out$.write_string (arg1);
      out$.write_string (arg2);
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IdisableSchedule (arg0, arg1, arg2);
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IdisableSchedule", _opsClass);
    if (_so$ == null) {
        IdisableSchedule (arg0, arg1, arg2);
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IdisableSchedule (arg0, arg1, arg2);
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  /**
   * Mirror of IenableAllSchedules: no arguments, no result, only ICwServerException declared.
   */
  public void IdisableAllSchedules ()
    throws ICwServerException
  {
    if (!_is_local()) {
    org.omg.CORBA.portable.InputStream in$ = null;
    try {
      org.omg.CORBA.portable.OutputStream out$ = _request ("IdisableAllSchedules", true);
      // Blocks until the reply arrives; with no return value, nothing is read from it.
      in$ = _invoke (out$);
    } catch (org.omg.CORBA.portable.ApplicationException ex$) {
      in$ = ex$.getInputStream ();
      String _id = ex$.getId ();
      if (_id.equals (ICwServerExceptionHelper.id ()))
        throw ICwServerExceptionHelper.read (in$);
      throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
    } catch (org.omg.CORBA.portable.RemarshalException rm$) {
        IdisableAllSchedules ();
    } catch (org.omg.CORBA.portable.UnknownException ex$) {
      java.lang.Throwable t = ex$.originalEx;
      if (t instanceof java.lang.Error) {
        throw (java.lang.Error)t;
      } else if (t instanceof java.lang.RuntimeException) {
        throw (java.lang.RuntimeException)t;
      } else {
        throw ex$;
      }
    } finally {
      _releaseReply (in$);
    }
  } else {
    org.omg.CORBA.portable.ServantObject _so$ = _servant_preinvoke ("IdisableAllSchedules", _opsClass);
    if (_so$ == null) {
        IdisableAllSchedules ();
        return;
    }
    try {
      IPersistentSchedulerOperations _self$ = (IPersistentSchedulerOperations) _so$.servant;
      _self$.IdisableAllSchedules ();
    } finally {
      _servant_postinvoke (_so$);
    }
  }
  // end of local invocation
  }

  // Operations interface used to dispatch calls to a local servant
  public static final Class _opsClass
    = (_IPersistentSchedulerStub.opsClassCache == null)
      ? (_IPersistentSchedulerStub.opsClassCache = classForName("PrideTia.IPersistentSchedulerOperations"))
      : _IPersistentSchedulerStub.opsClassCache;
  /**
   * Static fields are initialised in source order, so this field is still null when _opsClass is
   * set up; that makes classForName run once, and the class it finds is stored here.
   */
  static Class opsClassCache;

  /**
   * __ids holds one repository ID; a copy is returned so callers cannot change the shared array.
   */
  public String[] _ids () { return (String[])__ids.clone (); }
  /**
   * Rebuilds the stub during Java deserialization by reading the stringified reference that
   * writeObject wrote.
   */
  private void readObject(java.io.ObjectInputStream s)
  {
    try {
      // The string read here is exactly the string writeObject wrote.
      String str = s.readUTF ();
      // ORB.init with no arguments or properties gives an ORB able to turn the string back into an
      // object reference.
      org.omg.CORBA.Object obj =
        org.omg.CORBA.ORB.init((String[])null, null).string_to_object (str);
      // Only the delegate of the new reference is kept, so this stub ends up pointing at the same
      // target that was serialised.
      org.omg.CORBA.portable.Delegate delegate =
        ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
      _set_delegate (delegate);
    } catch (java.io.IOException e) {}
  }
  /**
   * Replaces normal field serialization: the reference is written as one UTF string, since a
   * delegate cannot be written as a plain field.
   */
  private void writeObject(java.io.ObjectOutputStream s)
  {
    try {
      // object_to_string turns this stub's reference into the string form that readObject later
      // parses.
      String str =
        org.omg.CORBA.ORB.init((String[])null, null).object_to_string (this);
      s.writeUTF (str);
    } catch (java.io.IOException e) {}
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError so the method can run in
   * the static initializer of _opsClass; if the operations interface is missing, loading this stub
   * fails.
   */
  static Class classForName (String name) {
     try { return Class.forName (name); }
     catch (ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage());
     }
  }

} // class _IPersistentSchedulerStub
