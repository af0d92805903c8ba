/*
 * Client-side stub that lets a caller walk a remote verb enumeration through CORBA, asking whether
 * more elements remain and then fetching the next one. Both operations check `_is_local()` first:
 * a remote target gets a marshalled request whose reply is decoded or turned into an exception,
 * and a co-located servant is called directly through `_opsClass`. A marshalled request or direct
 * call is always framed by release or post-invoke steps in `finally`. Java serialization stores
 * only the stringified object reference and rebuilds the delegate from it on read, so the
 * class-level `_opsClass` and `__ids` are the only state shared across instances.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Holds no fields of its own, so every call goes through the delegate inherited from `ObjectImpl`,
 * which must be set before any operation runs.
 */
public class _IReposVerbEnumStub extends ObjectImpl implements IReposVerbEnum {
    /**
     * Repository id that `_ids()` reports for this stub's interface.
     */
    private static String[] __ids = {
            "IDL:PrideTia/IReposVerbEnum:1.0"
    };

    public _IReposVerbEnumStub() {}

    /**
     * Binds the stub to an ORB delegate, which decides where requests go and whether `_is_local()`
     * holds.
     */
    public _IReposVerbEnumStub(final Delegate delegate) {
        this._set_delegate(delegate);
    }
    
    public boolean IhasMoreElements() {
        // A false result means the target sits outside this ORB process, so arguments and results
        // travel through streams.
        if (!this._is_local()) {
            InputStream inputStream = null;
            try {
                // `true` asks for a reply; the operation takes no arguments, so the stream is sent
                // as it is.
                final org.omg.CORBA.portable.OutputStream outputStream = this._request("IhasMoreElements", true);
                inputStream = this._invoke(outputStream);
                // The reply body is a single boolean.
                return inputStream.read_boolean();
            }
            catch (ApplicationException applicationException) {
                inputStream = applicationException.getInputStream();
                final String s = applicationException.getId();
                // This operation declares no user exceptions, so any id that arrives is reported
                // as `UNKNOWN`, with the id in the message.
                throw new UNKNOWN("Unexpected User Exception: " + s);
            }
            catch (RemarshalException remarshalException) {
                // The ORB asks for the request to be rebuilt and sent again, for example after a
                // forward; the retry starts over at the locality check.
                return this.IhasMoreElements();
            }
            catch (SystemException systemException) {
            	Throwable originalEx = null;
            	// `UnknownException` carries a non-CORBA throwable raised on the server side;
            	// unwrapping it lets callers see the `Error` or `RuntimeException` itself.
            	if (systemException instanceof UnknownException) {
            		originalEx = ((UnknownException) systemException).originalEx;
            	}
            	
            	if (originalEx != null) {
            		if (originalEx instanceof Error) {
            			throw (Error) originalEx;
            		}
            		
            		if (originalEx instanceof RuntimeException) {
            			throw (RuntimeException) originalEx;
            		}
            	}
            	
            	// Any other system exception, or a wrapped checked throwable, propagates
            	// unchanged.
            	throw systemException;
            }
            finally {
                // Runs on every path, including when `inputStream` is still null because `_invoke`
                // failed.
                this._releaseReply(inputStream);
            }
        }
        else {
            // `_opsClass` tells the ORB which operations interface the servant must implement.
            final ServantObject servantObject = this._servant_preinvoke("IhasMoreElements", _IReposVerbEnumStub._opsClass);
            // A null result means a direct call cannot be made now, so the call restarts and may
            // take the remote branch.
            if (servantObject == null) {
                return this.IhasMoreElements();
            }
            try {
                return ((IReposVerbEnumOperations)servantObject.servant).IhasMoreElements();
            }
            finally {
                // Pairs with the preinvoke above even when the servant throws.
                this._servant_postinvoke(servantObject);
            }
        }
    }
    
    public IReposBusObjSpecVerb InextElement() throws ICxServerError {
        if (!this._is_local()) {
            InputStream inputStream = null;
            try {
                final org.omg.CORBA.portable.OutputStream outputStream = this._request("InextElement", true);
                inputStream = this._invoke(outputStream);
                return IReposBusObjSpecVerbHelper.read((org.omg.CORBA.portable.InputStream)inputStream);
            }
            catch (ApplicationException applicationException) {
                inputStream = applicationException.getInputStream();
                final String s = applicationException.getId();
                // `ICxServerError` is the one declared user exception; its id selects decoding it
                // from the reply stream and rethrowing it as typed.
                if (s.equals(ICxServerErrorHelper.id())) {
                    throw ICxServerErrorHelper.read(inputStream);
                }
                throw new UNKNOWN("Unexpected User Exception: " + s);
            }
            catch (RemarshalException remarshalException) {
                return this.InextElement();
            }
            catch (SystemException systemException) {
            	Throwable originalEx = null;
            	if (systemException instanceof UnknownException) {
            		originalEx = ((UnknownException) systemException).originalEx;
            	}
            	
            	if (originalEx != null) {
            		if (originalEx instanceof Error) {
            			throw (Error) originalEx;
            		}
            		
            		if (originalEx instanceof RuntimeException) {
            			throw (RuntimeException) originalEx;
            		}
            	}
            	
            	throw systemException;
            }
            finally {
                this._releaseReply(inputStream);
            }
        }
        else {
            final ServantObject servantObject = this._servant_preinvoke("InextElement", _IReposVerbEnumStub._opsClass);
            if (servantObject == null) {
                return this.InextElement();
            }
            try {
                return ((IReposVerbEnumOperations)servantObject.servant).InextElement();
            }
            finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * Returns a copy, so changes made by a caller do not reach `__ids`.
     */
    public String[] _ids() {
        return _IReposVerbEnumStub.__ids.clone();
    }
    
    /**
     * Reads the stringified reference written by `writeObject` and adopts the delegate of the
     * object it resolves to, through a freshly initialised ORB.
     */
    private void readObject(final ObjectInputStream s) {
        try {
            final String property = s.readUTF();
            final org.omg.CORBA.Object orb = ORB.init((String[])null, null).string_to_object(property);
            final Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)orb)._get_delegate();
            this._set_delegate(delegate);
        }
        catch (IOException ex) {}
    }
    
    private void writeObject(final ObjectOutputStream s) {
        try {
            // Serialised form is the object's reference string, not any servant state.
            final String string = ORB.init((String[])null, null).object_to_string((org.omg.CORBA.Object)this);
            s.writeUTF(string);
        }
        catch (IOException ex) {}
    }
    
    /**
     * Resolves a class by name, turning a missing class into a `NoClassDefFoundError` so the
     * static initialiser can call it without a checked exception.
     */
    static /* synthetic */ Class class$(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    static {
        // On first class load `opsClassCache` is still null, so the operations interface is loaded
        // once and stored in both fields.
        _opsClass = ((_IReposVerbEnumStub.opsClassCache != null) ? 
        		_IReposVerbEnumStub.opsClassCache : (_IReposVerbEnumStub.opsClassCache = class$("PrideTia.IReposVerbEnumOperations")));
    }

	static Class opsClassCache;
    public static final Class _opsClass;
}
