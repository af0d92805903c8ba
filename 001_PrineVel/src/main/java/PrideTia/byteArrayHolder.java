package PrideTia;

/**
 * Holder for byteArray out and inout parameters; marshalling is delegated to byteArrayHelper.
 */
public final class byteArrayHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set or read. Writing while it is null fails in byteArrayHelper.write.
   */
  public byte[] value = null;

  public byteArrayHolder ()
  {
  }

  public byteArrayHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the value with a new array read from the stream.
    value = byteArrayHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    byteArrayHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return byteArrayHelper.type ();
  }
}
