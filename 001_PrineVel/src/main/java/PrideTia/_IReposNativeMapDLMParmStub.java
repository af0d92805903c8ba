/*
 * Client-side proxy for a remote object whose attributes are written and read as a
 * NativeMapDLMParmInfo record, and which also reports a name and a BusinessObjectDefinitionId.
 * Every method picks between marshalling a request over the delegate and, for a collocated
 * servant, calling IReposNativeMapDLMParmOperations between _servant_preinvoke and
 * _servant_postinvoke. IsetInstanceAttributes and IgetInstanceAttributes both go through
 * NativeMapDLMParmInfoHelper, so the record crosses the wire in one encoding in both directions.
 * Instances survive Java serialisation: writeObject stores the object reference as a string and
 * readObject rebuilds the delegate from it.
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

public class _IReposNativeMapDLMParmStub extends ObjectImpl implements
		IReposNativeMapDLMParm {
	public void IsetInstanceAttributes(PrideTia.NativeMapDLMParmInfo info)
			throws ICxServerError {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IsetInstanceAttributes", true);
				// The argument has to be written after _request has opened the stream and before
				// _invoke sends it. Arguments written after _invoke would never reach the target.
				PrideTia.NativeMapDLMParmInfoHelper.write(outfile, info);
				infile = _invoke(outfile);
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// Only this repository id maps to the declared ICxServerError. Any other user
				// exception, including a ICwServerNullException that the getter can raise, ends up
				// as UNKNOWN here.
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(infile);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				// The retry repeats the whole call, re-marshalling info onto a new stream. Because
				// the method is void, the retry's outcome is the method's outcome.
				IsetInstanceAttributes(info);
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
			ServantObject so = _servant_preinvoke("IsetInstanceAttributes",
					_opsClass);
			// With no usable local servant, the call is retried instead of failing. The explicit
			// return stops control from falling into the try block with a null so.
			if (so == null) {
				IsetInstanceAttributes(info);
				return;
			}
			try {
				IReposNativeMapDLMParmOperations os = (IReposNativeMapDLMParmOperations) so.servant;
				os.IsetInstanceAttributes(info);
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public PrideTia.NativeMapDLMParmInfo IgetInstanceAttributes()
			throws PrideTia.ICwServerNullException {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetInstanceAttributes", true);
				infile = _invoke(outfile);
				NativeMapDLMParmInfo _result = PrideTia.NativeMapDLMParmInfoHelper
						.read(infile);
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// The getter declares ICwServerNullException rather than ICxServerError, so the id
				// compared here differs from the setter's.
				if (_id.equals(ICwServerNullExceptionHelper.id()))
					throw ICwServerNullExceptionHelper.read(infile);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetInstanceAttributes();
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
			ServantObject so = _servant_preinvoke("IgetInstanceAttributes",
					_opsClass);
			if (so == null)
				return IgetInstanceAttributes();
			try {
				IReposNativeMapDLMParmOperations os = (IReposNativeMapDLMParmOperations) so.servant;
				return os.IgetInstanceAttributes();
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
				// The name travels as a narrow CORBA string via read_string, so the servant must
				// return it under that IDL type for the bytes to decode.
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
				IReposNativeMapDLMParmOperations os = (IReposNativeMapDLMParmOperations) so.servant;
				return os.IgetName();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	public BusinessObjectDefinitionId IgetBOId() {
		if (!_is_local()) {
			InputStream infile = null;
			OutputStream outfile = null;
			try {
				outfile = _request("IgetBOId", true);
				infile = _invoke(outfile);
				BusinessObjectDefinitionId _result = PrideTia.BusinessObjectDefinitionIdHelper
						.read(infile);
				return _result;
			} catch (ApplicationException ex) {
				infile = ex.getInputStream();
				String _id = ex.getId();
				// This method declares no user exceptions, so every ApplicationException, whatever
				// its id, is reported as UNKNOWN carrying that id in its message.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException eRemarshal) {
				return IgetBOId();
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
			ServantObject so = _servant_preinvoke("IgetBOId", _opsClass);
			if (so == null)
				return IgetBOId();
			try {
				IReposNativeMapDLMParmOperations os = (IReposNativeMapDLMParmOperations) so.servant;
				return os.IgetBOId();
			} finally {
				_servant_postinvoke(so);
			}
		}
	}

	// Constructors

	public _IReposNativeMapDLMParmStub() {
	}

	/**
	 * Attaches the ORB delegate that all remote calls, locality checks and servant lookups go
	 * through. The no-argument constructor leaves it unset until _set_delegate is called.
	 */
	public _IReposNativeMapDLMParmStub(Delegate del) {
		super();
		_set_delegate(del);
	}

	private static String[] __ids = { "IDL:PrideTia/IReposNativeMapDLMParm:1.0" };

	/**
	 * A copy is returned so callers cannot alter the shared static repository id list that the ORB
	 * uses for type checks such as _is_a.
	 */
	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	/**
	 * Java deserialisation hook. It reads the stringified object reference written by writeObject,
	 * resolves it through an ORB, and borrows that object's delegate so this stub talks to the
	 * same target.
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
	 * Java serialisation hook. Instead of fields, it writes the object reference as a string,
	 * which readObject turns back into a delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream os) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null,
					(java.util.Properties) null).object_to_string(this);
			os.writeUTF(str);
		} catch (java.io.IOException e) {
		}
	}

	public static final java.lang.Class _opsClass = (_IReposNativeMapDLMParmStub.opsOperationsClass == null) ? (_IReposNativeMapDLMParmStub.opsOperationsClass = classForName("PrideTia.IReposNativeMapDLMParmOperations"))
			: _IReposNativeMapDLMParmStub.opsOperationsClass;
	static java.lang.Class opsOperationsClass;

	/**
	 * Class.forName throws a checked exception, which a static initialiser cannot throw. It is
	 * rethrown as NoClassDefFoundError, an Error, keeping the message.
	 */
	static java.lang.Class classForName(String className) {
		try {
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
