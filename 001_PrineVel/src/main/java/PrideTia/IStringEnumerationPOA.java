/*
 * Receives IStringEnumeration requests for a servant and dispatches them by name to two abstract
 * operations. IhasMoreElements is answered with a boolean, and InextElement with a wide string or
 * an ICxServerError exception reply.
 */
package PrideTia;

public abstract class IStringEnumerationPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, PrideTia.IStringEnumerationOperations
{
	public IStringEnumeration _this()
	{
		return IStringEnumerationHelper.narrow(super._this_object());
	}

	public IStringEnumeration _this(org.omg.CORBA.ORB orb)
	{
		return IStringEnumerationHelper.narrow(super._this_object(orb));
	}


	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		try
		{
			return (String[])__ids.clone();
		}
		catch ( Throwable t )
		{
			throw rethrow(t);
		}
	}

	private static String[] __ids = {
		"IDL:PrideTia/IStringEnumeration:1.0"};

	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		// Numbers must match the case labels below; InextElement maps to 1.
		_methods.put("IhasMoreElements", new java.lang.Integer(0));
		_methods.put("InextElement", new java.lang.Integer(1));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
	                                          org.omg.CORBA.portable.InputStream _input,
	                                          org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// opery: IhasMoreElements 
		// opery: InextElement 
		java.lang.Integer opery = (java.lang.Integer)_methods.get(method);
		// Unknown names raise BAD_OPERATION with COMPLETED_MAYBE.
		if ( opery  == null )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch ( opery.intValue() )
		{
			// IhasMoreElements 
			case 0:  // IhasMoreElements 
			{
				// IhasMoreElements declares no exception, so anything it throws leaves _invoke
				// without a reply.
				boolean _result = IhasMoreElements();
				_out = handler.createReply();
				_out.write_boolean( _result );
				break;
			}

			// InextElement 
			case 1:  // InextElement 
			{
				try
				{
					// Only ICxServerError is turned into an exception reply, through its helper;
					// any other exception propagates out of _invoke.
					String _result = InextElement();
					_out = handler.createReply();
					// Elements are sent as wide strings, unlike the narrow strings that
					// ISequencedItemPOA writes.
					_out.write_wstring( _result );
				}
				catch (PrideTia.ICxServerError ex)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,ex);
				}
				break;
			}

			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

	private static final <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
