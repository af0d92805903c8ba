/*
 * Receives CORBA requests for a business object and hands each one to the servant method that
 * implements it. The ORB calls _invoke with the operation name, whose number comes from the static
 * _methods table; the matching case reads the arguments from the request stream, calls the
 * abstract method on this object, and writes the result into a reply from the ResponseHandler.
 * When the servant throws one of the operation's declared exceptions, the case builds an exception
 * reply instead and the exception's helper writes it. _this and _all_interfaces give the ORB and
 * callers a typed reference and the repository ID for the servant.
 */
package SydeFen;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * Server-side skeleton for IBusinessObject: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IBusinessObjectPOA extends Servant
	implements IBusinessObjectOperations, InvokeHandler
{

	/**
	 * Narrows the generic reference from _this_object() to an IBusinessObject so the servant can
	 * be handed out as a typed remote reference.
	 */
	public IBusinessObject _this()
	{
		return IBusinessObjectHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but passes the ORB to _this_object so the reference is produced through
	 * that ORB when the servant has none yet.
	 */
	public IBusinessObject _this(ORB orb)
	{
		return IBusinessObjectHelper.narrow(_this_object(orb));
	}

	/**
	 * Both parameters are ignored; a clone is returned so no caller can alter the shared static
	 * __ids array.
	 */
	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		return (String[]) __ids.clone();
	}

	/**
	 * The one repository ID this servant reports through _all_interfaces.
	 */
	private static String[] __ids = {
		"IDL:SydeFen/IBusinessObject:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Filled once when the class loads and shared by all instances; each number must equal the
		// case label of the same operation in _invoke and each key the exact name the stub sends,
		// so adding or renaming an operation means changing both places together.
		_methods.put("IgetName", new Integer(0));
		_methods.put("IgetVerb", new Integer(1));
		_methods.put("IsetVerb", new Integer(2));
		_methods.put("IgetIntAttribute", new Integer(3));
		_methods.put("IgetFloatAttribute", new Integer(4));
		_methods.put("IgetDoubleAttribute", new Integer(5));
		_methods.put("IgetStringAttribute", new Integer(6));
		_methods.put("IgetLongTextAttribute", new Integer(7));
		_methods.put("IgetDateAttribute", new Integer(8));
		_methods.put("IgetBooleanAttribute", new Integer(9));
		_methods.put("IgetBusinessObjectAttribute", new Integer(10));
		_methods.put("IgetBusinessObjectArrayAttribute", new Integer(11));
		_methods.put("IsetFloatAttribute", new Integer(12));
		_methods.put("IsetIntAttribute", new Integer(13));
		_methods.put("IsetStringAttribute", new Integer(14));
		_methods.put("IsetLongTextAttribute", new Integer(15));
		_methods.put("IsetDateAttribute", new Integer(16));
		_methods.put("IsetDoubleAttribute", new Integer(17));
		_methods.put("IsetBooleanAttribute", new Integer(18));
		_methods.put("IsetBusinessObjectAttribute", new Integer(19));
		_methods.put("IsetBusinessObjectArrayAttribute", new Integer(20));
		_methods.put("Iduplicate", new Integer(21));
		_methods.put("IgetAppSpecificInfo", new Integer(22));
		_methods.put("IgetBOAppSpecificInfo", new Integer(23));
		_methods.put("IgetDefaultValue", new Integer(24));
		_methods.put("IisIgnoreValue", new Integer(25));
		_methods.put("IisBlankValue", new Integer(26));
		_methods.put("IsetAttributeToBlank", new Integer(27));
		_methods.put("IsetAttributeToIgnore", new Integer(28));
		_methods.put("ItoString", new Integer(29));
		_methods.put("IisKey", new Integer(30));
		_methods.put("IisRequired", new Integer(31));
		_methods.put("Iequals", new Integer(32));
		_methods.put("IequalsKeys", new Integer(33));
		_methods.put("IgetAttributeType", new Integer(34));
		_methods.put("IgetAttributeTypeAtIndex", new Integer(35));
		_methods.put("IisAttributeMultipleCardinality", new Integer(36));
		_methods.put("IsetAttributes", new Integer(37));
		_methods.put("ItoExternalForm", new Integer(38));
		_methods.put("Iserialize", new Integer(39));
		_methods.put("IgetAttributeCount", new Integer(40));
		_methods.put("IgetAttributeName", new Integer(41));
	}

	/**
	 * Called by the ORB once per request; the result is the reply stream the ORB sends back. For
	 * example, a request named IsetIntAttribute carrying "qty" and 5 maps to 13, reads "qty" as a
	 * narrow string and then 5 as an IDL long, calls IsetIntAttribute("qty", 5), and returns an
	 * empty normal reply, or an exception reply if the servant throws a declared exception.
	 */
	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		// Each case that finishes sets this to either a normal or an exception reply before the
		// break.
		org.omg.CORBA.portable.OutputStream _out = null;
		// The table is only written in the static block, so concurrent requests only read it, and
		// Hashtable lookups are synchronized.
		Integer opsIndex = (Integer) _methods.get(opName);
		// Any name missing from the table, including one that differs only in case, ends the
		// request with BAD_OPERATION; COMPLETED_MAYBE leaves the caller unable to assume the call
		// had no effect.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			// No argument is read and the name is sent as a narrow string. Operations with no
			// declared exceptions have no try block, so any exception they raise leaves _invoke
			// uncaught.
			case 0: // IgetName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetName();
				_out = rh.createReply();
				_out.write_string (_ret);
				break;
			}
			// createReply is called only after IgetVerb returns, so when it throws, no normal
			// reply has been started and the catch can start an exception reply in its place.
			case 1: // IgetVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				try {
					_ret = this.IgetVerb();
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (SydeFen.IVerbNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IVerbNotSetExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The argument is read before the call; because the operation returns void, success
			// produces a reply with no body.
			case 2: // IsetVerb
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_verb = _in.read_string ();
				try {
					this.IsetVerb(_param_verb);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidVerbException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidVerbExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Typed getters share this pattern: the name is read as a narrow string, and each of
			// the four declared exceptions gets its own exception reply. The int result is written
			// with write_long because an IDL long is 32 bits, the same width as a Java int.
			case 3: // IgetIntAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				int _ret = 0;
				try {
					_ret = this.IgetIntAttribute(_param_name);
					_out = rh.createReply();
					_out.write_long (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The float result is written as an IDL float; the exceptions are relayed the same way
			// as for the int getter.
			case 4: // IgetFloatAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				float _ret = 0;
				try {
					_ret = this.IgetFloatAttribute(_param_name);
					_out = rh.createReply();
					_out.write_float (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The double result is written as an IDL double.
			case 5: // IgetDoubleAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				double _ret = 0;
				try {
					_ret = this.IgetDoubleAttribute(_param_name);
					_out = rh.createReply();
					_out.write_double (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The attribute value is written with write_wstring even though the name arrived as a
			// narrow string, so the stub must read this reply as a wide string.
			case 6: // IgetStringAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetStringAttribute(_param_name);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Long text is sent as a wide string, the same encoding as the string getter.
			case 7: // IgetLongTextAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetLongTextAttribute(_param_name);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Date values go out as a narrow string, unlike the wide strings the string and
			// long-text getters use.
			case 8: // IgetDateAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetDateAttribute(_param_name);
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The boolean result is written as an IDL boolean.
			case 9: // IgetBooleanAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IgetBooleanAttribute(_param_name);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The helper writes the result as an object reference, so the caller receives a
			// reference to the attribute's business object.
			case 10: // IgetBusinessObjectAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				SydeFen.IBusinessObject _ret = null;
				try {
					_ret = this.IgetBusinessObjectAttribute(_param_name);
					_out = rh.createReply();
					SydeFen.IBusinessObjectHelper.write (_out, _ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The array result is written by IBusinessObjectArrayHelper, so its wire layout is
			// whatever that helper defines.
			case 11: // IgetBusinessObjectArrayAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				SydeFen.IBusinessObjectArray _ret = null;
				try {
					_ret = this.IgetBusinessObjectArrayAttribute(_param_name);
					_out = rh.createReply();
					SydeFen.IBusinessObjectArrayHelper.write (_out, _ret);
				} catch (SydeFen.IAttributeNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeNotSetExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IAttributeBlankException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IAttributeBlankExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Setters read the name and then the value, in the order the stub writes them; reading
			// them the other way round would misparse the stream. Only the type and name
			// exceptions are declared, so the reply is either empty or one of those two.
			case 12: // IsetFloatAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				float _param_value = _in.read_float ();
				try {
					this.IsetFloatAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The value arrives as a 32-bit IDL long and maps directly onto a Java int, so 42
			// written by the stub is read back as 42.
			case 13: // IsetIntAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				int _param_value = _in.read_long ();
				try {
					this.IsetIntAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The value is read as a wide string, matching the encoding the string getter uses for
			// its result.
			case 14: // IsetStringAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _param_value = _in.read_wstring ();
				try {
					this.IsetStringAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Long text is read as a wide string, like the string setter.
			case 15: // IsetLongTextAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _param_value = _in.read_wstring ();
				try {
					this.IsetLongTextAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The date value is read as a narrow string, matching the narrow string the date
			// getter writes.
			case 16: // IsetDateAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _param_value = _in.read_string ();
				try {
					this.IsetDateAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The value is read as an IDL double before the setter is called.
			case 17: // IsetDoubleAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				double _param_value = _in.read_double ();
				try {
					this.IsetDoubleAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The value is read as an IDL boolean before the setter is called.
			case 18: // IsetBooleanAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				boolean _param_value = _in.read_boolean ();
				try {
					this.IsetBooleanAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The value is unmarshalled as an IBusinessObject reference through the helper before
			// the servant sees it.
			case 19: // IsetBusinessObjectAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				SydeFen.IBusinessObject _param_value = SydeFen.IBusinessObjectHelper.read (_in);
				try {
					this.IsetBusinessObjectAttribute(_param_name, _param_value);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The array value is read through IBusinessObjectArrayHelper, the reverse of the write
			// done by the array getter.
			case 20: // IsetBusinessObjectArrayAttribute
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				SydeFen.IBusinessObjectArray _param_valueSet = SydeFen.IBusinessObjectArrayHelper.read (_in);
				try {
					this.IsetBusinessObjectArrayAttribute(_param_name, _param_valueSet);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeTypeException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeTypeExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The duplicate is sent back as an object reference written by the helper;
			// ICxAccessError is the only failure relayed.
			case 21: // Iduplicate
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				SydeFen.IBusinessObject _ret = null;
				try {
					_ret = this.Iduplicate();
					_out = rh.createReply();
					SydeFen.IBusinessObjectHelper.write (_out, _ret);
				} catch (SydeFen.ICxAccessError __exception) {
					_out = rh.createExceptionReply();
					SydeFen.ICxAccessErrorHelper.write(_out, __exception);
				}
				break;
			}
			// The attribute name is read narrow and the information is returned as a wide string;
			// a bad name and an unset value produce different exception replies.
			case 22: // IgetAppSpecificInfo
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attrName = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetAppSpecificInfo(_param_attrName);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IValueNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IValueNotSetExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Same as the per-attribute lookup but with no argument, so only IValueNotSetException
			// can be relayed.
			case 23: // IgetBOAppSpecificInfo
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				try {
					_ret = this.IgetBOAppSpecificInfo();
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IValueNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IValueNotSetExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The default value is returned as a wide string, with the same two exception replies
			// as the app-specific info lookup.
			case 24: // IgetDefaultValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.IgetDefaultValue(_param_name);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IValueNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IValueNotSetExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Unlike the blank check, this query can also report IValueNotSetException.
			case 25: // IisIgnoreValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IisIgnoreValue(_param_name);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				} catch (SydeFen.IValueNotSetException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IValueNotSetExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Only an unknown name is reported; otherwise the boolean goes back in a normal reply.
			case 26: // IisBlankValue
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IisBlankValue(_param_attributeName);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Marks the attribute through the servant and answers with an empty reply, or a name
			// exception.
			case 27: // IsetAttributeToBlank
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				try {
					this.IsetAttributeToBlank(_param_attributeName);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Same shape as IsetAttributeToBlank: empty reply on success, name exception
			// otherwise.
			case 28: // IsetAttributeToIgnore
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				try {
					this.IsetAttributeToIgnore(_param_attributeName);
					_out = rh.createReply();
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The text form is returned as a wide string, and no exception is declared.
			case 29: // ItoString
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.ItoString();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			// Reads the attribute name narrow and returns the boolean; only an invalid name is
			// relayed as an exception.
			case 30: // IisKey
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IisKey(_param_attributeName);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Same shape as IisKey.
			case 31: // IisRequired
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IisRequired(_param_attributeName);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The other object is read as a reference through the helper; no exception is
			// declared, so the boolean always goes in a normal reply unless an unchecked exception
			// escapes.
			case 32: // Iequals
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				SydeFen.IBusinessObject _param_other = SydeFen.IBusinessObjectHelper.read (_in);
				boolean _ret = false;
				_ret = this.Iequals(_param_other);
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			// Same shape as Iequals, with the comparison done by IequalsKeys.
			case 33: // IequalsKeys
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				SydeFen.IBusinessObject _param_other = SydeFen.IBusinessObjectHelper.read (_in);
				boolean _ret = false;
				_ret = this.IequalsKeys(_param_other);
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			// The type code is an int sent as an IDL long; only an unknown name is relayed as an
			// exception.
			case 34: // IgetAttributeType
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_name = _in.read_string ();
				int _ret = 0;
				try {
					_ret = this.IgetAttributeType(_param_name);
					_out = rh.createReply();
					_out.write_long (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The index is read as an IDL long, and IInvalidIndexException is the only failure
			// relayed.
			case 35: // IgetAttributeTypeAtIndex
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_i = _in.read_long ();
				int _ret = 0;
				try {
					_ret = this.IgetAttributeTypeAtIndex(_param_i);
					_out = rh.createReply();
					_out.write_long (_ret);
				} catch (SydeFen.IInvalidIndexException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidIndexExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Reads the name narrow and returns a boolean; only an unknown name is relayed as an
			// exception.
			case 36: // IisAttributeMultipleCardinality
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributeName = _in.read_string ();
				boolean _ret = false;
				try {
					_ret = this.IisAttributeMultipleCardinality(_param_attributeName);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (SydeFen.IInvalidAttributeNameException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidAttributeNameExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The attribute name is read with read_wstring and the value with read_string, the
			// reverse of the encodings the other setters use, so the stub must write them in
			// exactly this order and encoding.
			case 37: // IsetAttributes
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_attributName = _in.read_wstring ();
				String _param_attributeValue = _in.read_string ();
				try {
					this.IsetAttributes(_param_attributName, _param_attributeValue);
					_out = rh.createReply();
				} catch (SydeFen.IMalFormedDataException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IMalFormedDataExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The format argument arrives as a narrow string and the result leaves as a wide
			// string.
			case 38: // ItoExternalForm
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_format = _in.read_string ();
				String _ret = null;
				try {
					_ret = this.ItoExternalForm(_param_format);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (SydeFen.IMalFormedDataException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IMalFormedDataExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// The serialized form is sent as a wide string, and no exception is declared.
			case 39: // Iserialize
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.Iserialize();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			// The count is an int sent as an IDL long.
			case 40: // IgetAttributeCount
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _ret = 0;
				_ret = this.IgetAttributeCount();
				_out = rh.createReply();
				_out.write_long (_ret);
				break;
			}
			// The index is read as an IDL long and the name returned as a narrow string; a bad
			// index is relayed as IInvalidIndexException.
			case 41: // IgetAttributeName
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_i = _in.read_long ();
				String _ret = null;
				try {
					_ret = this.IgetAttributeName(_param_i);
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (SydeFen.IInvalidIndexException __exception) {
					_out = rh.createExceptionReply();
					SydeFen.IInvalidIndexExceptionHelper.write(_out, __exception);
				}
				break;
			}
			// Reached only if _methods maps a name to a number with no case here, since every
			// value from 0 to 41 has its own case; it fails the same way as an unknown name.
			default:
			{
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		// The ORB sends whatever stream the matched case built, whether a normal reply or an
		// exception reply.
		return _out;
	}
}
