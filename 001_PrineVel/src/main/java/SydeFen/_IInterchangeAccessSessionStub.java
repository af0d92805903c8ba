/*
 * Client-side CORBA stub for the IInterchangeAccessSession interface; it turns each interface call
 * into a request on the object's delegate, or into a direct servant call when the target is in the
 * same process. Every operation has two paths. The remote path writes the arguments in a fixed
 * order, sends the request, reads the reply and maps exceptions. The local path gets the servant
 * through _servant_preinvoke with _opsClass and always pairs it with _servant_postinvoke. The
 * delegate is the only per-instance state; it is set by a constructor or by readObject, and
 * serialization carries the reference as a stringified IOR.
 */
package SydeFen;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

/**
 * Extends the CORBA 2.3 ObjectImpl, so _request, _invoke, _is_local and the servant hooks all
 * forward to whatever delegate is installed; calling an operation before a delegate is set leaves
 * these hooks with nothing to forward to.
 */
public class _IInterchangeAccessSessionStub
        extends ObjectImpl
        implements IInterchangeAccessSession
{

	/**
	 * Sends locale as the single argument and expects an empty reply; no user exceptions are
	 * declared, so any application error reaches the caller as a system exception.
	 */
	public  void setLocale (String locale)
	{
			// _is_local is true only when the delegate finds the servant in this process;
			// otherwise the call is marshalled and sent.
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					// The second argument asks for a reply, so _invoke blocks until the server
					// answers even though nothing is read from it.
					OutputStream _out = _request ("setLocale", true);
					_out.write_string (locale);
							// Assigning the reply to _in lets the finally block release it; if
							// _invoke throws first, _in stays null.
							_in = _invoke (_out);
							return;

						} catch (ApplicationException _ex) {
										// The reply stream is kept so finally releases it. Because
										// this operation declares no user exceptions, every
										// repository id becomes CORBA UNKNOWN with that id in the
										// message.
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										// The ORB asks for the request to be rebuilt, for example
										// after a forward; the whole method runs again, so
										// _is_local is checked again and new arguments are
										// marshalled.
										setLocale(locale        );
							} catch (UnknownException _ex) {
									// The server raised a non-CORBA exception; unchecked ones are
									// rethrown unwrapped, so callers see the original type instead
									// of the wrapper.
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								// Runs on every exit of the remote path, including with _in null
								// when sending failed before a reply arrived.
								_releaseReply (_in);
							}
		} else {
			// Asks the delegate for the colocated servant, checked against _opsClass; a null
			// result means it cannot be used directly.
			ServantObject _so = _servant_preinvoke ("setLocale", _opsClass);
			if (_so == null)
				{
								// With no usable servant, the method is called again, so the
								// decision between the local and remote paths is made afresh.
								setLocale(locale        );
									return;
			}
			try {
				((IInterchangeAccessSessionOperations) _so.servant).setLocale(locale);
			}
			finally {
				// Must follow every successful preinvoke, even when the servant throws, to release
				// what preinvoke set up.
				_servant_postinvoke (_so);
			}
				}


	} // setLocale


	/**
	 * Arguments go out as collaborationName, verb, args; the server reads them in this same order,
	 * so reordering the writes breaks the call.
	 */
	public  IBusinessObject IexecuteCollaboration (String collaborationName, String verb, IBusinessObject args)
	throws IExecuteCollaborationError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IexecuteCollaboration", true);
					_out.write_string (collaborationName);
					_out.write_string (verb);
	// The business object is sent as an object reference through its helper, not by value.
	SydeFen.IBusinessObjectHelper.write (_out, args);
							_in = _invoke (_out);
							// The reply body is a single object reference, decoded by the same
							// helper.
							return SydeFen.IBusinessObjectHelper.read (_in);

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										// Only the repository id of IExecuteCollaborationError is
										// decoded and thrown as that typed exception; any other id
										// becomes UNKNOWN.
										if (_id.equals (SydeFen.IExecuteCollaborationErrorHelper.id ()))
											throw SydeFen.IExecuteCollaborationErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										// A remarshal re-sends the same three arguments through a
										// fresh call and returns that call's result.
										return IexecuteCollaboration(collaborationName, verb, args        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IexecuteCollaboration", _opsClass);
			if (_so == null)
				{
								return IexecuteCollaboration(collaborationName, verb, args        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IexecuteCollaboration(collaborationName, verb, args);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IexecuteCollaboration


	/**
	 * Sends five string arguments and gets one string back; the wire encoding of each must match
	 * the server's declaration, because a narrow and a wide string are laid out differently.
	 */
	public  String IexecuteCollaborationExtFmt (String collaborationName, String verb, String priorityStr, String extSrcFmt, String extTargetFmt)
	throws IExecuteCollaborationError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IexecuteCollaborationExtFmt", true);
					_out.write_string (collaborationName);
					_out.write_string (verb);
					// priorityStr alone is written as a wide string; the other four arguments use
					// narrow strings.
					_out.write_wstring (priorityStr);
					_out.write_string (extSrcFmt);
					_out.write_string (extTargetFmt);
							_in = _invoke (_out);
							// The result is read as a wide string, matching how the server writes
							// its reply.
							return _in.read_wstring ();

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										// A reply carrying IExecuteCollaborationError's id is
										// rebuilt from the stream and thrown typed; others become
										// UNKNOWN.
										if (_id.equals (SydeFen.IExecuteCollaborationErrorHelper.id ()))
											throw SydeFen.IExecuteCollaborationErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										return IexecuteCollaborationExtFmt(collaborationName, verb, priorityStr,extSrcFmt,extTargetFmt        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IexecuteCollaborationExtFmt", _opsClass);
			if (_so == null)
				{
								return IexecuteCollaborationExtFmt(collaborationName, verb, priorityStr,extSrcFmt,extTargetFmt        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IexecuteCollaborationExtFmt(collaborationName, verb, priorityStr, extSrcFmt,extTargetFmt);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IexecuteCollaborationExtFmt


	/**
	 * Sends objectType then verb as narrow strings and returns the object reference the server
	 * creates; a failure there arrives as ICxAccessError.
	 */
	public  IBusinessObject IcreateBusinessObjectWithVerb (String objectType, String verb)
	throws ICxAccessError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IcreateBusinessObjectWithVerb", true);
					_out.write_string (objectType);
					_out.write_string (verb);
							_in = _invoke (_out);
							return SydeFen.IBusinessObjectHelper.read (_in);

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										// The repository id picks the case: ICxAccessError's id is
										// decoded and thrown typed, anything else is UNKNOWN.
										if (_id.equals (SydeFen.ICxAccessErrorHelper.id ()))
											throw SydeFen.ICxAccessErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										return IcreateBusinessObjectWithVerb(objectType, verb        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IcreateBusinessObjectWithVerb", _opsClass);
			if (_so == null)
				{
								return IcreateBusinessObjectWithVerb(objectType, verb        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IcreateBusinessObjectWithVerb(objectType, verb);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IcreateBusinessObjectWithVerb


	/**
	 * Sends one name and returns an array object reference decoded by the array helper.
	 */
	public  IBusinessObjectArray IcreateBusinessObjectArray (String objectName)
	throws ICxAccessError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IcreateBusinessObjectArray", true);
					_out.write_string (objectName);
							_in = _invoke (_out);
							// The array helper, not the single-object helper, must decode this
							// reply.
							return SydeFen.IBusinessObjectArrayHelper.read (_in);

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										if (_id.equals (SydeFen.ICxAccessErrorHelper.id ()))
											throw SydeFen.ICxAccessErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										return IcreateBusinessObjectArray(objectName        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IcreateBusinessObjectArray", _opsClass);
			if (_so == null)
				{
								return IcreateBusinessObjectArray(objectName        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IcreateBusinessObjectArray(objectName);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IcreateBusinessObjectArray


	/**
	 * Same shape as the array variant, but the reply is read as a single business object
	 * reference.
	 */
	public  IBusinessObject IcreateBusinessObject (String objectName)
	throws ICxAccessError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IcreateBusinessObject", true);
					_out.write_string (objectName);
							_in = _invoke (_out);
							return SydeFen.IBusinessObjectHelper.read (_in);

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										if (_id.equals (SydeFen.ICxAccessErrorHelper.id ()))
											throw SydeFen.ICxAccessErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										return IcreateBusinessObject(objectName        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IcreateBusinessObject", _opsClass);
			if (_so == null)
				{
								return IcreateBusinessObject(objectName        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IcreateBusinessObject(objectName);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IcreateBusinessObject


	/**
	 * verb goes out as a wide string and fmtObj as a narrow one, the reverse of most operations
	 * here, so the two write calls are not interchangeable.
	 */
	public  IBusinessObject IcreateBusinessObjectFrom (String verb, String fmtObj)
	throws ICxAccessError
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IcreateBusinessObjectFrom", true);
					_out.write_wstring (verb);
					_out.write_string (fmtObj);
							_in = _invoke (_out);
							return SydeFen.IBusinessObjectHelper.read (_in);

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										if (_id.equals (SydeFen.ICxAccessErrorHelper.id ()))
											throw SydeFen.ICxAccessErrorHelper.read (_in);
										else
											throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										return IcreateBusinessObjectFrom(verb, fmtObj        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IcreateBusinessObjectFrom", _opsClass);
			if (_so == null)
				{
								return IcreateBusinessObjectFrom(verb, fmtObj        );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IcreateBusinessObjectFrom(verb, fmtObj);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IcreateBusinessObjectFrom


	/**
	 * Passes the object reference to the server and waits for an empty reply; no user exceptions
	 * are declared.
	 */
	public  void IreleaseBusinessObject (IBusinessObject object)
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IreleaseBusinessObject", true);
	// Only the reference is marshalled, so the server acts on the object it refers to, not on a
	// copy of its state.
	SydeFen.IBusinessObjectHelper.write (_out, object);
							_in = _invoke (_out);
							return;

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										IreleaseBusinessObject(object        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IreleaseBusinessObject", _opsClass);
			if (_so == null)
				{
								IreleaseBusinessObject(object        );
									return;
			}
			try {
				((IInterchangeAccessSessionOperations) _so.servant).IreleaseBusinessObject(object);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IreleaseBusinessObject


	/**
	 * Sends the array's reference the same way and reads nothing back.
	 */
	public  void IreleaseBusinessObjectArray (IBusinessObjectArray objArr)
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IreleaseBusinessObjectArray", true);
	SydeFen.IBusinessObjectArrayHelper.write (_out, objArr);
							_in = _invoke (_out);
							return;

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										IreleaseBusinessObjectArray(objArr        );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IreleaseBusinessObjectArray", _opsClass);
			if (_so == null)
				{
								IreleaseBusinessObjectArray(objArr        );
									return;
			}
			try {
				((IInterchangeAccessSessionOperations) _so.servant).IreleaseBusinessObjectArray(objArr);
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IreleaseBusinessObjectArray


	/**
	 * Takes no arguments, so the request carries only the operation name; the reply is one narrow
	 * string.
	 */
	public  String IgetICSVersion ()
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("IgetICSVersion", true);
							_in = _invoke (_out);
							return _in.read_string ();

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										// The retry has no arguments to rebuild, so it simply
										// calls again and returns the new reply.
										return IgetICSVersion(         );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("IgetICSVersion", _opsClass);
			if (_so == null)
				{
								return IgetICSVersion(      );
									
			}
			try {
				return ((IInterchangeAccessSessionOperations) _so.servant).IgetICSVersion();
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // IgetICSVersion


	/**
	 * Sends an argument-less request and waits for the empty reply before returning.
	 */
	public  void logout ()
	{
			if (!_is_local ())
				{
				InputStream _in = null;
				try {
					OutputStream _out = _request ("logout", true);
							_in = _invoke (_out);
							return;

						} catch (ApplicationException _ex) {
										_in = _ex.getInputStream ();
										String _id = _ex.getId ();
										throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: "+_id);

									} catch (RemarshalException _rm) {
										logout(         );
							} catch (UnknownException _ex) {
									Throwable orig = _ex.originalEx;
									if (orig instanceof RuntimeException)
										{
											throw (RuntimeException) orig;
										}
									else if (orig instanceof Error)
										{
											throw (Error) orig;
										}
									else
										{
											throw _ex;
										}

							} finally {
								_releaseReply (_in);
							}
		} else {
			ServantObject _so = _servant_preinvoke ("logout", _opsClass);
			if (_so == null)
				{
								logout(         );
									return;
			}
			try {
				((IInterchangeAccessSessionOperations) _so.servant).logout();
			}
			finally {
				_servant_postinvoke (_so);
			}
				}


	} // logout
	

    // ------------------------------------------------------- //
    // Standard stubs/ties code follows                        //
    // ------------------------------------------------------- //
    private static String[] __ids = {"IDL:SydeFen/IInterchangeAccessSession:1.0"};

    /**
     * Returns a clone so callers cannot alter the shared static id array that all stubs of this
     * type use.
     */
    public String[] _ids ()
    {
      return (String[])__ids.clone ();
    }

    /**
     * Leaves the delegate unset; one must be installed through _set_delegate or readObject before
     * any operation is called.
     */
    public _IInterchangeAccessSessionStub ()
  {
  }

    /**
     * Installs the given delegate, which then handles every request and local check for this stub.
     */
    public _IInterchangeAccessSessionStub (Delegate delegate)
  {
    _set_delegate (delegate);
  }

    /**
     * Passed to _servant_preinvoke so a colocated servant is accepted only if it implements the
     * operations interface the local path casts to.
     */
    public final static Class _opsClass = SydeFen.IInterchangeAccessSessionOperations.class;
        /**
         * Reads back the IOR written by writeObject and rebuilds a live reference from it; the
         * read order must stay in step with writeObject, which writes just that one UTF string.
         */
        private void readObject(java.io.ObjectInputStream in) 
        {
                try {
                        String ior = in.readUTF();
                        // A new ORB is initialised with no arguments or properties each time a
                        // stub is deserialized.
                        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
                        // The string becomes a fresh object reference, and only its delegate is
                        // kept, so this instance takes over the connection details.
                        org.omg.CORBA.Object obj = orb.string_to_object(ior);
                        org.omg.CORBA.portable.Delegate delegate = 
                                        ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
                        this._set_delegate(delegate);
                } catch(java.io.IOException e) {
                }
        }

        /**
         * Serializes the stub as its stringified object reference rather than its fields, so a
         * reader in another process can reconnect to the same remote object.
         */
        private void writeObject(java.io.ObjectOutputStream out) 
        {
                try {
                        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
                        // object_to_string uses this stub's delegate, so the stub must already be
                        // connected when it is serialized.
                        String ior = orb.object_to_string(this);
                        out.writeUTF(ior);
                } catch(java.io.IOException e) {
                }
        }

    // Return a Class object for a class given its name, essentially doing
    // what the .class syntax does, except at run time
    static Class classForName (String className)
      {
        try 
        {
          return Class.forName (className);
        }
        catch (ClassNotFoundException e)
        {
          // A missing class becomes NoClassDefFoundError with the original message; because that
          // is an Error, callers need no checked-exception handling.
          throw new NoClassDefFoundError (e.getMessage ());
        }
      }


}
