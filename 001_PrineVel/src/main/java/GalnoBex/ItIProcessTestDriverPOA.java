package GalnoBex;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server-side skeleton for ItIProcessTestDriver: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class ItIProcessTestDriverPOA extends Servant
	implements ItIProcessTestDriverOperations, InvokeHandler
{

	public ItIProcessTestDriver _this()
	{
		return ItIProcessTestDriverHelper.narrow(_this_object());
	}

	public ItIProcessTestDriver _this(ORB orb)
	{
		return ItIProcessTestDriverHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy, so a caller cannot change the shared id list.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:GalnoBex/ItIProcessTestDriver:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// These numbers are the case labels in _invoke; renumbering one means changing its case
		// too.
		_methods.put("ItIuseTestModule", new Integer(0));
		_methods.put("ItIinvokeMethod", new Integer(1));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// An unknown operation name raises BAD_OPERATION before any argument is read.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // ItIuseTestModule
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_moduleName = _in.read_string ();
				try {
					this.ItIuseTestModule(_param_moduleName);
					// The reply is created only after the call returns, so an
					// IGenericDriverException gives an exception reply instead.
					_out = rh.createReply();
				} catch (IGenericDriverException __exception) {
					_out = rh.createExceptionReply();
					IGenericDriverExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // ItIinvokeMethod
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_methodName = _in.read_string ();
				String _ret = null;
				// Any exception thrown here leaves _invoke before a reply is created.
				_ret = this.ItIinvokeMethod(_param_methodName);
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			default:
			{
				// Reached only if the table holds an index that has no case.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
