package PrideTia;

/**
 * Connector, collaboration, business object and verb that can trigger a flow, used to query failed events.
 */
public final class CollabAndTriggerDef implements org.omg.CORBA.portable.IDLEntity
{
  public String nameConnector = null;
  public String nameCollaboration = null;
  public String nameBusObj = null;
  public String verb = null;
  /**
   * Marshalled as a 32-bit CORBA long; zero until set.
   */
  public int ownerType = (int)0;

  /**
   * Leaves all four strings null until they are set or filled by read.
   */
  public CollabAndTriggerDef ()
  {
  }

  public CollabAndTriggerDef (String _nameConnector, String _nameCollaboration, String _nameBusObj, String _verb, int _ownerType)
  {
    nameConnector = _nameConnector;
    nameCollaboration = _nameCollaboration;
    nameBusObj = _nameBusObj;
    verb = _verb;
    ownerType = _ownerType;
  }
} // class CollabAndTriggerDef
