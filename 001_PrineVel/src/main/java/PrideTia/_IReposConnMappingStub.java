/*
 * Client-side proxy for a remote connection-mapping object with four string attributes (Iname,
 * IjavaClassName, IjavaClassFileName, Iversion), each with a getter and a setter, plus five
 * operations that create, fetch, add, delete and list IReposProperty entries. Every method follows
 * one pattern. When the target is remote, it marshals the arguments into a request, invokes it
 * through the delegate, unmarshals the reply and releases it. When the servant is collocated, it
 * calls the servant from _servant_preinvoke and releases it in _servant_postinvoke. The delegate
 * is the only per-instance state.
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

 public class _IReposConnMappingStub 
             extends ObjectImpl 
             implements IReposConnMapping {


    public _IReposConnMappingStub()
    {
        super();
    }

    public _IReposConnMappingStub(Delegate objdel)
    {
        super();
        _set_delegate(objdel);
    }

    /**
     * Single repository id for the IDL interface, exposed through _ids.
     */
    private static String[] __ids = {
        "IDL:PrideTia/IReposConnMapping:1.0"};

    public String[] _ids()
    {
        // Returns a copy, so callers cannot alter the static array shared by all instances.
        return (String[]) __ids.clone();
    }

    /**
     * Restores the delegate by turning the stored string back into an object reference with a
     * default ORB; an IOException while reading leaves the stub without a delegate.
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
     * Serializes the stub as its stringified object reference, which is what readObject expects to
     * read back.
     */
    private void writeObject(java.io.ObjectOutputStream s)
    {
        try {
            String str = ORB.init((String[]) null, null).object_to_string(this);
            s.writeUTF(str);
        } catch(java.io.IOException e) {}
    }

    /**
     * Getter for Iname; the operation name _get_Iname follows the IDL rule for attribute reads,
     * and the same name is passed to _servant_preinvoke on the local path.
     */
    public String Iname()
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                // The second argument asks for a reply, which the getter needs in order to read
                // the string result.
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_Iname",true);
                _input = this._invoke(_output);
                String _arg_ret = _input.read_string();
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                // No user exceptions are declared for attribute access, so any application
                // exception id becomes a CORBA UNKNOWN.
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // Remarshal means the ORB wants the request resent, so the getter is called again
                // from the top and may now take a different path.
                return this.Iname();
            }
            catch(UnknownException _exception) {
                // Rethrows the original unchecked exception or error carried by UnknownException;
                // a checked original remains wrapped and is rethrown as is.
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
                // Releasing in finally returns the reply stream on success and on every exception
                // path, including the one where the stream came from an ApplicationException.
                this._releaseReply(_input); 
            }
            
        } else {
            ServantObject _so = _servant_preinvoke("_get_Iname", _opsClass);
            // A null ServantObject means the collocated servant cannot be used for this call, so
            // the getter restarts.
            if (_so == null) 
                return this.Iname();
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.Iname();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Setter for Iname, sent as _set_Iname; even though nothing comes back, a reply is still
     * requested, so errors from the server surface in this call.
     */
    public void Iname(String _newval)
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_set_Iname",true);
                // The new value is the only argument and must be written into the request before
                // _invoke sends it.
                _output.write_string(_newval);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // The retry repeats the write with the same value; the return that follows stops
                // the method from going on once the retried call has finished.
                this.Iname(_newval);
                return;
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
            ServantObject _so = _servant_preinvoke("_set_Iname", _opsClass);
            // Braces are needed here because the retry and the return must both run before the
            // servant is used.
            if (_so == null) {
                this.Iname(_newval);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                // The servant's own setter does the work; _servant_postinvoke in the finally block
                // runs even if it throws.
                _self.Iname(_newval);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Getter for IjavaClassName, sent as _get_IjavaClassName and read back as a single string.
     */
    public String IjavaClassName()
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_IjavaClassName",true);
                _input = this._invoke(_output);
                String _arg_ret = _input.read_string();
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // Retry after remarshal repeats the full call rather than resending the old output
                // stream.
                return this.IjavaClassName();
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
            // The operation name given to _servant_preinvoke matches the remote one, so both paths
            // name the same attribute read.
            ServantObject _so = _servant_preinvoke("_get_IjavaClassName", _opsClass);
            if (_so == null) 
                return this.IjavaClassName();
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.IjavaClassName();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Setter for IjavaClassName; the value travels as one string argument of _set_IjavaClassName.
     */
    public void IjavaClassName(String _newval)
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_set_IjavaClassName",true);
                _output.write_string(_newval);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // After a remarshal the whole setter runs again with the same value.
                this.IjavaClassName(_newval);
                return;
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
            // On the local path the servant is typed by _opsClass before the cast below is done.
            ServantObject _so = _servant_preinvoke("_set_IjavaClassName", _opsClass);
            if (_so == null) {
                this.IjavaClassName(_newval);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                _self.IjavaClassName(_newval);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Getter for IjavaClassFileName, sent as _get_IjavaClassFileName.
     */
    public String IjavaClassFileName()
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_IjavaClassFileName",true);
                _input = this._invoke(_output);
                String _arg_ret = _input.read_string();
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                return this.IjavaClassFileName();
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
                // The reply is released whether the string was read or an exception left the try
                // block.
                this._releaseReply(_input); 
            }
            
        } else {
            ServantObject _so = _servant_preinvoke("_get_IjavaClassFileName", _opsClass);
            if (_so == null) 
                return this.IjavaClassFileName();
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.IjavaClassFileName();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Setter for IjavaClassFileName; it writes one string and waits for the reply, discarding it.
     */
    public void IjavaClassFileName(String _newval)
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_set_IjavaClassFileName",true);
                _output.write_string(_newval);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                this.IjavaClassFileName(_newval);
                return;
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
            // Local dispatch uses the _set_ name so the servant request matches the remote one.
            ServantObject _so = _servant_preinvoke("_set_IjavaClassFileName", _opsClass);
            if (_so == null) {
                this.IjavaClassFileName(_newval);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                _self.IjavaClassFileName(_newval);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Getter for Iversion, sent as _get_Iversion.
     */
    public String Iversion()
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_get_Iversion",true);
                _input = this._invoke(_output);
                String _arg_ret = _input.read_string();
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                return this.Iversion();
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
            ServantObject _so = _servant_preinvoke("_get_Iversion", _opsClass);
            // Null from _servant_preinvoke restarts the getter instead of calling a missing
            // servant.
            if (_so == null) 
                return this.Iversion();
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.Iversion();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Setter for Iversion; like the other setters it writes one string argument and returns no
     * value.
     */
    public void Iversion(String _newval)
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("_set_Iversion",true);
                _output.write_string(_newval);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                this.Iversion(_newval);
                return;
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
                // Runs on every exit, so the delegate gets the reply stream back even when an
                // exception escapes.
                this._releaseReply(_input); 
            }
            
        } else {
            ServantObject _so = _servant_preinvoke("_set_Iversion", _opsClass);
            if (_so == null) {
                this.Iversion(_newval);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                _self.Iversion(_newval);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Creates a property named by the argument and returns it; the result is decoded by
     * IReposPropertyHelper, and a server-side ICxServerError is rebuilt and rethrown as the
     * declared checked exception.
     */
    public IReposProperty IcreateEmptyProperty(String Iname)
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IcreateEmptyProperty",true);
                // The name string is the only request argument.
                _output.write_string(Iname);
                _input = this._invoke(_output);
                IReposProperty _arg_ret = IReposPropertyHelper.read(_input);
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                // Only an ICxServerError id is decoded into its typed exception; any other user
                // exception id falls back to UNKNOWN.
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // The retry passes the same name again, so the create request is sent once more.
                return this.IcreateEmptyProperty(Iname);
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
            ServantObject _so = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
            if (_so == null) 
                return this.IcreateEmptyProperty(Iname);
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                // On the local path, an ICxServerError thrown by the servant passes straight
                // through, because only the finally block runs on the way out.
                return _self.IcreateEmptyProperty(Iname);
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Looks up a property by name; it uses the same marshalling as IcreateEmptyProperty but a
     * different operation name, so the two differ only in what the server does.
     */
    public IReposProperty IgetProperty(String Iname)
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IgetProperty",true);
                _output.write_string(Iname);
                _input = this._invoke(_output);
                IReposProperty _arg_ret = IReposPropertyHelper.read(_input);
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    // Reads the ICxServerError fields from the reply stream and throws the result,
                    // keeping the server's error detail for the caller.
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // Remarshal leads to a fresh lookup with the same name.
                return this.IgetProperty(Iname);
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
            ServantObject _so = _servant_preinvoke("IgetProperty", _opsClass);
            if (_so == null) 
                return this.IgetProperty(Iname);
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.IgetProperty(Iname);
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Sends a whole IReposProperty rather than a name: IReposPropertyHelper.write marshals it into
     * the request. Nothing is returned, but the reply is still awaited so that an ICxServerError
     * can come back.
     */
    public void IaddProperty(IReposProperty newProperty)
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IaddProperty",true);
                // The property must be fully written before _invoke, since the request is sent as
                // it stands at that point.
                IReposPropertyHelper.write(_output,newProperty);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // The retry sends the same property object again and then returns.
                this.IaddProperty(newProperty);
                return;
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
            ServantObject _so = _servant_preinvoke("IaddProperty", _opsClass);
            if (_so == null) {
                this.IaddProperty(newProperty);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                // The collocated servant receives the caller's IReposProperty object directly
                // instead of a marshalled copy.
                _self.IaddProperty(newProperty);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Removes the property with the given name; the only argument is that name string, and server
     * errors come back as ICxServerError.
     */
    public void IdeleteProperty(String iName)
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IdeleteProperty",true);
                _output.write_string(iName);
                _input = this._invoke(_output);
                return;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    // Same typed-exception decoding as the other property operations.
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // Remarshal repeats the delete with the same name.
                this.IdeleteProperty(iName);
                return;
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
            ServantObject _so = _servant_preinvoke("IdeleteProperty", _opsClass);
            if (_so == null) {
                this.IdeleteProperty(iName);
                return;
            }
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                _self.IdeleteProperty(iName);
                return;
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    /**
     * Asks for every property of this mapping and returns them as an IReposPropEnum, which
     * IReposPropEnumHelper reads from the reply.
     */
    public IReposPropEnum IgetAllProperties()
                throws ICxServerError
    {
        if (!this._is_local()) {
            InputStream _input = null;
            try {
                org.omg.CORBA.portable.OutputStream _output = this._request("IgetAllProperties",true);
                _input = this._invoke(_output);
                // The enumerator is read while the reply stream is still open; the finally block
                // releases the stream only after this read.
                IReposPropEnum _arg_ret = IReposPropEnumHelper.read(_input);
                return _arg_ret;
            }
            catch(ApplicationException _exception) {
                _input = _exception.getInputStream();
                String _exception_id = _exception.getId();
                if (_exception_id.equals(ICxServerErrorHelper.id()))
                {
                    throw ICxServerErrorHelper.read(_input);
                } else
                    throw new UNKNOWN("Unexpected User Exception: "+_exception_id);
            }
            catch(RemarshalException _exception) {
                // Retrying on remarshal requests the whole list again.
                return this.IgetAllProperties();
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
            ServantObject _so = _servant_preinvoke("IgetAllProperties", _opsClass);
            // If the local servant is unavailable, the method restarts and may take the remote
            // path.
            if (_so == null) 
                return this.IgetAllProperties();
            IReposConnMappingOperations _self = (IReposConnMappingOperations) _so.servant;
            try {
                return _self.IgetAllProperties();
            }
            finally {
                _servant_postinvoke(_so);
            }
            
        }
    }

    static Class opsClassCache = null;

    /**
     * Set once during class initialization; because opsClassCache is null at that time, the class
     * is always loaded by name, and the result is kept in both fields.
     */
    public static final Class _opsClass = 
        opsClassCache != null ?
            opsClassCache : 
            (opsClassCache = classForName("PrideTia.IReposConnMappingOperations"));
    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so a missing operations interface
     * fails class initialization with an error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
