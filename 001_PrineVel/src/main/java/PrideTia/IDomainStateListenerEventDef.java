package PrideTia;

/**
 * The domain member a listener is interested in, the status it waits for and the callback to
 * notify.
 */
public final class IDomainStateListenerEventDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Only the no-arg constructor exists, so the strings start null and the ints 0 until set.
   * callback holds a remote reference.
   */
  public String interestedName = null;
  public String interestedVersion = null;
  public int interestedType = (int)0;
  public int interestedStatus = (int)0;
  public IDomainStateCallback callback = null;

  public IDomainStateListenerEventDef ()
  {
  }
} // class IDomainStateListenerEventDef
