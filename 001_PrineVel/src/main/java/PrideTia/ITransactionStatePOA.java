/*
 * Dispatches incoming ITransactionState requests. The ORB passes an operation name, and _invoke
 * maps it through _methods to a case number. It then reads any string argument and calls the
 * subclass method. Finally it writes either a normal reply or an ICxServerError exception reply.
 */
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
 * Server-side skeleton for ITransactionState: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class ITransactionStatePOA extends Servant
	implements ITransactionStateOperations, InvokeHandler
{

	public ITransactionState _this()
	{
		// The no-argument form relies on an ORB already tied to this servant; the overload below
		// passes one in.
		return ITransactionStateHelper.narrow(_this_object());
	}

	public ITransactionState _this(ORB orb)
	{
		return ITransactionStateHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A copy is returned so callers cannot alter the shared static id list.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/ITransactionState:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// These numbers must match the case labels in _invoke; an operation missing here gets
		// BAD_OPERATION even if its case exists.
		_methods.put("IgetTransactionName", new Integer(0));
		_methods.put("IgetTotalSteps", new Integer(1));
		_methods.put("IgetTransactionSteps", new Integer(2));
		_methods.put("IremoveStep", new Integer(3));
		_methods.put("IexecuteStep", new Integer(4));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown names are rejected before any argument is read.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IgetTransactionName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetTransactionName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 1: // IgetTotalSteps
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetTotalSteps();
				_out = rh.createReply();
				// write_long writes a 32-bit CDR long, which matches the Java int result.
				_out.write_long (_ret);
				break;
			}
			case 2: // IgetTransactionSteps
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				ITransactionStepEnumeration _ret = null;
				// Only ICxServerError becomes an exception reply with its own marshalled body; any
				// other exception leaves _invoke for the ORB to handle.
				try {
					_ret = this.IgetTransactionSteps();
					_out = rh.createReply();
					ITransactionStepEnumerationHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IremoveStep
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_stepName = _in.read_string ();
				try {
					this.IremoveStep(_param_stepName);
					// A void operation still needs createReply so the caller gets a normal reply
					// with an empty body.
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IexecuteStep
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_stepName = _in.read_string ();
				try {
					this.IexecuteStep(_param_stepName);
					_out = rh.createReply();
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
		// _out is set on every path that reaches here, because each case assigns it in both its
		// try and catch branches.
		return _out;
	}
}
