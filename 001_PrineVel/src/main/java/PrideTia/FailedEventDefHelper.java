/*
 * Converts FailedEventDef to and from CORBA streams and Any values. Its thirteen fields go on the
 * wire in declaration order: five strings, the wide string strMessage, wipIndex, the key array
 * through KeyAttrDefArrayHelper, nKeys and eventStatus, two strings, then scenarioState. read,
 * write and the TypeCode built by type() follow this one order, so any change must be made in all
 * three.
 */
package PrideTia;

/**
 * Marshals the struct FailedEventDef: read, write and the TypeCode members all use the same field order.
 */
abstract public class FailedEventDefHelper
{
  private static String  _id = "IDL:PrideTia/FailedEventDef:1.0";

  public static void insert (org.omg.CORBA.Any a, FailedEventDef that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static FailedEventDef extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  /**
   * Builds the struct TypeCode once and caches it. __active is set during the build, and a
   * reentrant call in that window receives a recursive TypeCode for this id.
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
          // Thirteen slots, one per field, indexed 0 to 12 in wire order.
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [13];
          _members0[0] = new org.omg.CORBA.StructMember ("nameOwner", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[1] = new org.omg.CORBA.StructMember ("nameConnector", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[2] = new org.omg.CORBA.StructMember ("nameBusObj", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[3] = new org.omg.CORBA.StructMember ("nameVerb", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[4] = new org.omg.CORBA.StructMember ("strTime", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          // strMessage is declared as a wide string, so read and write must use read_wstring and
          // write_wstring for this field to match.
          _members0[5] = new org.omg.CORBA.StructMember ("strMessage", org.omg.CORBA.ORB.init ().create_wstring_tc (0), null);
          _members0[6] = new org.omg.CORBA.StructMember ("wipIndex", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          // The nested key-array TypeCode comes from KeyAttrDefArrayHelper while __active is still
          // set. A path leading back to this struct would therefore get the recursive placeholder.
          _members0[7] = new org.omg.CORBA.StructMember ("strbusObjKeys", KeyAttrDefArrayHelper.type (), null);
          _members0[8] = new org.omg.CORBA.StructMember ("nKeys", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[9] = new org.omg.CORBA.StructMember ("eventStatus", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          _members0[10] = new org.omg.CORBA.StructMember ("expirationTime", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[11] = new org.omg.CORBA.StructMember ("scenarioName", org.omg.CORBA.ORB.init ().create_string_tc (0), null);
          _members0[12] = new org.omg.CORBA.StructMember ("scenarioState", org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long), null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (FailedEventDefHelper.id (), "FailedEventDef", _members0);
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

  public static FailedEventDef read (org.omg.CORBA.portable.InputStream istream)
  {
    FailedEventDef value = new FailedEventDef ();
    value.nameOwner = istream.read_string ();
    value.nameConnector = istream.read_string ();
    value.nameBusObj = istream.read_string ();
    value.nameVerb = istream.read_string ();
    value.strTime = istream.read_string ();
    value.strMessage = istream.read_wstring ();
    value.wipIndex = istream.read_long ();
    // KeyAttrDefArrayHelper decodes the key array in place, and the fields after it are read only
    // once that helper has consumed its bytes.
    value.strbusObjKeys = KeyAttrDefArrayHelper.read (istream);
    // nKeys is read as a separate long and is not checked against the array just read.
    value.nKeys = istream.read_long ();
    value.eventStatus = istream.read_long ();
    value.expirationTime = istream.read_string ();
    value.scenarioName = istream.read_string ();
    value.scenarioState = istream.read_long ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, FailedEventDef value)
  {
    // A null value throws NullPointerException here, before any field is written.
    ostream.write_string (value.nameOwner);
    ostream.write_string (value.nameConnector);
    ostream.write_string (value.nameBusObj);
    ostream.write_string (value.nameVerb);
    ostream.write_string (value.strTime);
    ostream.write_wstring (value.strMessage);
    ostream.write_long (value.wipIndex);
    KeyAttrDefArrayHelper.write (ostream, value.strbusObjKeys);
    ostream.write_long (value.nKeys);
    ostream.write_long (value.eventStatus);
    ostream.write_string (value.expirationTime);
    ostream.write_string (value.scenarioName);
    ostream.write_long (value.scenarioState);
  }

}
