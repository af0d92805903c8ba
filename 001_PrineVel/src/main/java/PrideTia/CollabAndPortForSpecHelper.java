/*
 * Marshals CollabAndPortForSpec as two narrow strings, collaboration then port, and read, write
 * and the TypeCode keep that one order. insert and extract carry the struct through an Any by way
 * of write and read. type() builds the struct TypeCode on first use and caches it;
 * CollabAndPortArrayHelper.type() calls it to get its element type.
 */
package PrideTia;

/**
 * Marshals the struct CollabAndPortForSpec: read, write and the TypeCode members all use the same field order.
 */
abstract public class CollabAndPortForSpecHelper
{
  private static String  _id = "IDL:PrideTia/CollabAndPortForSpec:1.0";

  public static void insert (org.omg.CORBA.Any a, CollabAndPortForSpec that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Loads the Any from the bytes just written and tags them with this struct's TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static CollabAndPortForSpec extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set only while the TypeCode is under construction, so a nested call on the same thread returns
   * a recursive TypeCode rather than building again.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // There are two members, and both are unbounded strings (bound 0).
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          _members0[0] = new org.omg.CORBA.StructMember ("collaboration", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("port", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (CollabAndPortForSpecHelper.id (), "CollabAndPortForSpec", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static CollabAndPortForSpec read (org.omg.CORBA.portable.InputStream istream)
  {
    CollabAndPortForSpec value = new CollabAndPortForSpec ();
    value.collaboration = istream.read_string ();
    value.port = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CollabAndPortForSpec value)
  {
    ostream.write_string (value.collaboration);
    ostream.write_string (value.port);
  }

}
