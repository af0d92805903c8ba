/*
 * Converts one NativeMapDLMParmInfo to and from CORBA streams and Any values as a name string, an
 * input flag, a 32-bit position and a BusinessObjectDefinitionId via its helper. type() lazily
 * builds and caches a four-member struct TypeCode. insert stamps it on the Any, and
 * NativeMapDLMParmInfoArrayHelper wraps it in its sequence TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct NativeMapDLMParmInfo: read, write and the TypeCode members all use the same field order.
 */
abstract public class NativeMapDLMParmInfoHelper
{
  private static String  _id = "IDL:PrideTia/NativeMapDLMParmInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, NativeMapDLMParmInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NativeMapDLMParmInfo extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set only while the member TypeCodes are being gathered, so a re-entrant type() call can be
   * detected.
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
            // Returned to a re-entrant caller: a recursive reference to this struct's id. It is
            // left uncached so the outer call still stores the full TypeCode.
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("parmName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("isInput", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[2] = new org.omg.CORBA.StructMember ("position", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("parmType", BusinessObjectDefinitionIdHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NativeMapDLMParmInfoHelper.id (), "NativeMapDLMParmInfo", _members0);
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

  public static NativeMapDLMParmInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    // A new instance is filled field by field. If a read throws partway through, the partly filled
    // object is never returned.
    NativeMapDLMParmInfo value = new NativeMapDLMParmInfo ();
    value.parmName = istream.read_string ();
    value.isInput = istream.read_boolean ();
    // position travels as a CORBA long, which matches the Java int field, so any int value
    // round-trips unchanged.
    value.position = istream.read_long ();
    value.parmType = BusinessObjectDefinitionIdHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NativeMapDLMParmInfo value)
  {
    ostream.write_string (value.parmName);
    ostream.write_boolean (value.isInput);
    ostream.write_long (value.position);
    BusinessObjectDefinitionIdHelper.write (ostream, value.parmType);
  }

}
