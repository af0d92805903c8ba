/*
 * Describes a map tied to an owner, using three strings and three int codes. MapsAssociatedHelper
 * marshals these fields in declaration order.
 */
package PrideTia;

/**
 * Map associated with an owner, with its type and direction.
 */
public final class MapsAssociated implements org.omg.CORBA.portable.IDLEntity
{
  public String MapName = null;
  /**
   * MapType, DirectionOfMap and OwnerType are 0 when the no-argument constructor is used.
   */
  public int MapType = (int)0;
  public int DirectionOfMap = (int)0;
  public String OwnerName = null;
  public int OwnerType = (int)0;
  public String AssociatedOwnerName = null;

  public MapsAssociated ()
  {
  }

  public MapsAssociated (String _MapName, int _MapType, int _DirectionOfMap, String _OwnerName, int _OwnerType, String _AssociatedOwnerName)
  {
    MapName = _MapName;
    MapType = _MapType;
    DirectionOfMap = _DirectionOfMap;
    OwnerName = _OwnerName;
    OwnerType = _OwnerType;
    AssociatedOwnerName = _AssociatedOwnerName;
  }
} // class MapsAssociated
