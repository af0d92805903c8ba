package PrideTia;

/**
 * Notice that a repository object changed: who sent it, which server, the action and the object.
 */
public final class IobjectUpdateDef implements org.omg.CORBA.portable.IDLEntity
{
  public String senderID = null;
  public String icsName = null;
  /**
   * action and objectType are 32-bit IDL long codes that default to 0; nothing here checks which
   * values are valid.
   */
  public int action = (int)0;
  public int objectType = (int)0;
  public String objectName = null;

  public IobjectUpdateDef ()
  {
  }

  public IobjectUpdateDef (String _senderID, String _icsName, int _action, int _objectType, String _objectName)
  {
    senderID = _senderID;
    icsName = _icsName;
    action = _action;
    objectType = _objectType;
    objectName = _objectName;
  }
} // class IobjectUpdateDef
