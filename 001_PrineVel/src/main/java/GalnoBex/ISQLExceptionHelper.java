/*
 * Reads and writes ISQLException on CORBA streams and packs it into or out of an Any. On the wire
 * the exception is its repository ID followed by the IerrorMessage string; read skips the ID and
 * keeps the message. type lazily creates the exception TypeCode that insert attaches to the Any.
 */
package GalnoBex;

abstract public class ISQLExceptionHelper {
  private static String  _id = "IDL:GalnoBex/ISQLException:1.0";

  public static void insert (org.omg.CORBA.Any a, GalnoBex.ISQLException that) {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static GalnoBex.ISQLException extract (org.omg.CORBA.Any a) {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type () {
    if (__typeCode == null) {
      synchronized (org.omg.CORBA.TypeCode.class) {
        // Second null check inside the lock, so threads that waited do not build the TypeCode
        // again.
        if (__typeCode == null) {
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
          // The name and the single-member list here must match the fields that read and write
          // marshal, or Any contents would not agree with the TypeCode.
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (ISQLExceptionHelper.id (), "ISQLException", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id () {
    return _id;
  }

  public static GalnoBex.ISQLException read (org.omg.CORBA.portable.InputStream istream) {
    GalnoBex.ISQLException value = new GalnoBex.ISQLException ();
    // read and discard the repository ID
    istream.read_string ();
    value.IerrorMessage = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, GalnoBex.ISQLException value) {
    // write the repository ID
    ostream.write_string (id ());
    // The message must not be null, since it is written as a CORBA string right after the ID.
    ostream.write_string (value.IerrorMessage);
  }
}
