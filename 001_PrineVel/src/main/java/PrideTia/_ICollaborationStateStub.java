/*
 * Gives clients read access to thirteen ICollaborationState operations, none of which takes an
 * argument or declares an exception. Twelve of them return an int read as an IDL long, and
 * IstartTime returns a string. Each getter picks its path with _is_local. Remote calls send an
 * empty request and read the single result from the reply. Colocated calls go to the servant
 * returned by _servant_preinvoke, which is checked against _opsClass. A RemarshalException or a
 * null servant makes the getter call itself again and return that call's result.
 */
package PrideTia;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;

/**
 * Client stub for ICollaborationState: remote calls are marshalled through the ORB delegate, and
 * calls on a colocated object go straight to the servant.
 */
public class _ICollaborationStateStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements ICollaborationState
{
	/**
	 * The single repository id. It leaves the class only as a copy made by _ids.
	 */
	private static String[] __ids = {
		"IDL:PrideTia/ICollaborationState:1.0"
	};

	public _ICollaborationStateStub()
	{
	}

	public _ICollaborationStateStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * No arguments are written, so the request body is empty. The reply carries one IDL long,
	 * which maps to a 32-bit Java int.
	 */
	public int IcollaborationStateValue()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IcollaborationStateValue", true);
				in = _invoke(out);
				// The result is read inside try, so the finally block still releases the reply
				// even if unmarshalling fails.
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// This operation declares no user exception, so any id the reply names is reported
				// only inside the UNKNOWN message.
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// A retried call returns its own result, so the caller always gets the value from
				// the last attempt.
				return IcollaborationStateValue();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			// _opsClass tells the ORB which operations type the local servant must provide before
			// it is handed out.
			ServantObject so = _servant_preinvoke("IcollaborationStateValue", _opsClass);
			// When no servant is handed out, the call starts again from the _is_local check
			// instead of forcing either path.
			if (so == null) return IcollaborationStateValue();
			try {
				return ((ICollaborationStateOperations) so.servant).IcollaborationStateValue();
			} finally {
				// Every non-null preinvoke is paired with this call, so the ORB can release the
				// servant even when the servant method throws.
				_servant_postinvoke(so);
			}
		}
	} // IcollaborationStateValue

	/**
	 * Follows the same pattern as the int getters, except that the reply holds a string read by
	 * read_string instead of a long.
	 */
	public String IstartTime()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IstartTime", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IstartTime();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IstartTime", _opsClass);
			if (so == null) return IstartTime();
			try {
				return ((ICollaborationStateOperations) so.servant).IstartTime();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IstartTime

	public int IworkerCount()
	{
		// _is_local is checked afresh on every call; the stub does not cache the answer.
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IworkerCount", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IworkerCount();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IworkerCount", _opsClass);
			if (so == null) return IworkerCount();
			try {
				return ((ICollaborationStateOperations) so.servant).IworkerCount();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IworkerCount

	/**
	 * The operation name passed to _request must match the IDL name exactly, because the receiving
	 * ORB dispatches on it. The same literal is used for _servant_preinvoke.
	 */
	public int IqueuedCount()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IqueuedCount", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IqueuedCount();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IqueuedCount", _opsClass);
			if (so == null) return IqueuedCount();
			try {
				return ((ICollaborationStateOperations) so.servant).IqueuedCount();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IqueuedCount

	/**
	 * In the local case the servant's int is returned directly, with no marshalling on that path.
	 */
	public int IactiveWorkerCount()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IactiveWorkerCount", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IactiveWorkerCount();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IactiveWorkerCount", _opsClass);
			if (so == null) return IactiveWorkerCount();
			try {
				return ((ICollaborationStateOperations) so.servant).IactiveWorkerCount();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IactiveWorkerCount

	/**
	 * Example of a retry: if _invoke raises RemarshalException once, the recursive call sends a
	 * fresh request, and its int is what this method returns. The first attempt never got a reply
	 * stream, so in is still null when its finally runs.
	 */
	public int IworkCount()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IworkCount", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IworkCount();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IworkCount", _opsClass);
			if (so == null) return IworkCount();
			try {
				return ((ICollaborationStateOperations) so.servant).IworkCount();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IworkCount

	/**
	 * The true flag in _request marks the call as expecting a response, so _invoke returns the
	 * reply that carries the count.
	 */
	public int IcompletedWorkCount()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IcompletedWorkCount", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IcompletedWorkCount();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IcompletedWorkCount", _opsClass);
			if (so == null) return IcompletedWorkCount();
			try {
				return ((ICollaborationStateOperations) so.servant).IcompletedWorkCount();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IcompletedWorkCount

	/**
	 * The Seconds and MSeconds getters are separate operations, so each value in such a pair comes
	 * from its own request.
	 */
	public int IexecutionTimeSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IexecutionTimeSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IexecutionTimeSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IexecutionTimeSeconds", _opsClass);
			if (so == null) return IexecutionTimeSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IexecutionTimeSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IexecutionTimeSeconds

	/**
	 * When the object is remote, each getter costs one round trip, so reading all thirteen values
	 * takes thirteen requests.
	 */
	public int IexecutionTimeMSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IexecutionTimeMSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IexecutionTimeMSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IexecutionTimeMSeconds", _opsClass);
			if (so == null) return IexecutionTimeMSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IexecutionTimeMSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IexecutionTimeMSeconds

	/**
	 * Same shape as the other int getters; only the operation name sent and the servant method
	 * called differ.
	 */
	public int IidleTimeSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IidleTimeSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IidleTimeSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IidleTimeSeconds", _opsClass);
			if (so == null) return IidleTimeSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IidleTimeSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IidleTimeSeconds

	public int IidleTimeMSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IidleTimeMSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// The retry reuses the method itself, so a second RemarshalException simply leads
				// to another attempt.
				return IidleTimeMSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IidleTimeMSeconds", _opsClass);
			if (so == null) return IidleTimeMSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IidleTimeMSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IidleTimeMSeconds

	/**
	 * Like every getter here, a user exception in the reply reaches the caller only as CORBA
	 * UNKNOWN.
	 */
	public int IelapsedTimeSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IelapsedTimeSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IelapsedTimeSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IelapsedTimeSeconds", _opsClass);
			if (so == null) return IelapsedTimeSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IelapsedTimeSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IelapsedTimeSeconds

	/**
	 * Last of the time getters; it reads its int with read_long exactly like its Seconds
	 * counterpart.
	 */
	public int IelapsedTimeMSeconds()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IelapsedTimeMSeconds", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IelapsedTimeMSeconds();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IelapsedTimeMSeconds", _opsClass);
			if (so == null) return IelapsedTimeMSeconds();
			try {
				return ((ICollaborationStateOperations) so.servant).IelapsedTimeMSeconds();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IelapsedTimeMSeconds

	/**
	 * Returns a copy, so callers cannot change the shared static id array.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Rebuilds the stub by parsing the stored string with a newly initialised ORB and adopting the
	 * delegate of the resulting object.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	/**
	 * Writes only the stringified reference; the stub holds no other state to save.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * The expected servant type passed to every _servant_preinvoke in this class.
	 */
	public static final Class _opsClass = ICollaborationStateOperations.class;

} // class _ICollaborationStateStub
