/*
 * Client-side proxy for a remote object with five operations. Each operation takes one of two
 * paths. When the target is remote, it marshals its arguments into a two-way request on the ORB
 * delegate and invokes it. When the servant is co-located, it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. Remote failures are handled the same way in each: an
 * ICwServerException reply is decoded and rethrown, other user exceptions become CORBA UNKNOWN,
 * remarshal requests repeat the call, and wrapped unchecked throwables are unwrapped. Java
 * serialization keeps only a stringified object reference and rebuilds the delegate from it.
 */
package PrideTia;

/**
 *	Generated from IDL interface "IBenchCoordinator"
 */

public class _IBenchCoordinatorStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements PrideTia.IBenchCoordinator
{
	/**
	 * Repository IDs this proxy reports through _ids; ObjectImpl type checks such as _is_a compare
	 * against this list.
	 */
	private static String[] __ids =
	{
		"IDL:PrideTia/IBenchCoordinator:1.0"
	};

	public String[] _ids()
	{
	 // Returns a clone, so callers get a new array and cannot change the shared static list.
	 return (String[])__ids.clone();
	}

	/**
	 * Expected servant type passed to _servant_preinvoke; a co-located servant must implement this
	 * operations interface for the casts in the local branches to succeed.
	 */
	public final static Class _opsClass = PrideTia.IBenchCoordinatorOperations.class;
 //constructors

	public _IBenchCoordinatorStub()
	{
	}

	/**
	 * Binds the proxy to an ORB delegate, through which every _request, _invoke and
	 * _servant_preinvoke is routed. The no-argument constructor leaves it unset until
	 * _set_delegate runs, as readObject does.
	 */
	public _IBenchCoordinatorStub(org.omg.CORBA.portable.Delegate delegate)
	{
		super();
		_set_delegate(delegate);
	}

	public void IsyncWithParticipants()
		throws PrideTia.ICwServerException
	{
		// Remote path; when the target lives in this process, the else branch calls the servant
		// directly instead.
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				// The second argument true makes the request two-way, so _invoke waits for a reply
				// even though the operation returns nothing.
				org.omg.CORBA.portable.OutputStream _output = _request("IsyncWithParticipants", true);
				_input = _invoke(_output);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				// A user exception reply: its repository ID decides which typed exception to
				// decode from the reply stream, and any ID other than ICwServerException's ends as
				// CORBA UNKNOWN.
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				// The ORB asked for the request to be rebuilt, so the whole call is repeated from
				// the start, including the _is_local check.
				IsyncWithParticipants();
			} catch (org.omg.CORBA.portable.UnknownException _ex) {
				// The servant threw a non-CORBA throwable. A RuntimeException or Error is rethrown
				// as itself; anything else stays wrapped in the UnknownException.
				Throwable _t = _ex.originalEx;
				if(_t instanceof RuntimeException)
					throw (RuntimeException) _t;
				if(_t instanceof Error)
					throw (Error) _t;
				throw _ex;
			}
			 finally
			{
				// Runs on success and on failure alike and hands the reply stream back to the ORB.
				// _input may still be null if _invoke threw before a reply was read.
				_releaseReply(_input);
			}
		}
		else
		{
			// Asks the delegate for the local servant. A null result means a direct call is not
			// possible now, so the method starts over and re-checks _is_local.
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsyncWithParticipants", _opsClass);
			if (_so == null)
			{
				IsyncWithParticipants();
				return;
			}
			IBenchCoordinatorOperations _self = (IBenchCoordinatorOperations)_so.servant;
			try
			{
				_self.IsyncWithParticipants();
			}
			finally
			{
				// Paired with the successful preinvoke even when the servant throws, so the
				// delegate can close the local call.
				_servant_postinvoke(_so);
			}
		}
	}

	public void IsyncWithSampleProviders(boolean aSyncIfNeverCalledByBenchmarkBefore)
		throws PrideTia.ICwServerException
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IsyncWithSampleProviders", true);
				// Arguments follow the request header in IDL parameter order; the server reads
				// them back in the same order.
				_output.write_boolean(aSyncIfNeverCalledByBenchmarkBefore);
				_input = _invoke(_output);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				// The retry passes the same flag, so the request is marshaled afresh.
				IsyncWithSampleProviders(aSyncIfNeverCalledByBenchmarkBefore);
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsyncWithSampleProviders", _opsClass);
			if (_so == null)
			{
				IsyncWithSampleProviders(aSyncIfNeverCalledByBenchmarkBefore);
				return;
			}
			IBenchCoordinatorOperations _self = (IBenchCoordinatorOperations)_so.servant;
			try
			{
				_self.IsyncWithSampleProviders(aSyncIfNeverCalledByBenchmarkBefore);
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	public void IBenchShut()
		throws PrideTia.ICwServerException
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IBenchShut", true);
				_input = _invoke(_output);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				IBenchShut();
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IBenchShut", _opsClass);
			if (_so == null)
			{
				IBenchShut();
				return;
			}
			IBenchCoordinatorOperations _self = (IBenchCoordinatorOperations)_so.servant;
			try
			{
				_self.IBenchShut();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	public void IunsyncWithParticipants()
		throws PrideTia.ICwServerException
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IunsyncWithParticipants", true);
				_input = _invoke(_output);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				IunsyncWithParticipants();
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IunsyncWithParticipants", _opsClass);
			if (_so == null)
			{
				IunsyncWithParticipants();
				return;
			}
			IBenchCoordinatorOperations _self = (IBenchCoordinatorOperations)_so.servant;
			try
			{
				_self.IunsyncWithParticipants();
			}
			finally
			{
				_servant_postinvoke(_so);
			}
		}
	}

	public void IunsyncWithSampleProviders(double[] si, String samplePrefix)
		throws PrideTia.ICwServerException
	{
		if (! _is_local())
		{
			org.omg.CORBA.portable.InputStream _input = null;

			try
			{
				org.omg.CORBA.portable.OutputStream _output = _request("IunsyncWithSampleProviders", true);
				// The double array goes out as an IDL sequence, followed by the prefix string.
				// Swapping these two writes would misalign the server's decoding.
				doubleSeqHelper.write(_output,si);
				_output.write_string(samplePrefix);
				_input = _invoke(_output);
				return;
			}
			catch (org.omg.CORBA.portable.ApplicationException _ae)
			{
				_input = _ae.getInputStream();
				String _id = _ae.getId();
				if (_id.equals(PrideTia.ICwServerExceptionHelper.id()))
				{
					throw PrideTia.ICwServerExceptionHelper.read(_input);
				}
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
			} catch (org.omg.CORBA.portable.RemarshalException _rux) {
				// Both arguments are written again on the rebuilt request.
				IunsyncWithSampleProviders(si,samplePrefix);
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
			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IunsyncWithSampleProviders", _opsClass);
			if (_so == null)
			{
				IunsyncWithSampleProviders(si,samplePrefix);
				return;
			}
			IBenchCoordinatorOperations _self = (IBenchCoordinatorOperations)_so.servant;
			try
			{
				_self.IunsyncWithSampleProviders(si,samplePrefix);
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
			// Reads back the stringified reference written by writeObject and turns it into a
			// CORBA object through a default ORB. The proxy then adopts that object's delegate and
			// reaches the same target.
			String str = s.readUTF();
            		org.omg.CORBA.Object obj;
            		obj = org.omg.CORBA.ORB.init((String[])null,null).string_to_object(str);
            		// The cast expects the ORB to return an ObjectImpl, which is where the
            		// delegate is held.
            		org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
            		_set_delegate(delegate);
        	}
	        catch (java.io.IOException io_ex)
	        {
        	}
    	}

    /**
     * Serializes the proxy as the string from ORB.object_to_string rather than as its fields;
     * readObject reverses this.
     */
    private void writeObject(java.io.ObjectOutputStream s)
	{
        	try
        	{
            		org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String [])null,null);
            		s.writeUTF(orb.object_to_string(this));
        	}
    		catch (java.io.IOException io_ex)
        	{
        	}
    	}
}
