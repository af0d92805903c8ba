/*
 * Dispatches incoming requests for IModelNode to an abstract servant that implements
 * IModelNodeOperations. The ORB hands _invoke an operation name. The _methods table turns it into
 * a case number, and the case reads any argument, calls the servant and writes any result into a
 * reply created after the call returns. The table covers the node's own property accessors and the
 * inherited activity-element operations. Since none of them declares a user exception, each case
 * builds a plain reply with no catch block.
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
 * Server-side skeleton for IModelNode: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IModelNodePOA extends Servant
	implements IModelNodeOperations, InvokeHandler
{

	/**
	 * Narrows the servant's own reference to IModelNode through the helper, so callers receive the
	 * typed interface.
	 */
	public IModelNode _this()
	{
		return IModelNodeHelper.narrow(_this_object());
	}

	/**
	 * Passes the ORB on so the reference can be obtained when the servant is not handling a
	 * request.
	 */
	public IModelNode _this(ORB orb)
	{
		return IModelNodeHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	/**
	 * Lists the node ID and its base interface ID, so an is-a check for either type succeeds
	 * against this servant.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IModelNode:1.0",
		"IDL:PrideTia/IModelActivityElement:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Entries 0 to 19 pair each node property setter with its getter on adjacent numbers. The
		// case label for each must match the number stored here.
		_methods.put("IsetCodeFragment", new Integer(0));
		_methods.put("IgetCodeFragment", new Integer(1));
		_methods.put("IsetIteratorVariable", new Integer(2));
		_methods.put("IgetIteratorVariable", new Integer(3));
		_methods.put("IsetIteratorBusinessObj", new Integer(4));
		_methods.put("IgetIteratorBusinessObj", new Integer(5));
		_methods.put("IsetIteratorType", new Integer(6));
		_methods.put("IgetIteratorType", new Integer(7));
		_methods.put("IsetRegBusObjName", new Integer(8));
		_methods.put("IgetRegBusObjName", new Integer(9));
		_methods.put("IsetRegBusObjVerb", new Integer(10));
		_methods.put("IgetRegBusObjVerb", new Integer(11));
		_methods.put("IsetCompBusObjName", new Integer(12));
		_methods.put("IgetCompBusObjName", new Integer(13));
		_methods.put("IsetCompBusObjVerb", new Integer(14));
		_methods.put("IgetCompBusObjVerb", new Integer(15));
		_methods.put("IsetRegBusObjRefName", new Integer(16));
		_methods.put("IgetRegBusObjRefName", new Integer(17));
		_methods.put("IsetCompBusObjRefName", new Integer(18));
		_methods.put("IgetCompBusObjRefName", new Integer(19));
		// Entries 20 to 25 are inherited from IModelActivityElement. Without them, those calls on
		// a node would fail with BAD_OPERATION.
		_methods.put("IgetType", new Integer(20));
		_methods.put("IgetId", new Integer(21));
		_methods.put("IsetLabel", new Integer(22));
		_methods.put("IgetLabel", new Integer(23));
		_methods.put("IsetDescription", new Integer(24));
		_methods.put("IgetDescription", new Integer(25));
	}

	/**
	 * Example: opName "IsetIteratorType" looks up 6, so case 6 reads one long, passes it to
	 * IsetIteratorType and returns an empty reply.
	 */
	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// A name missing from the table is rejected before any argument is read, with minor code 0
		// and COMPLETED_MAYBE.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			// Each string setter reads exactly one narrow string and replies with no body.
			case 0: // IsetCodeFragment
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_codeIn = _in.read_string ();
				this.IsetCodeFragment(_param_codeIn);
				_out = rh.createReply();
				break;
			}
			// No argument is read. The returned string is written into a normal reply created
			// after the call.
			case 1: // IgetCodeFragment
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetCodeFragment();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 2: // IsetIteratorVariable
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_iVar = _in.read_string ();
				this.IsetIteratorVariable(_param_iVar);
				_out = rh.createReply();
				break;
			}
			case 3: // IgetIteratorVariable
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetIteratorVariable();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 4: // IsetIteratorBusinessObj
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_bobj = _in.read_string ();
				this.IsetIteratorBusinessObj(_param_bobj);
				_out = rh.createReply();
				break;
			}
			case 5: // IgetIteratorBusinessObj
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetIteratorBusinessObj();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			// Iterator type is read as a long, the only int argument among the node's own setters.
			case 6: // IsetIteratorType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_type = _in.read_long ();
				this.IsetIteratorType(_param_type);
				_out = rh.createReply();
				break;
			}
			// Returns the iterator type as a long, matching how its setter reads it.
			case 7: // IgetIteratorType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetIteratorType();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			case 8: // IsetRegBusObjName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_brbo = _in.read_string ();
				this.IsetRegBusObjName(_param_brbo);
				_out = rh.createReply();
				break;
			}
			case 9: // IgetRegBusObjName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetRegBusObjName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 10: // IsetRegBusObjVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_brbv = _in.read_string ();
				this.IsetRegBusObjVerb(_param_brbv);
				_out = rh.createReply();
				break;
			}
			case 11: // IgetRegBusObjVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetRegBusObjVerb();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 12: // IsetCompBusObjName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_bcbn = _in.read_string ();
				this.IsetCompBusObjName(_param_bcbn);
				_out = rh.createReply();
				break;
			}
			case 13: // IgetCompBusObjName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetCompBusObjName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 14: // IsetCompBusObjVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_bcbv = _in.read_string ();
				this.IsetCompBusObjVerb(_param_bcbv);
				_out = rh.createReply();
				break;
			}
			case 15: // IgetCompBusObjVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetCompBusObjVerb();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 16: // IsetRegBusObjRefName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_brbonr = _in.read_string ();
				this.IsetRegBusObjRefName(_param_brbonr);
				_out = rh.createReply();
				break;
			}
			case 17: // IgetRegBusObjRefName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetRegBusObjRefName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 18: // IsetCompBusObjRefName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_bcbonr = _in.read_string ();
				this.IsetCompBusObjRefName(_param_bcbonr);
				_out = rh.createReply();
				break;
			}
			case 19: // IgetCompBusObjRefName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetCompBusObjRefName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			// Type and id of the activity element are returned as longs. Neither takes an
			// argument.
			case 20: // IgetType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetType();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			case 21: // IgetId
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetId();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			// The label uses a narrow string, while the description below uses a wide one, so both
			// sides must keep those stream types matched.
			case 22: // IsetLabel
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _param_label = _in.read_string ();
				this.IsetLabel(_param_label);
				_out = rh.createReply();
				break;
			}
			case 23: // IgetLabel
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetLabel();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			case 24: // IsetDescription
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The description is read with read_wstring, and its getter writes with
				// write_wstring to match.
				java.lang.String _param_description = _in.read_wstring ();
				this.IsetDescription(_param_description);
				_out = rh.createReply();
				break;
			}
			case 25: // IgetDescription
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				java.lang.String _ret = null;
				_ret = this.IgetDescription();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			// Reached only if a number in _methods has no matching case above.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// Each case that breaks has set _out, so the ORB always gets a reply stream back.
		return _out;
	}
}
