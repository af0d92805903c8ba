/*
 * Converts IResourcePoolAllocation values to and from CDR streams and Any values, and supplies
 * their four-member struct TypeCode. write emits class name, tag, minimum and maximum in that
 * order. read rebuilds an object through the no-argument constructor, filling the fields in the
 * same order. type() builds the TypeCode once and caches it in __typeCode, and
 * IResourcePoolAllocationArrayHelper reuses it as its element type.
 */
package PrideTia;

/**
 * Marshals the struct IResourcePoolAllocation: read, write and the TypeCode members all use the same field order.
 */
abstract public class IResourcePoolAllocationHelper
{
  private static String  _id = "IDL:PrideTia/IResourcePoolAllocation:1.0";

  public static void insert (org.omg.CORBA.Any a, IResourcePoolAllocation that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Reloading the Any from the stream just written leaves it holding the encoded value under
    // this TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static IResourcePoolAllocation extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The inner lock on TypeCode.class is the same lock that IResourceHelper takes, so TypeCode
      // building in these two helpers runs one thread at a time.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // The member order and kinds (two strings, then two 32-bit longs) must match read and
          // write.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("resourceClassName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("resourceTag", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("minAllocValue", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("maxAllocValue", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IResourcePoolAllocationHelper.id (), "IResourcePoolAllocation", _members0);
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

  public static IResourcePoolAllocation read (org.omg.CORBA.portable.InputStream istream)
  {
    IResourcePoolAllocation value = new IResourcePoolAllocation ();
    value.resourceClassName = istream.read_string ();
    value.resourceTag = istream.read_string ();
    // An IDL long is read into a Java int, so the minimum and maximum are 32-bit signed values.
    value.minAllocValue = istream.read_long ();
    value.maxAllocValue = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IResourcePoolAllocation value)
  {
    ostream.write_string (value.resourceClassName);
    ostream.write_string (value.resourceTag);
    ostream.write_long (value.minAllocValue);
    ostream.write_long (value.maxAllocValue);
  }

}
