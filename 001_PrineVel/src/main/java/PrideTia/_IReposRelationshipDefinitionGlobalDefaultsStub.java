/*
 * Client-side proxy for a remote object that holds global default settings for a database
 * connection: URL, login name, password and a numeric type, plus an existence check and a save
 * operation. Every operation follows the same path. When the target is remote, it writes the
 * operation name and arguments into a request, sends it through the ORB delegate and decodes the
 * reply. When the target is in the same process, it calls the servant directly, bracketed by the
 * servant pre-invoke and post-invoke calls. Java serialization stores the proxy as its stringified
 * object reference and rebuilds the delegate from it.
 */
package PrideTia;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IReposRelationshipDefinitionGlobalDefaultsStub extends ObjectImpl 
                                           implements IReposRelationshipDefinitionGlobalDefaults{
	/**
	 * Repository ID that this proxy reports as its only supported interface type.
	 */
	private static String __ids[] = { "IDL:PrideTia/IReposRelationshipDefinitionGlobalDefaults:1.0"};
	/**
	 * opsClassCache is declared below this field, so it is still null when this static initializer
	 * runs. As a result, loadClass always runs here and its result is stored in both fields. If
	 * the operations class cannot be found, class initialization fails with NoClassDefFoundError.
	 */
	public static final Class _opsClass = 
		(_IReposRelationshipDefinitionGlobalDefaultsStub.opsClassCache == null
		 ? _IReposRelationshipDefinitionGlobalDefaultsStub.opsClassCache = loadClass( "PrideTia.IReposRelationshipDefinitionGlobalDefaultsOperations")
		 : _IReposRelationshipDefinitionGlobalDefaultsStub.opsClassCache );

	/**
	 * Holds the loaded operations class once _opsClass is initialized; it is package-visible.
	 */
	static Class opsClassCache;

	/**
	 * Leaves the delegate unset, so a delegate must be attached before any operation is called,
	 * because every operation starts by asking the delegate whether it is local.
	 */
	public _IReposRelationshipDefinitionGlobalDefaultsStub ()
		{
		}

	/**
	 * Binds this proxy to an existing ORB delegate, which carries the object reference that every
	 * later request is sent to.
	 */
	public _IReposRelationshipDefinitionGlobalDefaultsStub (Delegate delegate)
		{
		_set_delegate (delegate);
		}
    
	/**
	 * Sends the connection URL to the target and returns nothing, but may raise ICxServerError
	 * when the server reports that user exception.
	 */
	public void IsetDbmsURL (String url)
								 throws PrideTia.ICxServerError
		{
		// Remote path: the request is marshalled and sent over the ORB; the local path further
		// down skips marshalling.
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				// The true flag asks for a reply, so the call waits for the server and can receive
				// its exceptions.
				OutputStream _out = _request ("IsetDbmsURL", true);
				_out.write_string (url);
				// The returned stream is kept in _in only so the finally block can release it,
				// since this operation has no result to read.
				_in = _invoke (_out);

				}
			catch (ApplicationException _ex)
				{
				// A user exception arrives as a reply stream tagged with a repository ID. Only
				// ICxServerError is decoded from that stream; any other ID becomes a CORBA UNKNOWN
				// system exception. Assigning _in here lets finally release this reply too.
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				// The ORB asked for the request to be sent again, for example after the reference
				// was forwarded, so the whole call is repeated from the top, including the local
				// check.
				IsetDbmsURL(url);
				return ;
				}
			catch (UnknownException e)
				{
				   // Unwraps an exception the ORB carried through. A wrapped Error or
				   // RuntimeException is rethrown as itself, while a checked exception stays
				   // inside the UnknownException.
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				// Runs on every exit from the remote path. _in may still be null if sending failed
				// before any reply was received.
				_releaseReply (_in);
				}

			return;
			}

		// Asks the ORB for the in-process servant, checked against the operations class, so the
		// call can bypass marshalling.
		ServantObject _so = _servant_preinvoke ("IsetDbmsURL", _opsClass);
		// A null result means the direct call is not allowed right now, so the method starts over
		// and lets _is_local decide the path again.
		if (_so == null)
			{
			IsetDbmsURL (url);
			return;
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			_self.IsetDbmsURL (url);
			}
		finally
			{
			// Must pair with every successful pre-invoke, even when the servant throws, which is
			// why it sits in finally.
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Returns the stored URL string read from the reply.
	 */
	public String IgetDbmsURL ()
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IgetDbmsURL", true);
				_in = _invoke(_out);
				String _result = _in.read_string();
				return _result;
				}
			catch (ApplicationException _ex)
				{
				// No user exception is declared for this operation, so any user exception ID is
				// turned into UNKNOWN without checking it.
				_in = _ex.getInputStream();
				String _id = _ex.getId();
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				// Returns the result of the repeated call, so the caller still gets a value after
				// a remarshal.
				return IgetDbmsURL(  );
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}
			}

		ServantObject _so = _servant_preinvoke ("IgetDbmsURL", _opsClass);
		if (_so == null)
			{
			return IgetDbmsURL(  
			);
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			return _self.IgetDbmsURL(  
			);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Same request pattern as IsetDbmsURL, carrying the login name as a single string argument.
	 */
	public void IsetDbmsLoginName (String loginName)
									  throws PrideTia.ICxServerError
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IsetDbmsLoginName", true);
				_out.write_string (loginName);
				_in = _invoke (_out);

				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				IsetDbmsLoginName(loginName);
				return ;
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}

			return;
			}

		ServantObject _so = _servant_preinvoke ("IsetDbmsLoginName", _opsClass);
		if (_so == null)
			{
			IsetDbmsLoginName (loginName);
			return;
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			_self.IsetDbmsLoginName (loginName);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Same pattern as IgetDbmsURL; any user exception reply becomes UNKNOWN.
	 */
	public String IgetDbmsLoginName ()
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IgetDbmsLoginName", true);
				_in = _invoke(_out);
				String _result = _in.read_string();
				return _result;
				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				return IgetDbmsLoginName(  );
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}
			}

		ServantObject _so = _servant_preinvoke ("IgetDbmsLoginName", _opsClass);
		if (_so == null)
			{
			return IgetDbmsLoginName(  
			);
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			return _self.IgetDbmsLoginName(  
			);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Sends the password as one marshalled string; ICxServerError is the only user exception
	 * decoded.
	 */
	public void IsetDbmsPassword (String password)
									throws PrideTia.ICxServerError
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IsetDbmsPassword", true);
				_out.write_string (password);
				_in = _invoke (_out);

				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				IsetDbmsPassword(password);
				return ;
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}

			return;
			}

		ServantObject _so = _servant_preinvoke ("IsetDbmsPassword", _opsClass);
		if (_so == null)
			{
			IsetDbmsPassword (password);
			return;
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			_self.IsetDbmsPassword (password);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Reads the password back as a string from the reply.
	 */
	public String IgetDbmsPassword ()
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IgetDbmsPassword", true);
				_in = _invoke(_out);
				String _result = _in.read_string();
				return _result;
				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				return IgetDbmsPassword(  );
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}
			}

		ServantObject _so = _servant_preinvoke ("IgetDbmsPassword", _opsClass);
		if (_so == null)
			{
			return IgetDbmsPassword(  
			);
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			return _self.IgetDbmsPassword(  
			);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Sends the type as a 32-bit integer; ICxServerError is mapped as in the other setters.
	 */
	public void IsetDbmsType (int dbmsType)
									throws PrideTia.ICxServerError
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IsetDbmsType", true);
				// An IDL long is 32 bits, so the whole Java int range passes unchanged; for
				// example, 3 is written as four bytes.
				_out.write_long (dbmsType);
				_in = _invoke (_out);

				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				IsetDbmsType(dbmsType);
				return ;
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}

			return;
			}

		ServantObject _so = _servant_preinvoke ("IsetDbmsType", _opsClass);
		if (_so == null)
			{
			IsetDbmsType (dbmsType);
			return;
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			_self.IsetDbmsType (dbmsType);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Unlike the other getters, this one declares ICxServerError, so its user exception reply is
	 * decoded instead of always becoming UNKNOWN.
	 */
	public int IgetDbmsType ()
							throws PrideTia.ICxServerError
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IgetDbmsType", true);
				_in = _invoke(_out);
				// Reads back the 32-bit value written by the matching setter on the server side.
				int _result = _in.read_long();
				return _result;
				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				// Returns whatever the repeated call produces, including any ICxServerError it
				// throws.
				return IgetDbmsType(  );
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}
			}

		ServantObject _so = _servant_preinvoke ("IgetDbmsType", _opsClass);
		if (_so == null)
			{
			return IgetDbmsType(  
			);
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			return _self.IgetDbmsType(  
			);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Returns the boolean that the server reports for whether a global default exists; it declares
	 * no user exceptions.
	 */
	public boolean IcheckGlobalDefaultExists ()
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("IcheckGlobalDefaultExists", true);
				_in = _invoke(_out);
				boolean _result = _in.read_boolean();
				return _result;
				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				return IcheckGlobalDefaultExists(  );
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}
			}

		ServantObject _so = _servant_preinvoke ("IcheckGlobalDefaultExists", _opsClass);
		if (_so == null)
			{
			return IcheckGlobalDefaultExists(  
			);
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			return _self.IcheckGlobalDefaultExists(  
			);
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}


	/**
	 * Takes no arguments, so the request carries only the operation name; a server failure comes
	 * back as ICxServerError.
	 */
	public void Isave ()
				throws PrideTia.ICxServerError
		{
		if (!_is_local())
			{
			InputStream _in = null;
			try
				{
				OutputStream _out = _request ("Isave", true);
				_in = _invoke (_out);

				}
			catch (ApplicationException _ex)
				{
				_in = _ex.getInputStream();
				String _id = _ex.getId();
				if (_id.equals (ICxServerErrorHelper.id()))
					throw ICxServerErrorHelper.read(_in);
				else
					throw new UNKNOWN ("Unexpected User Exception: " + _id);
				}
			catch (RemarshalException _rm)
				{
				Isave(  );
				return ;
				}
			catch (UnknownException e)
				{
				   Throwable orig = e.originalEx;
				   if (orig instanceof Error)
				      throw (Error) orig;
				   else if (orig instanceof RuntimeException)
				      throw (RuntimeException) orig;
				   else 
				      throw e;
				}
			finally
				{
				_releaseReply (_in);
				}

			return;
			}

		ServantObject _so = _servant_preinvoke ("Isave", _opsClass);
		if (_so == null)
			{
			Isave(  );
			return;
			}
		try
			{
			IReposRelationshipDefinitionGlobalDefaultsOperations _self = (IReposRelationshipDefinitionGlobalDefaultsOperations) _so.servant;
			_self.Isave(  );
			}
		finally
			{
			_servant_postinvoke (_so);
			}

		}

	/**
	 * Returns a copy so that callers cannot change the shared static ID array.
	 */
	public String[] _ids ()
		{
		return (String[])__ids.clone();
		}

	/**
	 * Rebuilds the proxy from the string written by writeObject. It turns that string back into an
	 * object reference and adopts the reference's delegate as its own.
	 */
	private void readObject (ObjectInputStream is)
		{
		try
			{
			String str = is.readUTF ();
			// Passing null arguments and null properties initializes an ORB with its default
			// configuration.
			org.omg.CORBA.Object obj = ORB.init ((String[]) null, null).string_to_object (str);
			Delegate delegate =
			( (org.omg.CORBA.portable.ObjectImpl) obj )._get_delegate();
			_set_delegate (delegate);
			}
		catch (IOException e)
			{
			}
		}

	/**
	 * Stores this proxy as its stringified object reference, which readObject reads back with
	 * readUTF.
	 */
	private void writeObject (ObjectOutputStream os)
		{
		try
			{
			String str = ORB.init ((String[]) null, null).object_to_string (this);
			os.writeUTF (str);
			}
		catch (IOException e)
			{
			}
		}
	/**
	 * Wraps the checked ClassNotFoundException in an Error, so it can be called from a static
	 * field initializer.
	 */
	static Class loadClass( String className )
		{
		try
			{
			return Class.forName( className );
			}
			catch (ClassNotFoundException e)
			{
			throw new NoClassDefFoundError( e.getMessage( ) );
			}
		}
	} // class _IReposRelationshipDefinitionGlobalDefaultsStub
