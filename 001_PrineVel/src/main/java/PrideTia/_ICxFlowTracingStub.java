/*
 * Client-side proxy that forwards three flow-tracing calls to a target object: setting a
 * per-function trace level, reading it back, and fetching all flow execution statuses. Each method
 * first asks _is_local(). For a remote target it marshals the arguments into a request, invokes
 * it, reads the reply and releases the reply stream in a finally block. For a local target it
 * calls the servant directly between _servant_preinvoke and _servant_postinvoke. A remarshal
 * request or a refused local servant makes the method call itself again, and ICwServerException
 * replies are unmarshalled and rethrown.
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

public class _ICxFlowTracingStub extends ObjectImpl implements ICxFlowTracing
{

	private static String[] __ids = {
		"IDL:PrideTia/ICxFlowTracing:1.0"
	};

	public _ICxFlowTracingStub()
	{
	}

	public _ICxFlowTracingStub(Delegate delegate)
	{
		// The delegate holds the object reference and its ORB, and every _is_local, _request and
		// _invoke call below goes through it, so a stub made with the no-argument constructor
		// needs one set before any operation runs.
		_set_delegate(delegate);
	}

	public void IsetBusObjFlowTraceLevel (String Func, int TraceType)
			throws ICwServerException 
	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
				// The true flag asks for a reply, so the caller waits for the server; arguments
				// must be written in the IDL parameter order, here Func and then TraceType.
				OutputStream $out = _request("IsetBusObjFlowTraceLevel",true);
				$out.write_string(Func);
				$out.write_long(TraceType);
				$in = _invoke($out);
				return;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// ICwServerException is the only user exception this operation declares, so a
				// reply with any other repository id is reported as a CORBA UNKNOWN system
				// exception.
				if (_id.equals(ICwServerExceptionHelper.id())) 
				{
					throw ICwServerExceptionHelper.read($in);
				} 
				else 
				{
					throw new UNKNOWN("Unexpected User Exception: "+_id);
				}
			} 
			catch(RemarshalException $rm) 
			{
				// The ORB throws RemarshalException when the request has to be sent again, for
				// example after a location forward, and calling the method again builds a fresh
				// request.
				IsetBusObjFlowTraceLevel	(Func, TraceType			);
			} 
			catch(UnknownException $ex) 
			{
				// Errors and RuntimeExceptions thrown by the servant are rethrown unwrapped, while
				// checked ones stay inside the UnknownException.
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
				// Runs on every exit, including the exception branches, so the ORB gets the reply
				// buffer back; $in is still null if _invoke threw before a reply arrived.
				_releaseReply($in);
			}
		} 
		else //else local servant for local calls.
		{
			ServantObject $so = _servant_preinvoke("IsetBusObjFlowTraceLevel",_opsClass);
			if($so == null)
				{
				// A null ServantObject means the local shortcut cannot be used, and the new call
				// checks _is_local() again, so it may go remote instead.
				IsetBusObjFlowTraceLevel(Func, TraceType);
				return;				
				}
				
			try
				{
				ICxFlowTracingOperations local	= (ICxFlowTracingOperations)$so.servant;
				local.IsetBusObjFlowTraceLevel(Func, TraceType);
				}
			finally 
				{
				// Paired with the successful preinvoke and run even if the servant throws, so the
				// ORB can end the local call.
				_servant_postinvoke($so);
				}
		}
  	}

	public int IgetBusObjFlowTraceLevel (String Func)
  			throws ICwServerException 
  	{
		if(!_is_local()) 
		{
			InputStream $in = null;
			try 
			{
					OutputStream $out = _request("IgetBusObjFlowTraceLevel",true);
					$out.write_string(Func);
					$in = _invoke($out);
					int $result = $in.read_long();
					return $result;
			} 
			catch(ApplicationException $ex) 
			{
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read($in);
				} 
				else 
				{
					throw new UNKNOWN("Unexpected User Exception: "+_id);
						}
				} 
			catch(RemarshalException $rm) 
			{
				return IgetBusObjFlowTraceLevel(Func					);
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
			ServantObject $so = _servant_preinvoke("IgetBusObjFlowTraceLevel",_opsClass);
			if($so == null)
				{
				int _IFRetVal = IgetBusObjFlowTraceLevel(Func);
				return _IFRetVal;				
				}
				
			try
				{
				ICxFlowTracingOperations local	= (ICxFlowTracingOperations)$so.servant;
				int				 _IFRetVal	= local.IgetBusObjFlowTraceLevel(Func					);
				return _IFRetVal;
				}
			finally 
				{
				_servant_postinvoke($so);
				}
			}
	}

	public IflowExecContextStruct[] IgetAllFlowExecStatusesArray ()
			throws ICwServerException 
	{
		if(!_is_local()) 
	{
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAllFlowExecStatusesArray",true);
				$in = _invoke($out);
				// The helper reads the sequence length and then each struct, so the result may be
				// an empty array.
				IflowExecContextStruct $result[] = IflowExecContextSeqHelper.read($in);
				return $result;
			} catch(ApplicationException $ex) {
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read($in);
				} else {
					throw new UNKNOWN("Unexpected User Exception: "+_id);
						}
				} catch(RemarshalException $rm) {
				return IgetAllFlowExecStatusesArray(					);
			} catch(UnknownException $ex) {
				Throwable originalEx = $ex.originalEx;
				if (originalEx instanceof Error) {
					throw (Error) originalEx;
				} else if (originalEx instanceof RuntimeException) {
					throw (RuntimeException) originalEx;
				} else {
					throw $ex;
				}
			} finally {
				_releaseReply($in);
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAllFlowExecStatusesArray",_opsClass);
			if ($so == null) {
				return IgetAllFlowExecStatusesArray(					);
			}
			try {
				ICxFlowTracingOperations $self = (ICxFlowTracingOperations) $so.servant;
				return $self.IgetAllFlowExecStatusesArray(					);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	public String[] _ids() {
		// Cloned so that callers cannot change the shared static array.
		return (String[]) __ids.clone();
	}

	private void readObject (java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = ORB.init((String[]) null,null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate(   );
			_set_delegate(delegate);
		} catch (java.io.IOException io) {
		}
	}
	private void writeObject (java.io.ObjectOutputStream s)	{
		try {
			// The stub is serialised as its stringified object reference, because the delegate
			// cannot be written directly; readObject rebuilds the delegate from that string.
			String str = ORB.init((String[]) null,null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException io) {
		}
	}
	// Operations interface, loaded once, used for local servant calls.
	public final static Class _opsClass = (_ICxFlowTracingStub.operationsClassCache==null) ? (_ICxFlowTracingStub.operationsClassCache=loadClass("PrideTia.ICxFlowTracingOperations")) : _ICxFlowTracingStub.operationsClassCache;
	/**
	 * It has no initializer of its own, so the value stored by the _opsClass initializer above is
	 * not reset.
	 */
	static Class operationsClassCache;
/**
 * A missing class becomes NoClassDefFoundError, and because this runs during static initialisation
 * the stub class then fails to initialise.
 */
static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
}

}
