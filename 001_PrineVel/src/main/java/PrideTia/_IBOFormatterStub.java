/*
 * Forwards Iload and Isave, each of which takes and returns a wide string. For a remote object,
 * each call writes its argument into a request, invokes it and reads the result, and a declared
 * ICxServerError reply is turned back into that exception. For a colocated servant, the call goes
 * directly to the servant between _servant_preinvoke and _servant_postinvoke. Java serialization
 * of the stub stores the reference as a stringified IOR.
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
 * Client stub for IBOFormatter: remote calls are marshalled through the ORB delegate, and calls on
 * a colocated object go straight to the servant.
 */
public class _IBOFormatterStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IBOFormatter
{
	private static String[] __ids = {
		"IDL:PrideTia/IBOFormatter:1.0"
	};

	public _IBOFormatterStub()
	{
	}

	public _IBOFormatterStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public String Iload(String busObjStr) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Iload", true);
				out.write_wstring(busObjStr);
				in = _invoke(out);
				String $result = in.read_wstring();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				// Only ICxServerError is rebuilt from the reply. Any other user exception id
				// becomes UNKNOWN, with that id in the message.
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The ORB has asked for the request to be sent again, so the whole call repeats
				// from the start through recursion.
				return Iload(busObjStr);
			} catch (UnknownException e) {
				// If the UnknownException wraps an Error or a RuntimeException, that original is
				// rethrown; any other cause leaves the wrapper as it is.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				// Runs on every exit, including after the ApplicationException branch, which set
				// in to the exception's reply stream.
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Iload", _opsClass);
			// A null ServantObject means no direct call is possible, so the method calls itself
			// again and checks _is_local once more.
			if (so == null) return Iload(busObjStr);
			try {
				return ((IBOFormatterOperations) so.servant).Iload(busObjStr);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iload

	public String Isave(String busObjStr) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Isave", true);
				out.write_wstring(busObjStr);
				in = _invoke(out);
				String $result = in.read_wstring();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return Isave(busObjStr);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Isave", _opsClass);
			if (so == null) return Isave(busObjStr);
			try {
				return ((IBOFormatterOperations) so.servant).Isave(busObjStr);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Isave

	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			// The IOR string written by writeObject is turned back into a reference through a
			// default ORB, and the stub takes over that reference's delegate.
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

	public static final Class _opsClass = IBOFormatterOperations.class;

} // class _IBOFormatterStub
