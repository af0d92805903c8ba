package PrideTia;

/**
 * Name and version that identify a relationship definition.
 */
public final class RelationshipDefinitionId implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields start null; the helper marshals name before version.
   */
  public String name = null;
  public String version = null;

  public RelationshipDefinitionId ()
  {
  }

  public RelationshipDefinitionId (String _name, String _version)
  {
    name = _name;
    version = _version;
  }
} // class RelationshipDefinitionId
