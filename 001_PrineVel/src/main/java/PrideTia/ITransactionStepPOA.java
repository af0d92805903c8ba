/*
 * Dispatches incoming ITransactionStep requests to a subclass: _invoke maps the operation name to
 * an index through _methods, reads arguments from the request stream, calls the abstract operation
 * and writes its result into a reply from the ResponseHandler. _this narrows the servant's own
 * reference through ITransactionStepHelper.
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
 * Server-side skeleton for ITransactionStep: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class ITransactionStepPOA extends Servant
	implements ITransactionStepOperations, InvokeHandler
{

	public ITransactionStep _this()
	{
		return ITransactionStepHelper.narrow(_this_object());
	}

	public ITransactionStep _this(ORB orb)
	{
		return ITransactionStepHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A copy is returned so callers cannot alter the shared static array.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/ITransactionStep:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IgetConnectorName", new Integer(0));
		_methods.put("IgetTransactionName", new Integer(1));
		_methods.put("IgetSequenceNumber", new Integer(2));
		_methods.put("IgetBusinessObject", new Integer(3));
		_methods.put("IsetBusinessObject", new Integer(4));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// An unknown name yields null and is rejected with BAD_OPERATION before any argument is
		// read.
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IgetConnectorName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				// No try surrounds the three getters, so an exception from them reaches the ORB
				// instead of becoming a reply.
				_ret = this.IgetConnectorName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 1: // IgetTransactionName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetTransactionName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 2: // IgetSequenceNumber
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetSequenceNumber();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			case 3: // IgetBusinessObject
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_boNumber = _in.read_long ();
				String _ret = null;
				try {
					_ret = this.IgetBusinessObject(_param_boNumber);
					_out = rh.createReply();
					// The result goes out as a wide string, so the stub must read it with
					// read_wstring.
					_out.write_wstring (_ret);
				} catch (ICxServerError __exception) {
					// Only ICxServerError becomes an exception reply, written by its helper; other
					// exceptions still propagate.
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IsetBusinessObject
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_boNumber = _in.read_long ();
				// Format arrives as a wide string but value as a narrow string; swapping either
				// read misaligns the stream.
				String _param_format = _in.read_wstring ();
				String _param_value = _in.read_string ();
				try {
					this.IsetBusinessObject(_param_boNumber, _param_format, _param_value);
					// The void operation still sends an empty normal reply so the caller learns
					// the call completed.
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
		return _out;
	}
}
