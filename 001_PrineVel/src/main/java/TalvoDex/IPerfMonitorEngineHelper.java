package TalvoDex;

/**
 * Static helpers that move IPerfMonitorEngine references into and out of Any values and CDR streams.
 */
abstract public class IPerfMonitorEngineHelper
{
  private static String  _id = "IDL:TalvoDex/IPerfMonitorEngine:1.0";

  public static void insert (org.omg.CORBA.Any a, IPerfMonitorEngine that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IPerfMonitorEngine extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // An interface TypeCode carries only the id and name. It is built once and kept for later
      // calls.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IPerfMonitorEngineHelper.id (), "IPerfMonitorEngine");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static IPerfMonitorEngine read (org.omg.CORBA.portable.InputStream istream)
  {
      // The stub class tells the ORB which stub to build for the reference; narrow then checks the
      // type.
      return narrow (istream.read_Object (_IPerfMonitorEngineStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IPerfMonitorEngine value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  /**
   * Null returns null, a local IPerfMonitorEngine is returned as it is, a reference whose _is_a check fails
   * throws BAD_PARAM, and anything else gets a new stub sharing the original delegate.
   */
  public static IPerfMonitorEngine narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof IPerfMonitorEngine)
      return (IPerfMonitorEngine)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub shares the delegate, so it and obj reach the same remote object.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      _IPerfMonitorEngineStub stub = new _IPerfMonitorEngineStub (delegate);
      return stub;
    }
  }

}
