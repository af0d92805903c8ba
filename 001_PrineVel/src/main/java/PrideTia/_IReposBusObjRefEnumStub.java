/*
 * Lets a client step through an IReposBusObjRefEnum by asking whether elements remain and fetching
 * the next reference, each call a separate round trip unless the object is colocated. Neither
 * operation takes arguments, so whatever position they advance is kept by the target object and
 * not by this stub. The remote and local paths, exception mapping and retries follow the same
 * pattern as the other stubs.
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
 * Client stub for IReposBusObjRefEnum: remote calls are marshalled through the ORB delegate, and
 * calls on a colocated object go straight to the servant.
 */
public class _IReposBusObjRefEnumStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposBusObjRefEnum
{
	private static String[] __ids = {
		"IDL:PrideTia/IReposBusObjRefEnum:1.0"
	};

	public _IReposBusObjRefEnumStub()
	{
	}

	public _IReposBusObjRefEnumStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Reads a single boolean from the reply; no user exception is declared, so any
	 * ApplicationException becomes UNKNOWN.
	 */
	public boolean IhasMoreElements()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IhasMoreElements", true);
				in = _invoke(out);
				boolean $result = in.read_boolean();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IhasMoreElements();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IhasMoreElements", _opsClass);
			if (so == null) return IhasMoreElements();
			try {
				return ((IReposBusObjRefEnumOperations) so.servant).IhasMoreElements();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IhasMoreElements

	/**
	 * Decodes the next reference with IReposBusObjReferenceHelper; a server failure is rebuilt as
	 * ICxServerError and thrown.
	 */
	public IReposBusObjReference InextElement() throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("InextElement", true);
				in = _invoke(out);
				IReposBusObjReference $result = IReposBusObjReferenceHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return InextElement();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("InextElement", _opsClass);
			// A null servant restarts the call from the top, where _is_local is asked again.
			if (so == null) return InextElement();
			try {
				return ((IReposBusObjRefEnumOperations) so.servant).InextElement();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // InextElement

	/**
	 * Returns a fresh copy on each call, so __ids stays unchanged.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Rebuilds the delegate from the stringified reference saved by writeObject.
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
	 * Class handed to _servant_preinvoke, matching the IReposBusObjRefEnumOperations cast in both
	 * local branches.
	 */
	public static final Class _opsClass = IReposBusObjRefEnumOperations.class;

} // class _IReposBusObjRefEnumStub
