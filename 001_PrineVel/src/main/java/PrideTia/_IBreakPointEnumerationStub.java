/*
 * Client-side proxy for a remote enumeration with two operations: a boolean query and a fetch that
 * returns an IBreakPoint. Each call either sends a two-way request through the ORB delegate and
 * decodes the reply, or calls a co-located servant directly between _servant_preinvoke and
 * _servant_postinvoke. Java serialization stores the proxy as a stringified object reference.
 */
package PrideTia;

/**
 *	Generated from IDL interface "IBreakPointEnumeration"
 */

public class _IBreakPointEnumerationStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements PrideTia.IBreakPointEnumeration
{
	private static String[] __ids =
	{
		"IDL:PrideTia/IBreakPointEnumeration:1.0"
	};

	public String[] _ids()
	{
	 // Returns a copy, so the static ID list cannot be changed by callers.
	 return (String[])__ids.clone();
	}

	/**
	 * Servant type checked by _servant_preinvoke on the local path.
	 */
	public final static Class _opsClass = PrideTia.IBreakPointEnumerationOperations.class;
 //constructors

	public _IBreakPointEnumerationStub()
	{
	}

	public _IBreakPointEnumerationStub(org.omg.CORBA.portable.Delegate delegate)
	{
		super();
		_set_delegate(delegate);
	}

	public boolean IhasMoreElements()
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IhasMoreElements", true);
				_input = _invoke(_output);
				// The reply body holds only the boolean result.
				boolean _arg_ret = _input.read_boolean();
				return _arg_ret;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				// IhasMoreElements declares no user exceptions, so every user exception reply is
				// reported as CORBA UNKNOWN.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				// A remarshal request repeats the call and returns the result of the new attempt.
				return IhasMoreElements();
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				Throwable _t = _ex.originalEx;
				if(_t instanceof RuntimeException)
					throw (RuntimeException) _t;
				if(_t instanceof Error)
					throw (Error) _t;
				throw _ex;
			}
			 finally
			{
				_releaseReply(_input);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IhasMoreElements", _opsClass);
			if (_so == null)
			{
				// No local servant is available, so the call starts over and re-checks _is_local.
				return IhasMoreElements();
			}
			IBreakPointEnumerationOperations _self = (IBreakPointEnumerationOperations)_so.servant;
			try
			{
				return _self.IhasMoreElements();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	public PrideTia.IBreakPoint InextElement()
		throws PrideTia.ICxServerError
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("InextElement", true);
				_input = _invoke(_output);
				// The returned element is decoded from the reply by IBreakPointHelper.
				PrideTia.IBreakPoint _arg_ret = PrideTia.IBreakPointHelper.read(_input);
				return _arg_ret;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				// ICxServerError is the only declared user exception here; it is rebuilt from the
				// reply stream and thrown.
				if (_id.equals(PrideTia.ICxServerErrorHelper.id()))
				{
					throw PrideTia.ICxServerErrorHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				return InextElement();
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				Throwable _t = _ex.originalEx;
				if(_t instanceof RuntimeException)
					throw (RuntimeException) _t;
				if(_t instanceof Error)
					throw (Error) _t;
				throw _ex;
			}
			 finally
			{
				// Returns the reply stream to the ORB whichever way the call ended.
				_releaseReply(_input);
			}
		}
		else
		{
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("InextElement", _opsClass);
			if (_so == null)
			{
				return InextElement();
			}
			IBreakPointEnumerationOperations _self = (IBreakPointEnumerationOperations)_so.servant;
			try
			{
				return _self.InextElement();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}
//begin serialization/deserialization

    private void readObject(java.io.ObjectInputStream s)
	{
		try
		{
			// Rebuilds the delegate from the string saved by writeObject, using a default ORB.
			String str = s.readUTF();
            		org.omg.CORBA.Object obj;
            		obj = org.omg.CORBA.ORB.init((String[])null,null).string_to_object(str);
            		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            		_set_delegate(delegate);
        	}
	        catch (java.io.IOException io_ex)
	        {
        	}
    	}

    private void writeObject(java.io.ObjectOutputStream s)
	{
        	try
        	{
            		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String [])null,null);
            		// Only the stringified reference is written, not the delegate itself.
            		s.writeUTF(orb.object_to_string(this));
        	}
    		catch (java.io.IOException io_ex)
        	{
        	}
    	}
}
