/*
 * Converts ICwServerNullException to and from the CORBA wire form and Any values, and supplies its
 * TypeCode. Its layout matches ICwServerException: repository id, wide-string message, then error
 * number, flags and status as longs. Only the repository id and the type name differ, so a stream
 * written with one helper should not be read with the other. The skeletons write this exception
 * into exception replies when a getter throws it.
 */
package PrideTia;

abstract public class ICwServerNullExceptionHelper
{
	private static String  _id = "IDL:PrideTia/ICwServerNullException:1.0";
	public static void insert(org.omg.CORBA.Any a, ICwServerNullException that)
	{
		// The value is written to a scratch stream, then read_value loads those bytes into the Any
		// under this TypeCode.
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}
	public static ICwServerNullException extract(org.omg.CORBA.Any a)
	{
		return read(a.create_input_stream());
	}
	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Set only while the TypeCode is being assembled, so a re-entrant call returns a recursive
	 * TypeCode instead of recursing without end.
	 */
	private static boolean __active = false;
	synchronized static public org.omg.CORBA.TypeCode type()
	{
		// Once built, the TypeCode is cached and each later call returns it without rebuilding.
		if (__typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (__typeCode == null)
				{
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[4];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// Bound 0 makes the message an unbounded wide string, matching how read and
					// write carry it.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[0] = new org.omg.CORBA.StructMember(
							"IerrorMessage",
							_tcOf_members0,
							null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[1] = new org.omg.CORBA.StructMember(
							"IerrorNumber",
							_tcOf_members0,
							null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[2] = new org.omg.CORBA.StructMember(
							"IexceptionFlags",
							_tcOf_members0,
							null);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[3] = new org.omg.CORBA.StructMember(
							"Istatus",
							_tcOf_members0,
							null);
					__typeCode = org.omg.CORBA.ORB.init().create_exception_tc(ICwServerNullExceptionHelper.id(),"ICwServerNullException",_members0);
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
	public static ICwServerNullException read(org.omg.CORBA.portable.InputStream istream)
	{
		ICwServerNullException value = new ICwServerNullException();
		// skip the repository id
		istream.read_string();
		value.IerrorMessage = istream.read_wstring();
		value.IerrorNumber = istream.read_long();
		value.IexceptionFlags = istream.read_long();
		value.Istatus = istream.read_long();
		return value;
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream,
		ICwServerNullException value)
	{
		// The id must come first because read discards one string before the fields.
		ostream.write_string(id());
		ostream.write_wstring(value.IerrorMessage);
		ostream.write_long(value.IerrorNumber);
		ostream.write_long(value.IexceptionFlags);
		ostream.write_long(value.Istatus);
	}
}
