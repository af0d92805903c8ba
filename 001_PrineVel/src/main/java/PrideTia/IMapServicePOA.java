/*
 * Serves remote IMapService calls for a subclass that implements the ten map operations. _invoke
 * turns the operation name into an index through the static _methods table and reads the arguments
 * from the request stream in declared order. It then calls the subclass method and writes the
 * result into a reply from the ResponseHandler. A thrown ICxServerError becomes an exception reply
 * written by ICxServerErrorHelper, while other exceptions leave _invoke without any reply. _this
 * narrows the servant's own object reference through IMapServiceHelper.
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
 * Server-side skeleton for IMapService: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IMapServicePOA extends Servant
	implements IMapServiceOperations, InvokeHandler
{

	public IMapService _this()
	{
		// _this_object gives a plain CORBA reference, and narrowing it yields the typed
		// IMapService.
		return IMapServiceHelper.narrow(_this_object());
	}

	public IMapService _this(ORB orb)
	{
		return IMapServiceHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A clone is handed out so that callers cannot modify the shared id array.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/IMapService:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// The index values must match the case labels in _invoke, so adding an operation needs
		// both an entry here and a case below.
		_methods.put("IrunSpecificMap", new Integer(0));
		_methods.put("IrunMap", new Integer(1));
		_methods.put("IgetMapNames", new Integer(2));
		_methods.put("IgetRunTimeBoundMap", new Integer(3));
		_methods.put("IgetRunTimeSameSrcBOsMaps", new Integer(4));
		_methods.put("IchooseMap", new Integer(5));
		_methods.put("IgetImplicitMap", new Integer(6));
		_methods.put("IgetSameSrcBOsMaps", new Integer(7));
		_methods.put("IgetAllToBeDeployedMaps", new Integer(8));
		_methods.put("IgetMapsForConnectorDestBO", new Integer(9));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// A name missing from the table gives null and is rejected with BAD_OPERATION and
		// COMPLETED_MAYBE before any argument is read.
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IrunSpecificMap
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				String _param_arg1 = _in.read_string ();
				// This array and the result use WStringArrayHelper, while the other operations use
				// StringArrayHelper. The sender must use the same helper for each position, or
				// every later read falls out of step.
				String[] _param_arg2 = WStringArrayHelper.read (_in);
				String _param_arg3 = _in.read_string ();
				String _param_arg4 = _in.read_string ();
				String[] _ret = null;
				// Only the call and the reply writing sit inside the try, so a failed argument
				// read raises its own exception instead of an ICxServerError reply.
				try {
					_ret = this.IrunSpecificMap(_param_arg0, _param_arg1, _param_arg2, _param_arg3, _param_arg4);
					// The normal reply is created only after the call returns, so a thrown
					// ICxServerError never leaves a half-written normal reply.
					_out = rh.createReply();
					WStringArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					// An exception reply is created instead, carrying the ICxServerError that its
					// helper marshals.
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // IrunMap
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				String[] _param_arg1 = StringArrayHelper.read (_in);
				String _param_arg2 = _in.read_string ();
				String _param_arg3 = _in.read_string ();
				String[] _ret = null;
				try {
					_ret = this.IrunMap(_param_arg0, _param_arg1, _param_arg2, _param_arg3);
					_out = rh.createReply();
					StringArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 2: // IgetMapNames
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String[] _param_arg0 = StringArrayHelper.read (_in);
				String[] _param_arg1 = StringArrayHelper.read (_in);
				DtpMapNameType[] _ret = null;
				try {
					_ret = this.IgetMapNames(_param_arg0, _param_arg1);
					_out = rh.createReply();
					DtpMapNameTypeArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IgetRunTimeBoundMap
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String[] _param_arg0 = StringArrayHelper.read (_in);
				String _param_arg1 = _in.read_string ();
				DtpMapAttributes _ret = null;
				try {
					_ret = this.IgetRunTimeBoundMap(_param_arg0, _param_arg1);
					_out = rh.createReply();
					DtpMapAttributesHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IgetRunTimeSameSrcBOsMaps
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String[] _param_arg0 = StringArrayHelper.read (_in);
				String _param_arg1 = _in.read_string ();
				DtpMapAttributes[] _ret = null;
				try {
					_ret = this.IgetRunTimeSameSrcBOsMaps(_param_arg0, _param_arg1);
					_out = rh.createReply();
					// Arrays of DtpMapAttributes go out through DtpMapArrayHelper, and single
					// values go out through DtpMapAttributesHelper.
					DtpMapArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 5: // IchooseMap
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				String[] _param_arg1 = StringArrayHelper.read (_in);
				String[] _param_arg2 = StringArrayHelper.read (_in);
				// The boolean is read last, after both string arrays, matching its position in
				// IchooseMap.
				boolean _param_arg3 = _in.read_boolean ();
				DtpMapAttributes _ret = null;
				try {
					_ret = this.IchooseMap(_param_arg0, _param_arg1, _param_arg2, _param_arg3);
					_out = rh.createReply();
					DtpMapAttributesHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 6: // IgetImplicitMap
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				String[] _param_arg1 = StringArrayHelper.read (_in);
				String[] _param_arg2 = StringArrayHelper.read (_in);
				DtpMapAttributes _ret = null;
				try {
					_ret = this.IgetImplicitMap(_param_arg0, _param_arg1, _param_arg2);
					_out = rh.createReply();
					DtpMapAttributesHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 7: // IgetSameSrcBOsMaps
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String[] _param_arg0 = StringArrayHelper.read (_in);
				DtpMapAttributes[] _ret = null;
				try {
					_ret = this.IgetSameSrcBOsMaps(_param_arg0);
					_out = rh.createReply();
					DtpMapArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 8: // IgetAllToBeDeployedMaps
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				DtpMapAttributes[] _ret = null;
				try {
					_ret = this.IgetAllToBeDeployedMaps(_param_arg0);
					_out = rh.createReply();
					DtpMapArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 9: // IgetMapsForConnectorDestBO
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_arg0 = _in.read_string ();
				String _param_arg1 = _in.read_string ();
				DtpMapNameType[] _ret = null;
				try {
					_ret = this.IgetMapsForConnectorDestBO(_param_arg0, _param_arg1);
					_out = rh.createReply();
					DtpMapNameTypeArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			// This is reached only if the table holds an index with no case here.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// Every case that completes has set _out to either a normal reply or an exception reply
		// before breaking.
		return _out;
	}
}
