/*
 * Marshals Role arrays as an unbounded sequence: a 32-bit count followed by each element through
 * RoleHelper, described by an alias TypeCode carrying _id.
 */
package PrideTia;

/**
 * Helper for RoleSeq, an unbounded sequence of Role that maps to a Java array.
 */
abstract public class RoleSeqHelper
{
  private static String  _id = "IDL:PrideTia/RoleSeq:1.0";

  public static void insert (org.omg.CORBA.Any a, Role[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static Role[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = RoleHelper.type ();
      // Bound 0 makes the sequence unbounded; the alias then wraps it so the Any carries the
      // RoleSeq repository id rather than a bare sequence type.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (RoleSeqHelper.id (), "RoleSeq", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static Role[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // The count comes straight from the stream; zero yields an empty array, and a negative value
    // makes the allocation throw NegativeArraySizeException.
    int _len0 = istream.read_long ();
    Role[] value = new Role[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = RoleHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Role[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      RoleHelper.write (ostream, value[_i0]);
  }

}
