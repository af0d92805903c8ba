/*
 * Gives clients the four IComponentFlowDescriptor operations: three getters returning a boolean, a
 * string and an int, and one setter that takes a boolean. Each operation chooses the remote path
 * or the colocated servant through _is_local. It calls itself again on RemarshalException or a
 * null servant, and releases the reply or servant in finally. Only IsetIsFlowMonitored declares
 * ICwServerException; the getters turn every user exception into UNKNOWN. The stub serializes as
 * its stringified reference.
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
 * Client stub for IComponentFlowDescriptor: remote calls are marshalled through the ORB delegate,
 * and calls on a colocated object go straight to the servant.
 */
public class _IComponentFlowDescriptorStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements IComponentFlowDescriptor
{
	private static String[] __ids = {
		"IDL:PrideTia/IComponentFlowDescriptor:1.0"
	};

	public _IComponentFlowDescriptorStub()
	{
	}

	public _IComponentFlowDescriptorStub(Delegate delegate)
	{
		_set_delegate(delegate);
	}

	/**
	 * Sends no argument and reads one boolean from the reply with read_boolean.
	 */
	public boolean IisFlowMonitored()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IisFlowMonitored", true);
				in = _invoke(out);
				boolean $result = in.read_boolean();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// A retried call supplies the boolean returned to the caller.
				return IisFlowMonitored();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IisFlowMonitored", _opsClass);
			if (so == null) return IisFlowMonitored();
			try {
				return ((IComponentFlowDescriptorOperations) so.servant).IisFlowMonitored();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IisFlowMonitored

	/**
	 * The only operation here that declares ICwServerException, so it is the only handler that
	 * checks the reply's id before falling back to UNKNOWN.
	 */
	public void IsetIsFlowMonitored(boolean isFlowMonitored) throws ICwServerException
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IsetIsFlowMonitored", true);
				// Arguments must be written after _request and before _invoke, in the order of the
				// IDL signature. Here there is just one boolean.
				out.write_boolean(isFlowMonitored);
				in = _invoke(out);
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				// Compares the reply's repository id with ICwServerExceptionHelper.id(). On a
				// match, the helper unmarshals the exception from the same stream and it is thrown
				// as the declared type.
				if (_id.equals(ICwServerExceptionHelper.id()))
					throw ICwServerExceptionHelper.read(in);
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				// A void call has nothing to return, so after the retry control falls through to
				// finally and the method ends.
				IsetIsFlowMonitored(isFlowMonitored);
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IsetIsFlowMonitored", _opsClass);
			// The explicit return after the retry keeps the servant branch below from running as
			// well.
			if (so == null) {
				IsetIsFlowMonitored(isFlowMonitored);
				return;
			}
			try {
				((IComponentFlowDescriptorOperations) so.servant).IsetIsFlowMonitored(isFlowMonitored);
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IsetIsFlowMonitored

	/**
	 * The string result is decoded by read_string; any user exception becomes UNKNOWN.
	 */
	public String IgetComponentName()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetComponentName", true);
				in = _invoke(out);
				String $result = in.read_string();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetComponentName();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetComponentName", _opsClass);
			if (so == null) return IgetComponentName();
			try {
				return ((IComponentFlowDescriptorOperations) so.servant).IgetComponentName();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetComponentName

	/**
	 * The result is an IDL long, 32 bits, returned as a Java int.
	 */
	public int IgetComponentType()
	{
		if (!_is_local()) {
			InputStream in = null;
			try {
				OutputStream out = _request("IgetComponentType", true);
				in = _invoke(out);
				int $result = in.read_long();
				return $result;
			} catch (ApplicationException ex) {
				in = ex.getInputStream();
				String _id = ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + _id);
			} catch (RemarshalException ex) {
				return IgetComponentType();
			} catch (UnknownException e) {
				Throwable orig = e.originalEx;
				if (orig instanceof Error) throw (Error) orig;
				if (orig instanceof RuntimeException) throw (RuntimeException) orig;
				throw e;
			} finally {
				_releaseReply(in);
			}
		} else {
			ServantObject so = _servant_preinvoke("IgetComponentType", _opsClass);
			if (so == null) return IgetComponentType();
			try {
				return ((IComponentFlowDescriptorOperations) so.servant).IgetComponentType();
			} finally {
				_servant_postinvoke(so);
			}
		}
	} // IgetComponentType

	/**
	 * Hands out a copy of the repository ids, leaving the static array unchanged.
	 */
	public String[] _ids()
	{ return (String[]) __ids.clone(); }

	/**
	 * Restores the delegate from the string reference written by writeObject.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {}
	}

	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String str = org.omg.CORBA.ORB.init((String[]) null, null).object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {}
	}

	/**
	 * The servant type required for local calls in every method of this stub.
	 */
	public static final Class _opsClass = IComponentFlowDescriptorOperations.class;

} // class _IComponentFlowDescriptorStub
