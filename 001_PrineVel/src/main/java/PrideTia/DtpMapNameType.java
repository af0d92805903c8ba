package PrideTia;

/**
 * Name and type of one map.
 */
public final class DtpMapNameType implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Field order matches DtpMapNameTypeHelper; mapType defaults to 0 and travels as a CORBA long.
   */
  public String mapName = null;
  public int mapType = (int)0;

  public DtpMapNameType ()
  {
  }

  public DtpMapNameType (String _mapName, int _mapType)
  {
    mapName = _mapName;
    mapType = _mapType;
  }
} // class DtpMapNameType
