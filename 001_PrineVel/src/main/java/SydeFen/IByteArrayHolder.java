/*
 * Streamable holder that carries a byte array for CORBA out and inout parameters; marshalling and
 * the TypeCode are delegated to IByteArrayHelper, and value stays null unless one is given.
 */
package SydeFen;

public final class IByteArrayHolder implements org.omg.CORBA.portable.Streamable
{
  public byte[] value;

  public IByteArrayHolder()
  {
    this.value = null;
  }

  public IByteArrayHolder(byte[] initialValue)
  {
    this.value = initialValue;
  }
  public void _read(org.omg.CORBA.portable.InputStream in)
  {
    this.value = SydeFen.IByteArrayHelper.read(in);
  }

  public void _write(org.omg.CORBA.portable.OutputStream out)
  {
    SydeFen.IByteArrayHelper.write(out, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return SydeFen.IByteArrayHelper.type();
  }
}
