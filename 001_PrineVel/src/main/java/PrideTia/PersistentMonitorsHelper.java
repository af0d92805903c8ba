/*
 * Marshals PersistentMonitors as two strings followed by a DateDef, with the DateDef handled by
 * DateDefHelper. insert writes through write and loads the result into the Any; extract reads it
 * back with read. type() builds and caches the three-member struct TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct PersistentMonitors: read, write and the TypeCode members all use the same field order.
 */
abstract public class PersistentMonitorsHelper
{
  private static String  _id = "IDL:PrideTia/PersistentMonitors:1.0";

  public static void insert (org.omg.CORBA.Any a, PersistentMonitors that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static PersistentMonitors extract (org.omg.CORBA.Any a)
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
          // This branch is reached only by a reentrant call during the build below. It hands back
          // a recursive TypeCode by repository id rather than starting a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // There are three members at indices 0 to 2, in the same order read and write use:
          // monitorName, monitorValue, then time.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          _members0[0] = new org.omg.CORBA.StructMember ("monitorName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("monitorValue", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("time", DateDefHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (PersistentMonitorsHelper.id (), "PersistentMonitors", _members0);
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

  public static PersistentMonitors read (org.omg.CORBA.portable.InputStream istream)
  {
    PersistentMonitors value = new PersistentMonitors ();
    value.monitorName = istream.read_string ();
    value.monitorValue = istream.read_string ();
    // Both strings are read before the DateDef, as write emits them; monitorName and monitorValue
    // share a type, so swapping them would not fail but would exchange the values.
    value.time = DateDefHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PersistentMonitors value)
  {
    ostream.write_string (value.monitorName);
    ostream.write_string (value.monitorValue);
    DateDefHelper.write (ostream, value.time);
  }

}
