/*
 * Dispatches incoming requests for the session interface to a servant subclass, which supplies the
 * three operations. The ORB calls _invoke with the operation name, an argument stream and a reply
 * handler. _invoke maps the name through a static table to a case number, reads the arguments in
 * their declared order and calls the abstract operation. It then marshals either a normal reply
 * or, for a declared user exception, an exception reply. _this narrows the servant's object
 * reference to the typed session interface.
 */
package TalvoDex;

public abstract class IInterchangePerfMonitorSessionPOA
	extends org.omg.PortableServer.Servant
	implements TalvoDex.IInterchangePerfMonitorSessionOperations
,	org.omg.CORBA.portable.InvokeHandler
{
	public TalvoDex.IInterchangePerfMonitorSession _this() 
	{
		return TalvoDex.IInterchangePerfMonitorSessionHelper.narrow(super._this_object());
	}

	public TalvoDex.IInterchangePerfMonitorSession _this(org.omg.CORBA.ORB orb) 
	{
		return TalvoDex.IInterchangePerfMonitorSessionHelper.narrow(super._this_object(orb));
	}

	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] obj_id)	
	{
		// A copy is returned so that callers who change the array do not alter the shared
		// repository ID list.
		return (String[])__ids.clone();
	}

	private static String[] __ids = {
		"IDL:TalvoDex/IInterchangePerfMonitorSession:1.0"};

	/**
	 * Operation names map to the case numbers used by _invoke, so a name added here needs a
	 * matching case below.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("IsetCollaborationTraceLevel", new java.lang.Integer(0));
		_methods.put("IgetMonitorManager", new java.lang.Integer(1));
		_methods.put("logout", new java.lang.Integer(2));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler)
		{
		org.omg.CORBA.portable.OutputStream _out = null;
		java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
		// An unknown operation name fails with BAD_OPERATION, minor code 0, before any argument is
		// read.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue())
		{
			//	void IsetCollaborationTraceLevel(in string IiCxPath, in long IiTracelevel)
			case 0:
			{
				try
				{
					// Arguments are read in the order the client wrote them: the path as a wide
					// string, then the level as a 32-bit long.
					String IiCxPath = _input.read_wstring();
					int IiTracelevel = _input.read_long();
						IsetCollaborationTraceLevel(IiCxPath, IiTracelevel);
						// The reply is created only after the operation returns, so an
						// ICxAccessError raised by the operation yields only an exception reply.
						_out = handler.createReply();
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	PrideTia::IMonitorManager IgetMonitorManager()
			case 1:
			{
				try
				{
					PrideTia.IMonitorManager _result = null;
					_result = IgetMonitorManager();
					_out = handler.createReply();
					PrideTia.IMonitorManagerHelper.write(_out,_result);
				}
				catch (PrideTia.ICxServerError _exception)
				{
					_out = handler.createExceptionReply();
					PrideTia.ICxServerErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	void logout()
			case 2:
			{
					logout();
					_out = handler.createReply();
			}
			break;

			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}
}
