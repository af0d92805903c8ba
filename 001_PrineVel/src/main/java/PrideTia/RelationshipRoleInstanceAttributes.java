/*
 * Plain data holder for one relationship role. It names the role and refers to its role type, its
 * storage specification and its stored procedure specification, all null until assigned.
 */
package PrideTia;

/**
 * Role of a relationship definition: type, storage and stored procedure.
 */
public final class RelationshipRoleInstanceAttributes implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public RoleType type = null;
  public RelationshipRoleStorageSpecification storage = null;
  public StoredProcedureSpecification sproc = null;

  public RelationshipRoleInstanceAttributes ()
  {
  }

  public RelationshipRoleInstanceAttributes (String _name, RoleType _type, RelationshipRoleStorageSpecification _storage, StoredProcedureSpecification _sproc)
  {
    name = _name;
    type = _type;
    storage = _storage;
    sproc = _sproc;
  }
} // class RelationshipRoleInstanceAttributes
