package PrideTia;

/**
 * Version of a definition and whether that version is frozen.
 */
public final class VersionRelatedInformation implements org.omg.CORBA.portable.IDLEntity
{
  public String version = null;
  /**
   * Marshalled as a CORBA boolean after version; a new instance holds false until set.
   */
  public boolean isFrozen = false;

  public VersionRelatedInformation ()
  {
  }

  public VersionRelatedInformation (String _version, boolean _isFrozen)
  {
    version = _version;
    isFrozen = _isFrozen;
  }
} // class VersionRelatedInformation
