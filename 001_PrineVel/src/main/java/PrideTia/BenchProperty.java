package PrideTia;

/**
 * Name and value of one benchmark property.
 */
public final class BenchProperty implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields start null until set, or until BenchPropertyHelper.read fills them.
   */
  public String propertyName = null;
  public String value = null;

  public BenchProperty ()
  {
  }

  public BenchProperty (String _propertyName, String _value)
  {
    propertyName = _propertyName;
    value = _value;
  }
} // class BenchProperty
