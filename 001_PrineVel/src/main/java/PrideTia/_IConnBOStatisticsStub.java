/*
 * Client-side proxy for a remote statistics object with three read-only values: two strings and
 * one int. Each accessor first checks whether the target lives in this process. If it does not,
 * the accessor sends a `_get_`-prefixed request through the ORB delegate, reads the typed reply
 * and releases the reply stream. If it does, the accessor calls the servant directly between
 * `_servant_preinvoke` and `_servant_postinvoke`. Serialization keeps only the stringified object
 * reference and rebuilds the delegate from it.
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
 * Client stub for IConnBOStatistics: remote calls are marshalled through the ORB delegate, and
 * calls on a colocated object go straight to the servant.
 */
public class _IConnBOStatisticsStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IConnBOStatistics
{
	/**
	 * Repository id list that `_ids()` hands out; `ObjectImpl` type checks such as `_is_a` compare
	 * against it, so it must match the id the server registers.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IConnBOStatistics:1.0"
	};

	/**
	 * Sets no delegate. One must be set through `_set_delegate` or by deserialization before any
	 * method reaches the ORB.
	 */
	public _IConnBOStatisticsStub()
	{
	}

	public _IConnBOStatisticsStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public String name()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// Attribute reads travel as operations named with a `_get_` prefix, and `true`
				// requests a reply. `_invoke` returns that reply as the stream the result is read
				// from.
				OutputStream out = _request("_get_name", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// This attribute declares no user exceptions, so any application exception id is
				// turned into a system `UNKNOWN` that carries the id.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// A remarshal signal asks for the request to be sent again, so the whole method is
				// re-entered and its result returned.
				return name();
			} catch (UnknownException e) {
				// Unwraps a server-side `Error` or `RuntimeException` so the caller sees the
				// original type; any other cause is rethrown still wrapped.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				// Runs on every path, including when `in` is still null because no reply arrived.
				_releaseReply(in);
			}
		} else {
			// A null servant object means local dispatch is not possible right now, so the call
			// restarts and may take the remote branch.
			ServantObject so = _servant_preinvoke("_get_name", _opsClass);
			if (so == null) return name();
			try {
				return ((IConnBOStatisticsOperations) so.servant).name();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // name

	public String version()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("_get_version", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return version();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("_get_version", _opsClass);
			if (so == null) return version();
			try {
				return ((IConnBOStatisticsOperations) so.servant).version();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // version

	public int totalSubscribers()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("_get_totalSubscribers", true);
				in = _invoke(out);
				// An IDL long is 32 bits, so it maps directly onto a Java int.
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return totalSubscribers();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("_get_totalSubscribers", _opsClass);
			if (so == null) return totalSubscribers();
			try {
				return ((IConnBOStatisticsOperations) so.servant).totalSubscribers();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // totalSubscribers

	/**
	 * Returns a copy so callers cannot alter the shared static id list.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Rebuilds the proxy from the string `writeObject` stored: a default ORB resolves it and this
	 * proxy adopts that object's delegate.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Operations interface given to `_servant_preinvoke`; the local servant is cast to this type
	 * before it is called.
	 */
	public static final Class _opsClass = IConnBOStatisticsOperations.class;

} // class _IConnBOStatisticsStub
