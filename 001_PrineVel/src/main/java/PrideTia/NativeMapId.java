package PrideTia;

/**
 * Name, version and structure version that identify a map.
 */
public final class NativeMapId implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String version = null;
  public String structureVersion = null;

  public NativeMapId ()
  {
  }

  /**
   * All three strings together identify a map. Two maps with the same name differ by version or
   * structureVersion.
   */
  public NativeMapId (String _name, String _version, String _structureVersion)
  {
    name = _name;
    version = _version;
    structureVersion = _structureVersion;
  }
} // class NativeMapId
