/*
 * A holder that carries an IEngineSession as an out or inout argument; it reads, writes and
 * reports its type through IEngineSessionHelper.
 */
package PrideTia;

public final class IEngineSessionHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * The current reference; _read overwrites it and _write sends it, even when it is null.
   */
  public IEngineSession value = null;
  public IEngineSessionHolder ()
  {
  }
  public IEngineSessionHolder (IEngineSession initialValue)
  {
      value = initialValue;
  }
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
      value = IEngineSessionHelper.read (i);
  }
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
      IEngineSessionHelper.write (o, value);
  }
  public org.omg.CORBA.TypeCode _type ()
  {
      return IEngineSessionHelper.type ();
  }
}
