/*
 * Client-side proxy for the remote IDL interface PrideTia/IReposScenarioEnum, offering
 * IhasMoreElements and InextElement either over the ORB or directly on a servant in the same
 * process. Each method sends a two-way request, decodes the reply and releases the stream in
 * finally, or brackets a direct servant call with _servant_preinvoke and _servant_postinvoke. The
 * delegate from the constructor or readObject is the only state the methods share, and _opsClass
 * supplies the servant type checked on the local path.
 */
package PrideTia;

public class _IReposScenarioEnumStub extends org.omg.CORBA_2_3.portable.ObjectImpl implements PrideTia.IReposScenarioEnum {

  public _IReposScenarioEnumStub() {
  }

  /**
   * Binds this stub to the ORB delegate that all requests below use.
   */
  public _IReposScenarioEnumStub(org.omg.CORBA.portable.Delegate delegate) {
    _set_delegate(delegate);
  }

  private static java.lang.String[] __ids = {
    "IDL:PrideTia/IReposScenarioEnum:1.0"
  };

  /**
   * Returns a copy of the one repository id so the static array stays unchanged.
   */
  public java.lang.String[] _ids() {
    return __ids.clone();
  }

  /**
   * Restores the delegate from the stringified reference that writeObject stored; if readUTF
   * throws IOException, nothing is set.
   */
  private void readObject(java.io.ObjectInputStream s) {
    try {
      String str = s.readUTF();
      org.omg.CORBA.Object obj = org.omg.CORBA.ORB.init((String[]) null, null).string_to_object(str);
      org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate();
      _set_delegate(del);
    } catch (java.io.IOException e) {
    }
  }

  /**
   * Stores this reference as one UTF string from object_to_string, matching the single readUTF in
   * readObject.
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
   * The reply body is a single boolean; this operation declares no user exceptions, so any that
   * arrives becomes UNKNOWN with its id.
   */
  public boolean IhasMoreElements() {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("IhasMoreElements", true);
           $in = _invoke($out);
           boolean $result = $in.read_boolean();
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          // RemarshalException means the request must be resent, so the operation is simply called
          // again.
          return IhasMoreElements();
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
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("IhasMoreElements", _opsClass);
        // A null servant means a direct call is not possible, so the call starts over and may take
        // the remote path.
        if ($so == null) {
           return IhasMoreElements();
        } else {
           try {
              PrideTia.IReposScenarioEnumOperations $self = (PrideTia.IReposScenarioEnumOperations) $so.servant;
              return $self.IhasMoreElements();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Returns the next element as an IReposScenario reference decoded by its helper; ICxServerError
   * is the only user exception decoded, any other id becomes UNKNOWN.
   */
  public PrideTia.IReposScenario InextElement() throws PrideTia.ICxServerError {
      if (!this._is_local()) {
        org.omg.CORBA.portable.InputStream $in = null;
        try {
           org.omg.CORBA.portable.OutputStream $out = _request("InextElement", true);
           $in = _invoke($out);
           PrideTia.IReposScenario $result = PrideTia.IReposScenarioHelper.read($in);
           return $result;
        } catch(org.omg.CORBA.portable.ApplicationException $ex) {
           $in = $ex.getInputStream();
           String _id = $ex.getId();
           if (_id.equals(PrideTia.ICxServerErrorHelper.id())) {
              throw PrideTia.ICxServerErrorHelper.read($in);
            } else {
              throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
            }
        } catch(org.omg.CORBA.portable.RemarshalException $rm) {
          return InextElement();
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
           // Releases the reply stream, including the one taken from an ApplicationException, or
           // null if no reply arrived.
           _releaseReply($in);
        }
      } else {
        org.omg.CORBA.portable.ServantObject $so = _servant_preinvoke("InextElement", _opsClass);
        if ($so == null) {
           return InextElement();
        } else {
           try {
              PrideTia.IReposScenarioEnumOperations $self = (PrideTia.IReposScenarioEnumOperations) $so.servant;
              return $self.InextElement();
           } finally {
              _servant_postinvoke($so);
           }
        }
      }
  }

  /**
   * Loaded during class initialization: the cache field declared below is still null here, so
   * classForName fills it.
   */
  public static final Class _opsClass =
    (_IReposScenarioEnumStub.iReposScenarioEnumOperationsClass == null) ?
      (iReposScenarioEnumOperationsClass = classForName("PrideTia.IReposScenarioEnumOperations"))
      : _IReposScenarioEnumStub.iReposScenarioEnumOperationsClass;

  static Class iReposScenarioEnumOperationsClass;
  /**
   * A missing Operations class surfaces as NoClassDefFoundError while the static fields are
   * initialized.
   */
  static Class classForName(String cName) {
    try {
      return Class.forName(cName);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
