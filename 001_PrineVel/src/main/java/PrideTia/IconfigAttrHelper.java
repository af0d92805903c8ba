/*
 * Moves IconfigAttr structs between Java objects, CDR streams and Any values in the fixed order
 * subsystemName, attrName, attrValue, attrType; the struct TypeCode is built lazily once, cached
 * in __typeCode and used by insert.
 */
package PrideTia;

/**
 * Marshals the struct IconfigAttr: read, write and the TypeCode members all use the same field order.
 */
abstract public class IconfigAttrHelper
{
  private static String  _id = "IDL:PrideTia/IconfigAttr:1.0";

  public static void insert (org.omg.CORBA.Any a, IconfigAttr that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IconfigAttr extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set during the TypeCode build so a nested call to type returns a recursive TypeCode for this
   * id rather than recursing again.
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
          // Four members, one per field; their order and kinds must match read and write, with
          // attrValue as a wide string and attrType as a boolean.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("subsystemName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("attrName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("attrValue", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("attrType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IconfigAttrHelper.id (), "IconfigAttr", _members0);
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

  public static IconfigAttr read (org.omg.CORBA.portable.InputStream istream)
  {
    // A fresh object per read; its defaults are replaced by every field from the stream.
    IconfigAttr value = new IconfigAttr ();
    value.subsystemName = istream.read_string ();
    value.attrName = istream.read_string ();
    value.attrValue = istream.read_wstring ();
    value.attrType = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IconfigAttr value)
  {
    ostream.write_string (value.subsystemName);
    ostream.write_string (value.attrName);
    // attrValue uses write_wstring, so a reader must call read_wstring for it and plain
    // read_string for the two names.
    ostream.write_wstring (value.attrValue);
    ostream.write_boolean (value.attrType);
  }

}
