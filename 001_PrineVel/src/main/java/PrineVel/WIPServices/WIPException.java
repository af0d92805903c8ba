/*
 * Wraps a WIP failure as an InterchangeExceptions, built from a message object or plain text. It
 * can also carry the PersistentSessionException behind it, which stays null unless the
 * two-argument constructor is used.
 */
package PrineVel.WIPServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;

public class WIPException extends InterchangeExceptions{

  public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2003.";
  PersistentSessionException pse;

  public WIPException(CxExceptionObject cxe){
    super(cxe);
  }

  public WIPException(String str){
    super(str);
  }

  public WIPException(CxExceptionObject cxe, PersistentSessionException pse){
    super(cxe);
    this.pse = pse;
  }

  public PersistentSessionException getPersistentSessionExceptionObject(){
    return pse;
  }
}
