/*
 * Client-side CORBA proxy for the IDL interface PrideTia/IConnController, forwarding each call
 * either to a remote object or to an in-process servant. In the remote case, a method marshals its
 * arguments into a request made by _request, sends it with _invoke and unmarshals the reply. In
 * the local case, it borrows the servant through _servant_preinvoke, casts it to
 * IConnControllerOperations and always pairs that with _servant_postinvoke. Every remote path has
 * the same error handling: declared user exceptions are matched by repository id and rethrown
 * typed, and any other user exception becomes CORBA UNKNOWN. A RemarshalException makes the method
 * call itself again, and an UnknownException is unwrapped to its original Error or
 * RuntimeException. The only per-instance state is the ORB delegate, which is set by the
 * constructor, by the ORB or by readObject.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IConnControllerStub extends ObjectImpl implements IConnController {
    /**
     * Single repository id this proxy claims; _ids hands out a clone, so this shared static array
     * is never exposed to callers.
     */
    private static String[] __ids = new String[] { "IDL:PrideTia/IConnController:1.0" };
    /**
     * Resolved once, at class initialization, and passed to every _servant_preinvoke call as the
     * type the local servant must have. Because opsClassCache is declared after this field, it
     * still holds its default null when this initializer runs. So loadClass always runs here, and
     * its result is also stored in the cache. A missing operations class therefore fails class
     * loading of this proxy with NoClassDefFoundError.
     */
    public static final Class _opsClass = _IConnControllerStub.opsClassCache == null ? (_IConnControllerStub.opsClassCache = loadClass("PrideTia.IConnControllerOperations")) : _IConnControllerStub.opsClassCache;
    static Class opsClassCache;
    
    /**
     * Leaves the delegate unset; one must be attached before any method is called, because every
     * method starts with _is_local, which goes through the delegate.
     */
    public _IConnControllerStub() {
		super();
    }
    
    /**
     * Attaches an existing ORB delegate, which holds the object reference and answers the
     * local-versus-remote question asked at the start of each method.
     */
    public _IConnControllerStub(final Delegate delegate) {
		super();
		this._set_delegate(delegate);
    }
    
    /**
     * Sends one wide-string message. The request is made with responseExpected false, so this is a
     * oneway call: nothing is read back, and the caller does not wait for the server to finish.
     */
    @Override
	public void IlogMsg(final String s) {
		// Remote branch, taken whenever the delegate says the target is not in this process.
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IlogMsg", false);
				out.write_wstring(s);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				// IlogMsg declares no user exceptions, so any application exception id is turned
				// into CORBA UNKNOWN that carries the id in its message.
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				// RemarshalException asks for the request to be sent again; the method recurses
				// with the same argument, and this code sets no limit on how many times that can
				// repeat.
				this.IlogMsg(s);
				return;
			}
			catch (UnknownException ex) {
				// Exceptions raised by the server-side Java code arrive wrapped; Errors and
				// RuntimeExceptions are rethrown as themselves, and anything else propagates still
				// wrapped.
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				// Runs on success and on every exception path. The stream is still null if
				// _request or _invoke threw before a reply existed, and it is passed to
				// _releaseReply as it stands.
				this._releaseReply(stream);
			}
			return;
		}
		// Local branch: asks the delegate for the in-process servant and names the operations
		// class it must implement.
		final ServantObject servantObject = this._servant_preinvoke("IlogMsg", _IConnControllerStub._opsClass);
		// A null servant means local dispatch is refused for this call, so the method starts over
		// from the top, where _is_local decides the branch again.
		if (servantObject == null) {
			this.IlogMsg(s);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IlogMsg(s);
		}
		finally {
			// Pairs with the successful preinvoke even when the servant throws, so the ORB can
			// close the local invocation.
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Oneway like IlogMsg. The message goes out as a wide string followed by the severity as a
     * CORBA long, and that order must match what the servant side reads.
     */
    @Override
	public void IlogMsgWithSeverity(final String s, final int n) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IlogMsgWithSeverity", false);
				out.write_wstring(s);
				out.write_long(n);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IlogMsgWithSeverity(s, n);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IlogMsgWithSeverity", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IlogMsgWithSeverity(s, n);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IlogMsgWithSeverity(s, n);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Two-way call. It writes the byte array with byteArrayHelper and then a narrow string, and
     * returns the CORBA long from the reply as a Java int.
     */
    @Override
	public int IdeliverBusObj(final byte[] array, final String s) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IdeliverBusObj", true);
				byteArrayHelper.write(out, array);
				out.write_string(s);
				stream = this._invoke(out);
				// Returning from inside the try still runs the finally block, so the reply is
				// released only after the value has been read.
				return stream.read_long();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				// The retry's result is returned directly as this call's result.
				return this.IdeliverBusObj(array, s);
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		// Local path passes the caller's array itself to the servant, with no marshalling in
		// between.
		final ServantObject servantObject = this._servant_preinvoke("IdeliverBusObj", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IdeliverBusObj(array, s);
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IdeliverBusObj(array, s);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * The result comes back through the IntHolder out-parameter instead of a return value; only
     * the operation name is sent.
     */
    @Override
	public void IgetStatus(final IntHolder intHolder) {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetStatus", true));
				// Replaces only the value field; the caller keeps the same holder object.
				intHolder.value = stream.read_long();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IgetStatus(intHolder);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetStatus", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IgetStatus(intHolder);
			return;
		}
		try {
			// Local calls give the servant a fresh holder and copy its value back afterwards. If
			// the servant throws, the caller's holder keeps its old value.
			final IntHolder intHolder2 = new IntHolder();
			((IConnControllerOperations)servantObject.servant).IgetStatus(intHolder2);
			intHolder.value = intHolder2.value;
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Both holders are inout parameters. Their current values are marshalled after s, in the order
     * byte array then wide string, and the reply values are read back in that same order to
     * replace them.
     */
    @Override
	public void IconsumeSync(final String s, final byteArrayHolder byteArrayHolder, final StringHolder stringHolder) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IconsumeSync", true);
				out.write_string(s);
				byteArrayHelper.write(out, byteArrayHolder.value);
				out.write_wstring(stringHolder.value);
				stream = this._invoke(out);
				// If reading the reply fails partway, the byte array may already be replaced while
				// the string holder still has its old value.
				byteArrayHolder.value = byteArrayHelper.read(stream);
				stringHolder.value = stream.read_wstring();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IconsumeSync(s, byteArrayHolder, stringHolder);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IconsumeSync", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IconsumeSync(s, byteArrayHolder, stringHolder);
			return;
		}
		// Unlike IgetStatus, the local path hands the caller's own holders to the servant, so any
		// change the servant makes lands in them directly.
		try {
			((IConnControllerOperations)servantObject.servant).IconsumeSync(s, byteArrayHolder, stringHolder);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Sends no arguments and decodes the reply with stringSeqHelper into a String array.
     */
    @Override
	public String[] IgetCollabNames() {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetCollabNames", true));
				return stringSeqHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetCollabNames();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetCollabNames", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetCollabNames();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetCollabNames();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Returns nothing but is still two-way: _request is made with responseExpected true, so the
     * call waits for the server's reply. Unlike the oneway logging calls, it can therefore report
     * failures to the caller.
     */
    @Override
	public void IsetAgentDomainState(final int n) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IsetAgentDomainState", true);
				out.write_long(n);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IsetAgentDomainState(n);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IsetAgentDomainState", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IsetAgentDomainState(n);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IsetAgentDomainState(n);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Same wire layout as IsetAgentDomainState, a single CORBA long, sent under its own operation
     * name.
     */
    @Override
	public void IsetAppDomainState(final int n) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IsetAppDomainState", true);
				out.write_long(n);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IsetAppDomainState(n);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IsetAppDomainState", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IsetAppDomainState(n);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IsetAppDomainState(n);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Sends no arguments and decodes the reply into an array with ConnectorSubInfoArrayHelper.
     */
    @Override
	public ConnectorSubInfo[] IgetAllSubscriptions() {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetAllSubscriptions", true));
				return ConnectorSubInfoArrayHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetAllSubscriptions();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetAllSubscriptions", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetAllSubscriptions();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetAllSubscriptions();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * The only operation in this proxy that declares ICxServerError; it sends a single CORBA long
     * and waits for the reply.
     */
    @Override
	public void ImaintainControllerConnection(final int n) throws ICxServerError {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("ImaintainControllerConnection", true);
				out.write_long(n);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				// If the application exception id equals ICxServerErrorHelper.id(), the exception
				// body is decoded from the same reply stream and thrown as ICxServerError. Any
				// other id still becomes UNKNOWN.
				if (id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.ImaintainControllerConnection(n);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("ImaintainControllerConnection", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.ImaintainControllerConnection(n);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).ImaintainControllerConnection(n);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Carries no data in either direction; its only effect on the caller is to block until the
     * server replies or the call fails.
     */
    @Override
	public void IkeepAliveConnection() {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IkeepAliveConnection", true));
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IkeepAliveConnection();
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IkeepAliveConnection", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IkeepAliveConnection();
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IkeepAliveConnection();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Sends the phrase as a narrow string. Only ICwServerException is recognised among user
     * exceptions; the local path lets whatever the servant throws pass through unchanged.
     */
    @Override
	public void IpostPassPhrase(final String s) throws ICwServerException {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IpostPassPhrase", true);
				out.write_string(s);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.IpostPassPhrase(s);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("IpostPassPhrase", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.IpostPassPhrase(s);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).IpostPassPhrase(s);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * The only operation here that declares two user exceptions; the reply is a wide-string array
     * decoded by WStringArrayHelper.
     */
    @Override
	public String[] IgetAllSerializedSpecs() throws ICwServerException, ICwServerNullException {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetAllSerializedSpecs", true));
				return WStringArrayHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				// Ids are tested in turn, ICwServerException first and then
				// ICwServerNullException. An id matching neither is reported as UNKNOWN.
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				if (id.equals(ICwServerNullExceptionHelper.id())) {
					throw ICwServerNullExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetAllSerializedSpecs();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetAllSerializedSpecs", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetAllSerializedSpecs();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetAllSerializedSpecs();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Sends the argument as a narrow string but reads the reply as a wide string, so the two
     * encodings differ on this operation.
     */
    @Override
	public String IgetAllProperties(final String s) throws ICwServerException {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("IgetAllProperties", true);
				out.write_string(s);
				stream = this._invoke(out);
				return stream.read_wstring();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetAllProperties(s);
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetAllProperties", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetAllProperties(s);
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetAllProperties(s);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Declares no user exceptions, so every application exception from the server ends as UNKNOWN.
     */
    @Override
	public ConnectorPropsDef[] IgetDeltaSupportForAgentBOs() {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetDeltaSupportForAgentBOs", true));
				return ConnectorPropsDefArrayHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetDeltaSupportForAgentBOs();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetDeltaSupportForAgentBOs", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetDeltaSupportForAgentBOs();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetDeltaSupportForAgentBOs();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Decodes the reply with IResourceArrayHelper; ICwServerException is the only user exception
     * rethrown typed.
     */
    @Override
	public IResource[] IgetAllResourceInfo() throws ICwServerException {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetAllResourceInfo", true));
				return IResourceArrayHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetAllResourceInfo();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetAllResourceInfo", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetAllResourceInfo();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetAllResourceInfo();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Decodes the result with IBenchAdminHelper.read from the reply, so the caller receives
     * whatever that helper builds from the marshalled value.
     */
    @Override
	public IBenchAdmin IgetBenchAdmin() throws ICwServerException {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetBenchAdmin", true));
				return IBenchAdminHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetBenchAdmin();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetBenchAdmin", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetBenchAdmin();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetBenchAdmin();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Decodes the reply with BenchPropertySeqHelper into a BenchProperty array.
     */
    @Override
	public BenchProperty[] IgetBenchProperties() throws ICwServerException {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetBenchProperties", true));
				return BenchPropertySeqHelper.read(stream);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetBenchProperties();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetBenchProperties", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetBenchProperties();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetBenchProperties();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Oneway like IlogMsg. The three strings are written as narrow, wide and narrow, in parameter
     * order, and nothing is read back.
     */
    @Override
	public void ItraceInMaster(final String s, final String s2, final String s3) {
		if (!this._is_local()) {
			OutputStream out = null;
			InputStream stream = null;
			try {
				out = this._request("ItraceInMaster", false);
				out.write_string(s);
				out.write_wstring(s2);
				out.write_string(s3);
				stream = this._invoke(out);
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				this.ItraceInMaster(s, s2, s3);
				return;
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
			return;
		}
		final ServantObject servantObject = this._servant_preinvoke("ItraceInMaster", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			this.ItraceInMaster(s, s2, s3);
			return;
		}
		try {
			((IConnControllerOperations)servantObject.servant).ItraceInMaster(s, s2, s3);
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Takes no arguments and returns the server's CORBA long as a Java int.
     */
    @Override
	public int IgetMasterConnStatus() {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetMasterConnStatus", true));
				return stream.read_long();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetMasterConnStatus();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetMasterConnStatus", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetMasterConnStatus();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetMasterConnStatus();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Reads the reply as a narrow string, unlike IgetAllProperties, which reads a wide string.
     */
    @Override
	public String IgetAllConfiguration() throws ICwServerException {
		if (!this._is_local()) {
			InputStream stream = null;
			try {
				stream = this._invoke(this._request("IgetAllConfiguration", true));
				return stream.read_string();
			}
			catch (ApplicationException ex) {
				stream = ex.getInputStream();
				final String id = ex.getId();
				if (id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(stream);
				}
				throw new UNKNOWN("Unexpected User Exception: " + id);
			}
			catch (RemarshalException ex) {
				return this.IgetAllConfiguration();
			}
			catch (UnknownException ex) {
				final Throwable orig = ex.originalEx;
				if (orig instanceof Error) {
					throw (Error)orig;
				}
				if (orig instanceof RuntimeException) {
					throw (RuntimeException)orig;
				}
				throw ex;
			}
			finally {
				this._releaseReply(stream);
			}
		}
		final ServantObject servantObject = this._servant_preinvoke("IgetAllConfiguration", _IConnControllerStub._opsClass);
		if (servantObject == null) {
			return this.IgetAllConfiguration();
		}
		try {
			return ((IConnControllerOperations)servantObject.servant).IgetAllConfiguration();
		}
		finally {
			this._servant_postinvoke(servantObject);
		}
	}
    
    /**
     * Returns a copy, so a caller changing the result cannot alter the ids seen by later callers.
     */
    @Override
	public String[] _ids() {
        return _IConnControllerStub.__ids.clone();
    }
    
    // The stub is serialized as a stringified object reference.
    private void readObject(final ObjectInputStream ois) {
		// Rebuilds the delegate from the stringified reference read with readUTF. A default ORB is
		// obtained from ORB.init with no arguments or properties. If reading throws IOException,
		// the catch leaves the delegate unset.
		try {
			final String str = ois.readUTF();
			final ORB orb = ORB.init((String[]) null, null);
			final Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)orb.string_to_object(str))._get_delegate();
			this._set_delegate(delegate);
		}
		catch (IOException ignored) {}
	}
    
    /**
     * Writes the reference produced by object_to_string, which relies on this proxy already having
     * a delegate. An IOException from writeUTF is caught, and the method then returns normally.
     */
    private void writeObject(final ObjectOutputStream oos) {
		try {
			final ORB orb = ORB.init((String[]) null, null);
			final String str = orb.object_to_string(this);
			oos.writeUTF(str);
		}
		catch (IOException ex) {}
	}
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError, an unchecked error
     * that can escape the static initializer of _opsClass.
     */
    static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
