/*
 * Server-side CORBA skeleton for a scenario-state enumeration. The ORB passes each incoming
 * request to _invoke, which looks up the operation name in the static _methods table. It then
 * calls the matching abstract operation that a concrete subclass must supply and marshals the
 * result, or a declared server error, into the reply stream.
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

public abstract class IScenarioStateEnumerationPOA extends Servant
	implements IScenarioStateEnumerationOperations, InvokeHandler
{

	public IScenarioStateEnumeration _this()
	{
		return IScenarioStateEnumerationHelper.narrow(_this_object());
	}
	
	public IScenarioStateEnumeration _this(ORB orb)
	{
		return IScenarioStateEnumerationHelper.narrow(_this_object(orb));
	}
	
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// A copy is returned so a caller that edits the array cannot change the shared static list
		// of repository ids.
		return (String[]) __ids.clone();
	}
	
	private static String[] __ids = {
		"IDL:PrideTia/IScenarioStateEnumeration:1.0"
	};

	/**
	 * Maps each wire operation name to a case label in _invoke's switch; adding an operation needs
	 * both a table entry and a matching case with the same number.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IhasMoreElements", new Integer(0));
		_methods.put("InextElement", new Integer(1));
	}

	// Marshalling and Unmarshalling methods

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;

		// Do something based on operation name
		// Check whether the method name is in this interface

		Integer opsIndex = (Integer) _methods.get(opName);
		// An unknown name is rejected before any reply exists, so the client receives a
		// BAD_OPERATION system exception.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (opsIndex.intValue()) {
			case 0: // IhasMoreElements
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				boolean _ret = false;
				_ret = this.IhasMoreElements();
				_out = rh.createReply();
				_out.write_boolean(_ret);
				break;
			}
			case 1: // InextElement
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				IScenarioState _ret = null;
				try {
					// The call runs before createReply so that, if it throws ICxServerError, the
					// reply can be built as an exception reply instead; other exceptions leave
					// _invoke uncaught.
					_ret = this.InextElement();
					_out = rh.createReply();
					IScenarioStateHelper.write(_out, _ret);	// Write return value
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);	// Write the exception
				}
				break;
			}
			// Reached only if the table holds a number with no case here.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
