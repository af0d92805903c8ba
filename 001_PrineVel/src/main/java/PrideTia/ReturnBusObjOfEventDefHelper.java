/*
 * Marshals one ReturnBusObjOfEventDef as a long length followed by the serialized business object
 * as a wide string. read and write handle the fields in that order, and the TypeCode declares the
 * same two members. insert places the encoding into an Any and extract decodes it back. type
 * caches the struct TypeCode after building it on the first call.
 */
package PrideTia;

/**
 * Marshals the struct ReturnBusObjOfEventDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class ReturnBusObjOfEventDefHelper
{
  private static String  _id = "IDL:PrideTia/ReturnBusObjOfEventDef:1.0";

  public static void insert (org.omg.CORBA.Any a, ReturnBusObjOfEventDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ReturnBusObjOfEventDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Set during member construction so that a nested type() call for this id returns a recursive
   * TypeCode.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          _members0[0] = new org.omg.CORBA.StructMember ("length", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[1] = new org.omg.CORBA.StructMember ("serializedBusObj", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (ReturnBusObjOfEventDefHelper.id (), "ReturnBusObjOfEventDef", _members0);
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

  public static ReturnBusObjOfEventDef read (org.omg.CORBA.portable.InputStream istream)
  {
    ReturnBusObjOfEventDef value = new ReturnBusObjOfEventDef ();
    // The length is read as its own long. Nothing here uses it to size or check the wide string
    // that follows; the string carries its own encoding.
    value.length = istream.read_long ();
    value.serializedBusObj = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ReturnBusObjOfEventDef value)
  {
    ostream.write_long (value.length);
    ostream.write_wstring (value.serializedBusObj);
  }

}
