/*
 * Client-side proxy for the ITransportSession CORBA interface, offering four operations:
 * IsendEnvelope, deploy, export and asyncDeploy. For each one, the proxy either marshals the
 * arguments into a two-way request, sends it through the delegate set on this object and
 * unmarshals the reply, or, when the servant lives in the same ORB, calls that servant directly
 * through the ITransportSessionOperations type named by _opsClass. On both paths a
 * RemarshalException or a null ServantObject makes the method call itself again, and every reply
 * stream is released in a finally block. Under Java serialization the stub is written and read as
 * a stringified object reference rather than as its fields.
 */
package PrideTia;

import org.omg.CORBA.ORB;

public class _ITransportSessionStub extends org.omg.CORBA_2_3.portable.ObjectImpl
  implements PrideTia.ITransportSession
{

  // Constructors
  
  public _ITransportSessionStub ()
  {
    // The no-argument form leaves the delegate unset, so one must be attached with _set_delegate,
    // as readObject does, before any operation runs; every call below goes through the delegate.
    super();
  }

  public _ITransportSessionStub (org.omg.CORBA.portable.Delegate delegate)
  {
    super();
    // The delegate holds the object reference and ORB connection that _request, _invoke, _is_local
    // and _servant_preinvoke all work through.
    _set_delegate(delegate);
  }


  // IDL operations
  
  // Implementation of operation: IsendEnvelope
  public String IsendEnvelope(String str) throws ICwServerException
  {
    // _is_local asks the delegate whether the servant runs in this process. When it does not, the
    // call is marshalled and sent over the wire; otherwise the servant is called in place.
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            // The true argument marks a two-way request, so _invoke blocks until the reply arrives
            // and returns its stream for reading.
            org.omg.CORBA.portable.OutputStream _out = 
              _request("IsendEnvelope",true);
            // The argument goes out as a CORBA wide string and the result is read back the same
            // way. Both sides must agree on this type and order or the reply will not decode.
            _out.write_wstring(str);
            _in = _invoke(_out);
            String _result = 
              _in.read_wstring();
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            // A user exception raised by the servant lands here. Reassigning _in lets the finally
            // block release the exception's reply stream too. Only ICwServerException is declared,
            // so a matching repository ID is unmarshalled and thrown as that type; any other ID
            // becomes CORBA UNKNOWN with the ID in its message.
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            if (_exception_id.equals(ICwServerExceptionHelper.id()))
                throw ICwServerExceptionHelper.read(_in);
            else
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            // RemarshalException means the ORB wants the request sent again, for example after a
            // location forward, so the method calls itself with the same argument.
            return IsendEnvelope(str);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            // UnknownException wraps a non-CORBA exception thrown by the servant. Errors and
            // RuntimeExceptions are unwrapped and rethrown as themselves, so a servant's
            // IllegalArgumentException reaches the caller as an IllegalArgumentException, while a
            // checked exception stays wrapped and _ex is rethrown.
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          // This runs on every exit, including returns and rethrows. _in is still null if the
          // failure came before _invoke returned.
          _releaseReply(_in);
        }
      } 
    else
      {
        // _servant_preinvoke returns the co-located servant checked against _opsClass, or null if
        // it cannot be used locally. On null the method calls itself so the remote-or-local choice
        // is made again.
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("IsendEnvelope",_opsClass);
        if (_so == null)
            return IsendEnvelope(str);
	  try
          {
	    PrideTia.ITransportSessionOperations _localServant =  ( PrideTia.ITransportSessionOperations )_so.servant;

            // Strings cannot be changed, so passing the caller's instance straight through gives
            // the servant the same value an unmarshalled copy would.
            return _localServant.IsendEnvelope(str);
          }
        finally
          {
            // Each successful _servant_preinvoke must be paired with _servant_postinvoke. Placing
            // it in finally means it runs even when the servant throws.
            _servant_postinvoke(_so);			
          }
      }
  }

  // Implementation of operation: deploy
  public PrineVel.metadata.client.ServiceRunReport deploy(PrineVel.metadata.client.FileContent adapterPipe, PrineVel.metadata.client.ProcessingInstructions processingInstruction)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream _out = 
              _request("deploy",true);
            // FileContent is written before ProcessingInstructions, and the receiving side reads
            // them in that same order. Swapping these two lines would corrupt both values.
            PrineVel.metadata.client.FileContentHelper.write(_out,adapterPipe);
            PrineVel.metadata.client.ProcessingInstructionsHelper.write(_out,processingInstruction);
            _in = _invoke(_out);
            PrineVel.metadata.client.ServiceRunReport _result = 
              PrineVel.metadata.client.ServiceRunReportHelper.read(_in);
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            // deploy declares no user exception, so every ApplicationException ends as CORBA
            // UNKNOWN whose message carries the repository ID from getId.
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            // The retry resends both structs unchanged.
            return deploy(adapterPipe,processingInstruction);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          _releaseReply(_in);
        }
      } 
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("deploy",_opsClass);
        if (_so == null)
            return deploy(adapterPipe,processingInstruction);
	  try
          {
	    PrideTia.ITransportSessionOperations _localServant =  ( PrideTia.ITransportSessionOperations )_so.servant;
            // For a co-located call, both structs are marshalled into a temporary stream and read
            // back. This gives the servant fresh instances, just as it would get across the wire.
            // For example, if the servant edits its FileContent, the caller's adapterPipe is left
            // as it was.
            org.omg.CORBA.portable.OutputStream _tempOut = _orb().create_output_stream();
            PrineVel.metadata.client.FileContentHelper.write(_tempOut,adapterPipe);
            PrineVel.metadata.client.ProcessingInstructionsHelper.write(_tempOut,processingInstruction);
            org.omg.CORBA.portable.InputStream _tempIn = _tempOut.create_input_stream();
            PrineVel.metadata.client.FileContent _tempAdapterPipe = PrineVel.metadata.client.FileContentHelper.read(_tempIn);
            PrineVel.metadata.client.ProcessingInstructions _tempPI = PrineVel.metadata.client.ProcessingInstructionsHelper.read(_tempIn);
            // The returned ServiceRunReport is handed back to the caller without a matching copy
            // step.
            return _localServant.deploy(_tempAdapterPipe,_tempPI);
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  //	Methods for Export Processing
  // Implementation of operation: export
  public PrineVel.metadata.client.ExportResult export(PrineVel.metadata.model.ArtifactSet artifactSet, boolean isResolve, boolean isReport)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream _out = 
              _request("export",true);
            // ArtifactSet goes first, then the two flags in the order isResolve, isReport. The
            // servant reads them positionally, so this order must match the IDL signature.
            PrineVel.metadata.model.ArtifactSetHelper.write(_out,artifactSet);
            _out.write_boolean(isResolve);
            _out.write_boolean(isReport);
            _in = _invoke(_out);
            PrineVel.metadata.client.ExportResult _result = 
              PrineVel.metadata.client.ExportResultHelper.read(_in);
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                // export declares no user exception, so any ApplicationException becomes CORBA
                // UNKNOWN carrying the received ID.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            return export(artifactSet,isResolve,isReport);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          _releaseReply(_in);
        }
      } 
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("export",_opsClass);
        if (_so == null)
            return export(artifactSet,isResolve,isReport);
	  try
          {
	    PrideTia.ITransportSessionOperations _localServant =  ( PrideTia.ITransportSessionOperations )_so.servant;
            org.omg.CORBA.portable.OutputStream _tempOut = _orb().create_output_stream();
            // Only artifactSet is round-tripped through the temporary stream. The two booleans are
            // primitives and are already passed by value.
            PrineVel.metadata.model.ArtifactSetHelper.write(_tempOut,artifactSet);
            org.omg.CORBA.portable.InputStream _tempIn = _tempOut.create_input_stream();
            PrineVel.metadata.model.ArtifactSet _tempArtifactSet = PrineVel.metadata.model.ArtifactSetHelper.read(_tempIn);
            return _localServant.export(_tempArtifactSet,isResolve,isReport);
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  //	Asynchronous Deployment interface
  // Implementation of operation: asyncDeploy
  public PrineVel.metadata.client.DeployInitReport asyncDeploy(PrineVel.metadata.client.FileContent adapterPipe, PrineVel.metadata.client.ProcessingInstructions processingInstruction)
  {
    if (!_is_local())
      {
        org.omg.CORBA.portable.InputStream _in = null;
        try
          {
            org.omg.CORBA.portable.OutputStream _out = 
              _request("asyncDeploy",true);
            // These are the same two arguments as deploy, in the same order, but the reply is read
            // as a DeployInitReport rather than a ServiceRunReport.
            PrineVel.metadata.client.FileContentHelper.write(_out,adapterPipe);
            PrineVel.metadata.client.ProcessingInstructionsHelper.write(_out,processingInstruction);
            _in = _invoke(_out);
            PrineVel.metadata.client.DeployInitReport _result = 
              PrineVel.metadata.client.DeployInitReportHelper.read(_in);
            return _result;
          }
        catch(org.omg.CORBA.portable.ApplicationException _ex)
          {
            _in = _ex.getInputStream();
            String _exception_id = _ex.getId();
            {
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _exception_id);
		}
          }
        catch(org.omg.CORBA.portable.RemarshalException _rm)
          {
            // The retry resends the same two structs.
            return asyncDeploy(adapterPipe,processingInstruction);
          }
        catch( org.omg.CORBA.portable.UnknownException _ex )
          {
            Throwable eThrowable = _ex.originalEx;
            if (eThrowable instanceof java.lang.Error) {
                throw (java.lang.Error)eThrowable;
            } else if (eThrowable instanceof java.lang.RuntimeException) {
                throw (java.lang.RuntimeException)eThrowable;
	    } else {
                throw _ex;
	    }
          }
      finally 
        {
          _releaseReply(_in);
        }
      } 
    else
      {
        org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("asyncDeploy",_opsClass);
        if (_so == null)
            return asyncDeploy(adapterPipe,processingInstruction);
	  try
          {
	    PrideTia.ITransportSessionOperations _localServant =  ( PrideTia.ITransportSessionOperations )_so.servant;
            // This is the same copy-through-stream step as in deploy, so the local servant
            // receives its own FileContent and ProcessingInstructions instances.
            org.omg.CORBA.portable.OutputStream _tempOut = _orb().create_output_stream();
            PrineVel.metadata.client.FileContentHelper.write(_tempOut,adapterPipe);
            PrineVel.metadata.client.ProcessingInstructionsHelper.write(_tempOut,processingInstruction);
            org.omg.CORBA.portable.InputStream _tempIn = _tempOut.create_input_stream();
            PrineVel.metadata.client.FileContent _tempAdapterPipe = PrineVel.metadata.client.FileContentHelper.read(_tempIn);
            PrineVel.metadata.client.ProcessingInstructions _tempPI = PrineVel.metadata.client.ProcessingInstructionsHelper.read(_tempIn);
            return _localServant.asyncDeploy(_tempAdapterPipe,_tempPI);
          }
        finally
          {
            _servant_postinvoke(_so);			
          }
      }
  }

  // Type-specific CORBA::Object operations
  private static String[] ids = {
    "IDL:PrideTia/ITransportSession:1.0"};

  /**
   * Returns a copy of the single repository ID so that a caller editing the array cannot alter the
   * shared static one.
   */
  public String[] _ids()
  { return (String[])ids.clone(); }

  /**
   * Java deserialization hook. It reads the UTF string written by writeObject, turns it back into
   * an object reference with a new ORB from ORB.init, and adopts that reference's delegate so this
   * stub addresses the same target.
   */
  private void readObject(java.io.ObjectInputStream is)
  {
    try {
      String str = is.readUTF();
      org.omg.CORBA.Object obj = ORB.init((String[])null,null).string_to_object(str);
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(delegate);
    } catch (java.io.IOException e) {}
  }

  private void writeObject(java.io.ObjectOutputStream os)
  {
    try {
      // The stub is stored as its stringified object reference, which readObject expects as the
      // first item in the stream. writeUTF accepts at most 65535 encoded bytes for this string.
      String str = ORB.init((String[])null,null).object_to_string(this);
      os.writeUTF(str);
    } catch (java.io.IOException e) {}
  }
 // Operations interface a co-located servant must implement
 public static final Class _opsClass = PrideTia.ITransportSessionOperations.class;

}
