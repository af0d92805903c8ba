/*
 * Client-side proxy for a remote enumeration of IReposProject objects: callers loop on
 * IhasMoreElements and fetch each item with InextElement. Each call takes one of two paths. When
 * the target is remote, it marshals a named request through the ORB delegate and decodes the
 * reply. When the servant is in the same process, it calls the servant directly through
 * IReposProjectsEnumOperations. Both paths rely on the delegate set by the constructor or by
 * readObject, and on the operations class resolved at class initialization.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

public class _IReposProjectsEnumStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposProjectsEnum
{
	/**
	 * Repository id that this proxy reports; _ids hands out a copy so callers cannot change this
	 * shared array.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IReposProjectsEnum:1.0"
	};

	/**
	 * Leaves the delegate unset; readObject sets it when the proxy comes back from Java
	 * serialization.
	 */
	public _IReposProjectsEnumStub()
	{
	}

	public _IReposProjectsEnumStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public boolean IhasMoreElements()
	{
		// The operation name passed to _request must match the server-side operation exactly, and
		// the reply body holds just the boolean.
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("IhasMoreElements", true));
				boolean $result = in.read_boolean();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// This operation declares no user exceptions, so any application exception becomes
				// the system exception UNKNOWN carrying the reported id.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The ORB asked for the request to be sent again, so recursing builds and sends a
				// fresh request.
				return IhasMoreElements();
			} catch (UnknownException e) {
				// Unwraps an unchecked throwable from the server so the caller sees the original
				// Error or RuntimeException; anything else propagates as the wrapper.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			// A null ServantObject means the servant cannot be used directly, so the call restarts
			// and checks locality again.
			ServantObject so = _servant_preinvoke("IhasMoreElements", _opsClass);
			if (so == null) return IhasMoreElements();
			try {
				return ((IReposProjectsEnumOperations) so.servant).IhasMoreElements();
			} finally {
				// Runs even when the servant throws, so every successful _servant_preinvoke is
				// paired with this call.
				_servant_postinvoke(so);
			}
		}
	} // IhasMoreElements

	public IReposProject InextElement() throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("InextElement", true));
				IReposProject $result = IReposProjectHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// ICwServerException is the only user exception decoded here; any other id falls
				// through to UNKNOWN.
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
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
				return ((IReposProjectsEnumOperations) so.servant).InextElement();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // InextElement

	// Type-specific CORBA::Object operations
	public String[] _ids()
	{ return (String[]) __ids.clone(); }
	
	/**
	 * Rebuilds the reference from the string written by writeObject: the ORB parses it, and this
	 * proxy adopts the parsed object's delegate.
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
	 * Evaluated during class initialization; opsClassHolder is declared below and is still null at
	 * that point, so the name lookup runs and its result is cached there.
	 */
	public static final Class _opsClass =
		(_IReposProjectsEnumStub.opsClassHolder == null)
		? (_IReposProjectsEnumStub.opsClassHolder = classForName("PrideTia.IReposProjectsEnumOperations"))
		: _IReposProjectsEnumStub.opsClassHolder;
	static Class opsClassHolder;

	/**
	 * Converts a missing class into NoClassDefFoundError, an Error, so a failure inside the static
	 * initializer needs no checked handling.
	 */
	static Class classForName(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} // class _IReposProjectsEnumStub
