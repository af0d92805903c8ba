/*
 * Lets a client call an IEngineSession object through one Java interface, whether the object lives
 * in another process or in this one. Each operation first asks the inherited delegate whether the
 * target is local. If it is not, the operation writes its arguments into a request stream, invokes
 * it and decodes the reply with the matching helper. If it is, the operation borrows the servant
 * for exactly one direct call. Both paths start the method over when the ORB asks for that, and
 * the stub keeps no state beyond the delegate set at construction or on deserialization.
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
 * Client stub for IEngineSession: remote calls are marshalled through the ORB delegate, and calls
 * on a colocated object go straight to the servant.
 */
public class _IEngineSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IEngineSession
{
	/**
	 * Repository id of the interface this stub implements; _ids hands out copies of this array.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IEngineSession:1.0"
	};

	/**
	 * No delegate is bound yet, and every method reaches the ORB through the delegate, so one has
	 * to be installed before any operation is called.
	 */
	public _IEngineSessionStub()
	{
	}

	/**
	 * Binds the stub to an existing delegate, which carries the object reference and the transport
	 * used by every call below.
	 */
	public _IEngineSessionStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends uid and then passw as wide strings and returns the engine reference decoded from the
	 * reply. An ICxServerError raised by the server is rebuilt from the reply and rethrown to the
	 * caller.
	 */
	public IEngine login(String uid, String passw) throws ICxServerError
	{
		// Checked on every call rather than cached, so the branch follows whatever the delegate
		// reports at that moment.
		if (!_is_local()) {
			InputStream in = null;
			try {
				// true asks for a reply, which this call needs both for the engine reference and
				// for any raised exception.
				OutputStream out = _request("login", true);
				// Arguments must be written in the same order and encoding the server reads them
				// in; swapping these two writes would send uid where passw is expected.
				out.write_wstring(uid);
				out.write_wstring(passw);
				in = _invoke(out);
				IEngine $result = IEngineHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				// An ApplicationException carries a user exception, and its repository id selects
				// the helper that can decode the body. That is why in is reassigned just above:
				// the finally block then releases this stream as well.
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				// Any id this operation does not declare becomes the system exception UNKNOWN,
				// with the id kept in its message.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// RemarshalException means the ORB wants the request sent again; calling the
				// method again builds a brand new request from the same arguments.
				return login(uid, passw);
			} catch (UnknownException e) {
				// UnknownException wraps a non-CORBA exception. Errors and RuntimeExceptions are
				// rethrown as themselves so callers see the real type, and anything else stays
				// wrapped.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				// Runs on every exit, including returns from the retry path, so the reply stream
				// is always handed back to the ORB.
				_releaseReply(in);
			}
		} else {
			// Asks the delegate for the colocated servant, checked against
			// IEngineSessionOperations.
			ServantObject so = _servant_preinvoke("login", _opsClass);
			// A null result means the servant cannot be called directly; the method starts over
			// from the top, where _is_local is asked again.
			if (so == null) return login(uid, passw);
			try {
				return ((IEngineSessionOperations) so.servant).login(uid, passw);
			} finally {
				// Must follow every successful preinvoke, even when the servant throws, so the
				// delegate can end the local call.
				_servant_postinvoke(so);
			}
		}
	} // login

	/**
	 * Same request shape as login, two wide strings in and an engine reference out, but sent under
	 * its own operation name.
	 */
	public IEngine securelogin(String uid, String passw) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("securelogin", true);
				out.write_wstring(uid);
				out.write_wstring(passw);
				in = _invoke(out);
				IEngine $result = IEngineHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return securelogin(uid, passw);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("securelogin", _opsClass);
			if (so == null) return securelogin(uid, passw);
			try {
				return ((IEngineSessionOperations) so.servant).securelogin(uid, passw);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // securelogin

	/**
	 * uid goes as a wide string, while passw and then key are each written by IByteArrayHelper;
	 * the server has to decode the three values in that same sequence.
	 */
	public IEngine encryptedLogin(String uid, byte[] passw, byte[] key) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("encryptedLogin", true);
				out.write_wstring(uid);
				IByteArrayHelper.write(out, passw);
				IByteArrayHelper.write(out, key);
				in = _invoke(out);
				IEngine $result = IEngineHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return encryptedLogin(uid, passw, key);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("encryptedLogin", _opsClass);
			if (so == null) return encryptedLogin(uid, passw, key);
			try {
				return ((IEngineSessionOperations) so.servant).encryptedLogin(uid, passw, key);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // encryptedLogin

	/**
	 * Sends the engine reference and reads no result, but still waits for the reply so that a
	 * raised ICxServerError reaches the caller.
	 */
	public void logout(IEngine ie) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("logout", true);
				IEngineHelper.write(out, ie);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retried call does the whole job and nothing follows the catch, so this path
				// returns once that call finishes.
				logout(ie);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("logout", _opsClass);
			if (so == null) {
				logout(ie);
				return;
			}
			try {
				((IEngineSessionOperations) so.servant).logout(ie);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // logout

	/**
	 * Sends an empty request and waits for the reply; with no user exception declared, a failure
	 * can reach the caller only as a system exception.
	 */
	public void testAlive()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("testAlive", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				testAlive();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("testAlive", _opsClass);
			if (so == null) {
				testAlive();
				return;
			}
			try {
				((IEngineSessionOperations) so.servant).testAlive();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // testAlive

	public String getUserRegistry()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("getUserRegistry", true);
				in = _invoke(out);
				// The result is decoded as a wide string, whereas getPublicKeyAlgorithm reads a
				// narrow one; each read has to match the type the server writes.
				String $result = in.read_wstring();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return getUserRegistry();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("getUserRegistry", _opsClass);
			if (so == null) return getUserRegistry();
			try {
				return ((IEngineSessionOperations) so.servant).getUserRegistry();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // getUserRegistry

	public byte[] getPublicKey() throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("getPublicKey", true);
				in = _invoke(out);
				// The key comes back as a byte sequence decoded by IByteArrayHelper.
				byte[] $result = IByteArrayHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return getPublicKey();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("getPublicKey", _opsClass);
			if (so == null) return getPublicKey();
			try {
				return ((IEngineSessionOperations) so.servant).getPublicKey();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // getPublicKey

	public String getPublicKeyAlgorithm() throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("getPublicKeyAlgorithm", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return getPublicKeyAlgorithm();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("getPublicKeyAlgorithm", _opsClass);
			if (so == null) return getPublicKeyAlgorithm();
			try {
				return ((IEngineSessionOperations) so.servant).getPublicKeyAlgorithm();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // getPublicKeyAlgorithm

	public boolean getSecurity()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("getSecurity", true);
				in = _invoke(out);
				// read_boolean decodes a single octet, which the encoding sets to 0 for false and
				// 1 for true.
				boolean $result = in.read_boolean();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return getSecurity();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("getSecurity", _opsClass);
			if (so == null) return getSecurity();
			try {
				return ((IEngineSessionOperations) so.servant).getSecurity();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // getSecurity

	/**
	 * Returns a fresh copy on each call, so a caller that alters the array leaves __ids unchanged.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Restores a deserialized stub from the string written by writeObject. A new ORB is
	 * initialised with no arguments or properties, the string is turned back into an object
	 * reference, and this stub adopts that reference's delegate.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Serialises only the stringified object reference, produced by a newly initialised ORB, so
	 * that readObject can rebuild a working delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Passed to _servant_preinvoke so the delegate hands back a servant usable as
	 * IEngineSessionOperations, the type each local branch casts to.
	 */
	public static final Class _opsClass = IEngineSessionOperations.class;

} // class _IEngineSessionStub
