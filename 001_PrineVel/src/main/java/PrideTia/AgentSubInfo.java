package PrideTia;

/**
 * Subscription of a connector agent: a business object name and the verb it subscribes to.
 */
public final class AgentSubInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String boName = null;
  public String verb = null;

  /**
   * AgentSubInfoHelper.read fills this empty instance field by field.
   */
  public AgentSubInfo ()
  {
  }

  public AgentSubInfo (String _boName, String _verb)
  {
    boName = _boName;
    verb = _verb;
  }
} // class AgentSubInfo
