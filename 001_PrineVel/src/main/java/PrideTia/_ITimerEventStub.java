/*
 * Acts as the client-side proxy for the timer-event remote interface, including the schedule-event
 * operations it also carries. Each method first asks the delegate whether the target lives in this
 * ORB. If it does not, the method marshals its arguments into a named request, sends it and
 * unmarshals the reply. If it does, the method calls the servant directly between a pre-invoke and
 * post-invoke pair. The operation name strings, the order in which arguments are written and the
 * type read back must all match what the remote side expects. A remarshal request or a null local
 * servant is handled by calling the same method again.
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

/**
 * Extending ObjectImpl lets the inherited delegate carry the object reference and do the
 * transport. Implementing ITimerEvent lets callers hold this stub wherever that interface is
 * expected.
 */
public class _ITimerEventStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements ITimerEvent
{

  /**
   * Leaves the stub without a delegate. ObjectImpl calls such as _is_local and _request need one,
   * so _set_delegate or readObject must supply it before any operation is used.
   */
  public _ITimerEventStub ()
  {
  }

  /**
   * Binds the stub to the delegate that holds the remote reference and its ORB, so all the
   * operations below can be used at once.
   */
  public _ITimerEventStub (Delegate delegate)
  {
    _set_delegate(delegate);
  }

  /**
   * Sends a date to the remote object and expects no return value. The remote path writes the date
   * into the request, and the local path hands the same DateDef straight to the servant.
   */
  public void IsetInitialDate (DateDef date)
  {
    // _is_local is true only when the delegate finds the servant in this ORB. That case skips
    // marshalling entirely.
    if (!_is_local()){
      InputStream _is = null;
      try {
        // The first argument is the operation name the remote side dispatches on, so it must match
        // exactly. Passing true asks for a reply, which makes _invoke wait for the call to finish.
        OutputStream _os = _request("IsetInitialDate", true);
        // DateDefHelper writes the date's fields in its fixed wire layout, which the receiver
        // reads back in the same order.
        DateDefHelper.write(_os,date);
        // _invoke sends the request and returns the reply stream. The stream is kept in _is so the
        // finally block can release it.
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        // Assigning the exception's stream to _is lets finally release it. This operation declares
        // no user exceptions, so any user exception is turned into a CORBA UNKNOWN that carries
        // only its repository id.
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        // A RemarshalException asks for the request to be rebuilt and sent again. Calling the
        // method anew creates a fresh request and rechecks _is_local.
        IsetInitialDate(date        );
      }catch(UnknownException _ux){
       // The ORB wraps a non-CORBA throwable from the servant in UnknownException. Errors and
       // unchecked exceptions are rethrown as themselves so callers see the real cause, and
       // anything else stays wrapped.
       Throwable originalEx = _ux.originalEx;
        if (originalEx instanceof java.lang.Error)
                throw (java.lang.Error)originalEx;
        else if (originalEx instanceof java.lang.RuntimeException)
          throw (java.lang.RuntimeException)originalEx;
        else
          throw _ux;
      }finally{
        // Runs on success and on every exception path, so the reply stream is handed back to the
        // ORB in all cases.
        _releaseReply(_is);
      }// end of finally
    }//end of if (!_is_local())
    else{
      // Passing _opsClass tells the delegate which operations type the servant must satisfy. A
      // null result means the call cannot be served locally right now.
      ServantObject _so = _servant_preinvoke("IsetInitialDate",_opsClass);
      if (_so == null)
        {
   // The method calls itself again and returns at once. The new call repeats the _is_local test,
   // so it may go remote this time.
   IsetInitialDate(date);
   return;
        }// end of if (_so == null)
      try
        {
   // The servant is used through its operations interface, so no marshalling or copying step sits
   // between caller and servant.
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   _self.IsetInitialDate(date);
        }// end of try block
      finally{
        // Every successful _servant_preinvoke must be matched by _servant_postinvoke, even when
        // the servant throws, so the finally block guarantees it.
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetInitialDate()

  /**
   * Works the same way as IsetInitialDate, but the remote side receives the DateDef under the
   * operation name IsetNextOccurrence.
   */
  public void IsetNextOccurrence (DateDef date)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetNextOccurrence", true);
        // The date is the only argument, written through the same helper layout that
        // IgetNextOccurrence later reads.
        DateDefHelper.write(_os,date);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        // The retry passes the same date again, so the rebuilt request carries identical data.
        IsetNextOccurrence(date        );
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
      ServantObject _so = _servant_preinvoke("IsetNextOccurrence",_opsClass);
      if (_so == null)
        {
   IsetNextOccurrence(date);
   return;
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   _self.IsetNextOccurrence(date);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetNextOccurrence()

  /**
   * Sends three integers as one request. Each is written as a CORBA long, which is 32 bits and so
   * holds any Java int.
   */
  public void IsetRecurrence (int reccurs, int weeks, int recurrenceType)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetRecurrence", true);
        // The write order reccurs, weeks, recurrenceType is the order the receiver reads in.
        // Swapping two writes would silently swap the values on the other side, because all three
        // have the same type.
        _os.write_long(reccurs);
        _os.write_long(weeks);
        _os.write_long(recurrenceType);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        // Re-sends all three values in their original order.
        IsetRecurrence(reccurs        ,
                       weeks        ,
                       recurrenceType        );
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
      ServantObject _so = _servant_preinvoke("IsetRecurrence",_opsClass);
      if (_so == null)
        {
   // The same three arguments pass through unchanged to the new attempt.
   IsetRecurrence(reccurs,
                  weeks,
                  recurrenceType);
   return;
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   // Locally the values go straight to the servant, in the same parameter order as the remote
   // request.
   _self.IsetRecurrence(reccurs,
                        weeks,
                        recurrenceType);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetRecurrence()

  /**
   * Sends a single integer under the operation name IsetRecurrencePeriod. It is paired with
   * IgetRecurrencePeriod, which reads an integer back.
   */
  public void IsetRecurrencePeriod (int period)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetRecurrencePeriod", true);
        // For example, a period of 7 is written as four bytes in the stream's byte order and
        // decoded to 7 on the other side.
        _os.write_long(period);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        IsetRecurrencePeriod(period        );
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
      ServantObject _so = _servant_preinvoke("IsetRecurrencePeriod",_opsClass);
      if (_so == null)
        {
   IsetRecurrencePeriod(period);
   return;
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   _self.IsetRecurrencePeriod(period);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetRecurrencePeriod()

  /**
   * Sends the recurrence type alone. IsetRecurrence can also set it together with the other two
   * values in one call.
   */
  public void IsetRecurrenceType (int type)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetRecurrenceType", true);
        // The value is written unchecked, so any int, including 0 or a negative number, is sent as
        // is.
        _os.write_long(type);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        IsetRecurrenceType(type        );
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
      ServantObject _so = _servant_preinvoke("IsetRecurrenceType",_opsClass);
      if (_so == null)
        {
   IsetRecurrenceType(type);
   return;
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   _self.IsetRecurrenceType(type);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetRecurrenceType()

  /**
   * Sends only the weeks count, using the same single-int pattern as IsetRecurrenceType.
   */
  public void IsetRecurrenceWeeks (int weeks)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetRecurrenceWeeks", true);
        _os.write_long(weeks);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        IsetRecurrenceWeeks(weeks        );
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
      ServantObject _so = _servant_preinvoke("IsetRecurrenceWeeks",_opsClass);
      if (_so == null)
        {
   IsetRecurrenceWeeks(weeks);
   return;
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   _self.IsetRecurrenceWeeks(weeks);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetRecurrenceWeeks

  /**
   * Fetches a DateDef. On the remote path, the result must be decoded before the finally block
   * releases the reply stream.
   */
  public DateDef IgetInitialDate ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetInitialDate", true);
        _is = _invoke(_os);
        // The reply is read here, inside the try, because _releaseReply in finally runs before the
        // value reaches the caller.
        DateDef _result = DateDefHelper.read(_is);
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        // The retried call's result is returned directly, so the caller receives the date from the
        // attempt that succeeded.
        return this.IgetInitialDate();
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
      ServantObject _so = _servant_preinvoke("IgetInitialDate",_opsClass);
      if (_so == null)
        {
   // When the servant cannot be reached locally, the value comes from a fresh call that decides
   // again between the local and remote paths.
   return this.IgetInitialDate();
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   // The return happens inside the try, so _servant_postinvoke still runs after the servant
   // produces the date.
   return _self.IgetInitialDate();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetInitialDate() method

  /**
   * Mirrors IgetInitialDate but asks for the next-occurrence date under its own operation name.
   */
  public DateDef IgetNextOccurrence ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetNextOccurrence", true);
        _is = _invoke(_os);
        // The helper decodes the fields in the order IsetNextOccurrence's helper call wrote them.
        DateDef _result = DateDefHelper.read(_is);
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetNextOccurrence();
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
      ServantObject _so = _servant_preinvoke("IgetNextOccurrence",_opsClass);
      if (_so == null)
        {
   return this.IgetNextOccurrence();
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   return _self.IgetNextOccurrence();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetNextOccurrence() method

  /**
   * Reads back a single integer. The request carries no arguments, only the operation name.
   */
  public int IgetRecurrencePeriod ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetRecurrencePeriod", true);
        _is = _invoke(_os);
        // read_long decodes one 32-bit CORBA long into a Java int, matching write_long in the
        // setter.
        int _result = _is.read_long();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetRecurrencePeriod();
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
      ServantObject _so = _servant_preinvoke("IgetRecurrencePeriod",_opsClass);
      if (_so == null)
        {
   return this.IgetRecurrencePeriod();
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   return _self.IgetRecurrencePeriod();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetRecurrencePeriod() method

  /**
   * Returns the recurrence type as a raw int. Any meaning of the number is defined by the remote
   * servant.
   */
  public int IgetRecurrenceType ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetRecurrenceType", true);
        _is = _invoke(_os);
        int _result = _is.read_long();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetRecurrenceType();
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
      ServantObject _so = _servant_preinvoke("IgetRecurrenceType",_opsClass);
      if (_so == null)
        {
   return this.IgetRecurrenceType();
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   return _self.IgetRecurrenceType();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetRecurrenceType() method

  /**
   * Returns the weeks count with the same no-argument request and int reply as the other integer
   * getters.
   */
  public int IgetRecurrenceWeeks ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetRecurrenceWeeks", true);
        _is = _invoke(_os);
        int _result = _is.read_long();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetRecurrenceWeeks();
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
      ServantObject _so = _servant_preinvoke("IgetRecurrenceWeeks",_opsClass);
      if (_so == null)
        {
   return this.IgetRecurrenceWeeks();
        }// end of if (_so == null)
      try
        {
   ITimerEventOperations _self = (ITimerEventOperations) _so.servant;
   return _self.IgetRecurrenceWeeks();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetRecurrenceWeeks() method

  //INHERITED METHODS

  public DateDef getDateDef ()
  {
    // Belongs to the schedule-event part of the interface, yet travels through this stub's
    // delegate like the timer operations.
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("getDateDef", true);
        _is = _invoke(_os);
        DateDef _result = DateDefHelper.read(_is);
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.getDateDef();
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
      ServantObject _so = _servant_preinvoke("getDateDef",_opsClass);
      if (_so == null)
        {
   return this.getDateDef();
        }// end of if (_so == null)
      try
        {
   // The servant is cast to the schedule-event operations type, which declares this method, rather
   // than to the timer-event one.
   IScheduleEventOperations _self = (IScheduleEventOperations) _so.servant;
   return _self.getDateDef();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of getDateDef() method

  /**
   * Sends an action code as one int. IgetAction reads the value back.
   */
  public void IsetAction (int action)
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IsetAction", true);
        _os.write_long(action);
        _is = _invoke(_os);
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        IsetAction(action        );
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
      ServantObject _so = _servant_preinvoke("IsetAction",_opsClass);
      if (_so == null)
        {
   IsetAction(action);
   return;
        }// end of if (_so == null)
      try
        {
   // Locally the action goes straight to the servant through its schedule-event operations.
   IScheduleEventOperations _self = (IScheduleEventOperations) _so.servant;
   _self.IsetAction(action);
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IsetAction() method

  /**
   * Returns the action code as stored by the servant. The stub keeps no copy, so each call makes a
   * new request.
   */
  public int IgetAction ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetAction", true);
        _is = _invoke(_os);
        int _result = _is.read_long();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetAction();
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
      ServantObject _so = _servant_preinvoke("IgetAction",_opsClass);
      if (_so == null)
        {
   return this.IgetAction();
        }// end of if (_so == null)
      try
        {
   IScheduleEventOperations _self = (IScheduleEventOperations) _so.servant;
   return _self.IgetAction();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetAction() method

  /**
   * Returns a string from the remote object. It is read with read_string, so the reply must hold a
   * CORBA string at that position.
   */
  public String IgetEventString ()
  {
    if (!_is_local()){
      InputStream _is = null;
      try {
        OutputStream _os = _request("IgetEventString", true);
        _is = _invoke(_os);
        // The string is decoded before the finally block releases the reply.
        String _result = _is.read_string();
        return _result;
      }catch(ApplicationException _ax){
        _is = _ax.getInputStream();
        String _id = _ax.getId();
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }catch(RemarshalException _rx){
        return this.IgetEventString();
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
      ServantObject _so = _servant_preinvoke("IgetEventString",_opsClass);
      if (_so == null)
        {
   return this.IgetEventString();
        }// end of if (_so == null)
      try
        {
   IScheduleEventOperations _self = (IScheduleEventOperations) _so.servant;
   return _self.IgetEventString();
        }// end of try block
      finally{
        _servant_postinvoke(_so);
      }//end of finally
    }// end of else
  }//end of IgetEventString() method

  // Type-specific CORBA::Object operations
  private static String[] repositoryIds = {
    "IDL:PrideTia/ITimerEvent:1.0", //IDL:PrideTia/ITimerEvent:1.0
    "IDL:PrideTia/IScheduleEvent:1.0"};

  /**
   * Returns a copy, so a caller that changes the array cannot alter the shared static list. The
   * timer-event id comes first, followed by the schedule-event id that the stub also supports.
   */
  public String [] _ids ()
  { return (String[])repositoryIds.clone ();
  } // _ids()

  /**
   * Java deserialization hook. It reads the stringified object reference written by writeObject,
   * turns it back into an object with a default ORB, and then adopts that object's delegate. This
   * lets the stub talk to the same remote target again.
   */
  private void readObject (java.io.ObjectInputStream s)
  {
    try {
      String str = s.readUTF ();
      org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init ((String[]) null, null).string_to_object (str);
      // Only the delegate is kept. The temporary object is not used after this point.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
      _set_delegate (delegate);
    } catch (java.io.IOException ex) {
    }//end of catch block
  }//end of method readObject()

  /**
   * Java serialization hook. It stores the stub as one UTF string produced by object_to_string,
   * which readObject reverses.
   */
  private void writeObject (java.io.ObjectOutputStream s)
  {
    try {
      String str = org.omg.CORBA.ORB.init ((String[]) null, null).object_to_string (this);
      s.writeUTF (str);
    } catch (java.io.IOException ex) {
    }//end of catch block
  }//end of method writeObject()

  /**
   * Static fields initialize in text order, so opsClassCache, declared just below, is still null
   * here. The class is therefore loaded once, and the result is stored in both fields.
   */
  public static final Class _opsClass =
 (_ITimerEventStub.opsClassCache == null ?
  (_ITimerEventStub.opsClassCache = loadClass("PrideTia.ITimerEventOperations")) :
  _ITimerEventStub.opsClassCache);
  static Class opsClassCache;

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError. Because that is an Error,
   * it can escape the static initializer, and the stub class then fails to initialize.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }//end of catch
  }//end of method loadClass()
}
