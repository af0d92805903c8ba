/*
 * Converts ISecurityContext references to and from CORBA streams and Any values. It builds the
 * interface TypeCode on first use and narrows plain object references to the interface.
 */
package PrideTia;

public abstract class ISecurityContextHelper
{
	private static String  _id = "IDL:PrideTia/ISecurityContext:1.0";

	public static void insert(org.omg.CORBA.Any any, ISecurityContext s)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, s);
		// Writing to a fresh stream and reading it back is how the value enters the Any under the
		// interface TypeCode.
		any.read_value(out.create_input_stream(), type());
	}

	public static ISecurityContext extract(org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		// Built once on first use; the method is synchronized so that concurrent first calls
		// create it only once.
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc( ISecurityContextHelper.id(), "ISecurityContext" );
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static ISecurityContext read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_ISecurityContextStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ISecurityContext value)
	{
		ostream.write_Object((org.omg.CORBA.Object)value);
	}

	public static ISecurityContext narrow(org.omg.CORBA.Object obj)
	{
		// Null gives null, and a local ISecurityContext is cast directly. Otherwise _is_a checks
		// the repository id and raises BAD_PARAM on a mismatch; on a match a new
		// _ISecurityContextStub wraps the object's delegate.
		if (obj == null)
			return null;
		else if (obj instanceof ISecurityContext)
			return (ISecurityContext)obj;
		else if (!obj._is_a(id()))
			throw new org.omg.CORBA.BAD_PARAM();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			org.omg.CORBA.portable.ObjectImpl stub = new _ISecurityContextStub(delegate);
			return(ISecurityContext)stub;
		}
	}

}
