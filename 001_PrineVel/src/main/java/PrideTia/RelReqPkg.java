package PrideTia;

/**
 * Request for relationship instances: the relationship and the participant values to match.
 */
public final class RelReqPkg implements org.omg.CORBA.portable.IDLEntity
{
  public String relationshipName = null;
  /**
   * This is marshalled through participantValueArrayHelper after relationshipName, so the wire
   * order depends on that helper.
   */
  public participantValue[] participants = null;

  public RelReqPkg ()
  {
  }

  public RelReqPkg (String _relationshipName, participantValue[] _participants)
  {
    relationshipName = _relationshipName;
    participants = _participants;
  }
} // class RelReqPkg
