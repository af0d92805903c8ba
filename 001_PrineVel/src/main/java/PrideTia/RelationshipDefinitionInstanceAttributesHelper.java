/*
 * Marshals RelationshipDefinitionInstanceAttributes as seven values: a string, a nested
 * VersionRelatedInformation, a role array, three booleans and a DataSourceDef. The nested parts
 * are delegated to their own helpers. insert and extract route through write and read. type()
 * builds the struct TypeCode once, pulling in the three nested helpers' TypeCodes while __active
 * marks the build as in progress.
 */
package PrideTia;

/**
 * Marshals the struct RelationshipDefinitionInstanceAttributes: read, write and the TypeCode members all use the same field order.
 */
abstract public class RelationshipDefinitionInstanceAttributesHelper
{
  private static String  _id = "IDL:PrideTia/RelationshipDefinitionInstanceAttributes:1.0";

  public static void insert (org.omg.CORBA.Any a, RelationshipDefinitionInstanceAttributes that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RelationshipDefinitionInstanceAttributes extract (org.omg.CORBA.Any a)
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
          // Reached only when a nested helper's type() leads back here during the build below; the
          // recursive TypeCode stops the cycle.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          // There are seven members at indices 0 to 6. Their order must match read and write
          // exactly, since the TypeCode describes the same byte layout those methods produce.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [7];
          _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("version", VersionRelatedInformationHelper.type (), null);
          // The role list is described by the array helper's alias TypeCode, so this member nests
          // an unbounded sequence of role structs.
          _members0[2] = new org.omg.CORBA.StructMember ("roleList", RelationshipRoleInstanceAttributeArrayHelper.type (), null);
          _members0[3] = new org.omg.CORBA.StructMember ("isIdentity", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[4] = new org.omg.CORBA.StructMember ("isStatic", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[5] = new org.omg.CORBA.StructMember ("isCached", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[6] = new org.omg.CORBA.StructMember ("dataSource", DataSourceDefHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RelationshipDefinitionInstanceAttributesHelper.id (), "RelationshipDefinitionInstanceAttributes", _members0);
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

  public static RelationshipDefinitionInstanceAttributes read (org.omg.CORBA.portable.InputStream istream)
  {
    RelationshipDefinitionInstanceAttributes value = new RelationshipDefinitionInstanceAttributes ();
    value.name = istream.read_string ();
    value.version = VersionRelatedInformationHelper.read (istream);
    value.roleList = RelationshipRoleInstanceAttributeArrayHelper.read (istream);
    // The three booleans are indistinguishable on the wire. Reordering them on one side would
    // shift isIdentity, isStatic and isCached into each other's fields without any error.
    value.isIdentity = istream.read_boolean ();
    value.isStatic = istream.read_boolean ();
    value.isCached = istream.read_boolean ();
    value.dataSource = DataSourceDefHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RelationshipDefinitionInstanceAttributes value)
  {
    ostream.write_string (value.name);
    VersionRelatedInformationHelper.write (ostream, value.version);
    // roleList is written as a complete nested array between version and the flags; read takes it
    // at the same point.
    RelationshipRoleInstanceAttributeArrayHelper.write (ostream, value.roleList);
    ostream.write_boolean (value.isIdentity);
    ostream.write_boolean (value.isStatic);
    ostream.write_boolean (value.isCached);
    DataSourceDefHelper.write (ostream, value.dataSource);
  }

}
