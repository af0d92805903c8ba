package PrideTia;

import java.io.ObjectInputStream;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IReposCollaborationTemplateStub
  extends ObjectImpl
  implements IReposCollaborationTemplate
{
  
  /**
   * Default constructor
   */
  public _IReposCollaborationTemplateStub() 
  {
    // Leaves the stub without a delegate. One must be attached through _set_delegate or by
    // deserialization before any method below can dispatch a call, because _is_local, _request and
    // _servant_preinvoke all go through the delegate.
    super(); 
  }
  
  /**
   * Constructor using a delegate object
   * @param delegate The delegate object
   */
  public _IReposCollaborationTemplateStub(Delegate delegate)
  {
    super(); 
    // Binds this stub to the object reference and ORB that the delegate represents. Every request,
    // local check and servant lookup in the methods below uses this delegate, so replacing it
    // later redirects all further calls.
    _set_delegate(delegate);
  }
  
  /**
   * Holds the CORBA repository id of the single interface this stub implements. _ids() hands out
   * copies of this array, and the ORB uses it to tell which interface the stub stands for.
   */
  private static String[] __ids = {
      "IDL:PrideTia/IReposCollaborationTemplate:1.0"
      }; 

  /**
   * Gets the Iname attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's Iname
   */
  public String Iname()
  {
    // _is_local() asks the delegate whether the target object lives in this process. False selects
    // the marshalling path in this block; true selects the direct servant call in the else branch.
    if (!_is_local()) 
    {    
      // Declared outside the try so the finally block can release whichever reply stream was
      // obtained, either from _invoke or from an ApplicationException. It stays null if no reply
      // arrived before a failure.
      InputStream in = null;
      try 
      {
        // Reads of IDL attributes travel as the operation "_get_" followed by the attribute name,
        // which is the CORBA naming rule for attribute accessors. The true flag asks for a reply,
        // since the attribute value comes back in it.
        OutputStream out = _request("_get_Iname", true);
        in = _invoke(out);
        // The reply body holds only the attribute value, unmarshalled as a narrow IDL string. The
        // server side must marshal it with the matching narrow-string call, or the stream is
        // misread.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        // An ApplicationException means the server raised a user exception. Its body is still
        // unread in the reply stream, so the repository id is the only way to tell which exception
        // it was.
        String _id = ex.getId(); 
        // The Iname attribute declares no user exceptions, so any id reaching here is unexpected.
        // It is reported as a CORBA UNKNOWN system exception whose message carries the received
        // id.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // RemarshalException signals that the ORB wants the request sent again, for example after
        // a location forward. Calling Iname() again rebuilds the request from scratch and re-runs
        // the _is_local() check against the current delegate.
        return Iname();
      }
      catch (UnknownException ex)
      {
        // UnknownException wraps a Java throwable that reached the ORB as an unknown exception.
        // The original throwable is unwrapped here so the caller sees its real type where the
        // method signature allows it.
        Throwable x = ex.originalEx; 
        // An Error or RuntimeException can be rethrown unchecked without changing this method's
        // signature. A checked original cannot be, so the UnknownException wrapper itself is
        // rethrown instead.
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Runs on success and on every exception path so the ORB can reclaim the reply buffer. On
        // success it runs only after the return value has been read from the stream, because the
        // return expression is evaluated before the finally block.
        _releaseReply(in);
      }
    }
    else
    {
      // Asks the delegate for the colocated servant of the "_get_Iname" operation. _opsClass is
      // the type the servant must implement for the cast below to succeed.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_Iname", _opsClass);
      // A null result means the servant cannot be used directly for this call. The method then
      // starts over, and the fresh call re-checks _is_local() and may take the remote path
      // instead.
      if (so == null)
        return Iname();
      
      // The servant is reached through the Operations interface rather than through this stub
      // interface, so the call below is a plain Java method call with no marshalling.
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Exceptions thrown by the servant reach the caller directly here, without the id matching
        // and UNKNOWN wrapping used on the remote path.
        return serv.Iname();
      }
      finally
      {
        // Must pair with every non-null result of _servant_preinvoke. Because it sits in finally,
        // the servant is handed back even when the servant method throws.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the Iversion attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's Iversion
   */
  public String Iversion()
  {
    // Same two-way dispatch as Iname(): a remote target gets a "_get_Iversion" request, a
    // colocated target is served by a direct servant call.
    if (!_is_local()) 
    {    
      // Initialised to null so that _releaseReply in finally receives null when no reply stream
      // was obtained.
      InputStream in = null;
      try 
      {
        // Uses the attribute accessor name for reads; the setter further down uses "_set_Iversion"
        // for the same attribute.
        OutputStream out = _request("_get_Iversion", true);
        in = _invoke(out);
        // Read as a narrow string, matching the write_string that the Iversion(String) setter uses
        // to send its value.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Iversion declares no user exceptions, so every user exception id ends up wrapped in
        // UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The retry is a full recursive call, so it rebuilds the request and goes through the
        // local check again. A reference that now points to a colocated object is then served
        // directly.
        return Iversion();
      }
      catch (UnknownException ex)
      {
        // Same unwrapping as in Iname(): the wrapped throwable decides whether an unchecked
        // exception or the wrapper itself is rethrown.
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream after the value is read or after an exception, so no path
        // leaves it held.
        _releaseReply(in);
      }
    }
    else
    {
      // The local path uses the same operation name "_get_Iversion" as the remote request, so both
      // paths identify the call the same way.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_Iversion", _opsClass);
      // With no usable servant the getter re-enters itself; the recursive result becomes this
      // call's result.
      if (so == null)
        return Iversion();
      
      // The cast relies on the servant implementing the _opsClass type that was passed to
      // _servant_preinvoke.
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant's value is returned directly; the finally block still runs before the caller
        // receives it.
        return serv.Iversion();
      }
      finally
      {
        // Hands the servant back whether the getter returned normally or threw.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the Iversion attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIversion The new Iversion value
   */
  public void Iversion(String newIversion)
  {
    // Setters follow the same two paths as getters but return nothing, so the reply carries no
    // body and is never read.
    if (!_is_local()) 
    {    
      // Holds the reply only so it can be released in finally; a setter never reads from it.
      InputStream in = null;
      try 
      {
        // "_set_" followed by the attribute name is the CORBA operation name for writing an
        // attribute. A reply is still requested so that server-side failures reach this caller as
        // exceptions.
        OutputStream out = _request("_set_Iversion", true);
        // insert arguments 
        out.write_string(newIversion);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        // The id is extracted only to build the UNKNOWN message, because Iversion has no declared
        // user exceptions.
        String _id = ex.getId(); 
        // Any user exception from a setter of an undeclared-exception attribute surfaces as
        // UNKNOWN with the received id in its message.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Unlike the getters, this retry is not a return statement. After the recursive call
        // finishes, control runs the finally block and then reaches the end of the method.
        Iversion(newIversion);
      }
      catch (UnknownException ex)
      {
        // Unwraps the original throwable reported by the ORB, exactly as the getters do.
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases either the reply from _invoke or the stream taken from the
        // ApplicationException; on the remarshal path in may still be null.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the write operation; the name passed is the setter's
      // "_set_Iversion", not the getter's name.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_Iversion", _opsClass);
      // A null result means the servant cannot be used directly, so the setter must fall back
      // instead of dereferencing so.
      if (so == null)
      {
        // Re-enters the setter with the same value so that the local check is repeated and the
        // remote path can be taken.
        Iversion(newIversion);
        // The explicit return stops execution here, so the servant code below never runs with a
        // null so.
        return;
      }
      
      // Casts the servant to the Operations type that the lookup was made for.
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // A plain Java call; the new value reaches the servant without marshalling.
        serv.Iversion(newIversion);
      }
      finally
      {
        // Hands the servant back even if the servant's setter threw.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the Idescription attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's Idescription
   */
  public String Idescription()
  {
    // Dispatches the Idescription read either remotely or to the colocated servant, in the same
    // way as the other getters.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Operation name for reading the Idescription attribute; the reply holds a single value.
        OutputStream out = _request("_get_Idescription", true);
        in = _invoke(out);
        // Idescription is the only attribute in this stub transferred as an IDL wide string
        // (read_wstring), so it is carried in the wide character code set rather than the narrow
        // one used by the other string attributes.
        String result = in.read_wstring();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No user exceptions are declared for Idescription, so the received id goes straight into
        // an UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the whole read, including the local check, after the ORB requests remarshalling.
        return Idescription();
      }
      catch (UnknownException ex)
      {
        // Rethrows the wrapped Error or RuntimeException directly, or the wrapper itself for a
        // checked original.
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Frees the wide-string reply or the exception stream on every path.
        _releaseReply(in);
      }
    }
    else
    {
      // The local lookup uses the same "_get_Idescription" name as the remote request.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_Idescription", _opsClass);
      // With no servant available the read is retried from the top, as in the other getters.
      if (so == null)
        return Idescription();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns a Java String directly; the wide-string encoding matters only on the
        // remote path.
        return serv.Idescription();
      }
      finally
      {
        // Pairs with the preinvoke above on both normal and exceptional exits.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the Idescription attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIdescription The new Idescription value
   */
  public void Idescription(String newIdescription)
  {
    // Writes the Idescription attribute through the ORB or straight to the servant.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The value is marshalled with write_wstring to match the wide-string IDL type of this
        // attribute and the read_wstring used by the getter; a narrow write would not match what
        // the server unmarshals.
        OutputStream out = _request("_set_Idescription", true);
        // insert arguments 
        out.write_wstring(newIdescription);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Without declared user exceptions, any user exception from this setter becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Re-sends the same wide-string value after a remarshal request; the method then ends
        // without a further statement.
        Idescription(newIdescription);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the unread reply or the exception stream.
        _releaseReply(in);
      }
    }
    else
    {
      // Requests the servant for "_set_Idescription" on the colocated path.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_Idescription", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant was returned.
        Idescription(newIdescription);
        // Prevents the code below from running with a null servant object.
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the Java String straight to the servant with no encoding step.
        serv.Idescription(newIdescription);
      }
      finally
      {
        // Hands the servant back after the write, even on failure.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IinstallDate attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IinstallDate
   */
  public String IinstallDate()
  {
    // Reads IinstallDate through the same remote-or-local switch; the value is a plain String, and
    // its format is whatever the server supplies.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request for IinstallDate with a reply expected.
        OutputStream out = _request("_get_IinstallDate", true);
        in = _invoke(out);
        // Read as a narrow string, matching the setter's write_string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No user exceptions are declared, so any id ends in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Rebuilds and resends the read after a remarshal request.
        return IinstallDate();
      }
      catch (UnknownException ex)
      {
        // Same unwrapping of the original server throwable as the other methods.
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream on every path out of the remote branch.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the colocated servant for the IinstallDate read.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IinstallDate", _opsClass);
      // Null means no direct servant, so the getter starts over.
      if (so == null)
        return IinstallDate();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant's own getter supplies the value on the local path.
        return serv.IinstallDate();
      }
      finally
      {
        // Always paired with the successful preinvoke above.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IinstallDate attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIinstallDate The new IinstallDate value
   */
  public void IinstallDate(String newIinstallDate)
  {
    // Writes IinstallDate remotely or locally; nothing is returned.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // "_set_IinstallDate" request; the single argument follows as a narrow string.
        OutputStream out = _request("_set_IinstallDate", true);
        // insert arguments 
        out.write_string(newIinstallDate);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception from this write is wrapped as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Repeats the write with the same argument when the ORB asks for remarshalling.
        IinstallDate(newIinstallDate);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply, which a setter never reads.
        _releaseReply(in);
      }
    }
    else
    {
      // Asks for the servant that handles "_set_IinstallDate".
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IinstallDate", _opsClass);
      if (so == null)
      {
        // Re-enters the setter and then returns, so a null servant is never used.
        IinstallDate(newIinstallDate);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Hands the new value to the servant directly.
        serv.IinstallDate(newIinstallDate);
      }
      finally
      {
        // Hands the servant back regardless of how the write ended.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the ImaxTranLevel attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's ImaxTranLevel
   */
  public int ImaxTranLevel()
  {
    // Reads the integer attribute ImaxTranLevel through the same dispatch as the string
    // attributes.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request; the reply body is a single IDL long.
        OutputStream out = _request("_get_ImaxTranLevel", true);
        in = _invoke(out);
        // An IDL long maps to a 32-bit Java int, so read_long yields the int result directly with
        // no narrowing or range check.
        int result = in.read_long();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No user exceptions are declared for ImaxTranLevel, so every id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The int result of the retried call becomes this call's result.
        return ImaxTranLevel();
      }
      catch (UnknownException ex)
      {
        // Unwraps the server-side throwable as elsewhere.
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply after the int has been read.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the ImaxTranLevel read.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_ImaxTranLevel", _opsClass);
      if (so == null)
        return ImaxTranLevel();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the int directly, with no encoding involved.
        return serv.ImaxTranLevel();
      }
      finally
      {
        // Hands the servant back after the read.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the ImaxTranLevel attribute for the _IReposCollaborationTemplateStub object.
   * @param  newImaxTranLevel The new ImaxTranLevel value
   */
  public void ImaxTranLevel(int newImaxTranLevel)
  {
    // Writes the integer attribute ImaxTranLevel by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The int argument follows as a 4-byte IDL long written with write_long, matching the
        // getter's read_long.
        OutputStream out = _request("_set_ImaxTranLevel", true);
        // insert arguments 
        out.write_long(newImaxTranLevel);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception from this write is reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the write with the same int after a remarshal request.
        ImaxTranLevel(newImaxTranLevel);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream that a setter never reads.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for "_set_ImaxTranLevel".
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_ImaxTranLevel", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available; the return that follows skips
        // the servant call.
        ImaxTranLevel(newImaxTranLevel);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the int straight to the servant.
        serv.ImaxTranLevel(newImaxTranLevel);
      }
      finally
      {
        // Hands the servant back after the write.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IcreationTime attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IcreationTime
   */
  public String IcreationTime()
  {
    // IcreationTime is read through the usual remote-or-local switch.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Read request named by the attribute-accessor convention.
        OutputStream out = _request("_get_IcreationTime", true);
        in = _invoke(out);
        // A narrow string is expected in the reply.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // The attribute declares no user exceptions, so the id is wrapped in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the read after the ORB asks for remarshalling.
        return IcreationTime();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // The reply is released once the string has been read or an exception has occurred.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup using the getter's operation name.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IcreationTime", _opsClass);
      if (so == null)
        return IcreationTime();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant supplies the value directly.
        return serv.IcreationTime();
      }
      finally
      {
        // Releases the borrowed servant.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IcreationTime attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIcreationTime The new IcreationTime value
   */
  public void IcreationTime(String newIcreationTime)
  {
    // Writes IcreationTime by either path; the caller receives no result.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request; the new value follows as a narrow string.
        OutputStream out = _request("_set_IcreationTime", true);
        // insert arguments 
        out.write_string(newIcreationTime);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the write with the same string after a remarshal request.
        IcreationTime(newIcreationTime);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the unread reply.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for "_set_IcreationTime".
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IcreationTime", _opsClass);
      if (so == null)
      {
        // With no servant available, re-enters the setter; the following return keeps the servant
        // code from running.
        IcreationTime(newIcreationTime);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Writes the value straight into the servant.
        serv.IcreationTime(newIcreationTime);
      }
      finally
      {
        // Hands the servant back on every exit.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IlastModified attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IlastModified
   */
  public String IlastModified()
  {
    // Reads IlastModified; structured exactly like the other narrow-string getters.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request with a reply expected.
        OutputStream out = _request("_get_IlastModified", true);
        in = _invoke(out);
        // The reply carries one narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Undeclared user exceptions are reported as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Re-runs the whole read after a remarshal request.
        return IlastModified();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // The reply stream is released in all cases.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the read.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IlastModified", _opsClass);
      if (so == null)
        return IlastModified();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's value directly.
        return serv.IlastModified();
      }
      finally
      {
        // Pairs with the preinvoke above.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IlastModified attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIlastModified The new IlastModified value
   */
  public void IlastModified(String newIlastModified)
  {
    // Writes IlastModified by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request name carries the "_set_" prefix; the value follows as a narrow string.
        OutputStream out = _request("_set_IlastModified", true);
        // insert arguments 
        out.write_string(newIlastModified);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the same value after a remarshal request.
        IlastModified(newIlastModified);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply of the write.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the write operation.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IlastModified", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is returned; the return that follows skips
        // the servant call.
        IlastModified(newIlastModified);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the value directly to the servant.
        serv.IlastModified(newIlastModified);
      }
      finally
      {
        // Hands the servant back after the call.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IstartExecutionTime attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IstartExecutionTime
   */
  public String IstartExecutionTime()
  {
    // Reads IstartExecutionTime; the String is returned unparsed, as sent by the server.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_IstartExecutionTime", true);
        in = _invoke(out);
        // The value is unmarshalled as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // With no declared user exceptions, the id is wrapped in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the read after remarshalling is requested.
        return IstartExecutionTime();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply on every exit from the remote branch.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IstartExecutionTime", _opsClass);
      if (so == null)
        return IstartExecutionTime();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Delegates the read directly to the servant.
        return serv.IstartExecutionTime();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IstartExecutionTime attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIstartExecutionTime The new IstartExecutionTime value
   */
  public void IstartExecutionTime(String newIstartExecutionTime)
  {
    // Writes IstartExecutionTime remotely or locally.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request; the string argument follows in the body.
        OutputStream out = _request("_set_IstartExecutionTime", true);
        // insert arguments 
        out.write_string(newIstartExecutionTime);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // User exceptions from this write surface as UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Repeats the write after a remarshal request.
        IstartExecutionTime(newIstartExecutionTime);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply after the write.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the write.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IstartExecutionTime", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is available; the return that follows prevents use of a null
        // servant.
        IstartExecutionTime(newIstartExecutionTime);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Direct servant write.
        serv.IstartExecutionTime(newIstartExecutionTime);
      }
      finally
      {
        // Hands the servant back on any outcome.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IendExecutionTime attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IendExecutionTime
   */
  public String IendExecutionTime()
  {
    // Reads IendExecutionTime with the same dispatch as IstartExecutionTime.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request with a reply expected.
        OutputStream out = _request("_get_IendExecutionTime", true);
        in = _invoke(out);
        // A narrow string is read from the reply.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No declared user exceptions, so the id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the read as a whole.
        return IendExecutionTime();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IendExecutionTime", _opsClass);
      if (so == null)
        return IendExecutionTime();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the value directly.
        return serv.IendExecutionTime();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IendExecutionTime attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIendExecutionTime The new IendExecutionTime value
   */
  public void IendExecutionTime(String newIendExecutionTime)
  {
    // Writes IendExecutionTime by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request followed by the narrow-string argument.
        OutputStream out = _request("_set_IendExecutionTime", true);
        // insert arguments 
        out.write_string(newIendExecutionTime);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception is wrapped in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the value after a remarshal request.
        IendExecutionTime(newIendExecutionTime);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply that a setter never reads.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IendExecutionTime", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        IendExecutionTime(newIendExecutionTime);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Writes the value directly into the servant.
        serv.IendExecutionTime(newIendExecutionTime);
      }
      finally
      {
        // Hands the servant back after the write.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IrecurrenceFactor attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IrecurrenceFactor
   */
  public String IrecurrenceFactor()
  {
    // Reads IrecurrenceFactor; despite the name, it travels as a String, not a number.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_IrecurrenceFactor", true);
        in = _invoke(out);
        // Unmarshalled as a narrow string, so any numeric meaning is left to the caller.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No user exceptions are declared, so the id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Re-runs the read after remarshalling is requested.
        return IrecurrenceFactor();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply on every path.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the read.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IrecurrenceFactor", _opsClass);
      if (so == null)
        return IrecurrenceFactor();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant supplies the value directly.
        return serv.IrecurrenceFactor();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IrecurrenceFactor attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIrecurrenceFactor The new IrecurrenceFactor value
   */
  public void IrecurrenceFactor(String newIrecurrenceFactor)
  {
    // Writes IrecurrenceFactor remotely or locally.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request; the value is marshalled as a narrow string.
        OutputStream out = _request("_set_IrecurrenceFactor", true);
        // insert arguments 
        out.write_string(newIrecurrenceFactor);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // User exceptions from this write become UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Repeats the write after a remarshal request.
        IrecurrenceFactor(newIrecurrenceFactor);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IrecurrenceFactor", _opsClass);
      if (so == null)
      {
        // Re-enters the setter when no servant is available; the return follows immediately.
        IrecurrenceFactor(newIrecurrenceFactor);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Direct servant write.
        serv.IrecurrenceFactor(newIrecurrenceFactor);
      }
      finally
      {
        // Hands the servant back after the call.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IpackageName attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IpackageName
   */
  public String IpackageName()
  {
    // Reads IpackageName through the usual two-way dispatch.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_IpackageName", true);
        in = _invoke(out);
        // A narrow string is expected in the reply.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Undeclared user exceptions become UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the read after a remarshal request.
        return IpackageName();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IpackageName", _opsClass);
      if (so == null)
        return IpackageName();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's value.
        return serv.IpackageName();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IpackageName attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIpackageName The new IpackageName value
   */
  public void IpackageName(String newIpackageName)
  {
    // Writes IpackageName by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request followed by the narrow-string value.
        OutputStream out = _request("_set_IpackageName", true);
        // insert arguments 
        out.write_string(newIpackageName);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the write with the same value.
        IpackageName(newIpackageName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the unread reply.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IpackageName", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is returned.
        IpackageName(newIpackageName);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the value straight to the servant.
        serv.IpackageName(newIpackageName);
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the Iparent attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's Iparent
   */
  public String Iparent()
  {
    // Reads Iparent; the attribute is a String, not an object reference, so no helper is involved.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_Iparent", true);
        in = _invoke(out);
        // Unmarshalled as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No declared user exceptions, so the id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the read after remarshalling is requested.
        return Iparent();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply on all paths.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_Iparent", _opsClass);
      if (so == null)
        return Iparent();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the value directly.
        return serv.Iparent();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the Iparent attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIparent The new Iparent value
   */
  public void Iparent(String newIparent)
  {
    // Writes Iparent by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request; the value follows as a narrow string.
        OutputStream out = _request("_set_Iparent", true);
        // insert arguments 
        out.write_string(newIparent);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // User exceptions from this write become UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the same value after a remarshal request.
        Iparent(newIparent);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply after the write.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_Iparent", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is available; the return that follows skips the servant call.
        Iparent(newIparent);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Direct servant write.
        serv.Iparent(newIparent);
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the IparentVersion attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's IparentVersion
   */
  public String IparentVersion()
  {
    // Reads IparentVersion with the same dispatch as Iversion.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_IparentVersion", true);
        in = _invoke(out);
        // A narrow string is read from the reply.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception id is wrapped in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Re-runs the read after a remarshal request.
        return IparentVersion();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply stream.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_IparentVersion", _opsClass);
      if (so == null)
        return IparentVersion();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's value directly.
        return serv.IparentVersion();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the IparentVersion attribute for the _IReposCollaborationTemplateStub object.
   * @param  newIparentVersion The new IparentVersion value
   */
  public void IparentVersion(String newIparentVersion)
  {
    // Writes IparentVersion remotely or locally.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request followed by the narrow-string argument.
        OutputStream out = _request("_set_IparentVersion", true);
        // insert arguments 
        out.write_string(newIparentVersion);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Repeats the write after a remarshal request.
        IparentVersion(newIparentVersion);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_IparentVersion", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        IparentVersion(newIparentVersion);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the value directly to the servant.
        serv.IparentVersion(newIparentVersion);
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the ItraceLevel attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's ItraceLevel
   */
  public int ItraceLevel()
  {
    // Reads the integer attribute ItraceLevel, marshalled like ImaxTranLevel.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request; the reply holds one IDL long.
        OutputStream out = _request("_get_ItraceLevel", true);
        in = _invoke(out);
        // read_long yields a 32-bit Java int, the Java mapping of an IDL long.
        int result = in.read_long();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No user exceptions are declared, so the id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The retried call's int becomes this call's result.
        return ItraceLevel();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply after the int is read.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_ItraceLevel", _opsClass);
      if (so == null)
        return ItraceLevel();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the int directly.
        return serv.ItraceLevel();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the ItraceLevel attribute for the _IReposCollaborationTemplateStub object.
   * @param  newItraceLevel The new ItraceLevel value
   */
  public void ItraceLevel(int newItraceLevel)
  {
    // Writes the integer attribute ItraceLevel by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request; the int follows as an IDL long written with write_long.
        OutputStream out = _request("_set_ItraceLevel", true);
        // insert arguments 
        out.write_long(newItraceLevel);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the write with the same int.
        ItraceLevel(newItraceLevel);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply that is never read.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_ItraceLevel", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is returned; the return prevents use of a null servant.
        ItraceLevel(newItraceLevel);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Direct servant write of the int.
        serv.ItraceLevel(newItraceLevel);
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Gets the ImessageRecipient attribute of the _IReposCollaborationTemplateStub object.
   * @return   The _IReposCollaborationTemplateStub's ImessageRecipient
   */
  public String ImessageRecipient()
  {
    // Reads ImessageRecipient through the usual two-way dispatch.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Attribute read request.
        OutputStream out = _request("_get_ImessageRecipient", true);
        in = _invoke(out);
        // A narrow string is expected in the reply.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // No declared user exceptions, so the id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the read after remarshalling is requested.
        return ImessageRecipient();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply on every path.
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for the getter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_get_ImessageRecipient", _opsClass);
      if (so == null)
        return ImessageRecipient();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant supplies the value directly.
        return serv.ImessageRecipient();
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Set the ImessageRecipient attribute for the _IReposCollaborationTemplateStub object.
   * @param  newImessageRecipient The new ImessageRecipient value
   */
  public void ImessageRecipient(String newImessageRecipient)
  {
    // Writes ImessageRecipient, the last of the attribute setters, by either path.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Setter request followed by the narrow-string value.
        OutputStream out = _request("_set_ImessageRecipient", true);
        // insert arguments 
        out.write_string(newImessageRecipient);
        in = _invoke(out);
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the same value after a remarshal request.
        ImessageRecipient(newImessageRecipient);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        // Releases the reply after the write.
        _releaseReply(in);
      }
    }
    else
    {
      // Looks up the servant for the setter.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("_set_ImessageRecipient", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        ImessageRecipient(newImessageRecipient);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the value straight to the servant.
        serv.ImessageRecipient(newImessageRecipient);
      }
      finally
      {
        // Hands the servant back.
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IinitFromXML
   * @param  xml  xml as String
   * @param  update  update as boolean
   * @exception ICwServerException
   */
  public void IinitFromXML(String xml, boolean update)
    throws ICwServerException
  {
    // Unlike the attributes above, ordinary IDL operations like this one can raise a declared user
    // exception, here ICwServerException, which the remote path rebuilds as a typed exception.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Operations are requested under their own name, without a _get_ or _set_ prefix.
        OutputStream out = _request("IinitFromXML", true);
        // insert arguments 
        out.write_string(xml);
        // Arguments are marshalled in declaration order, xml as a narrow string and then update as
        // a boolean; the server must unmarshal them in the same order.
        out.write_boolean(update);
        in = _invoke(out);
        // There is no result to read; returning here still runs the finally block that releases
        // the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // When the id matches ICwServerException, its helper reads the exception body from the
        // reply stream and the typed exception is thrown. The stream is released in finally only
        // after the read completes.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        // Any other user exception id is not declared by this operation and is reported as
        // UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends both arguments after a remarshal request; the method then ends after finally.
        IinitFromXML(xml, update);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // The local path looks up the servant under the operation name itself.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IinitFromXML", _opsClass);
      if (so == null)
      {
        // Re-enters with the same arguments when no servant is available, then returns.
        IinitFromXML(xml, update);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // An ICwServerException thrown by the servant propagates to the caller unchanged.
        serv.IinitFromXML(xml, update);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IcompareVersionTo
   * @param  version  version as String
   * @return  The int
   */
  public int IcompareVersionTo(String version)
  {
    // IcompareVersionTo sends one string and receives an int; it declares no user exceptions.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Operation request whose body holds the single version argument.
        OutputStream out = _request("IcompareVersionTo", true);
        // insert arguments 
        out.write_string(version);
        in = _invoke(out);
        // The int comes back as an IDL long; the meaning of its value is decided by the server.
        int result = in.read_long();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Without declared user exceptions, any id is wrapped in UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The retried call's int becomes this call's result.
        return IcompareVersionTo(version);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup under the operation name.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IcompareVersionTo", _opsClass);
      if (so == null)
        return IcompareVersionTo(version);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant computes the comparison directly.
        return serv.IcompareVersionTo(version);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IsaveAll
   * @exception ICwServerException
   */
  public void IsaveAll()
    throws ICwServerException
  {
    // IsaveAll takes no arguments and returns nothing, but it can raise ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty, since the operation has no parameters.
        OutputStream out = _request("IsaveAll", true);
        in = _invoke(out);
        // Returning still triggers the finally block that releases the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // A matching id is turned back into ICwServerException through its helper; other ids fall
        // through to UNKNOWN.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Repeats the argument-less request after remarshalling.
        IsaveAll();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IsaveAll.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsaveAll", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available; the return that follows skips
        // the servant call.
        IsaveAll();
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Exceptions from the servant reach the caller directly.
        serv.IsaveAll();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IsaveInsert
   * @param  insert  insert as boolean
   * @exception ICwServerException
   */
  public void IsaveInsert(boolean insert)
    throws ICwServerException
  {
    // IsaveInsert sends one boolean and can raise ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The single boolean argument follows the request header, written with write_boolean.
        OutputStream out = _request("IsaveInsert", true);
        // insert arguments 
        out.write_boolean(insert);
        in = _invoke(out);
        // No result is unmarshalled for this void operation.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException from the reply when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the same boolean after a remarshal request.
        IsaveInsert(insert);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IsaveInsert.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsaveInsert", _opsClass);
      if (so == null)
      {
        // Re-enters with the same flag when no servant is returned.
        IsaveInsert(insert);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the boolean directly to the servant.
        serv.IsaveInsert(insert);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IcreateEmptyBusObjRef
   * @param  aName  aName as String
   * @return  The IReposBusObjReference
   * @exception ICxServerError
   */
  public IReposBusObjReference IcreateEmptyBusObjRef(String aName)
    throws ICxServerError
  {
    // Returns an IReposBusObjReference for a name; this operation declares ICxServerError instead
    // of ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body holds only the name string.
        OutputStream out = _request("IcreateEmptyBusObjRef", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The result is unmarshalled by IReposBusObjReferenceHelper, so the helper alone defines
        // its wire layout.
        IReposBusObjReference result =  IReposBusObjReferenceHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Only ICxServerError is recognised here; its helper reads the exception body before the
        // stream is released.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        // Any other user exception id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The retried call's result becomes this call's result.
        return IcreateEmptyBusObjRef(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IcreateEmptyBusObjRef.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IcreateEmptyBusObjRef", _opsClass);
      if (so == null)
        return IcreateEmptyBusObjRef(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // On the local path the servant's own return value is handed back without unmarshalling.
        return serv.IcreateEmptyBusObjRef(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IaddBusObjRef
   * @param  aBusObjRef  aBusObjRef as IReposBusObjReference
   * @exception ICxServerError
   */
  public void IaddBusObjRef(IReposBusObjReference aBusObjRef)
    throws ICxServerError
  {
    // Sends an IReposBusObjReference to the server; may raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The argument is marshalled by IReposBusObjReferenceHelper.write, the counterpart of the
        // read used by the getters of this type.
        OutputStream out = _request("IaddBusObjRef", true);
        // insert arguments 
        IReposBusObjReferenceHelper.write(out, aBusObjRef);
        in = _invoke(out);
        // This void operation reads nothing from the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Remarshals and resends the same reference after a remarshal request.
        IaddBusObjRef(aBusObjRef);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IaddBusObjRef.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IaddBusObjRef", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is available, then returns.
        IaddBusObjRef(aBusObjRef);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The reference object is handed to the servant as a Java object, with no helper write.
        serv.IaddBusObjRef(aBusObjRef);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetBusObjRef
   * @param  aName  aName as String
   * @return  The IReposBusObjReference
   * @exception ICxServerError
   */
  public IReposBusObjReference IgetBusObjRef(String aName)
    throws ICxServerError
  {
    // Looks up an IReposBusObjReference by name; may raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the name as its only argument.
        OutputStream out = _request("IgetBusObjRef", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The returned value is unmarshalled through IReposBusObjReferenceHelper.
        IReposBusObjReference result =  IReposBusObjReferenceHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Turns a matching id back into ICxServerError.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the lookup after remarshalling.
        return IgetBusObjRef(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetBusObjRef.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetBusObjRef", _opsClass);
      if (so == null)
        return IgetBusObjRef(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's result directly.
        return serv.IgetBusObjRef(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IdeleteBusObjRef
   * @param  aName  aName as String
   * @param  otherColl  otherColl as String
   * @exception ICxServerError
   */
  public void IdeleteBusObjRef(String aName, String otherColl)
    throws ICxServerError
  {
    // Takes two strings, aName and otherColl, and can raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The operation request is followed by both string arguments.
        OutputStream out = _request("IdeleteBusObjRef", true);
        // insert arguments 
        out.write_string(aName);
        // otherColl is written second, after aName; the server unmarshals them in that order.
        out.write_string(otherColl);
        in = _invoke(out);
        // No result is read for this void operation.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends both strings after a remarshal request.
        IdeleteBusObjRef(aName, otherColl);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IdeleteBusObjRef.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IdeleteBusObjRef", _opsClass);
      if (so == null)
      {
        // Re-enters with both arguments when no servant is returned.
        IdeleteBusObjRef(aName, otherColl);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes both strings directly to the servant.
        serv.IdeleteBusObjRef(aName, otherColl);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetAllBusObjRefs
   * @return  The IReposBusObjRefEnum
   * @exception ICwServerNullException
   */
  public IReposBusObjRefEnum IgetAllBusObjRefs()
    throws ICwServerNullException
  {
    // Returns an enumeration of business object references; its declared exception is
    // ICwServerNullException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("IgetAllBusObjRefs", true);
        in = _invoke(out);
        // IReposBusObjRefEnumHelper reads the enumeration from the reply.
        IReposBusObjRefEnum result =  IReposBusObjRefEnumHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Only ICwServerNullException is rebuilt from the reply; other ids become UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // The retried call's enumeration is returned.
        return IgetAllBusObjRefs();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetAllBusObjRefs.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetAllBusObjRefs", _opsClass);
      if (so == null)
        return IgetAllBusObjRefs();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the enumeration directly.
        return serv.IgetAllBusObjRefs();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IcreateEmptyProperty
   * @param  aName  aName as String
   * @return  The IReposProperty
   * @exception ICxServerError
   */
  public IReposProperty IcreateEmptyProperty(String aName)
    throws ICxServerError
  {
    // Returns an IReposProperty for a name; may raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries only the name string.
        OutputStream out = _request("IcreateEmptyProperty", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The IReposProperty result is unmarshalled by its helper.
        IReposProperty result =  IReposPropertyHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries after remarshalling and returns the new result.
        return IcreateEmptyProperty(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IcreateEmptyProperty.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
      if (so == null)
        return IcreateEmptyProperty(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's result directly.
        return serv.IcreateEmptyProperty(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IaddProperty
   * @param  aProperty  aProperty as IReposProperty
   * @exception ICxServerError
   */
  public void IaddProperty(IReposProperty aProperty)
    throws ICxServerError
  {
    // Sends an IReposProperty to the server; may raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The property is written by IReposPropertyHelper.write after the request header.
        OutputStream out = _request("IaddProperty", true);
        // insert arguments 
        IReposPropertyHelper.write(out, aProperty);
        in = _invoke(out);
        // Nothing is read back for this void operation.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Remarshals the same property after a remarshal request.
        IaddProperty(aProperty);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IaddProperty.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IaddProperty", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is available, then returns.
        IaddProperty(aProperty);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Hands the property object to the servant directly.
        serv.IaddProperty(aProperty);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IdeleteProperty
   * @param  aName  aName as String
   * @exception ICxServerError
   */
  public void IdeleteProperty(String aName)
    throws ICxServerError
  {
    // Sends a property name; declares ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The name is the only argument.
        OutputStream out = _request("IdeleteProperty", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // No result is read.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the name after a remarshal request.
        IdeleteProperty(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IdeleteProperty.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IdeleteProperty", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is returned.
        IdeleteProperty(aName);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the name directly to the servant.
        serv.IdeleteProperty(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetProperty
   * @param  aName  aName as String
   * @return  The IReposProperty
   * @exception ICxServerError
   */
  public IReposProperty IgetProperty(String aName)
    throws ICxServerError
  {
    // Looks up an IReposProperty by name; may raise ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the name argument.
        OutputStream out = _request("IgetProperty", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The property is unmarshalled through IReposPropertyHelper.
        IReposProperty result =  IReposPropertyHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries the lookup after remarshalling.
        return IgetProperty(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetProperty.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetProperty", _opsClass);
      if (so == null)
        return IgetProperty(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's property directly.
        return serv.IgetProperty(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetAllProperties
   * @return  The IReposPropEnum
   * @exception ICwServerNullException
   */
  public IReposPropEnum IgetAllProperties()
    throws ICwServerNullException
  {
    // Returns an enumeration of properties; declares ICwServerNullException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("IgetAllProperties", true);
        in = _invoke(out);
        // IReposPropEnumHelper reads the enumeration from the reply.
        IReposPropEnum result =  IReposPropEnumHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Only ICwServerNullException is rebuilt; other ids become UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return IgetAllProperties();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetAllProperties.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetAllProperties", _opsClass);
      if (so == null)
        return IgetAllProperties();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the enumeration directly.
        return serv.IgetAllProperties();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IcreateEmptyScenario
   * @param  aName  aName as String
   * @return  The IReposScenario
   * @exception ICxServerError
   * @exception ICwServerException
   */
  public IReposScenario IcreateEmptyScenario(String aName)
    throws ICxServerError, ICwServerException
  {
    // One of the operations that declare two user exceptions, ICxServerError and
    // ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries only the name string.
        OutputStream out = _request("IcreateEmptyScenario", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The IReposScenario result is unmarshalled by its helper.
        IReposScenario result =  IReposScenarioHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // The ids are tested one after another; a match throws immediately, so the second test
        // runs only when the first fails.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        // A match on ICwServerException rebuilds that exception; an id matching neither falls
        // through to UNKNOWN.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Retries and returns the new result after remarshalling.
        return IcreateEmptyScenario(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IcreateEmptyScenario.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IcreateEmptyScenario", _opsClass);
      if (so == null)
        return IcreateEmptyScenario(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Either declared exception from the servant reaches the caller unchanged.
        return serv.IcreateEmptyScenario(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IaddScenario
   * @param  aScenario  aScenario as IReposScenario
   * @exception ICxServerError
   */
  public void IaddScenario(IReposScenario aScenario)
    throws ICxServerError
  {
    // Sends an IReposScenario to the server; declares ICxServerError only.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The scenario is written by IReposScenarioHelper.write.
        OutputStream out = _request("IaddScenario", true);
        // insert arguments 
        IReposScenarioHelper.write(out, aScenario);
        in = _invoke(out);
        // No result is read for this void operation.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Remarshals the same scenario after a remarshal request.
        IaddScenario(aScenario);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IaddScenario.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IaddScenario", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is returned, then returns.
        IaddScenario(aScenario);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Hands the scenario object to the servant directly.
        serv.IaddScenario(aScenario);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IdeleteScenario
   * @param  aName  aName as String
   * @exception ICxServerError
   */
  public void IdeleteScenario(String aName)
    throws ICxServerError
  {
    // Sends a scenario name; declares ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The name is the only argument.
        OutputStream out = _request("IdeleteScenario", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // No result is read.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the name after a remarshal request.
        IdeleteScenario(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IdeleteScenario.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IdeleteScenario", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        IdeleteScenario(aName);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the name directly to the servant.
        serv.IdeleteScenario(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetScenario
   * @param  aName  aName as String
   * @return  The IReposScenario
   * @exception ICxServerError
   */
  public IReposScenario IgetScenario(String aName)
    throws ICxServerError
  {
    // Looks up an IReposScenario by name; declares ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the name argument.
        OutputStream out = _request("IgetScenario", true);
        // insert arguments 
        out.write_string(aName);
        in = _invoke(out);
        // The scenario is unmarshalled through IReposScenarioHelper.
        IReposScenario result =  IReposScenarioHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried lookup.
        return IgetScenario(aName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetScenario.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetScenario", _opsClass);
      if (so == null)
        return IgetScenario(aName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's scenario directly.
        return serv.IgetScenario(aName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetAllScenarios
   * @return  The IReposScenarioEnum
   * @exception ICwServerNullException
   */
  public IReposScenarioEnum IgetAllScenarios()
    throws ICwServerNullException
  {
    // Returns an enumeration of scenarios; declares ICwServerNullException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("IgetAllScenarios", true);
        in = _invoke(out);
        // IReposScenarioEnumHelper reads the enumeration.
        IReposScenarioEnum result =  IReposScenarioEnumHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Only ICwServerNullException is rebuilt; other ids become UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return IgetAllScenarios();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetAllScenarios.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetAllScenarios", _opsClass);
      if (so == null)
        return IgetAllScenarios();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the enumeration directly.
        return serv.IgetAllScenarios();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method InegotiateTranRangeWithConn
   * @param  aConnector  aConnector as String
   * @return  The IRange
   * @exception ICxServerError
   */
  public IRange InegotiateTranRangeWithConn(String aConnector)
    throws ICxServerError
  {
    // Returns an IRange for a connector name; declares ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the aConnector string.
        OutputStream out = _request("InegotiateTranRangeWithConn", true);
        // insert arguments 
        out.write_string(aConnector);
        in = _invoke(out);
        // IRangeHelper defines how the returned range is laid out on the wire.
        IRange result =  IRangeHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the range from the retried call.
        return InegotiateTranRangeWithConn(aConnector);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for InegotiateTranRangeWithConn.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("InegotiateTranRangeWithConn", _opsClass);
      if (so == null)
        return InegotiateTranRangeWithConn(aConnector);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's range directly.
        return serv.InegotiateTranRangeWithConn(aConnector);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method InegotiateTranRangeWithCollab
   * @param  aCollab  aCollab as String
   * @return  The IRange
   * @exception ICxServerError
   */
  public IRange InegotiateTranRangeWithCollab(String aCollab)
    throws ICxServerError
  {
    // Same shape as InegotiateTranRangeWithConn, but the argument is aCollab and the operation
    // name differs.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the aCollab string.
        OutputStream out = _request("InegotiateTranRangeWithCollab", true);
        // insert arguments 
        out.write_string(aCollab);
        in = _invoke(out);
        // The range is unmarshalled by IRangeHelper, as in the connector variant.
        IRange result =  IRangeHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the range from the retried call.
        return InegotiateTranRangeWithCollab(aCollab);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for InegotiateTranRangeWithCollab.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("InegotiateTranRangeWithCollab", _opsClass);
      if (so == null)
        return InegotiateTranRangeWithCollab(aCollab);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's range directly.
        return serv.InegotiateTranRangeWithCollab(aCollab);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method Iclone
   * @param  newName  newName as String
   * @return  The IReposCollaborationTemplate
   * @exception ICxServerError
   */
  public IReposCollaborationTemplate Iclone(String newName)
    throws ICxServerError
  {
    // Returns a new IReposCollaborationTemplate under the given name; declares ICxServerError.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries newName.
        OutputStream out = _request("Iclone", true);
        // insert arguments 
        out.write_string(newName);
        in = _invoke(out);
        // IReposCollaborationTemplateHelper reads the returned object reference, which may itself
        // be a stub of this same class.
        IReposCollaborationTemplate result =  IReposCollaborationTemplateHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICxServerError when the id matches.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return Iclone(newName);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for Iclone.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("Iclone", _opsClass);
      if (so == null)
        return Iclone(newName);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // On the local path the servant's return value is handed back as is.
        return serv.Iclone(newName);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

    /**
   * Method IgetMessageFile
   * @return  The IgetMessageFile
   */
  public String IgetMessageFile()
  {
    // A no-argument operation returning a String; it declares no user exceptions.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty.
        OutputStream out = _request("IgetMessageFile", true);
        in = _invoke(out);
        // The result is read as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return IgetMessageFile();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetMessageFile.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetMessageFile", _opsClass);
      if (so == null)
        return IgetMessageFile();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's value directly.
        return serv.IgetMessageFile();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method Isave
   * @exception ICwServerException
   */
  public void Isave()
    throws ICwServerException
  {
    // A void, argument-less operation that can raise ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("Isave", true);
        in = _invoke(out);
        // Returning still releases the reply in finally.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the empty request after remarshalling.
        Isave();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for Isave.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("Isave", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is returned, then returns.
        Isave();
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Exceptions from the servant reach the caller directly.
        serv.Isave();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IsetXMLTemplate
   * @param  xmlText  xmlText as String
   * @param  runLoader  runLoader as boolean
   */
  public void IsetXMLTemplate(String xmlText, boolean runLoader)
  {
    // Sends template text as a wide string plus a boolean; this operation declares no user
    // exceptions.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Operation request; arguments follow in declaration order.
        OutputStream out = _request("IsetXMLTemplate", true);
        // insert arguments 
        out.write_wstring(xmlText);
        // runLoader is written after xmlText, which went out with write_wstring; the server must
        // read a wide string and then a boolean.
        out.write_boolean(runLoader);
        in = _invoke(out);
        // No result is read for this void operation.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // With no declared user exceptions, any id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends both arguments after a remarshal request.
        IsetXMLTemplate(xmlText, runLoader);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IsetXMLTemplate.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsetXMLTemplate", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        IsetXMLTemplate(xmlText, runLoader);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes both arguments directly to the servant.
        serv.IsetXMLTemplate(xmlText, runLoader);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetXMLTemplate
   * @param  runSaver  runSaver as boolean
   * @return  The IgetXMLTemplate
   * @exception ICwServerException
   */
  public String IgetXMLTemplate(boolean runSaver)
    throws ICwServerException
  {
    // Counterpart of IsetXMLTemplate: sends a boolean and receives the template as a wide string;
    // may raise ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the single runSaver flag.
        OutputStream out = _request("IgetXMLTemplate", true);
        // insert arguments 
        out.write_boolean(runSaver);
        in = _invoke(out);
        // Read as a wide string, matching the write_wstring used by IsetXMLTemplate; ItoXML below
        // uses a narrow string instead.
        String result = in.read_wstring();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the text from the retried call.
        return IgetXMLTemplate(runSaver);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetXMLTemplate.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetXMLTemplate", _opsClass);
      if (so == null)
        return IgetXMLTemplate(runSaver);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's text directly.
        return serv.IgetXMLTemplate(runSaver);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method Ipopulate
   * @exception ICwServerException
   */
  public void Ipopulate()
    throws ICwServerException
  {
    // A void, argument-less operation declaring ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("Ipopulate", true);
        in = _invoke(out);
        // Nothing is read from the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the request after remarshalling.
        Ipopulate();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for Ipopulate.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("Ipopulate", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is returned, then returns.
        Ipopulate();
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Exceptions from the servant propagate unchanged.
        serv.Ipopulate();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method Icompile
   * @return  The Icompile
   * @exception ICwServerException
   */
  public IStringEnumeration Icompile()
    throws ICwServerException
  {
    // Takes no arguments and returns an IStringEnumeration; declares ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty.
        OutputStream out = _request("Icompile", true);
        in = _invoke(out);
        // IStringEnumerationHelper reads the returned enumeration; Icheck below uses the same
        // helper.
        IStringEnumeration result =  IStringEnumerationHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the enumeration from the retried call.
        return Icompile();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for Icompile.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("Icompile", _opsClass);
      if (so == null)
        return Icompile();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // The servant returns the enumeration directly.
        return serv.Icompile();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IdeleteCLMFile
   * @exception ICwServerException
   */
  public void IdeleteCLMFile()
    throws ICwServerException
  {
    // A void, argument-less operation declaring ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("IdeleteCLMFile", true);
        in = _invoke(out);
        // Nothing is read from the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the request after remarshalling.
        IdeleteCLMFile();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IdeleteCLMFile.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IdeleteCLMFile", _opsClass);
      if (so == null)
      {
        // Falls back to a fresh call when no servant is available.
        IdeleteCLMFile();
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Exceptions from the servant reach the caller directly.
        serv.IdeleteCLMFile();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgenBusObjReference
   * @param  aName  aName as String
   * @param  otherColl  otherColl as String
   * @return  The IgenBusObjReference
   */
  public String IgenBusObjReference(String aName, String otherColl)
  {
    // Takes the same two strings as IdeleteBusObjRef but returns a String and declares no user
    // exceptions.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // Operation request; both strings follow.
        OutputStream out = _request("IgenBusObjReference", true);
        // insert arguments 
        out.write_string(aName);
        // otherColl is marshalled after aName, in declaration order.
        out.write_string(otherColl);
        in = _invoke(out);
        // The result is read as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return IgenBusObjReference(aName, otherColl);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgenBusObjReference.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgenBusObjReference", _opsClass);
      if (so == null)
        return IgenBusObjReference(aName, otherColl);
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's string directly.
        return serv.IgenBusObjReference(aName, otherColl);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method Icheck
   * @return  The IStringEnumeration
   * @exception ICxServerError
   * @exception ICwServerNullException
   */
  public IStringEnumeration Icheck()
    throws ICxServerError, ICwServerNullException
  {
    // Returns an IStringEnumeration and declares both ICxServerError and ICwServerNullException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // No arguments follow the request header.
        OutputStream out = _request("Icheck", true);
        in = _invoke(out);
        // The enumeration is read by IStringEnumerationHelper.
        IStringEnumeration result =  IStringEnumerationHelper.read(in);
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // The first declared exception is tested first; a match throws, so later tests are
        // skipped.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        // The second declared exception is tried only when the first did not match; neither match
        // leads to UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return Icheck();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for Icheck.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("Icheck", _opsClass);
      if (so == null)
        return Icheck();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Either declared exception from the servant reaches the caller unchanged.
        return serv.Icheck();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetStructureVersion
   * @return  The IgetStructureVersion
   */
  public String IgetStructureVersion()
  {
    // A no-argument String getter operation without declared user exceptions.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty.
        OutputStream out = _request("IgetStructureVersion", true);
        in = _invoke(out);
        // The result is read as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return IgetStructureVersion();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetStructureVersion.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetStructureVersion", _opsClass);
      if (so == null)
        return IgetStructureVersion();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's value directly.
        return serv.IgetStructureVersion();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IsetStructureVersion
   * @param  version  version as String
   * @exception ICwServerException
   */
  public void IsetStructureVersion(String version)
    throws ICwServerException
  {
    // Sends one string; unlike the plain attribute setters, it can raise ICwServerException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request carries the version string.
        OutputStream out = _request("IsetStructureVersion", true);
        // insert arguments 
        out.write_string(version);
        in = _invoke(out);
        // Nothing is read from the reply.
        return; 
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Rebuilds ICwServerException when the id matches.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Resends the version after a remarshal request.
        IsetStructureVersion(version);
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IsetStructureVersion.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IsetStructureVersion", _opsClass);
      if (so == null)
      {
        // Re-enters when no servant is returned, then returns.
        IsetStructureVersion(version);
        return;
      }
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Passes the version directly to the servant.
        serv.IsetStructureVersion(version);
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * Method IgetSyncValue
   * @return  The IgetSyncValue
   */
  public int IgetSyncValue()
  {
    // A no-argument operation returning an int; no user exceptions are declared.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty.
        OutputStream out = _request("IgetSyncValue", true);
        in = _invoke(out);
        // The int arrives as an IDL long read with read_long.
        int result = in.read_long();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // Any user exception id becomes UNKNOWN.
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the int from the retried call.
        return IgetSyncValue();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for IgetSyncValue.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IgetSyncValue", _opsClass);
      if (so == null)
        return IgetSyncValue();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's int directly.
        return serv.IgetSyncValue();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /**
   * 
   * @return  The ItoXML
   * @exception ICxServerError
   * @exception ICwServerNullException
   */
  public String ItoXML()
    throws ICxServerError, ICwServerNullException
  {
    // Returns a String and declares both ICxServerError and ICwServerNullException.
    if (!_is_local()) 
    {    
      InputStream in = null;
      try 
      {
        // The request body is empty.
        OutputStream out = _request("ItoXML", true);
        in = _invoke(out);
        // Unlike IgetXMLTemplate, this result is read as a narrow string.
        String result = in.read_string();
        return result;
      }
      catch (ApplicationException ex)
      {
        in = ex.getInputStream();
        String _id = ex.getId(); 
        // ICxServerError is tested first; a match is rebuilt and thrown.
        if (_id.equals(ICxServerErrorHelper.id()))
          throw ICxServerErrorHelper.read(in); 
        // ICwServerNullException is tried next; an id matching neither becomes UNKNOWN.
        if (_id.equals(ICwServerNullExceptionHelper.id()))
          throw ICwServerNullExceptionHelper.read(in); 
        throw new UNKNOWN("Unexpected User Exception: "+_id);
      }
      catch (RemarshalException rm)
      {
        // Returns the result of the retried call.
        return ItoXML();
      }
      catch (UnknownException ex)
      {
        Throwable x = ex.originalEx; 
        if (x instanceof Error) throw (Error)x; 
        else if(x instanceof RuntimeException) throw (RuntimeException)x; 
        else
          throw ex;
      }
      finally
      {
        _releaseReply(in);
      }
    }
    else
    {
      // Colocated lookup for ItoXML.
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("ItoXML", _opsClass);
      if (so == null)
        return ItoXML();
      
      IReposCollaborationTemplateOperations serv = (IReposCollaborationTemplateOperations)so.servant;
      try 
      {
        // Returns the servant's string directly.
        return serv.ItoXML();
      }
      finally
      {
        _servant_postinvoke(so);
      }
    }
  }

  /* (non-Javadoc)
   * @see org.omg.CORBA.portable.ObjectImpl#_ids()
   */
  public String[] _ids()
  {
    // Returns a copy so that callers cannot change the shared static array that every instance of
    // this stub reports.
    return (String[])__ids.clone();
  }

  /**
   * Custom deserialization: the stub's serialized form is only its stringified object reference,
   * so this reads that string back and rebuilds a delegate from it.
   */
  private void readObject(ObjectInputStream s) 
  {
    try 
    {
      // Must read exactly what writeObject wrote with writeUTF, namely the ORB's string form of
      // the reference.
      String str = s.readUTF();
      String[] args = null;
      java.util.Properties props = null;
      // ORB.init with null arguments and properties creates a new ORB with default settings for
      // each deserialized stub.
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
      // string_to_object turns the stored string back into an object reference on that ORB.
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // The cast assumes the ORB returns an ObjectImpl; its delegate is taken and attached below.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      // From here on, all calls on the deserialized stub go through the delegate of the new ORB.
      _set_delegate(delegate);
    } 
      catch (java.io.IOException io) {/* do nothing */}
  } 

  /**
   * Custom serialization: instead of default field writing, the stub stores its object reference
   * as a string.
   */
  private void writeObject(java.io.ObjectOutputStream s) 
  {
    try 
    {
      String[] args = null;
      java.util.Properties props = null;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
      // object_to_string produces the string form of the reference held by this stub's delegate.
      String str = orb.object_to_string(this);
      // writeUTF accepts at most 65535 encoded bytes; a longer string raises
      // UTFDataFormatException, which is an IOException.
      s.writeUTF(str);
    }   
      catch (java.io.IOException io) {/* do nothing */}  
  }


  /**
   * Cache for the Operations interface class, consulted once while _opsClass is initialised.
   */
  static Class opsClassCache;
  
  /**
   * During class initialisation opsClassCache still holds its default null, so the conditional
   * takes the loading branch and stores the loaded class in both fields. _opsClass is the expected
   * servant type passed to every _servant_preinvoke call.
   */
  public static final Class _opsClass = (opsClassCache == null)
               ? opsClassCache = loadClass("PrideTia.IReposCollaborationTemplateOperations")
               : opsClassCache;

  /**
   * Loads a class by name for the static initialiser above.
   */
  static Class loadClass(String className) 
    {
      try {
          // Uses Class.forName, so the class is resolved and initialised through the caller's
          // class loader.
          return Class.forName(className);
      } catch (ClassNotFoundException e) {
          // A missing Operations class is turned into NoClassDefFoundError, which makes
          // initialisation of this stub class fail.
          throw new NoClassDefFoundError(e.getMessage());
      }
    }
}
