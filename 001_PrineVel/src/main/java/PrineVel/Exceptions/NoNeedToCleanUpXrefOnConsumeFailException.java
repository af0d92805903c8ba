/*
 * RunTimeEntityException subtype that passes the fixed label "MapException" together with the
 * message object to the parent's two-argument constructor.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class NoNeedToCleanUpXrefOnConsumeFailException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
   public NoNeedToCleanUpXrefOnConsumeFailException(CxExceptionObject msg)
   {
      super("MapException", msg);
   }

}
