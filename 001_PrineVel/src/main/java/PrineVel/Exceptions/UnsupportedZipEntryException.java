package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 *  This Java class defines the UnsupportedZipEntryException.
 *  .extends InterchangeExceptions.
 */
public class UnsupportedZipEntryException extends InterchangeExceptions {

  /** UnsupportedZipEntryException .
   *  Takes a CxExceptionObject
   */
  public UnsupportedZipEntryException(CxExceptionObject exObj) {
    // All diagnostic content is carried by the CxExceptionObject passed to the
    // InterchangeExceptions base.
    super(exObj);
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

}
