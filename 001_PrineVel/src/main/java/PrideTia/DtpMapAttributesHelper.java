/*
 * Converts DtpMapAttributes to and from CORBA streams and Any values. The five fields travel as
 * string, long, string, string, long, in the order mapName, mapType, srcBusObjName,
 * destBusObjName, direction. read, write and the TypeCode built in type() all follow this order,
 * so a field that is added or moved must change in all three.
 */
package PrideTia;

/**
 * Marshals the struct DtpMapAttributes: read, write and the TypeCode members all use the same field order.
 */
abstract public class DtpMapAttributesHelper
{
  private static String  _id = "IDL:PrideTia/DtpMapAttributes:1.0";

  public static void insert (org.omg.CORBA.Any a, DtpMapAttributes that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static DtpMapAttributes extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the struct TypeCode at most once and caches it in __typeCode. The __active flag marks a
   * build in progress, and a reentrant call during that window returns a recursive TypeCode for
   * this id instead of starting another build.
   */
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          // A bound of 0 marks an unbounded string.
          _members0[0] = new org.omg.CORBA.StructMember ("mapName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // IDL long is 32 bits, matching the Java int fields mapType and direction.
          _members0[1] = new org.omg.CORBA.StructMember ("mapType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[2] = new org.omg.CORBA.StructMember ("srcBusObjName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("destBusObjName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[4] = new org.omg.CORBA.StructMember ("direction", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DtpMapAttributesHelper.id (), "DtpMapAttributes", _members0);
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

  public static DtpMapAttributes read (org.omg.CORBA.portable.InputStream istream)
  {
    DtpMapAttributes value = new DtpMapAttributes ();
    value.mapName = istream.read_string ();
    value.mapType = istream.read_long ();
    value.srcBusObjName = istream.read_string ();
    value.destBusObjName = istream.read_string ();
    value.direction = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DtpMapAttributes value)
  {
    // A null value throws NullPointerException at the first field access, before anything is
    // written.
    ostream.write_string (value.mapName);
    ostream.write_long (value.mapType);
    ostream.write_string (value.srcBusObjName);
    ostream.write_string (value.destBusObjName);
    ostream.write_long (value.direction);
  }

}
