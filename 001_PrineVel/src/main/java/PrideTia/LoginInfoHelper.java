/*
 * Marshals LoginInfo as string, boolean, string, boolean, in the order loginName,
 * loginNameFromDefault, loginPassword, loginPasswordFromDefault. Each boolean follows the string
 * it describes. read, write and the member list in type() must stay in this same order. insert and
 * extract reach the Any only through write and read.
 */
package PrideTia;

/**
 * Marshals the struct LoginInfo: read, write and the TypeCode members all use the same field order.
 */
abstract public class LoginInfoHelper
{
  private static String  _id = "IDL:PrideTia/LoginInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, LoginInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static LoginInfo extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Caches the TypeCode after a double check under two locks. __active is set during the build so
   * a nested call for _id gets a recursive TypeCode.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("loginName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // tk_boolean matches the Java boolean fields and the read_boolean and write_boolean
          // calls.
          _members0[1] = new org.omg.CORBA.StructMember ("loginNameFromDefault", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[2] = new org.omg.CORBA.StructMember ("loginPassword", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("loginPasswordFromDefault", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (LoginInfoHelper.id (), "LoginInfo", _members0);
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

  public static LoginInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    LoginInfo value = new LoginInfo ();
    value.loginName = istream.read_string ();
    value.loginNameFromDefault = istream.read_boolean ();
    value.loginPassword = istream.read_string ();
    // The second flag is read last, after the password string, just as write sends it.
    value.loginPasswordFromDefault = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, LoginInfo value)
  {
    ostream.write_string (value.loginName);
    ostream.write_boolean (value.loginNameFromDefault);
    ostream.write_string (value.loginPassword);
    ostream.write_boolean (value.loginPasswordFromDefault);
  }

}
