/*
 * Marshals ScheduleEntryDef structs to CDR streams and CORBA Any values. write emits four longs,
 * two narrow strings, the timer event through ITimerEventHelper and a wide string; read rebuilds a
 * fresh instance in that order, and type describes the same eight members in a lazily built struct
 * TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct ScheduleEntryDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class ScheduleEntryDefHelper
{
  private static String  _id = "IDL:PrideTia/ScheduleEntryDef:1.0";

  /**
   * The struct is written into a fresh stream from the Any, then read_value loads those bytes back
   * into the Any under this helper's TypeCode, so the Any's content and type stay paired.
   */
  public static void insert (org.omg.CORBA.Any a, ScheduleEntryDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static ScheduleEntryDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Built once and cached in __typeCode; later calls return the cached object without building
   * again.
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
            // Reached only when type re-enters on this thread during the build, for instance if
            // ITimerEventHelper.type leads back here; returning a recursive TypeCode by id stops
            // the loop.
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // Eight members, one per field read and written below; string and wstring TypeCodes with
          // bound 0 are unbounded.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [8];
          _members0[0] = new org.omg.CORBA.StructMember ("id", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[1] = new org.omg.CORBA.StructMember ("componentType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[2] = new org.omg.CORBA.StructMember ("status", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("action", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[4] = new org.omg.CORBA.StructMember ("componentName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[5] = new org.omg.CORBA.StructMember ("componentVersion", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[6] = new org.omg.CORBA.StructMember ("event", ITimerEventHelper.type (), null);
          _members0[7] = new org.omg.CORBA.StructMember ("userComments", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (ScheduleEntryDefHelper.id (), "ScheduleEntryDef", _members0);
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

  public static ScheduleEntryDef read (org.omg.CORBA.portable.InputStream istream)
  {
    ScheduleEntryDef value = new ScheduleEntryDef ();
    // Each IDL long is 32 bits, the same width as a Java int, so no narrowing occurs.
    value.id = istream.read_long ();
    value.componentType = istream.read_long ();
    value.status = istream.read_long ();
    value.action = istream.read_long ();
    value.componentName = istream.read_string ();
    value.componentVersion = istream.read_string ();
    // Reading the event is delegated to ITimerEventHelper, so its wire layout is decided there.
    value.event = ITimerEventHelper.read (istream);
    value.userComments = istream.read_wstring ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, ScheduleEntryDef value)
  {
    ostream.write_long (value.id);
    ostream.write_long (value.componentType);
    ostream.write_long (value.status);
    ostream.write_long (value.action);
    ostream.write_string (value.componentName);
    ostream.write_string (value.componentVersion);
    ITimerEventHelper.write (ostream, value.event);
    ostream.write_wstring (value.userComments);
  }

}
