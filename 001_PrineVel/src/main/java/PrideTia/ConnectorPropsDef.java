package PrideTia;

/**
 * Name, value and type of one connector property.
 */
public final class ConnectorPropsDef implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;
  /**
   * A plain int sent as a 32-bit long; its values are not checked here.
   */
  public int type = (int)0;

  public ConnectorPropsDef ()
  {
  }

  public ConnectorPropsDef (String _name, String _value, int _type)
  {
    name = _name;
    value = _value;
    type = _type;
  }
} // class ConnectorPropsDef
