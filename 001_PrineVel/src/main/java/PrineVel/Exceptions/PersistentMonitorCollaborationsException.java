/*
 * InterchangeExceptions subtype carrying only a message object, which the base reads at
 * construction, so it must be non-null.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentMonitorCollaborationsException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
   public PersistentMonitorCollaborationsException(CxExceptionObject msg)
   {
      super(msg);
   }

}
