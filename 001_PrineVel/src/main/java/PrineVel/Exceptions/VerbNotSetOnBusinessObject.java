package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** 
 *  This Java class defines the VerbNotSetOnBusinessObject.
 *  .extends InterchangeExceptions.
 */
public class VerbNotSetOnBusinessObject extends InterchangeExceptions{

  /**
   *  Takes an CxExceptionObject.
   *  @param exObj The CxExceptionObject.
   */
  public VerbNotSetOnBusinessObject(CxExceptionObject exObj){
    // Carries its details only through the CxExceptionObject handed to the base.
    super(exObj);
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
}
