/*
 * Marshals arrays of CollabAndDescription as an unbounded sequence. write sends the element count
 * as a long and then each element through CollabAndDescriptionHelper, and read allocates an array
 * of the count it reads and fills it in order. insert and extract move such arrays through an Any.
 * type() caches an alias TypeCode built over the sequence TypeCode.
 */
package PrideTia;

/**
 * Helper for CollabAndDescriptionArray, an unbounded sequence of CollabAndDescription that maps to a Java array.
 */
abstract public class CollabAndDescriptionArrayHelper
{
  private static String  _id = "IDL:PrideTia/CollabAndDescriptionArray:1.0";

  public static void insert (org.omg.CORBA.Any a, CollabAndDescription[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static CollabAndDescription[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = CollabAndDescriptionHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (CollabAndDescriptionArrayHelper.id (), "CollabAndDescriptionArray", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static CollabAndDescription[] read (org.omg.CORBA.portable.InputStream istream)
  {
    int _len0 = istream.read_long ();
    CollabAndDescription[] value = new CollabAndDescription[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = CollabAndDescriptionHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CollabAndDescription[] value)
  {
    // value must not be null, because value.length is read first. An empty array writes only a
    // count of 0.
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      CollabAndDescriptionHelper.write (ostream, value[_i0]);
  }

}
