package PrideTia;

/**
 * Static helpers that move IDomainStateCallback references into and out of Any values and CDR
 * streams.
 */
abstract public class IDomainStateCallbackHelper
{
  /**
   * Repository id used both for the TypeCode and for the _is_a check in narrow. A mismatch throws
   * BAD_PARAM.
   */
  private static String  _id = "IDL:PrideTia/IDomainStateCallback:1.0";

  /**
   * Cached TypeCode, read and written only inside the synchronized type method.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Built once on first use; synchronized so concurrent first calls cannot create two TypeCodes.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Uses the singleton ORB from ORB.init() with no arguments, not an application ORB, to build
      // the TypeCode.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IDomainStateCallbackHelper.id (), "IDomainStateCallback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IDomainStateCallback read (org.omg.CORBA.portable.InputStream istream)
  {
      // The stub class tells the ORB which type to create for the incoming reference before narrow
      // checks it.
      return narrow (istream.read_Object (_IDomainStateCallbackStub.class));
  }

  /**
   * Sends the reference as a plain CORBA object, and read on the other side narrows it back.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, IDomainStateCallback value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null, a local IDomainStateCallback is returned as it is, a reference whose _is_a
   * check
   * fails throws BAD_PARAM, and anything else gets a new stub sharing the original delegate.
   */
  public static IDomainStateCallback narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IDomainStateCallback)
      return (IDomainStateCallback)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The cast requires obj to be an ObjectImpl; any other kind fails with ClassCastException.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      // The stub reuses the existing delegate, so it reaches the same remote callback object.
      _IDomainStateCallbackStub stub = new _IDomainStateCallbackStub (delegate);
      return stub;
    }
  }

}
