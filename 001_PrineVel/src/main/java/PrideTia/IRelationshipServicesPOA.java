/*
 * Dispatches relationship-service requests to a servant: a subclass implements
 * IRelationshipServicesOperations, and the ORB calls _invoke with the operation name, the request
 * stream and a reply handler. _invoke turns the name into a case number through the static
 * _methods table. It then reads that operation's arguments in wire order, calls the subclass
 * method, and writes either the result or an ICwServerException into a reply stream created by the
 * handler. The table and the switch must stay in step, and a name missing from the table is
 * rejected with BAD_OPERATION. _this and _all_interfaces give callers a typed reference and the
 * repository id.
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
 * Server-side skeleton for IRelationshipServices: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IRelationshipServicesPOA extends Servant
	implements IRelationshipServicesOperations, InvokeHandler
{

	/**
	 * Gets this servant's object reference through Servant._this_object and narrows it. narrow
	 * returns the reference unchanged if it already implements the interface, and otherwise wraps
	 * its delegate in a new stub.
	 */
	public IRelationshipServices _this()
	{
		return IRelationshipServicesHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but uses the given ORB when obtaining the object reference.
	 */
	public IRelationshipServices _this(ORB orb)
	{
		return IRelationshipServicesHelper.narrow(_this_object(orb));
	}

	/**
	 * Returns a copy so that a caller who edits the array cannot change the shared static __ids.
	 * The poa and objectId arguments are not consulted, so every object served by this class
	 * reports the same single repository id.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	/**
	 * The one repository id this skeleton supports. It equals IRelationshipServicesHelper's id,
	 * which narrow checks with _is_a.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IRelationshipServices:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Numbers run from 0 to 23, and each must equal the case label in _invoke that handles the
		// same name. Lookup is by exact, case-sensitive name, so ICountRelationshipInstances must
		// be spelled with its capital C.
		_methods.put("IcreateRelationshipInstance", new Integer(0));
		_methods.put("IretrieveRelationshipInstances", new Integer(1));
		_methods.put("ICountRelationshipInstances", new Integer(2));
		_methods.put("IretrieveRelationshipInstancesByName", new Integer(3));
		_methods.put("IretrieveRelationshipInstanceByID", new Integer(4));
		_methods.put("IretrieveRelationshipInstanceByIDRange", new Integer(5));
		_methods.put("IretrieveParticipantInstanceByName", new Integer(6));
		_methods.put("IretrieveParticipantInstanceByValue", new Integer(7));
		_methods.put("IretrieveRelationshipInstanceByValue", new Integer(8));
		_methods.put("IretrieveParticipantByID", new Integer(9));
		_methods.put("IretrieveCurrentParticipantInstance", new Integer(10));
		_methods.put("IretrieveParticipantActivityToDate", new Integer(11));
		_methods.put("IretrieveParticipantActivity", new Integer(12));
		_methods.put("IretrieveDeactivatedParticipantInstance", new Integer(13));
		_methods.put("IaddParticipantInstance", new Integer(14));
		_methods.put("IupdateParticipantInstance", new Integer(15));
		_methods.put("IdeleteAllParticipantInstances", new Integer(16));
		_methods.put("IdeleteASpecificParticipantInstance", new Integer(17));
		_methods.put("IreverseParticipantActivity", new Integer(18));
		_methods.put("IreverseParticipantActivityToDate", new Integer(19));
		_methods.put("IdeleteDeActivatedParticipants", new Integer(20));
		_methods.put("IactivateParticipantInstance", new Integer(21));
		_methods.put("IreloadRelationshipCache", new Integer(22));
		_methods.put("IunloadRelationshipCache", new Integer(23));
	}

	/**
	 * Called by the ORB once per request. opName selects the operation, _is holds the marshalled
	 * in-arguments, and rh creates either a normal or an exception reply stream. The stream
	 * returned is the reply the ORB sends back.
	 */
	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// For example, "IreloadRelationshipCache" maps to 22, which selects the case that reads a
		// single string key. Any name not in the table gives null.
		Integer opsIndex = (Integer) _methods.get(opName);
		// Unknown operations fail before any argument is read, with COMPLETED_MAYBE as the
		// completion status.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			// The reply stream is created only after the servant call returns. If the call throws
			// ICwServerException, no normal reply is started and the catch creates an exception
			// reply instead. Other runtime exceptions escape _invoke and are left to the ORB.
			case 0: // IcreateRelationshipInstance
			{
				// _in is the same request stream under another name, so each read advances the
				// shared position in _is.
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlRelationshipId = _in.read_string ();
				// IdlReserved is read with read_wstring while the two strings before it use
				// read_string. The caller must marshal them with the same widths, or every later
				// read from the stream goes wrong.
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IcreateRelationshipInstance(_param_IdlKey, _param_IdlRelationshipId, _param_IdlReserved);
					_out = rh.createReply();
					// RelationshipInstanceHelper.write marshals the single returned instance into
					// the reply body.
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					// The exception is marshalled with its own helper, so the client can rebuild
					// it as an ICwServerException rather than as a system exception.
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // IretrieveRelationshipInstances
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// The RelReqPkg structure is unmarshalled by its helper right after the key,
				// matching its place as the second parameter.
				RelReqPkg _param_IdlRelationshipPkg = RelReqPkgHelper.read (_in);
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveRelationshipInstances(_param_IdlKey, _param_IdlRelationshipPkg);
					_out = rh.createReply();
					// Array results go through RelationshipInstanceArrayHelper, which writes the
					// whole returned array as one sequence.
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 2: // ICountRelationshipInstances
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				RelReqPkg _param_IdlRelationshipPkg = RelReqPkgHelper.read (_in);
				// _ret starts at 0 but is written to the reply only after the count call has
				// returned normally.
				int _ret = 0;
				try {
					_ret = this.ICountRelationshipInstances(_param_IdlKey, _param_IdlRelationshipPkg);
					_out = rh.createReply();
					// The int count goes out as a CORBA long, four bytes on the wire.
					_out.write_long (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IretrieveRelationshipInstancesByName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlRelationshipName = _in.read_string ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveRelationshipInstancesByName(_param_IdlRelationshipName);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IretrieveRelationshipInstanceByID
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// The IDL long arrives as a Java int.
				int _param_IdlRelationshipId = _in.read_long ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IretrieveRelationshipInstanceByID(_param_IdlKey, _param_IdlRelationshipId);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 5: // IretrieveRelationshipInstanceByIDRange
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// StartID is read before EndID, and swapping these two reads would silently
				// reverse the range handed to the servant.
				int _param_StartID = _in.read_long ();
				int _param_EndID = _in.read_long ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveRelationshipInstanceByIDRange(_param_IdlKey, _param_StartID, _param_EndID);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 6: // IretrieveParticipantInstanceByName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlParticipantName = _in.read_string ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveParticipantInstanceByName(_param_IdlKey, _param_IdlParticipantName);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 7: // IretrieveParticipantInstanceByValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlParticipantName = _in.read_string ();
				// The participant value is read as a wide string, unlike the key and name before
				// it.
				String _param_IdlParticipantValue = _in.read_wstring ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveParticipantInstanceByValue(_param_IdlKey, _param_IdlParticipantName, _param_IdlParticipantValue);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 8: // IretrieveRelationshipInstanceByValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// Key and relationship name are narrow strings, while the relationship value after
				// them is a wide string.
				String _param_IdlRelationshipName = _in.read_string ();
				String _param_IdlRelationshipValue = _in.read_wstring ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveRelationshipInstanceByValue(_param_IdlKey, _param_IdlRelationshipName, _param_IdlRelationshipValue);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 9: // IretrieveParticipantByID
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				// The order is key, name, ID and then the reserved wide string. Cases 10, 14, 15
				// and 21 read the same four arguments the same way.
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IretrieveParticipantByID(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 10: // IretrieveCurrentParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IretrieveCurrentParticipantInstance(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 11: // IretrieveParticipantActivityToDate
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				// The single end date is unmarshalled by DateDefHelper after the two strings.
				DateDef _param_IdlEffToDate = DateDefHelper.read (_in);
				ParticipantInstance[] _ret = null;
				try {
					_ret = this.IretrieveParticipantActivityToDate(_param_IdlKey, _param_IdlName, _param_IdlEffToDate);
					_out = rh.createReply();
					// Participant activity results use ParticipantInstanceArrayHelper rather than
					// the relationship-instance array helper.
					ParticipantInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 12: // IretrieveParticipantActivity
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				// The from date is read before the to date, in the same order the parameters are
				// declared.
				DateDef _param_IdlEffFromDate = DateDefHelper.read (_in);
				DateDef _param_IdlEffToDate = DateDefHelper.read (_in);
				ParticipantInstance[] _ret = null;
				try {
					_ret = this.IretrieveParticipantActivity(_param_IdlKey, _param_IdlName, _param_IdlEffFromDate, _param_IdlEffToDate);
					_out = rh.createReply();
					ParticipantInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 13: // IretrieveDeactivatedParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// IdlVersionRetro1 is read as a narrow string with read_string.
				String _param_IdlVersionRetro1 = _in.read_string ();
				RelationshipInstance[] _ret = null;
				try {
					_ret = this.IretrieveDeactivatedParticipantInstance(_param_IdlKey, _param_IdlVersionRetro1);
					_out = rh.createReply();
					RelationshipInstanceArrayHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 14: // IaddParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IaddParticipantInstance(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 15: // IupdateParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IupdateParticipantInstance(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 16: // IdeleteAllParticipantInstances
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				// The flag is read as a CORBA boolean, which is one octet on the wire.
				boolean _param_DeleteInactive = _in.read_boolean ();
				try {
					this.IdeleteAllParticipantInstances(_param_IdlKey, _param_DeleteInactive);
					// A void operation creates a reply with no body. The reply is still needed so
					// the client knows the call completed.
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 17: // IdeleteASpecificParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				// The boolean comes last, so it is read only after the four participant arguments,
				// including the reserved wide string, have been consumed.
				boolean _param_DeleteInactive = _in.read_boolean ();
				try {
					this.IdeleteASpecificParticipantInstance(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved, _param_DeleteInactive);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 18: // IreverseParticipantActivity
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				// The two dates are read in from-then-to order, the same as in case 12.
				DateDef _param_IdlEffFromDate = DateDefHelper.read (_in);
				DateDef _param_IdlEffToDate = DateDefHelper.read (_in);
				try {
					this.IreverseParticipantActivity(_param_IdlKey, _param_IdlName, _param_IdlEffFromDate, _param_IdlEffToDate);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 19: // IreverseParticipantActivityToDate
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				DateDef _param_IdlEffToDate = DateDefHelper.read (_in);
				try {
					this.IreverseParticipantActivityToDate(_param_IdlKey, _param_IdlName, _param_IdlEffToDate);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 20: // IdeleteDeActivatedParticipants
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				// This reads the same key, name and single date as case 19.
				DateDef _param_IdlEffToDate = DateDefHelper.read (_in);
				try {
					this.IdeleteDeActivatedParticipants(_param_IdlKey, _param_IdlName, _param_IdlEffToDate);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 21: // IactivateParticipantInstance
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				String _param_IdlName = _in.read_string ();
				int _param_IdlID = _in.read_long ();
				String _param_IdlReserved = _in.read_wstring ();
				RelationshipInstance _ret = null;
				try {
					_ret = this.IactivateParticipantInstance(_param_IdlKey, _param_IdlName, _param_IdlID, _param_IdlReserved);
					_out = rh.createReply();
					RelationshipInstanceHelper.write (_out, _ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 22: // IreloadRelationshipCache
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// Only the key is read here and in the unload case.
				String _param_IdlKey = _in.read_string ();
				try {
					this.IreloadRelationshipCache(_param_IdlKey);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 23: // IunloadRelationshipCache
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_IdlKey = _in.read_string ();
				try {
					this.IunloadRelationshipCache(_param_IdlKey);
					_out = rh.createReply();
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			default:
			{
				// Reached only if the table holds a number with no matching case, since unknown
				// names were already rejected above.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// This is either the normal or the exception reply created by rh. Every case that gets
		// this far has set it.
		return _out;
	}
}
