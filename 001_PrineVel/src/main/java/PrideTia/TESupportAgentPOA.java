/*
 * Handles TESupportAgent requests on the server side. _invoke looks up the operation name in the
 * static _methods table, reads the arguments from the request stream, calls the subclass's
 * implementation and writes any result into the reply that the ResponseHandler creates. _this and
 * _all_interfaces give a typed reference and the repository id for this servant. Both _this forms
 * go through TESupportAgentHelper.narrow, which hands back the reference unchanged when it already
 * is a TESupportAgent. Subclasses supply all twelve operations declared in
 * TESupportAgentOperations.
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
 * Server-side skeleton for TESupportAgent: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class TESupportAgentPOA extends Servant
	implements TESupportAgentOperations, InvokeHandler
{

	/**
	 * Builds a reference for this servant with _this_object() and checks it through narrow, which
	 * throws BAD_PARAM if the reference does not support the TESupportAgent id.
	 */
	public TESupportAgent _this()
	{
		return TESupportAgentHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), except that the reference is obtained through the given ORB.
	 */
	public TESupportAgent _this(ORB orb)
	{
		return TESupportAgentHelper.narrow(_this_object(orb));
	}

	/**
	 * Returns a copy so that no caller can change the shared __ids array. The POA and objectId
	 * arguments are ignored, so every object served by this skeleton reports the same single id.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/TESupportAgent:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("startTrace", new Integer(0));
		_methods.put("stopTrace", new Integer(1));
		_methods.put("setTraceTimeLimit", new Integer(2));
		_methods.put("isTraceing", new Integer(3));
		_methods.put("getServerName", new Integer(4));
		_methods.put("startTest", new Integer(5));
		_methods.put("stopTest", new Integer(6));
		_methods.put("getBOTraceFile", new Integer(7));
		_methods.put("getServerLogFilePath", new Integer(8));
		_methods.put("enableServerLogMirror", new Integer(9));
		_methods.put("disableServerLogMirror", new Integer(10));
		_methods.put("clearUpBOTrace", new Integer(11));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// Dispatch is by exact, case-sensitive name. For example "starttrace" is not found, and
		// the request fails with BAD_OPERATION before any argument is read.
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // startTrace
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.startTrace();
				// The servant method runs before createReply, so an exception it throws leaves
				// _invoke before any reply exists. Operations without a result still return this
				// empty reply.
				_out = rh.createReply();
				break;
			}
			case 1: // stopTrace
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.stopTrace();
				_out = rh.createReply();
				break;
			}
			case 2: // setTraceTimeLimit
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The IDL long arrives as a 32-bit Java int and has to be read before the call.
				int _param_iLimit = _in.read_long ();
				this.setTraceTimeLimit(_param_iLimit);
				_out = rh.createReply();
				break;
			}
			case 3: // isTraceing
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				boolean _ret = false;
				_ret = this.isTraceing();
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			case 4: // getServerName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.getServerName();
				_out = rh.createReply();
				// Strings in this interface travel as wide strings (wstring) in both arguments and
				// results, so the stub must use write_wstring and read_wstring to match.
				_out.write_wstring (_ret);
				break;
			}
			case 5: // startTest
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The client reference is rebuilt from the stream by TEClientAgentHelper.read,
				// which narrows it to a TEClientAgent.
				TEClientAgent _param_client = TEClientAgentHelper.read (_in);
				boolean _ret = false;
				_ret = this.startTest(_param_client);
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			case 6: // stopTest
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				TEClientAgent _param_client = TEClientAgentHelper.read (_in);
				boolean _ret = false;
				_ret = this.stopTest(_param_client);
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			case 7: // getBOTraceFile
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_boName = _in.read_wstring ();
				String _ret = null;
				_ret = this.getBOTraceFile(_param_boName);
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			case 8: // getServerLogFilePath
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.getServerLogFilePath();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			case 9: // enableServerLogMirror
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.enableServerLogMirror();
				_out = rh.createReply();
				break;
			}
			case 10: // disableServerLogMirror
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.disableServerLogMirror();
				_out = rh.createReply();
				break;
			}
			case 11: // clearUpBOTrace
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				this.clearUpBOTrace();
				_out = rh.createReply();
				break;
			}
			// Reached only if _methods held a number with no case here. The twelve entries shown
			// map exactly to cases 0 to 11.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// _out is set on every path that reaches this return, because each case either assigns it
		// or throws.
		return _out;
	}
}
