/*
 * Client-side proxy for the IConnectorAgent interface, with seven operations that activate,
 * suspend, resume, deactivate, terminate and restart an agent or query its status. Every operation
 * first asks _is_local. If the object is not local, it marshals a request, invokes it through the
 * ORB delegate and reads the reply. If it is local, it fetches the servant with
 * _servant_preinvoke, calls it directly and releases it with _servant_postinvoke. A delegate must
 * be set, by the second constructor or by readObject, before any operation is called. Java
 * serialization stores the stub as a stringified object reference.
 */
package PrideTia;

//
// IDL:PrideTia/IConnectorAgent:1.0
//
public class _IConnectorAgentStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IConnectorAgent {

	/**
	 * Constructor.
	 */
	public _IConnectorAgentStub() {
		// Leaves the delegate unset, so it must be supplied through _set_delegate before the first
		// call.
		super();
	}

	/**
	 * Constructor.  @param p_delegate Delegate.
	 */
	public _IConnectorAgentStub(org.omg.CORBA.portable.Delegate p_delegate) {

		super();
		// The delegate carries the ORB binding that _is_local, _request, _invoke and
		// _servant_preinvoke all go through.
		_set_delegate(p_delegate);
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Iactivate:1.0
	 */
	public void Iactivate() throws PrideTia.ICxServerError {

		// Remote path: build and send the request, then release the reply stream in finally; the
		// local branch below skips marshalling entirely.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Iactivate", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				// The user-exception reply body is kept in l_input, so the finally block releases
				// that stream too.
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				// ICxServerError is the only user exception Iactivate declares, so only a reply
				// with its repository id is unmarshalled into the typed exception; any other id
				// becomes CORBA UNKNOWN with the id in its message.
				if (l_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// The ORB has asked for the request to be sent again, so the whole call is
				// reissued by recursion, and the local check runs again with it.
				Iactivate();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				// UnknownException wraps a non-CORBA throwable from the servant; Errors and
				// RuntimeExceptions are rethrown unchanged and anything else leaves as the
				// wrapper.
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				// Runs on every exit, including the exception paths, so each reply stream goes
				// back to the ORB.
				_releaseReply(l_input);
			}
		} else {
			// Colocated path: ask the ORB for the servant, passing _opsClass as the type it is
			// expected to implement.
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Iactivate", _opsClass);
			// No servant object was handed out, so the call restarts from the top and _is_local is
			// consulted again.
			if (l_servant_object == null) {
				Iactivate();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Iactivate();
			} finally {
				// Pairs with _servant_preinvoke and runs even when the servant throws.
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Isuspend:1.0
	 */
	public void Isuspend() {

		// Same remote and local flow as Iactivate, but Isuspend declares no user exceptions, so
		// every ApplicationException becomes UNKNOWN.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Isuspend", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				throw new org.omg.CORBA.UNKNOWN(
					"Unexpected User Exception: " + l_id);
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Isuspend();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Isuspend", _opsClass);
			if (l_servant_object == null) {
				Isuspend();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Isuspend();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Iresume:1.0
	 */
	public void Iresume() {

		// Same shape as Isuspend: no arguments, no result and no declared user exceptions.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Iresume", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				throw new org.omg.CORBA.UNKNOWN(
					"Unexpected User Exception: " + l_id);
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Iresume();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Iresume", _opsClass);
			if (l_servant_object == null) {
				Iresume();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Iresume();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Ideactivate:1.0
	 */
	public void Ideactivate() {

		// Same shape as Isuspend; any user exception reply is reported as UNKNOWN.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Ideactivate", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				throw new org.omg.CORBA.UNKNOWN(
					"Unexpected User Exception: " + l_id);
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Ideactivate();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Ideactivate", _opsClass);
			if (l_servant_object == null) {
				Ideactivate();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Ideactivate();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Iterminate:1.0
	 */
	public void Iterminate() throws PrideTia.ICxServerError {

		// Follows Iactivate step for step, including the mapping of ICxServerError replies to the
		// typed exception.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Iterminate", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				if (l_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Iterminate();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Iterminate", _opsClass);
			if (l_servant_object == null) {
				Iterminate();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Iterminate();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/Irestart:1.0
	 */
	public void Irestart() throws PrideTia.ICxServerError {

		// Same flow as Iactivate; only the operation name sent in the request differs.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Irestart", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				if (l_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Irestart();
				return;
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("Irestart", _opsClass);
			if (l_servant_object == null) {
				Irestart();
				return;
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				l_delegate.Irestart();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/IConnectorAgent/IgetStatus:1.0
	 */
	public PrideTia.IConnStatus IgetStatus()
		throws PrideTia.ICwServerNullException {

		// Unlike the void operations, the result travels in the reply and is read before finally
		// releases the stream.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("IgetStatus", true);
				l_input = _invoke(l_output);
				// The helper unmarshals the returned IConnStatus from the reply body.
				return IConnStatusHelper.read(l_input);
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				// ICwServerNullException is the only user exception declared for IgetStatus; any
				// other id becomes UNKNOWN.
				if (l_id.equals(ICwServerNullExceptionHelper.id())) {
					throw ICwServerNullExceptionHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// The reissued call's status is returned to the caller unchanged.
				return IgetStatus();
			} catch (org.omg.CORBA.portable.UnknownException
				l_exception) {
				Throwable l_original = l_exception.originalEx;
				if (l_original instanceof Error) {
					throw (Error) l_original;
				}
				if (l_original instanceof RuntimeException) {
					throw (RuntimeException) l_original;
				}
				throw l_exception;
			} finally {
				_releaseReply(l_input);
			}
		} else {
			org.omg.CORBA.portable.ServantObject l_servant_object =
				_servant_preinvoke("IgetStatus", _opsClass);
			if (l_servant_object == null) {
				return IgetStatus();
			}
			PrideTia.IConnectorAgentOperations l_delegate =
				(PrideTia.IConnectorAgentOperations) l_servant_object.servant;
			try {
				return l_delegate.IgetStatus();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:PrideTia/IConnectorAgent:1.0"};

	public String[] _ids() {
		// Returns a copy of the single repository id, so callers cannot alter the shared static
		// array.
		return (String[]) __ids.clone();
	}

	/**
	 * Reads back the one UTF string written by writeObject, resolves it to an object reference
	 * with a default ORB and adopts that object's delegate, so the stub can make calls again.
	 */
	private void readObject(java.io.ObjectInputStream s) {		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj =
				org.omg.CORBA.ORB.init(
					(String[]) null,
					(java.util.Properties) null).
					string_to_object(
					str);
			_set_delegate(
				((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
		} catch (java.io.IOException e) {
		}
	}
	/**
	 * Serializes the stub as the ORB's stringified reference for this object rather than as its
	 * fields; readObject must read exactly this one UTF string.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {		try {
			String str =
				org.omg.CORBA.ORB.init(
			(String[]) null,
			(java.util.Properties) null).
				object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {
		}
	}
	/**
	 * Expected servant type for _servant_preinvoke; the local path casts the returned servant to
	 * this interface.
	 */
	public static final Class _opsClass = PrideTia.IConnectorAgentOperations.class;
}
