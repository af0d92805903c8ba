package PrideTia;

/**
 * Business object attribute of a relationship role, with the column that stores it.
 */
public final class RoleBOAttr implements org.omg.CORBA.portable.IDLEntity
{
  public String attributeName = null;
  /**
   * isKey is marshaled as an IDL boolean between the name string and the column struct.
   */
  public boolean isKey = false;
  public ColumnSpecification columnInfo = null;

  public RoleBOAttr ()
  {
  }

  public RoleBOAttr (String _attributeName, boolean _isKey, ColumnSpecification _columnInfo)
  {
    attributeName = _attributeName;
    isKey = _isKey;
    columnInfo = _columnInfo;
  }
} // class RoleBOAttr
