package PrideTia;

/**
 * Business object of a failed event, serialized as text, with the length of that text.
 */
public final class ReturnBusObjOfEventDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * length is carried as given; nothing here derives it from serializedBusObj.
   */
  public int length = (int)0;
  public String serializedBusObj = null;

  public ReturnBusObjOfEventDef ()
  {
  }

  public ReturnBusObjOfEventDef (int _length, String _serializedBusObj)
  {
    length = _length;
    serializedBusObj = _serializedBusObj;
  }
} // class ReturnBusObjOfEventDef
