package PrideTia;

/**
 * A listener registration: the event it waits for and the name of its callback.
 */
public final class IDomainStateListenerDef implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields start null, and no constructor fills them, so callers must set them.
   */
  public IDomainStateListenerEventDef event = null;
  public String callbackName = null;

  public IDomainStateListenerDef ()
  {
  }
} // class IDomainStateListenerDef
