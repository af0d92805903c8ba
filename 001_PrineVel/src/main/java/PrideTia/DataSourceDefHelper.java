/*
 * Encodes a DataSourceDef as its URL, a flag, a 32-bit database type, a second flag and then the
 * nested LoginInfo, which LoginInfoHelper encodes in place. read decodes the same order into a new
 * instance. type builds a struct TypeCode whose last member is LoginInfoHelper's own type and
 * caches it, while insert and extract wrap the encoding in an Any.
 */
package PrideTia;

/**
 * Marshals the struct DataSourceDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class DataSourceDefHelper
{
  private static String  _id = "IDL:PrideTia/DataSourceDef:1.0";

  /**
   * Sets the Any's type before loading the written bytes, so the Any reports this struct type
   * along with the value.
   */
  public static void insert (org.omg.CORBA.Any a, DataSourceDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static DataSourceDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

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
          // If building LoginInfoHelper's type led back to this method, the same thread would find
          // __active set and receive a recursive reference by repository id.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          _members0[0] = new org.omg.CORBA.StructMember ("databaseURL", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("databaseURLFromDefault", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[2] = new org.omg.CORBA.StructMember ("databaseType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("databaseTypeFromDefault", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          // The nested member takes LoginInfoHelper.type(), which is computed while this build is
          // still in progress.
          _members0[4] = new org.omg.CORBA.StructMember ("loginInformation", LoginInfoHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DataSourceDefHelper.id (), "DataSourceDef", _members0);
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

  public static DataSourceDef read (org.omg.CORBA.portable.InputStream istream)
  {
    DataSourceDef value = new DataSourceDef ();
    value.databaseURL = istream.read_string ();
    value.databaseURLFromDefault = istream.read_boolean ();
    value.databaseType = istream.read_long ();
    value.databaseTypeFromDefault = istream.read_boolean ();
    // The nested struct is read in place at the end, with no count or tag before it, which matches
    // write.
    value.loginInformation = LoginInfoHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DataSourceDef value)
  {
    ostream.write_string (value.databaseURL);
    ostream.write_boolean (value.databaseURLFromDefault);
    ostream.write_long (value.databaseType);
    ostream.write_boolean (value.databaseTypeFromDefault);
    LoginInfoHelper.write (ostream, value.loginInformation);
  }

}
