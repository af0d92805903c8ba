/*
 * Receives ISequencedItem requests for a servant. _invoke maps the operation name to a number
 * through a static table, calls the matching abstract getter and writes its String result into the
 * reply. None of the eight operations takes arguments, so the request stream is never read, and
 * every result is sent as a narrow string. The subclass implementing ISequencedItemOperations
 * supplies the getters.
 */
package PrideTia;

public abstract class ISequencedItemPOA
	extends org.omg.PortableServer.Servant
	implements org.omg.CORBA.portable.InvokeHandler, PrideTia.ISequencedItemOperations
{
	public ISequencedItem _this()
	{
		return ISequencedItemHelper.narrow(super._this_object());
	}

	public ISequencedItem _this(org.omg.CORBA.ORB orb)
	{
		return ISequencedItemHelper.narrow(super._this_object(orb));
	}


	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		try
		{
			// A copy is returned so the static id array stays unchanged.
			return (String[])__ids.clone();
		}
		catch ( Throwable t )
		{
			throw rethrow(t);
		}
	}

	private static String[] __ids = {
		"IDL:PrideTia/ISequencedItem:1.0"};

	/**
	 * Numbers must match the case labels below; for example, a request named IgetTime looks up 7
	 * and runs case 7.
	 */
	private static java.util.Hashtable _methods = new java.util.Hashtable();
	static
	{
		_methods.put("IgetName", new java.lang.Integer(0));
		_methods.put("IgetExecUnitName", new java.lang.Integer(1));
		_methods.put("IgetVerb", new java.lang.Integer(2));
		_methods.put("IgetBusObjKeys", new java.lang.Integer(3));
		_methods.put("IgetSleepingThread", new java.lang.Integer(4));
		_methods.put("IgetRunningThread", new java.lang.Integer(5));
		_methods.put("IgetIsSync", new java.lang.Integer(6));
		_methods.put("IgetTime", new java.lang.Integer(7));
	}

	public org.omg.CORBA.portable.OutputStream _invoke(String method,
	                                          org.omg.CORBA.portable.InputStream _input,
	                                          org.omg.CORBA.portable.ResponseHandler handler)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// opery: IgetName 
		// opery: IgetExecUnitName 
		// opery: IgetVerb 
		// opery: IgetBusObjKeys 
		// opery: IgetSleepingThread 
		// opery: IgetRunningThread 
		// opery: IgetIsSync 
		// opery: IgetTime 
		java.lang.Integer opery = (java.lang.Integer)_methods.get(method);
		// A name missing from the table raises BAD_OPERATION with COMPLETED_MAYBE, and no getter
		// runs.
		if ( opery  == null )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch ( opery.intValue() )
		{
			// IgetName 
			case 0:  // IgetName 
			{
				// There is no try block because these getters declare no IDL exception, so
				// anything they throw propagates out of _invoke instead of becoming an exception
				// reply.
				String _result = IgetName();
				_out = handler.createReply();
				// write_string is the narrow form, whereas ISecurityContextPOA writes its names
				// with write_wstring.
				_out.write_string( _result );
				break;
			}

			// IgetExecUnitName 
			case 1:  // IgetExecUnitName 
			{
				String _result = IgetExecUnitName();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetVerb 
			case 2:  // IgetVerb 
			{
				String _result = IgetVerb();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetBusObjKeys 
			case 3:  // IgetBusObjKeys 
			{
				String _result = IgetBusObjKeys();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetSleepingThread 
			case 4:  // IgetSleepingThread 
			{
				String _result = IgetSleepingThread();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetRunningThread 
			case 5:  // IgetRunningThread 
			{
				String _result = IgetRunningThread();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetIsSync 
			case 6:  // IgetIsSync 
			{
				String _result = IgetIsSync();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// IgetTime 
			case 7:  // IgetTime 
			{
				String _result = IgetTime();
				_out = handler.createReply();
				_out.write_string( _result );
				break;
			}

			// Reachable only if the table held a number outside 0 to 7.
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return _out;
	}

	/**
	 * Throws any Throwable without declaring it, by means of an unchecked cast to the type
	 * parameter.
	 */
	private static final <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T)t;
	}

}
