/*
 * Client-side proxy for a remote enumeration of IReposProperty objects, walked by calling
 * IhasMoreElements until it returns false and InextElement for each entry. A remote target gets a
 * named request marshalled through the ORB delegate and its reply decoded. A servant in the same
 * process is called directly through IReposPropEnumOperations. The delegate comes from the
 * constructor or from readObject, and the operations class is looked up once when the class
 * initializes.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

public class _IReposPropEnumStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposPropEnum
{
	/**
	 * Repository id that this proxy reports through _ids, which returns a copy of the array.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IReposPropEnum:1.0"
	};

	/**
	 * Leaves the delegate unset; deserialization fills it in through readObject.
	 */
	public _IReposPropEnumStub()
	{
	}

	public _IReposPropEnumStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public boolean IhasMoreElements()
	{
		// Remote path: the request is sent under the exact operation name, and the reply carries
		// only the boolean.
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("IhasMoreElements", true));
				boolean $result = in.read_boolean();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// No user exceptions are declared for this operation, so any application exception
				// id is reported as UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// A remarshal request from the ORB is met by sending the whole call again.
				return IhasMoreElements();
			} catch (UnknownException e) {
				// Rethrows the server's own Error or RuntimeException when one is wrapped;
				// otherwise the wrapper itself propagates.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			// A null result means direct dispatch is unavailable, so the method restarts and
			// re-evaluates _is_local.
			ServantObject so = _servant_preinvoke("IhasMoreElements", _opsClass);
			if (so == null) return IhasMoreElements();
			try {
				return ((IReposPropEnumOperations) so.servant).IhasMoreElements();
			} finally {
				// Releases the servant even if the call threw, which keeps pre- and post-invoke
				// paired.
				_servant_postinvoke(so);
			}
		}
	} // IhasMoreElements

	public IReposProperty InextElement() throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("InextElement", true));
				IReposProperty $result = IReposPropertyHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// ICxServerError is the only user exception decoded from the reply; any other id
				// becomes UNKNOWN.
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
			if (so == null) return InextElement();
			try {
				return ((IReposPropEnumOperations) so.servant).InextElement();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // InextElement

	// Type-specific CORBA::Object operations
	public String[] _ids()
	{ return (String[]) __ids.clone(); }
	
	/**
	 * Reads back the stringified reference produced by writeObject, resolves it with an ORB, and
	 * takes over the resolved object's delegate.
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
	 * Stores this reference as its ORB string form, so a deserialized copy reaches the same remote
	 * object.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Computed at class initialization while opsClassHolder, declared after it, is still null, so
	 * the class is loaded by name and also stored in opsClassHolder.
	 */
	public static final Class _opsClass =
		(_IReposPropEnumStub.opsClassHolder == null)
		? (_IReposPropEnumStub.opsClassHolder = classForName("PrideTia.IReposPropEnumOperations"))
		: _IReposPropEnumStub.opsClassHolder;
	static Class opsClassHolder;

	/**
	 * Wraps ClassNotFoundException as NoClassDefFoundError so it can escape the static field
	 * initializer unchecked.
	 */
	static Class classForName(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} // class _IReposPropEnumStub
