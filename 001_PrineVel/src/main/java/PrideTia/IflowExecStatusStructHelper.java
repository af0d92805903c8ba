/*
 * Marshals IflowExecStatusStruct as a string, a 64-bit integer and three more strings, in the
 * order componentName, componentStartExecDateTime, componentType, initiator, relParticipantName.
 * read, write and the member array in type() each follow this order. Reordering one of them alone
 * would shift every later field on the wire. The sequence helper calls type(), read and write once
 * per element.
 */
package PrideTia;

/**
 * Marshals the struct IflowExecStatusStruct: read, write and the TypeCode members all use the same field order.
 */
abstract public class IflowExecStatusStructHelper
{
  private static String  _id = "IDL:PrideTia/IflowExecStatusStruct:1.0";

  public static void insert (org.omg.CORBA.Any a, IflowExecStatusStruct that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Loads the bytes just written back into the Any, tagged with this struct's TypeCode.
    a.read_value (out.create_input_stream (), type ());
  }

  public static IflowExecStatusStruct extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Checks twice, under this class's lock and under TypeCode.class. __active marks a build in
   * progress, so a nested request for the same id returns a recursive TypeCode rather than
   * recursing without end.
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
          // create_string_tc(0) gives an unbounded string TypeCode. Three more string members
          // below use the same form.
          _members0[0] = new org.omg.CORBA.StructMember ("componentName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // tk_longlong matches the Java long field and the read_longlong and write_longlong calls
          // below.
          _members0[1] = new org.omg.CORBA.StructMember ("componentStartExecDateTime", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong), null);
          _members0[2] = new org.omg.CORBA.StructMember ("componentType", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("initiator", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[4] = new org.omg.CORBA.StructMember ("relParticipantName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (IflowExecStatusStructHelper.id (), "IflowExecStatusStruct", _members0);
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

  public static IflowExecStatusStruct read (org.omg.CORBA.portable.InputStream istream)
  {
    IflowExecStatusStruct value = new IflowExecStatusStruct ();
    value.componentName = istream.read_string ();
    // Read as 64 bits, between the first two strings, exactly where write puts it.
    value.componentStartExecDateTime = istream.read_longlong ();
    value.componentType = istream.read_string ();
    value.initiator = istream.read_string ();
    value.relParticipantName = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IflowExecStatusStruct value)
  {
    ostream.write_string (value.componentName);
    ostream.write_longlong (value.componentStartExecDateTime);
    ostream.write_string (value.componentType);
    ostream.write_string (value.initiator);
    ostream.write_string (value.relParticipantName);
  }

}
