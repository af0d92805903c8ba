/*
 * Client-side proxy for the IControllerWrapper interface, whose single operation returns an
 * IConnController reference. The operation either sends a request through the ORB delegate or,
 * when the object is colocated, calls the servant directly between _servant_preinvoke and
 * _servant_postinvoke. Serialization stores the stub as a stringified reference.
 */
package PrideTia;

//
// IDL:PrideTia/IControllerWrapper:1.0
//
public class _IControllerWrapperStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IControllerWrapper {

	/**
	 * Constructor.
	 */
	public _IControllerWrapperStub() {
		super();
	}

	/**
	 * Constructor.  @param p_delegate Delegate.
	 */
	public _IControllerWrapperStub(org.omg.CORBA.portable.Delegate p_delegate) {
		super();
		// Without a delegate set here or by readObject, no operation can be sent.
		_set_delegate(p_delegate);
	}

	/**
	 * IDL:PrideTia/IControllerWrapper/IgetIdlController:1.0
	 */
	public PrideTia.IConnController IgetIdlController() throws PrideTia.ICwServerNullException {

		// The remote reply body holds the controller reference, which IConnControllerHelper.read
		// turns into a typed IConnController.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("IgetIdlController", true);
				l_input = _invoke(l_output);
				return IConnControllerHelper.read(l_input);
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				// ICwServerNullException is the only declared user exception; any other id is
				// raised as UNKNOWN.
				if (l_id.equals(ICwServerNullExceptionHelper.id())) {
					throw ICwServerNullExceptionHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// On a remarshal request the call is reissued, and its result is returned
				// directly.
				return IgetIdlController();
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
				_servant_preinvoke("IgetIdlController", _opsClass);
			// No servant object was handed out, so the call restarts and _is_local is checked
			// again.
			if (l_servant_object == null) {
				return IgetIdlController();
			}
			PrideTia.IControllerWrapperOperations l_delegate =
				(PrideTia.IControllerWrapperOperations) l_servant_object.servant;
			try {
				return l_delegate.IgetIdlController();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:PrideTia/IControllerWrapper:1.0"};

	public String[] _ids() {
		// Returns a copy, so the shared static id array cannot be changed by callers.
		return (String[]) __ids.clone();
	}

	/**
	 * Restores the delegate from the stringified reference that writeObject wrote.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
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
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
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
	 * Servant type requested from the ORB and used for the cast on the local path.
	 */
	public static final Class _opsClass = PrideTia.IControllerWrapperOperations.class;
}
