/*
 * Lets a client set and read the fields of an IReposBlob object and ask it to save, update, delete
 * or retrieve itself, whether that object is remote or colocated. The stub keeps no copy of any
 * value it sends or receives; each setter and getter is its own round trip. Every operation
 * follows the same pattern. It picks the remote or local branch through the inherited delegate,
 * maps declared user exceptions back to their Java types, and starts over when the ORB asks for a
 * remarshal or refuses a local servant.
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
 * Client stub for IReposBlob: remote calls are marshalled through the ORB delegate, and calls on a
 * colocated object go straight to the servant.
 */
public class _IReposBlobStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IReposBlob
{
	/**
	 * Single repository id for IReposBlob; _ids returns copies of this array.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IReposBlob:1.0"
	};

	/**
	 * No delegate is bound yet; one must be set before any operation is called, since every method
	 * reaches the ORB through it.
	 */
	public _IReposBlobStub()
	{
	}

	/**
	 * Binds the stub to the delegate that carries its object reference.
	 */
	public _IReposBlobStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Ships the whole byte array in one request through IByteArrayHelper. No user exception is
	 * declared, so a server-side failure reaches the caller only as a system exception such as
	 * UNKNOWN.
	 */
	public void IsetBlob(byte[] blob)
	{
		// Asked again on each call; the answer picks between marshalling the request and calling
		// the servant directly.
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetBlob", true);
				IByteArrayHelper.write(out, blob);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// With no user exception declared, any ApplicationException id here becomes
				// UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The ORB asked for the request to be sent again. The recursive call writes a new
				// request with the same blob, and the method returns after it.
				IsetBlob(blob);
			} catch (UnknownException e) {
				// Errors and RuntimeExceptions behind the failure are rethrown unwrapped; any
				// other cause stays inside the UnknownException.
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				// Hands the reply stream back to the ORB on every exit; in is also set to the
				// exception's stream above, so that stream is released too.
				_releaseReply(in);
			}
		} else {
			// Requests the colocated servant, checked against IReposBlobOperations.
			ServantObject so = _servant_preinvoke("IsetBlob", _opsClass);
			// Null means the servant cannot be called directly; the method restarts and asks
			// _is_local again.
			if (so == null) {
				IsetBlob(blob);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetBlob(blob);
			} finally {
				// Runs after every successful preinvoke so the delegate can close the local call,
				// even when the servant throws.
				_servant_postinvoke(so);
			}
		}
	} // IsetBlob

	public void IsetText(String text)
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetText", true);
				// text travels as a wide string, unlike the component type and id, which use
				// narrow strings; IgetText reads it back as a wide string.
				out.write_wstring(text);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetText(text);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetText", _opsClass);
			if (so == null) {
				IsetText(text);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetText(text);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetText

	public void IsetComponentType(String componentType) throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetComponentType", true);
				// Written as a narrow string, matching the read_string in IgetComponentType.
				out.write_string(componentType);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// ICwServerException is the only user exception this operation declares; its
				// helper decodes the body from the reply, and the stub throws it as a checked
				// exception.
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetComponentType(componentType);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetComponentType", _opsClass);
			if (so == null) {
				IsetComponentType(componentType);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetComponentType(componentType);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetComponentType

	public String IgetComponentType()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetComponentType", true);
				in = _invoke(out);
				// Reads back the narrow string; no user exception is declared for this operation.
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetComponentType();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetComponentType", _opsClass);
			if (so == null) return IgetComponentType();
			try {
				return ((IReposBlobOperations) so.servant).IgetComponentType();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetComponentType

	public void IsetId(String id)
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetId", true);
				// The id is written as a narrow string, the same form IgetId reads.
				out.write_string(id);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetId(id);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetId", _opsClass);
			if (so == null) {
				IsetId(id);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetId(id);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetId

	public String IgetId()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetId", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetId();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetId", _opsClass);
			if (so == null) return IgetId();
			try {
				return ((IReposBlobOperations) so.servant).IgetId();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetId

	public void IsetDataType(int dataType) throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetDataType", true);
				// write_long sends a 32-bit signed value, the IDL long that maps to Java int, so
				// any int, for example -1 or 2147483647, passes unchanged.
				out.write_long(dataType);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetDataType(dataType);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetDataType", _opsClass);
			if (so == null) {
				IsetDataType(dataType);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetDataType(dataType);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetDataType

	public int IgetDataType()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetDataType", true);
				in = _invoke(out);
				// read_long returns the 32-bit value directly as a Java int.
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetDataType();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetDataType", _opsClass);
			if (so == null) return IgetDataType();
			try {
				return ((IReposBlobOperations) so.servant).IgetDataType();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetDataType

	public void IsetFlags(int flags)
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetFlags", true);
				// flags goes out as a 32-bit long, like dataType, but unlike IsetDataType this
				// operation declares no user exception.
				out.write_long(flags);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				IsetFlags(flags);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetFlags", _opsClass);
			if (so == null) {
				IsetFlags(flags);
				return;
			}
			try {
				((IReposBlobOperations) so.servant).IsetFlags(flags);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetFlags

	public int IgetFlags()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetFlags", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetFlags();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetFlags", _opsClass);
			if (so == null) return IgetFlags();
			try {
				return ((IReposBlobOperations) so.servant).IgetFlags();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetFlags

	/**
	 * Sends only the operation name; the object acted on is the one the delegate's reference
	 * points at, so no field values travel with it. A server refusal arrives as
	 * ICwServerException.
	 */
	public void Isave() throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Isave", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Isave();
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
			if (so == null) {
				Isave();
				return;
			}
			try {
				((IReposBlobOperations) so.servant).Isave();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Isave

	/**
	 * Same empty request as Isave under its own operation name, with ICwServerException as its
	 * declared failure.
	 */
	public void Iupdate() throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Iupdate", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Iupdate();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Iupdate", _opsClass);
			if (so == null) {
				Iupdate();
				return;
			}
			try {
				((IReposBlobOperations) so.servant).Iupdate();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iupdate

	/**
	 * Another empty request naming only the operation; ICwServerException is decoded and thrown
	 * when the server raises it.
	 */
	public void Idelete() throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Idelete", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Idelete();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Idelete", _opsClass);
			if (so == null) {
				Idelete();
				return;
			}
			try {
				((IReposBlobOperations) so.servant).Idelete();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Idelete

	/**
	 * Empty request like Isave and Idelete, with the same ICwServerException mapping and retry
	 * behaviour.
	 */
	public void Iretrieve() throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("Iretrieve", true);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				Iretrieve();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("Iretrieve", _opsClass);
			if (so == null) {
				Iretrieve();
				return;
			}
			try {
				((IReposBlobOperations) so.servant).Iretrieve();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // Iretrieve

	public String IgetText()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetText", true);
				in = _invoke(out);
				// Decoded as a wide string, matching how IsetText writes text.
				String $result = in.read_wstring();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetText();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetText", _opsClass);
			if (so == null) return IgetText();
			try {
				return ((IReposBlobOperations) so.servant).IgetText();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetText

	/**
	 * Returns the bytes decoded by IByteArrayHelper. The declared user exception here is
	 * ICwServerNullException rather than ICwServerException, and the id check below matches that
	 * type.
	 */
	public byte[] IgetBlob() throws ICwServerNullException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetBlob", true);
				in = _invoke(out);
				byte[] $result = IByteArrayHelper.read(in);
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				if (_id.equals(ICwServerNullExceptionHelper.id()))
					throw ICwServerNullExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetBlob();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetBlob", _opsClass);
			// A null servant restarts the call from the top, as in the other local branches.
			if (so == null) return IgetBlob();
			try {
				return ((IReposBlobOperations) so.servant).IgetBlob();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetBlob

	/**
	 * Copies __ids so callers cannot change the stub's repository id.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Rebuilds the delegate from the stringified reference saved by writeObject, using a newly
	 * initialised ORB.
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
	 * Stores only the stringified object reference, which readObject turns back into a delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Class handed to _servant_preinvoke, matching the IReposBlobOperations cast in each local
	 * branch.
	 */
	public static final Class _opsClass = IReposBlobOperations.class;

} // class _IReposBlobStub
