/*
 * Lets an ISecurityAdminService reference travel as an out or inout argument; _read and _write
 * fill or send value through the helper.
 */
package PrideTia;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ISecurityAdminServiceHolder
	implements Streamable
{
	/**
	 * Null until set by the second constructor or by _read.
	 */
	public ISecurityAdminService value = null;

	public ISecurityAdminServiceHolder()
	{
		// Empty constructor
	}
	
	public ISecurityAdminServiceHolder(ISecurityAdminService _initial_value)
	{
		value = _initial_value;
	}
	
	public void _read(InputStream i)
	{
		value = ISecurityAdminServiceHelper.read(i);
	}

	public void _write(OutputStream o)
	{
		ISecurityAdminServiceHelper.write(o, value);
	}

	public TypeCode _type()
	{
		return ISecurityAdminServiceHelper.type();
	}
}
