/*
 * Encodes and decodes one CollaborationDetailedDescription as CORBA data. write emits its nineteen
 * fields in a fixed order, read consumes them in that same order into a new instance, and type
 * describes that layout as a struct TypeCode. insert and extract carry the same encoding inside an
 * Any. Moving a field or changing its kind means changing write, read and the member list
 * together, or a receiver reads values into the wrong fields.
 */
package PrideTia;

/**
 * Marshals the struct CollaborationDetailedDescription: read, write and the TypeCode members all use the same field order.
 */
abstract public class CollaborationDetailedDescriptionHelper
{
  /**
   * Repository id that names this struct in its TypeCode and in recursive references.
   */
  private static String  _id = "IDL:PrideTia/CollaborationDetailedDescription:1.0";

  public static void insert (org.omg.CORBA.Any a, CollaborationDetailedDescription that)
  {
    // Writes into a stream taken from the Any itself and sets the Any's type first. read_value
    // then loads the encoded bytes back in as the Any's value under that same type.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static CollaborationDetailedDescription extract (org.omg.CORBA.Any a)
  {
    // Decodes whatever the Any holds as this struct, field by field, so the caller must pass an
    // Any filled by insert or one holding this same type.
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while the member list is being built. A nested type() call that comes back here
   * during that time gets a recursive reference instead of recursing without end.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // A second lock on TypeCode.class and a second null check guard the build. Both locks are
      // reentrant, so a nested call from the same thread reaches the __active test below.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // Nineteen members, one per field, in the exact order that write and read use.
          // create_string_tc(0) means an unbounded string.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [19];
          _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("version", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // description is a wide string, which matches write_wstring and read_wstring at the same
          // position. statusMessage is the only other one.
          _members0[2] = new org.omg.CORBA.StructMember ("description", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("installDate", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[4] = new org.omg.CORBA.StructMember ("creationTime", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[5] = new org.omg.CORBA.StructMember ("lastModified", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[6] = new org.omg.CORBA.StructMember ("startExecutiionTime", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[7] = new org.omg.CORBA.StructMember ("endExecutionTime", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[8] = new org.omg.CORBA.StructMember ("recurrenceFactor", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // tk_long is the 32-bit IDL long, which maps to Java int.
          _members0[9] = new org.omg.CORBA.StructMember ("maxTranLevel", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[10] = new org.omg.CORBA.StructMember ("isDelTransaction", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[11] = new org.omg.CORBA.StructMember ("packageName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[12] = new org.omg.CORBA.StructMember ("parent", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[13] = new org.omg.CORBA.StructMember ("parentVersion", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[14] = new org.omg.CORBA.StructMember ("fromTemplate", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[15] = new org.omg.CORBA.StructMember ("traceLevel", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[16] = new org.omg.CORBA.StructMember ("messageRecipient", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[17] = new org.omg.CORBA.StructMember ("status", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[18] = new org.omg.CORBA.StructMember ("statusMessage", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (CollaborationDetailedDescriptionHelper.id (), "CollaborationDetailedDescription", _members0);
          // Cleared once the code is stored, so later calls take the cached value.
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

  public static CollaborationDetailedDescription read (org.omg.CORBA.portable.InputStream istream)
  {
    CollaborationDetailedDescription value = new CollaborationDetailedDescription ();
    // Each read must match the write at the same position. For example, swapping the reads of
    // version and description would decode a wide string as a narrow one.
    value.name = istream.read_string ();
    value.version = istream.read_string ();
    value.description = istream.read_wstring ();
    value.installDate = istream.read_string ();
    value.creationTime = istream.read_string ();
    value.lastModified = istream.read_string ();
    value.startExecutiionTime = istream.read_string ();
    value.endExecutionTime = istream.read_string ();
    value.recurrenceFactor = istream.read_string ();
    value.maxTranLevel = istream.read_long ();
    value.isDelTransaction = istream.read_boolean ();
    value.packageName = istream.read_string ();
    value.parent = istream.read_string ();
    value.parentVersion = istream.read_string ();
    value.fromTemplate = istream.read_string ();
    value.traceLevel = istream.read_long ();
    value.messageRecipient = istream.read_string ();
    value.status = istream.read_long ();
    value.statusMessage = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CollaborationDetailedDescription value)
  {
    // No field is checked before it is written, and the order here defines the wire layout that
    // read expects.
    ostream.write_string (value.name);
    ostream.write_string (value.version);
    ostream.write_wstring (value.description);
    ostream.write_string (value.installDate);
    ostream.write_string (value.creationTime);
    ostream.write_string (value.lastModified);
    ostream.write_string (value.startExecutiionTime);
    ostream.write_string (value.endExecutionTime);
    ostream.write_string (value.recurrenceFactor);
    ostream.write_long (value.maxTranLevel);
    ostream.write_boolean (value.isDelTransaction);
    ostream.write_string (value.packageName);
    ostream.write_string (value.parent);
    ostream.write_string (value.parentVersion);
    ostream.write_string (value.fromTemplate);
    ostream.write_long (value.traceLevel);
    ostream.write_string (value.messageRecipient);
    ostream.write_long (value.status);
    ostream.write_wstring (value.statusMessage);
  }

}
