package PrideTia;

/**
 * Database table, named with its owner.
 */
public final class TableSpecification implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields start null; the no-argument constructor leaves them for the helper's read to fill.
   */
  public String owner = null;
  public String name = null;

  public TableSpecification ()
  {
  }

  public TableSpecification (String _owner, String _name)
  {
    owner = _owner;
    name = _name;
  }
} // class TableSpecification
