package PrideTia;

/**
 * Static helpers that move IRTEDebuggerCallback references into and out of Any values and CDR streams.
 */
abstract public class IRTEDebuggerCallbackHelper
{
  /**
   * Must equal the id the target object reports from _is_a; otherwise narrow throws BAD_PARAM even
   * for a live callback reference.
   */
  private static String  _id = "IDL:PrideTia/IRTEDebuggerCallback:1.0";

  public static void insert (org.omg.CORBA.Any a, IRTEDebuggerCallback that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IRTEDebuggerCallback extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Synchronized so that concurrent first calls share one cached TypeCode rather than each
   * building its own.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IRTEDebuggerCallbackHelper.id (), "IRTEDebuggerCallback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IRTEDebuggerCallback read (org.omg.CORBA.portable.InputStream istream)
  {
      // read_Object is given the stub class so the reference read can be built as that stub before
      // narrowing.
      return narrow (istream.read_Object (_IRTEDebuggerCallbackStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IRTEDebuggerCallback value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null, a local IRTEDebuggerCallback is returned as it is, a reference whose _is_a check fails
   * throws BAD_PARAM, and anything else gets a new stub sharing the original delegate.
   */
  public static IRTEDebuggerCallback narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IRTEDebuggerCallback)
      return (IRTEDebuggerCallback)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IRTEDebuggerCallbackStub stub = new _IRTEDebuggerCallbackStub (delegate);
      return stub;
    }
  }

}
