/*
 * Dispatches ITransportSession requests to a subclass: _invoke finds the operation's index in
 * _methods, reads the arguments with primitive reads or the PrineVel metadata helpers, calls the
 * abstract method, and writes its result into a reply the ResponseHandler creates. _this returns
 * the servant's own reference narrowed through ITransportSessionHelper.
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
 * Server-side skeleton for ITransportSession: subclasses supply the operations, and _invoke unmarshals each
 * request, calls the matching method and marshals the reply.
 */
public abstract class ITransportSessionPOA extends Servant
	implements ITransportSessionOperations, InvokeHandler
{

	public ITransportSession _this()
	{
		return ITransportSessionHelper.narrow(_this_object());
	}

	public ITransportSession _this(ORB orb)
	{
		return ITransportSessionHelper.narrow(_this_object(orb));
	}

	public String[] _all_interfaces(POA poa, byte[] objectId)
	{
		// Returns a copy so that no caller can change the shared static id array.
		return (String[]) __ids.clone();
	}

	private static String[] __ids = {
		"IDL:PrideTia/ITransportSession:1.0"
	};

	/**
	 * Maps each operation name to its case in _invoke.
	 */
	private static Hashtable _methods = new Hashtable();
	static {
		_methods.put("IsendEnvelope", new Integer(0));
		_methods.put("deploy", new Integer(1));
		_methods.put("export", new Integer(2));
		_methods.put("asyncDeploy", new Integer(3));
	}

	public OutputStream _invoke(String opName, InputStream _is, ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream _out = null;
		// A name missing from the table gives null and is rejected with BAD_OPERATION before any
		// argument is read.
		Integer opsIndex = (Integer) _methods.get(opName);
		if ( null == opsIndex )
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		// Each case reads its arguments in the order and with the types the stub writes them.
		switch (opsIndex.intValue()) {
			case 0: // IsendEnvelope
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// The envelope text is read and its result written as wide strings; an
				// ICwServerException from the servant becomes an exception reply written by
				// ICwServerExceptionHelper.
				String _param_str = _in.read_wstring ();
				String _ret = null;
				try {
					_ret = this.IsendEnvelope(_param_str);
					_out = rh.createReply();
					_out.write_wstring (_ret);
				} catch (ICwServerException __exception) {
					_out = rh.createExceptionReply();
					ICwServerExceptionHelper.write(_out, __exception);
				}
				break;
			}
			case 1: // deploy
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				// deploy and asyncDeploy read identical arguments but answer with different report
				// types, ServiceRunReport here and DeployInitReport below.
				PrineVel.metadata.client.FileContent _param_adapterPipe = PrineVel.metadata.client.FileContentHelper.read (_in);
				PrineVel.metadata.client.ProcessingInstructions _param_processingInstruction = PrineVel.metadata.client.ProcessingInstructionsHelper.read (_in);
				PrineVel.metadata.client.ServiceRunReport _ret = null;
				// No try surrounds this call, so any exception from deploy reaches the ORB rather
				// than being written into a reply.
				_ret = this.deploy(_param_adapterPipe, _param_processingInstruction);
				_out = rh.createReply();
				PrineVel.metadata.client.ServiceRunReportHelper.write (_out, _ret);
				break;
			}
			case 2: // export
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				PrineVel.metadata.model.ArtifactSet _param_artifactSet = PrineVel.metadata.model.ArtifactSetHelper.read (_in);
				// The two flags follow the artifact set in the stream, isResolve first, then
				// isReport; exchanging the reads would silently swap their meaning.
				boolean _param_isResolve = _in.read_boolean ();
				boolean _param_isReport = _in.read_boolean ();
				PrineVel.metadata.client.ExportResult _ret = null;
				_ret = this.export(_param_artifactSet, _param_isResolve, _param_isReport);
				_out = rh.createReply();
				PrineVel.metadata.client.ExportResultHelper.write (_out, _ret);
				break;
			}
			case 3: // asyncDeploy
			{
				org.omg.CORBA.portable.InputStream _in = _is;
				PrineVel.metadata.client.FileContent _param_adapterPipe = PrineVel.metadata.client.FileContentHelper.read (_in);
				PrineVel.metadata.client.ProcessingInstructions _param_processingInstruction = PrineVel.metadata.client.ProcessingInstructionsHelper.read (_in);
				PrineVel.metadata.client.DeployInitReport _ret = null;
				_ret = this.asyncDeploy(_param_adapterPipe, _param_processingInstruction);
				_out = rh.createReply();
				PrineVel.metadata.client.DeployInitReportHelper.write (_out, _ret);
				break;
			}
			default:
			{
				// Unreachable while every index in _methods has a case; a new operation needs both
				// a map entry and a case here.
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
			}
		}
		return _out;
	}
}
