/*
 * Converts IGenericDriverException between its Java form and CORBA streams or Any values. write
 * and read handle the wire form as the repository ID followed by one IerrorMessage string. insert
 * and extract route through that pair, and type supplies the matching exception TypeCode, built on
 * first use and then reused.
 */
package GalnoBex;

abstract public class IGenericDriverExceptionHelper {
  private static String  _id = "IDL:GalnoBex/IGenericDriverException:1.0";

  public static void insert (org.omg.CORBA.Any a, GalnoBex.IGenericDriverException that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // The value is marshalled into a scratch output stream, then read back into the Any together
    // with the TypeCode, so both the type and the data end up set.
    a.read_value (out.create_input_stream (), type ());
  }

  public static GalnoBex.IGenericDriverException extract (org.omg.CORBA.Any a) {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type () {
    if (__typeCode == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        if (__typeCode == null) {
          // Reached only if type() re-enters while the TypeCode is still being built; a recursive
          // TypeCode keyed by the repository ID is returned instead.
          if (__active) {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "IerrorMessage",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (IGenericDriverExceptionHelper.id (), "IGenericDriverException", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id () {
    return _id;
  }

  public static GalnoBex.IGenericDriverException read (org.omg.CORBA.portable.InputStream istream) {
    GalnoBex.IGenericDriverException value = new GalnoBex.IGenericDriverException ();
    // read and discard the repository ID
    istream.read_string ();
    // The message is read only after the repository ID, matching write's order; reading it first
    // would put the ID into IerrorMessage.
    value.IerrorMessage = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, GalnoBex.IGenericDriverException value) {
    // write the repository ID
    ostream.write_string (id ());
    ostream.write_string (value.IerrorMessage);
  }
}
