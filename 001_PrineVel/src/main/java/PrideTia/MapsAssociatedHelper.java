/*
 * Marshals MapsAssociated as six fields in the order MapName, MapType, DirectionOfMap, OwnerName,
 * OwnerType, AssociatedOwnerName. Strings and 32-bit integers alternate, and the three ints sit
 * between the strings. read, write and the member array in type() list the fields in this same
 * order. If one list is reordered, every later field is decoded from the wrong bytes.
 */
package PrideTia;

/**
 * Marshals the struct MapsAssociated: read, write and the TypeCode members all use the same field order.
 */
abstract public class MapsAssociatedHelper
{
  private static String  _id = "IDL:PrideTia/MapsAssociated:1.0";

  public static void insert (org.omg.CORBA.Any a, MapsAssociated that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Stores the bytes just written in the Any, tagged with this struct's TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static MapsAssociated extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checks twice, under this class's lock and under TypeCode.class. __active makes a nested call
   * for the same id return a recursive TypeCode instead of repeating the build.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          _members0[0] = new org.omg.CORBA.StructMember ("MapName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // The three int members use tk_long, which is 32 bits, matching the read_long and
          // write_long calls.
          _members0[1] = new org.omg.CORBA.StructMember ("MapType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[2] = new org.omg.CORBA.StructMember ("DirectionOfMap", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("OwnerName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[4] = new org.omg.CORBA.StructMember ("OwnerType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[5] = new org.omg.CORBA.StructMember ("AssociatedOwnerName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (MapsAssociatedHelper.id (), "MapsAssociated", _members0);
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

  public static MapsAssociated read (org.omg.CORBA.portable.InputStream istream)
  {
    MapsAssociated value = new MapsAssociated ();
    value.MapName = istream.read_string ();
    // MapType and DirectionOfMap come one after the other between MapName and OwnerName, as write
    // sends them.
    value.MapType = istream.read_long ();
    value.DirectionOfMap = istream.read_long ();
    value.OwnerName = istream.read_string ();
    value.OwnerType = istream.read_long ();
    value.AssociatedOwnerName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MapsAssociated value)
  {
    ostream.write_string (value.MapName);
    ostream.write_long (value.MapType);
    ostream.write_long (value.DirectionOfMap);
    ostream.write_string (value.OwnerName);
    ostream.write_long (value.OwnerType);
    ostream.write_string (value.AssociatedOwnerName);
  }

}
