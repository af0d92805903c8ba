/*
 * Plain data holder describing where a relationship role is stored: a table specification plus the
 * names of its instance-id column and status column.
 */
package PrideTia;

/**
 * Where a relationship role stores its instances.
 */
public final class RelationshipRoleStorageSpecification implements org.omg.CORBA.portable.IDLEntity
{
  public TableSpecification storageTable = null;
  public String relInstIdColumn = null;
  public String statusColumn = null;

  public RelationshipRoleStorageSpecification ()
  {
  }

  public RelationshipRoleStorageSpecification (TableSpecification _storageTable, String _relInstIdColumn, String _statusColumn)
  {
    storageTable = _storageTable;
    relInstIdColumn = _relInstIdColumn;
    statusColumn = _statusColumn;
  }
} // class RelationshipRoleStorageSpecification
