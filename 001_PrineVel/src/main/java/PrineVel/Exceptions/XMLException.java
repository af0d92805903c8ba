package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 *  This Java class defines the XMLException.
 *  .extends InterchangeExceptions.
 */
public class XMLException extends InterchangeExceptions{

  /**
   *  Takes an CxExceptionObject.
   *  @param exObj The CxExceptionObject.
   */
  public XMLException(CxExceptionObject exObj){
    // Carries its details only through the CxExceptionObject handed to the base.
    super(exObj);
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
