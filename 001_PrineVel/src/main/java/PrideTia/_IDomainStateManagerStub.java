/*
 * Client stub for the IDomainStateManager CORBA interface. It looks up domain members by name,
 * version and type, lists members, and adds or removes state listeners. Each operation follows the
 * same two-path pattern: a remote call marshals its arguments in declared order, invokes, and
 * unmarshals the result through the IDomainMemberDef or DomainMemberSeq helpers, or a co-located
 * servant is called directly through IDomainStateManagerOperations. The two single-member lookups
 * are the only operations that map a user exception to a declared Java exception, ICxServerError.
 * Every other user exception becomes CORBA UNKNOWN. Serialization stores the stub as a stringified
 * object reference.
 */
package PrideTia;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

  //
  // IDL:PrideTia/IDomainStateManager:1.0
public class _IDomainStateManagerStub extends ObjectImpl implements IDomainStateManager {
    // Constructors
    
    public _IDomainStateManagerStub() {
        }
    
    /**
     * Attaches an existing ORB delegate; the no-argument constructor relies on the ORB or
     * readObject to set one later.
     */
    public _IDomainStateManagerStub(Delegate delegate) {
        super();
        _set_delegate(delegate);
        }
    
    
    // Operations
    
    public IDomainMemberDef IgetMember(String theMemberName
, String theVersion
, int theMemberType
) throws ICxServerError {
    // Remote branch: the delegate reports that no co-located servant serves this reference.
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Arguments are written as name, version, then type, and the server reads them back in
            // that order; reordering these writes breaks the call.
            org.omg.CORBA.portable.OutputStream _output = _request("IgetMember", true);
            _output.write_string(theMemberName);
            _output.write_string(theVersion);
            // The Java int is sent as a CORBA long, a 32-bit signed value, so the full int range
            // goes through unchanged.
            _output.write_long(theMemberType);
            _input = _invoke(_output);
            // The reply body holds exactly one IDomainMemberDef, decoded by its helper.
            IDomainMemberDef _result = IDomainMemberDefHelper.read(_input);
            return _result;
            }
        catch(ApplicationException _exception) {
            // The reply stream is kept in _input so the finally block releases it too.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // Only an exception whose repository id matches ICxServerError is decoded and thrown
            // as that type; for example, any other id produces UNKNOWN with the message
            // "Unexpected User Exception: " followed by that id.
            if (_exception_id.equals(ICxServerErrorHelper.id())){
                throw ICxServerErrorHelper.read(_input);
            }
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            // On a remarshal request the lookup is retried with the same three arguments, and its
            // result is returned.
            return IgetMember(theMemberName, theVersion, theMemberType);
        } catch (UnknownException _e) {
            // Unwraps the target's own Error or RuntimeException; checked causes stay wrapped in
            // UnknownException.
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            // Releases the reply stream on every exit from the remote branch, including when an
            // exception is thrown.
            _releaseReply(_input);
        }
    }
    else {
        // Asks the ORB for the local servant, checked against the IDomainStateManagerOperations
        // class.
        ServantObject _so = _servant_preinvoke("IgetMember", _opsClass);
        if (_so == null) {
            // No usable local servant for this call, so the lookup starts again from the top.
            return IgetMember(theMemberName, theVersion, theMemberType);
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            IDomainMemberDef _result;
            // The local servant is called with the caller's own arguments; nothing is marshalled
            // on this path.
            _result = _localServant.IgetMember(theMemberName, theVersion, theMemberType);
            return _result;
            }
        finally {
            // Always paired with the preinvoke above, even if the servant throws ICxServerError.
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Same as IgetMember but sends no version, so the request carries only the name and then the type.
 */
public IDomainMemberDef IgetMemberIgnoreVersion(String theMemberName
, int theMemberType
) throws ICxServerError {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // The operation name must match the server's name exactly, since it selects the
            // server-side method.
            org.omg.CORBA.portable.OutputStream _output = _request("IgetMemberIgnoreVersion", true);
            _output.write_string(theMemberName);
            _output.write_long(theMemberType);
            _input = _invoke(_output);
            IDomainMemberDef _result = IDomainMemberDefHelper.read(_input);
            return _result;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            // ICxServerError is the only user exception this lookup maps to a Java type.
            if (_exception_id.equals(ICxServerErrorHelper.id())){
                throw ICxServerErrorHelper.read(_input);
            }
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            return IgetMemberIgnoreVersion(theMemberName, theMemberType);
        } catch (UnknownException _e) {
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            _releaseReply(_input);
        }
    }
    else {
        ServantObject _so = _servant_preinvoke("IgetMemberIgnoreVersion", _opsClass);
        if (_so == null) {
            return IgetMemberIgnoreVersion(theMemberName, theMemberType);
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            IDomainMemberDef _result;
            _result = _localServant.IgetMemberIgnoreVersion(theMemberName, theMemberType);
            return _result;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Lists members of one type; this operation declares no user exceptions, so any user exception
 * from the server surfaces as UNKNOWN.
 */
public IDomainMemberDef[] IgetMembers(int theMemberType
) {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("IgetMembers", true);
            _output.write_long(theMemberType);
            _input = _invoke(_output);
            // The reply is a sequence, decoded into an array by DomainMemberSeqHelper.
            IDomainMemberDef[] _result = DomainMemberSeqHelper.read(_input);
            return _result;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            return IgetMembers(theMemberType);
        } catch (UnknownException _e) {
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            _releaseReply(_input);
        }
    }
    else {
        ServantObject _so = _servant_preinvoke("IgetMembers", _opsClass);
        if (_so == null) {
            return IgetMembers(theMemberType);
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            IDomainMemberDef[] _result;
            _result = _localServant.IgetMembers(theMemberType);
            return _result;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Takes no arguments: the request is sent with an empty body, and the reply holds a member
 * sequence.
 */
public IDomainMemberDef[] IgetAllMembers() {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("IgetAllMembers", true);
            // With no arguments to write, the output stream is invoked as soon as it is created.
            _input = _invoke(_output);
            IDomainMemberDef[] _result = DomainMemberSeqHelper.read(_input);
            return _result;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            return IgetAllMembers();
        } catch (UnknownException _e) {
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            _releaseReply(_input);
        }
    }
    else {
        ServantObject _so = _servant_preinvoke("IgetAllMembers", _opsClass);
        if (_so == null) {
            return IgetAllMembers();
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            IDomainMemberDef[] _result;
            _result = _localServant.IgetAllMembers();
            return _result;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Registers a listener description with the manager; the call still waits for the reply even
 * though it returns nothing.
 */
public void IaddListener(IDomainStateListenerDef theListener
) {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("IaddListener", true);
            // The listener is sent by value through its helper; the reply carries no body to read.
            IDomainStateListenerDefHelper.write(_output, theListener);
            _input = _invoke(_output);
            return;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            // The registration is sent again after a remarshal request.
            IaddListener(theListener);
            return;
        } catch (UnknownException _e) {
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            _releaseReply(_input);
        }
    }
    else {
        ServantObject _so = _servant_preinvoke("IaddListener", _opsClass);
        if (_so == null) {
            IaddListener(theListener);
            return;
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            _localServant.IaddListener(theListener);
            return;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Reverses IaddListener through the same request-and-reply pattern, under the operation name
 * IremoveListener.
 */
public void IremoveListener(IDomainStateListenerDef theListener
) {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("IremoveListener", true);
            // The listener passed here is written through the same helper as in IaddListener.
            IDomainStateListenerDefHelper.write(_output, theListener);
            _input = _invoke(_output);
            return;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            IremoveListener(theListener);
            return;
        } catch (UnknownException _e) {
            Throwable _ex = _e.originalEx;
            if (_ex instanceof Error) {
                throw (Error)_ex;
            }
            else if (_ex instanceof RuntimeException) {
                throw (RuntimeException)_ex;
            }
            else {
                throw _e;
            }
        }
        finally{
            _releaseReply(_input);
        }
    }
    else {
        ServantObject _so = _servant_preinvoke("IremoveListener", _opsClass);
        if (_so == null) {
            IremoveListener(theListener);
            return;
        } 
        try {
            IDomainStateManagerOperations _localServant = (IDomainStateManagerOperations)_so.servant;
            _localServant.IremoveListener(theListener);
            return;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
  
    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:PrideTia/IDomainStateManager:1.0"};
    
    /**
     * Returns a copy of the single repository id so the static array cannot be altered by callers.
     */
    public String[] _ids() { return (String[])__ids.clone(); }
    
    /**
     * Restores the delegate by turning the stored string back into an object reference through a
     * default-initialized ORB.
     */
    private void readObject(java.io.ObjectInputStream is) {
      try {
        String str = is.readUTF();
        org.omg.CORBA.Object obj = ORB.init((String[])null, null).string_to_object(str);
        org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
        _set_delegate(delegate);
        } catch (java.io.IOException e) {}
      }
    
    /**
     * Serializes only the stringified reference; readObject must read it with readUTF in the same
     * format.
     */
    private void writeObject(java.io.ObjectOutputStream os) {
      try {
        String str = ORB.init((String[])null, null).object_to_string(this);
        os.writeUTF(str);
        } catch(java.io.IOException e) {}
      }
    
    /**
     * Evaluated during class initialization, while opsClassCache is still null, so the operations
     * class is loaded by name and cached.
     */
    public static final Class _opsClass = _IDomainStateManagerStub.opsClassCache == null ? (_IDomainStateManagerStub.opsClassCache = _IDomainStateManagerStub.classForName("PrideTia.IDomainStateManagerOperations")) : _IDomainStateManagerStub.opsClassCache;
    static Class opsClassCache;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, so a missing operations class stops
     * class initialization with an Error.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
            }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
            }
        }
}
