package PrideTia;

/**
 * Element of a project, named with its type.
 */
public final class ProjElementId implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields start null; they are marshalled with name first, then type.
   */
  public String name = null;
  public String type = null;

  public ProjElementId ()
  {
  }

  public ProjElementId (String _name, String _type)
  {
    name = _name;
    type = _type;
  }
} // class ProjElementId
