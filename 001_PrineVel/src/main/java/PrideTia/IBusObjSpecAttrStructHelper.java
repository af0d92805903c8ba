/*
 * Marshals the IBusObjSpecAttrStruct record, fifteen typed fields, for CORBA transport. write and
 * read stream those fields in one fixed order, which matches the member order of the TypeCode that
 * type builds and caches. insert and extract use the same encoding to place a value inside an Any
 * or take one out. The fields mix narrow strings, wide strings, longs and booleans, and each pair
 * of marshal calls must use the kind declared for its member.
 */
package PrideTia;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class IBusObjSpecAttrStructHelper
{
  private static String _id = "IDL:PrideTia/IBusObjSpecAttrStruct:1.0";

  public static void insert(Any a, IBusObjSpecAttrStruct that)
  {
    // The value is written to a stream the Any created, then read back into the Any with this
    // struct's TypeCode. This leaves the Any holding the type together with the encoded fields.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static IBusObjSpecAttrStruct extract(Any a)
  {
    // Decodes the Any's contents with read, so the bytes must have been written in the field order
    // that write uses.
    return read(a.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  private static boolean __active = false;

  synchronized public static TypeCode type()
  {
    // The check is done twice, once outside and once inside the lock on TypeCode.class, so the
    // struct TypeCode is built at most once and then returned from the cache.
    if (__typeCode == null)
    {
      synchronized (TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active marks a build in progress; a nested call made during the build gets a
          // recursive TypeCode naming _id rather than starting the build again.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          // Fifteen members, indexes 0 to 14, in the order read and write use; the array length
          // must grow with any added member.
          StructMember[] _members0 = new StructMember[15];
          TypeCode _tcOf_members0 = null;
          // A bound of 0 gives an unbounded string TypeCode; members 0, 2, 3, 4 and 5 are declared
          // this way.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[0] = new StructMember(
              "Iname",
              _tcOf_members0,
              null);
          // tk_long is the 32-bit CORBA long, which read_long and write_long move for
          // IordinalPosition and ImaxLength.
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_long);
          _members0[1] = new StructMember(
              "IordinalPosition",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[2] = new StructMember(
              "IattrType",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[3] = new StructMember(
              "IbusObjRefVersion",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[4] = new StructMember(
              "Icardinality",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[5] = new StructMember(
              "IrelationshipType",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_long);
          _members0[6] = new StructMember(
              "ImaxLength",
              _tcOf_members0,
              null);
          // Members 7, 8, 9, 12 and 13 are booleans, each sent with read_boolean and
          // write_boolean.
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_boolean);
          _members0[7] = new StructMember(
              "IisKey",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_boolean);
          _members0[8] = new StructMember(
              "IisForeignKey",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_boolean);
          _members0[9] = new StructMember(
              "IisRequired",
              _tcOf_members0,
              null);
          // Members 10, 11 and 14 are wide strings built with create_wstring_tc, so they are
          // marshalled with read_wstring and write_wstring, unlike the narrow string members.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[10] = new StructMember(
              "IappSpecificInfo",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[11] = new StructMember(
              "IdefaultValue",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_boolean);
          _members0[12] = new StructMember(
              "IisRequiredServerBound",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_boolean);
          _members0[13] = new StructMember(
              "IisSimpleType",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
          _members0[14] = new StructMember(
              "Icomments",
              _tcOf_members0,
              null);
          // The finished TypeCode is tagged with the repository id from id() and the struct name.
          // It is cached in __typeCode so later calls skip the build.
          __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
              PrideTia.IBusObjSpecAttrStructHelper.id(),
              "IBusObjSpecAttrStruct",
              _members0);
          // Reset after caching, so a later call does not take the recursive branch.
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static IBusObjSpecAttrStruct read(org.omg.CORBA.portable.InputStream
                                           istream)
  {
    // Fields are read strictly in member order 0 to 14; for example, the second read_long fills
    // ImaxLength because it is member 6.
    IBusObjSpecAttrStruct value = new IBusObjSpecAttrStruct();
    value.Iname = istream.read_string();
    value.IordinalPosition = istream.read_long();
    value.IattrType = istream.read_string();
    value.IbusObjRefVersion = istream.read_string();
    value.Icardinality = istream.read_string();
    value.IrelationshipType = istream.read_string();
    value.ImaxLength = istream.read_long();
    value.IisKey = istream.read_boolean();
    value.IisForeignKey = istream.read_boolean();
    value.IisRequired = istream.read_boolean();
    // Reading switches to read_wstring here for the three wide-string members, matching their
    // TypeCode entries.
    value.IappSpecificInfo = istream.read_wstring();
    value.IdefaultValue = istream.read_wstring();
    value.IisRequiredServerBound = istream.read_boolean();
    value.IisSimpleType = istream.read_boolean();
    value.Icomments = istream.read_wstring();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream,
                           IBusObjSpecAttrStruct value)
  {
    // The write order mirrors read exactly; reordering any line here or in read would shift every
    // later field and corrupt the decoded struct.
    ostream.write_string(value.Iname);
    ostream.write_long(value.IordinalPosition);
    ostream.write_string(value.IattrType);
    ostream.write_string(value.IbusObjRefVersion);
    ostream.write_string(value.Icardinality);
    ostream.write_string(value.IrelationshipType);
    ostream.write_long(value.ImaxLength);
    ostream.write_boolean(value.IisKey);
    ostream.write_boolean(value.IisForeignKey);
    ostream.write_boolean(value.IisRequired);
    ostream.write_wstring(value.IappSpecificInfo);
    ostream.write_wstring(value.IdefaultValue);
    ostream.write_boolean(value.IisRequiredServerBound);
    ostream.write_boolean(value.IisSimpleType);
    ostream.write_wstring(value.Icomments);
  }
}
