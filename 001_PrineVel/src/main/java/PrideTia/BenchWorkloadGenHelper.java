/*
 * Converts BenchWorkloadGen between Java objects and CORBA streams. write sends componentName,
 * busObjName and verb as strings and then numberOfObjects as a long, and read takes them in that
 * same order, so read, write and the TypeCode members must keep one field order. insert and
 * extract wrap write and read for Any values. type() builds the struct TypeCode and caches it.
 */
package PrideTia;

/**
 * Marshals the struct BenchWorkloadGen: read, write and the TypeCode members all use the same field order.
 */
abstract public class BenchWorkloadGenHelper
{
  private static String  _id = "IDL:PrideTia/BenchWorkloadGen:1.0";

  public static void insert (org.omg.CORBA.Any a, BenchWorkloadGen that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The Any is loaded from the bytes just written, and they are read back under this struct's
    // TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static BenchWorkloadGen extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Holds true only while type() is building the TypeCode, so a reentrant call on the same thread
   * gets a recursive placeholder instead of looping.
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
          // There are four entries, one per field, in wire order. A bound of 0 on create_string_tc
          // makes each string unbounded.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("componentName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("busObjName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("verb", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("numberOfObjects", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (BenchWorkloadGenHelper.id (), "BenchWorkloadGen", _members0);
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

  public static BenchWorkloadGen read (org.omg.CORBA.portable.InputStream istream)
  {
    BenchWorkloadGen value = new BenchWorkloadGen ();
    value.componentName = istream.read_string ();
    value.busObjName = istream.read_string ();
    value.verb = istream.read_string ();
    value.numberOfObjects = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, BenchWorkloadGen value)
  {
    ostream.write_string (value.componentName);
    ostream.write_string (value.busObjName);
    ostream.write_string (value.verb);
    ostream.write_long (value.numberOfObjects);
  }

}
