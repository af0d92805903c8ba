/*
 * Dispatches incoming requests for IModelLink to an abstract servant that implements
 * IModelLinkOperations. The same _methods table and _invoke switch cover both the link's own
 * event, guard-condition and exception-name accessors and the inherited activity-element
 * operations. None of these operations declares a user exception, so no case catches anything and
 * each always creates a normal reply.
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
 * Server-side skeleton for IModelLink: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IModelLinkPOA extends Servant
	implements IModelLinkOperations, InvokeHandler
{

	/**
	 * Narrows the servant's own reference to IModelLink through the helper.
	 */
	public IModelLink _this()
	{
		return IModelLinkHelper.narrow(_this_object());
	}

	public IModelLink _this(ORB orb)
	{
		return IModelLinkHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	/**
	 * Lists both the link and its base interface, so a client asking whether this object is an
	 * IModelActivityElement also gets a match.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IModelLink:1.0",
		"IDL:PrideTia/IModelActivityElement:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IsetEvent", new Integer(0));
		_methods.put("IgetEvent", new Integer(1));
		_methods.put("IsetGuardCondition", new Integer(2));
		_methods.put("IgetGuardCondition", new Integer(3));
		_methods.put("IsetExceptionName", new Integer(4));
		_methods.put("IgetExceptionName", new Integer(5));
		// Entries 6 to 11 are operations inherited from IModelActivityElement. They need table
		// entries here too, or requests for them would hit BAD_OPERATION.
		_methods.put("IgetType", new Integer(6));
		_methods.put("IgetId", new Integer(7));
		_methods.put("IsetLabel", new Integer(8));
		_methods.put("IgetLabel", new Integer(9));
		_methods.put("IsetDescription", new Integer(10));
		_methods.put("IgetDescription", new Integer(11));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			// Setters read one string and reply with an empty body. Getters read nothing and write
			// their string result into the reply.
			case 0: // IsetEvent
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_newId = _in.read_string ();
				this.IsetEvent(_param_newId);
				_out = rh.createReply();
				break;
			}
			case 1: // IgetEvent
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetEvent();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 2: // IsetGuardCondition
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_newGuardCondition = _in.read_string ();
				this.IsetGuardCondition(_param_newGuardCondition);
				_out = rh.createReply();
				break;
			}
			case 3: // IgetGuardCondition
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetGuardCondition();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 4: // IsetExceptionName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_newExceptionName = _in.read_string ();
				this.IsetExceptionName(_param_newExceptionName);
				_out = rh.createReply();
				break;
			}
			case 5: // IgetExceptionName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetExceptionName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			// Type and id are returned as longs, the only non-string results in this skeleton.
			case 6: // IgetType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetType();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			case 7: // IgetId
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetId();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			case 8: // IsetLabel
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_newId = _in.read_string ();
				this.IsetLabel(_param_newId);
				_out = rh.createReply();
				break;
			}
			case 9: // IgetLabel
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetLabel();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 10: // IsetDescription
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The description is the one link property sent as a wide string, both when set
				// and when read back.
				String _param_newDescription = _in.read_wstring ();
				this.IsetDescription(_param_newDescription);
				_out = rh.createReply();
				break;
			}
			case 11: // IgetDescription
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetDescription();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// Every case that breaks has assigned _out, so a reply stream is always returned to the
		// ORB.
		return _out;
	}
}
