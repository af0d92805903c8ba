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
 * Server-side skeleton for IRange: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IRangePOA extends Servant
	implements IRangeOperations, InvokeHandler
{

	public IRange _this()
	{
		return IRangeHelper.narrow(_this_object());
	}

	public IRange _this(ORB orb)
	{
		return IRangeHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A copy, so callers cannot change the static id list.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/IRange:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Attribute reads arrive with the "_get_" prefix; each number must match a case in
		// _invoke.
		_methods.put("_get_minValue", new Integer(0));
		_methods.put("_get_maxValue", new Integer(1));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown names throw BAD_OPERATION before the request body is touched.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // _get_minValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.minValue();
				_out = rh.createReply();
				// Both values go out as 32-bit IDL longs, so the full Java int range is kept.
				_out.write_long (_ret);
				break;
			}
			case 1: // _get_maxValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.maxValue();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			// Reached only if _methods holds an index with no case.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
