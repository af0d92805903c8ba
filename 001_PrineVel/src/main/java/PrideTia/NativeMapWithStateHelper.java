/*
 * Converts one NativeMapWithState to and from CORBA streams and Any values: a NativeMapId through
 * its helper, a 32-bit state and a wide-string message. type() lazily builds the struct TypeCode
 * once, under this class's monitor and the TypeCode class lock. It caches the result for insert
 * and for NativeMapWithStateArrayHelper.
 */
package PrideTia;

/**
 * Marshals the struct NativeMapWithState: read, write and the TypeCode members all use the same field order.
 */
abstract public class NativeMapWithStateHelper
{
  private static String  _id = "IDL:PrideTia/NativeMapWithState:1.0";

  public static void insert (org.omg.CORBA.Any a, NativeMapWithState that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NativeMapWithState extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set while the member TypeCodes are being gathered, so a nested type() call for this id can be
   * told apart from a first call.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          _members0[0] = new org.omg.CORBA.StructMember ("id", NativeMapIdHelper.type (), null);
          _members0[1] = new org.omg.CORBA.StructMember ("state", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          // message is a wide string, so read and write use read_wstring and write_wstring for it,
          // not the narrow string calls.
          _members0[2] = new org.omg.CORBA.StructMember ("message", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NativeMapWithStateHelper.id (), "NativeMapWithState", _members0);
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

  public static NativeMapWithState read (org.omg.CORBA.portable.InputStream istream)
  {
    NativeMapWithState value = new NativeMapWithState ();
    value.id = NativeMapIdHelper.read (istream);
    // state is an int passed through as a CORBA long, with no range check here. Its meaning is
    // left to callers.
    value.state = istream.read_long ();
    value.message = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NativeMapWithState value)
  {
    NativeMapIdHelper.write (ostream, value.id);
    ostream.write_long (value.state);
    ostream.write_wstring (value.message);
  }

}
