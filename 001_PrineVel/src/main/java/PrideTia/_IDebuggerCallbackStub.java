/*
 * Client-side proxy for a debugger callback interface: six void notifications (exceptions, flow
 * ends, executing nodes, breakpoints, console output and generic events) go either to a remote
 * object through the ORB or straight to a servant in the same process. Each method checks
 * _is_local(). It then either marshals its arguments in declared order, invokes with a reply
 * expected and releases the reply in a finally block, or brackets a direct servant call with
 * _servant_preinvoke and _servant_postinvoke. No operation declares a user exception, so every
 * ApplicationException reply becomes UNKNOWN. Remarshal requests and a refused local servant are
 * handled by calling the same method again.
 */
package PrideTia;

import org.omg.CORBA.ORB;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _IDebuggerCallbackStub extends ObjectImpl implements IDebuggerCallback
{

	/**
	 * The only repository id, which _ids() hands out as a copy.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/IDebuggerCallback:1.0"
	};

	public _IDebuggerCallbackStub()
	{
	}

	public _IDebuggerCallbackStub(Delegate delegate)
	{
		// Every later _is_local, _request and _invoke call goes through this delegate, so a stub
		// built with the no-argument constructor needs one set before use.
		_set_delegate(delegate);
	}

	public void IexceptionEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, 
			String Description, int Line, String Error, String Backtrace)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				// Asking for a reply makes the caller block until the server has taken the event,
				// even though nothing is returned.
				OutputStream $out = _request("IexceptionEvent",true);
				$out.write_string(InterfaceName);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				$out.write_string(CommandId);
				$out.write_string(Type);
				$out.write_string(Description);
				// Line is sent as an IDL long, a 32-bit signed value matching the Java int range,
				// placed between Description and Error.
				$out.write_long(Line);
				$out.write_string(Error);
				// Only Backtrace is a wide string here, so it is encoded with the wide-character
				// code set; the server must read it as a wstring at this exact position.
				$out.write_wstring(Backtrace);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				// Held in $in only so that the finally block can release the stream.
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// This operation declares no user exceptions, so any id that arrives is unexpected
				// and surfaces as a CORBA system exception.
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				// Resends the whole event in a fresh request when the ORB asks for remarshalling.
				IexceptionEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, Line, Error, Backtrace);
			} 
			catch(UnknownException $ex) 
			{
				// Errors and RuntimeExceptions thrown by the servant come back unwrapped; any
				// other cause stays inside the UnknownException.
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally
			{
				// Releases the reply after success and failure alike; $in is null if _invoke threw
				// before any reply.
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			// _opsClass lets the ORB check that the servant implements IDebuggerCallbackOperations
			// before handing it over.
			ServantObject $so = _servant_preinvoke("IexceptionEvent",_opsClass);
			if($so == null)
				{
				// With no usable local servant the call starts over, and _is_local() chooses the
				// route again.
				IexceptionEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, Line, Error, Backtrace);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.IexceptionEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, Line, Error, Backtrace);
				}
			finally 
				{
				// Paired with the preinvoke above and run even if the servant throws.
				_servant_postinvoke($so);
				}
		}
  	}

	public void IendOfFlowEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, 
			String Description, String InnerIdentifier, int Line)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				OutputStream $out = _request("IendOfFlowEvent",true);
				// Wire layout shared with IexecutingNode and IbreakpointEvent: seven narrow
				// strings, then the line as a long.
				$out.write_string(InterfaceName);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				$out.write_string(CommandId);
				$out.write_string(Type);
				$out.write_string(Description);
				// InnerIdentifier comes before Line here, unlike IexceptionEvent, which sends
				// Error and Backtrace after Line instead.
				$out.write_string(InnerIdentifier);
				$out.write_long(Line);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// As in the other notifications, any user exception id is unexpected and becomes
				// UNKNOWN.
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				IendOfFlowEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
			} 
			catch(UnknownException $ex) 
			{
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally
			{
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("IendOfFlowEvent",_opsClass);
			if($so == null)
				{
				// Retries through the same method so the route is decided again.
				IendOfFlowEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.IendOfFlowEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				}
			finally 
				{
				_servant_postinvoke($so);
				}
		}
  	}

	public void IexecutingNode (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, 
			String Description, String InnerIdentifier, int Line)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				// The request name is all that separates this call on the wire from
				// IbreakpointEvent, since both marshal identical arguments.
				OutputStream $out = _request("IexecutingNode",true);
				$out.write_string(InterfaceName);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				$out.write_string(CommandId);
				$out.write_string(Type);
				$out.write_string(Description);
				$out.write_string(InnerIdentifier);
				$out.write_long(Line);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				IexecutingNode(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
			} 
			catch(UnknownException $ex) 
			{
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally
			{
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("IexecutingNode",_opsClass);
			if($so == null)
				{
				// Falls back to a fresh call when the servant cannot be used locally.
				IexecutingNode(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.IexecutingNode(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				}
			finally 
				{
				_servant_postinvoke($so);
				}
		}
  	}

	public void IprintToConsole (String PluginName, String FlowName, String NodeName)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				OutputStream $out = _request("IprintToConsole",true);
				// Only three narrow strings, with no line number, make up this request.
				$out.write_string(PluginName);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				// Sends the three strings again in a new request.
				IprintToConsole(PluginName, FlowName, NodeName);
			} 
			catch(UnknownException $ex) 
			{
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally
			{
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("IprintToConsole",_opsClass);
			if($so == null)
				{
				IprintToConsole(PluginName, FlowName, NodeName);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.IprintToConsole(PluginName, FlowName, NodeName);
				}
			finally 
				{
				_servant_postinvoke($so);
				}
		}
  	}

	public void IbreakpointEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, 
			String Description, String InnerIdentifier, int Line)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				// Same arguments as IexecutingNode; the server tells them apart by this operation
				// name alone.
				OutputStream $out = _request("IbreakpointEvent",true);
				$out.write_string(InterfaceName);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				$out.write_string(CommandId);
				$out.write_string(Type);
				$out.write_string(Description);
				$out.write_string(InnerIdentifier);
				$out.write_long(Line);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				// Resends the breakpoint event in a new request.
				IbreakpointEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
			} 
			catch(UnknownException $ex) 
			{
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally
			{
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("IbreakpointEvent",_opsClass);
			if($so == null)
				{
				IbreakpointEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.IbreakpointEvent(InterfaceName, FlowName, NodeName, CommandId, Type, Description, InnerIdentifier, Line);
				}
			finally 
				{
				_servant_postinvoke($so);
				}
		}
  	}

	public void InewEvent (String InterfaceName, String Parameters)
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				OutputStream $out = _request("InewEvent",true);
				$out.write_string(InterfaceName);
				// Parameters goes as a wide string while InterfaceName stays narrow, so each must
				// be read back with the matching call.
				$out.write_wstring(Parameters);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: "+_id);
			} 
			catch(RemarshalException $rm) 
			{
				InewEvent(InterfaceName, Parameters);
			} 
			catch(UnknownException $ex) 
			{
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) 
				{
					throw (Error) originalEx;
				} 
				else 
					if (originalEx instanceof RuntimeException) 
					{
					throw (RuntimeException) originalEx;
					} 
					else 
					{
						throw $ex;
				}
			} 
			finally 
			{
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("InewEvent",_opsClass);
			if($so == null)
				{
				// Restarts the call when no local servant is available.
				InewEvent(InterfaceName, Parameters);
				return;				
				}
				
			try
				{
				IDebuggerCallbackOperations local	= (IDebuggerCallbackOperations)$so.servant;
				local.InewEvent(InterfaceName, Parameters);
				}
			finally 
				{
				_servant_postinvoke($so);
				}
		}
  	}

	public String[] _ids() {
		// A copy, so the static id array stays unchanged.
		return (String[]) __ids.clone();
	}

	private void readObject (java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			// Resolves the stored stringified reference using an ORB initialised with default
			// settings.
			org.omg.CORBA.Object obj = ORB.init((String[]) null,null).string_to_object(str);
			// Only the delegate is taken from the resolved reference, which makes this stub a
			// working proxy for it again.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate(   );
			_set_delegate(delegate);
		} catch (java.io.IOException io) {
		}
	}
	private void writeObject (java.io.ObjectOutputStream s)	{
		try {
			// The stub is written as its stringified reference rather than as its fields.
			String str = ORB.init((String[]) null,null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException io) {
		}
	}
	// Operations interface, loaded once, used for local servant calls.
	public final static Class _opsClass = (_IDebuggerCallbackStub.operationsClassCache==null) ? (_IDebuggerCallbackStub.operationsClassCache=loadClass("PrideTia.IDebuggerCallbackOperations")) : _IDebuggerCallbackStub.operationsClassCache;
	/**
	 * The _opsClass initializer above stores the loaded class here, and having no initializer
	 * itself it keeps that value.
	 */
	static Class operationsClassCache;
/**
 * A missing class becomes NoClassDefFoundError, so the stub fails during static initialisation.
 */
static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
}

}
