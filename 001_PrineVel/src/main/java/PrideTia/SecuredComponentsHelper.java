/*
 * Marshals SecuredComponents records for CDR streams and Any values: component type, component
 * name, operation id and role name, alternating 32-bit longs and narrow strings. insert and
 * extract go through write and read, and type lazily builds the matching four-member struct
 * TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct SecuredComponents: read, write and the TypeCode members all use the same field order.
 */
abstract public class SecuredComponentsHelper
{
  private static String  _id = "IDL:PrideTia/SecuredComponents:1.0";

  public static void insert (org.omg.CORBA.Any a, SecuredComponents that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static SecuredComponents extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The struct TypeCode is built once and cached, so callers such as
   * SecuredComponentsSeqHelper.type get the same object each time.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active marks a build in progress on this thread, so a re-entrant call returns a
          // recursive TypeCode by _id instead of looping.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // Member names and kinds here must match what read and write move, because insert stores
          // this TypeCode alongside the bytes in the Any.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("ComponentType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[1] = new org.omg.CORBA.StructMember ("ComponentName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("OperationId", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("RoleName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (SecuredComponentsHelper.id (), "SecuredComponents", _members0);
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

  public static SecuredComponents read (org.omg.CORBA.portable.InputStream istream)
  {
    SecuredComponents value = new SecuredComponents ();
    value.ComponentType = istream.read_long ();
    value.ComponentName = istream.read_string ();
    value.OperationId = istream.read_long ();
    value.RoleName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, SecuredComponents value)
  {
    // For ComponentType 3, ComponentName "X", OperationId 7 and RoleName "R", the stream holds
    // long 3, string "X", long 7, string "R" in that order.
    ostream.write_long (value.ComponentType);
    ostream.write_string (value.ComponentName);
    ostream.write_long (value.OperationId);
    ostream.write_string (value.RoleName);
  }

}
