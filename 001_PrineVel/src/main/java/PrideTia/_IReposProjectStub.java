/*
 * Client-side proxy for a remote project object: content text and a structure version can be
 * written and read, and Isave, the name and an array of ProjElementId values are also reached
 * through it. Every method first asks _is_local; remote calls marshal arguments onto a request
 * stream, invoke it and unmarshal the reply, and collocated calls go straight to
 * IReposProjectOperations on the servant. Content is carried as a wide string while name and
 * structure version use narrow strings, so each setter and getter pair must keep the encoding the
 * servant expects. Only Isave and IsetStructureVersion turn a server user exception into
 * ICwServerException.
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

public class _IReposProjectStub extends ObjectImpl implements IReposProject {
	public void IsetContent(String content) {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IsetContent", true);
				// Content is written with write_wstring, the wide-string encoding. IgetContent
				// reads it back with read_wstring, so the two must keep matching the servant's
				// declared type.
				outfile.write_wstring(content);
				infile = _invoke(outfile);
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				// A RemarshalException restarts the call, writing content again onto a fresh
				// request stream.
				IsetContent(content);
			} catch (UnknownException eu) {
				Throwable orig = eu.originalEx;
				if (orig instanceof Error)
					throw (Error) orig;
				else if (orig instanceof RuntimeException)
					throw (RuntimeException) orig;
				else
					throw eu;
			} finally {
				// Runs after either a normal reply or an exception, giving the stream back to the
				// ORB. infile is null when _invoke threw before returning one.
				_releaseReply(infile);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetContent", _opsClass);
			if (so == null) {
				IsetContent(content);
				return;
			}
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				os.IsetContent(content);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public java.lang.String IgetContent() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetContent", true);
				infile = _invoke(outfile);
				// The reply is decoded as a wide string, matching how IsetContent sends it.
				String _result = infile.read_wstring();
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetContent();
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
			ServantObject so = _servant_preinvoke("IgetContent", _opsClass);
			if (so == null)
				return IgetContent();
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				return os.IgetContent();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public void Isave() throws PrideTia.ICwServerException {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("Isave", true);
				infile = _invoke(outfile);
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// Isave takes no arguments; its only interesting reply is the ICwServerException
				// repository id, which is unmarshalled into that checked type. Any other id
				// becomes UNKNOWN.
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(infile);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				Isave();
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
			ServantObject so = _servant_preinvoke("Isave", _opsClass);
			// No usable in-process servant: repeat Isave, which rechecks locality and may go
			// remote. The return keeps the null so out of the try block.
			if (so == null) {
				Isave();
				return;
			}
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				os.Isave();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public String IgetName() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetName", true);
				infile = _invoke(outfile);
				String _result = infile.read_string();
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetName();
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
			ServantObject so = _servant_preinvoke("IgetName", _opsClass);
			if (so == null)
				return IgetName();
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				return os.IgetName();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public String IgetStructureVersion() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetStructureVersion", true);
				infile = _invoke(outfile);
				// Unlike content, the structure version comes back as a narrow string via
				// read_string.
				String _result = infile.read_string();
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetStructureVersion();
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
			ServantObject so = _servant_preinvoke("IgetStructureVersion",
					_opsClass);
			if (so == null)
				return IgetStructureVersion();
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				return os.IgetStructureVersion();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public void IsetStructureVersion(java.lang.String version)
			throws PrideTia.ICwServerException {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IsetStructureVersion", true);
				// The version is written with write_string, the narrow encoding, which pairs with
				// read_string in IgetStructureVersion.
				outfile.write_string(version);
				infile = _invoke(outfile);
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// Only ICwServerException is recognised, the same mapping as Isave; any other user
				// exception id surfaces as UNKNOWN.
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(infile);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				IsetStructureVersion(version);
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
			ServantObject so = _servant_preinvoke("IsetStructureVersion",
					_opsClass);
			if (so == null) {
				IsetStructureVersion(version);
				return;
			}
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				os.IsetStructureVersion(version);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public PrideTia.ProjElementId[] IgetElementsInfo() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetElementsInfo", true);
				infile = _invoke(outfile);
				// The array helper reads the whole sequence of element ids from the reply stream,
				// so the caller receives a plain Java array.
				ProjElementId[] _result = ProjElementIdArrayHelper.read(infile);
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetElementsInfo();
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
			ServantObject so = _servant_preinvoke("IgetElementsInfo", _opsClass);
			if (so == null)
				return IgetElementsInfo();
			try {
				IReposProjectOperations os = (IReposProjectOperations) so.servant;
				return os.IgetElementsInfo();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	// Constructors

	public _IReposProjectStub() {
	}

	/**
	 * The delegate set here carries every remote request and locality check. A stub built with the
	 * no-argument constructor needs _set_delegate before any interface method is called.
	 */
	public _IReposProjectStub(Delegate del) {
		super();
		_set_delegate(del);
	}

	private static String[] __ids = { "IDL:PrideTia/IReposProject:1.0" };

	/**
	 * Returns a clone because __ids is shared by all instances and must not be changed through one
	 * caller's array.
	 */
	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	/**
	 * Restores a serialised stub. The string written by writeObject is turned back into an object
	 * reference, and this stub adopts its delegate.
	 */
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

	/**
	 * Writes the stub as a stringified object reference, the form readObject expects to read back
	 * with readUTF.
	 */
	private void writeObject(java.io.ObjectOutputStream os) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null,
					(java.util.Properties) null).object_to_string(this);
			os.writeUTF(str);
		} catch (java.io.IOException e) {
		}
	}

	/**
	 * Evaluated at class initialisation before opsOperationsClass gets any value, so the null
	 * branch loads PrideTia.IReposProjectOperations and caches it. _servant_preinvoke receives it
	 * in every local call.
	 */
	public static final java.lang.Class _opsClass = (_IReposProjectStub.opsOperationsClass == null) ? (_IReposProjectStub.opsOperationsClass = classForName("PrideTia.IReposProjectOperations"))
			: _IReposProjectStub.opsOperationsClass;
	static java.lang.Class opsOperationsClass;

	/**
	 * Converts the checked ClassNotFoundException into NoClassDefFoundError, so a missing
	 * operations interface fails class initialisation with an Error.
	 */
	static java.lang.Class classForName(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
