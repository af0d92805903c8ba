/*
 * Marshals one RelationshipRoleStorageSpecification. The table specification is written first
 * through TableSpecificationHelper, followed by the instance-id column name and the status column
 * name as strings. read consumes the same sequence. insert and extract move the encoding into and
 * out of an Any, and type builds the struct TypeCode from the same members on first call and
 * caches it.
 */
package PrideTia;

/**
 * Marshals the struct RelationshipRoleStorageSpecification: read, write and the TypeCode members all use the same field order.
 */
abstract public class RelationshipRoleStorageSpecificationHelper
{
  private static String  _id = "IDL:PrideTia/RelationshipRoleStorageSpecification:1.0";

  public static void insert (org.omg.CORBA.Any a, RelationshipRoleStorageSpecification that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RelationshipRoleStorageSpecification extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while the members below are being built, so a re-entrant type() call for this id on
   * the same thread gets a recursive TypeCode rather than looping.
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          // Asking TableSpecificationHelper for its TypeCode here may first build and cache that
          // helper's own TypeCode.
          _members0[0] = new org.omg.CORBA.StructMember ("storageTable", TableSpecificationHelper.type (), null);
          _members0[1] = new org.omg.CORBA.StructMember ("relInstIdColumn", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("statusColumn", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RelationshipRoleStorageSpecificationHelper.id (), "RelationshipRoleStorageSpecification", _members0);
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

  public static RelationshipRoleStorageSpecification read (org.omg.CORBA.portable.InputStream istream)
  {
    RelationshipRoleStorageSpecification value = new RelationshipRoleStorageSpecification ();
    value.storageTable = TableSpecificationHelper.read (istream);
    // The two column names follow the nested table specification, so how many bytes that
    // specification takes decides where these strings start in the stream.
    value.relInstIdColumn = istream.read_string ();
    value.statusColumn = istream.read_string ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RelationshipRoleStorageSpecification value)
  {
    TableSpecificationHelper.write (ostream, value.storageTable);
    ostream.write_string (value.relInstIdColumn);
    ostream.write_string (value.statusColumn);
  }

}
