package PrideTia;

/**
 * Name and version that identify a business object definition.
 */
public final class BusinessObjectDefinitionId implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  /**
   * Together with name, this identifies a definition; both default to null.
   */
  public String version = null;

  public BusinessObjectDefinitionId ()
  {
  }

  public BusinessObjectDefinitionId (String _name, String _version)
  {
    name = _name;
    version = _version;
  }
} // class BusinessObjectDefinitionId
