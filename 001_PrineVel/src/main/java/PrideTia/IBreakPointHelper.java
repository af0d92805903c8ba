/*
 * Marshals the IBreakPoint struct for CORBA transport. write and read move its two fields in a
 * fixed order: scenario as a string, then graphicId as a long. insert and extract wrap that same
 * encoding inside an Any. type builds the struct TypeCode on first use and caches it.
 */
package PrideTia;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

abstract public class IBreakPointHelper
{
  private static String _id = "IDL:PrideTia/IBreakPoint:1.0";

  public static void insert(Any a, PrideTia.IBreakPoint that)
  {
    // Encodes the value into a stream created by the Any, then loads that stream back into the Any
    // under this struct's TypeCode, so the Any holds both the type and the marshalled bytes.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static PrideTia.IBreakPoint extract(Any a)
  {
    return read(a.create_input_stream());
  }

  private static TypeCode __typeCode = null;
  private static boolean __active = false;

  synchronized public static TypeCode type()
  {
    if (__typeCode == null)
    {
      synchronized (TypeCode.class)
      {
        if (__typeCode == null)
        {
          // __active is true only while the TypeCode is being built; a re-entrant call during that
          // build returns a recursive TypeCode naming _id instead of starting a second build.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          StructMember[] _members0 = new StructMember[2];
          TypeCode _tcOf_members0 = null;
          // A bound of 0 makes this an unbounded string TypeCode for scenario.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_string_tc(0);
          _members0[0] = new StructMember(
              "scenario",
              _tcOf_members0,
              null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(TCKind.
              tk_long);
          _members0[1] = new StructMember(
              "graphicId",
              _tcOf_members0,
              null);
          __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
              PrideTia.IBreakPointHelper.id(),
              "IBreakPoint",
              _members0);
          // Cleared after __typeCode is set, so later calls return the cached value.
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

  public static PrideTia.IBreakPoint read(org.omg.CORBA.portable.InputStream
                                          istream)
  {
    PrideTia.IBreakPoint value = new PrideTia.IBreakPoint();
    // Fields are read in the same order write emits them, matching the TypeCode member order:
    // scenario, then graphicId.
    value.scenario = istream.read_string();
    value.graphicId = istream.read_long();
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream,
                           PrideTia.IBreakPoint value)
  {
    ostream.write_string(value.scenario);
    ostream.write_long(value.graphicId);
  }
}
