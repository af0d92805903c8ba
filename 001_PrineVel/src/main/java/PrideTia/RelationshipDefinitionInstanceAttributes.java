/*
 * Holds one relationship definition as public mutable fields. Its helper marshals them in
 * declaration order, nesting helpers for the version, the role list and the data source.
 */
package PrideTia;

/**
 * Relationship definition: version, roles, kind and database.
 */
public final class RelationshipDefinitionInstanceAttributes implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public VersionRelatedInformation version = null;
  public RelationshipRoleInstanceAttributes[] roleList = null;
  /**
   * The three flags travel as consecutive booleans in the order isIdentity, isStatic, isCached;
   * their position alone tells them apart.
   */
  public boolean isIdentity = false;
  public boolean isStatic = false;
  public boolean isCached = false;
  public DataSourceDef dataSource = null;

  public RelationshipDefinitionInstanceAttributes ()
  {
  }

  public RelationshipDefinitionInstanceAttributes (String _name, VersionRelatedInformation _version, RelationshipRoleInstanceAttributes[] _roleList, boolean _isIdentity, boolean _isStatic, boolean _isCached, DataSourceDef _dataSource)
  {
    name = _name;
    version = _version;
    roleList = _roleList;
    isIdentity = _isIdentity;
    isStatic = _isStatic;
    isCached = _isCached;
    dataSource = _dataSource;
  }
} // class RelationshipDefinitionInstanceAttributes
