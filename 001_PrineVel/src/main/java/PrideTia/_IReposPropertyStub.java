/*
 * Client-side proxy for a remote repository property that has named, numbered attributes. Callers
 * can read the property's name and attribute count, add attributes with or without a description,
 * delete or look up one attribute by name, or get an enumeration of all of them. Each operation
 * either marshals its arguments, in declaration order, into a named request on the ORB delegate
 * and decodes the typed reply, or, for a servant in the same process, calls
 * IReposPropertyOperations directly. Most calls that declare a user exception decode
 * ICxServerError from the reply. The delegate comes from the constructor or from readObject.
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

public class _IReposPropertyStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposProperty
{
	/**
	 * Repository id that this proxy reports; _ids returns a copy so the shared array stays
	 * unchanged.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IReposProperty:1.0"
	};

	public _IReposPropertyStub()
	{
	}

	/**
	 * Binds the proxy to an existing ORB delegate; the no-argument constructor relies on
	 * readObject to do this instead.
	 */
	public _IReposPropertyStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	public String Iname()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("_get_Iname", true));
				// Iname is read as an attribute, so its request uses the accessor name _get_Iname,
				// not Iname, and the reply holds one narrow string.
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// The attribute getters declare no user exceptions, so any application exception
				// id is reported as UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The ORB requested a resend, so the getter recurses and issues a new request.
				return Iname();
			} catch (UnknownException e) {
				// Surfaces the server's original Error or RuntimeException if the unknown
				// exception wraps one.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			// The local path uses the same accessor name as the remote request; a null
			// ServantObject restarts the call.
			ServantObject so = _servant_preinvoke("_get_Iname", _opsClass);
			if (so == null) return Iname();
			try {
				return ((IReposPropertyOperations) so.servant).Iname();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iname

	public int InumAttributes()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				in = _invoke(_request("_get_InumAttributes", true));
				// An IDL long is a 32-bit value, read straight into a Java int.
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return InumAttributes();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			// Same pattern as Iname: on null the call is retried, and in every case the servant is
			// released in the finally block.
			ServantObject so = _servant_preinvoke("_get_InumAttributes", _opsClass);
			if (so == null) return InumAttributes();
			try {
				return ((IReposPropertyOperations) so.servant).InumAttributes();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // InumAttributes

	public void IaddAttribute(String propName, int attrId, String attrVal) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = null;
				// Arguments must be written in the order the server reads them: name, id, then
				// value.
				out = _request("IaddAttribute", true);
				out.write_string(propName);
				out.write_long(attrId);
				// The value goes out as a wide string, unlike the name, which is a narrow string;
				// a server that expects another encoding would misread it.
				out.write_wstring(attrVal);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// ICxServerError from the server is decoded and rethrown as a checked exception;
				// any other user exception id becomes UNKNOWN.
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// After a resend the void operation finishes here; the retry's own exceptions
				// propagate from the recursive call.
				IaddAttribute(propName, attrId, attrVal);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IaddAttribute", _opsClass);
			// Direct dispatch is unavailable, so the call restarts; the explicit return keeps the
			// servant from being called a second time.
			if (so == null) {
				IaddAttribute(propName, attrId, attrVal);
				return;
			}
			try {
				((IReposPropertyOperations) so.servant).IaddAttribute(propName, attrId, attrVal);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IaddAttribute

	public void IaddAttrWithDescription(String propName, int attrId, String attrVal, String descr) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = null;
				out = _request("IaddAttrWithDescription", true);
				out.write_string(propName);
				out.write_long(attrId);
				out.write_wstring(attrVal);
				// The description follows the value, and both are wide strings; the order must
				// match the server's unmarshalling.
				out.write_wstring(descr);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IaddAttrWithDescription(propName, attrId, attrVal, descr);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IaddAttrWithDescription", _opsClass);
			if (so == null) {
				IaddAttrWithDescription(propName, attrId, attrVal, descr);
				return;
			}
			try {
				((IReposPropertyOperations) so.servant).IaddAttrWithDescription(propName, attrId, attrVal, descr);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IaddAttrWithDescription

	public void IdeleteAttribute(String attrName) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = null;
				out = _request("IdeleteAttribute", true);
				// Only the attribute name is sent; the void reply carries no data, and errors
				// arrive as exceptions.
				out.write_string(attrName);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IdeleteAttribute(attrName);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IdeleteAttribute", _opsClass);
			// On null the call restarts and returns, so the servant is never called twice for one
			// delete.
			if (so == null) {
				IdeleteAttribute(attrName);
				return;
			}
			try {
				((IReposPropertyOperations) so.servant).IdeleteAttribute(attrName);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IdeleteAttribute

	public IReposAttribute IfindAttribute(String attrName) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = null;
				out = _request("IfindAttribute", true);
				out.write_string(attrName);
				in = _invoke(out);
				// The reply holds an object reference that the helper turns into an
				// IReposAttribute proxy.
				IReposAttribute $result = IReposAttributeHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// Resends the lookup with the same name when the ORB asks for remarshalling.
				return IfindAttribute(attrName);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IfindAttribute", _opsClass);
			if (so == null) return IfindAttribute(attrName);
			try {
				return ((IReposPropertyOperations) so.servant).IfindAttribute(attrName);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IfindAttribute

	public IReposAttrEnum IgetAllAttributes(boolean sorted) throws ICxServerError
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = null;
				out = _request("IgetAllAttributes", true);
				// The sorted flag is sent as a single boolean; the ordering of the returned
				// enumeration depends on the server.
				out.write_boolean(sorted);
				in = _invoke(out);
				// The reply is an enumeration reference; its elements are fetched by later calls
				// through that proxy.
				IReposAttrEnum $result = IReposAttrEnumHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetAllAttributes(sorted);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetAllAttributes", _opsClass);
			if (so == null) return IgetAllAttributes(sorted);
			try {
				return ((IReposPropertyOperations) so.servant).IgetAllAttributes(sorted);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetAllAttributes

	// Type-specific CORBA::Object operations
	public String[] _ids()
	{ return (String[]) __ids.clone(); }
	
	/**
	 * Re-creates the delegate from the string reference written by writeObject, using an ORB to
	 * resolve it.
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
	 * Writes this proxy's reference in ORB string form so readObject can reconnect to the same
	 * object.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * opsClassHolder is declared after this field and is still null during initialization, so the
	 * operations class is loaded by name and cached in it.
	 */
	public static final Class _opsClass =
		(_IReposPropertyStub.opsClassHolder == null)
		? (_IReposPropertyStub.opsClassHolder = classForName("PrideTia.IReposPropertyOperations"))
		: _IReposPropertyStub.opsClassHolder;
	static Class opsClassHolder;

	/**
	 * Reports a missing operations class as NoClassDefFoundError, which can be thrown from class
	 * initialization without a throws clause.
	 */
	static Class classForName(String className) 
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

} // class _IReposPropertyStub
