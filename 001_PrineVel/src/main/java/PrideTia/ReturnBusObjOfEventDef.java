package PrideTia;

/**
 * Business object of a failed event, serialized as text.
 */
public final class ReturnBusObjOfEventDef implements org.omg.CORBA.portable.IDLEntity
{
  public String serializedBusObj = null;

  public ReturnBusObjOfEventDef ()
  {
  }

  public ReturnBusObjOfEventDef (String _serializedBusObj)
  {
    serializedBusObj = _serializedBusObj;
  }
} // class ReturnBusObjOfEventDef
