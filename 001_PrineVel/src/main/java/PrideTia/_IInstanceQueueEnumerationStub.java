/*
 * Client-side CORBA proxy for IInstanceQueueEnumeration, whose two operations either go through
 * the ORB delegate as remote requests or, when the object is co-located, straight to the servant.
 * Both follow the same shape: marshal, invoke, decode, then release the reply in finally, retry on
 * RemarshalException, and turn any user exception into UNKNOWN, since neither operation declares
 * one. The stub keeps no iteration state of its own; each call is a separate request or servant
 * call.
 */
package PrideTia;

public class _IInstanceQueueEnumerationStub
    extends org.omg.CORBA_2_3.portable.ObjectImpl
    implements PrideTia.IInstanceQueueEnumeration
{
  private static String[] ids = {"IDL:PrideTia/IInstanceQueueEnumeration:1.0"};
  public static final java.lang.Class _opsClass = PrideTia.IInstanceQueueEnumerationOperations.class;

  public _IInstanceQueueEnumerationStub() {}

  public _IInstanceQueueEnumerationStub(org.omg.CORBA.portable.Delegate delegate) {
    _set_delegate(delegate);
  }

  @Override
  @SuppressWarnings("deprecation")
  public boolean IhasMoreElements() {
    // Declared before the local check, so it exists on both paths, but only the remote path
    // assigns it.
    org.omg.CORBA.portable.InputStream in = null;
    if (!this._is_local()) {
      try {
        org.omg.CORBA.portable.OutputStream out = _request("IhasMoreElements", true);
        in =_invoke(out);
        boolean _result = in.read_boolean();

        return _result;
      }
      catch (org.omg.CORBA.portable.ApplicationException ex) {
        in = ex.getInputStream();
        String _id = ex.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
      }
      catch (org.omg.CORBA.portable.RemarshalException ex) {
        return IhasMoreElements() ;
      }
      catch (org.omg.CORBA.portable.UnknownException ex) {
        // rethrow the wrapped exception if it is unchecked
        Throwable originalEx = ex.originalEx;
        if (originalEx instanceof Error) {
          throw (Error) originalEx;
        }
        if (originalEx instanceof RuntimeException) {
          throw (RuntimeException) originalEx;
        }
        throw ex;
      }
      finally {
        this._releaseReply(in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("IhasMoreElements", _opsClass);
      // Null means the servant cannot handle this call locally, so the method starts over and
      // checks _is_local again.
      if (so == null) return IhasMoreElements();
      PrideTia.IInstanceQueueEnumerationOperations self = (PrideTia.IInstanceQueueEnumerationOperations)so.servant;
      try {
        return self.IhasMoreElements();
      }
      finally {
        _servant_postinvoke(so);
      }
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public ISequencedItem InextElement() {
    org.omg.CORBA.portable.InputStream in = null;
    if (!this._is_local()) {
      try {
        org.omg.CORBA.portable.OutputStream out = _request("InextElement", true);
        in =_invoke(out);
        // ISequencedItemHelper decodes the returned item from the reply stream in the layout the
        // server wrote.
        ISequencedItem _result = ISequencedItemHelper.read(in);

        return _result;
      }
      catch (org.omg.CORBA.portable.ApplicationException ex) {
        in = ex.getInputStream();
        String _id = ex.getId();
        throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+ _id);
      }
      catch (org.omg.CORBA.portable.RemarshalException ex) {
        return InextElement() ;
      }
      catch (org.omg.CORBA.portable.UnknownException ex) {
        Throwable originalEx = ex.originalEx;
        if (originalEx instanceof Error) {
          throw (Error) originalEx;
        }
        if (originalEx instanceof RuntimeException) {
          throw (RuntimeException) originalEx;
        }
        throw ex;
      }
      finally {
        this._releaseReply(in);
      }
    } else {
      org.omg.CORBA.portable.ServantObject so = _servant_preinvoke("InextElement", _opsClass);
      if (so == null) return InextElement();
      PrideTia.IInstanceQueueEnumerationOperations self = (PrideTia.IInstanceQueueEnumerationOperations)so.servant;
      try {
        return self.InextElement();
      }
      finally {
        _servant_postinvoke(so);
      }
    }
  }

  @Override
  public String[] _ids() {
    // Returns a copy, so callers cannot change the shared static ids.
    return (String[]) ids.clone();
  }

  /**
   * Restores the delegate from the stringified reference saved by writeObject.
   */
  private void readObject(java.io.ObjectInputStream s) {
    try {
      String str = s.readUTF();
      org.omg.CORBA.Object obj;
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
      obj = orb.string_to_object(str);
      org.omg.CORBA.portable.Delegate del = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
      _set_delegate(del);
    }
    catch (java.io.IOException e) {}
  }

  /**
   * Saves the stub as the ORB's string form of its reference, which readObject parses back.
   */
  private void writeObject(java.io.ObjectOutputStream s) {
    try {
      org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init((String[]) null, null);
      String str = orb.object_to_string(this);
      s.writeUTF(str);
    }
    catch (java.io.IOException e) {}
  }
}
