/*
 * Lets a client drive a command session. IsendCommand sends a string, IrecvCommandResult sends a
 * block flag and gets back a string, and IexecuteCommand sends a string and gets back a string in
 * a single request. All three declare ICxServerError, which is rebuilt from the reply when its id
 * matches; any other user exception is replaced by UNKNOWN. Each call chooses between remote
 * marshalling and the colocated servant, and calls itself again on RemarshalException.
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
 * Client stub for IConnAgentApplicationSession: remote calls are marshalled through the ORB
 * delegate, and calls on a colocated object go straight to the servant.
 */
public class _IConnAgentApplicationSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IConnAgentApplicationSession
{
	private static String[] __ids = {
		"IDL:PrideTia/IConnAgentApplicationSession:1.0"
	};

	public _IConnAgentApplicationSessionStub()
	{
	}

	public _IConnAgentApplicationSessionStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Returns once the reply arrives, since _request asks for a response, but nothing is read from
	 * that reply.
	 */
	public void IsendCommand(String command) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsendCommand", true);
				// write_string marshals the command, the request's only argument.
				out.write_string(command);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// The reply's id must equal ICxServerErrorHelper.id() before the helper reads the
				// error from the stream and throws it.
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsendCommand(command);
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
			if (so == null) {
				IsendCommand(command);
				return;
			}
			try {
				((IConnAgentApplicationSessionOperations) so.servant).IsendCommand(command);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsendCommand

	/**
	 * The stub sends the boolean as is and returns the string from the reply; what the flag
	 * changes is decided by the object that receives it.
	 */
	public String IrecvCommandResult(boolean block) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IrecvCommandResult", true);
				out.write_boolean(block);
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
				// A retried call returns its own string, so the caller gets the result of the last
				// attempt.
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
				return ((IConnAgentApplicationSessionOperations) so.servant).IrecvCommandResult(block);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IrecvCommandResult

	/**
	 * One request carries the command and its reply carries the result, so this takes a single
	 * round trip, unlike an IsendCommand followed by IrecvCommandResult.
	 */
	public String IexecuteCommand(String command) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IexecuteCommand", true);
				out.write_string(command);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				// Any user exception other than ICxServerError surfaces as UNKNOWN, with its id in
				// the message.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IexecuteCommand(command);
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
			// Without a servant, the call starts over and checks _is_local again.
			if (so == null) return IexecuteCommand(command);
			try {
				return ((IConnAgentApplicationSessionOperations) so.servant).IexecuteCommand(command);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IexecuteCommand

	/**
	 * Returns a copy of the single repository id array.
	 */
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

	/**
	 * Saves the stub as its stringified reference; readObject reverses this through a new ORB.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * The operations type that _servant_preinvoke checks the local servant against.
	 */
	public static final Class _opsClass = IConnAgentApplicationSessionOperations.class;

} // class _IConnAgentApplicationSessionStub
