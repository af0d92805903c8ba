/*
 * Converts ICxAccessError exceptions to and from CORBA streams and Any values, and builds their
 * TypeCode. write puts the repository ID string first and then the single wide-string message,
 * while read consumes the ID without checking it and then reads the message, so both must keep the
 * same field order. insert and extract go through write and read, and insert also tags the Any
 * with type(), which builds the TypeCode once and caches it in a static field.
 */
package TalvoDex;

public abstract class ICxAccessErrorHelper
{
	private static String  _id = "IDL:TalvoDex/ICxAccessError:1.0";

	public static void insert (org.omg.CORBA.Any a, ICxAccessError s)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out,s);
		// The value is written to a scratch stream and read back, so the Any holds the marshalled
		// form tagged with the exception TypeCode.
		a.read_value(out.create_input_stream(),type());
	}

	public static ICxAccessError extract (org.omg.CORBA.Any a)
	{
		org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
		return read (in);
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	static Class typeCodeClass;
	public static synchronized org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			Class c;
			if( typeCodeClass == null) {
				c= loadClass("org.omg.CORBA.TypeCode");
				typeCodeClass= c;
			}
			else
				c= typeCodeClass;
			synchronized( c) {
				if (__typeCode == null)
				{
					// A nested call made while the TypeCode is still being built gets a recursive
					// placeholder keyed by the repository ID instead of starting a second build.
					if (__active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
					}
					__active = true;
					org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [1];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					// A bound of 0 makes the message member an unbounded wide string.
					_tcOf_members0 = org.omg.CORBA.ORB.init ().create_wstring_tc (0);
					_members0[0] = new org.omg.CORBA.StructMember (
						"IerrorMessage",
						_tcOf_members0,
						null);
					__typeCode = org.omg.CORBA.ORB.init ().create_exception_tc (TalvoDex.ICxAccessErrorHelper.id (),"ICxAccessError",_members0);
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

	public static ICxAccessError read (org.omg.CORBA.portable.InputStream istream)
	{
		ICxAccessError value = new ICxAccessError ();
		// read and discard the repository ID
		istream.read_string ();

		value.IerrorMessage = istream.read_wstring ();
		return value;
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, ICxAccessError value)
	{
		// write the repository ID
		ostream.write_string (id ());

		ostream.write_wstring (value.IerrorMessage);
	}

    /**
     * Loads the named class, failing with NoClassDefFoundError if it is missing.
     */
    static Class loadClass (String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
