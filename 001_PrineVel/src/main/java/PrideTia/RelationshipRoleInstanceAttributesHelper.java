/*
 * Marshals one RelationshipRoleInstanceAttributes value. The name is written as a string, then the
 * nested role type, storage and stored procedure values are each delegated to their own helpers in
 * that fixed order. insert encodes into a new stream and loads it into the Any with this TypeCode,
 * while extract decodes from the Any. type composes the member TypeCodes from those same helpers
 * and caches the resulting struct TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct RelationshipRoleInstanceAttributes: read, write and the TypeCode members all use the same field order.
 */
abstract public class RelationshipRoleInstanceAttributesHelper
{
  private static String  _id = "IDL:PrideTia/RelationshipRoleInstanceAttributes:1.0";

  public static void insert (org.omg.CORBA.Any a, RelationshipRoleInstanceAttributes that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RelationshipRoleInstanceAttributes extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Marks that the struct TypeCode is under construction. If building a member's TypeCode calls
   * back into type() for this id, the call receives a recursive TypeCode placeholder instead of
   * starting over.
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
          // Four members, listed in the same order that read and write handle the fields.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("name", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("type", RoleTypeHelper.type (), null);
          _members0[2] = new org.omg.CORBA.StructMember ("storage", RelationshipRoleStorageSpecificationHelper.type (), null);
          _members0[3] = new org.omg.CORBA.StructMember ("sproc", StoredProcedureSpecificationHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RelationshipRoleInstanceAttributesHelper.id (), "RelationshipRoleInstanceAttributes", _members0);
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

  public static RelationshipRoleInstanceAttributes read (org.omg.CORBA.portable.InputStream istream)
  {
    RelationshipRoleInstanceAttributes value = new RelationshipRoleInstanceAttributes ();
    value.name = istream.read_string ();
    value.type = RoleTypeHelper.read (istream);
    value.storage = RelationshipRoleStorageSpecificationHelper.read (istream);
    value.sproc = StoredProcedureSpecificationHelper.read (istream);
    return value;
  }

  /**
   * Field order here, in read and in the member list must change together. Otherwise a decoder
   * reads each value into the wrong field.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, RelationshipRoleInstanceAttributes value)
  {
    ostream.write_string (value.name);
    RoleTypeHelper.write (ostream, value.type);
    RelationshipRoleStorageSpecificationHelper.write (ostream, value.storage);
    StoredProcedureSpecificationHelper.write (ostream, value.sproc);
  }

}
