/*
 * Holds one participant's data as public mutable fields with no checks; the full constructor only
 * assigns, and ParticipantInstanceHelper marshals the fields in the order they are declared here.
 */
package PrideTia;

/**
 * Participant of a relationship instance with its activity state and date.
 */
public final class ParticipantInstance implements org.omg.CORBA.portable.IDLEntity
{
  public String participantName = null;
  public int instanceId = (int)0;
  /**
   * Marshaled as a wide string, while participantName travels as a plain string.
   */
  public String participantValue = null;
  public boolean isActive = false;
  public DateDef effectiveDate = null;

  public ParticipantInstance ()
  {
  }

  public ParticipantInstance (String _participantName, int _instanceId, String _participantValue, boolean _isActive, DateDef _effectiveDate)
  {
    participantName = _participantName;
    instanceId = _instanceId;
    participantValue = _participantValue;
    isActive = _isActive;
    effectiveDate = _effectiveDate;
  }
} // class ParticipantInstance
