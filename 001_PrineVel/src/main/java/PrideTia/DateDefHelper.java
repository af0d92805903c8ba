/*
 * Encodes a DateDef as six 32-bit integers (year, month, day, hour, minute and second) and decodes
 * them in that order into a new instance. type describes the same six-member layout as a struct
 * TypeCode, built once under lock and then cached. insert and extract carry the encoding inside an
 * Any.
 */
package PrideTia;

/**
 * Marshals the struct DateDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class DateDefHelper
{
  private static String  _id = "IDL:PrideTia/DateDef:1.0";

  public static void insert (org.omg.CORBA.Any a, DateDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static DateDef extract (org.omg.CORBA.Any a)
  {
    // Assumes the Any holds a DateDef, and its six ints are decoded in order whatever they
    // contain.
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
          // Marks the build as in progress, so a re-entrant call returns a recursive TypeCode by
          // repository id instead of starting the build again.
          __active = true;
          // Every member is tk_long, so the types alone do not tell the ints apart, and only the
          // names and order do.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          _members0[0] = new org.omg.CORBA.StructMember ("year", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[1] = new org.omg.CORBA.StructMember ("month", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[2] = new org.omg.CORBA.StructMember ("day", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[3] = new org.omg.CORBA.StructMember ("hour", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[4] = new org.omg.CORBA.StructMember ("minute", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[5] = new org.omg.CORBA.StructMember ("second", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (DateDefHelper.id (), "DateDef", _members0);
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

  public static DateDef read (org.omg.CORBA.portable.InputStream istream)
  {
    // No range check is done, so a stream holding month 13 or second 75 decodes exactly as given.
    DateDef value = new DateDef ();
    value.year = istream.read_long ();
    value.month = istream.read_long ();
    value.day = istream.read_long ();
    value.hour = istream.read_long ();
    value.minute = istream.read_long ();
    value.second = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, DateDef value)
  {
    ostream.write_long (value.year);
    ostream.write_long (value.month);
    ostream.write_long (value.day);
    ostream.write_long (value.hour);
    ostream.write_long (value.minute);
    ostream.write_long (value.second);
  }

}
