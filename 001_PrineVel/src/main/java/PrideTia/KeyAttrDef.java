package PrideTia;

/**
 * Name and value of one key attribute of a failed event.
 */
public final class KeyAttrDef implements org.omg.CORBA.portable.IDLEntity
{
  public String keyName = null;
  /**
   * Sent as a wide string, unlike keyName, which is a narrow string.
   */
  public String keyValue = null;

  public KeyAttrDef ()
  {
  }

  public KeyAttrDef (String _keyName, String _keyValue)
  {
    keyName = _keyName;
    keyValue = _keyValue;
  }
} // class KeyAttrDef
