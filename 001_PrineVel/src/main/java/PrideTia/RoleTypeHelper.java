/*
 * Marshals RoleType structs for CDR streams and Any values: a business object definition id, an
 * array of role attributes and two booleans, in that order. The nested parts go to
 * BusinessObjectDefinitionIdHelper and RoleBOAttrArrayHelper, and type pulls in their TypeCodes
 * while building the struct TypeCode.
 */
package PrideTia;

/**
 * Marshals the struct RoleType: read, write and the TypeCode members all use the same field order.
 */
abstract public class RoleTypeHelper
{
  private static String  _id = "IDL:PrideTia/RoleType:1.0";

  public static void insert (org.omg.CORBA.Any a, RoleType that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RoleType extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * The method is synchronized on RoleTypeHelper, and the build also holds the lock on
   * TypeCode.class, which every struct helper in this document takes while building.
   */
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // True only when this thread re-enters type while still building, for example through a
          // member TypeCode that refers back to RoleType; a recursive TypeCode by id breaks that
          // cycle.
          if (__active)
          {
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          _members0[0] = new org.omg.CORBA.StructMember ("busObjDef", BusinessObjectDefinitionIdHelper.type (), null);
          _members0[1] = new org.omg.CORBA.StructMember ("busObjAttrs", RoleBOAttrArrayHelper.type (), null);
          _members0[2] = new org.omg.CORBA.StructMember ("isCwManaged", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[3] = new org.omg.CORBA.StructMember ("isSimpleBO", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RoleTypeHelper.id (), "RoleType", _members0);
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

  /**
   * The stream has no field tags, so fields must be read in exactly the order write emits them; a
   * reordered line would shift every later value.
   */
  public static RoleType read (org.omg.CORBA.portable.InputStream istream)
  {
    RoleType value = new RoleType ();
    value.busObjDef = BusinessObjectDefinitionIdHelper.read (istream);
    value.busObjAttrs = RoleBOAttrArrayHelper.read (istream);
    value.isCwManaged = istream.read_boolean ();
    value.isSimpleBO = istream.read_boolean ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RoleType value)
  {
    BusinessObjectDefinitionIdHelper.write (ostream, value.busObjDef);
    RoleBOAttrArrayHelper.write (ostream, value.busObjAttrs);
    ostream.write_boolean (value.isCwManaged);
    ostream.write_boolean (value.isSimpleBO);
  }

}
