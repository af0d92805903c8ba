/*
 * Client-side proxy for a remote enumerator that yields IReposConnMapping objects one at a time,
 * through IhasMoreElements and InextElement. Each call either goes to a remote object through the
 * CORBA delegate or, when the object is collocated, goes straight to the servant returned by
 * _servant_preinvoke. The delegate, set in the constructor or restored in readObject, is the only
 * per-instance state. The static _opsClass names the operations interface that the local path
 * casts the servant to.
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

 public class _IReposConnMappingEnumStub 
             extends ObjectImpl 
             implements IReposConnMappingEnum {


    public _IReposConnMappingEnumStub()
    {
        super();
    }

    public _IReposConnMappingEnumStub(Delegate objdel)
    {
        super();
        _set_delegate(objdel);
    }

    /**
     * Repository id list reported by _ids; its single entry names the IDL interface this proxy
     * stands for.
     */
    private static String[] __ids = {
        "IDL:PrideTia/IReposConnMappingEnum:1.0"};

    public String[] _ids()
    {
        // A copy is returned so a caller that edits the array cannot change the shared static
        // list.
        return (String[]) __ids.clone();
    }

    /**
     * Rebuilds the delegate from the stringified object reference that writeObject stored, using a
     * default ORB; if reading the stream throws IOException, no delegate is set.
     */
    private void readObject(java.io.ObjectInputStream s)
    {
        try {
            String str = s.readUTF();
            org.omg.CORBA.Object obj = ORB.init((String[]) null, null).string_to_object(str);
            _set_delegate(((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate());
        } catch(java.io.IOException e) {}
    }

    /**
     * Writes only the object reference as one UTF string, not the stub's fields, so the reader
     * needs just an ORB to reconnect.
     */
    private void writeObject(java.io.ObjectOutputStream s)
    {
        try {
            String str = ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        } catch(java.io.IOException e) {}
    }

    public boolean IhasMoreElements()
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                // The second argument asks for a reply, which is needed here to read back the
                // boolean result.
                org.omg.CORBA.portable.OutputStream _output = this._request("IhasMoreElements",true);
                _input = this._invoke(_output);
                boolean _arg_ret = _input.read_boolean();
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                // This operation declares no user exceptions, so any application exception id is
                // reported as a CORBA UNKNOWN system exception.
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // The ORB asked for the request to be sent again, so the whole call is repeated,
                // including the local-versus-remote check.
                return this.IhasMoreElements();
            }
            catch(UnknownException _exception) {
                // Unwraps the Java exception carried by UnknownException so that unchecked
                // exceptions and errors reach the caller unchanged; a checked original stays
                // wrapped.
                Throwable _orig_ex = _exception.originalEx;
                if (_orig_ex instanceof RuntimeException) {
                    throw (RuntimeException)_orig_ex;
                }
                if (_orig_ex instanceof Error) {
                    throw (Error)_orig_ex;
                }
                throw _exception;
            }
            finally {
                // Runs on every exit, including the throw paths, so the reply stream is always
                // handed back to the delegate.
                this._releaseReply(_input); 
            }
            
        } else {
            ServantObject _so = _servant_preinvoke("IhasMoreElements", _opsClass);
            // A null ServantObject means the local servant cannot serve this call, so the method
            // starts over and may take the remote path.
            if (_so == null) 
                return this.IhasMoreElements();
            IReposConnMappingEnumOperations _self = (IReposConnMappingEnumOperations) _so.servant;
            try {
                return _self.IhasMoreElements();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    public IReposConnMapping InextElement()
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("InextElement",true);
                _input = this._invoke(_output);
                IReposConnMapping _arg_ret = IReposConnMappingHelper.read(_input);
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                // ICxServerError is the only user exception decoded from the reply; a matching id
                // selects the helper that reads it from the exception's stream.
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                return this.InextElement();
            }
            catch(UnknownException _exception) {
                Throwable _orig_ex = _exception.originalEx;
                if (_orig_ex instanceof RuntimeException) {
                    throw (RuntimeException)_orig_ex;
                }
                if (_orig_ex instanceof Error) {
                    throw (Error)_orig_ex;
                }
                throw _exception;
            }
            finally {
                this._releaseReply(_input); 
            }
            
        } else {
            ServantObject _so = _servant_preinvoke("InextElement", _opsClass);
            if (_so == null) 
                return this.InextElement();
            IReposConnMappingEnumOperations _self = (IReposConnMappingEnumOperations) _so.servant;
            try {
                return _self.InextElement();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    static Class opsClassCache = null;

    /**
     * Evaluated once at class load; opsClassCache is still null at that point, so the class is
     * always loaded by name and stored in both fields.
     */
    public static final Class _opsClass = 
        opsClassCache != null ?
            opsClassCache : 
            (opsClassCache = classForName("PrideTia.IReposConnMappingEnumOperations"));
    /**
     * Turns a missing class into NoClassDefFoundError, so the static initializer that calls it has
     * no checked exception to handle.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
