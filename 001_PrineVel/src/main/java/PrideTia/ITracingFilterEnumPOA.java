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
 * Server-side skeleton for ITracingFilterEnum: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class ITracingFilterEnumPOA extends Servant
	implements ITracingFilterEnumOperations, InvokeHandler
{

	public ITracingFilterEnum _this()
	{
		return ITracingFilterEnumHelper.narrow(_this_object());
	}

	public ITracingFilterEnum _this(ORB orb)
	{
		return ITracingFilterEnumHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Hands out a copy so callers cannot change the shared static id list.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/ITracingFilterEnum:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// The numbers must match the case labels in _invoke; a name missing here is rejected with
		// BAD_OPERATION.
		_methods.put("IhasMoreElements", new Integer(0));
		_methods.put("InextElement", new Integer(1));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown names fail here, before any argument is read from the stream.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IhasMoreElements
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				boolean _ret = false;
				_ret = this.IhasMoreElements();
				// The reply opens only after the method returns, so an exception from it leaves no
				// half-written reply.
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			case 1: // InextElement
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.InextElement();
				_out = rh.createReply();
				_out.write_string (_ret);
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
