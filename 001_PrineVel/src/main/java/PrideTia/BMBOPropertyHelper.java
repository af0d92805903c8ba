package PrideTia;

/**
 * Marshals the struct BMBOProperty: read, write and the TypeCode members all use the same field order.
 */
abstract public class BMBOPropertyHelper
{
  private static String  _id = "IDL:PrideTia/BMBOProperty:1.0";

  public static void insert (org.omg.CORBA.Any a, BMBOProperty that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static BMBOProperty extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * This flag is set only while _members0 is being assembled, so that a nested call can be
   * detected.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // This second lock, with its null recheck, makes builds on other helpers wait too, since
      // they lock the same TypeCode.class.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A reentrant request meets __active and gets a recursive TypeCode by id rather than
          // rebuilding without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          _members0[0] = new org.omg.CORBA.StructMember ("collaboration", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("port", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("busobj", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("verb", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // tk_long is the 32-bit IDL long, matching the Java int in size.
          _members0[4] = new org.omg.CORBA.StructMember ("size", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[5] = new org.omg.CORBA.StructMember ("componentName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (BMBOPropertyHelper.id (), "BMBOProperty", _members0);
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

  public static BMBOProperty read (org.omg.CORBA.portable.InputStream istream)
  {
    BMBOProperty value = new BMBOProperty ();
    // The six fields are read in exactly the order write sends them and _members0 lists them; any
    // reordering misreads the stream.
    value.collaboration = istream.read_string ();
    value.port = istream.read_string ();
    value.busobj = istream.read_string ();
    value.verb = istream.read_string ();
    value.size = istream.read_long ();
    value.componentName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, BMBOProperty value)
  {
    // write must keep this field order (collaboration, port, busobj, verb, size, componentName) to
    // match read and the TypeCode.
    ostream.write_string (value.collaboration);
    ostream.write_string (value.port);
    ostream.write_string (value.busobj);
    ostream.write_string (value.verb);
    ostream.write_long (value.size);
    ostream.write_string (value.componentName);
  }

}
