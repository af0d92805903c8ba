/*
 * Converts ISecurityAdminService references to and from CORBA streams and Any values. write sends
 * the reference, and read turns what it receives into a typed reference through narrow. type
 * lazily builds one shared interface TypeCode.
 */
package PrideTia;

import org.omg.CORBA.TypeCode;

// Helper

public abstract class ISecurityAdminServiceHelper
{
	private static String _id = "IDL:PrideTia/ISecurityAdminService:1.0";

	public static void insert(org.omg.CORBA.Any any, ISecurityAdminService val)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		// The Any's type is set first, then the value is written to a fresh stream and read back
		// so that the Any holds it.
		any.type(type());
		write(out, val);
		any.read_value(out.create_input_stream(), type());
	}

	public static ISecurityAdminService extract(org.omg.CORBA.Any any)
	{
		return read(any.create_input_stream());
	}

	private static TypeCode __typeCode = null;
	/**
	 * Synchronized so that concurrent first calls create only one TypeCode.
	 */
	synchronized public static TypeCode type()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init().create_interface_tc(ISecurityAdminServiceHelper.id(), "ISecurityAdminService");
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static ISecurityAdminService read(org.omg.CORBA.portable.InputStream istream)
	{
		return narrow(istream.read_Object(_ISecurityAdminServiceStub.class));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, ISecurityAdminService value)
	{
		ostream.write_Object((org.omg.CORBA.Object)value);
	}

	public static ISecurityAdminService narrow(org.omg.CORBA.Object obj)
	{
		// A null reference stays null and an already-typed reference is cast directly. Otherwise
		// _is_a checks the interface id, raising BAD_PARAM on a mismatch, before the object's
		// delegate is wrapped in a new stub.
		if (obj == null)
			return null;
		else if (obj instanceof ISecurityAdminService)
			return(ISecurityAdminService)obj;
		else if (!obj._is_a(id()))
		{
			throw new org.omg.CORBA.BAD_PARAM();
		}
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
			_ISecurityAdminServiceStub stub = new _ISecurityAdminServiceStub(delegate);
			return stub;
		}
	}
}
