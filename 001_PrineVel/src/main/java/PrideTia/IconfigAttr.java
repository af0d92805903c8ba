package PrideTia;

/**
 * Configuration attribute of a subsystem; attrType tells whether the value is encrypted.
 */
public final class IconfigAttr implements org.omg.CORBA.portable.IDLEntity
{
  public String subsystemName = null;
  public String attrName = null;
  public String attrValue = null;
  /**
   * Sent as an IDL boolean after the three strings; attrValue goes as a wide string.
   */
  public boolean attrType = false;

  public IconfigAttr ()
  {
  }

  public IconfigAttr (String _subsystemName, String _attrName, String _attrValue, boolean _attrType)
  {
    subsystemName = _subsystemName;
    attrName = _attrName;
    attrValue = _attrValue;
    attrType = _attrType;
  }
} // class IconfigAttr
