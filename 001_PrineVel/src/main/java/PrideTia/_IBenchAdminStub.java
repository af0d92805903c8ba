/*
 * Lets a client call Isync and Iunsync on an IBenchAdmin object, whether it is remote or lives in
 * the same ORB. Each call checks _is_local and then takes one of two paths. The remote path
 * marshals the argument, invokes the request and turns a returned user exception into
 * ICwServerException or CORBA UNKNOWN. The local path borrows the servant between
 * _servant_preinvoke and _servant_postinvoke. A RemarshalException or a null servant restarts the
 * whole call.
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
 * Client stub for IBenchAdmin: remote calls are marshalled through the ORB delegate, and calls on a
 * colocated object go straight to the servant.
 */
public class _IBenchAdminStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IBenchAdmin
{
	/**
	 * Repository id reported by _ids. Because it stays private, callers only ever get copies of
	 * it.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IBenchAdmin:1.0"
	};

	public _IBenchAdminStub()
	{
	}

	public _IBenchAdminStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends one boolean and reads nothing back. If the server raises the declared
	 * ICwServerException, it is rebuilt from the reply and rethrown; any other user exception
	 * becomes UNKNOWN.
	 */
	public void Isync(boolean syncValue) throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Isync", true);
				out.write_boolean(syncValue);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The ORB asked for the request to be sent again, so the whole call repeats with
				// the same argument, starting from the _is_local check.
				Isync(syncValue);
			} catch (UnknownException e) {
				// The server threw a Java exception. Errors and unchecked exceptions are rethrown
				// unchanged; anything else stays wrapped in UnknownException.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				// Runs on every exit. in is still null if the failure came before _invoke;
				// otherwise it holds the normal or exceptional reply.
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Isync", _opsClass);
			if (so == null) {
				Isync(syncValue);
				return;
			}
			try {
				((IBenchAdminOperations) so.servant).Isync(syncValue);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Isync

	public void Iunsync(double[] values) throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Iunsync", true);
				// doubleSeqHelper marshals the whole double array as one sequence. The rest of the
				// call follows Isync step for step.
				doubleSeqHelper.write(out, values);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Iunsync(values);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Iunsync", _opsClass);
			if (so == null) {
				Iunsync(values);
				return;
			}
			try {
				((IBenchAdminOperations) so.servant).Iunsync(values);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iunsync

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
			// Stores the stub as its stringified object reference, made by a newly initialised
			// ORB. readObject turns that string back into a delegate.
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	public static final Class _opsClass = IBenchAdminOperations.class;

} // class _IBenchAdminStub
