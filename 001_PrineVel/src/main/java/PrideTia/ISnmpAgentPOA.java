/*
 * Receives ISnmpAgent requests for a servant and dispatches them by operation name, through a
 * static table, to three abstract operations. testAlive and IshutdownImmediate return nothing, so
 * their replies carry no body, while IisAlive writes a boolean.
 */
package PrideTia;

public abstract class ISnmpAgentPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, PrideTia.ISnmpAgentOperations
{
	public ISnmpAgent _this()
	{
		return ISnmpAgentHelper.narrow(super._this_object());
	}

	public ISnmpAgent _this(org.omg.CORBA.ORB orb)
	{
		return ISnmpAgentHelper.narrow(super._this_object(orb));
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
		"IDL:PrideTia/ISnmpAgent:1.0"};

	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		// Each number must equal a case label in _invoke; IisAlive, for example, maps to 2.
		_methods.put("testAlive", new java.lang.Integer(0));
		_methods.put("IshutdownImmediate", new java.lang.Integer(1));
		_methods.put("IisAlive", new java.lang.Integer(2));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
	                                          org.omg.CORBA.portable.InputStream _input,
	                                          org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// opery: testAlive 
		// opery: IshutdownImmediate 
		// opery: IisAlive 
		java.lang.Integer opery = (java.lang.Integer)_methods.get(method);
		// Unknown names raise BAD_OPERATION with COMPLETED_MAYBE.
		if ( opery  == null )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch ( opery.intValue() )
		{
			// testAlive 
			case 0:  // testAlive 
			{
				// The reply stream is created only after the call returns. If the operation
				// throws, no reply is created and the exception leaves _invoke.
				testAlive();
				_out = handler.createReply();
				break;
			}

			// IshutdownImmediate 
			case 1:  // IshutdownImmediate 
			{
				IshutdownImmediate();
				_out = handler.createReply();
				break;
			}

			// IisAlive 
			case 2:  // IisAlive 
			{
				// The boolean is fetched before the reply is created, so a failure in IisAlive
				// also ends _invoke with no reply.
				boolean _result = IisAlive();
				_out = handler.createReply();
				_out.write_boolean( _result );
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
