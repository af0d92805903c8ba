/*
 * Marshals NativeMapId arrays as a count followed by each element via NativeMapIdHelper, and wraps
 * them in Any values under a lazily built alias TypeCode.
 */
package PrideTia;

/**
 * Helper for NativeMapIdArray, an unbounded sequence of NativeMapId that maps to a Java array.
 */
abstract public class NativeMapIdArrayHelper
{
  private static String  _id = "IDL:PrideTia/NativeMapIdArray:1.0";

  public static void insert (org.omg.CORBA.Any a, NativeMapId[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NativeMapId[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The sequence bound of 0 marks it as unbounded. The alias adds this helper's repository id,
      // and the result is cached after the first call.
      __typeCode = NativeMapIdHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (NativeMapIdArrayHelper.id (), "NativeMapIdArray", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static NativeMapId[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // For a stream that holds a count of 2, two NativeMapIds of three strings each are read, six
    // strings in all.
    int _len0 = istream.read_long ();
    NativeMapId[] value = new NativeMapId[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = NativeMapIdHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NativeMapId[] value)
  {
    // value.length goes out first, so a null array throws NullPointerException before any output.
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      NativeMapIdHelper.write (ostream, value[_i0]);
  }

}
