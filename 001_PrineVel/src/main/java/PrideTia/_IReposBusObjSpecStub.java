/*
 * Client-side proxy for the IDL interface IReposBusObjSpec. Each public operation either sends a
 * remote request through the inherited ObjectImpl delegate and decodes the reply, or, when the ORB
 * reports the target is in this process, calls the servant directly through its
 * IReposBusObjSpecOperations view. Both paths have the same shape. A remarshal signal or a missing
 * local servant is handled by calling the same method again. Declared user exceptions are rebuilt
 * from the reply by their helpers, and any other user exception becomes CORBA UNKNOWN. The only
 * per-instance state is the delegate, and Java serialization stores the reference as a stringified
 * object reference.
 */
package PrideTia;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Inherited methods such as _request, _invoke, _is_local and _servant_preinvoke all forward to the
 * delegate, so a delegate must be set before any operation is called: by the delegate constructor,
 * by readObject, or by whoever creates the stub.
 */
public class _IReposBusObjSpecStub extends ObjectImpl implements IReposBusObjSpec {
	/**
	 * Repository id list with one entry naming this interface and its IDL version. It is exposed
	 * only through _ids.
	 */
	private static String[] __ids = { "IDL:PrideTia/IReposBusObjSpec:1.0" };

	/**
	 * Reads the Iname attribute through the operation _get_Iname, following the IDL accessor
	 * naming that the server dispatches on. The structure here is repeated in every operation
	 * below, so changes to error handling or retry behaviour must be made in each method
	 * separately.
	 */
	public String Iname() {
		// Because every retry re-enters the method, this check runs again on each attempt, and a
		// retried call can switch between the remote and the local branch.
		if (!_is_local()) {
			InputStream $in = null;
			try {
				// The second argument asks for a two-way request, so _invoke waits for the reply
				// instead of returning at once.
				OutputStream $out = _request("_get_Iname",true);
				// _invoke returns the reply stream positioned at the result. It throws
				// ApplicationException for a user exception and RemarshalException when the ORB
				// needs the request rebuilt.
				$in = _invoke($out);
				// Decoded as a narrow IDL string, so the server must marshal this attribute as
				// string, not wstring.
				return $in.read_string();				
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				// Pointing $in at the exception's stream lets the finally block release that reply
				// as well.
				$in = $ex.getInputStream();
				// _id is the repository id of the user exception carried in the reply.
				java.lang.String _id = $ex.getId();
				// This accessor declares no user exceptions, so any user exception that arrives is
				// reported as the system exception UNKNOWN, with its id in the message.
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				// RemarshalException means the ORB wants the request sent again, for example after
				// a location forward. Calling the method anew builds a fresh request. No retry
				// count is kept, so retries continue for as long as the ORB keeps signalling.
				return Iname();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				// originalEx holds the Java throwable that the ORB wrapped for transport.
				java.lang.Throwable cause = ex.originalEx;
				// Unchecked causes are rethrown unwrapped, so callers see the same Error or
				// RuntimeException type the servant threw. A checked cause cannot be thrown from
				// this signature, so the wrapper itself is rethrown.
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				// Runs on success and on every thrown path, handing the reply stream back to the
				// ORB. $in is still null here if _invoke itself threw before returning a stream.
				_releaseReply($in);
				
			}
		} else {
			// Asks the delegate for the colocated servant, checked against the operations class.
			// The operation name is the same one the remote branch sends.
			ServantObject $so = _servant_preinvoke("_get_Iname", _IReposBusObjSpecStub._opsClass);
			// A null result means the servant cannot be used locally for this call, so the method
			// starts over and may then take the remote branch.
			if ($so == null) {
				return Iname();
				
			}
			try {
				// The cast targets the operations interface named by _opsClass, the type requested
				// from _servant_preinvoke.
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.Iname();
				
			} finally {
				// Each successful _servant_preinvoke must be matched by _servant_postinvoke.
				// Putting it in finally makes it run even when the servant throws.
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Getter for the Iversion attribute via _get_Iversion, decoded as a narrow string exactly like
	 * Iname.
	 */
	public String Iversion() {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				// The accessor name carries the _get_ prefix, while the setter below uses _set_
				// for the same attribute.
				OutputStream $out = _request("_get_Iversion",true);
				$in = _invoke($out);
				return $in.read_string();				
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return Iversion();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("_get_Iversion", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return Iversion();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.Iversion();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Setter for Iversion through _set_Iversion. It overloads the getter by parameter, and its
	 * reply carries no value, only success or an exception.
	 */
	public void Iversion(String value) {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("_set_Iversion",true);
				// Arguments are written after _request creates the header and before _invoke sends
				// it, in IDL parameter order.
				$out.write_string(value);
				$in = _invoke($out);
				// The empty reply is still awaited, so an exception raised on the server reaches
				// this caller instead of being lost.
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				// After the retry returns, control passes through finally and leaves the method,
				// since a void method has nothing further to do.
				Iversion(value);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("_set_Iversion", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				Iversion(value);
				
				// This return keeps the call from falling into the servant branch with a null
				// ServantObject once the retried call has finished.
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.Iversion(value);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Reads IappSpecificInfo as an IDL wide string, unlike Iname and Iversion, so the server side
	 * must declare this attribute as wstring.
	 */
	public String IappSpecificInfo() {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("_get_IappSpecificInfo",true);
				$in = _invoke($out);
				// read_wstring must mirror the server's encoding, just as write_wstring does in
				// the setter below.
				return $in.read_wstring();				
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IappSpecificInfo();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("_get_IappSpecificInfo", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IappSpecificInfo();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IappSpecificInfo();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Setter for IappSpecificInfo. It uses the same wide encoding as its getter so that a value
	 * written here reads back through the same type.
	 */
	public void IappSpecificInfo(String value) {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("_set_IappSpecificInfo",true);
				// Written with write_wstring to match the read_wstring in the getter, so both
				// directions of the attribute use one wire type.
				$out.write_wstring(value);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IappSpecificInfo(value);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("_set_IappSpecificInfo", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IappSpecificInfo(value);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IappSpecificInfo(value);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends one version string and receives an IDL long. The stub only passes the number through
	 * and leaves its meaning to the servant.
	 */
	public int IcompareVersionTo(String Iversion) {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IcompareVersionTo",true);
				$out.write_string(Iversion);
				$in = _invoke($out);
				// An IDL long is 32 bits and maps to Java int, not long. For example, a server
				// result of -1 arrives here as the int -1.
				int $result = $in.read_long();
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IcompareVersionTo(Iversion);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IcompareVersionTo", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				// In the local branch the argument string is handed to the servant without
				// marshalling.
				return IcompareVersionTo(Iversion);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IcompareVersionTo(Iversion);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * The first operation with a declared user exception. ICxServerError is decoded from the reply
	 * and thrown, while any other id still becomes UNKNOWN.
	 */
	public void Isave() throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("Isave",true);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				// Only an exact repository-id match is decoded, because the helper expects that
				// exception's fields to be the next data in the stream.
				if (_id.equals(ICxServerErrorHelper.id())) {
					// read decodes the exception body from $in. This is why $in was taken from the
					// ApplicationException above, before this point.
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				// A retried Isave can itself throw ICxServerError, which propagates out through
				// this catch unchanged.
				Isave();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("Isave", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				Isave();
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.Isave();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Same request shape as Isave: no arguments and ICxServerError as the only declared user
	 * exception. Only the operation name sent on the wire differs.
	 */
	public void IsaveNoDirUpdate() throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsaveNoDirUpdate",true);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IsaveNoDirUpdate();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IsaveNoDirUpdate", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IsaveNoDirUpdate();
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IsaveNoDirUpdate();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends one boolean and declares ICwServerException rather than ICxServerError, so its id
	 * check uses that exception's helper.
	 */
	public void IsaveInsert(boolean lockAttr) throws PrideTia.ICwServerException {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IsaveInsert",true);
				// The flag is the only request argument and is written as one IDL boolean.
				$out.write_boolean(lockAttr);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				// Matching against ICwServerExceptionHelper means an ICxServerError from the
				// server would arrive here as UNKNOWN.
				if (_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IsaveInsert(lockAttr);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IsaveInsert", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IsaveInsert(lockAttr);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IsaveInsert(lockAttr);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends a string and an int and returns an IReposBusObjSpecAttr decoded by its helper. The two
	 * writes below must keep the IDL parameter order.
	 */
	public PrideTia.IReposBusObjSpecAttr IcreateEmptyAttribute(String P, int P_IReposBusObjSpecAttr_TypeCd) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IcreateEmptyAttribute",true);
				$out.write_string(P);
				// The int goes out as an IDL long, four bytes after the string.
				$out.write_long(P_IReposBusObjSpecAttr_TypeCd);
				$in = _invoke($out);
				// The result must be fully read before the finally block releases the reply
				// stream.
				IReposBusObjSpecAttr $result = IReposBusObjSpecAttrHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IcreateEmptyAttribute(P,P_IReposBusObjSpecAttr_TypeCd);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IcreateEmptyAttribute", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IcreateEmptyAttribute(P,P_IReposBusObjSpecAttr_TypeCd);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IcreateEmptyAttribute(P,P_IReposBusObjSpecAttr_TypeCd);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Passes an IReposBusObjSpecAttr by marshalling it with its helper's write, the counterpart of
	 * the read used by IcreateEmptyAttribute and IgetAttribute.
	 */
	public void IaddAttribute(PrideTia.IReposBusObjSpecAttr specAttr) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IaddAttribute",true);
				// The helper writes the argument into the request, while the local branch passes
				// the same Java reference to the servant without marshalling.
				IReposBusObjSpecAttrHelper.write($out,specAttr);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IaddAttribute(specAttr);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IaddAttribute", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IaddAttribute(specAttr);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IaddAttribute(specAttr);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends a single attribute name. A server-side failure reported as ICxServerError reaches the
	 * caller as that checked exception.
	 */
	public void IdeleteAttribute(String attrName) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IdeleteAttribute",true);
				$out.write_string(attrName);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IdeleteAttribute(attrName);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IdeleteAttribute", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IdeleteAttribute(attrName);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IdeleteAttribute(attrName);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Looks up one attribute by the string P and returns the value decoded by
	 * IReposBusObjSpecAttrHelper.
	 */
	public PrideTia.IReposBusObjSpecAttr IgetAttribute(String P) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAttribute",true);
				$out.write_string(P);
				$in = _invoke($out);
				IReposBusObjSpecAttr $result = IReposBusObjSpecAttrHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				// The retry returns the result of the repeated lookup, so callers never see which
				// attempt produced it.
				return IgetAttribute(P);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAttribute", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetAttribute(P);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetAttribute(P);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends the name first and then the int ordi. Swapping these two writes would make the server
	 * decode the request with its fields in the wrong order.
	 */
	public void IupdateOrdinalPosition(String name, int ordi) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IupdateOrdinalPosition",true);
				$out.write_string(name);
				$out.write_long(ordi);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IupdateOrdinalPosition(name,ordi);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IupdateOrdinalPosition", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IupdateOrdinalPosition(name,ordi);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IupdateOrdinalPosition(name,ordi);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Same shape as IcreateEmptyAttribute with a single name argument, returning an IReposProperty
	 * read by IReposPropertyHelper.
	 */
	public PrideTia.IReposProperty IcreateEmptyProperty(String name) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IcreateEmptyProperty",true);
				$out.write_string(name);
				$in = _invoke($out);
				IReposProperty $result = IReposPropertyHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IcreateEmptyProperty(name);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IcreateEmptyProperty", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IcreateEmptyProperty(name);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IcreateEmptyProperty(name);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Marshals an IReposProperty with IReposPropertyHelper.write, the inverse of the read used by
	 * IcreateEmptyProperty and IgetProperty.
	 */
	public void IaddProperty(PrideTia.IReposProperty specProperty) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IaddProperty",true);
				IReposPropertyHelper.write($out,specProperty);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IaddProperty(specProperty);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IaddProperty", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IaddProperty(specProperty);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IaddProperty(specProperty);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends only a property name and expects an empty reply or an ICxServerError.
	 */
	public void IdeleteProperty(String name) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IdeleteProperty",true);
				$out.write_string(name);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IdeleteProperty(name);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IdeleteProperty", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IdeleteProperty(name);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IdeleteProperty(name);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Returns the IReposProperty named by the argument, decoded by its helper before the reply is
	 * released.
	 */
	public PrideTia.IReposProperty IgetProperty(String name) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetProperty",true);
				$out.write_string(name);
				$in = _invoke($out);
				IReposProperty $result = IReposPropertyHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetProperty(name);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetProperty", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetProperty(name);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetProperty(name);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Unlike IcreateEmptyVerb, sends only the verb string and returns nothing to the caller.
	 */
	public void IcreateVerb(String verb) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IcreateVerb",true);
				$out.write_string(verb);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IcreateVerb(verb);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IcreateVerb", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IcreateVerb(verb);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IcreateVerb(verb);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Sends one string and returns an IReposBusObjSpecVerb decoded by IReposBusObjSpecVerbHelper.
	 */
	public PrideTia.IReposBusObjSpecVerb IcreateEmptyVerb(String P) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IcreateEmptyVerb",true);
				$out.write_string(P);
				$in = _invoke($out);
				IReposBusObjSpecVerb $result = IReposBusObjSpecVerbHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IcreateEmptyVerb(P);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IcreateEmptyVerb", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IcreateEmptyVerb(P);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IcreateEmptyVerb(P);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Marshals an IReposBusObjSpecVerb with its helper, matching the read used by IcreateEmptyVerb
	 * and IgetVerb.
	 */
	public void IaddVerb(PrideTia.IReposBusObjSpecVerb specVerb) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IaddVerb",true);
				IReposBusObjSpecVerbHelper.write($out,specVerb);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IaddVerb(specVerb);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IaddVerb", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IaddVerb(specVerb);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IaddVerb(specVerb);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Declares ICwServerException, unlike the other verb operations, which declare ICxServerError,
	 * so callers must catch that type here.
	 */
	public void IdeleteVerb(String P) throws PrideTia.ICwServerException {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IdeleteVerb",true);
				$out.write_string(P);
				$in = _invoke($out);
				return;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICwServerExceptionHelper.id())) {
					throw ICwServerExceptionHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				IdeleteVerb(P);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IdeleteVerb", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				IdeleteVerb(P);
				
				return;
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				$self.IdeleteVerb(P);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Looks up one verb by name and returns it decoded by IReposBusObjSpecVerbHelper.
	 */
	public PrideTia.IReposBusObjSpecVerb IgetVerb(String name) throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetVerb",true);
				$out.write_string(name);
				$in = _invoke($out);
				IReposBusObjSpecVerb $result = IReposBusObjSpecVerbHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetVerb(name);
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetVerb", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetVerb(name);
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetVerb(name);
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Takes no arguments and returns an IReposVerbEnum. It maps only ICwServerNullException to a
	 * checked exception.
	 */
	public PrideTia.IReposVerbEnum IgetAllSpecVerbs() throws PrideTia.ICwServerNullException {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAllSpecVerbs",true);
				$in = _invoke($out);
				IReposVerbEnum $result = IReposVerbEnumHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				// A different helper id is matched here, so this operation's declared exception is
				// ICwServerNullException, not ICxServerError.
				if (_id.equals(ICwServerNullExceptionHelper.id())) {
					throw ICwServerNullExceptionHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetAllSpecVerbs();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAllSpecVerbs", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetAllSpecVerbs();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetAllSpecVerbs();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Returns an IReposPropEnum and, like IgetAllSpecVerbs, declares ICwServerNullException as its
	 * only user exception.
	 */
	public PrideTia.IReposPropEnum IgetAllProperties() throws PrideTia.ICwServerNullException {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAllProperties",true);
				$in = _invoke($out);
				IReposPropEnum $result = IReposPropEnumHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICwServerNullExceptionHelper.id())) {
					throw ICwServerNullExceptionHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetAllProperties();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAllProperties", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetAllProperties();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetAllProperties();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Returns the attributes as an IReposBusObjSpecAttrEnum. Unlike the two operations above, it
	 * declares ICxServerError.
	 */
	public PrideTia.IReposBusObjSpecAttrEnum IgetAllAttributes() throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAllAttributes",true);
				$in = _invoke($out);
				IReposBusObjSpecAttrEnum $result = IReposBusObjSpecAttrEnumHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetAllAttributes();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAllAttributes", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetAllAttributes();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetAllAttributes();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	/**
	 * Returns the attributes as an array of IBusObjSpecAttrStruct read by
	 * IReposBusObjSpecAttrArrayHelper, rather than the enumeration returned by IgetAllAttributes.
	 */
	public PrideTia.IBusObjSpecAttrStruct[] IgetAllAttributesArray() throws PrideTia.ICxServerError {
		if (!_is_local()) {
			InputStream $in = null;
			try {
				OutputStream $out = _request("IgetAllAttributesArray",true);
				$in = _invoke($out);
				// The C-style declarator is equivalent to IBusObjSpecAttrStruct[] $result. The
				// helper reads the element count and then each struct.
				IBusObjSpecAttrStruct $result[] = IReposBusObjSpecAttrArrayHelper.read($in);
				return $result;
			} catch (org.omg.CORBA.portable.ApplicationException $ex) {
				$in = $ex.getInputStream();
				java.lang.String _id = $ex.getId();
				if (_id.equals(ICxServerErrorHelper.id())) {
					throw ICxServerErrorHelper.read($in);
				} else {
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					
				}
				
			} catch (org.omg.CORBA.portable.RemarshalException $rm) {
				return IgetAllAttributesArray();
				
			} catch (org.omg.CORBA.portable.UnknownException ex) {
				java.lang.Throwable cause = ex.originalEx;
				if (cause instanceof java.lang.Error) {
					throw (java.lang.Error) cause;
				} else if (cause instanceof java.lang.RuntimeException) {
					throw (java.lang.RuntimeException) cause;
				} else {
					throw ex;
				}
				
			} finally {
				_releaseReply($in);
				
			}
		} else {
			ServantObject $so = _servant_preinvoke("IgetAllAttributesArray", _IReposBusObjSpecStub._opsClass);
			if ($so == null) {
				return IgetAllAttributesArray();
				
			}
			try {
				IReposBusObjSpecOperations $self = (IReposBusObjSpecOperations) $so.servant;
				return $self.IgetAllAttributesArray();
				
			} finally {
				_servant_postinvoke($so);
			}
			
		}
	}

	// Type-specific CORBA::Object operations
	public String[] _ids() {
		// Returns a copy, so a caller that modifies the array cannot change the shared static id
		// list.
		return (String[]) __ids.clone();
	}

	/**
	 * Restores the stub during Java deserialization. It reads the string written by writeObject,
	 * turns it back into an object reference with a newly initialized ORB, and adopts that
	 * reference's delegate.
	 */
	private void readObject(java.io.ObjectInputStream s) {
		try {
			String str = s.readUTF();
			String[] args = null;
			java.util.Properties props = null;
			// ORB.init with null arguments and properties creates an ORB configured from system
			// properties and defaults.
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
			org.omg.CORBA.Object obj = orb.string_to_object(str);
			// Only the delegate is kept from the decoded object, so this stub takes over that
			// object's binding to the target.
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
			_set_delegate(delegate);
		} catch (java.io.IOException e) {
		}
	}

	/**
	 * Serializes the stub as one UTF string, the reference stringified by object_to_string, which
	 * readObject reads back in the same form.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
		try {
			String[] args = null;
			java.util.Properties props = null;
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init(args, props);
			// Stringifying this stub uses its current delegate, so the stub must already be bound
			// when it is serialized.
			String str = orb.object_to_string(this);
			s.writeUTF(str);
		} catch (java.io.IOException e) {
		}
	}

    public _IReposBusObjSpecStub() {
    }
    
    /**
     * Binds the stub to an existing delegate, so it refers to the same target as the object the
     * delegate came from.
     */
    public _IReposBusObjSpecStub(org.omg.CORBA.portable.Delegate d) {
        _set_delegate(d);
    }

    /**
     * Static fields are initialized in textual order, so opsClassCache is still null here.
     * classForName therefore runs and its result is stored in the cache too. The value is the
     * Class passed to every _servant_preinvoke.
     */
    public static final java.lang.Class _opsClass = _IReposBusObjSpecStub.opsClassCache != null ?
        _IReposBusObjSpecStub.opsClassCache :
        (opsClassCache = classForName("PrideTia.IReposBusObjSpecOperations"));

    /**
     * Has no initializer of its own, so the value assigned while _opsClass is initialized is not
     * overwritten afterwards.
     */
    static java.lang.Class opsClassCache;

    /**
     * Loads a class by name with Class.forName and converts ClassNotFoundException into
     * NoClassDefFoundError, an unchecked Error, so a missing operations class fails class
     * initialization without needing a checked exception.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
