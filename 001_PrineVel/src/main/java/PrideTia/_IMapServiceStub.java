/*
 * Client-side proxy for the IDL interface PrideTia/IMapService: each public method turns a local
 * Java call into a CORBA request, or into a direct call on a servant in the same ORB. A remote
 * call writes the arguments to an output stream, sends it with _invoke and reads the result back
 * with a helper class. A thrown ICxServerError is rebuilt as a Java exception, and a
 * RemarshalException resends the whole request. A local call borrows the servant through
 * _servant_preinvoke and _servant_postinvoke, checked against the operations class loaded once
 * into _opsClass. The stub's delegate can be set by the constructor or rebuilt from a stringified
 * reference during Java deserialization.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;

/**
 * Every IMapService method here has the same shape: a remote branch and a colocated branch, chosen
 * by _is_local() on each call.
 */
public class _IMapServiceStub extends org.omg.CORBA_2_3.portable.ObjectImpl
		implements PrideTia.IMapService {

	/**
	 * Returns a copy, so callers that change the array cannot alter the shared static __ids list.
	 */
	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	/**
	 * Leaves the delegate unset; _set_delegate or readObject must supply one before any method
	 * that reaches the ORB is called.
	 */
	public _IMapServiceStub() {
		super();
	}

	/**
	 * Binds the stub to an ORB delegate that already refers to the target object.
	 */
	public _IMapServiceStub(final org.omg.CORBA.portable.Delegate delegate) {
		_set_delegate(delegate);
	}

	/**
	 * Resolved once during class initialization and passed to _servant_preinvoke on every
	 * colocated call, so the ORB can check that the local servant implements
	 * IMapServiceOperations.
	 */
	public static final Class _opsClass = (Class) _IMapServiceStub.opsClassCache == null ? _IMapServiceStub.opsClassCache = loadClass("PrideTia.IMapServiceOperations")
			: _IMapServiceStub.opsClassCache;

	/**
	 * Holds the loaded operations class so that _opsClass reads it instead of calling loadClass a
	 * second time.
	 */
	static Class opsClassCache;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a missing IMapServiceOperations
	 * class stops this stub's class initialization instead of leaving _opsClass null.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Writes the arguments in declaration order. arg2 goes through WStringArrayHelper, unlike the
	 * StringArrayHelper arrays of the other operations, and the server must read them in the same
	 * order and types. Returns the string array the helper reads from the reply.
	 */
	public String[] IrunSpecificMap(String arg0, String arg1, String[] arg2,
			String arg3, String arg4) throws PrideTia.ICxServerError {
		// The check runs again on each call and on each retry, so a reference that turns out to be
		// colocated switches to the direct servant path.
		if (!_is_local()) {
			// Starts as null so that the finally block can pass it to _releaseReply even when
			// _request or _invoke throws before a reply exists.
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IrunSpecificMap", true);
				_out_stream.write_string(arg0);
				_out_stream.write_string(arg1);
				WStringArrayHelper.write(_out_stream, arg2);
				_out_stream.write_string(arg3);
				_out_stream.write_string(arg4);
				// Sends the request and blocks until the reply arrives. Server-side user
				// exceptions surface here as ApplicationException.
				_in_stream = this._invoke(_out_stream);
				final String _return_value[] = WStringArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				// Only the ICxServerError repository id is rebuilt as a typed exception; any other
				// user exception id becomes CORBA UNKNOWN carrying that id in its message.
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				// The ORB asks for the request to be rebuilt, for example after a location
				// forward. The method calls itself with the same arguments, so marshalling starts
				// from scratch, and this code sets no limit on repeats.
				return IrunSpecificMap(arg0, arg1, arg2, arg3, arg4);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				// Unwraps a Java throwable that the ORB carried back. Errors and RuntimeExceptions
				// are rethrown as themselves, so callers see the original type; anything else
				// stays wrapped.
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				// Runs on every exit from the remote branch, including returns and throws, so the
				// ORB can reclaim the reply buffer.
				this._releaseReply(_in_stream);
			}
		} else {
			// Colocated path: asks the ORB for the servant object, given the operation name and
			// the operations class the servant must implement.
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IrunSpecificMap", _opsClass);
			// Null means the servant cannot be used directly here, so the method calls itself
			// again. That second call re-tests _is_local and may take the remote path.
			if (_so == null)
				return IrunSpecificMap(arg0, arg1, arg2, arg3, arg4);
			try {
				// The cast relies on _servant_preinvoke having matched the servant against
				// _opsClass. The arguments are handed over as Java references, not copied through
				// streams.
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IrunSpecificMap(arg0, arg1, arg2, arg3,
						arg4);
			} finally {
				// Must run after every successful _servant_preinvoke, even when the servant
				// throws, so the ORB can end the local call.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same flow as IrunSpecificMap, but the array argument arg1 and the result use
	 * StringArrayHelper, and only four values are written: arg0, arg1, arg2, arg3.
	 */
	public String[] IrunMap(String arg0, String[] arg1, String arg2, String arg3)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IrunMap", true);
				_out_stream.write_string(arg0);
				StringArrayHelper.write(_out_stream, arg1);
				_out_stream.write_string(arg2);
				_out_stream.write_string(arg3);
				_in_stream = this._invoke(_out_stream);
				final String _return_value[] = StringArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IrunMap(arg0, arg1, arg2, arg3);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IrunMap", _opsClass);
			if (_so == null)
				return IrunMap(arg0, arg1, arg2, arg3);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IrunMap(arg0, arg1, arg2, arg3);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends two string arrays in order and reads an array of DtpMapNameType back through
	 * DtpMapNameTypeArrayHelper.
	 */
	public DtpMapNameType[] IgetMapNames(String[] arg0, String[] arg1)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetMapNames", true);
				StringArrayHelper.write(_out_stream, arg0);
				StringArrayHelper.write(_out_stream, arg1);
				_in_stream = this._invoke(_out_stream);
				final DtpMapNameType _return_value[] = DtpMapNameTypeArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetMapNames(arg0, arg1);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetMapNames", _opsClass);
			if (_so == null)
				return IgetMapNames(arg0, arg1);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetMapNames(arg0, arg1);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Writes the string array arg0 and then the string arg1. The single DtpMapAttributes result is
	 * read with DtpMapAttributesHelper.
	 */
	public DtpMapAttributes IgetRunTimeBoundMap(String[] arg0, String arg1)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetRunTimeBoundMap", true);
				StringArrayHelper.write(_out_stream, arg0);
				_out_stream.write_string(arg1);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value = DtpMapAttributesHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetRunTimeBoundMap(arg0, arg1);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetRunTimeBoundMap", _opsClass);
			if (_so == null)
				return IgetRunTimeBoundMap(arg0, arg1);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetRunTimeBoundMap(arg0, arg1);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Takes the same argument layout as IgetRunTimeBoundMap but returns an array of
	 * DtpMapAttributes, read with DtpMapArrayHelper instead of the single-value helper.
	 */
	public DtpMapAttributes[] IgetRunTimeSameSrcBOsMaps(String[] arg0,
			String arg1) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetRunTimeSameSrcBOsMaps", true);
				StringArrayHelper.write(_out_stream, arg0);
				_out_stream.write_string(arg1);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value[] = DtpMapArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetRunTimeSameSrcBOsMaps(arg0, arg1);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetRunTimeSameSrcBOsMaps", _opsClass);
			if (_so == null)
				return IgetRunTimeSameSrcBOsMaps(arg0, arg1);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetRunTimeSameSrcBOsMaps(arg0, arg1);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * The boolean arg3 is written last, after both arrays, as one CORBA boolean. Any change to the
	 * parameter order must be matched on the server.
	 */
	public DtpMapAttributes IchooseMap(String arg0, String[] arg1,
			String[] arg2, boolean arg3) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IchooseMap", true);
				_out_stream.write_string(arg0);
				StringArrayHelper.write(_out_stream, arg1);
				StringArrayHelper.write(_out_stream, arg2);
				_out_stream.write_boolean(arg3);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value = DtpMapAttributesHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IchooseMap(arg0, arg1, arg2, arg3);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IchooseMap", _opsClass);
			if (_so == null)
				return IchooseMap(arg0, arg1, arg2, arg3);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IchooseMap(arg0, arg1, arg2, arg3);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Like IchooseMap without the trailing boolean: a string and two string arrays go out, and one
	 * DtpMapAttributes comes back.
	 */
	public DtpMapAttributes IgetImplicitMap(String arg0, String[] arg1,
			String[] arg2) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetImplicitMap", true);
				_out_stream.write_string(arg0);
				StringArrayHelper.write(_out_stream, arg1);
				StringArrayHelper.write(_out_stream, arg2);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value = DtpMapAttributesHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetImplicitMap(arg0, arg1, arg2);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetImplicitMap", _opsClass);
			if (_so == null)
				return IgetImplicitMap(arg0, arg1, arg2);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetImplicitMap(arg0, arg1, arg2);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * The only argument is a string array. The result is an array read through DtpMapArrayHelper,
	 * the same reader used by IgetRunTimeSameSrcBOsMaps.
	 */
	public DtpMapAttributes[] IgetSameSrcBOsMaps(String[] arg0)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetSameSrcBOsMaps", true);
				StringArrayHelper.write(_out_stream, arg0);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value[] = DtpMapArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetSameSrcBOsMaps(arg0);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetSameSrcBOsMaps", _opsClass);
			if (_so == null)
				return IgetSameSrcBOsMaps(arg0);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetSameSrcBOsMaps(arg0);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends a single string and returns an array of DtpMapAttributes. Error mapping and retry
	 * follow the same rules as the other operations.
	 */
	public DtpMapAttributes[] IgetAllToBeDeployedMaps(String arg0)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetAllToBeDeployedMaps", true);
				_out_stream.write_string(arg0);
				_in_stream = this._invoke(_out_stream);
				final DtpMapAttributes _return_value[] = DtpMapArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetAllToBeDeployedMaps(arg0);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetAllToBeDeployedMaps", _opsClass);
			if (_so == null)
				return IgetAllToBeDeployedMaps(arg0);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetAllToBeDeployedMaps(arg0);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends two plain strings in order and reads back a DtpMapNameType array, the same result type
	 * as IgetMapNames.
	 */
	public DtpMapNameType[] IgetMapsForConnectorDestBO(String arg0, String arg1)
			throws PrideTia.ICxServerError {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream _in_stream = null;
			try {
				final org.omg.CORBA.portable.OutputStream _out_stream = this
						._request("IgetMapsForConnectorDestBO", true);
				_out_stream.write_string(arg0);
				_out_stream.write_string(arg1);
				_in_stream = this._invoke(_out_stream);
				final DtpMapNameType _return_value[] = DtpMapNameTypeArrayHelper
						.read(_in_stream);
				return _return_value;
			} catch (final org.omg.CORBA.portable.ApplicationException _e) {
				_in_stream = _e.getInputStream();
				final String _id = _e.getId();
				if (_id.equals(ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in_stream);
				else
					throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (final org.omg.CORBA.portable.RemarshalException _e) {
				return IgetMapsForConnectorDestBO(arg0, arg1);
			} catch (final org.omg.CORBA.portable.UnknownException _e) {
				final Throwable _exception = _e.originalEx;
				if (_exception instanceof Error) {
					throw (Error) _exception;
				} else if (_exception instanceof RuntimeException) {
					throw (RuntimeException) _exception;
				} else
					throw _e;
			} finally {
				this._releaseReply(_in_stream);
			}
		} else {
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
					"IgetMapsForConnectorDestBO", _opsClass);
			if (_so == null)
				return IgetMapsForConnectorDestBO(arg0, arg1);
			try {
				final IMapServiceOperations _localServant = (IMapServiceOperations) _so.servant;
				return _localServant.IgetMapsForConnectorDestBO(arg0, arg1);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * The single repository id this stub claims; _ids hands out copies of it.
	 */
	private static String[] __ids = { "IDL:PrideTia/IMapService:1.0" };

	/**
	 * Java serialization hook: reads back the one UTF string written by writeObject and turns it
	 * into an object reference through an ORB initialised with no arguments or properties. The
	 * stub then adopts that reference's delegate. An IOException is caught and dropped, so the
	 * stub ends up with no delegate.
	 */
	private void readObject(final java.io.ObjectInputStream s) {
		try {
			final String str = s.readUTF();
			final org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init(
					(String[]) null, null).string_to_object(str);
			final org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)
					._get_delegate();
			_set_delegate(delegate);
		} catch (final java.io.IOException e) {
		}
	}

	/**
	 * Stores the stub as its stringified object reference, the single UTF value that readObject
	 * expects. object_to_string needs the stub to have a delegate already. An IOException while
	 * writing is caught and not rethrown.
	 */
	private void writeObject(final java.io.ObjectOutputStream s) {
		try {
			final String[] args = null;
			final java.util.Properties props = null;
			final org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
			final String str = orb.object_to_string(this);
			s.writeUTF(str);
		} catch (final java.io.IOException e) {
		}
	}

}
