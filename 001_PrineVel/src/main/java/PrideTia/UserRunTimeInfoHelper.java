/*
 * Marshals a UserRunTimeInfo as a string, a 32-bit long and a nested DateDef, in that order. read,
 * write and the TypeCode members follow the same sequence, and DateDefHelper handles the encoding
 * of the date itself.
 */
package PrideTia;

/**
 * Marshals the struct UserRunTimeInfo: read, write and the TypeCode members all use the same field order.
 */
abstract public class UserRunTimeInfoHelper
{
  private static String  _id = "IDL:PrideTia/UserRunTimeInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, UserRunTimeInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static UserRunTimeInfo extract (org.omg.CORBA.Any a)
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
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          _members0[0] = new org.omg.CORBA.StructMember ("UserName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // The Java int SessionId maps to IDL long, which is the primitive TypeCode tk_long.
          _members0[1] = new org.omg.CORBA.StructMember ("SessionId", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          // This calls DateDefHelper.type() while __active is set. If that call ever leads back
          // here, the guard above returns a recursive TypeCode.
          _members0[2] = new org.omg.CORBA.StructMember ("TimeLoggedIn", DateDefHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (UserRunTimeInfoHelper.id (), "UserRunTimeInfo", _members0);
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

  public static UserRunTimeInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    UserRunTimeInfo value = new UserRunTimeInfo ();
    value.UserName = istream.read_string ();
    // read_long has to follow read_string exactly as write_long follows write_string, because the
    // stream holds only values in sequence.
    value.SessionId = istream.read_long ();
    value.TimeLoggedIn = DateDefHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, UserRunTimeInfo value)
  {
    ostream.write_string (value.UserName);
    ostream.write_long (value.SessionId);
    DateDefHelper.write (ostream, value.TimeLoggedIn);
  }

}
