/*
 * Holds one name/value string pair in public fields that start empty; the two-argument constructor
 * stores its arguments unchanged.
 */
package PrineVel.EventManagement;

public class EventKeyAttrDef
{
  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 2004.";

  public String keyName = "";
  public String keyValue = "";

  public EventKeyAttrDef ()
  {
  }

  public EventKeyAttrDef (String keyName, String keyValue)
  {
    this.keyName = keyName;
    this.keyValue = keyValue;
  }

}  // end EventKeyAttrDef
