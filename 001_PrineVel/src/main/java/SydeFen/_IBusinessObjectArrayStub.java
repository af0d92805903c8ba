/*
 * Client-side proxy that carries out each business-object-array operation in one of two ways. If
 * the target object is remote, it marshals the arguments into a request sent over the ORB. If the
 * target lives in this process, it calls the servant's operations directly. Every method follows
 * the same pattern: on the remote path it writes the arguments, invokes, reads the result and maps
 * returned user-exception ids onto typed exceptions; on the local path it gets the servant through
 * preinvoke, calls it, and releases it in postinvoke. The delegate, set on construction or
 * deserialization, is the only state all calls share, so it must be set before any operation runs.
 */
package SydeFen;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

public class _IBusinessObjectArrayStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements SydeFen.IBusinessObjectArray
{

	/**
	 * Leaves the delegate unset; one must be supplied through _set_delegate or deserialization
	 * before any operation, since each one starts by asking the delegate about locality.
	 */
	public _IBusinessObjectArrayStub()
	{
	}

	/**
	 * Binds the stub to an ORB-supplied delegate, which routes every later request and locality
	 * check.
	 */
	public _IBusinessObjectArrayStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends the index as a 32-bit IDL long; the reply carries no value, only success or an
	 * IInvalidIndexException.
	 */
	public void IdeleteBusinessObjectAtIndex(int index) throws SydeFen.IInvalidIndexException
	{
		// _is_local is true only when the servant is in this ORB's process, which selects direct
		// dispatch over marshalling.
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				// The second argument marks a call that expects a reply, so _invoke waits for it
				// and surfaces the server's user exceptions.
				OutputStream $out = this._request("IdeleteBusinessObjectAtIndex", true);
				$out.write_long(index);
				$in = this._invoke($out);
				return;
			}
			catch (ApplicationException $ex)
			{
				// A server-side user exception arrives as an ApplicationException whose repository
				// id is compared with each declared exception's helper id; the matching helper
				// then unmarshals the typed exception from the same reply stream.
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(IInvalidIndexExceptionHelper.id()))
				{
					throw IInvalidIndexExceptionHelper.read($in);
				}
				// Any id not declared for this operation becomes a CORBA UNKNOWN system exception
				// carrying that id.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				// The ORB asks for the request to be sent again, such as after a location forward;
				// calling the method again rebuilds and resends the whole request.
				IdeleteBusinessObjectAtIndex(index);
			}
			catch (UnknownException $unk)
			{
				// Errors and runtime exceptions thrown in the servant are rethrown unchanged;
				// anything else stays wrapped in the UnknownException.
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				// Runs on every exit path so the ORB can reclaim the reply stream, whether it came
				// from _invoke or from the ApplicationException.
				this._releaseReply($in);
			}
		}
		else
		{
			// Passing _opsClass lets the ORB check that the co-located servant supports the
			// operations interface before handing it out.
			ServantObject _so = _servant_preinvoke("IdeleteBusinessObjectAtIndex", _opsClass);
			if (_so == null)
			{
				// A null ServantObject means the servant cannot be used directly right now;
				// calling the method again repeats the locality check, which may then take the
				// remote path.
				IdeleteBusinessObjectAtIndex(index);
				return;
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					_self.IdeleteBusinessObjectAtIndex(index);
					return;
				}
			}
			finally
			{
				// Pairs with the preinvoke above and runs even if the servant throws, so the ORB's
				// per-call bookkeeping is always closed.
				_servant_postinvoke(_so);

			}
		}
	}

	public void IsetBusinessObjectAtIndex(int index, SydeFen.IBusinessObject businessObject) throws SydeFen.IInvalidIndexException, SydeFen.IInvalidBusinessObjectTypeException
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("IsetBusinessObjectAtIndex", true);
				$out.write_long(index);
				// The index is written before the object, matching the parameter order the server
				// unmarshals.
				IBusinessObjectHelper.write($out, businessObject);
				$in = this._invoke($out);
				return;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// This operation declares two user exceptions, so the id is tested against each in
				// turn before falling back to UNKNOWN.
				if (_id.equals(IInvalidIndexExceptionHelper.id()))
				{
					throw IInvalidIndexExceptionHelper.read($in);
				}
				else if (_id.equals(IInvalidBusinessObjectTypeExceptionHelper.id()))
				{
					throw IInvalidBusinessObjectTypeExceptionHelper.read($in);
				}
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				IsetBusinessObjectAtIndex(index, businessObject);
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("IsetBusinessObjectAtIndex", _opsClass);
			if (_so == null)
			{
				IsetBusinessObjectAtIndex(index, businessObject);
				return;
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					_self.IsetBusinessObjectAtIndex(index, businessObject);
					return;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	public int IgetSize()
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("IgetSize", true);
				$in = this._invoke($out);
				int $result = $in.read_long();
				return $result;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// No user exceptions are declared for this operation, so any ApplicationException
				// is reported as UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				return IgetSize();
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("IgetSize", _opsClass);
			if (_so == null)
			{
				return IgetSize();
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					int _result = _self.IgetSize();
					return _result;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	public SydeFen.IBusinessObjectArray Iduplicate() throws SydeFen.ICxAccessError
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("Iduplicate", true);
				$in = this._invoke($out);
				// The helper unmarshals an object reference, so the result is itself a proxy to
				// whatever array the server returned.
				IBusinessObjectArray $result = IBusinessObjectArrayHelper.read($in);
				return $result;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(ICxAccessErrorHelper.id()))
				{
					throw ICxAccessErrorHelper.read($in);
				}
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				return Iduplicate();
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("Iduplicate", _opsClass);
			if (_so == null)
			{
				return Iduplicate();
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					SydeFen.IBusinessObjectArray _result = _self.Iduplicate();
					return _result;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	public void IsetBusinessObject(SydeFen.IBusinessObject businessObject) throws SydeFen.IInvalidBusinessObjectTypeException
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("IsetBusinessObject", true);
				IBusinessObjectHelper.write($out, businessObject);
				$in = this._invoke($out);
				return;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(IInvalidBusinessObjectTypeExceptionHelper.id()))
				{
					throw IInvalidBusinessObjectTypeExceptionHelper.read($in);
				}
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				IsetBusinessObject(businessObject);
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("IsetBusinessObject", _opsClass);
			if (_so == null)
			{
				IsetBusinessObject(businessObject);
				return;
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					_self.IsetBusinessObject(businessObject);
					return;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	public SydeFen.IBusinessObject IgetBusinessObjectAtIndex(int index) throws SydeFen.IInvalidIndexException
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("IgetBusinessObjectAtIndex", true);
				$out.write_long(index);
				$in = this._invoke($out);
				// The element comes back as an IBusinessObject reference read by its helper.
				IBusinessObject $result = IBusinessObjectHelper.read($in);
				return $result;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(IInvalidIndexExceptionHelper.id()))
				{
					throw IInvalidIndexExceptionHelper.read($in);
				}
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				return IgetBusinessObjectAtIndex(index);
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("IgetBusinessObjectAtIndex", _opsClass);
			if (_so == null)
			{
				return IgetBusinessObjectAtIndex(index);
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					SydeFen.IBusinessObject _result = _self.IgetBusinessObjectAtIndex(index);
					return _result;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	/**
	 * Takes no arguments and returns nothing; as with IgetSize, any user exception id is reported
	 * as UNKNOWN.
	 */
	public void IremoveAllElements()
	{
		if (!this._is_local())
		{
			InputStream $in = null;
			try
			{
				OutputStream $out = this._request("IremoveAllElements", true);
				$in = this._invoke($out);
				return;
			}
			catch (ApplicationException $ex)
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			}
			catch (RemarshalException $rm)
			{
				IremoveAllElements();
			}
			catch (UnknownException $unk)
			{
				Throwable original = $unk.originalEx;
				if (original instanceof java.lang.Error)
				{
					throw (java.lang.Error) original;
				}
				else if (original instanceof java.lang.RuntimeException)
				{
					throw (java.lang.RuntimeException) original;
				}
				else
				{
					throw $unk;
				}
			}
			finally
			{
				this._releaseReply($in);
			}
		}
		else
		{
			ServantObject _so = _servant_preinvoke("IremoveAllElements", _opsClass);
			if (_so == null)
			{
				IremoveAllElements();
				return;
			}
			try
			{
				IBusinessObjectArrayOperations _self = (IBusinessObjectArrayOperations) _so.servant;
				{
					_self.IremoveAllElements();
					return;
				}
			}
			finally
			{
				_servant_postinvoke(_so);

			}
		}
	}

	// Type-specific CORBA::Object operations
	private static String[] __ids = { "IDL:SydeFen/IBusinessObjectArray:1.0" };

	public String[] _ids()
	{
		// Returns a copy so callers cannot alter the shared static id list that identifies this
		// stub's interface.
		return (String[]) __ids.clone();
	}

	/**
	 * Restores the stub from the stringified object reference that writeObject stored, turning it
	 * back into a live delegate.
	 */
	private void readObject(java.io.ObjectInputStream s)
	{
		try
		{
			String str = s.readUTF();
			String[] args = null;
			java.util.Properties props = null;
			// With null arguments and properties, the ORB is initialised from its default
			// configuration.
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
			org.omg.CORBA.Object obj = orb.string_to_object(str);
			// Only the delegate of the parsed reference is kept; this stub adopts it, so its calls
			// reach the same target.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		}
		catch (java.io.IOException e)
		{
		}
	}

	private void writeObject(java.io.ObjectOutputStream s)
	{
		try
		{
			String[] args = null;
			java.util.Properties props = null;
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
			// Serializes the stub as the ORB's string form of its object reference rather than as
			// its fields.
			String str = orb.object_to_string(this);
			s.writeUTF(str);
		}
		catch (java.io.IOException e)
		{
		}
	}

	/**
	 * The component type of an empty operations array is the operations interface's Class, which
	 * every _servant_preinvoke call passes.
	 */
	public static final Class _opsClass = (new IBusinessObjectArrayOperations[0]).getClass().getComponentType();
}
