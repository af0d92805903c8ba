/*
 * Holds an ISecurityContext reference for out and inout parameters. It starts null unless given
 * one, and it reads, writes and reports its type through ISecurityContextHelper.
 */
package PrideTia;

public final class ISecurityContextHolder
	implements org.omg.CORBA.portable.Streamable
{
	public ISecurityContext value = null;

	public ISecurityContextHolder ()
	{
	}

	public ISecurityContextHolder (final ISecurityContext initial)
	{
		value = initial;
	}

	public void _read (final org.omg.CORBA.portable.InputStream in)
	{
		value = ISecurityContextHelper.read(in);
	}

	public void _write (final org.omg.CORBA.portable.OutputStream out)
	{
		ISecurityContextHelper.write(out,value);
	}

	public org.omg.CORBA.TypeCode _type()
	{
		return ISecurityContextHelper.type();
	}

}
