/*
 * Encodes a ConnectorPropsDef as name, value and a 32-bit type field, in that order, and decodes
 * the same order back into a new instance. type describes this layout as a struct TypeCode that is
 * built once under lock and then cached. insert and extract carry the encoding inside an Any.
 */
package PrideTia;

/**
 * Marshals the struct ConnectorPropsDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class ConnectorPropsDefHelper
{
  private static String  _id = "IDL:PrideTia/ConnectorPropsDef:1.0";

  public static void insert (org.omg.CORBA.Any a, ConnectorPropsDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ConnectorPropsDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The outer method lock and the lock on TypeCode.class are both held during the build. The
   * __active flag catches a re-entrant call from the same thread.
   */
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
          // The three members must stay in the order that write and read use, so the TypeCode
          // matches the bytes.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("value", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("type", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (ConnectorPropsDefHelper.id (), "ConnectorPropsDef", _members0);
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

  public static ConnectorPropsDef read (org.omg.CORBA.portable.InputStream istream)
  {
    ConnectorPropsDef value = new ConnectorPropsDef ();
    // value and then the type int follow name, and this order is the wire order.
    value.name = istream.read_string ();
    value.value = istream.read_string ();
    value.type = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ConnectorPropsDef value)
  {
    ostream.write_string (value.name);
    ostream.write_string (value.value);
    ostream.write_long (value.type);
  }

}
