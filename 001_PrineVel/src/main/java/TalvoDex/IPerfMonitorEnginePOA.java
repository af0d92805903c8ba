/*
 * Dispatches incoming requests for the engine interface to a servant subclass. The ORB passes an
 * operation name to _invoke, which looks it up in a static table of nine names and reads that
 * operation's arguments from the request stream. It then calls the matching abstract method and
 * writes the result into a reply from the handler. Session results are marshalled as object
 * references through the session helper, byte arrays through IByteArrayHelper and strings as wide
 * strings. A declared ICxAccessError becomes an exception reply, and anything else propagates to
 * the ORB.
 */
package TalvoDex;

public abstract class IPerfMonitorEnginePOA
	extends org.omg.PortableServer.Servant
	implements TalvoDex.IPerfMonitorEngineOperations
,	org.omg.CORBA.portable.InvokeHandler
{
	public TalvoDex.IPerfMonitorEngine _this() 
	{
		return TalvoDex.IPerfMonitorEngineHelper.narrow(super._this_object());
	}

	public TalvoDex.IPerfMonitorEngine _this(org.omg.CORBA.ORB orb) 
	{
		return TalvoDex.IPerfMonitorEngineHelper.narrow(super._this_object(orb));
	}

	public String[] _all_interfaces( org.omg.PortableServer.POA poa, byte[] obj_id)	
	{
		// Each caller gets its own copy of the single repository ID.
		return (String[])__ids.clone();
	}

	private static String[] __ids = {
		"IDL:TalvoDex/IPerfMonitorEngine:1.0"};

	/**
	 * Keys must match the operation names that clients send, and the values select the switch case
	 * in _invoke, so the table and the switch must change together.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("IgetInterchangePerfMonitorSession", new java.lang.Integer(0));
		_methods.put("IcloseSession", new java.lang.Integer(1));
		_methods.put("login", new java.lang.Integer(2));
		_methods.put("securelogin", new java.lang.Integer(3));
		_methods.put("logout", new java.lang.Integer(4));
		_methods.put("encryptedLogin", new java.lang.Integer(5));
		_methods.put("getUserRegistry", new java.lang.Integer(6));
		_methods.put("getPublicKey", new java.lang.Integer(7));
		_methods.put("getPublicKeyAlgorithm", new java.lang.Integer(8));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(
		String method,
		org.omg.CORBA.portable.InputStream _input,
		org.omg.CORBA.portable.ResponseHandler handler)
		{
		org.omg.CORBA.portable.OutputStream _out = null;
		// A name missing from the table fails with BAD_OPERATION before any argument is read.
		java.lang.Integer __method = (java.lang.Integer)_methods.get(method);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue())
		{
			//	IInterchangePerfMonitorSession IgetInterchangePerfMonitorSession(in string IuserName, in string Ipassword)
			case 0:
			{
				try
				{
					// User name and password are read as two wide strings in that order, the same
					// layout that login and securelogin use.
					String IuserName = _input.read_wstring();
					String Ipassword = _input.read_wstring();
					IInterchangePerfMonitorSession _result = null;
					_result = IgetInterchangePerfMonitorSession(IuserName, Ipassword);
					// The reply is created only after the call returns, so on ICxAccessError
					// nothing normal has been written and the exception reply carries the
					// repository ID and the message.
					_out = handler.createReply();
					TalvoDex.IInterchangePerfMonitorSessionHelper.write(_out,_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	void IcloseSession(in IInterchangePerfMonitorSession m)
			case 1:
			{
				// No user exception is declared for this operation, so the session reference is
				// read outside any try block and every failure goes straight to the ORB.
				IInterchangePerfMonitorSession m = IInterchangePerfMonitorSessionHelper.read(_input);
					IcloseSession(m);
					_out = handler.createReply();
			}
			break;

			//	IInterchangePerfMonitorSession login(in string IuserName, in string Ipassword)
			case 2:
			{
				try
				{
					String IuserName = _input.read_wstring();
					String Ipassword = _input.read_wstring();
					IInterchangePerfMonitorSession _result = null;
					_result = login(IuserName, Ipassword);
					_out = handler.createReply();
					TalvoDex.IInterchangePerfMonitorSessionHelper.write(_out,_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	IInterchangePerfMonitorSession securelogin(in string IuserName, in string Ipassword)
			case 3:
			{
				try
				{
					String IuserName = _input.read_wstring();
					String Ipassword = _input.read_wstring();
					IInterchangePerfMonitorSession _result = null;
					_result = securelogin(IuserName, Ipassword);
					_out = handler.createReply();
					TalvoDex.IInterchangePerfMonitorSessionHelper.write(_out,_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	void logout(in IInterchangePerfMonitorSession m)
			case 4:
			{
				try
				{
					// Here the reference is read inside the try, but only an ICxAccessError is
					// turned into an exception reply.
					IInterchangePerfMonitorSession m = IInterchangePerfMonitorSessionHelper.read(_input);
						logout(m);
						_out = handler.createReply();
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	IInterchangePerfMonitorSession encryptedLogin(in string IuserName, in IByteArray IencryptedKey, in IByteArray IencryptedCredential)
			case 5:
			{
				try
				{
					String IuserName = _input.read_wstring();
					// The key and then the credential are read through IByteArrayHelper, matching
					// the order in which the client writes them.
					byte[] IencryptedKey = IByteArrayHelper.read (_input);
					byte[] IencryptedCredential = IByteArrayHelper.read (_input);
					IInterchangePerfMonitorSession _result = null;
					_result = encryptedLogin(IuserName, IencryptedKey, IencryptedCredential);
					_out = handler.createReply();
					TalvoDex.IInterchangePerfMonitorSessionHelper.write(_out,_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	string getUserRegistry()
			case 6:
			{
					// getUserRegistry declares no user exception, so there is no try block, and
					// its result is written as a wide string.
					String _result = null;
					_result = getUserRegistry();
					_out = handler.createReply();
					_out.write_wstring(_result);
			}
			break;

			//	IByteArray getPublicKey()
			case 7:
			{
				try
				{
					byte[] _result = null;
					_result = getPublicKey();
					_out = handler.createReply();
					// The public key is sent back through the same byte-array helper that reads
					// the encrypted login arguments.
					IByteArrayHelper.write (_out,_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			//	string getPublicKeyAlgorithm()
			case 8:
			{
				try
				{
					String _result = null;
					_result = getPublicKeyAlgorithm();
					_out = handler.createReply();
					_out.write_wstring(_result);
				}
				catch (TalvoDex.ICxAccessError _exception)
				{
					_out = handler.createExceptionReply();
					TalvoDex.ICxAccessErrorHelper.write(_out,_exception);
				}
			}
			break;

			// Reached only if the table holds a number that has no case here.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}
}
