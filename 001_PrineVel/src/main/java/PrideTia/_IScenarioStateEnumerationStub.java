/*
 * Lets a caller step through a remote enumeration of scenario states over CORBA, one element at a
 * time, with `IhasMoreElements` as the test and `InextElement` as the fetch. Each call tests
 * `_is_local()`: remote targets get a request stream, reply decoding and exception translation,
 * while a servant in the same ORB is reached directly after `_servant_preinvoke` succeeds.
 * Instances keep no fields of their own, since everything flows through the inherited delegate.
 * Serialisation writes the stringified reference and rebinds a delegate from it on read, and the
 * static `_opsClass` supplies the servant interface for every local call.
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
 * Every operation depends on the delegate set by the constructor or by deserialisation.
 */
public class _IScenarioStateEnumerationStub extends ObjectImpl implements IScenarioStateEnumeration {
    /**
     * Repository id returned, as a copy, by `_ids()`.
     */
    private static String[] __ids = {
            "IDL:PrideTia/IScenarioStateEnumeration:1.0"
    };

    public _IScenarioStateEnumerationStub() {}

    /**
     * The delegate given here carries the target reference and decides how calls are dispatched.
     */
    public _IScenarioStateEnumerationStub(final Delegate delegate) {
        this._set_delegate(delegate);
    }
    
    public boolean IhasMoreElements() {
        // Only a target outside this ORB process takes the marshalling path below.
        if (!this._is_local()) {
            InputStream inputStream = null;
            try {
                final org.omg.CORBA.portable.OutputStream outputStream = this._request("IhasMoreElements", true);
                inputStream = this._invoke(outputStream);
                // A boolean is the whole reply for this operation.
                return inputStream.read_boolean();
            }
            catch (ApplicationException applicationException) {
                inputStream = applicationException.getInputStream();
                final String s = applicationException.getId();
                // Without declared user exceptions, any reported id ends up inside an `UNKNOWN`
                // system exception.
                throw new UNKNOWN("Unexpected User Exception: " + s);
            }
            catch (RemarshalException remarshalException) {
                // Remarshalling restarts the whole call, so a forwarded target may even switch the
                // stub to the local branch.
                return this.IhasMoreElements();
            }
            catch (SystemException systemException) {
            	Throwable originalEx = null;
            	// Unwraps a server-side non-CORBA throwable so an `Error` or `RuntimeException`
            	// reaches the caller as thrown; checked ones stay wrapped.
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
                // Releases the reply stream on success and on failure alike; null is passed when
                // no reply was obtained.
                this._releaseReply(inputStream);
            }
        }
        else {
            // Asks for direct access to a servant implementing
            // `IScenarioStateEnumerationOperations`.
            final ServantObject servantObject = this._servant_preinvoke("IhasMoreElements", _IScenarioStateEnumerationStub._opsClass);
            if (servantObject == null) {
                // A null servant means direct dispatch is refused, so the call begins again from
                // the locality check.
                return this.IhasMoreElements();
            }
            try {
                return ((IScenarioStateEnumerationOperations)servantObject.servant).IhasMoreElements();
            }
            finally {
                // Always balances the preinvoke, whether the servant returns or throws.
                this._servant_postinvoke(servantObject);
            }
        }
    }
    
    public IScenarioState InextElement() throws ICxServerError {
        if (!this._is_local()) {
            InputStream inputStream = null;
            try {
                final org.omg.CORBA.portable.OutputStream outputStream = this._request("InextElement", true);
                inputStream = this._invoke(outputStream);
                // `IScenarioStateHelper` decodes the returned state from the reply stream.
                return IScenarioStateHelper.read((org.omg.CORBA.portable.InputStream)inputStream);
            }
            catch (ApplicationException applicationException) {
                inputStream = applicationException.getInputStream();
                final String s = applicationException.getId();
                // Only the `ICxServerError` id is decoded into its typed exception; other ids fall
                // through to `UNKNOWN`.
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
            final ServantObject servantObject = this._servant_preinvoke("InextElement", _IScenarioStateEnumerationStub._opsClass);
            if (servantObject == null) {
                return this.InextElement();
            }
            try {
                return ((IScenarioStateEnumerationOperations)servantObject.servant).InextElement();
            }
            finally {
                this._servant_postinvoke(servantObject);
            }
        }
    }
    
    /**
     * The caller gets its own array, leaving `__ids` untouched.
     */
    public String[] _ids() {
        return _IScenarioStateEnumerationStub.__ids.clone();
    }
    
    /**
     * Rebuilds the binding from the reference string that `writeObject` saved, taking the delegate
     * of the resolved object.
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
            // The ORB turns this stub's reference into a string, which becomes the entire
            // serialised form.
            final String string = ORB.init((String[])null, null).object_to_string((org.omg.CORBA.Object)this);
            s.writeUTF(string);
        }
        catch (IOException ex) {}
    }
    
    /**
     * `Class.forName` wrapper whose failure surfaces as `NoClassDefFoundError` while the class is
     * initialising.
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
        // Fills `opsClassCache` on first use and copies the loaded class into the final
        // `_opsClass` used by local dispatch.
        _opsClass = ((_IScenarioStateEnumerationStub.opsClassCache != null) ? 
        		_IScenarioStateEnumerationStub.opsClassCache : (_IScenarioStateEnumerationStub.opsClassCache = class$("PrideTia.IScenarioStateEnumerationOperations")));
    }

	static Class opsClassCache;
    public static final Class _opsClass;
}
