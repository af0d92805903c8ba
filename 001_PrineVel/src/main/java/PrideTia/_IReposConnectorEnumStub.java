/*
 * Client-side proxy for a remote enumeration of repository connectors. Each call either marshals a
 * request through the ORB delegate or, when the target servant is collocated, calls it directly
 * through IReposConnectorEnumOperations. The stub keeps no cursor of its own, so the position of
 * the IhasMoreElements / InextElement walk lives entirely with the target object. The delegate is
 * the only per-instance state. It is set by the Delegate constructor or rebuilt by readObject.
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
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IReposConnectorEnumStub extends ObjectImpl implements IReposConnectorEnum {
	public boolean IhasMoreElements() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				// The second argument asks for a reply, and the reply stream returned by _invoke
				// holds nothing but the boolean result.
				outfile = _request("IhasMoreElements", true);
				infile = _invoke(outfile);
				boolean _result = infile.read_boolean();
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				// The ORB raises RemarshalException when the request must be sent again, for
				// example after a location forward. The method starts over from the top, so
				// _is_local is checked afresh.
				return IhasMoreElements();
			} catch (UnknownException eu) {
				// UnknownException wraps a Java throwable raised on the servant side. Errors and
				// RuntimeExceptions are unwrapped so the caller sees their real type, and anything
				// checked stays wrapped.
				Throwable orig = eu.originalEx;
				if (orig instanceof Error)
					throw (Error) orig;
				else if (orig instanceof RuntimeException)
					throw (RuntimeException) orig;
				else
					throw eu;
			} finally {
				// Hands the reply stream back to the ORB on every exit; infile is still null if no
				// reply was ever received.
				_releaseReply(infile);
			}
		} else {
			ServantObject so = _servant_preinvoke(
					"IhasMoreElements", _opsClass);
			// A null ServantObject means the servant cannot be called in-process right now, so the
			// whole call is retried and may go remote instead.
			if (so == null)
				return IhasMoreElements();
			try {
				IReposConnectorEnumOperations os = (IReposConnectorEnumOperations) so.servant;
				return os.IhasMoreElements();
			} finally {
				// Must follow every successful _servant_preinvoke, even when the servant throws,
				// so the ORB can end the local dispatch.
				_servant_postinvoke(so);
			}
		}
	}

	public PrideTia.IReposConnector InextElement() throws ICxServerError {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("InextElement", true);
				infile = _invoke(outfile);
				PrideTia.IReposConnector _result = PrideTia.IReposConnectorHelper.read(infile);
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// Only the ICxServerError repository id becomes the declared checked exception;
				// the helper unmarshals its fields from the same reply stream. Any other user
				// exception id is turned into the UNKNOWN system exception.
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(infile);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return InextElement();
			} catch (UnknownException eu) {
				Throwable orig = eu.originalEx;
				if (orig instanceof Error)
					throw (Error) orig;
				else if (orig instanceof RuntimeException)
					throw (RuntimeException) orig;
				else
					throw eu;
			} finally {
				_releaseReply(infile);
			}
		} else {
			ServantObject so = _servant_preinvoke("InextElement",
					_opsClass);
			if (so == null)
				return InextElement();
			try {
				IReposConnectorEnumOperations os = (IReposConnectorEnumOperations) so.servant;
				return os.InextElement();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	// Constructors

	public _IReposConnectorEnumStub() {
	}

	public _IReposConnectorEnumStub(Delegate del) {
		super();
		_set_delegate(del);
	}

	private static String[] __ids = { "IDL:PrideTia/IReposConnectorEnum:1.0" };

	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	private void readObject(java.io.ObjectInputStream is) {
		try {
			String str = is.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init(
					(String[]) null, (java.util.Properties) null)
					.string_to_object(str);
			Delegate _del = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_set_delegate(_del);
		} catch (java.io.IOException e) {
		}
	}

	private void writeObject(java.io.ObjectOutputStream os) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null,
					(java.util.Properties) null).object_to_string(this);
			os.writeUTF(str);
		} catch (java.io.IOException e) {
		}
	}

	/**
	 * Runs during class initialisation, while opsOperationsClass still holds its default null. The
	 * class is loaded once, cached in both fields, and passed to _servant_preinvoke as the type a
	 * local servant must implement.
	 */
	public static final java.lang.Class _opsClass = (_IReposConnectorEnumStub.opsOperationsClass == null) ? (_IReposConnectorEnumStub.opsOperationsClass = classForName("PrideTia.IReposConnectorEnumOperations"))
			: _IReposConnectorEnumStub.opsOperationsClass;
	static java.lang.Class opsOperationsClass;

	static java.lang.Class classForName(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
