package PrideTia;

/**
 * Name, version and structure version that identify a collaboration.
 */
public final class CollabId implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String version = null;
  /**
   * The third part of the identity, alongside name and version; all are null until set.
   */
  public String structureVersion = null;

  public CollabId ()
  {
  }

  public CollabId (String _name, String _version, String _structureVersion)
  {
    name = _name;
    version = _version;
    structureVersion = _structureVersion;
  }
} // class CollabId
