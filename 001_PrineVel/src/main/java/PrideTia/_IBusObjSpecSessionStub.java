/*
 * Client-side proxy for a remote session with one operation: it sends an array of source group IDs
 * and receives an array of strings back. The call goes either through an ORB request on the
 * delegate or straight to a co-located servant. Java serialization stores the proxy as a
 * stringified object reference.
 */
package PrideTia;

/**
 *	Generated from IDL interface "IBusObjSpecSession"
 */

public class _IBusObjSpecSessionStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements PrideTia.IBusObjSpecSession
{
	private static String[] __ids =
	{
		"IDL:PrideTia/IBusObjSpecSession:1.0"
	};

	public String[] _ids()
	{
	 // Returns a clone, so the shared static ID array stays unchanged.
	 return (String[])__ids.clone();
	}

	public final static Class _opsClass = PrideTia.IBusObjSpecSessionOperations.class;
 //constructors

	public _IBusObjSpecSessionStub()
	{
	}

	public _IBusObjSpecSessionStub(org.omg.CORBA.portable.Delegate delegate)
	{
		super();
		_set_delegate(delegate);
	}

	public String[] IgetSerialisedBusObjSpec(String[] sourceGroupIds)
		throws PrideTia.ICwServerException
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IgetSerialisedBusObjSpec", true);
				// The argument is written with StringArrayHelper, but the result is read with
				// WStringArrayHelper. The server must therefore take a string sequence and reply
				// with the wide-string sequence type.
				StringArrayHelper.write(_output,sourceGroupIds);
				_input = _invoke(_output);
				String[] _arg_ret = WStringArrayHelper.read(_input);
				return _arg_ret;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				// An ICwServerException reply is decoded and thrown; any other user exception ID
				// becomes CORBA UNKNOWN.
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				// A remarshal request repeats the call with the same IDs and returns the new
				// result.
				return IgetSerialisedBusObjSpec(sourceGroupIds);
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
			// A null servant sends the call back through the method, which re-checks _is_local.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IgetSerialisedBusObjSpec", _opsClass);
			if (_so == null)
			{
				return IgetSerialisedBusObjSpec(sourceGroupIds);
			}
			IBusObjSpecSessionOperations _self = (IBusObjSpecSessionOperations)_so.servant;
			try
			{
				return _self.IgetSerialisedBusObjSpec(sourceGroupIds);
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
			// Reads back the string saved by writeObject and rebinds the delegate through a
			// default ORB.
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
            		// The reference is stringified through a default ORB so that readObject can
            		// turn it back into a delegate.
            		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String [])null,null);
            		s.writeUTF(orb.object_to_string(this));
        	}
    		catch (java.io.IOException io_ex)
        	{
        	}
    	}
}
