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
 * Server-side skeleton for IUtilityService: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IUtilityServicePOA extends Servant
	implements IUtilityServiceOperations, InvokeHandler
{

	public IUtilityService _this()
	{
		return IUtilityServiceHelper.narrow(_this_object());
	}

	public IUtilityService _this(ORB orb)
	{
		return IUtilityServiceHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A copy is returned so callers cannot alter the shared id array.
		return (String[]) __ids.clone();
	}

	/**
	 * Must hold the same repository id as IUtilityServiceHelper, or _is_a checks against this
	 * servant fail.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IUtilityService:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// The index must match the case label in _invoke; any other name gets BAD_OPERATION.
		_methods.put("IgetTranslator", new Integer(0));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown operation names fail here, before the switch.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IgetTranslator
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				PrideTia.ITranslator _ret = null;
				try {
					_ret = this.IgetTranslator();
					_out = rh.createReply();
					// The translator goes out as an object reference, so the client reaches it
					// through a stub rather than a copy.
					PrideTia.ITranslatorHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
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
