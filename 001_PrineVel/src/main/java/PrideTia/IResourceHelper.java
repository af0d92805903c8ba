/*
 * Converts IResource values to and from CDR streams and CORBA Any values, and builds the TypeCode
 * that describes them. insert marshals through write into a fresh stream and reloads the Any from
 * it, while extract decodes through read. The allocArray member is handed to
 * IResourcePoolAllocationArrayHelper for its TypeCode, its encoding and its decoding.
 */
package PrideTia;

/**
 * Marshals the struct IResource: read, write and the TypeCode members all use the same field order.
 */
abstract public class IResourceHelper
{
  private static String  _id = "IDL:PrideTia/IResource:1.0";

  public static void insert (org.omg.CORBA.Any a, IResource that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IResource extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is true only while this thread is building the members below, so a re-entrant
          // call gets a recursive TypeCode for _id instead of recursing without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          _members0[0] = new org.omg.CORBA.StructMember ("resourceName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("resourceValue", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[2] = new org.omg.CORBA.StructMember ("allocArray", IResourcePoolAllocationArrayHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IResourceHelper.id (), "IResource", _members0);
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

  public static IResource read (org.omg.CORBA.portable.InputStream istream)
  {
    IResource value = new IResource ();
    // Fields are read in the order write emits them: a string, a 32-bit long, then the allocation
    // sequence; changing only one side misaligns the stream.
    value.resourceName = istream.read_string ();
    value.resourceValue = istream.read_long ();
    value.allocArray = IResourcePoolAllocationArrayHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IResource value)
  {
    ostream.write_string (value.resourceName);
    ostream.write_long (value.resourceValue);
    IResourcePoolAllocationArrayHelper.write (ostream, value.allocArray);
  }

}
