/*
 * Marshals a UserWithPassword as five strings: the four User fields followed by password. read,
 * write and the struct TypeCode share that order, and insert and extract route an Any through the
 * same read and write.
 */
package PrideTia;

/**
 * Marshals the struct UserWithPassword: read, write and the TypeCode members all use the same field order.
 */
abstract public class UserWithPasswordHelper
{
  private static String  _id = "IDL:PrideTia/UserWithPassword:1.0";

  public static void insert (org.omg.CORBA.Any a, UserWithPassword that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static UserWithPassword extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The method already holds this helper's class lock. This second lock on TypeCode.class is
      // shared with the other struct helpers.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // The array length must equal the number of members filled in below; any larger array
          // would leave null slots.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          _members0[0] = new org.omg.CORBA.StructMember ("UserName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("DistinguishedName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("CommonName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("SurName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // password is declared as a plain unbounded string like the other fields, so it is
          // marshalled the same way.
          _members0[4] = new org.omg.CORBA.StructMember ("password", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (UserWithPasswordHelper.id (), "UserWithPassword", _members0);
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

  public static UserWithPassword read (org.omg.CORBA.portable.InputStream istream)
  {
    UserWithPassword value = new UserWithPassword ();
    value.UserName = istream.read_string ();
    value.DistinguishedName = istream.read_string ();
    value.CommonName = istream.read_string ();
    value.SurName = istream.read_string ();
    // password is read last because write sends it last. Adding a field means changing read, write
    // and the member array together.
    value.password = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, UserWithPassword value)
  {
    ostream.write_string (value.UserName);
    ostream.write_string (value.DistinguishedName);
    ostream.write_string (value.CommonName);
    ostream.write_string (value.SurName);
    ostream.write_string (value.password);
  }

}
