/*
 * BusObjMsgObject built from a WIPKey that always reports itself as an empty element and as a
 * recovered object, while its lock-object setter and getter do nothing and return null.
 */
package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.WIPServices.WIPKey;

public class RecoveringBusObjMsgObject extends BusObjMsgObject
{
  public static final String COPYRIGHT =
          "(C) Copyright IBM Corporation 1997, 2003.";
  public RecoveringBusObjMsgObject(WIPKey key)
  {
    super(key);
  }

  public boolean isEmptyElement()
  {
    return true;
  }

  public boolean isRecoveredObj()
  {
    return true;
  }
  public BusinessObject setLockObject()
  {
    // Do nothing here
    return null;
  }

  public BusinessObject getLockObject()
  {
    // Do nothing here
    return null;
  }
}
