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
 * Skeleton for IScheduleEvent, which dispatches four operations with no declared user exceptions.
 */
public abstract class IScheduleEventPOA extends Servant
	implements IScheduleEventOperations, InvokeHandler
{

	public IScheduleEvent _this()
	{
		return IScheduleEventHelper.narrow(_this_object());
	}
	
	public IScheduleEvent _this(ORB orb)
	{
		return IScheduleEventHelper.narrow(_this_object(orb));
	}
	
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}
	
	private static String[] __ids = {
		"IDL:PrideTia/IScheduleEvent:1.0"
	};

	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("getDateDef", new Integer(0));
		_methods.put("IsetAction", new Integer(1));
		_methods.put("IgetAction", new Integer(2));
		_methods.put("IgetEventString", new Integer(3));
	}

	// Marshalling and Unmarshalling methods

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;

		// Do something based on operation name
		// Check whether the method name is in this interface

		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (opsIndex.intValue()) {
			case 0: // getDateDef
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				DateDef _ret = null;
				_ret = this.getDateDef();
				_out = rh.createReply();
				// The DateDef structure is marshalled by its helper.
				DateDefHelper.write(_out, _ret);
				break;
			}
			case 1: // IsetAction
			{	// Method with only one input parameter
				org.omg.CORBA.portable.InputStream _in = _is;	// Get input stream
				// The action is sent as a 32-bit CORBA long.
				int _param_lAction = _in.read_long();

				this.IsetAction(_param_lAction);
				_out = rh.createReply();

				break;
			}
			case 2: // IgetAction
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				int _ret = 0;
				_ret = this.IgetAction();
				_out = rh.createReply();
				_out.write_long(_ret);
				break;
			}
			case 3: // IgetEventString
			{	// Method with from 0 up to 3 input parameters
				org.omg.CORBA.portable.InputStream _in = _is;

				String _ret = null;
				_ret = this.IgetEventString();
				_out = rh.createReply();
				_out.write_string(_ret);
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
