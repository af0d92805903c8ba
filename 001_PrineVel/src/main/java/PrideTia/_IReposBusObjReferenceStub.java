package PrideTia;

import org.omg.CORBA.ORB;

/**
 * Client-side stub for the IReposBusObjReference interface. Every operation takes one of two
 * paths. When the target lives in another ORB, the arguments are marshalled into a request and the
 * reply is read back. When the ORB reports the target as colocated, the call goes straight to the
 * servant object instead.
 */
public class _IReposBusObjReferenceStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IReposBusObjReference
{
	/**
	 * Repository ID list returned by _ids(). It must match the ID the server registers for this
	 * interface, or type checks such as _is_a will not recognise the object.
	 */
	private static String[] __ids = {"IDL:PrideTia/IReposBusObjReference:1.0"};

	/**
	 * Creates a stub without a delegate. It cannot make calls until a delegate is set, either by
	 * _set_delegate or by deserialisation through readObject.
	 */
	public _IReposBusObjReferenceStub()
	{
		super();
	}

	/**
	 * Creates a stub bound to an existing ORB delegate. The delegate carries the object reference
	 * and performs every _request, _invoke and _is_local call below.
	 */
	public _IReposBusObjReferenceStub(org.omg.CORBA.portable.Delegate paramDelegate)
	{
		super();
		_set_delegate(paramDelegate);
	}	
	
	/**
	 * Getter for the IbusObjName attribute. The operation name "_get_IbusObjName" follows the IDL
	 * attribute accessor convention and has to match the name the server skeleton dispatches on.
	 */
	public java.lang.String IbusObjName()
		{
			// Kept outside the try block so the finally clause can hand the reply stream back. It
			// stays null when _invoke throws before assigning it.
			org.omg.CORBA.portable.InputStream localInputStream = null;
			// _is_local is asked on every call rather than cached, so a reference that becomes
			// colocated, or stops being colocated, switches paths on the next call.
			if(!_is_local())
			{
				try
				{				 
					// The second argument, true, marks the request as one that expects a reply.
					// Without it, _invoke would not return a stream to read the result from.
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IbusObjName", true);						 
					localInputStream = _invoke(localOutputStream);
					String result = localInputStream.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					// This attribute declares no user exceptions. Any ApplicationException is
					// therefore reported as a CORBA UNKNOWN system exception, with the received
					// repository ID kept in the message for diagnosis.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// A RemarshalException means the ORB wants the request sent again, for example
					// after a location forward. The call repeats itself with a fresh request, and
					// the value from the retry is returned.
					return IbusObjName();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					// The ORB wraps non-CORBA throwables raised on the server side. An Error or
					// RuntimeException is unwrapped so callers see the original type. Anything
					// else is rethrown still wrapped.
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					// Releases the reply stream back to the ORB on every exit path, including the
					// retry and exception paths. Passing null here is expected when no reply was
					// received.
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IbusObjName", _opsClass);
				// A null servant means the ORB declined the local call. The method re-enters
				// itself so the choice between the local and remote paths is made again.
				if (localServantObject == null)
					return IbusObjName();
		 
				// Every successful _servant_preinvoke must be paired with _servant_postinvoke. The
				// finally block below guarantees that pairing even when the servant throws.
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					// The cast only works because the servant was requested with _opsClass, so it
					// implements the Operations interface. A servant of another type would raise
					// ClassCastException here.
					java.lang.String result = localIOITxEngineDataOperations.IbusObjName();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Setter for the IbusObjName attribute. The new value is marshalled as a single string,
		 * and nothing is read from the reply.
		 */
		public void IbusObjName(java.lang.String data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IbusObjName", true);
					// Arguments are written in IDL declaration order. The server unmarshals in the
					// same order, so any reordering breaks the wire format.
					localOutputStream.write_string(data);					 
					// The reply is kept only so the finally block can release it, because a setter
					// returns no data.
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
					}
				catch(org.omg.CORBA.portable.RemarshalException localRemarshalException)
					{
					// Retry after a remarshal request. No return follows, so control falls through
					// to the finally block, which releases a stream that is still null for this
					// attempt.
					IbusObjName(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IbusObjName", _opsClass);
				// The ORB refused local dispatch, so the setter is issued again. The explicit
				// return prevents the code from reaching the postinvoke for a servant that was
				// never obtained.
				if (localServantObject == null)
				{
					IbusObjName(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					// The colocated call passes the String reference directly, with no
					// marshalling. The servant therefore receives the caller's own object.
					localIOITxEngineDataOperations.IbusObjName(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Getter for the IconnectorName attribute. It follows the same remote and local pattern as
		 * IbusObjName, using the operation name "_get_IconnectorName".
		 */
		public java.lang.String IconnectorName()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if(!_is_local())
			{
				try
				{				 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IconnectorName", true);						 
					localInputStream = _invoke(localOutputStream);
					String result = localInputStream.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Repeats the whole call after a remarshal request, building a new request
					// from scratch.
					return IconnectorName();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IconnectorName", _opsClass);
				// The ORB declined local dispatch, so the call goes through the path selection
				// again.
				if (localServantObject == null)
					return IconnectorName();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					java.lang.String result = localIOITxEngineDataOperations.IconnectorName();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Setter for the IconnectorName attribute. The value is sent as one string argument.
		 */
		public void IconnectorName(java.lang.String data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IconnectorName", true);
					localOutputStream.write_string(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// The retry result is not returned because the method is void. The finally
					// block still runs afterwards.
					IconnectorName(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IconnectorName", _opsClass);
				if (localServantObject == null)
				{
					IconnectorName(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IconnectorName(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Getter for the IbusObjType attribute. The result is read back as a string.
		 */
		public java.lang.String IbusObjType()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if(!_is_local())
			{
				try
				{				 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IbusObjType", true);						 
					localInputStream = _invoke(localOutputStream);
					String result = localInputStream.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Resends the request when the ORB asks for remarshalling.
					return IbusObjType();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IbusObjType", _opsClass);
				if (localServantObject == null)
					return IbusObjType();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					java.lang.String result = localIOITxEngineDataOperations.IbusObjType();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Setter for the IbusObjType attribute, marshalled as one string.
		 */
		public void IbusObjType(java.lang.String data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IbusObjType", true);
					localOutputStream.write_string(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IbusObjType(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IbusObjType", _opsClass);
				if (localServantObject == null)
				{
					IbusObjType(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IbusObjType(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Getter for the IbindingRule attribute. The result is read as a string.
		 */
		public java.lang.String IbindingRule()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if(!_is_local())
			{
				try
				{				 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IbindingRule", true);						 
					localInputStream = _invoke(localOutputStream);
					String result = localInputStream.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IbindingRule();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IbindingRule", _opsClass);
				if (localServantObject == null)
					return IbindingRule();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					java.lang.String result = localIOITxEngineDataOperations.IbindingRule();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Setter for the IbindingRule attribute, marshalled as one string.
		 */
		public void IbindingRule(java.lang.String data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IbindingRule", true);
					localOutputStream.write_string(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IbindingRule(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IbindingRule", _opsClass);
				if (localServantObject == null)
				{
					IbindingRule(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IbindingRule(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Getter for the IisRequired attribute. The reply holds a single CORBA boolean, so
		 * read_boolean must mirror the server's write_boolean.
		 */
		public boolean IisRequired()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if(!_is_local())
			{
				try
				{				 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IisRequired", true);						 
					localInputStream = _invoke(localOutputStream);
					// The only value read from the reply. Reading anything beyond it would run
					// past the end of the message.
					boolean result = localInputStream.read_boolean();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IisRequired();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IisRequired", _opsClass);
				if (localServantObject == null)
					return IisRequired();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					boolean result = localIOITxEngineDataOperations.IisRequired();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Setter for the IisRequired attribute. The flag is marshalled as one CORBA boolean.
		 */
		public void IisRequired(boolean data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IisRequired", true);
					// The boolean is written as a single octet on the wire, as defined for CORBA
					// booleans.
					localOutputStream.write_boolean(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IisRequired(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IisRequired", _opsClass);
				if (localServantObject == null)
				{
					IisRequired(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IisRequired(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Getter for the IisConfigured attribute, returned as a CORBA boolean.
		 */
		public boolean IisConfigured()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if(!_is_local())
			{
				try
				{				 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IisConfigured", true);						 
					localInputStream = _invoke(localOutputStream);
					boolean result = localInputStream.read_boolean();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IisConfigured();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IisConfigured", _opsClass);
				if (localServantObject == null)
					return IisConfigured();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					boolean result = localIOITxEngineDataOperations.IisConfigured();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Setter for the IisConfigured attribute, marshalled as one boolean.
		 */
		public void IisConfigured(boolean data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IisConfigured", true);
					localOutputStream.write_boolean(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IisConfigured(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IisConfigured", _opsClass);
				if (localServantObject == null)
				{
					IisConfigured(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IisConfigured(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Getter for the IremotePortName attribute. The result is read as a string.
		 */
		public java.lang.String IremotePortName()
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_get_IremotePortName", true);
					localInputStream = _invoke(localOutputStream);
					String result = localInputStream.read_string();
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				    }
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IremotePortName();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_get_IremotePortName", _opsClass);
				if (localServantObject == null)
					return IremotePortName();
		 
				try
				{				 
					// Downcast to Opperations interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					java.lang.String result = localIOITxEngineDataOperations.IremotePortName();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}					 
			}								 
		}
	
		/**
		 * Setter for the IremotePortName attribute, marshalled as one string.
		 */
		public void IremotePortName(java.lang.String data)
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{					 
				try
				{					 
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("_set_IremotePortName", true);
					localOutputStream.write_string(data);					 
					localInputStream = _invoke(localOutputStream);					 
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{						 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.
					String str = localApplicationException.getId();
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IremotePortName(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}
			else
			{					 					 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("_set_IremotePortName", _opsClass);
				if (localServantObject == null)
				{
					IremotePortName(data);
					return ;
				}
		 
				try
				{				  
					// Downcast to Operations Interface
					IReposBusObjReferenceOperations localIOITxEngineDataOperations = (IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IremotePortName(data);
				}
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IcreateEmptyProperty. It sends one string and returns an IReposProperty, which
		 * is read back through its helper. Server errors arrive as ICxServerError.
		 */
		public PrideTia.IReposProperty IcreateEmptyProperty(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IcreateEmptyProperty", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					// The return value is read with IReposPropertyHelper so the layout matches how
					// the server wrote it.
					PrideTia.IReposProperty result = PrideTia.IReposPropertyHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					// The repository ID decides which user exception to rebuild. Only
					// ICxServerError is declared, so its helper unmarshals it from the reply
					// stream. Any other ID becomes UNKNOWN.
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw  PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Retries the operation after a remarshal request and returns the retry's
					// result.
					return IcreateEmptyProperty(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IcreateEmptyProperty", _opsClass);
				// Falls back to the path selection again when no local servant is available.
				if (localServantObject == null)
					return IcreateEmptyProperty(data);
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposProperty result = localIOITxEngineDataOperations.IcreateEmptyProperty(data);
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IaddProperty. The property is marshalled through IReposPropertyHelper, and
		 * there is no return value.
		 */
		public void IaddProperty(PrideTia.IReposProperty data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IaddProperty", true);
					// Marshall In/Inouts in order of appearance
					PrideTia.IReposPropertyHelper.write(localOutputStream,data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					// Rebuilds ICxServerError from the reply when the ID matches. All other IDs
					// become UNKNOWN.
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw  PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Resends the same property after a remarshal request. Any ICxServerError from
					// the retry propagates out to the caller.
					IaddProperty(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IaddProperty", _opsClass);
				if (localServantObject == null)
				{
					IaddProperty(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IaddProperty(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IgetProperty. It looks a property up by string and returns it as
		 * IReposProperty.
		 */
		public PrideTia.IReposProperty IgetProperty(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IgetProperty", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					PrideTia.IReposProperty result = PrideTia.IReposPropertyHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					// Only the declared ICxServerError is unmarshalled as a user exception.
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IgetProperty(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IgetProperty", _opsClass);
				if (localServantObject == null)
					return IgetProperty(data);
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposProperty result = localIOITxEngineDataOperations.IgetProperty(data);
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IgetAllProperties. This is the only operation here that declares two user
		 * exceptions, ICxServerError and ICwServerNullException.
		 */
		public PrideTia.IReposPropEnum IgetAllProperties() throws PrideTia.ICxServerError, PrideTia.ICwServerNullException
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IgetAllProperties", true);
					// No arguments are marshalled. The request carries only the operation name.
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					PrideTia.IReposPropEnum result = PrideTia.IReposPropEnumHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					// The repository ID is compared against each declared exception in turn. The
					// first match is read back with its helper, and an unmatched ID becomes
					// UNKNOWN.
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else if(str.equals(PrideTia.ICwServerNullExceptionHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICwServerNullExceptionHelper.read(localInputStream);
					}
					else
				    { 
				    	throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				    }
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Retries after a remarshal request. Either declared exception can surface
					// from the retry.
					return IgetAllProperties();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IgetAllProperties", _opsClass);
				if (localServantObject == null)
					return IgetAllProperties();
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposPropEnum result = localIOITxEngineDataOperations.IgetAllProperties();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IdeleteProperty. It removes a property named by the string argument, and there
		 * is no return value.
		 */
		public void IdeleteProperty(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IdeleteProperty", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					// Maps the ICxServerError repository ID to the typed exception. Any other ID
					// becomes UNKNOWN.
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw  PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IdeleteProperty(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IdeleteProperty", _opsClass);
				if (localServantObject == null)
				{
					IdeleteProperty(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IdeleteProperty(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IcreateEmptyVerb. It sends one string and returns an IReposBusObjSpecVerb,
		 * read back through its helper.
		 */
		public PrideTia.IReposBusObjSpecVerb IcreateEmptyVerb(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IcreateEmptyVerb", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					// The verb structure is unmarshalled by IReposBusObjSpecVerbHelper, mirroring
					// the server's write.
					PrideTia.IReposBusObjSpecVerb result = PrideTia.IReposBusObjSpecVerbHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IcreateEmptyVerb(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IcreateEmptyVerb", _opsClass);
				if (localServantObject == null)
					return IcreateEmptyVerb(data);
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposBusObjSpecVerb result = localIOITxEngineDataOperations.IcreateEmptyVerb(data);
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IgetVerb. It looks a verb up by string and returns it as IReposBusObjSpecVerb.
		 */
		public PrideTia.IReposBusObjSpecVerb IgetVerb(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IgetVerb", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					PrideTia.IReposBusObjSpecVerb result = PrideTia.IReposBusObjSpecVerbHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IgetVerb(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IgetVerb", _opsClass);
				if (localServantObject == null)
					return IgetVerb(data);
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposBusObjSpecVerb result = localIOITxEngineDataOperations.IgetVerb(data);
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IcreateVerb. It sends one string and returns nothing.
		 */
		public void IcreateVerb(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IcreateVerb", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IcreateVerb(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IcreateVerb", _opsClass);
				if (localServantObject == null)
				{
					IcreateVerb(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IcreateVerb(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IaddVerb. The verb structure is marshalled through IReposBusObjSpecVerbHelper.
		 */
		public void IaddVerb(PrideTia.IReposBusObjSpecVerb data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IaddVerb", true);
					// Marshall In/Inouts in order of appearance
					PrideTia.IReposBusObjSpecVerbHelper.write(localOutputStream,data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IaddVerb(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IaddVerb", _opsClass);
				if (localServantObject == null)
				{
					IaddVerb(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IaddVerb(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IdeleteVerb. It sends the verb name as a string.
		 */
		public void IdeleteVerb(java.lang.String data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IdeleteVerb", true);
					// Marshall In/Inouts in order of appearance
					localOutputStream.write_string(data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IdeleteVerb(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IdeleteVerb", _opsClass);
				if (localServantObject == null)
				{
					IdeleteVerb(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IdeleteVerb(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		/**
		 * Operation IgetAllVerbs. It takes no arguments and returns an IReposVerbEnum, read back
		 * through its helper.
		 */
		public PrideTia.IReposVerbEnum IgetAllVerbs() throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IgetAllVerbs", true);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					// The enumeration object is unmarshalled by its helper from the reply stream.
					PrideTia.IReposVerbEnum result = PrideTia.IReposVerbEnumHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IgetAllVerbs();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IgetAllVerbs", _opsClass);
				if (localServantObject == null)
					return IgetAllVerbs();
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					PrideTia.IReposVerbEnum result = localIOITxEngineDataOperations.IgetAllVerbs();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}

		//Sequence
		public void IaddMaps(PrideTia.MapsAssociated[] data) throws PrideTia.ICxServerError
		{
			// Operation IaddMaps. The array is sent as an IDL sequence through
			// MapsAssociatedArrayHelper, which writes the element count followed by each element.
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IaddMaps", true);
					// Marshall In/Inouts in order of appearance
					PrideTia.MapsAssociatedArrayHelper.write(localOutputStream,data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// A remarshal request resends the entire array.
					IaddMaps(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IaddMaps", _opsClass);
				if (localServantObject == null)
				{
					IaddMaps(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					// Locally the servant receives the caller's array reference itself, not a
					// marshalled copy.
					localIOITxEngineDataOperations.IaddMaps(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
	
		/**
		 * Operation IdeleteMaps. The array is sent as a sequence, with the same encoding as
		 * IaddMaps.
		 */
		public void IdeleteMaps(PrideTia.MapsAssociated[] data) throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IdeleteMaps", true);
					// Marshall In/Inouts in order of appearance
					PrideTia.MapsAssociatedArrayHelper.write(localOutputStream,data);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					IdeleteMaps(data);
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IdeleteMaps", _opsClass);
				if (localServantObject == null)
				{
					IdeleteMaps(data);
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IdeleteMaps(data);
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IgetMaps. It returns the associated maps as an array decoded from an IDL
		 * sequence.
		 */
		public MapsAssociated[] IgetMaps() throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IgetMaps", true);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read // Unmarshall the return type
					// The helper reads the sequence length first and then that many elements.
					MapsAssociated[] result = PrideTia.MapsAssociatedArrayHelper.read(localInputStream);
					return result;
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					return IgetMaps();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IgetMaps", _opsClass);
				if (localServantObject == null)
					return IgetMaps();
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					MapsAssociated[] result = localIOITxEngineDataOperations.IgetMaps();
					return result;
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}
		
		/**
		 * Operation IdeleteAllMaps. No arguments are sent and no data is returned, so only the
		 * request name and exceptions travel on the wire.
		 */
		public void IdeleteAllMaps() throws PrideTia.ICxServerError
		{
			org.omg.CORBA.portable.InputStream localInputStream = null;
			if (!_is_local())
			{
				try
				{					 					 					 
					// Create and intialize the CORBA stream that contains load and store calls
					org.omg.CORBA.portable.OutputStream localOutputStream = _request("IdeleteAllMaps", true);
					localInputStream = _invoke(localOutputStream); // Invoke returns the input stream to read
				}
				catch (org.omg.CORBA.portable.ApplicationException localApplicationException)
				{							 
					// Get the Input Stream out of the Exception
					localInputStream = localApplicationException.getInputStream();							 
					// Get the Repository ID out of what was returned.  && Unmarshal the User Exception
					String str = localApplicationException.getId();
					if(str.equals(PrideTia.ICxServerErrorHelper.id()))
					{
					   // Standard Helper
					throw PrideTia.ICxServerErrorHelper.read(localInputStream);
					}
					else
				    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + str);
				}
				catch (org.omg.CORBA.portable.RemarshalException localRemarshalException)
				{
					// Repeats the call after a remarshal request, then falls through to the
					// finally block.
					IdeleteAllMaps();
				}
				catch (org.omg.CORBA.portable.UnknownException ex)
				{
					Throwable originalEx = ex.originalEx;
					if (originalEx instanceof java.lang.Error)
						throw (java.lang.Error) originalEx;
					else if (originalEx instanceof java.lang.RuntimeException)
						throw (java.lang.RuntimeException) originalEx;
					else
						throw ex;
				}
				finally
				{
					_releaseReply(localInputStream);
				}
			}			
			else
			{				 
				// Get Servant Object preset with Operations Delegate
				org.omg.CORBA.portable.ServantObject localServantObject = _servant_preinvoke("IdeleteAllMaps", _opsClass);
				if (localServantObject == null)
				{
					IdeleteAllMaps();
					return ;
				}
		 
				try
				{				 
					// Downcast to Opperations interface
					PrideTia.IReposBusObjReferenceOperations localIOITxEngineDataOperations = (PrideTia.IReposBusObjReferenceOperations) localServantObject.servant;
					localIOITxEngineDataOperations.IdeleteAllMaps();
				}				 
				finally
				{
					_servant_postinvoke(localServantObject);
				}
			}
		}	
	
	/**
	 * Returns a copy of the repository IDs so callers cannot alter the shared static array.
	 */
	public String[] _ids()
	{
		return (String[])__ids.clone();
	}
  
        /**
         * Java deserialisation hook. The stub is restored from a stringified object reference
         * written by writeObject, and a new delegate is attached.
         */
        private void readObject(java.io.ObjectInputStream stream)
        {
             try
             {
                  // Reads the reference string in the modified UTF-8 format that writeUTF
                  // produced.
                  String str = stream.readUTF();
                  // Each call initialises an ORB with no arguments or properties, so the default
                  // ORB configuration resolves the reference.
                  org.omg.CORBA.Object obj = ORB.init((String[]) null, null).string_to_object(str);
                  // The resolved object is assumed to be an ObjectImpl. Only its delegate is taken
                  // over, and the rest of that object is discarded.
                  org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
                  _set_delegate(delegate);
             }
             catch (java.io.IOException e)
             {
                  // a stream that cannot be read leaves the stub without a delegate
             }
        }

        /**
         * Java serialisation hook. The stub is written as a stringified object reference, not as
         * its fields.
         */
        private void writeObject(java.io.ObjectOutputStream stream)
        {
             try
             {
                  // object_to_string needs this stub to already have a delegate.
                  String str = ORB.init((String[]) null, null).object_to_string(this);
                  // writeUTF accepts at most 65535 encoded bytes. A longer reference raises
                  // UTFDataFormatException, which is an IOException and so is caught below.
                  stream.writeUTF(str);
             }
             catch (java.io.IOException e)
             {
                  // write failures are ignored
             }
        }
		  
		/**
		 * This is the type handed to _servant_preinvoke. The ORB returns only servants of this
		 * type, and the local-path downcasts depend on that.
		 */
		public static final java.lang.Class _opsClass = PrideTia.IReposBusObjReferenceOperations.class;
}
