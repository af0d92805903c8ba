/*
 * Client-side proxy for the ICxConfig interface, which reads and writes configuration attributes,
 * applies updates and reports a configuration file name. Each operation checks _is_local. On the
 * remote path it writes any arguments into a request, invokes it and unmarshals the result or a
 * declared user exception. On the local path it calls the servant obtained from _servant_preinvoke
 * and always releases it with _servant_postinvoke. Remarshal requests, and local calls that get no
 * servant, are reissued by recursion. Serialization writes the stub as one stringified object
 * reference, which readObject turns back into a delegate.
 */
package PrideTia;

//
// IDL:PrideTia/ICxConfig:1.0
//
public class _ICxConfigStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.ICxConfig {

	/**
	 * Constructor.
	 */
	public _ICxConfigStub() {
		super();
	}

	/**
	 * Constructor.  @param p_delegate Delegate.
	 */
	public _ICxConfigStub(org.omg.CORBA.portable.Delegate p_delegate) {
		super();
		_set_delegate(p_delegate);
	}

	/**
	 * IDL:PrideTia/ICxConfig/IgetAttrValue:1.0
	 */
	public PrideTia.IconfigAttr[] IgetAttrValue(
		PrideTia.IconfigAttr[] p_attrValues)
		throws PrideTia.ICwServerException {

		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("IgetAttrValue", true);
				// The attribute array is the only argument and must be written before _invoke
				// sends the request.
				IconfigAttrArrayHelper.write(
					l_output,
					p_attrValues);
				l_input = _invoke(l_output);
				// The reply carries a new attribute array, read with the same helper used to write
				// the argument.
				return IconfigAttrArrayHelper.read(l_input);
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				// ICwServerException is the only user exception declared for IgetAttrValue.
				if (l_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// The retry marshals the same p_attrValues into a fresh request.
				return IgetAttrValue(p_attrValues);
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
				_servant_preinvoke("IgetAttrValue", _opsClass);
			if (l_servant_object == null) {
				// No servant object was handed out, so the whole call restarts, including the
				// _is_local check.
				return IgetAttrValue(p_attrValues);
			}
			PrideTia.ICxConfigOperations l_delegate =
				(PrideTia.ICxConfigOperations) l_servant_object.servant;

			try {
				// The servant's returned array is passed straight back; finally still releases the
				// servant.
				return l_delegate.IgetAttrValue(p_attrValues);
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/ICxConfig/IsetAttrValue:1.0
	 */
	public void IsetAttrValue(PrideTia.IconfigAttr[] p_attrValue)
		throws PrideTia.ICwServerException {

		// Same flow as IgetAttrValue except that no result is read, so a reply with no exception
		// ends the call.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("IsetAttrValue", true);
				IconfigAttrArrayHelper.write(
					l_output,
					p_attrValue);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				// ICwServerException is also the only declared user exception here; other ids
				// become UNKNOWN.
				if (l_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// Reissued with the same attribute array.
				IsetAttrValue(p_attrValue);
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
				_servant_preinvoke("IsetAttrValue", _opsClass);
			if (l_servant_object == null) {
				IsetAttrValue(p_attrValue);
				return;
			}
			PrideTia.ICxConfigOperations l_delegate =
				(PrideTia.ICxConfigOperations) l_servant_object.servant;
			try {
				l_delegate.IsetAttrValue(p_attrValue);
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/ICxConfig/Iupdate:1.0
	 */
	public void Iupdate() throws PrideTia.ICwServerException {

		// Takes no arguments and returns nothing; like the other setters, only ICwServerException
		// is mapped to a typed exception.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("Iupdate", true);
				l_input = _invoke(l_output);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				if (l_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read(l_input);
				} else {
					throw new org.omg.CORBA.UNKNOWN(
						"Unexpected User Exception: " + l_id);
				}
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				Iupdate();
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
				_servant_preinvoke("Iupdate", _opsClass);
			if (l_servant_object == null) {
				Iupdate();
				return;
			}
			PrideTia.ICxConfigOperations l_delegate =
				(PrideTia.ICxConfigOperations) l_servant_object.servant;
			try {
				l_delegate.Iupdate();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	/**
	 * IDL:PrideTia/ICxConfig/IgetConfigFileName:1.0
	 */
	public String IgetConfigFileName() {

		// IgetConfigFileName declares no user exceptions, so any ApplicationException is turned
		// into UNKNOWN.
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream l_input = null;
			try {
				org.omg.CORBA.portable.OutputStream l_output =
					_request("IgetConfigFileName", true);
				l_input = _invoke(l_output);
				// The file name is the reply's only value and is read as a CORBA string.
				return l_input.read_string();
			} catch (org.omg.CORBA.portable.ApplicationException
				l_exception) {
				l_input = l_exception.getInputStream();
				String l_id = l_exception.getId();
				throw new org.omg.CORBA.UNKNOWN(
					"Unexpected User Exception: " + l_id);
			} catch (org.omg.CORBA.portable.RemarshalException
				l_exception) {
				// The retried call's file name is returned directly.
				return IgetConfigFileName();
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
				_servant_preinvoke("IgetConfigFileName", _opsClass);
			if (l_servant_object == null) {
				// Reissued from the top when no servant object was handed out.
				return IgetConfigFileName();
			}
			PrideTia.ICxConfigOperations l_delegate =
				(PrideTia.ICxConfigOperations) l_servant_object.servant;
			try {
				return l_delegate.IgetConfigFileName();
			} finally {
				_servant_postinvoke(l_servant_object);
			}
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:PrideTia/ICxConfig:1.0"};

	public String[] _ids() {
		// Returns a copy of the single repository id, so the static array stays unchanged.
		return (String[]) __ids.clone();
	}

	/**
	 * Reads the stringified reference from writeObject and adopts the delegate of the resolved
	 * object.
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
	/**
	 * Writes this stub's stringified reference as a single UTF string, the format readObject
	 * expects.
	 */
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
	 * Servant type passed to _servant_preinvoke and used to cast the servant on the local path.
	 */
	public static final Class _opsClass = PrideTia.ICxConfigOperations.class;
}
