/*
 * Wraps a single ICwSecurityException so it can be read from or written to a stream through the
 * Streamable interface, delegating to the helper.
 */
package PrideTia;

public final class ICwSecurityExceptionHolder
	implements org.omg.CORBA.portable.Streamable
{
	/**
	 * Stays null until set through the constructor or _read; _write passes it to the helper
	 * unchanged.
	 */
	public ICwSecurityException value = null;
	public ICwSecurityExceptionHolder()
	{
	}
	public ICwSecurityExceptionHolder(ICwSecurityException initialValue)
	{
		value = initialValue;
	}
	public void _read(org.omg.CORBA.portable.InputStream istream)
	{
		value = ICwSecurityExceptionHelper.read(istream);
	}
	public void _write(org.omg.CORBA.portable.OutputStream ostream)
	{
		ICwSecurityExceptionHelper.write(ostream,value);
	}
	public org.omg.CORBA.TypeCode _type()
	{
		return ICwSecurityExceptionHelper.type();
	}
}
