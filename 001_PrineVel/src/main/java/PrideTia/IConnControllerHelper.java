package PrideTia;

/**
 * Static helpers that read, write and narrow IConnController references.
 */
abstract public class IConnControllerHelper
{
  /**
   * Repository id that narrow passes to _is_a. It must match the id listed in
   * IConnControllerPOA.__ids, or narrowing a remote reference throws BAD_PARAM.
   */
  private static String  _id = "IDL:PrideTia/IConnController:1.0";

  public static String id ()
  {
    return _id;
  }

  public static IConnController read (org.omg.CORBA.portable.InputStream istream)
  {
      // The stub class tells the ORB which type to create for the incoming reference before narrow
      // checks it.
      return narrow (istream.read_Object (_IConnControllerStub.class));
  }

  /**
   * Only the object reference is marshalled, never servant state.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, IConnController value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null, a local IConnController is returned as it is, a reference whose _is_a check
   * fails throws BAD_PARAM, and anything else gets a new stub sharing the original delegate.
   */
  public static IConnController narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IConnController)
      return (IConnController)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The cast requires obj to be an ObjectImpl; any other kind fails with ClassCastException.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      // The stub reuses the existing delegate, so the new reference and obj reach the same remote
      // object.
      _IConnControllerStub stub = new _IConnControllerStub (delegate);
      return stub;
    }
  }

}
