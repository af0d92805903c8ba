/*
 * Client-side proxy for a command session. A command can be sent now and its result collected
 * later, or sent and answered in one round trip. Each method either marshals its arguments into a
 * request on the ORB delegate and decodes the reply, or, when the target is colocated, calls the
 * servant between `_servant_preinvoke` and `_servant_postinvoke`. A server error whose repository
 * id matches `ICxServerError` is decoded from the reply and rethrown; any other user exception id
 * becomes `UNKNOWN`.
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
 * Client stub for IConnControllerApplicationSession: remote calls are marshalled through the ORB
 * delegate, and calls on a colocated object go straight to the servant.
 */
public class _IConnControllerApplicationSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IConnControllerApplicationSession
{
	/**
	 * Single repository id for this interface, returned by `_ids()` as a copy.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IConnControllerApplicationSession:1.0"
	};

	public _IConnControllerApplicationSessionStub()
	{
	}

	/**
	 * Binds the proxy to an existing ORB delegate, which carries every remote call made through
	 * it.
	 */
	public _IConnControllerApplicationSessionStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Returns nothing. Success means only that `_invoke` came back without an exception.
	 */
	public void IsendCommand(String cmd) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsendCommand", true);
				// The command is the only argument and must be written after `_request` creates
				// the stream and before `_invoke` sends it.
				out.write_string(cmd);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// Compares the reply's repository id with the declared exception's id. On a match,
				// the helper decodes the exception body from the same reply stream.
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Re-sends by re-entering the method. When that call returns, the `finally` block
				// releases the original reply and this call ends normally.
				IsendCommand(cmd);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsendCommand", _opsClass);
			// With no servant object there is nothing to call locally, so the call is reissued,
			// and `return` keeps execution from reaching the cast below.
			if (so == null) {
				IsendCommand(cmd);
				return;
			}
			try {
				((IConnControllerApplicationSessionOperations) so.servant).IsendCommand(cmd);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsendCommand

	public String IrecvCommandResult(boolean block) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IrecvCommandResult", true);
				// The `block` flag goes over the wire as an IDL boolean; how it is honoured is
				// left to the server.
				out.write_boolean(block);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry sends the same `block` value and returns whatever that call yields.
				return IrecvCommandResult(block);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IrecvCommandResult", _opsClass);
			if (so == null) return IrecvCommandResult(block);
			try {
				return ((IConnControllerApplicationSessionOperations) so.servant).IrecvCommandResult(block);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IrecvCommandResult

	public String IexecuteCommand(String cmd) throws PrideTia.ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				// Same request shape as `IsendCommand`, but a reply string is read back in the
				// same round trip.
				OutputStream out = _request("IexecuteCommand", true);
				out.write_string(cmd);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
					throw PrideTia.ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IexecuteCommand(cmd);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IexecuteCommand", _opsClass);
			if (so == null) return IexecuteCommand(cmd);
			try {
				return ((IConnControllerApplicationSessionOperations) so.servant).IexecuteCommand(cmd);
			} finally {
				// Releases the servant reservation even when the servant throws `ICxServerError`.
				_servant_postinvoke(so);
			}
		}
	} // IexecuteCommand

	public String[] _ids()
	{ return (String[]) __ids.clone(); }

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
	 * Operations interface passed to `_servant_preinvoke`; colocated servants are cast to it.
	 */
	public static final Class _opsClass = IConnControllerApplicationSessionOperations.class;

} // class _IConnControllerApplicationSessionStub
