/*
 * Client-side proxy for a single dependency query: given a flow name, a node name and a start and
 * end line, it returns a string from the target object. For a remote target it sends the four
 * arguments in order, reads the reply string, rethrows ICwServerException and maps any other user
 * exception to UNKNOWN. For a local target it calls the servant directly between
 * _servant_preinvoke and _servant_postinvoke. A remarshal request and a refused local servant both
 * retry by calling the method again.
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

public class _IDependencyGenerationStub extends ObjectImpl implements IDependencyGeneration {

	private static String[] __ids = {
		"IDL:PrideTia/IDependencyGeneration:1.0"};

	public _IDependencyGenerationStub() {
	}

	public _IDependencyGenerationStub(Delegate delegate) {
		// Later _is_local and _request calls go through this delegate.
		_set_delegate(delegate);
	}

	public String IgetDependency (String FlowName, String NodeName, int StartLine, int EndLine)
			throws ICwServerException {
		if(!_is_local()) {
			InputStream $in = null;
			try {
				// The true flag makes the call wait for the server's reply, which carries the
				// result string.
				OutputStream $out = _request("IgetDependency",true);
				$out.write_string(FlowName);
				$out.write_string(NodeName);
				// StartLine and EndLine each go as a 32-bit IDL long, after the two names.
				$out.write_long(StartLine);
				$out.write_long(EndLine);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch(ApplicationException $ex) {
				$in = $ex.getInputStream();
				String _id = $ex.getId();
				// ICwServerException is the only declared user exception; any other id becomes
				// UNKNOWN.
				if (_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read($in);
				} else {
					throw new UNKNOWN("Unexpected User Exception: "+_id);
						}
				} catch(RemarshalException $rm) {
				// A RemarshalException asks for the request to be sent again, and the new call
				// builds a fresh one.
				return IgetDependency(FlowName, NodeName, StartLine, EndLine					);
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
				// Runs on every exit; $in is null if _invoke threw before any reply.
				_releaseReply($in);
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetDependency",_opsClass);
			if ($so == null) {
				// With no usable local servant the call starts over, and _is_local() chooses the
				// route again.
				return IgetDependency(FlowName, NodeName, StartLine, EndLine					);
			}
			try {
				IDependencyGenerationOperations $self = (IDependencyGenerationOperations) $so.servant;
				return $self.IgetDependency(FlowName, NodeName, StartLine, EndLine					);
			} finally {
				_servant_postinvoke($so);
			}
		}
	}

	public String[] _ids() {
		// Cloned so callers cannot change the shared static array.
		return (String[]) __ids.clone();
	}

	private void readObject (java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = ORB.init((String[]) null,null).string_to_object(str);
			// Only the delegate of the rebuilt reference is kept, which turns this instance back
			// into a working proxy.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate(   );
			_set_delegate(delegate);
		} catch (java.io.IOException io) {
		}
	}
	private void writeObject (java.io.ObjectOutputStream s)	{
		try {
			String str = ORB.init((String[]) null,null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException io) {
		}
	}
	// Operations interface, loaded once, used for local servant calls.
	public final static Class _opsClass = (_IDependencyGenerationStub.operationsClassCache==null) ? (_IDependencyGenerationStub.operationsClassCache=loadClass("PrideTia.IDependencyGenerationOperations")) : _IDependencyGenerationStub.operationsClassCache;
	/**
	 * It keeps the value the _opsClass initializer stores, since it has no initializer of its own.
	 */
	static Class operationsClassCache;
static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
}

}
