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
 * Server-side skeleton for IRTEMethodState: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IRTEMethodStatePOA extends Servant
	implements IRTEMethodStateOperations, InvokeHandler
{

	public IRTEMethodState _this()
	{
		return IRTEMethodStateHelper.narrow(_this_object());
	}

	public IRTEMethodState _this(ORB orb)
	{
		// This form ties the servant to the given ORB before obtaining its reference.
		return IRTEMethodStateHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so callers cannot change the shared id list.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/IRTEMethodState:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Attribute reads arrive as "_get_" plus the attribute name; a key without that prefix
		// would never match a request.
		_methods.put("_get_IrteMethodName", new Integer(0));
		_methods.put("_get_IrteMethodStateValue", new Integer(1));
		_methods.put("_get_Istatus", new Integer(2));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // _get_IrteMethodName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IrteMethodName();
				_out = rh.createReply();
				// The name goes out as a CDR string.
				_out.write_string (_ret);
				break;
			}
			case 1: // _get_IrteMethodStateValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IrteMethodStateValue();
				_out = rh.createReply();
				// The int result goes out as a 32-bit IDL long.
				_out.write_long (_ret);
				break;
			}
			case 2: // _get_Istatus
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.Istatus();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			// Reached only if _methods holds an index with no matching case.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
