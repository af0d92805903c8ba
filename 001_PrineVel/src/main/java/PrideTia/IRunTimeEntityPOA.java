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
 * Server-side skeleton for IRunTimeEntity: subclasses supply the operations, and _invoke
 * unmarshals each request, calls the matching method and marshals the reply.
 */
public abstract class IRunTimeEntityPOA extends Servant
	implements IRunTimeEntityOperations, InvokeHandler
{

	public IRunTimeEntity _this()
	{
		return IRunTimeEntityHelper.narrow(_this_object());
	}
	
	public IRunTimeEntity _this(ORB orb)
	{
		return IRunTimeEntityHelper.narrow(_this_object(orb));
	}
	
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A clone is returned so callers cannot alter the shared repository id array.
		return (String[]) __ids.clone();
	}
	
	private static String[] __ids = {
		"IDL:PrideTia/IRunTimeEntity:1.0"
	};

	/**
	 * Maps each operation name to a switch case in _invoke, so a new operation needs both an entry
	 * here and a matching case with the same index.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IgetName", new Integer(0));
		_methods.put("IgetVersion", new Integer(1));
		_methods.put("IgetProperty", new Integer(2));
		_methods.put("IsetProperty", new Integer(3));
		_methods.put("IgetSystemProperty", new Integer(4));
		_methods.put("IsetSystemProperty", new Integer(5));
		_methods.put("IgetMethodState", new Integer(6));
		_methods.put("IdebugAttach", new Integer(7));
		_methods.put("IdebugDetach", new Integer(8));
		_methods.put("IdebugIsAttached", new Integer(9));
		_methods.put("IdebugSetBreakpoint", new Integer(10));
		_methods.put("IdebugClearBreakpoint", new Integer(11));
		_methods.put("IdebugClearAllBreakpoints", new Integer(12));
		_methods.put("IdebugGetAllBreakpoints", new Integer(13));
		_methods.put("IdebugGo", new Integer(14));
		_methods.put("IdebugStepInto", new Integer(15));
		_methods.put("IdebugStepOver", new Integer(16));
		_methods.put("IdebugGetAllVariables", new Integer(17));
		_methods.put("IdebugGetVariable", new Integer(18));
		_methods.put("IdebugSetVariable", new Integer(19));
	}

	// Marshalling and Unmarshalling methods

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;

		// Do something based on operation name
		// Check whether the method name is in this interface

		Integer opsIndex = (Integer) _methods.get(opName);
		// An unknown operation name is rejected before any argument is read from the stream.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case must read its arguments in the exact order and with the exact types the caller
		// wrote them, or the following reads get misaligned.
		switch (opsIndex.intValue()) {
			case 0: // IgetName
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				String _ret = null;
				_ret = this.IgetName();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 1: // IgetVersion
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				String _ret = null;
				_ret = this.IgetVersion();
				_out = rh.createReply();
				_out.write_string(_ret);
				break;
			}
			case 2: // IgetProperty
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				// The key arrives as a narrow string, but the returned value is written as a wide
				// string; the two must not be swapped.
				String _param_szKey = _in.read_string();	// Get in param

				String _ret = null;
				try {
					_ret = this.IgetProperty(_param_szKey);
					_out = rh.createReply();
					// A reply must be created before anything is written to it; if the call throws
					// first, only the exception reply is sent.
					_out.write_wstring(_ret);	// Write return value
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 3: // IsetProperty
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szKey = _in.read_string();// Get in param
				// The key is read narrow and the value wide, matching the caller's encoding order.
				String _param_szValue = _in.read_wstring(); // Get in param

				try {
					this.IsetProperty(_param_szKey, _param_szValue);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 4: // IgetSystemProperty
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szKey = _in.read_string();	// Get in param

				String _ret = null;
				try {
					_ret = this.IgetSystemProperty(_param_szKey);
					_out = rh.createReply();
					_out.write_wstring(_ret);	// Write return value
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 5: // IsetSystemProperty
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szKey = _in.read_string();// Get in param
				String _param_szValue = _in.read_wstring(); // Get in param

				try {
					this.IsetSystemProperty(_param_szKey, _param_szValue);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 6: // IgetMethodState
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szParameter = _in.read_string();	// Get in param

				IRTEMethodState _ret = null;
				try {
					_ret = this.IgetMethodState(_param_szParameter);
					_out = rh.createReply();
					IRTEMethodStateHelper.write(_out, _ret);	// Write return value
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 7: // IdebugAttach
			{	// Method with two input parameters
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szLibrary = _in.read_string();	// Get in param
				// The callback is unmarshalled as an object reference, so the servant can call
				// back to the client while attached.
				IRTEDebuggerCallback _param_pDebugCallback = IRTEDebuggerCallbackHelper.read(_in);

				try {
					this.IdebugAttach(_param_szLibrary, _param_pDebugCallback);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 8: // IdebugDetach
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				// This operation declares no user exception, so nothing is caught and any failure
				// goes to the ORB.
				this.IdebugDetach();
				_out = rh.createReply();

				break;
			}
			case 9: // IdebugIsAttached
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				boolean _ret = false;
				_ret = this.IdebugIsAttached();
				_out = rh.createReply();
				_out.write_boolean(_ret);
				break;
			}
			case 10: // IdebugSetBreakpoint
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szPartialFileName = _in.read_string();// Get in param
				// A CORBA long is 32 bits, so the line number fits a Java int.
				int _param_lLine= _in.read_long();  // Get in param

				boolean _ret = false;
				_ret = this.IdebugSetBreakpoint(_param_szPartialFileName, _param_lLine);
				_out = rh.createReply();
				_out.write_boolean(_ret);	// Write return value
				break;
			}
			case 11: // IdebugClearBreakpoint
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szPartialFileName = _in.read_string();// Get in param
				int _param_lLine= _in.read_long();  // Get in param

				boolean _ret = false;
				_ret = this.IdebugClearBreakpoint(_param_szPartialFileName, _param_lLine);
				_out = rh.createReply();
				_out.write_boolean(_ret);	// Write return value
				break;
			}
			case 12: // IdebugClearAllBreakpoints
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				this.IdebugClearAllBreakpoints();
				_out = rh.createReply();

				break;
			}
			case 13: // IdebugGetAllBreakpoints
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				IStringEnumeration _ret = null;
				try {
					_ret = this.IdebugGetAllBreakpoints();
					_out = rh.createReply();
					IStringEnumerationHelper.write(_out, _ret);	// Write return value
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 14: // IdebugGo
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szMethod = _in.read_string();	// Get in param

				this.IdebugGo(_param_szMethod);
				_out = rh.createReply();

				break;
			}
			case 15: // IdebugStepInto
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szMethod = _in.read_string();	// Get in param

				this.IdebugStepInto(_param_szMethod);
				_out = rh.createReply();

				break;
			}
			case 16: // IdebugStepOver
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szMethod = _in.read_string();	// Get in param

				this.IdebugStepOver(_param_szMethod);
				_out = rh.createReply();

				break;
			}
			case 17: // IdebugGetAllVariables
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;			// Get input stream
				String _param_szMethodName = _in.read_string();	// Get in param

				IStringEnumeration _ret = null;
				try {
					_ret = this.IdebugGetAllVariables(_param_szMethodName);
					_out = rh.createReply();
					IStringEnumerationHelper.write(_out, _ret);	// Write return value
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 18: // IdebugGetVariable
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szMethodName = _in.read_string();// Get in param
				String _param_szVariableName = _in.read_string(); // Get in param

				String _ret = null;
				try {
					_ret = this.IdebugGetVariable(_param_szMethodName, _param_szVariableName);
					_out = rh.createReply();
					_out.write_wstring(_ret);	// Write return value
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			case 19: // IdebugSetVariable
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;				// Get input stream
				String _param_szMethodName = _in.read_string();// Get in param
				String _param_szVariableName = _in.read_string(); // Get in param
				// The two names are narrow strings and the value is wide, in this exact order.
				String _param_szValue = _in.read_wstring(); // Get in param

				try {
					this.IdebugSetVariable(_param_szMethodName, _param_szVariableName, _param_szValue);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			default:
			{
				// Reached only if _methods holds an index that has no case here.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
