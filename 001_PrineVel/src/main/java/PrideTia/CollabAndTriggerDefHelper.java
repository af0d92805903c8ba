/*
 * Marshals CollabAndTriggerDef as four narrow strings (nameConnector, nameCollaboration,
 * nameBusObj, verb) followed by ownerType as a 32-bit long, in the same order in read, write and
 * the TypeCode. insert and extract pass the struct through an Any using write and read. type()
 * builds the struct TypeCode once and caches it for its own later calls and for
 * CollabAndTriggerDefArrayHelper.type().
 */
package PrideTia;

/**
 * Marshals the struct CollabAndTriggerDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class CollabAndTriggerDefHelper
{
  private static String  _id = "IDL:PrideTia/CollabAndTriggerDef:1.0";

  public static void insert (org.omg.CORBA.Any a, CollabAndTriggerDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static CollabAndTriggerDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Holds true only during the build below, so a reentrant call on the same thread returns a
   * recursive TypeCode for _id instead of looping.
   */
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
          // There are five members in wire order. Reordering them without also changing read and
          // write would make an Any's TypeCode disagree with its bytes.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [5];
          _members0[0] = new org.omg.CORBA.StructMember ("nameConnector", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("nameCollaboration", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("nameBusObj", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("verb", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // ownerType maps to tk_long, the 32-bit CORBA integer that a Java int holds.
          _members0[4] = new org.omg.CORBA.StructMember ("ownerType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (CollabAndTriggerDefHelper.id (), "CollabAndTriggerDef", _members0);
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

  public static CollabAndTriggerDef read (org.omg.CORBA.portable.InputStream istream)
  {
    CollabAndTriggerDef value = new CollabAndTriggerDef ();
    value.nameConnector = istream.read_string ();
    value.nameCollaboration = istream.read_string ();
    value.nameBusObj = istream.read_string ();
    value.verb = istream.read_string ();
    // This field is read last, after all four strings, matching the order in write below.
    value.ownerType = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CollabAndTriggerDef value)
  {
    ostream.write_string (value.nameConnector);
    ostream.write_string (value.nameCollaboration);
    ostream.write_string (value.nameBusObj);
    ostream.write_string (value.verb);
    ostream.write_long (value.ownerType);
  }

}
