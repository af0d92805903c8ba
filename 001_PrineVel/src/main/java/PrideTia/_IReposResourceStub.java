/*
 * Client-side proxy for the remote IDL interface PrideTia/IReposResource. Each accessor or
 * operation either marshals a request through the ORB delegate and decodes the reply, or calls a
 * servant in the same process directly through IReposResourceOperations. Every method has the same
 * shape. The remote branch builds a request with _request, sends it with _invoke, reads the result
 * and releases the reply stream in a finally block. The local branch is bracketed by
 * _servant_preinvoke and _servant_postinvoke. The delegate set in the constructor or restored in
 * readObject is the state all methods share, and _opsClass gives the servant type the local branch
 * expects.
 */
package PrideTia;

public class _IReposResourceStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IReposResource {

  /**
   * With this constructor no delegate is set, so a delegate must be supplied through _set_delegate
   * or readObject before any method below can reach the object.
   */
  public _IReposResourceStub() {
  }

  /**
   * Binds this stub to an ORB delegate that carries the object reference and transport; every
   * request and local-servant lookup below goes through it.
   */
  public _IReposResourceStub(org.omg.CORBA.portable.Delegate delegate) {
    _set_delegate(delegate);
  }

  /**
   * Holds the single repository id of the IDL interface, returned by _ids.
   */
  private static java.lang.String[] __ids = {
    "IDL:PrideTia/IReposResource:1.0"
  };

  public java.lang.String[] _ids() {
    // Hands out a copy so callers cannot alter the shared static array.
    return __ids.clone();
  }

  /**
   * Java deserialization hook: the stream holds the object reference as one string written by
   * writeObject, which a new ORB turns back into an object whose delegate this stub adopts. If
   * readUTF throws IOException, nothing is set.
   */
  private void readObject(java.io.ObjectInputStream s) {
    try {
      String str = s.readUTF();
      // ORB.init with null arguments and properties gives an ORB built from defaults;
      // string_to_object parses the stringified reference.
      org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
      // Only the delegate of the parsed object is kept; the temporary object itself is dropped.
      org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      _set_delegate(del);
    } catch (java.io.IOException e) {
    }
  }

  /**
   * Serialization hook that writes the reference as a single UTF string produced by
   * object_to_string, the exact form readObject reads back with one readUTF.
   */
  private void writeObject(java.io.ObjectOutputStream s) {
    try {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
      String str = orb.object_to_string(this);
      s.writeUTF(str);
    } catch (java.io.IOException e) {
    }
  }

  /**
   * Reads the IDL attribute Iname: by CORBA convention the operation name for reading an attribute
   * is _get_ plus its name, and the reply body is one string.
   */
  public java.lang.String Iname() {
      // The remote path is taken when the delegate reports that the servant is not in this
      // process.
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           // The second argument true marks a two-way request, so _invoke waits for and returns
           // the reply stream.
           org.omg.CORBA.portable.OutputStream $out = _request("_get_Iname", true);
           $in = _invoke($out);
           java.lang.String $result = $in.read_string();
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           // Storing the exception's stream in $in lets the finally block release it too.
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          // RemarshalException asks for the request to be sent again, for example after the ORB is
          // told the object has moved; calling the method again rebuilds and resends it.
          return Iname();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           // UnknownException wraps a non-CORBA exception from the servant side; an Error or
           // RuntimeException inside it is rethrown as itself, anything else as the wrapper.
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           // Returns the reply stream to the ORB on every exit; $in is still null if _request or
           // _invoke threw before a reply arrived.
           _releaseReply($in);
        }
      } else {
        // Local path: _servant_preinvoke returns the servant in this process, checked against the
        // type _opsClass, or null when it cannot be called directly.
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("_get_Iname", _opsClass);
        if ($so == null) {
           // On null the method is called again, so the choice between local and remote is made
           // afresh.
           return Iname();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              return $self.Iname();
           } finally {
              // Each non-null preinvoke must be paired with postinvoke, so it runs in finally even
              // when the servant throws.
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Same request pattern as Iname, for the string attribute IownerName read through
   * _get_IownerName.
   */
  public java.lang.String IownerName() {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("_get_IownerName", true);
           $in = _invoke($out);
           java.lang.String $result = $in.read_string();
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          return IownerName();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("_get_IownerName", _opsClass);
        if ($so == null) {
           return IownerName();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              return $self.IownerName();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Same request pattern as Iname, for the string attribute IownerType read through
   * _get_IownerType.
   */
  public java.lang.String IownerType() {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("_get_IownerType", true);
           $in = _invoke($out);
           java.lang.String $result = $in.read_string();
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          return IownerType();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("_get_IownerType", _opsClass);
        if ($so == null) {
           return IownerType();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              return $self.IownerType();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Reads the integer attribute Ivalue: IDL long is 32 bits and maps to Java int, so the reply is
   * decoded with read_long.
   */
  public int Ivalue() {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("_get_Ivalue", true);
           $in = _invoke($out);
           int $result = $in.read_long();
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          return Ivalue();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("_get_Ivalue", _opsClass);
        if ($so == null) {
           return Ivalue();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              return $self.Ivalue();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Writes Ivalue as _set_Ivalue with the new value as the only argument; the reply has no body,
   * so nothing is read from $in.
   */
  public void Ivalue(int _slot_Ivalue) {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("_set_Ivalue", true);
           // Arguments must be written into $out before _invoke sends it.
           $out.write_long(_slot_Ivalue);
           $in = _invoke($out);
           return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          // There is no value to return here, so after the resend control leaves the catch and the
          // finally still releases $in.
          Ivalue(_slot_Ivalue);
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("_set_Ivalue", _opsClass);
        if ($so == null) {
           Ivalue(_slot_Ivalue);
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              $self.Ivalue(_slot_Ivalue);
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Fetches the pool allocations; the reply body is an array of IResourcePoolAllocation decoded by
   * the array helper, and the operation may raise ICwServerException.
   */
  public PrideTia.IResourcePoolAllocation[] IgetResourcePoolAllocation() throws PrideTia.ICwServerException {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("IgetResourcePoolAllocation", true);
           $in = _invoke($out);
           PrideTia.IResourcePoolAllocation $result[] = PrideTia.IResourcePoolAllocationArrayHelper.read($in);
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           // Only the declared exception's repository id is decoded and rethrown as the typed Java
           // exception; any other id becomes UNKNOWN.
           if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
              throw PrideTia.ICwServerExceptionHelper.read($in);
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          return IgetResourcePoolAllocation();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("IgetResourcePoolAllocation", _opsClass);
        if ($so == null) {
           return IgetResourcePoolAllocation();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              return $self.IgetResourcePoolAllocation();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Sends the whole allocations array as the single argument, encoded by the array helper before
   * _invoke; failure on the server arrives as ICwServerException.
   */
  public void IsetResourcePoolAllocation(PrideTia.IResourcePoolAllocation[] allocations) throws PrideTia.ICwServerException {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("IsetResourcePoolAllocation", true);
           PrideTia.IResourcePoolAllocationArrayHelper.write($out,allocations);
           $in = _invoke($out);
           return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
              throw PrideTia.ICwServerExceptionHelper.read($in);
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          IsetResourcePoolAllocation(allocations);
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("IsetResourcePoolAllocation", _opsClass);
        if ($so == null) {
           IsetResourcePoolAllocation(allocations);
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              $self.IsetResourcePoolAllocation(allocations);
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Takes no arguments and returns nothing; a reply with no body means success, and
   * ICwServerException is the only user exception decoded.
   */
  public void Isave() throws PrideTia.ICwServerException {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("Isave", true);
           $in = _invoke($out);
           return;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           if (_id.equals(PrideTia.ICwServerExceptionHelper.id())) {
              throw PrideTia.ICwServerExceptionHelper.read($in);
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          Isave();
        } catch (org.omg.CORBA.portable.UnknownException $ex) {
           java.lang.Throwable $ex0 = $ex.originalEx;
           if ($ex0 instanceof java.lang.Error) {
              throw (java.lang.Error) $ex0;
            } else if ($ex0 instanceof java.lang.RuntimeException) {
              throw (java.lang.RuntimeException) $ex0;
            } else {
               throw $ex;
            }
        } finally {
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("Isave", _opsClass);
        if ($so == null) {
           Isave();
        } else {
           try {
              PrideTia.IReposResourceOperations $self = (PrideTia.IReposResourceOperations) $so.servant;
              $self.Isave();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Servant type the local branches pass to _servant_preinvoke. iReposResourceOperationsClass is
   * declared after this field, so it is still null when this initializer runs, and the first
   * branch loads the class by name and caches it there.
   */
  public static final Class _opsClass =
    (_IReposResourceStub.iReposResourceOperationsClass == null) ?
      (iReposResourceOperationsClass = classForName("PrideTia.IReposResourceOperations"))
      : _IReposResourceStub.iReposResourceOperationsClass;

  static Class iReposResourceOperationsClass;
  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so the lookup can run
   * inside the static field initializer.
   */
  static Class classForName(String cName) {
    try {
      return Class.forName(cName);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
