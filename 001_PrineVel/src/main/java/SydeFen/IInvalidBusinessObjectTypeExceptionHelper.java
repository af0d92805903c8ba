/*
 * Moves IInvalidBusinessObjectTypeException between Java, CDR streams and Any values. Write emits
 * the repository id followed by the wide-string message, and read drops the id and copies the
 * message into a new exception. Insert and extract wrap those two with the lazily built, cached
 * TypeCode.
 */
package SydeFen;

/**
 * Marshals the exception IInvalidBusinessObjectTypeException: read, write and the TypeCode members all use the same field order.
 */
abstract public class IInvalidBusinessObjectTypeExceptionHelper
{
  private static String  _id = "IDL:SydeFen/IInvalidBusinessObjectTypeException:1.0";

  public static void insert (org.omg.CORBA.Any a, IInvalidBusinessObjectTypeException that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IInvalidBusinessObjectTypeException extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Marks a build in progress and is reset once the TypeCode is stored in __typeCode.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The second null test runs under a lock on TypeCode.class, shared with the other exception
      // helpers, so the build happens once.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // Reached only by a re-entrant call during the build, which gets a recursive TypeCode
          // for this id rather than a half-built one.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
          _members0[0] = new org.omg.CORBA.StructMember ("IerrorMessage", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (IInvalidBusinessObjectTypeExceptionHelper.id (), "IInvalidBusinessObjectTypeException", _members0);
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

  public static IInvalidBusinessObjectTypeException read (org.omg.CORBA.portable.InputStream istream)
  {
    IInvalidBusinessObjectTypeException value = new IInvalidBusinessObjectTypeException ();
    // skip the repository id
    istream.read_string ();
    // The message is read right after the id, mirroring write's order, and an empty message comes
    // back as an empty string.
    value.IerrorMessage = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IInvalidBusinessObjectTypeException value)
  {
    ostream.write_string (id ());
    ostream.write_wstring (value.IerrorMessage);
  }

}
