package PrideTia;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server-side skeleton for IOadTrigger: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IOadTriggerPOA extends Servant
	implements IOadTriggerOperations, InvokeHandler
{

	public IOadTrigger _this()
	{
		return IOadTriggerHelper.narrow(_this_object());
	}

	public IOadTrigger _this(ORB orb)
	{
		return IOadTriggerHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so a caller that changes the array cannot change the ids the servant
		// reports.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/IOadTrigger:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Names must match the operation names the stub sends, and each number must match a case
		// in _invoke.
		_methods.put("start", new Integer(0));
		_methods.put("testAlive", new Integer(1));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // start
			{
				// start takes no arguments, so nothing is read from the request and the reply body
				// stays empty.
				org.omg.CORBA.portable.InputStream _in = _is;
				this.start();
				_out = rh.createReply();
				break;
			}
			case 1: // testAlive
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.testAlive();
				_out = rh.createReply();
				break;
			}
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
