/*
 * Client-side proxy for the IconnectionCache interface. Each IDL operation either marshals its
 * arguments into a request through the inherited ObjectImpl delegate and reads the reply, or calls
 * the servant's operations object directly when the servant lives in the same ORB. Every operation
 * follows one template: test _is_local; on the remote path write the arguments in declaration
 * order, invoke, read the result, map declared user exceptions, retry on remarshal, and release
 * the reply in a finally block. The local path wraps the direct call in _servant_preinvoke and
 * _servant_postinvoke. Java serialization of the stub is replaced by writing and reading a
 * stringified object reference.
 */
package GalnoBex;

//
// IDL:GalnoBex/IconnectionCache:1.0
//
public class _IconnectionCacheStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IconnectionCache {

	// Constructors

	public _IconnectionCacheStub() {
		// Leaves the delegate unset, so no operation can be forwarded until _set_delegate is
		// called, as the second constructor and readObject do.
		super();
	}

	/**
	 * Binds the stub to an ORB delegate, which _request, _invoke, _is_local and the servant calls
	 * all forward to.
	 */
	public _IconnectionCacheStub(org.omg.CORBA.portable.Delegate delegate) {
		super();
		_set_delegate(delegate);
	}

	// Type-specific CORBA::Object operations

	private static String[] __ids = { "IDL:GalnoBex/IconnectionCache:1.0" };

	/**
	 * Returns a copy so a caller that edits the array cannot change the shared static list of
	 * repository IDs.
	 */
	public String[] _ids() {

		return (String[]) __ids.clone();
	}

	/**
	 * Serialization hook that rebuilds the stub from the reference string written by writeObject,
	 * instead of restoring fields. Each call to ORB.init with these arguments creates a new ORB
	 * instance to resolve the string.
	 */
	private void readObject(java.io.ObjectInputStream s) {

		try {

			// The stream must hold exactly the one UTF string that writeObject produced, so the
			// two methods have to stay symmetric.
			String str = s.readUTF();
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
			org.omg.CORBA.Object obj = orb.string_to_object(str);
			// The stub adopts the delegate of the freshly resolved reference, not the object
			// itself, so this deserialized instance forwards to the same target.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException Ex) {
		}
	}

	/**
	 * Stores only the stringified reference. object_to_string needs this stub to already have a
	 * delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {

		try {

			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
			s.writeUTF(orb.object_to_string(this));
		} catch (java.io.IOException Ex) {
		}
	}

	// All Methods of GalnoBex/IconnectionCache

	public GalnoBex.Iconnection IgetConnection(String pPoolName) throws IConnCacheException {

		// A non-local target takes the marshalling path. A colocated servant skips marshalling and
		// is called in the else branch.
		if (!this._is_local()) {

			// Declared outside the try so the finally block can release whichever reply stream was
			// obtained, including one taken from an ApplicationException. It stays null if no
			// reply arrived.
			org.omg.CORBA.portable.InputStream _is = null;

			try {

				// Passing true asks for a reply. The argument written next must match, in type and
				// order, what the server side reads for IgetConnection.
				org.omg.CORBA.portable.OutputStream _os = _request("IgetConnection", true);
				_os.write_string(pPoolName);
				_is = _invoke(_os);
				// The reply body is decoded by IconnectionHelper into the Iconnection reference
				// returned to the caller.
				return IconnectionHelper.read(_is);
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				// A declared IDL exception arrives as an ApplicationException whose stream is
				// positioned at the exception body. Its repository ID decides which helper can
				// decode it.
				_is = _ax.getInputStream();
				String _id = _ax.getId();

				// IConnCacheException is the only user exception this operation declares. Any
				// other ID is turned into a CORBA UNKNOWN system exception that carries the
				// received ID.
				if (_id.equals(IConnCacheExceptionHelper.id()))
					throw IConnCacheExceptionHelper.read(_is);
				else {

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// A RemarshalException means the ORB wants the request sent again, for example
				// after a location forward. The method calls itself so that the whole request is
				// rebuilt and sent anew.
				return IgetConnection(pPoolName);
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				// An UnknownException wraps a Java exception raised by the servant. Error and
				// RuntimeException causes are rethrown as their original type, and anything else
				// stays wrapped.
				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				// Hands the reply stream back to the ORB on every exit, whether the call returned,
				// threw or was retried.
				_releaseReply(_is);
			}
		} else {

			// Asks the ORB for the colocated servant, checked against the operations interface
			// held in _opsClass.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetConnection", _opsClass);

			// With no usable servant, the call restarts from the top and goes through the
			// _is_local test again.
			if (_so == null)
				return IgetConnection(pPoolName);

			// The cast relies on the servant implementing the operations interface that was passed
			// to preinvoke.
			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetConnection(pPoolName);
			} finally {
				// Runs even when the servant throws, so that the ORB can undo whatever
				// _servant_preinvoke set up.
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends no arguments. The reply body is one IDL long, decoded as a Java int.
	 */
	public int IgetOpenConnections() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetOpenConnections", true);
				_is = _invoke(_os);
				int _result;
				// An IDL long is 32 bits wide, which matches Java int exactly.
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				// This operation declares no user exceptions, so every ApplicationException
				// becomes UNKNOWN with the received repository ID in the message.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Resends the request by restarting the method; a new request stream is built on
				// each attempt.
				return IgetOpenConnections();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				// Releases the reply whether the read succeeded or an exception was converted.
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetOpenConnections", _opsClass);

			if (_so == null)
				return IgetOpenConnections();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetOpenConnections();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same shape as IgetOpenConnections. Only the operation name differs, and it must match the
	 * name the server dispatches on exactly.
	 */
	public int IgetAvailConnections() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetAvailConnections", true);
				_is = _invoke(_os);
				int _result;
				// Decoded as a 32-bit IDL long.
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Remarshal handling restarts the whole call.
				return IgetAvailConnections();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			// Colocated case: the servant is fetched for this operation name and invoked directly.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetAvailConnections", _opsClass);

			if (_so == null)
				return IgetAvailConnections();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetAvailConnections();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same template, returning another 32-bit count read from the reply.
	 */
	public int IgetInUseConnections() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetInUseConnections", true);
				_is = _invoke(_os);
				int _result;
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// A remarshal request restarts the call from the _is_local test.
				return IgetInUseConnections();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetInUseConnections", _opsClass);

			// A null ServantObject sends the call back through the dispatch test.
			if (_so == null)
				return IgetInUseConnections();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetInUseConnections();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same template for another int-valued query with no arguments.
	 */
	public int IgetScavengedConnections() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetScavengedConnections", true);
				_is = _invoke(_os);
				int _result;
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Retries by recursion, rebuilding the request.
				return IgetScavengedConnections();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetScavengedConnections", _opsClass);

			// Falls back to a fresh dispatch when no colocated servant is available.
			if (_so == null)
				return IgetScavengedConnections();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetScavengedConnections();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Returns a 64-bit value, so the reply is decoded with read_longlong rather than read_long.
	 */
	public long IgetIdleTimeOut() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetIdleTimeOut", true);
				_is = _invoke(_os);
				long _result;
				// An IDL long long maps to Java long; reading it as a 32-bit long would misalign
				// the reply.
				_result = _is.read_longlong();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				return IgetIdleTimeOut();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetIdleTimeOut", _opsClass);

			// Re-dispatch when no colocated servant is available.
			if (_so == null)
				return IgetIdleTimeOut();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetIdleTimeOut();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * The result travels as an IDL double and is read back as a Java double.
	 */
	public double IgetScavengeRate() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetScavengeRate", true);
				_is = _invoke(_os);
				double _result;
				// The reply body holds the single double written by the server.
				_result = _is.read_double();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Retry on remarshal rebuilds the request from scratch.
				return IgetScavengeRate();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetScavengeRate", _opsClass);

			if (_so == null)
				return IgetScavengeRate();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetScavengeRate();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * A setter with no result. The value is written as a long long, the counterpart of
	 * IgetIdleTimeOut's read_longlong.
	 */
	public void IsetIdleTimeOut(long pVal) {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IsetIdleTimeOut", true);
				// Must be written before _invoke, because the request is sent as soon as it is
				// invoked.
				_os.write_longlong(pVal);
				_is = _invoke(_os);
				// The reply carries no body. The stream is kept only so the finally block can
				// release it.
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// The resend uses the same pVal. The explicit return keeps the void path from
				// falling through.
				IsetIdleTimeOut(pVal);
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetIdleTimeOut", _opsClass);

			// Without a colocated servant the setter re-dispatches with the same value and
			// returns.
			if (_so == null) {

				IsetIdleTimeOut(pVal);
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IsetIdleTimeOut(pVal);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Setter counterpart of IgetScavengeRate, sending the value as an IDL double.
	 */
	public void IsetScavengeRate(double pVal) {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IsetScavengeRate", true);
				// The double is the whole request body.
				_os.write_double(pVal);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Resent with the same argument on remarshal.
				IsetScavengeRate(pVal);
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetScavengeRate", _opsClass);

			// Re-dispatch when the local servant is not available.
			if (_so == null) {

				IsetScavengeRate(pVal);
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IsetScavengeRate(pVal);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Getter whose 32-bit result is read as an IDL long.
	 */
	public int IgetMaxConnections() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetMaxConnections", true);
				_is = _invoke(_os);
				int _result;
				// Reads exactly one 32-bit value.
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Remarshal restarts the call.
				return IgetMaxConnections();
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMaxConnections", _opsClass);

			if (_so == null)
				return IgetMaxConnections();

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetMaxConnections();
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Setter whose int argument is sent as a 32-bit IDL long.
	 */
	public void IsetMaxConnections(int pVal) {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IsetMaxConnections", true);
				// The single int written here is the request body.
				_os.write_long(pVal);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Resends the same value after a remarshal.
				IsetMaxConnections(pVal);
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetMaxConnections", _opsClass);

			// Re-dispatch path for a missing local servant.
			if (_so == null) {

				IsetMaxConnections(pVal);
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IsetMaxConnections(pVal);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Combines a string argument with a declared user exception, so its ApplicationException
	 * handling decodes IConnCacheException as IgetConnection does.
	 */
	public int IgetMinConnsOnPool(String pPoolName) throws IConnCacheException {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetMinConnsOnPool", true);
				// The pool name is written before invoking, because the request is sent by
				// _invoke.
				_os.write_string(pPoolName);
				_is = _invoke(_os);
				int _result;
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();

				// Only this repository ID is decoded into IConnCacheException; any other becomes
				// UNKNOWN.
				if (_id.equals(IConnCacheExceptionHelper.id()))
					throw IConnCacheExceptionHelper.read(_is);
				else {

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Retry with the same pool name.
				return IgetMinConnsOnPool(pPoolName);
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMinConnsOnPool", _opsClass);

			// Re-dispatch when no local servant is available.
			if (_so == null)
				return IgetMinConnsOnPool(pPoolName);

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetMinConnsOnPool(pPoolName);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Mirrors IgetMinConnsOnPool with a different operation name. The pool-name argument and
	 * exception mapping are identical.
	 */
	public int IgetMaxConnsOnPool(String pPoolName) throws IConnCacheException {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IgetMaxConnsOnPool", true);
				// The string argument is the whole request body.
				_os.write_string(pPoolName);
				_is = _invoke(_os);
				int _result;
				_result = _is.read_long();
				return _result;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();

				// A declared exception is unmarshalled and thrown as a checked
				// IConnCacheException.
				if (_id.equals(IConnCacheExceptionHelper.id()))
					throw IConnCacheExceptionHelper.read(_is);
				else {

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Retry with the same pool name on remarshal.
				return IgetMaxConnsOnPool(pPoolName);
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMaxConnsOnPool", _opsClass);

			if (_so == null)
				return IgetMaxConnsOnPool(pPoolName);

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {
				return (_self).IgetMaxConnsOnPool(pPoolName);
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Sends two arguments, the pool name and then the value. The server must read them in the same
	 * order.
	 */
	public void IsetMinConnsOnPool(String pPoolName, int pVal) throws IConnCacheException {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IsetMinConnsOnPool", true);
				// Written first to keep the declared parameter order.
				_os.write_string(pPoolName);
				// Written second, as a 32-bit IDL long.
				_os.write_long(pVal);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();

				// A declared pool error is decoded and thrown to the caller as
				// IConnCacheException.
				if (_id.equals(IConnCacheExceptionHelper.id()))
					throw IConnCacheExceptionHelper.read(_is);
				else {

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Both original arguments are resent on remarshal.
				IsetMinConnsOnPool(pPoolName, pVal);
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetMinConnsOnPool", _opsClass);

			// Local fallback re-dispatches with both arguments.
			if (_so == null) {

				IsetMinConnsOnPool(pPoolName, pVal);
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IsetMinConnsOnPool(pPoolName, pVal);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same two-argument layout as IsetMinConnsOnPool, under a different operation name.
	 */
	public void IsetMaxConnsOnPool(String pPoolName, int pVal) throws IConnCacheException {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				org.omg.CORBA.portable.OutputStream _os = _request("IsetMaxConnsOnPool", true);
				// The name precedes the value, matching the parameter order.
				_os.write_string(pPoolName);
				_os.write_long(pVal);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();

				// Maps the one declared exception; every other ID becomes UNKNOWN.
				if (_id.equals(IConnCacheExceptionHelper.id()))
					throw IConnCacheExceptionHelper.read(_is);
				else {

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Retry keeps both arguments.
				IsetMaxConnsOnPool(pPoolName, pVal);
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetMaxConnsOnPool", _opsClass);

			// Re-dispatch when no local servant is available.
			if (_so == null) {

				IsetMaxConnsOnPool(pPoolName, pVal);
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IsetMaxConnsOnPool(pPoolName, pVal);
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Takes no arguments and returns nothing. A reply is still requested, so the remote call waits
	 * for the server to answer before returning.
	 */
	public void IstartTests() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				// Passing true makes _invoke wait for the reply instead of sending one-way.
				org.omg.CORBA.portable.OutputStream _os = _request("IstartTests", true);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Restarts the call on remarshal.
				IstartTests();
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IstartTests", _opsClass);

			// Local fallback re-dispatch.
			if (_so == null) {

				IstartTests();
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IstartTests();
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Same no-argument, no-result shape as IstartTests.
	 */
	public void IendTests() {

		if (!this._is_local()) {

			org.omg.CORBA.portable.InputStream _is = null;

			try {

				// A reply is requested, so the caller blocks until the server responds.
				org.omg.CORBA.portable.OutputStream _os = _request("IendTests", true);
				_is = _invoke(_os);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException _ax) {

				_is = _ax.getInputStream();
				String _id = _ax.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rx) {

				// Restarts the call on remarshal.
				IendTests();
				return;
			} catch (org.omg.CORBA.portable.UnknownException _ux) {

				Throwable _ex = _ux.originalEx;

				if (_ex != null) {

					if (_ex instanceof Error)
						throw (Error) _ex;
					else if (_ex instanceof RuntimeException)
						throw (RuntimeException) _ex;
				}

				throw _ux;
			} finally {
				_releaseReply(_is);
			}
		} else {

			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IendTests", _opsClass);

			// Re-dispatch when no colocated servant is available.
			if (_so == null) {

				IendTests();
				return;
			}

			IconnectionCacheOperations _self = (IconnectionCacheOperations) _so.servant;

			try {

				(_self).IendTests();
				return;
			} finally {
				_servant_postinvoke(_so);
			}
		}
	}

	// Operations interface used for calls on a local servant
	public static final Class _opsClass = _IconnectionCacheStub.opsClassCache == null
			? (_IconnectionCacheStub.opsClassCache = _IconnectionCacheStub.loadClass("GalnoBex.IconnectionCacheOperations"))
			: _IconnectionCacheStub.opsClassCache;
	/**
	 * Cache read by the _opsClass initializer above. That initializer runs first during class
	 * initialization, while this field still holds its default null, so loadClass runs once and
	 * its result is stored in both fields.
	 */
	static Class opsClassCache;

	/**
	 * Turns the checked ClassNotFoundException into an Error so the failure can escape the static
	 * field initializer, which cannot throw checked exceptions.
	 */
	private static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} // class _IconnectionCacheStub
