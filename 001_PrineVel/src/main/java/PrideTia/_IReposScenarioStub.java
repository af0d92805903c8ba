/*
 * Client-side proxy for a remote PrideTia IReposScenario object, which carries name, version,
 * description and content attributes, named properties and a model scenario. Each public operation
 * first asks _is_local(). A remote call marshals its arguments into a request, sends it with
 * _invoke and unmarshals the reply. A co-located call obtains the servant through
 * _servant_preinvoke, calls it directly as IReposScenarioOperations and always pairs that with
 * _servant_postinvoke. Typed user exceptions are rebuilt from the reply stream by their helpers,
 * and object serialization stores the stub as a stringified object reference.
 */
package PrideTia;

public class _IReposScenarioStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IReposScenario
{
	/**
	 * Repository id list returned by _ids(); the ORB uses it to tell which interface this
	 * reference supports.
	 */
	private static String[] __ids = { "IDL:PrideTia/IReposScenario:1.0"};

	public String Iname ()
	{
		// The same two-branch pattern repeats in every operation below: remote marshalling when
		// _is_local() is false, and a direct servant call otherwise. Only the operation name, the
		// argument writes, the reply read and the expected user exceptions change between methods.
		if (!_is_local())
		{
			final String _OP = "_get_Iname";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				// The "_get_" prefix marks an attribute read on the wire, and true asks for a
				// two-way request, so _invoke blocks until the reply stream arrives.
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				// The reply is read as a narrow string, and this has to match how the server
				// marshals the attribute, or the stream is misread.
				return _is.read_string ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				// The exception's stream is stored in _is so the finally block releases it too. No
				// user exceptions are declared for this attribute, so any id ends as CORBA.UNKNOWN
				// carrying that id.
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// A RemarshalException asks for the request to be sent again, so the method simply
				// calls itself, re-running the locality check and building a fresh request.
				return Iname (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				// The ORB wraps a servant-side throwable in UnknownException. Errors and runtime
				// exceptions are unwrapped and rethrown as they are; any other cause stays wrapped
				// because this method cannot declare it.
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				// Runs on success, on exceptions and on retries, handing the reply stream back to
				// the ORB; _is may still be null if _invoke never returned.
				_releaseReply (_is);
			}
		}
		else
		{
			// Asks the ORB for the co-located servant, passing _opsClass so the servant can be
			// checked against the operations interface before the cast below.
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_get_Iname", _opsClass);
			// A null result means the ORB declined the local call, so the method calls itself and
			// goes through the locality check again.
			if (_so == null)
				return Iname (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.Iname (		);
			}
			finally
			{
				// Must follow every successful _servant_preinvoke, even when the servant throws,
				// so the ORB can end the local invocation.
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Getter for Iversion, following the same steps as Iname with the "_get_Iversion" operation.
	 */
	public String Iversion ()
	{
		if (!_is_local())
		{
			final String _OP = "_get_Iversion";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return _is.read_string ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return Iversion (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_get_Iversion", _opsClass);
			if (_so == null)
				return Iversion (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.Iversion (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Setter overload for Iversion: it sends the new value and reads nothing back, though the
	 * request is still two-way.
	 */
	public void Iversion (String _value)
	{
		if (!_is_local())
		{
			final String _OP = "_set_Iversion";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				// Arguments must be written to the request stream before _invoke sends it.
				_os.write_string (_value);
				_is = _invoke (_os);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				// Retry for the void setter, which resends the same _value; nothing is returned,
				// and the finally block still runs for this attempt.
				Iversion ( _value	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_set_Iversion", _opsClass);
			if (_so == null)
			{
				// Without the return, control would fall through to the cast of a null servant
				// object.
				Iversion ( _value	);
				return;
			}
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				 _self.Iversion ( _value	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Unlike Iname and Iversion, Idescription travels as a wide string, read with read_wstring.
	 */
	public String Idescription ()
	{
		if (!_is_local())
		{
			final String _OP = "_get_Idescription";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return _is.read_wstring ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return Idescription (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_get_Idescription", _opsClass);
			if (_so == null)
				return Idescription (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.Idescription (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	public void Idescription (String _value)
	{
		if (!_is_local())
		{
			final String _OP = "_set_Idescription";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				// Written as a wide string to match the getter's read_wstring.
				_os.write_wstring (_value);
				_is = _invoke (_os);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				Idescription ( _value	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_set_Idescription", _opsClass);
			if (_so == null)
			{
				Idescription ( _value	);
				return;
			}
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				 _self.Idescription ( _value	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Icontent is a wide-string attribute, like Idescription, with the same getter and setter
	 * pattern.
	 */
	public String Icontent ()
	{
		if (!_is_local())
		{
			final String _OP = "_get_Icontent";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return _is.read_wstring ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return Icontent (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_get_Icontent", _opsClass);
			if (_so == null)
				return Icontent (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.Icontent (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	public void Icontent (String _value)
	{
		if (!_is_local())
		{
			final String _OP = "_set_Icontent";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_os.write_wstring (_value);
				_is = _invoke (_os);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				Icontent ( _value	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("_set_Icontent", _opsClass);
			if (_so == null)
			{
				Icontent ( _value	);
				return;
			}
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				 _self.Icontent ( _value	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Creates a property from only its name and returns the IReposProperty reference unmarshalled
	 * by its helper. It is the only operation here that may raise two different user exceptions.
	 */
	public IReposProperty IcreateEmptyProperty (String _name) 
		throws ICxServerError,	ICwServerException
	{
		if (!_is_local())
		{
			final String _OP = "IcreateEmptyProperty";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_os.write_string (_name);
				_is = _invoke (_os);
				return IReposPropertyHelper.read (_is);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				// The reply's repository id picks the exception type. For example, an id equal to
				// ICxServerErrorHelper.id() is rebuilt from _is and thrown as ICxServerError, and
				// one equal to ICwServerExceptionHelper.id() becomes ICwServerException.
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				if (_id.equals (ICwServerExceptionHelper.id()))
				{
					throw (ICwServerExceptionHelper.read (_is));
				}
				// An id that matches neither declared exception becomes CORBA.UNKNOWN with the id
				// in its message.
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IcreateEmptyProperty ( _name	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IcreateEmptyProperty", _opsClass);
			if (_so == null)
				return IcreateEmptyProperty ( _name	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.IcreateEmptyProperty ( _name	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	public void IaddProperty (IReposProperty _property) 
		throws ICxServerError
	{
		if (!_is_local())
		{
			final String _OP = "IaddProperty";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				// The property reference is marshalled by its helper rather than by a primitive
				// stream write.
				IReposPropertyHelper.write (_os, _property);
				_is = _invoke (_os);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				IaddProperty ( _property	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IaddProperty", _opsClass);
			if (_so == null)
			{
				IaddProperty ( _property	);
				return;
			}
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				 _self.IaddProperty ( _property	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Removes a property by name; ICxServerError is the only user exception translated here.
	 */
	public void IdeleteProperty (String _name) 
		throws ICxServerError
	{
		if (!_is_local())
		{
			final String _OP = "IdeleteProperty";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_os.write_string (_name);
				_is = _invoke (_os);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				IdeleteProperty ( _name	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IdeleteProperty", _opsClass);
			if (_so == null)
			{
				IdeleteProperty ( _name	);
				return;
			}
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				 _self.IdeleteProperty ( _name	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Looks a property up by name and unmarshals the returned reference with IReposPropertyHelper.
	 */
	public IReposProperty IgetProperty (String _name) 
		throws ICxServerError
	{
		if (!_is_local())
		{
			final String _OP = "IgetProperty";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_os.write_string (_name);
				_is = _invoke (_os);
				return IReposPropertyHelper.read (_is);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IgetProperty ( _name	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetProperty", _opsClass);
			if (_so == null)
				return IgetProperty ( _name	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.IgetProperty ( _name	);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Returns an IReposPropEnum over the properties; this operation maps only
	 * ICwServerNullException, not ICxServerError.
	 */
	public IReposPropEnum IgetAllProperties ()
		throws ICwServerNullException
	{
		if (!_is_local())
		{
			final String _OP = "IgetAllProperties";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return IReposPropEnumHelper.read (_is);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICwServerNullExceptionHelper.id()))
				{
					throw (ICwServerNullExceptionHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IgetAllProperties (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetAllProperties", _opsClass);
			if (_so == null)
				return IgetAllProperties (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.IgetAllProperties (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Asks the server to create an empty model scenario; its failures arrive as
	 * ICwServerNullException.
	 */
	public IModelScenario IcreateEmptyModelScenario ()
		throws ICwServerNullException
	{
		if (!_is_local())
		{
			final String _OP = "IcreateEmptyModelScenario";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return IModelScenarioHelper.read (_is);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICwServerNullExceptionHelper.id()))
				{
					throw (ICwServerNullExceptionHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IcreateEmptyModelScenario (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IcreateEmptyModelScenario", _opsClass);
			if (_so == null)
				return IcreateEmptyModelScenario (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.IcreateEmptyModelScenario (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Fetches the model scenario; unlike the create call, its failures arrive as ICxServerError.
	 */
	public IModelScenario IgetModelScenario ()
		throws ICxServerError
	{
		if (!_is_local())
		{
			final String _OP = "IgetModelScenario";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return IModelScenarioHelper.read (_is);

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IgetModelScenario (	);
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				final Throwable _t = _ex.originalEx;				
				if (_t instanceof Error)
					throw (Error)_t;
				if (_t instanceof RuntimeException)
					throw (RuntimeException)_t;
				throw _ex;
			} finally {
				_releaseReply (_is);
			}
		}
		else
		{
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IgetModelScenario", _opsClass);
			if (_so == null)
				return IgetModelScenario (	);
			final IReposScenarioOperations _self = (IReposScenarioOperations) _so.servant;
			try
			{
				return _self.IgetModelScenario (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Returns a copy of the shared static array, so a caller that changes the result cannot alter
	 * __ids.
	 */
	public String[] _ids ()
	{
		return (String[])__ids.clone ();
	}


	/**
	 * Custom deserialization: reads the stringified reference written by writeObject, turns it
	 * back into an object through an ORB and adopts that object's delegate, so this stub talks to
	 * the same remote target.
	 */
	private void readObject (java.io.ObjectInputStream s)
	{
		try
		{
			String str = s.readUTF ();
			String[] args = null;
			java.util.Properties props = null;
			// Null arguments and properties make ORB.init use its default configuration, and each
			// deserialization calls it again.
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
			org.omg.CORBA.Object obj = orb.string_to_object (str);
			// string_to_object returns a CORBA object built on ObjectImpl, so its delegate can be
			// taken and reused instead of keeping the intermediate object.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
			_set_delegate (delegate);
		} catch (java.io.IOException io) {
		}
	}
	
	/**
	 * Custom serialization: the stub is written as the ORB's stringified object reference through
	 * writeUTF, not as its fields, and readObject reverses exactly this step.
	 */
	private void writeObject (java.io.ObjectOutputStream s)
	{
		try
		{
			String[] args = null;
			java.util.Properties props = null;
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
			String str = orb.object_to_string (this);
			s.writeUTF (str);
		} catch (java.io.IOException io) {
		}
	}
	/**
	 * Static initializers run in source order, so opsClassCache still holds its default null here
	 * and classForName loads the operations interface once. _servant_preinvoke then uses this
	 * class for local calls.
	 */
	public static final Class _opsClass = _IReposScenarioStub.opsClassCache == null ? (_IReposScenarioStub.opsClassCache = _IReposScenarioStub.classForName("PrideTia.IReposScenarioOperations")) : _IReposScenarioStub.opsClassCache;
	/**
	 * Holds the loaded operations class; package-private and not final, so other code in the
	 * package can read or set it.
	 */
	static Class opsClassCache;

	/**
	* default constructor
	*/
	public _IReposScenarioStub()
	{
	}

	/**
	* constructor given existing delegate object
	*/
	public _IReposScenarioStub (org.omg.CORBA.portable.Delegate delegate)
	{
		// Wraps an existing delegate, so the stub reaches the same target as the object that owns
		// that delegate.
		_set_delegate(delegate);
	}

	/**
	* loads a class by name, failing with NoClassDefFoundError if it is missing
	*/
	static Class classForName(String className)
	{
	    try
	    {
	        // Loads the class through Class.forName using the caller's class loader.
	        return Class.forName(className);
	    }
	    catch (ClassNotFoundException e)
	    {
	    	// Turns the checked ClassNotFoundException into an Error, so a missing class makes the
	    	// _opsClass initializer, and with it class initialization, fail.
	    	throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
