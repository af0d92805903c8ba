/*
 * Marshals StateChangeValues structs, an activity string followed by a DateDef through
 * DateDefHelper, to CDR streams and Any values. type lazily builds the two-member struct TypeCode,
 * using DateDefHelper.type for the time member.
 */
package PrideTia;

/**
 * Marshals the struct StateChangeValues: read, write and the TypeCode members all use the same field order.
 */
abstract public class StateChangeValuesHelper
{
  private static String  _id = "IDL:PrideTia/StateChangeValues:1.0";

  public static void insert (org.omg.CORBA.Any a, StateChangeValues that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static StateChangeValues extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * While the TypeCode is built, DateDefHelper.type runs under this class's lock and the lock on
   * TypeCode.class; a path that re-enters this method on the same thread sees __active and gets a
   * recursive TypeCode by _id.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          _members0[0] = new org.omg.CORBA.StructMember ("activity", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("time", DateDefHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (StateChangeValuesHelper.id (), "StateChangeValues", _members0);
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

  public static StateChangeValues read (org.omg.CORBA.portable.InputStream istream)
  {
    StateChangeValues value = new StateChangeValues ();
    value.activity = istream.read_string ();
    // The time value's layout is whatever DateDefHelper.read consumes, so it has to match
    // DateDefHelper.write on the sending side.
    value.time = DateDefHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, StateChangeValues value)
  {
    ostream.write_string (value.activity);
    DateDefHelper.write (ostream, value.time);
  }

}
