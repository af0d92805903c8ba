package PrideTia;

/**
 * Static helpers that move ISequencedItem references into and out of Any values and CDR streams.
 */
abstract public class ISequencedItemHelper
{
  /**
   * Repository id; _is_a in narrow and the interface TypeCode both use it, so changing it breaks
   * type matching with peers.
   */
  private static String  _id = "IDL:PrideTia/ISequencedItem:1.0";

  public static void insert (org.omg.CORBA.Any a, ISequencedItem that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The written reference is read back so the Any holds it together with this TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static ISequencedItem extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (ISequencedItemHelper.id (), "ISequencedItem");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static ISequencedItem read (org.omg.CORBA.portable.InputStream istream)
  {
      // The stub class lets the stream create the matching proxy; narrow then passes it through.
      return narrow (istream.read_Object (_ISequencedItemStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ISequencedItem value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null, a local ISequencedItem is returned as it is, a reference whose _is_a check fails
   * throws BAD_PARAM, and anything else gets a new stub sharing the original delegate.
   */
  public static ISequencedItem narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof ISequencedItem)
      return (ISequencedItem)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // Any reference that passes _is_a must extend ObjectImpl, or this cast throws
      // ClassCastException.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _ISequencedItemStub stub = new _ISequencedItemStub (delegate);
      return stub;
    }
  }

}
