package PrideTia;

/**
 * Attribute of a business object passed to a translation: its name, type and value.
 */
public final class BusObjAttr implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String type = null;
  /**
   * Only value travels as a wide string; name and type are plain strings.
   */
  public String value = null;

  public BusObjAttr ()
  {
  }

  public BusObjAttr (String _name, String _type, String _value)
  {
    name = _name;
    type = _type;
    value = _value;
  }
} // class BusObjAttr
