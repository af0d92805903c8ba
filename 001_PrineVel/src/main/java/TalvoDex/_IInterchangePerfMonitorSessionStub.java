/*
 * Acts as the client-side proxy for a session object reference. Each operation first checks
 * whether the target servant lives in this ORB. If it does not, the operation marshals the
 * arguments into a request, invokes it and reads the result, turning an ApplicationException reply
 * into the declared user exception by matching its repository ID. If it does, the operation gets
 * the servant through _servant_preinvoke, calls it directly and then releases it with
 * _servant_postinvoke. Java serialization stores the reference as a stringified object reference
 * and rebuilds the delegate from that string.
 */
package TalvoDex;

public class _IInterchangePerfMonitorSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements TalvoDex.IInterchangePerfMonitorSession
{
	public _IInterchangePerfMonitorSessionStub ()
	{
	}

	public _IInterchangePerfMonitorSessionStub (org.omg.CORBA.portable.Delegate delegate)
	{
		_set_delegate(delegate);
	}

	private static String[] __ids = {
		"IDL:TalvoDex/IInterchangePerfMonitorSession:1.0"};

	/**
	 * Returns a copy so that the shared ID array stays unchanged.
	 */
	public String[] _ids()
	{ return (String[])__ids.clone(); }

	private void readObject(java.io.ObjectInputStream is)
	{
		try
		{
			// The stream must hold the string written by writeObject, and a fresh ORB turns it
			// back into an object whose delegate this stub adopts.
			String str = is.readUTF();
			org.omg.CORBA.Object obj = 
				org.omg.CORBA.ORB.init((String[])null,null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = 
				((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	private void writeObject(java.io.ObjectOutputStream os)
	{
		try 
		{
			String str = 
				org.omg.CORBA.ORB.init((String[])null,null).object_to_string(this);
			os.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * _opsClass is resolved once, when the class loads, and is passed to _servant_preinvoke as the
	 * expected operations type.
	 */
	static java.lang.Class _opsClassCache;

	public static final java.lang.Class _opsClass;
	static {
	_opsClass = 
		_opsClassCache == null 
		? (_opsClassCache = loadClass("TalvoDex.IInterchangePerfMonitorSessionOperations"))
		: _opsClassCache;
	}

	static Class loadClass(String className) {
	  try {
	    return Class.forName(className);
	  } catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError (e.getMessage());
	  }
	}

	/*
	 * Public operations defined in the IDL 
	 */
	public void IsetCollaborationTraceLevel(String IiCxPath, int IiTracelevel)
		throws TalvoDex.ICxAccessError
	{
		if( !(this._is_local()) )
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				// Passing true requests a response, so _invoke returns the reply stream.
				org.omg.CORBA.portable.OutputStream _out = _request("IsetCollaborationTraceLevel",true);
				// Arguments are written in the order the servant's _invoke reads them: the path as
				// a wide string, then the level as a long.
				_out.write_wstring(IiCxPath);
				_out.write_long(IiTracelevel);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ex)
			{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				// ICxAccessError is the only declared user exception, so any other exception ID
				// becomes CORBA UNKNOWN.
				if (_id.equals(TalvoDex.ICxAccessErrorHelper.id()))
				{
					throw TalvoDex.ICxAccessErrorHelper.read(_in);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rm)
			{
				// RemarshalException asks for the request to be sent again, so the whole call is
				// repeated recursively.
				IsetCollaborationTraceLevel(IiCxPath,IiTracelevel       );
				return;
			}
			catch ( org.omg.CORBA.portable.UnknownException _ex )
			{
				// UnknownException wraps a failure raised by the servant: an Error or
				// RuntimeException is rethrown unwrapped, and any other type keeps the wrapper.
				Throwable _t = _ex.originalEx;
				if ( _t instanceof Error )
				{
					throw (Error)_t;
				}
				else if ( _t instanceof RuntimeException )
				{
					throw (RuntimeException)_t;
				}
				else throw _ex;
			}
			finally
			{
				// Runs on every path, and _in is still null here when no reply stream was
				// obtained.
				this._releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsetCollaborationTraceLevel",_opsClass);
			if( _so == null )
			{
				// A null ServantObject means the direct call is not available, so the method is
				// called again and may take the remote path.
				IsetCollaborationTraceLevel(IiCxPath,IiTracelevel       );
				return;
			}
			TalvoDex.IInterchangePerfMonitorSessionOperations _self = (TalvoDex.IInterchangePerfMonitorSessionOperations) _so.servant;
			try
			{
				_self.IsetCollaborationTraceLevel(IiCxPath,IiTracelevel       );
			}
			finally
			{
				// Every successful preinvoke is paired with a postinvoke, even when the servant
				// throws.
				_servant_postinvoke(_so);
			}
		}
	}

	public PrideTia.IMonitorManager IgetMonitorManager()
		throws PrideTia.ICxServerError
	{
		if( !(this._is_local()) )
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("IgetMonitorManager",true);
				_in = _invoke(_out);
				PrideTia.IMonitorManager _result;
				// The manager reference is read from the reply before finally releases the stream.
				_result = PrideTia.IMonitorManagerHelper.read(_in);
				return _result;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ex)
			{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
				{
					throw PrideTia.ICxServerErrorHelper.read(_in);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rm)
			{
				return IgetMonitorManager();
			}
			catch ( org.omg.CORBA.portable.UnknownException _ex )
			{
				Throwable _t = _ex.originalEx;
				if ( _t instanceof Error )
				{
					throw (Error)_t;
				}
				else if ( _t instanceof RuntimeException )
				{
					throw (RuntimeException)_t;
				}
				else throw _ex;
			}
			finally
			{
				this._releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetMonitorManager",_opsClass);
			if( _so == null )
			{
				return IgetMonitorManager();
			}
			TalvoDex.IInterchangePerfMonitorSessionOperations _self = (TalvoDex.IInterchangePerfMonitorSessionOperations) _so.servant;
			try
			{
				return _self.IgetMonitorManager();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	/**
	 * Logs out the PerfMon Interchange user 
	 */
	public void logout()
	{
		if( !(this._is_local()) )
		{
			org.omg.CORBA.portable.InputStream _in = null;
			try {
				org.omg.CORBA.portable.OutputStream _out = _request("logout",true);
				_in = _invoke(_out);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ex)
			{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				// logout declares no user exceptions, so any ApplicationException ID is reported
				// as UNKNOWN.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			}
			catch (org.omg.CORBA.portable.RemarshalException _rm)
			{
				logout();
				return;
			}
			catch ( org.omg.CORBA.portable.UnknownException _ex )
			{
				Throwable _t = _ex.originalEx;
				if ( _t instanceof Error )
				{
					throw (Error)_t;
				}
				else if ( _t instanceof RuntimeException )
				{
					throw (RuntimeException)_t;
				}
				else throw _ex;
			}
			finally
			{
				this._releaseReply(_in);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("logout",_opsClass);
			if( _so == null )
			{
				logout();
				return;
			}
			TalvoDex.IInterchangePerfMonitorSessionOperations _self = (TalvoDex.IInterchangePerfMonitorSessionOperations) _so.servant;
			try
			{
				_self.logout();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

}
