/*
 * Holds a collaboration's name and description as two public fields. The two-argument constructor
 * sets them; otherwise they stay null.
 */
package PrideTia;

/**
 * Collaboration name with its description.
 */
public final class CollabAndDescription implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String description = null;

  public CollabAndDescription ()
  {
  }

  public CollabAndDescription (String _name, String _description)
  {
    name = _name;
    description = _description;
  }
} // class CollabAndDescription
