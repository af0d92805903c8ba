/*
 * Holds one event record as public fields for CORBA transfer, filled either field by field or
 * through the all-fields constructor. FailedEventDefHelper marshals the fields in their declared
 * order.
 */
package PrideTia;

/**
 * Failed or waiting event: owner, connector, business object, verb, time, message, queue index, keys and state.
 */
public final class FailedEventDef implements org.omg.CORBA.portable.IDLEntity
{
  public String nameOwner = null;
  public String nameConnector = null;
  public String nameBusObj = null;
  public String nameVerb = null;
  public String strTime = null;
  /**
   * Sent as a wide string, unlike the other text fields.
   */
  public String strMessage = null;
  public int wipIndex = (int)0;
  public KeyAttrDef[] strbusObjKeys = null;
  /**
   * Marshalled as a value of its own; nothing in this class keeps it equal to
   * strbusObjKeys.length.
   */
  public int nKeys = (int)0;
  public int eventStatus = (int)0;
  public String expirationTime = null;
  public String scenarioName = null;
  public int scenarioState = (int)0;

  public FailedEventDef ()
  {
  }

  public FailedEventDef (String _nameOwner, String _nameConnector, String _nameBusObj, String _nameVerb, String _strTime, String _strMessage, int _wipIndex, KeyAttrDef[] _strbusObjKeys, int _nKeys, int _eventStatus, String _expirationTime, String _scenarioName, int _scenarioState)
  {
    nameOwner = _nameOwner;
    nameConnector = _nameConnector;
    nameBusObj = _nameBusObj;
    nameVerb = _nameVerb;
    strTime = _strTime;
    strMessage = _strMessage;
    wipIndex = _wipIndex;
    strbusObjKeys = _strbusObjKeys;
    nKeys = _nKeys;
    eventStatus = _eventStatus;
    expirationTime = _expirationTime;
    scenarioName = _scenarioName;
    scenarioState = _scenarioState;
  }
} // class FailedEventDef
