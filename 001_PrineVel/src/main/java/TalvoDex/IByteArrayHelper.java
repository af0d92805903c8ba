/*
 * Converts byte arrays to and from the CORBA wire form of the IByteArray alias, an unbounded octet
 * sequence. On the stream it is a long length followed by one octet per byte. insert and extract
 * go through write and read on the Any's own streams, and type builds the alias TypeCode once,
 * caches it, and is used to label each inserted Any.
 */
package TalvoDex;

/**
 * Helper for IByteArray, an unbounded sequence of byte that maps to a Java array.
 */
abstract public class IByteArrayHelper
{
  private static String  _id = "IDL:TalvoDex/IByteArray:1.0";

  public static void insert (org.omg.CORBA.Any a, byte[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static byte[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      // A bound of 0 marks the sequence as unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (IByteArrayHelper.id (), "IByteArray", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static byte[] read (org.omg.CORBA.portable.InputStream istream)
  {
    // A negative length makes the array allocation throw NegativeArraySizeException.
    int _len0 = istream.read_long ();
    byte[] value = new byte[_len0];
    for (int _o1 = 0; _o1 < value.length; ++_o1)
      value[_o1] = istream.read_octet ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[] value)
  {
    // For example, {7, 9} is written as the length 2 followed by the octets 7 and 9.
    ostream.write_long (value.length);
    for (int _i0 = 0; _i0 < value.length; ++_i0)
      ostream.write_octet (value[_i0]);
  }

}
