package PrideTia;

/**
 * Stored procedure, named with its owner.
 */
public final class StoredProcedureSpecification implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * owner comes before name on the wire, and both start null.
   */
  public String owner = null;
  public String name = null;

  public StoredProcedureSpecification ()
  {
  }

  public StoredProcedureSpecification (String _owner, String _name)
  {
    owner = _owner;
    name = _name;
  }
} // class StoredProcedureSpecification
