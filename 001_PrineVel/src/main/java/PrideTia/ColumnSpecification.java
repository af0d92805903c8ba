package PrideTia;

/**
 * Database column: name, data type and length.
 */
public final class ColumnSpecification implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String dataType = null;
  /**
   * Sent as a 32-bit long; nothing here checks its sign or size.
   */
  public int length = (int)0;

  public ColumnSpecification ()
  {
  }

  public ColumnSpecification (String _name, String _dataType, int _length)
  {
    name = _name;
    dataType = _dataType;
    length = _length;
  }
} // class ColumnSpecification
