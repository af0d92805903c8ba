package PrideTia;

/**
 * Name and value of one relationship participant.
 */
public final class participantValue implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields stay null until set.
   */
  public String partName = null;
  public String partValue = null;

  public participantValue ()
  {
  }

  /**
   * Stores both strings as given, without checks.
   */
  public participantValue (String _partName, String _partValue)
  {
    partName = _partName;
    partValue = _partValue;
  }
} // class participantValue
