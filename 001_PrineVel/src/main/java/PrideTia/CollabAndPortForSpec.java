package PrideTia;

/**
 * Collaboration and the port of it that is bound to a business object specification.
 */
public final class CollabAndPortForSpec implements org.omg.CORBA.portable.IDLEntity
{
  public String collaboration = null;
  /**
   * The port of the collaboration named above; both are plain strings and null until set.
   */
  public String port = null;

  public CollabAndPortForSpec ()
  {
  }

  public CollabAndPortForSpec (String _collaboration, String _port)
  {
    collaboration = _collaboration;
    port = _port;
  }
} // class CollabAndPortForSpec
