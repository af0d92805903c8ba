/*
 * Describes a database by URL, numeric type and a nested LoginInfo, which DataSourceDefHelper
 * marshals field by field.
 */
package PrideTia;

/**
 * Database that a relationship definition stores its instances in.
 */
public final class DataSourceDef implements org.omg.CORBA.portable.IDLEntity
{
  public String databaseURL = null;
  /**
   * Paired with the field before it, as databaseTypeFromDefault is paired with databaseType, and
   * both flags start false.
   */
  public boolean databaseURLFromDefault = false;
  public int databaseType = (int)0;
  public boolean databaseTypeFromDefault = false;
  /**
   * Starts null, and the helper writes it last through LoginInfoHelper.
   */
  public LoginInfo loginInformation = null;

  public DataSourceDef ()
  {
  }

  public DataSourceDef (String _databaseURL, boolean _databaseURLFromDefault, int _databaseType, boolean _databaseTypeFromDefault, LoginInfo _loginInformation)
  {
    databaseURL = _databaseURL;
    databaseURLFromDefault = _databaseURLFromDefault;
    databaseType = _databaseType;
    databaseTypeFromDefault = _databaseTypeFromDefault;
    loginInformation = _loginInformation;
  }
} // class DataSourceDef
