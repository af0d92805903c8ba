/*
 * Client-side proxy for a remote IReposStringEnum, an iterator over strings: IhasMoreElements
 * reports whether another element remains and InextElement returns it. Both operations use the
 * same dispatch as the other stubs, either a two-way remote request with reply unmarshalling or a
 * direct call on a co-located IReposStringEnumOperations servant bracketed by _servant_preinvoke
 * and _servant_postinvoke. The stub is serialized as a stringified object reference.
 */
package PrideTia;

public class _IReposStringEnumStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements IReposStringEnum
{
	/**
	 * Repository id list returned by _ids() to identify the supported interface.
	 */
	private static String[] __ids = { "IDL:PrideTia/IReposStringEnum:1.0"};

	public boolean IhasMoreElements ()
	{
		if (!_is_local())
		{
			final String _OP = "IhasMoreElements";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				// The reply carries one boolean that reports whether InextElement may be called
				// again.
				return _is.read_boolean ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return IhasMoreElements (	);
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
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("IhasMoreElements", _opsClass);
			// When the ORB declines the local call, the method calls itself and repeats the
			// locality check.
			if (_so == null)
				return IhasMoreElements (	);
			final IReposStringEnumOperations _self = (IReposStringEnumOperations) _so.servant;
			try
			{
				return _self.IhasMoreElements (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	/**
	 * Returns the next string from the enumeration. ICxServerError is the only user exception
	 * rebuilt from the reply, and any other id becomes CORBA.UNKNOWN.
	 */
	public String InextElement () 
		throws ICxServerError
	{
		if (!_is_local())
		{
			final String _OP = "InextElement";
			org.omg.CORBA.portable.InputStream _is = null;
			try {
				org.omg.CORBA.portable.OutputStream _os = _request (_OP, true);
				_is = _invoke (_os);
				return _is.read_string ();

			} catch (org.omg.CORBA.portable.ApplicationException _ex) {
				_is = _ex.getInputStream ();
				String _id = _ex.getId ();
				if (_id.equals (ICxServerErrorHelper.id()))
				{
					throw (ICxServerErrorHelper.read (_is));
				}
				throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);
			} catch (org.omg.CORBA.portable.RemarshalException _rm) {
				return InextElement (	);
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
			final org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke ("InextElement", _opsClass);
			if (_so == null)
				return InextElement (	);
			final IReposStringEnumOperations _self = (IReposStringEnumOperations) _so.servant;
			try
			{
				return _self.InextElement (		);
			}
			finally
			{
				_servant_postinvoke (_so);
			}

		}
	}

	public String[] _ids ()
	{
		// A copy, so callers cannot modify the shared __ids array.
		return (String[])__ids.clone ();
	}


	private void readObject (java.io.ObjectInputStream s)
	{
		try
		{
			String str = s.readUTF ();
			String[] args = null;
			java.util.Properties props = null;
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init (args, props);
			org.omg.CORBA.Object obj = orb.string_to_object (str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
			_set_delegate (delegate);
		} catch (java.io.IOException io) {
		}
	}
	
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
	 * Loads IReposStringEnumOperations once during class initialization, since opsClassCache is
	 * still null when this initializer runs.
	 */
	public static final Class _opsClass = _IReposStringEnumStub.opsClassCache == null ? (_IReposStringEnumStub.opsClassCache = _IReposStringEnumStub.classForName("PrideTia.IReposStringEnumOperations")) : _IReposStringEnumStub.opsClassCache;
	static Class opsClassCache;

	/**
	* default constructor
	*/
	public _IReposStringEnumStub()
	{
	}

	/**
	* constructor given existing delegate object
	*/
	public _IReposStringEnumStub (org.omg.CORBA.portable.Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	* loads a class by name, failing with NoClassDefFoundError if it is missing
	*/
	static Class classForName(String className)
	{
	    try
	    {
	        return Class.forName(className);
	    }
	    catch (ClassNotFoundException e)
	    {
	    	throw new NoClassDefFoundError(e.getMessage());
	    }
	}
}
