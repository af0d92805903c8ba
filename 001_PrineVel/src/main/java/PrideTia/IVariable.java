package PrideTia;

/**
 * Variable of a collaboration under debugging: name, type and value.
 */
public final class IVariable implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String type = null;
  /**
   * value is marshalled as a wide string, name and type as narrow strings.
   */
  public String value = null;

  public IVariable ()
  {
  }

  public IVariable (String _name, String _type, String _value)
  {
    name = _name;
    type = _type;
    value = _value;
  }
} // class IVariable
