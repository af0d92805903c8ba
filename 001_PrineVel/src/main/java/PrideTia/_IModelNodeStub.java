/*
 * Client-side proxy for the PrideTia IModelNode CORBA interface. Each interface method either
 * sends its arguments through the ORB delegate and reads the reply, or, when the target servant
 * lives in the same ORB, fetches that servant and calls it directly. All methods handle errors the
 * same way: user exceptions become UNKNOWN, a remarshal request repeats the whole call, and Errors
 * or RuntimeExceptions wrapped in UnknownException are rethrown unwrapped. The only per-instance
 * state is the delegate inherited from ObjectImpl, set by the Delegate constructor or restored by
 * readObject, and it must be present before any operation runs. Java serialization stores the
 * reference as a stringified IOR.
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

/**
 * Extends the CORBA 2.3 ObjectImpl for its delegate-backed request, invoke and colocation calls,
 * and implements IModelNode so callers use it as an ordinary Java object of that interface,
 * including the IModelActivityElement operations whose id is listed second.
 */
public class _IModelNodeStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements
		PrideTia.IModelNode {

	// Type
	private static String[] __ids = {
			"IDL:PrideTia/IModelNode:1.0",
			"IDL:PrideTia/IModelActivityElement:1.0"
	};

	// Constructors

	public _IModelNodeStub() {
		// Leaves the delegate unset; until _set_delegate is called, as readObject does, any
		// operation fails inside ObjectImpl with BAD_OPERATION.
		super();
	}

	public _IModelNodeStub(Delegate del) {
		super();
		// Adopting an existing delegate binds this stub to the same object reference and ORB as
		// the delegate's owner; no request is sent here.
		_set_delegate(del);
	}

	// Methods

	public void IsetCodeFragment(java.lang.String codeIn) {
		// Remote path, taken when _is_local says the servant is not in this ORB; the colocated
		// block after this one runs only when it says it is.
		if (!this._is_local()) {
			// Declared outside the try so the finally block can release whichever reply stream was
			// obtained; it stays null if _invoke never returned, and _releaseReply accepts null.
			InputStream $in = null;
			try {
				// The operation name must equal the IDL operation name the server dispatches on;
				// true asks for a reply, so _invoke blocks until the server answers even though
				// this operation returns nothing.
				OutputStream $out = _request("IsetCodeFragment", true);
				// The single string argument, written in the order the server skeleton reads it;
				// any extra parameter would have to be written here in IDL order.
				$out.write_string(codeIn);
				// Sends the request and returns the reply stream; for a void operation the reply
				// body is never read.
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				// Keeps the exception's reply stream in $in so the finally block releases it as
				// well.
				$in = $ex.getInputStream();
				// The repository id of the user exception the server sent; it only labels the
				// UNKNOWN system exception thrown below.
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				// The ORB asks for the request to be sent again, for example after the reference
				// was forwarded; calling the method anew builds a fresh request and re-checks
				// whether the servant is local.
				this.IsetCodeFragment(codeIn);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				// UnknownException carries a non-CORBA throwable raised on the server side; Errors
				// and RuntimeExceptions are rethrown unwrapped so the caller sees the original
				// type, while checked throwables stay wrapped because this method declares none.
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				// Runs on every exit, including the retry and error paths, so the ORB can reclaim
				// the reply stream.
				_releaseReply($in);
			}
		}
		// Colocated path: asks the ORB for the local servant, passing the operations class the
		// servant is expected to implement.
		ServantObject $so = _servant_preinvoke("IsetCodeFragment", _opsClass);
		// Null means the ORB refuses a direct local call at this moment; the method starts over,
		// and _is_local again chooses between remote and local dispatch.
		if ($so == null) {
			IsetCodeFragment(codeIn);
			return;
		}
		try {
			// A plain Java call on the servant with no marshalling; a servant that does not
			// implement IModelNodeOperations fails here with ClassCastException.
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetCodeFragment(codeIn);
			return;
		} finally {
			// Paired with the preinvoke on every exit, even when the servant throws, so the ORB
			// can close out the local call.
			_servant_postinvoke($so);
		}
	}// IsetCodeFragment

	/**
	 * Same dispatch as the setter, but the reply carries a result that is read before the finally
	 * block releases the stream, so the read has to stay inside the try.
	 */
	public java.lang.String IgetCodeFragment() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetCodeFragment", true);
				$in = _invoke($out);
				// The result must be read as the same type the server wrote, here a narrow IDL
				// string.
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// An unexpected user-exception reply on a getter is mapped the same way, so
				// callers only ever see system or unchecked exceptions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				// The retried call's result is returned directly, so a remarshal is invisible to
				// the caller.
				return IgetCodeFragment();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetCodeFragment", _opsClass);
		if ($so == null) {
			// Restarting returns whatever the new attempt yields, whether it went remote or local.
			return IgetCodeFragment();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			// The value is computed before the finally block runs _servant_postinvoke, so the
			// servant is still marked in use while it answers.
			return $self.IgetCodeFragment();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetCodeFragment

	/**
	 * Same request shape as IsetCodeFragment under the operation name IsetIteratorVariable,
	 * sending iVar as one narrow string.
	 */
	public void IsetIteratorVariable(java.lang.String iVar) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetIteratorVariable", true);
				$out.write_string(iVar);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetIteratorVariable(iVar);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetIteratorVariable", _opsClass);
		if ($so == null) {
			IsetIteratorVariable(iVar);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetIteratorVariable(iVar);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetIteratorVariable

	/**
	 * Remote calls read one narrow string from the reply; local calls return the servant's value
	 * as is.
	 */
	public java.lang.String IgetIteratorVariable() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetIteratorVariable", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetIteratorVariable();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetIteratorVariable", _opsClass);
		if ($so == null) {
			return IgetIteratorVariable();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetIteratorVariable();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetIteratorVariable

	/**
	 * No client-side check on bobj; whatever string is given is marshalled or handed to the local
	 * servant unchanged.
	 */
	public void IsetIteratorBusinessObj(java.lang.String bobj) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetIteratorBusinessObj", true);
				$out.write_string(bobj);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetIteratorBusinessObj(bobj);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetIteratorBusinessObj", _opsClass);
		if ($so == null) {
			IsetIteratorBusinessObj(bobj);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetIteratorBusinessObj(bobj);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetIteratorBusinessObj

	/**
	 * Returns the string the server or local servant reports for IgetIteratorBusinessObj, with no
	 * conversion on this side.
	 */
	public java.lang.String IgetIteratorBusinessObj() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetIteratorBusinessObj", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetIteratorBusinessObj();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetIteratorBusinessObj", _opsClass);
		if ($so == null) {
			return IgetIteratorBusinessObj();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetIteratorBusinessObj();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetIteratorBusinessObj

	/**
	 * The int travels as an IDL long, which is 32 bits like a Java int, so any value, for example
	 * -1 or Integer.MAX_VALUE, arrives unchanged.
	 */
	public void IsetIteratorType(int type) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetIteratorType", true);
				// write_long rather than write_longlong: the wire type must match what the
				// skeleton reads for this parameter.
				$out.write_long(type);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetIteratorType(type);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetIteratorType", _opsClass);
		if ($so == null) {
			IsetIteratorType(type);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetIteratorType(type);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetIteratorType

	/**
	 * Reads the value with read_long, the counterpart of the setter's write_long, so a type set as
	 * 3 is read back as 3.
	 */
	public int IgetIteratorType() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetIteratorType", true);
				$in = _invoke($out);
				int $result = $in.read_long();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetIteratorType();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetIteratorType", _opsClass);
		if ($so == null) {
			return IgetIteratorType();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetIteratorType();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetIteratorType

	/**
	 * This setter and the RegBusObj and CompBusObj setters below each send one narrow string; only
	 * the operation name differs, and that name alone routes the call on the server.
	 */
	public void IsetRegBusObjName(java.lang.String brbo) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetRegBusObjName", true);
				$out.write_string(brbo);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetRegBusObjName(brbo);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetRegBusObjName", _opsClass);
		if ($so == null) {
			IsetRegBusObjName(brbo);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetRegBusObjName(brbo);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetRegBusObjName

	/**
	 * Reads a narrow string result for IgetRegBusObjName; the local path skips the stream and
	 * calls the servant.
	 */
	public java.lang.String IgetRegBusObjName() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetRegBusObjName", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetRegBusObjName();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetRegBusObjName", _opsClass);
		if ($so == null) {
			return IgetRegBusObjName();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetRegBusObjName();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetRegBusObjName

	/**
	 * Sends brbv under IsetRegBusObjVerb; afterwards the caller cannot tell whether a remote or
	 * local servant handled it.
	 */
	public void IsetRegBusObjVerb(java.lang.String brbv) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetRegBusObjVerb", true);
				$out.write_string(brbv);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetRegBusObjVerb(brbv);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetRegBusObjVerb", _opsClass);
		if ($so == null) {
			IsetRegBusObjVerb(brbv);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetRegBusObjVerb(brbv);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetRegBusObjVerb

	/**
	 * Mirrors IsetRegBusObjVerb: one narrow string read back from the reply.
	 */
	public java.lang.String IgetRegBusObjVerb() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetRegBusObjVerb", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetRegBusObjVerb();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetRegBusObjVerb", _opsClass);
		if ($so == null) {
			return IgetRegBusObjVerb();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetRegBusObjVerb();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetRegBusObjVerb

	/**
	 * Sends bcbn as the only argument of IsetCompBusObjName.
	 */
	public void IsetCompBusObjName(java.lang.String bcbn) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetCompBusObjName", true);
				$out.write_string(bcbn);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetCompBusObjName(bcbn);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetCompBusObjName", _opsClass);
		if ($so == null) {
			IsetCompBusObjName(bcbn);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetCompBusObjName(bcbn);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetCompBusObjName

	/**
	 * Reads back the string for IgetCompBusObjName through the same remote or local dispatch.
	 */
	public java.lang.String IgetCompBusObjName() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetCompBusObjName", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetCompBusObjName();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetCompBusObjName", _opsClass);
		if ($so == null) {
			return IgetCompBusObjName();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetCompBusObjName();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetCompBusObjName

	/**
	 * Sends bcbv as one narrow string under IsetCompBusObjVerb.
	 */
	public void IsetCompBusObjVerb(java.lang.String bcbv) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetCompBusObjVerb", true);
				$out.write_string(bcbv);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetCompBusObjVerb(bcbv);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetCompBusObjVerb", _opsClass);
		if ($so == null) {
			IsetCompBusObjVerb(bcbv);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetCompBusObjVerb(bcbv);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetCompBusObjVerb

	/**
	 * Returns the IgetCompBusObjVerb string; a remarshal repeats the whole request and returns the
	 * repeated call's result.
	 */
	public java.lang.String IgetCompBusObjVerb() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetCompBusObjVerb", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetCompBusObjVerb();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetCompBusObjVerb", _opsClass);
		if ($so == null) {
			return IgetCompBusObjVerb();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetCompBusObjVerb();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetCompBusObjVerb

	/**
	 * Sends brbonr under IsetRegBusObjRefName with the same remote and local handling as the other
	 * string setters.
	 */
	public void IsetRegBusObjRefName(java.lang.String brbonr) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetRegBusObjRefName", true);
				$out.write_string(brbonr);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetRegBusObjRefName(brbonr);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetRegBusObjRefName", _opsClass);
		if ($so == null) {
			IsetRegBusObjRefName(brbonr);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetRegBusObjRefName(brbonr);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetRegBusObjRefName

	/**
	 * Reads one narrow string for IgetRegBusObjRefName.
	 */
	public java.lang.String IgetRegBusObjRefName() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetRegBusObjRefName", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetRegBusObjRefName();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetRegBusObjRefName", _opsClass);
		if ($so == null) {
			return IgetRegBusObjRefName();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetRegBusObjRefName();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetRegBusObjRefName

	/**
	 * Sends bcbonr under IsetCompBusObjRefName; like every setter here, it asks for a reply and so
	 * waits for the server.
	 */
	public void IsetCompBusObjRefName(java.lang.String bcbonr) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetCompBusObjRefName", true);
				$out.write_string(bcbonr);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetCompBusObjRefName(bcbonr);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetCompBusObjRefName", _opsClass);
		if ($so == null) {
			IsetCompBusObjRefName(bcbonr);
			return;
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			$self.IsetCompBusObjRefName(bcbonr);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetCompBusObjRefName

	/**
	 * Reads one narrow string for IgetCompBusObjRefName.
	 */
	public java.lang.String IgetCompBusObjRefName() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetCompBusObjRefName", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetCompBusObjRefName();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetCompBusObjRefName", _opsClass);
		if ($so == null) {
			return IgetCompBusObjRefName();
		}
		try {
			IModelNodeOperations $self = (IModelNodeOperations) $so.servant;
			return $self.IgetCompBusObjRefName();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetCompBusObjRefName

	/**
	 * IgetType and the operations after it are the IModelActivityElement part of the interface,
	 * reached through the same request path and the same _opsClass check.
	 */
	public int IgetType() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetType", true);
				$in = _invoke($out);
				int $result = $in.read_long();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetType();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetType", _opsClass);
		if ($so == null) {
			return IgetType();
		}
		try {
			// The servant is cast only to IModelActivityElementOperations, which is enough for
			// this call, while the class handed to _servant_preinvoke is still _opsClass.
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			return $self.IgetType();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetType

	/**
	 * The id arrives as a 32-bit IDL long and is returned as a Java int with no conversion.
	 */
	public int IgetId() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetId", true);
				$in = _invoke($out);
				int $result = $in.read_long();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetId();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetId", _opsClass);
		if ($so == null) {
			return IgetId();
		}
		try {
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			return $self.IgetId();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetId

	/**
	 * Sends label as a narrow string, unlike the description setter below.
	 */
	public void IsetLabel(java.lang.String label) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetLabel", true);
				$out.write_string(label);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetLabel(label);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetLabel", _opsClass);
		if ($so == null) {
			IsetLabel(label);
			return;
		}
		try {
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			$self.IsetLabel(label);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetLabel

	/**
	 * Reads the label with read_string, matching the narrow string sent by IsetLabel.
	 */
	public java.lang.String IgetLabel() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetLabel", true);
				$in = _invoke($out);
				String $result = $in.read_string();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetLabel();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetLabel", _opsClass);
		if ($so == null) {
			return IgetLabel();
		}
		try {
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			return $self.IgetLabel();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetLabel

	/**
	 * Unlike the other string setters, the description is marshalled with write_wstring as an IDL
	 * wstring, so it uses the ORB's wide-character code set, and the server must read it as a
	 * wstring too.
	 */
	public void IsetDescription(java.lang.String description) {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsetDescription", true);
				$out.write_wstring(description);
				$in = _invoke($out);
				return;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				// there are no exception raised in the IDL definitions.
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				this.IsetDescription(description);
				return;
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IsetDescription", _opsClass);
		if ($so == null) {
			IsetDescription(description);
			return;
		}
		try {
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			$self.IsetDescription(description);
			return;
		} finally {
			_servant_postinvoke($so);
		}
	}// IsetDescription

	public java.lang.String IgetDescription() {
		if (!this._is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetDescription", true);
				$in = _invoke($out);
				// read_wstring mirrors write_wstring in the setter; reading this reply with
				// read_string would misread it.
				String $result = $in.read_wstring();
				return $result;
			} catch (ApplicationException $ex) {
				$in = $ex.getInputStream();
				String $id = $ex.getId();
				throw new UNKNOWN("Unexpected User Exception: " + $id);
			} catch (RemarshalException $rm) {
				return IgetDescription();
			} catch (org.omg.CORBA.portable.UnknownException ue) {
				Throwable cause = (Throwable) ue.originalEx;
				if (cause instanceof Error)
					throw (Error) cause;
				else if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				else
					throw ue;
			} finally {
				_releaseReply($in);
			}
		}
		ServantObject $so = _servant_preinvoke("IgetDescription", _opsClass);
		if ($so == null) {
			return IgetDescription();
		}
		try {
			IModelActivityElementOperations $self = (IModelActivityElementOperations) $so.servant;
			return $self.IgetDescription();
		} finally {
			_servant_postinvoke($so);
		}
	}// IgetDescription

	// internal methods
	
	public String[] _ids() {
		// __ids lists the repository ids, IModelNode's first and then the IModelActivityElement
		// id; clone hands out a copy so callers cannot alter the shared static array.
		return (String[]) __ids.clone();
	}

	/**
	 * Java serialization hook: the only state read back is the stringified reference, which is
	 * turned into a new delegate.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			// Must read exactly what writeObject wrote, a single writeUTF string.
			String str = s.readUTF();
			String[] args = null;
			java.util.Properties props = null;
			// Null args and properties give an ORB set up from system properties and defaults;
			// each call creates a new ORB instance.
			ORB orb = ORB.init(args, props);
			org.omg.CORBA.Object obj = orb.string_to_object(str);
			// Only the delegate is taken from the parsed reference, because this deserialized
			// instance, not obj, has to become the working stub.
			org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(del);
		} catch (java.io.IOException io) {
		}
	} // readObject

	/**
	 * Serializes the stub as its stringified object reference rather than its fields, so the
	 * reader can rebuild it through its own ORB.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String[] args = null;
			java.util.Properties props = null;
			ORB orb = ORB.init(args, props);
			// object_to_string produces the IOR string that string_to_object in readObject parses
			// back.
			String str = orb.object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException io) {
		}
	} // writeObject
	
	/**
	 * Resolved once during static initialization; the ternary caches the Class in
	 * modelNodeOperationsClass, and a missing PrideTia.IModelNodeOperations surfaces as
	 * NoClassDefFoundError when the class is first initialized. The same operations class is
	 * passed to _servant_preinvoke for every method, including those inherited from
	 * IModelActivityElement.
	 */
	public static final Class _opsClass = (_IModelNodeStub.modelNodeOperationsClass == null ? (_IModelNodeStub.modelNodeOperationsClass = classForName("PrideTia.IModelNodeOperations")) : _IModelNodeStub.modelNodeOperationsClass);
	/**
	 * Has no initializer of its own, so the Class stored into it while _opsClass is being
	 * initialized is kept rather than reset to null.
	 */
	static Class modelNodeOperationsClass;

	/**
	 * Static initializers cannot throw checked exceptions, so ClassNotFoundException is rethrown
	 * as the unchecked NoClassDefFoundError, keeping the original message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}// class _IModelNodeStub
