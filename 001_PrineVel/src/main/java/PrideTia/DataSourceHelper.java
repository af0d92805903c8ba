/*
 * Encodes a DataSource as four strings (URL, schemaName, userName and password) followed by the
 * two 32-bit pool bounds. read decodes that order back into a new instance. type builds a
 * six-member struct TypeCode once and caches it, and insert and extract carry the same encoding
 * inside an Any.
 */
package PrideTia;

/**
 * Marshals the struct DataSource: read, write and the TypeCode members all use the same field order.
 */
abstract public class DataSourceHelper
{
  private static String  _id = "IDL:PrideTia/DataSource:1.0";

  public static void insert (org.omg.CORBA.Any a, DataSource that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static DataSource extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Stays null until the first build and holds the cached code after it, which is what the checks
   * below test.
   */
  private static org.omg.CORBA.TypeCode __typeCode = null;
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
          // Six members in write and read order, and all four strings are narrow and unbounded.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          _members0[0] = new org.omg.CORBA.StructMember ("URL", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("schemaName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("userName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("password", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // Both pool bounds are IDL longs, read and written as Java int.
          _members0[4] = new org.omg.CORBA.StructMember ("minConnections", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[5] = new org.omg.CORBA.StructMember ("maxConnections", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DataSourceHelper.id (), "DataSource", _members0);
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

  public static DataSource read (org.omg.CORBA.portable.InputStream istream)
  {
    DataSource value = new DataSource ();
    // Each read consumes the next value, so the four strings come first in the order they were
    // written, then minConnections before maxConnections.
    value.URL = istream.read_string ();
    value.schemaName = istream.read_string ();
    value.userName = istream.read_string ();
    value.password = istream.read_string ();
    value.minConnections = istream.read_long ();
    value.maxConnections = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DataSource value)
  {
    // Writes every field exactly as it is set, so the bounds travel unchanged.
    ostream.write_string (value.URL);
    ostream.write_string (value.schemaName);
    ostream.write_string (value.userName);
    ostream.write_string (value.password);
    ostream.write_long (value.minConnections);
    ostream.write_long (value.maxConnections);
  }

}
