/*
 * Checked exception whose single constructor stores a message object through the
 * InterchangeExceptions base.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EngineBootFailure extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
   public EngineBootFailure(CxExceptionObject msg)
   {
      super(msg);
   }
}
