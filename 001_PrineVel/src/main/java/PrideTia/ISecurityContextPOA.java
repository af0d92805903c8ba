/*
 * Receives ISecurityContext requests for a servant and dispatches them by operation name. _invoke
 * looks the name up in a static table, reads the arguments from the request stream in declared
 * order and calls the matching abstract operation. It then writes either the result or an
 * ICwSecurityException into the reply. A subclass such as ISecurityContextPOATie supplies the five
 * operations, and _this and _all_interfaces report the object's single repository id.
 */
package PrideTia;

public abstract class ISecurityContextPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, PrideTia.ISecurityContextOperations
{
	public ISecurityContext _this()
	{
		return ISecurityContextHelper.narrow(super._this_object());
	}

	public ISecurityContext _this(org.omg.CORBA.ORB orb)
	{
		return ISecurityContextHelper.narrow(super._this_object(orb));
	}


	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		try
		{
			// Returns a copy so a caller cannot alter the shared static id list.
			return (String[])__ids.clone();
		}
		catch ( Throwable t )
		{
			throw rethrow(t);
		}
	}

	private static String[] __ids = {
		"IDL:PrideTia/ISecurityContext:1.0"};

	/**
	 * Each name must match the incoming operation name exactly, and its number must equal the case
	 * that handles it below; for example, isUserInRole maps to 3.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("canIViewComponents", new java.lang.Integer(0));
		_methods.put("IgetAllEventAccessibleComponents", new java.lang.Integer(1));
		_methods.put("getSessionId", new java.lang.Integer(2));
		_methods.put("isUserInRole", new java.lang.Integer(3));
		_methods.put("changePassword", new java.lang.Integer(4));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
	                                          org.omg.CORBA.portable.InputStream _input,
	                                          org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// opery: canIViewComponents 
		// opery: IgetAllEventAccessibleComponents 
		// opery: getSessionId 
		// opery: isUserInRole 
		// opery: changePassword 
		java.lang.Integer opery = (java.lang.Integer)_methods.get(method);
		// An unknown name raises BAD_OPERATION with COMPLETED_MAYBE before any argument is read.
		if ( opery  == null )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch ( opery.intValue() )
		{
			// canIViewComponents 
			case 0:  // canIViewComponents 
			{
				try
				{
					boolean _result = canIViewComponents();
					_out = handler.createReply();
					_out.write_boolean( _result );
				}
				catch (PrideTia.ICwSecurityException ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwSecurityExceptionHelper.write(_out,ex);
				}
				break;
			}

			// IgetAllEventAccessibleComponents 
			case 1:  // IgetAllEventAccessibleComponents 
			{
				try
				{
					// Arguments are read as 32-bit IDL longs, compType first and then oper;
					// reading them in the other order would swap the two values.
					int compType = _input.read_long();
					int oper = _input.read_long();
					String[] _result = null;
					_result = IgetAllEventAccessibleComponents(compType, oper);
					_out = handler.createReply();
					// The string array is written through AuthorizedComponentsHelper, so its
					// layout on the wire follows that helper.
					PrideTia.AuthorizedComponentsHelper.write( _out, _result );
				}
				catch (PrideTia.ICwSecurityException ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwSecurityExceptionHelper.write(_out,ex);
				}
				break;
			}

			// getSessionId 
			case 2:  // getSessionId 
			{
				try
				{
					int _result = getSessionId();
					_out = handler.createReply();
					_out.write_long( _result );
				}
				catch (PrideTia.ICwSecurityException ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwSecurityExceptionHelper.write(_out,ex);
				}
				break;
			}

			// isUserInRole 
			case 3:  // isUserInRole 
			{
				try
				{
					// Names travel as wide strings here, unlike the narrow strings that
					// ISequencedItemPOA writes.
					String name = _input.read_wstring();
					boolean _result = isUserInRole(name);
					_out = handler.createReply();
					_out.write_boolean( _result );
				}
				catch (PrideTia.ICwSecurityException ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwSecurityExceptionHelper.write(_out,ex);
				}
				break;
			}

			// changePassword 
			case 4:  // changePassword 
			{
				try
				{
					String oldP = _input.read_wstring();
					String newP = _input.read_wstring();
					changePassword(oldP, newP);
					// changePassword returns nothing, so the normal reply carries no body; only
					// the exception path writes data.
					_out = handler.createReply();
				}
				catch (PrideTia.ICwSecurityException ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICwSecurityExceptionHelper.write(_out,ex);
				}
				break;
			}

			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

	/**
	 * The cast to the type parameter is unchecked, so any Throwable, checked or not, is thrown
	 * without being declared. The RuntimeException return type only lets callers write throw
	 * rethrow(t).
	 */
	private static final <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
