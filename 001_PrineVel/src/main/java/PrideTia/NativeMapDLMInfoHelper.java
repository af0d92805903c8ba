/*
 * Converts one NativeMapDLMInfo to and from CORBA streams and Any values, field by field.
 * DlmIdHelper handles dlm, stream primitives handle the flags, numbers and strings, and
 * NativeMapDLMParmInfoArrayHelper handles both parameter arrays. type() lazily builds a
 * twelve-member struct TypeCode from the member helpers' TypeCodes and caches it for insert. The
 * encoding has no field tags, so read and write stay in step only while they follow the same
 * order.
 */
package PrideTia;

/**
 * Marshals the struct NativeMapDLMInfo: read, write and the TypeCode members all use the same field order.
 */
abstract public class NativeMapDLMInfoHelper
{
  private static String  _id = "IDL:PrideTia/NativeMapDLMInfo:1.0";

  public static void insert (org.omg.CORBA.Any a, NativeMapDLMInfo that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static NativeMapDLMInfo extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Guards against re-entry while the TypeCode is being built. It is set before the member
   * TypeCodes are requested and cleared once the struct TypeCode is stored.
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
            // A nested type() call for this id during construction gets a recursive TypeCode
            // instead of starting a second build.
            return org.omg.CORBA.ORB.init ().create_recursive_tc (_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [12];
          _members0[0] = new org.omg.CORBA.StructMember ("dlm", DlmIdHelper.type (), null);
          _members0[1] = new org.omg.CORBA.StructMember ("isFrozen", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          // description is a wide string, unlike the other text members, so read and write use
          // read_wstring and write_wstring for it.
          _members0[2] = new org.omg.CORBA.StructMember ("description", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("ownerType", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[4] = new org.omg.CORBA.StructMember ("creationDate", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[5] = new org.omg.CORBA.StructMember ("lastModified", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[6] = new org.omg.CORBA.StructMember ("traceLevel", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[7] = new org.omg.CORBA.StructMember ("isCompiled", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean), null);
          _members0[8] = new org.omg.CORBA.StructMember ("classPath", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[9] = new org.omg.CORBA.StructMember ("methodName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // inputParms and outputParms share the same alias TypeCode from
          // NativeMapDLMParmInfoArrayHelper.
          _members0[10] = new org.omg.CORBA.StructMember ("inputParms", NativeMapDLMParmInfoArrayHelper.type (), null);
          _members0[11] = new org.omg.CORBA.StructMember ("outputParms", NativeMapDLMParmInfoArrayHelper.type (), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (NativeMapDLMInfoHelper.id (), "NativeMapDLMInfo", _members0);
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

  public static NativeMapDLMInfo read (org.omg.CORBA.portable.InputStream istream)
  {
    NativeMapDLMInfo value = new NativeMapDLMInfo ();
    value.dlm = DlmIdHelper.read (istream);
    value.isFrozen = istream.read_boolean ();
    // Must match write_wstring in write, since a string and a wide string are encoded differently.
    value.description = istream.read_wstring ();
    value.ownerType = istream.read_long ();
    value.creationDate = istream.read_string ();
    value.lastModified = istream.read_string ();
    value.traceLevel = istream.read_long ();
    value.isCompiled = istream.read_boolean ();
    value.classPath = istream.read_string ();
    value.methodName = istream.read_string ();
    // The two arrays come last, each as its own count followed by its elements. With an inputParms
    // of 2 entries and an outputParms of 1, NativeMapDLMParmInfoHelper.read runs twice for the
    // first array and once for the second.
    value.inputParms = NativeMapDLMParmInfoArrayHelper.read (istream);
    value.outputParms = NativeMapDLMParmInfoArrayHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, NativeMapDLMInfo value)
  {
    // A null parameter array throws NullPointerException inside
    // NativeMapDLMParmInfoArrayHelper.write, after the earlier fields are already on the stream.
    DlmIdHelper.write (ostream, value.dlm);
    ostream.write_boolean (value.isFrozen);
    ostream.write_wstring (value.description);
    ostream.write_long (value.ownerType);
    ostream.write_string (value.creationDate);
    ostream.write_string (value.lastModified);
    ostream.write_long (value.traceLevel);
    ostream.write_boolean (value.isCompiled);
    ostream.write_string (value.classPath);
    ostream.write_string (value.methodName);
    NativeMapDLMParmInfoArrayHelper.write (ostream, value.inputParms);
    NativeMapDLMParmInfoArrayHelper.write (ostream, value.outputParms);
  }

}
