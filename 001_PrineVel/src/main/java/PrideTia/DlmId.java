package PrideTia;

/**
 * Name and version that identify a map method.
 */
public final class DlmId implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Field order here matches the order DlmIdHelper reads and writes them.
   */
  public String name = null;
  public String version = null;

  public DlmId ()
  {
  }

  public DlmId (String _name, String _version)
  {
    name = _name;
    version = _version;
  }
} // class DlmId
