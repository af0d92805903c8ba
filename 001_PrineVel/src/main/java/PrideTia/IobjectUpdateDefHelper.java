/*
 * Marshals IobjectUpdateDef as two strings, two 32-bit integers and a final string, in the order
 * senderID, icsName, action, objectType, objectName. read, write and the TypeCode member list all
 * share this order, so changing the struct means changing all three. insert and extract reach the
 * Any only through write and read.
 */
package PrideTia;

/**
 * Marshals the struct IobjectUpdateDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class IobjectUpdateDefHelper
{
  private static String  _id = "IDL:PrideTia/IobjectUpdateDef:1.0";

  public static void insert (org.omg.CORBA.Any a, IobjectUpdateDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Stores the written bytes in the Any together with the TypeCode set just above.
    a.read_value (out.create_input_stream (), type ());
  }

  public static IobjectUpdateDef extract (org.omg.CORBA.Any a)
  {
    // Decodes the Any's contents with read, so the Any must hold bytes laid out the way write
    // produces them.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds and caches the TypeCode under two locks. The __active flag makes a nested call during
   * the build return a recursive TypeCode for _id.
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
          _members0[0] = new org.omg.CORBA.StructMember ("senderID", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("icsName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // action and objectType are CDR longs, which are 32 bits. This matches the Java int
          // fields and the read_long and write_long calls.
          _members0[2] = new org.omg.CORBA.StructMember ("action", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("objectType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[4] = new org.omg.CORBA.StructMember ("objectName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IobjectUpdateDefHelper.id (), "IobjectUpdateDef", _members0);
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

  public static IobjectUpdateDef read (org.omg.CORBA.portable.InputStream istream)
  {
    IobjectUpdateDef value = new IobjectUpdateDef ();
    value.senderID = istream.read_string ();
    value.icsName = istream.read_string ();
    // The two integers sit between icsName and objectName. Reading them out of order would take
    // string bytes as numbers.
    value.action = istream.read_long ();
    value.objectType = istream.read_long ();
    value.objectName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IobjectUpdateDef value)
  {
    ostream.write_string (value.senderID);
    ostream.write_string (value.icsName);
    ostream.write_long (value.action);
    ostream.write_long (value.objectType);
    ostream.write_string (value.objectName);
  }

}
