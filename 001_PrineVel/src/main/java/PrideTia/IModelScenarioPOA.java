/*
 * Turns incoming requests for the scenario model into calls on a subclass's
 * IModelScenarioOperations methods. The static _methods table maps each operation name to a case
 * number. _invoke looks the name up, reads that operation's arguments from the request stream in
 * declaration order and calls the method. It then asks the ResponseHandler for a normal reply
 * holding the result, or for an exception reply holding a declared user exception when one is
 * thrown. _this narrows the servant's object reference through IModelScenarioHelper, and
 * _all_interfaces reports the one repository id this servant supports.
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
 * Server-side skeleton for IModelScenario: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class IModelScenarioPOA extends Servant
	implements IModelScenarioOperations, InvokeHandler
{

	/**
	 * Narrows through IModelScenarioHelper so callers get a typed IModelScenario reference instead
	 * of a plain CORBA object.
	 */
	public IModelScenario _this()
	{
		return IModelScenarioHelper.narrow(_this_object());
	}

	/**
	 * Same as _this(), but hands the ORB to _this_object so the reference is obtained through that
	 * ORB.
	 */
	public IModelScenario _this(ORB orb)
	{
		return IModelScenarioHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so a caller that changes the array cannot alter the static __ids shared
		// by every instance.
		return (String[]) __ids.clone();
	}

	/**
	 * Holds the one repository id this skeleton implements, the same string
	 * IModelScenarioHelper.id() returns.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IModelScenario:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		// Numbers run from 0 to 20 in declaration order and must match the case labels in _invoke;
		// an operation added here without a case falls to default and throws BAD_OPERATION.
		_methods.put("IisUniqueId", new Integer(0));
		_methods.put("IgetGraphicsIdFromUid", new Integer(1));
		_methods.put("IgetUidFromGraphicsId", new Integer(2));
		_methods.put("IgetNode", new Integer(3));
		_methods.put("IgetLink", new Integer(4));
		_methods.put("IaddNode", new Integer(5));
		_methods.put("IaddNodeUnder", new Integer(6));
		_methods.put("IremoveNode", new Integer(7));
		_methods.put("IaddLink", new Integer(8));
		_methods.put("IremoveLink", new Integer(9));
		_methods.put("IsetOutgoingLink", new Integer(10));
		_methods.put("IsetIncomingLink", new Integer(11));
		_methods.put("IsetClientData", new Integer(12));
		_methods.put("IgetClientData", new Integer(13));
		_methods.put("IClientDataExists", new Integer(14));
		_methods.put("IgetComposites", new Integer(15));
		_methods.put("IsetDeclarationBlock", new Integer(16));
		_methods.put("IgetDeclarationBlock", new Integer(17));
		_methods.put("IserializeToByteArray", new Integer(18));
		_methods.put("IdeserializeFromByteArray", new Integer(19));
		_methods.put("IclearDiagram", new Integer(20));
	}

	/**
	 * Dispatches one request. For example, opName "IremoveNode" looks up 7, so case 7 reads one
	 * long as the graphics id, calls IremoveNode and returns an empty normal reply. The returned
	 * stream is whichever reply the case created.
	 */
	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		Integer opsIndex = (Integer) _methods.get(opName);
		// A name missing from _methods, such as a misspelt operation, is rejected with
		// BAD_OPERATION before any argument is read, and the exception carries COMPLETED_MAYBE.
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IisUniqueId
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				boolean _ret = false;
				// IisUniqueId declares no user exception, so there is no try block, and anything
				// it throws leaves _invoke before a reply is created.
				_ret = this.IisUniqueId(_param_graphicsId);
				_out = rh.createReply();
				_out.write_boolean (_ret);
				break;
			}
			case 1: // IgetGraphicsIdFromUid
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _param_uid = _in.read_string ();
				int _ret = 0;
				try {
					_ret = this.IgetGraphicsIdFromUid(_param_uid);
					// The reply is created only after the call returns, so a thrown ICxServerError
					// can still get an exception reply instead of a half-built normal one.
					_out = rh.createReply();
					_out.write_long (_ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					// The exception is written through its helper as the body of the exception
					// reply.
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 2: // IgetUidFromGraphicsId
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				String _ret = null;
				try {
					_ret = this.IgetUidFromGraphicsId(_param_graphicsId);
					_out = rh.createReply();
					_out.write_string (_ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 3: // IgetNode
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				IModelNode _ret = null;
				try {
					_ret = this.IgetNode(_param_graphicsId);
					_out = rh.createReply();
					// The returned node is marshalled through IModelNodeHelper.
					IModelNodeHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 4: // IgetLink
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				IModelLink _ret = null;
				try {
					_ret = this.IgetLink(_param_graphicsId);
					_out = rh.createReply();
					IModelLinkHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 5: // IaddNode
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_parentNodeGraphicsId = _in.read_long ();
				int _param_graphicsId = _in.read_long ();
				try {
					this.IaddNode(_param_parentNodeGraphicsId, _param_graphicsId);
					// Void operations still create a reply, with an empty body, so the client
					// learns the call completed.
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 6: // IaddNodeUnder
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_parentLinkGraphicsId = _in.read_long ();
				int _param_nodeGraphicsId = _in.read_long ();
				// Three longs are read in parameter order: parent link id, node id, then the new
				// graphics id. Swapping the reads would hand the ids to the wrong parameters.
				int _param_graphicsId = _in.read_long ();
				try {
					this.IaddNodeUnder(_param_parentLinkGraphicsId, _param_nodeGraphicsId, _param_graphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 7: // IremoveNode
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				try {
					this.IremoveNode(_param_graphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 8: // IaddLink
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_parentNodeGraphicsId = _in.read_long ();
				int _param_graphicsId = _in.read_long ();
				int _param_nodeGraphicsId = _in.read_long ();
				int _param_outgoingLinkGraphicsId = _in.read_long ();
				// IaddLink takes five longs, read strictly in the order the operation declares
				// them.
				int _param_incomingLinkGraphicsId = _in.read_long ();
				try {
					this.IaddLink(_param_parentNodeGraphicsId, _param_graphicsId, _param_nodeGraphicsId, _param_outgoingLinkGraphicsId, _param_incomingLinkGraphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 9: // IremoveLink
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				try {
					this.IremoveLink(_param_graphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 10: // IsetOutgoingLink
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				int _param_outgoingLinkGraphicsId = _in.read_long ();
				try {
					this.IsetOutgoingLink(_param_graphicsId, _param_outgoingLinkGraphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 11: // IsetIncomingLink
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				int _param_incomingLinkGraphicsId = _in.read_long ();
				try {
					this.IsetIncomingLink(_param_graphicsId, _param_incomingLinkGraphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 12: // IsetClientData
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				// The graphics id is read before the byte array because that is the order of
				// IsetClientData's parameters.
				byte[] _param_clientData = IByteArrayHelper.read (_in);
				try {
					this.IsetClientData(_param_graphicsId, _param_clientData);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 13: // IgetClientData
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				byte[] _ret = null;
				try {
					_ret = this.IgetClientData(_param_graphicsId);
					_out = rh.createReply();
					IByteArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				} catch (ICwServerNullException __exception) {
					_out = rh.createExceptionReply();
					ICwServerNullExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 14: // IClientDataExists
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				boolean _ret = false;
				try {
					_ret = this.IClientDataExists(_param_graphicsId);
					_out = rh.createReply();
					_out.write_boolean (_ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 15: // IgetComposites
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				IStringEnumeration _ret = null;
				try {
					_ret = this.IgetComposites(_param_graphicsId);
					_out = rh.createReply();
					// The composites enumeration is marshalled through IStringEnumerationHelper.
					IStringEnumerationHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 16: // IsetDeclarationBlock
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The declaration block is read here, and written in case 17, as a wide string, so
				// the calling side must also use the wstring calls or the stream will be misread.
				String _param_declarationBlock = _in.read_wstring ();
				this.IsetDeclarationBlock(_param_declarationBlock);
				_out = rh.createReply();
				break;
			}
			case 17: // IgetDeclarationBlock
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				String _ret = null;
				_ret = this.IgetDeclarationBlock();
				_out = rh.createReply();
				_out.write_wstring (_ret);
				break;
			}
			case 18: // IserializeToByteArray
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// No arguments are read; the serialized model bytes are written through
				// IByteArrayHelper as the whole reply body.
				byte[] _ret = null;
				try {
					_ret = this.IserializeToByteArray();
					_out = rh.createReply();
					IByteArrayHelper.write (_out, _ret);
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 19: // IdeserializeFromByteArray
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The byte array is the only argument and is passed to IdeserializeFromByteArray
				// just as it was read.
				byte[] _param_data = IByteArrayHelper.read (_in);
				try {
					this.IdeserializeFromByteArray(_param_data);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			case 20: // IclearDiagram
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				int _param_graphicsId = _in.read_long ();
				try {
					this.IclearDiagram(_param_graphicsId);
					_out = rh.createReply();
				} catch (ICxServerError __exception) {
					_out = rh.createExceptionReply();
					ICxServerErrorHelper.write(_out, __exception);
				}
				break;
			}
			default:
			{
				// Reached only if _methods yields an index with no case; it raises the same
				// BAD_OPERATION as an unknown name.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
