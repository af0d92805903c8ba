/*
 * Client proxy for the TclListImpl interface. Each operation either marshals its arguments into a
 * request and reads the typed reply, or, when the target servant lives in the same process, calls
 * it directly as a TclListImplOperations. Every method runs inside a retry loop that starts over
 * on RemarshalException or when no local servant is handed out. Declared ITclException replies are
 * rebuilt through ITclExceptionHelper, other user exceptions become UNKNOWN, and wrapped runtime
 * failures are unwrapped. readObject and writeObject let the stub travel through Java
 * serialization as a stringified object reference.
 */
package TorvoTec;

public class _TclListImplStub
	extends org.omg.CORBA_2_3.portable.ObjectImpl
	implements TorvoTec.TclListImpl
{

	/**
	 * Leaves the stub without a delegate; one must be set before any operation is called.
	 */
	public _TclListImplStub() {
		super();
	}

	/**
	 * Binds the stub to an ORB delegate, which routes all remote and local calls.
	 */
	public _TclListImplStub(org.omg.CORBA.portable.Delegate d) {
		super();
		_set_delegate(d);
	}
	 public String I_getItem (int n)
	 {
		// The loop repeats only on remarshal or a missing local servant; every other path returns
		// or throws.
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    // The true flag asks for a response, so _invoke waits for the reply stream read
			    // below.
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_getItem" , true);
			    os_.write_long (n);
			    is_ = _invoke(os_);
			    String _result;
			    _result = is_.read_string();
			    return _result;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    // Rethrows the wrapped Error or RuntimeException directly so callers see the
			    // server-side failure type; anything else stays wrapped.
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    // Releases the reply stream on every exit path, including when is_ is still null
			    // because the request failed early.
			    _releaseReply(is_);
			}
		} else {
		    // _opsClass lets the ORB check that the colocated servant implements the operations
		    // interface before handing it out.
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_getItem",_opsClass);
		    // A null ServantObject means a direct call is not possible right now, so the loop
		    // tries again and may take the remote path.
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			return _localServant.I_getItem (n);
		    } finally {
			// Always paired with the preinvoke above, even when the servant throws.
			_servant_postinvoke(so);
		    }
		}
		}
	 }

	 public int I_getCount ()
	 {
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_getCount" , true);
			    is_ = _invoke(os_);
			    int _result;
			    // The count arrives as a CORBA long, a 32-bit int.
			    _result = is_.read_long();
			    return _result;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    _releaseReply(is_);
			}
		} else {
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_getCount",_opsClass);
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			return _localServant.I_getCount ();
		    } finally {
			_servant_postinvoke(so);
		    }
		}
		}
	 }

	 public void I_setString (String s) throws TorvoTec.ITclException
	 {
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_setString" , true);
			    os_.write_string (s);
			    is_ = _invoke(os_);
			    return;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    // Only ITclException is declared for this operation; its body is read from the
			    // exception stream and rethrown as the typed exception.
			    if (id.equals(TorvoTec.ITclExceptionHelper.id())){
				throw TorvoTec.ITclExceptionHelper.read(is_);
			    } else {
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			    }
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    _releaseReply(is_);
			}
		} else {
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_setString",_opsClass);
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			 // Nothing is returned on this path, so the call is followed by an explicit return to
			 // leave the retry loop.
			 _localServant.I_setString (s);
			 return;
		    } finally {
			_servant_postinvoke(so);
		    }
		}
		}
	 }

	 public java.lang.String I_getCollabNames ()
	 {
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_getCollabNames" , true);
			    is_ = _invoke(os_);
			    String _result;
			    _result = is_.read_string();
			    return _result;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    _releaseReply(is_);
			}
		} else {
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_getCollabNames",_opsClass);
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			return _localServant.I_getCollabNames ();
		    } finally {
			_servant_postinvoke(so);
		    }
		}
		}
	 }

	 public String I_getBOFromFile (java.lang.String s) throws TorvoTec.ITclException
	 {
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_getBOFromFile" , true);
			    os_.write_string (s);
			    is_ = _invoke(os_);
			    String _result;
			    _result = is_.read_string();
			    return _result;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    if (id.equals(TorvoTec.ITclExceptionHelper.id())){
				// Same mapping as I_setString: the declared ITclException is read back through its
				// helper, any other ID becomes UNKNOWN.
				throw TorvoTec.ITclExceptionHelper.read(is_);
			    } else {
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			    }
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    _releaseReply(is_);
			}
		} else {
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_getBOFromFile",_opsClass);
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			return _localServant.I_getBOFromFile (s);
		    } finally {
			_servant_postinvoke(so);
		    }
		}
		}
	 }

	 public String I_getFileFromBO (java.lang.String s) throws TorvoTec.ITclException
	 {
		while (true) {
		if (!_is_local()) {
			org.omg.CORBA.portable.InputStream is_ = null;
			try {
			    org.omg.CORBA.portable.OutputStream os_ = _request("I_getFileFromBO" , true);
			    os_.write_string (s);
			    is_ = _invoke(os_);
			    String _result;
			    _result = is_.read_string();
			    return _result;
			} catch (org.omg.CORBA.portable.ApplicationException ex) {
			    is_ = ex.getInputStream();
			    String id = ex.getId();
			    if (id.equals(TorvoTec.ITclExceptionHelper.id())){
				throw TorvoTec.ITclExceptionHelper.read(is_);
			    } else {
				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+id);
			    }
			} catch (org.omg.CORBA.portable.RemarshalException rm) {
			    continue;
			} catch (org.omg.CORBA.portable.UnknownException e) {
			    Throwable ex = e.originalEx;
			    if (ex instanceof Error) {
				throw (Error)ex;
			    } else if (ex instanceof RuntimeException) {
				throw (RuntimeException)ex;
			    } else {
				throw e;
			    }
			} finally {
			    _releaseReply(is_);
			}
		} else {
		    org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("I_getFileFromBO",_opsClass);
		    if (so == null) { continue; }
		    try {
			TclListImplOperations _localServant = (TclListImplOperations)so.servant;

			return _localServant.I_getFileFromBO (s);
		    } finally {
			_servant_postinvoke(so);
		    }
		}
		}
	 }

// Type-specific CORBA::Object operations
	private static String[] __ids = {
		"IDL:TorvoTec/TclListImpl:1.0"};

	/**
	 * Returns a copy so callers cannot change the stub's static repository ID list.
	 */
	public String[] _ids() { return (String[])__ids.clone(); }

	/**
	 * Restores the stub from the string written by writeObject: a fresh ORB converts it back to an
	 * object, and that object's delegate is taken over.
	 */
	private void readObject(java.io.ObjectInputStream s) {
	     try {
		 String str = s.readUTF();
		 org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[])null, (java.util.Properties)null).string_to_object(str);
		 org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
		 _set_delegate(delegate);
	     } catch (java.io.IOException e) {
	     }
	}

	/**
	 * Serializes the stub as a stringified object reference produced by a default ORB, which
	 * readObject turns back into a delegate.
	 */
	private void writeObject(java.io.ObjectOutputStream s) {
	     try {
		 org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[])null, (java.util.Properties)null);
		 String str = orb.object_to_string(this);
		 s.writeUTF(str);
	     } catch (java.io.IOException e) {
	     }
	}

	/**
	 * Passed to every _servant_preinvoke call so only servants of this operations type are used
	 * for direct local calls.
	 */
	public static final Class _opsClass = TorvoTec.TclListImplOperations.class;
}
