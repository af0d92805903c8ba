/*
 * Marshals one RoleBOAttr: the attribute name as a string, the key flag as a boolean, then the
 * column specification through ColumnSpecificationHelper. read and write follow this order,
 * matching the member list in type. insert and extract carry the encoding into and out of an Any.
 * The struct TypeCode is built once, with the column member's TypeCode supplied by
 * ColumnSpecificationHelper, and then cached.
 */
package PrideTia;

/**
 * Marshals the struct RoleBOAttr: read, write and the TypeCode members all use the same field order.
 */
abstract public class RoleBOAttrHelper
{
  private static String  _id = "IDL:PrideTia/RoleBOAttr:1.0";

  public static void insert (org.omg.CORBA.Any a, RoleBOAttr that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static RoleBOAttr extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * While true, a re-entrant type() call for this id receives a recursive TypeCode instead of
   * rebuilding.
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
          _members0[0] = new org.omg.CORBA.StructMember ("attributeName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("isKey", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          // Building this member may first create and cache ColumnSpecificationHelper's own
          // TypeCode.
          _members0[2] = new org.omg.CORBA.StructMember ("columnInfo", ColumnSpecificationHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (RoleBOAttrHelper.id (), "RoleBOAttr", _members0);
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

  public static RoleBOAttr read (org.omg.CORBA.portable.InputStream istream)
  {
    RoleBOAttr value = new RoleBOAttr ();
    value.attributeName = istream.read_string ();
    value.isKey = istream.read_boolean ();
    // The nested column specification is decoded last, so its size never shifts where the name and
    // key flag sit in the stream.
    value.columnInfo = ColumnSpecificationHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RoleBOAttr value)
  {
    ostream.write_string (value.attributeName);
    ostream.write_boolean (value.isKey);
    ColumnSpecificationHelper.write (ostream, value.columnInfo);
  }

}
