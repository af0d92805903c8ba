/*
 * Marshalling support for the IEventTableColumnNames struct, whose five string fields hold column
 * names. read and write move the fields in one fixed order, connector, date-time, business object,
 * verb and owner, which matches the member order of the TypeCode. The TypeCode is built lazily on
 * first use and cached. insert and extract move the struct through an Any using the same read,
 * write and type calls.
 */
package PrideTia;

abstract public class IEventTableColumnNamesHelper
{
  private static String  _id = "IDL:PrideTia/IEventTableColumnNames:1.0";

  public static void insert (org.omg.CORBA.Any a, IEventTableColumnNames that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static IEventTableColumnNames extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Marks that a TypeCode build is in progress. A re-entrant type() call during the build gets a
   * recursive TypeCode for this id instead of starting a second build.
   */
  private static boolean __active = false;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The inner lock on the TypeCode class and the repeated null check mean the struct TypeCode
      // is built once, even though the method is already synchronized on the helper.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members = null;
          _members = new org.omg.CORBA.StructMember[5];
          org.omg.CORBA.TypeCode _tmp_type = null;
          // A bound of 0 makes the member an unbounded string, and all five members use that same
          // type.
          _tmp_type = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[0] = new org.omg.CORBA.StructMember (
            "columnNameConnector",
            _tmp_type,
            null);
          _tmp_type = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[1] = new org.omg.CORBA.StructMember (
            "columnNameDateTime",
            _tmp_type,
            null);
          _tmp_type = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[2] = new org.omg.CORBA.StructMember (
            "columnNameBusObj",
            _tmp_type,
            null);
          _tmp_type = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[3] = new org.omg.CORBA.StructMember (
            "columnNameVerb",
            _tmp_type,
            null);
          _tmp_type = org.omg.CORBA.ORB.init ().create_string_tc (0);
          _members[4] = new org.omg.CORBA.StructMember (
            "columnNameOwner",
            _tmp_type,
            null);
          // The member array order fixes the wire layout; changing it without changing read and
          // write would misalign the struct.
          _tmp_type = org.omg.CORBA.ORB.init ().create_struct_tc (IEventTableColumnNamesHelper.id (), "IEventTableColumnNames", _members);
          __typeCode = _tmp_type;
          // Cleared after a successful build, so later calls just return the cached value.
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

  public static IEventTableColumnNames read (org.omg.CORBA.portable.InputStream istream)
  {
    // The fields are read in exactly the order that write emits them; reordering either one breaks
    // the round trip between them.
    IEventTableColumnNames value = new IEventTableColumnNames ();
    value.columnNameConnector = istream.read_string ();
    value.columnNameDateTime = istream.read_string ();
    value.columnNameBusObj = istream.read_string ();
    value.columnNameVerb = istream.read_string ();
    value.columnNameOwner = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, IEventTableColumnNames value)
  {
    ostream.write_string (value.columnNameConnector);
    ostream.write_string (value.columnNameDateTime);
    ostream.write_string (value.columnNameBusObj);
    ostream.write_string (value.columnNameVerb);
    ostream.write_string (value.columnNameOwner);
  }

}
