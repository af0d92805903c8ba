/*
 * Client stub for the IDomainStateCallback CORBA interface: each call sends an IDomainMemberDef to
 * the object this stub refers to and waits for the reply. Both operations choose between two paths
 * on each call. When the target is remote, the argument is marshalled into a request, the reply is
 * awaited, and the reply stream is released. When a servant lives in the same ORB, the call goes
 * straight to its IDomainStateCallbackOperations methods between a preinvoke and a postinvoke.
 * Java serialization stores the stub as a stringified object reference.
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
  // IDL:PrideTia/IDomainStateCallback:1.0
public class _IDomainStateCallbackStub extends ObjectImpl implements IDomainStateCallback {
    // Constructors
    
    public _IDomainStateCallbackStub() {
        }
    
    /**
     * Used when the ORB already holds the delegate for the target; the no-argument constructor
     * leaves the delegate unset until readObject or the ORB sets it.
     */
    public _IDomainStateCallbackStub(Delegate delegate) {
        super();
        _set_delegate(delegate);
        }
    
    
    // Operations
    
    public void InotifyCallback(IDomainMemberDef theMember
) {
    // The ORB's delegate decides whether a co-located servant can be called directly; otherwise
    // the call goes over the wire.
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            // Passing true asks for a reply, so _invoke blocks until the target has run the
            // operation.
            org.omg.CORBA.portable.OutputStream _output = _request("InotifyCallback", true);
            IDomainMemberDefHelper.write(_output, theMember);
            _input = _invoke(_output);
            return;
            }
        catch(ApplicationException _exception) {
            // The operation declares no user exceptions, so any user exception arriving in the
            // reply is turned into a CORBA UNKNOWN carrying its repository id.
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            // The ORB asks for the request to be built and sent again, so the whole method reruns
            // with the same member.
            InotifyCallback(theMember);
            return;
        } catch (UnknownException _e) {
            // Errors and runtime exceptions raised by the target are rethrown as they are; any
            // other cause is thrown still wrapped.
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
            // Runs on success and on failure; _input stays null unless a reply or exception stream
            // was obtained.
            _releaseReply(_input);
        }
    }
    else {
        // _opsClass tells the ORB which operations interface the local servant must implement.
        ServantObject _so = _servant_preinvoke("InotifyCallback", _opsClass);
        // A null result means no local servant can be used for this call, so the method is started
        // again from the top.
        if (_so == null) {
            InotifyCallback(theMember);
            return;
        } 
        try {
            IDomainStateCallbackOperations _localServant = (IDomainStateCallbackOperations)_so.servant;
            _localServant.InotifyCallback(theMember);
            return;
            }
        finally {
            // Each successful preinvoke is paired with this postinvoke, even when the servant
            // throws.
            _servant_postinvoke(_so);
            }
        }
    }
/**
 * Same remote and local paths as InotifyCallback, with only the operation name changed.
 */
public void InotifyDeleteCallback(IDomainMemberDef theMember
) {
    if (!_is_local()) {
        org.omg.CORBA.portable.InputStream _input = null;
        try {
            org.omg.CORBA.portable.OutputStream _output = _request("InotifyDeleteCallback", true);
            IDomainMemberDefHelper.write(_output, theMember);
            _input = _invoke(_output);
            return;
            }
        catch(ApplicationException _exception) {
            _input = _exception.getInputStream();
            String _exception_id = _exception.getId();
            throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _exception_id);
        }
        catch(RemarshalException _exception) {
            InotifyDeleteCallback(theMember);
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
        ServantObject _so = _servant_preinvoke("InotifyDeleteCallback", _opsClass);
        if (_so == null) {
            InotifyDeleteCallback(theMember);
            return;
        } 
        try {
            IDomainStateCallbackOperations _localServant = (IDomainStateCallbackOperations)_so.servant;
            _localServant.InotifyDeleteCallback(theMember);
            return;
            }
        finally {
            _servant_postinvoke(_so);
            }
        }
    }
  
    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:PrideTia/IDomainStateCallback:1.0"};
    
    /**
     * Returns a copy so callers cannot change the shared repository id array.
     */
    public String[] _ids() { return (String[])__ids.clone(); }
    
    /**
     * Rebuilds the delegate from the stringified reference written by writeObject; if reading
     * fails, the stub is left without a delegate.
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
     * Writes the object reference as a UTF string in place of the stub's fields.
     */
    private void writeObject(java.io.ObjectOutputStream os) {
      try {
        String str = ORB.init((String[])null, null).object_to_string(this);
        os.writeUTF(str);
        } catch(java.io.IOException e) {}
      }
    
    /**
     * opsClassCache still holds its default null when this initializer runs, so the class is
     * loaded by name once and then cached.
     */
    public static final Class _opsClass = _IDomainStateCallbackStub.opsClassCache == null ? (_IDomainStateCallbackStub.opsClassCache = _IDomainStateCallbackStub.classForName("PrideTia.IDomainStateCallbackOperations")) : _IDomainStateCallbackStub.opsClassCache;
    static Class opsClassCache;
    static Class classForName(String name) {
        try {
            return Class.forName(name);
            }
        catch (ClassNotFoundException ex) {
            // A missing operations class becomes an Error during class initialization rather than
            // a checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
            }
        }
}
