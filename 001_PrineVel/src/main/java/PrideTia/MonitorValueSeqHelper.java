/*
 * Marshals MonitorValue arrays as a 32-bit count followed by each element through
 * MonitorValueHelper, and wraps them in Any values using a cached alias-of-sequence TypeCode.
 */
package PrideTia;

/**
 * Helper for MonitorValueSeq, an unbounded sequence of MonitorValue that maps to a Java array.
 */
abstract public class MonitorValueSeqHelper
{
  private static String  _id = "IDL:PrideTia/MonitorValueSeq:1.0";

  public static void insert (org.omg.CORBA.Any a, MonitorValue[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static MonitorValue[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Builds the element TypeCode first, then an unbounded sequence of it (bound 0), then an
      // alias that carries this helper's id. The result is built once and reused.
      __typeCode = MonitorValueHelper.type ();
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (MonitorValueSeqHelper.id (), "MonitorValueSeq", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static MonitorValue[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // For a count of 3 the loop calls MonitorValueHelper.read three times in order. A count of 0
    // returns an empty array.
    int _len0 = istream.read_long ();
    MonitorValue[] value = new MonitorValue[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = MonitorValueHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, MonitorValue[] value)
  {
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      MonitorValueHelper.write (ostream, value[_i0]);
  }

}
