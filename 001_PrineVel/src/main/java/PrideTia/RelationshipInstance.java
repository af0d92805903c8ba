/*
 * Plain data holder for one relationship instance. It carries a name, an integer id and an array
 * of participants, set either field by field or through the three-argument constructor.
 */
package PrideTia;

/**
 * Relationship instance with its participants.
 */
public final class RelationshipInstance implements org.omg.CORBA.portable.IDLEntity
{
  public String relationshipName = null;
  public int instanceId = (int)0;
  public ParticipantInstance[] participants = null;

  public RelationshipInstance ()
  {
  }

  public RelationshipInstance (String _relationshipName, int _instanceId, ParticipantInstance[] _participants)
  {
    relationshipName = _relationshipName;
    instanceId = _instanceId;
    participants = _participants;
  }
} // class RelationshipInstance
