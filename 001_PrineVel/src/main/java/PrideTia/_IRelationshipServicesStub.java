/*
 * Client-side CORBA proxy for the IRelationshipServices interface: each public operation either
 * marshals its arguments into a request through the ORB delegate or, when the target servant is
 * collocated in the same ORB, calls that servant directly. Every operation runs one pattern: check
 * _is_local; on the remote path write arguments in IDL order, invoke, decode the reply with a
 * helper, turn the ICwServerException user exception into the checked exception and unwrap
 * UnknownException; on the local path bracket a direct call with _servant_preinvoke and
 * _servant_postinvoke. The delegate is the shared state behind every call, set by a constructor or
 * by deserialization. Static state holds the repository ID and the operations interface class used
 * to type the collocated servant.
 */
package PrideTia;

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

/**
 * Extends the CORBA 2.3 ObjectImpl, so the inherited _request, _invoke, _releaseReply, _is_local
 * and servant pre/post-invoke calls all go through the delegate held by this object; implementing
 * IRelationshipServices lets callers use the stub wherever the interface type is expected.
 */
public class _IRelationshipServicesStub extends ObjectImpl implements IRelationshipServices
{
  /**
   * Repository ID that CORBA uses to identify this interface type; it must match the ID the server
   * side declares, or type checks on the reference will not match.
   */
  private static String[] __ids = {
    "IDL:PrideTia/IRelationshipServices:1.0"};

  /**
   * Creates a relationship instance from two narrow strings and one wide string and returns the
   * decoded RelationshipInstance; the steps below are the template that every other operation in
   * this class repeats.
   */
  public RelationshipInstance IcreateRelationshipInstance(String IdlKey, String IdlRelationshipId, String IdlReserved) throws ICwServerException
  {
    // _is_local is true only when the delegate finds the servant in this ORB; otherwise the call
    // is marshalled and sent as a request.
    if (!_is_local()) {
      // Declared outside the try so the finally block can release whichever reply stream was
      // obtained, either from a normal reply or from an ApplicationException; it stays null when
      // the request fails before any reply arrives.
      InputStream _in = null;
      try {
        // The operation name must match the IDL operation name exactly, and true asks for a reply,
        // making this a two-way call even for void operations.
        OutputStream _out = _request("IcreateRelationshipInstance", true);
        // Arguments are written in the order the IDL signature declares them and the receiver
        // reads them back in that order, so reordering these writes changes the wire format.
        _out.write_string(IdlKey);
        _out.write_string(IdlRelationshipId);
        // The third argument goes out with write_wstring as an IDL wide string, unlike the two
        // narrow strings before it; each writer must match the IDL type of its parameter.
        _out.write_wstring(IdlReserved);
        // _invoke sends the request and waits for the reply; it throws ApplicationException when
        // the reply carries a user exception and RemarshalException when the ORB asks for the
        // request to be sent again.
        _in = _invoke(_out);
        // Reply decoding must mirror the IDL return type, so the single-struct helper is used here
        // and the array helper in operations that return sequences.
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        // The user exception body is read from the exception's own stream, which is stored in _in
        // so the finally block releases it as well.
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        // The repository ID picks the exception type; ICwServerException is the only user
        // exception this stub decodes, so a match is read and thrown as the declared checked
        // exception.
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        // Any other ID becomes a CORBA UNKNOWN system exception whose message ends with the
        // received repository ID, so the caller can see which exception was not recognised.
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // A remarshal request re-enters the whole method with the same arguments, so the new
        // attempt checks _is_local again and builds a fresh request.
        return IcreateRelationshipInstance(IdlKey, IdlRelationshipId, IdlReserved);
      } catch (UnknownException _ex) {
        // UnknownException wraps a Java exception raised in the servant; an Error or
        // RuntimeException is rethrown as itself so the caller sees its original type, and any
        // other Throwable, which this signature cannot declare, leaves wrapped in the
        // UnknownException.
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        // Runs on every exit from the remote branch, including returns and rethrows, handing the
        // reply stream back to the ORB.
        _releaseReply(_in);
      }
    }
    // Collocated path: preinvoke asks the delegate for the servant handling this operation, with
    // _opsClass as the type the servant is expected to implement.
    ServantObject _so = _servant_preinvoke("IcreateRelationshipInstance", _opsClass);
    // A null ServantObject means a direct call is not available now; the method re-enters itself
    // with the same arguments and _is_local decides the path again.
    if (_so == null)
      return IcreateRelationshipInstance(IdlKey, IdlRelationshipId, IdlReserved);
    // The cast to the operations interface turns the call below into a plain Java method call with
    // no marshalling; this code makes no copy of the arguments or the result.
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IcreateRelationshipInstance(IdlKey, IdlRelationshipId, IdlReserved);
    } finally {
      // postinvoke must pair with every preinvoke that returned a servant, even when the servant
      // throws, which is why it sits in finally.
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends the key as a narrow string followed by a RelReqPkg struct and returns the decoded
   * sequence of RelationshipInstance.
   */
  public RelationshipInstance[] IretrieveRelationshipInstances(String IdlKey, RelReqPkg IdlRelationshipPkg) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveRelationshipInstances", true);
        _out.write_string(IdlKey);
        // The struct is marshalled field by field by its helper directly after the key, matching
        // the IDL parameter order.
        RelReqPkgHelper.write(_out, IdlRelationshipPkg);
        _in = _invoke(_out);
        // The reply is an IDL sequence, decoded by the array helper into a Java array.
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // Remarshal retry, same as in IcreateRelationshipInstance: the whole call starts again
        // with unchanged arguments.
        return IretrieveRelationshipInstances(IdlKey, IdlRelationshipPkg);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    // Collocated path for this operation, paired with postinvoke in the finally below.
    ServantObject _so = _servant_preinvoke("IretrieveRelationshipInstances", _opsClass);
    if (_so == null)
      return IretrieveRelationshipInstances(IdlKey, IdlRelationshipPkg);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveRelationshipInstances(IdlKey, IdlRelationshipPkg);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Takes the same two arguments as IretrieveRelationshipInstances, in the same order, but the
   * reply is a single count instead of the instances themselves.
   */
  public int ICountRelationshipInstances(String IdlKey, RelReqPkg IdlRelationshipPkg) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("ICountRelationshipInstances", true);
        _out.write_string(IdlKey);
        RelReqPkgHelper.write(_out, IdlRelationshipPkg);
        _in = _invoke(_out);
        // An IDL long is 32 bits and maps to Java int, so the count is read with read_long and not
        // read_longlong.
        int _result = _in.read_long();
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return ICountRelationshipInstances(IdlKey, IdlRelationshipPkg);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    // Preinvoke names this operation so the delegate can resolve the servant for it; a null result
    // re-enters the method as in the other operations.
    ServantObject _so = _servant_preinvoke("ICountRelationshipInstances", _opsClass);
    if (_so == null)
      return ICountRelationshipInstances(IdlKey, IdlRelationshipPkg);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.ICountRelationshipInstances(IdlKey, IdlRelationshipPkg);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Lookup by relationship name alone; unlike the other operations no key string is sent, so the
   * request body is one narrow string.
   */
  public RelationshipInstance[] IretrieveRelationshipInstancesByName(String IdlRelationshipName) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveRelationshipInstancesByName", true);
        // The only argument, written as a narrow IDL string.
        _out.write_string(IdlRelationshipName);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveRelationshipInstancesByName(IdlRelationshipName);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveRelationshipInstancesByName", _opsClass);
    if (_so == null)
      return IretrieveRelationshipInstancesByName(IdlRelationshipName);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveRelationshipInstancesByName(IdlRelationshipName);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Fetches one instance by numeric ID; here the relationship ID is an int written as a 32-bit IDL
   * long, whereas IcreateRelationshipInstance sends its relationship ID as a string.
   */
  public RelationshipInstance IretrieveRelationshipInstanceByID(String IdlKey, int IdlRelationshipId) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveRelationshipInstanceByID", true);
        _out.write_string(IdlKey);
        // write_long writes 32 bits, so every Java int value, negative ones included, goes through
        // unchanged.
        _out.write_long(IdlRelationshipId);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveRelationshipInstanceByID(IdlKey, IdlRelationshipId);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveRelationshipInstanceByID", _opsClass);
    if (_so == null)
      return IretrieveRelationshipInstanceByID(IdlKey, IdlRelationshipId);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveRelationshipInstanceByID(IdlKey, IdlRelationshipId);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends the key, then StartID, then EndID as two IDL longs; this stub passes both unchanged and
   * does not check their order or range, so for example StartID 50 with EndID 10 reaches the
   * receiver as written.
   */
  public RelationshipInstance[] IretrieveRelationshipInstanceByIDRange(String IdlKey, int StartID, int EndID) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveRelationshipInstanceByIDRange", true);
        _out.write_string(IdlKey);
        // StartID must precede EndID on the wire; swapping these two writes would swap the bounds
        // the receiver reads.
        _out.write_long(StartID);
        _out.write_long(EndID);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveRelationshipInstanceByIDRange(IdlKey, StartID, EndID);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveRelationshipInstanceByIDRange", _opsClass);
    if (_so == null)
      return IretrieveRelationshipInstanceByIDRange(IdlKey, StartID, EndID);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveRelationshipInstanceByIDRange(IdlKey, StartID, EndID);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends key and participant name as narrow strings and returns a sequence of
   * RelationshipInstance rather than participant records.
   */
  public RelationshipInstance[] IretrieveParticipantInstanceByName(String IdlKey, String IdlParticipantName) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveParticipantInstanceByName", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlParticipantName);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // Remarshal retry with the unchanged key and name.
        return IretrieveParticipantInstanceByName(IdlKey, IdlParticipantName);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveParticipantInstanceByName", _opsClass);
    if (_so == null)
      return IretrieveParticipantInstanceByName(IdlKey, IdlParticipantName);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveParticipantInstanceByName(IdlKey, IdlParticipantName);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Key and name travel as narrow strings while the participant value is a wide string, the same
   * split as in IretrieveRelationshipInstanceByValue.
   */
  public RelationshipInstance[] IretrieveParticipantInstanceByValue(String IdlKey, String IdlParticipantName, String IdlParticipantValue) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveParticipantInstanceByValue", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlParticipantName);
        // The value is the only wide-string argument here, so it can carry characters outside the
        // narrow code set.
        _out.write_wstring(IdlParticipantValue);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveParticipantInstanceByValue(IdlKey, IdlParticipantName, IdlParticipantValue);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveParticipantInstanceByValue", _opsClass);
    if (_so == null)
      return IretrieveParticipantInstanceByValue(IdlKey, IdlParticipantName, IdlParticipantValue);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveParticipantInstanceByValue(IdlKey, IdlParticipantName, IdlParticipantValue);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Mirror of IretrieveParticipantInstanceByValue for relationship names and values: the same
   * three-argument layout and the same sequence reply.
   */
  public RelationshipInstance[] IretrieveRelationshipInstanceByValue(String IdlKey, String IdlRelationshipName, String IdlRelationshipValue) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveRelationshipInstanceByValue", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlRelationshipName);
        // The relationship value is written as a wide string, like the participant value in the
        // preceding operation.
        _out.write_wstring(IdlRelationshipValue);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveRelationshipInstanceByValue(IdlKey, IdlRelationshipName, IdlRelationshipValue);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveRelationshipInstanceByValue", _opsClass);
    if (_so == null)
      return IretrieveRelationshipInstanceByValue(IdlKey, IdlRelationshipName, IdlRelationshipValue);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveRelationshipInstanceByValue(IdlKey, IdlRelationshipName, IdlRelationshipValue);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Writes key and name as narrow strings, the ID as a 32-bit long and the reserved argument as a
   * wide string; IretrieveCurrentParticipantInstance, IaddParticipantInstance,
   * IupdateParticipantInstance and IactivateParticipantInstance send the same four-argument
   * layout, so a change to it in the IDL touches all five.
   */
  public RelationshipInstance IretrieveParticipantByID(String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveParticipantByID", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        // The reserved argument is still marshalled as a wide string; the request layout has four
        // fields whatever its value.
        _out.write_wstring(IdlReserved);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveParticipantByID(IdlKey, IdlName, IdlID, IdlReserved);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveParticipantByID", _opsClass);
    if (_so == null)
      return IretrieveParticipantByID(IdlKey, IdlName, IdlID, IdlReserved);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveParticipantByID(IdlKey, IdlName, IdlID, IdlReserved);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Same arguments and single RelationshipInstance reply as IretrieveParticipantByID; only the
   * operation name sent to the ORB differs.
   */
  public RelationshipInstance IretrieveCurrentParticipantInstance(String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        // This operation name is what separates the request from IretrieveParticipantByID, since
        // the argument bytes can be identical.
        OutputStream _out = _request("IretrieveCurrentParticipantInstance", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        _out.write_wstring(IdlReserved);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveCurrentParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveCurrentParticipantInstance", _opsClass);
    if (_so == null)
      return IretrieveCurrentParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveCurrentParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends key and name, then one DateDef through DateDefHelper; the reply is a sequence of
   * ParticipantInstance, not RelationshipInstance, and is decoded with the matching array helper.
   */
  public ParticipantInstance[] IretrieveParticipantActivityToDate(String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveParticipantActivityToDate", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        // DateDef is a struct, so its helper writes its fields in IDL order after the two strings.
        DateDefHelper.write(_out, IdlEffToDate);
        _in = _invoke(_out);
        ParticipantInstance[] _result = ParticipantInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveParticipantActivityToDate", _opsClass);
    if (_so == null)
      return IretrieveParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Like IretrieveParticipantActivityToDate but with a date range: the from-date is written before
   * the to-date.
   */
  public ParticipantInstance[] IretrieveParticipantActivity(String IdlKey, String IdlName, DateDef IdlEffFromDate, DateDef IdlEffToDate) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveParticipantActivity", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        DateDefHelper.write(_out, IdlEffFromDate);
        // Swapping this write with the one above would silently swap the range the receiver reads.
        DateDefHelper.write(_out, IdlEffToDate);
        _in = _invoke(_out);
        ParticipantInstance[] _result = ParticipantInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveParticipantActivity", _opsClass);
    if (_so == null)
      return IretrieveParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Sends two narrow strings, the key and a second string argument, and returns a sequence of
   * RelationshipInstance.
   */
  public RelationshipInstance[] IretrieveDeactivatedParticipantInstance(String IdlKey, String IdlVersionRetro1) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IretrieveDeactivatedParticipantInstance", true);
        _out.write_string(IdlKey);
        // The second argument is a narrow string, unlike the reserved wide strings sent by the
        // four-argument participant operations.
        _out.write_string(IdlVersionRetro1);
        _in = _invoke(_out);
        RelationshipInstance[] _result = RelationshipInstanceArrayHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IretrieveDeactivatedParticipantInstance(IdlKey, IdlVersionRetro1);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IretrieveDeactivatedParticipantInstance", _opsClass);
    if (_so == null)
      return IretrieveDeactivatedParticipantInstance(IdlKey, IdlVersionRetro1);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IretrieveDeactivatedParticipantInstance(IdlKey, IdlVersionRetro1);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Adds a participant instance using the shared key, name, ID and reserved layout and returns the
   * decoded RelationshipInstance from the reply.
   */
  public RelationshipInstance IaddParticipantInstance(String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IaddParticipantInstance", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        _out.write_wstring(IdlReserved);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // Remarshal retry with the same four arguments.
        return IaddParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IaddParticipantInstance", _opsClass);
    if (_so == null)
      return IaddParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IaddParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Same request layout and reply type as IaddParticipantInstance; only the operation name
   * differs.
   */
  public RelationshipInstance IupdateParticipantInstance(String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        // The operation name is the only request field that separates this update from the add
        // above.
        OutputStream _out = _request("IupdateParticipantInstance", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        _out.write_wstring(IdlReserved);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        return IupdateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IupdateParticipantInstance", _opsClass);
    if (_so == null)
      return IupdateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IupdateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Void operation: the reply has no result, so the remote branch only waits for _invoke to
   * finish, releases the reply and returns; errors still arrive as exceptions.
   */
  public void IdeleteAllParticipantInstances(String IdlKey, boolean DeleteInactive) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteAllParticipantInstances", true);
        _out.write_string(IdlKey);
        // The boolean flag is written last, after the key, matching the IDL parameter order.
        _out.write_boolean(DeleteInactive);
        // The reply stream is kept only so finally can release it; nothing is read from it.
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // A void method has no value to pass back, so after the recursive retry it simply returns.
        IdeleteAllParticipantInstances(IdlKey, DeleteInactive); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      // This return keeps the remote branch from falling through into the collocated code below
      // once the reply has been handled.
      return;
    }
    ServantObject _so = _servant_preinvoke("IdeleteAllParticipantInstances", _opsClass);
    if (_so == null) {
      // A null ServantObject re-enters the method as in the value-returning operations, then
      // returns with no result.
      IdeleteAllParticipantInstances(IdlKey, DeleteInactive); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IdeleteAllParticipantInstances(IdlKey, DeleteInactive);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Void delete taking the shared four-argument participant layout plus a trailing boolean, five
   * fields in all.
   */
  public void IdeleteASpecificParticipantInstance(String IdlKey, String IdlName, int IdlID, String IdlReserved, boolean DeleteInactive) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IdeleteASpecificParticipantInstance", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        _out.write_wstring(IdlReserved);
        // The boolean goes last on the wire, after the wide-string reserved argument.
        _out.write_boolean(DeleteInactive);
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        IdeleteASpecificParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved, DeleteInactive); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      // Ends the remote path so the collocated path below is not also run.
      return;
    }
    ServantObject _so = _servant_preinvoke("IdeleteASpecificParticipantInstance", _opsClass);
    if (_so == null) {
      IdeleteASpecificParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved, DeleteInactive); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IdeleteASpecificParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved, DeleteInactive);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Void operation sending key, name and a from/to DateDef pair in the same order as
   * IretrieveParticipantActivity.
   */
  public void IreverseParticipantActivity(String IdlKey, String IdlName, DateDef IdlEffFromDate, DateDef IdlEffToDate) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IreverseParticipantActivity", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        DateDefHelper.write(_out, IdlEffFromDate);
        // The to-date follows the from-date, as in IretrieveParticipantActivity; the receiver
        // relies on that order.
        DateDefHelper.write(_out, IdlEffToDate);
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        IreverseParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      return;
    }
    ServantObject _so = _servant_preinvoke("IreverseParticipantActivity", _opsClass);
    if (_so == null) {
      IreverseParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IreverseParticipantActivity(IdlKey, IdlName, IdlEffFromDate, IdlEffToDate);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Single-date variant of IreverseParticipantActivity: key, name, then one DateDef.
   */
  public void IreverseParticipantActivityToDate(String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IreverseParticipantActivityToDate", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        // Only one date is written, so the request body differs from IreverseParticipantActivity
        // by that one struct.
        DateDefHelper.write(_out, IdlEffToDate);
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        IreverseParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      return;
    }
    ServantObject _so = _servant_preinvoke("IreverseParticipantActivityToDate", _opsClass);
    if (_so == null) {
      IreverseParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IreverseParticipantActivityToDate(IdlKey, IdlName, IdlEffToDate);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Void operation with the same key, name and one-DateDef layout as
   * IreverseParticipantActivityToDate; only the operation name sent differs.
   */
  public void IdeleteDeActivatedParticipants(String IdlKey, String IdlName, DateDef IdlEffToDate) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        // The operation name is the only thing that separates this request from
        // IreverseParticipantActivityToDate.
        OutputStream _out = _request("IdeleteDeActivatedParticipants", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        DateDefHelper.write(_out, IdlEffToDate);
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        IdeleteDeActivatedParticipants(IdlKey, IdlName, IdlEffToDate); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      return;
    }
    ServantObject _so = _servant_preinvoke("IdeleteDeActivatedParticipants", _opsClass);
    if (_so == null) {
      IdeleteDeActivatedParticipants(IdlKey, IdlName, IdlEffToDate); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IdeleteDeActivatedParticipants(IdlKey, IdlName, IdlEffToDate);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Uses the shared key, name, ID and reserved layout and returns the RelationshipInstance decoded
   * from the reply.
   */
  public RelationshipInstance IactivateParticipantInstance(String IdlKey, String IdlName, int IdlID, String IdlReserved) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IactivateParticipantInstance", true);
        _out.write_string(IdlKey);
        _out.write_string(IdlName);
        _out.write_long(IdlID);
        _out.write_wstring(IdlReserved);
        _in = _invoke(_out);
        RelationshipInstance _result = RelationshipInstanceHelper.read(_in);
        return _result;
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // Remarshal retry: the method runs again from the start with unchanged arguments.
        return IactivateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
    }
    ServantObject _so = _servant_preinvoke("IactivateParticipantInstance", _opsClass);
    if (_so == null)
      return IactivateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      return _self.IactivateParticipantInstance(IdlKey, IdlName, IdlID, IdlReserved);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Void operation whose request body is only the key string.
   */
  public void IreloadRelationshipCache(String IdlKey) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        OutputStream _out = _request("IreloadRelationshipCache", true);
        _out.write_string(IdlKey);
        // No result is read; the reply matters only for the exceptions it can raise.
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        // Retry, then return, since there is no result to pass back.
        IreloadRelationshipCache(IdlKey); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      return;
    }
    ServantObject _so = _servant_preinvoke("IreloadRelationshipCache", _opsClass);
    if (_so == null) {
      IreloadRelationshipCache(IdlKey); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IreloadRelationshipCache(IdlKey);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Same one-string request shape as IreloadRelationshipCache, with a different operation name.
   */
  public void IunloadRelationshipCache(String IdlKey) throws ICwServerException
  {
    if (!_is_local()) {
      InputStream _in = null;
      try {
        // The operation name is the only difference from the reload request.
        OutputStream _out = _request("IunloadRelationshipCache", true);
        _out.write_string(IdlKey);
        _in = _invoke(_out);
      } catch (ApplicationException _ex) {
        _in = _ex.getInputStream();
        String _id = _ex.getId();
        if (_id.equals(ICwServerExceptionHelper.id()))
          throw ICwServerExceptionHelper.read(_in);
        throw new UNKNOWN(new StringBuffer().append("Unexpected User Exception: ").append(_id).toString());
      }
      catch (RemarshalException _rm)
      {
        IunloadRelationshipCache(IdlKey); return;
      } catch (UnknownException _ex) {
        Throwable original = _ex.originalEx;
        if (original instanceof Error)
          throw ((Error)original);
        if (original instanceof RuntimeException)
          throw ((RuntimeException)original);
        throw _ex;
      }
      finally
      {
        _releaseReply(_in);
      }
      return;
    }
    ServantObject _so = _servant_preinvoke("IunloadRelationshipCache", _opsClass);
    if (_so == null) {
      IunloadRelationshipCache(IdlKey); return;
    }
    IRelationshipServicesOperations _self = (IRelationshipServicesOperations)_so.servant;
    try
    {
      _self.IunloadRelationshipCache(IdlKey);
    } finally {
      _servant_postinvoke(_so);
    }
  }

  /**
   * Returns a copy so a caller that modifies the result cannot change the shared static ID list
   * used by every instance of this stub.
   */
  public String[] _ids()
  {
    return (String[])__ids.clone();
  }

  /**
   * Java deserialization hook: the stream holds the stub's stringified object reference, which a
   * freshly initialised ORB turns back into an object whose delegate this stub then adopts.
   */
  private void readObject(ObjectInputStream s) {
    // Reads the string written by writeObject; the two methods must stay in step on this single
    // UTF field.
    try { String str = s.readUTF();
      String[] args = null;
      java.util.Properties props = null;
      // Null arguments and properties make ORB.init use the ORB's default configuration.
      ORB orb = ORB.init(args, props);
      org.omg.CORBA.Object obj = orb.string_to_object(str);
      // Only the delegate is taken from the resolved object, because this instance is already a
      // stub of the right type and needs just the connection.
      Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate); } catch (java.io.IOException io) {
    }
  }
  /**
   * Serialization stores the ORB's string form of this reference instead of the delegate itself,
   * which is the form readObject expects.
   */
  private void writeObject(ObjectOutputStream s) {
    try { String[] args = null;
      java.util.Properties props = null;
      ORB orb = ORB.init(args, props);
      String str = orb.object_to_string(this);
      // writeUTF caps the encoded string at 65535 bytes.
      s.writeUTF(str); } catch (java.io.IOException io) {
    }
  }

  /**
   * Package-visible holder for the loaded operations class.
   */
  static Class OpClassCache;
  /**
   * When this initializer runs, OpClassCache still holds its default null, so the class is looked
   * up by name and stored in both fields; _opsClass is what every preinvoke call passes as the
   * expected servant type.
   */
  public static final Class _opsClass = OpClassCache == null ? (OpClassCache = classForName("PrideTia.IRelationshipServicesOperations")) : OpClassCache;

  /**
   * Called from a static initializer, so it converts the checked ClassNotFoundException into
   * NoClassDefFoundError, an unchecked error that keeps the original message.
   */
  static Class classForName(String name)
  {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  /**
   * Creates a stub with no delegate; every operation goes through the delegate, so one must be
   * set, for example by _set_delegate or readObject, before any call.
   */
  public _IRelationshipServicesStub()
  {
  }

  /**
   * Binds the stub to the given delegate, which then carries every request and answers each
   * _is_local check.
   */
  public _IRelationshipServicesStub(Delegate d) {
    _set_delegate(d);
  }
}
