package PrideTia;

/**
 * Map with its type, source and destination business objects and direction.
 */
public final class DtpMapAttributes implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Field order matches DtpMapAttributesHelper; mapType and direction default to 0 and travel as
   * 32-bit CORBA longs.
   */
  public String mapName = null;
  public int mapType = (int)0;
  public String srcBusObjName = null;
  public String destBusObjName = null;
  public int direction = (int)0;

  public DtpMapAttributes ()
  {
  }

  public DtpMapAttributes (String _mapName, int _mapType, String _srcBusObjName, String _destBusObjName, int _direction)
  {
    mapName = _mapName;
    mapType = _mapType;
    srcBusObjName = _srcBusObjName;
    destBusObjName = _destBusObjName;
    direction = _direction;
  }
} // class DtpMapAttributes
