/*
 * Marshals ParticipantInstance as five values in a fixed order: string name, int id, wide-string
 * value, boolean flag, then a DateDef delegated to DateDefHelper. insert and extract route through
 * write and read. type() builds the struct TypeCode once, nesting DateDefHelper's TypeCode for the
 * last member.
 */
package PrideTia;

/**
 * Marshals the struct ParticipantInstance: read, write and the TypeCode members all use the same field order.
 */
abstract public class ParticipantInstanceHelper
{
  private static String  _id = "IDL:PrideTia/ParticipantInstance:1.0";

  public static void insert (org.omg.CORBA.Any a, ParticipantInstance that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ParticipantInstance extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The method lock makes the null check and build atomic within this helper. The inner lock on
   * TypeCode.class is also taken by the other struct helpers shown here, so their TypeCode builds
   * run one at a time.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          _members0[0] = new org.omg.CORBA.StructMember ("participantName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("instanceId", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          // This member is declared as a wide string, matching read_wstring and write_wstring
          // below; a plain string here would make the TypeCode disagree with the data.
          _members0[2] = new org.omg.CORBA.StructMember ("participantValue", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("isActive", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          // DateDefHelper.type() runs while __active is still true, so any chain that leads back
          // to this helper receives the recursive TypeCode from the check above.
          _members0[4] = new org.omg.CORBA.StructMember ("effectiveDate", DateDefHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (ParticipantInstanceHelper.id (), "ParticipantInstance", _members0);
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

  public static ParticipantInstance read (org.omg.CORBA.portable.InputStream istream)
  {
    ParticipantInstance value = new ParticipantInstance ();
    value.participantName = istream.read_string ();
    value.instanceId = istream.read_long ();
    value.participantValue = istream.read_wstring ();
    value.isActive = istream.read_boolean ();
    // The DateDef is read last, after the boolean, mirroring the final call in write.
    value.effectiveDate = DateDefHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ParticipantInstance value)
  {
    ostream.write_string (value.participantName);
    ostream.write_long (value.instanceId);
    ostream.write_wstring (value.participantValue);
    ostream.write_boolean (value.isActive);
    DateDefHelper.write (ostream, value.effectiveDate);
  }

}
