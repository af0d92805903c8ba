package PrideTia;

/**
 * One member of the domain (name, version and type) with its status, the cause of its last change
 * and when it changed.
 */
public final class IDomainMemberDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * String fields start as null and the ints as 0, and the no-arg constructor leaves them that
   * way.
   */
  public String name = null;
  public String version = null;
  public int type = (int)0;
  public String cause = null;
  public String StatusChangeTimestamp = null;
  public int status = (int)0;

  public IDomainMemberDef ()
  {
  }

  /**
   * Stores every argument in declaration order, with no checks.
   */
  public IDomainMemberDef (String _name, String _version, int _type, String _cause, String _StatusChangeTimestamp, int _status)
  {
    name = _name;
    version = _version;
    type = _type;
    cause = _cause;
    StatusChangeTimestamp = _StatusChangeTimestamp;
    status = _status;
  }
} // class IDomainMemberDef
