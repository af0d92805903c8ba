/*
 * Marshals IAttributeBlankException for CORBA. write puts the repository id and then IerrorMessage
 * as a wide string; read discards the id and reads the message back, so the two round-trip. insert
 * and extract move a value through an Any, and type builds the exception TypeCode once and caches
 * it.
 */
package SydeFen;

public abstract class IAttributeBlankExceptionHelper
{
  private static String _id = "IDL:SydeFen/IAttributeBlankException:1.0";

  public static void insert (org.omg.CORBA.Any a, IAttributeBlankException that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Encoding into a scratch stream and reading it back leaves the Any holding the value with its
    // TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static IAttributeBlankException extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Double-checked under the class and TypeCode.class locks; __active makes a reentrant call
   * during the build get a recursive TypeCode by id instead of looping.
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
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          // Bound 0 means an unbounded wide string.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "IerrorMessage",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (IAttributeBlankExceptionHelper.id (), "IAttributeBlankException", _members0);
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

  public static IAttributeBlankException read (org.omg.CORBA.portable.InputStream istream)
  {
    IAttributeBlankException value = new IAttributeBlankException ();
    // read and discard the repository ID
    String _dummy = istream.read_string ();
    value.IerrorMessage = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IAttributeBlankException value)
  {
    // write the repository ID
    ostream.write_string (id ());
    ostream.write_wstring (value.IerrorMessage);
  }

} // class IAttributeBlankExceptionHelper
