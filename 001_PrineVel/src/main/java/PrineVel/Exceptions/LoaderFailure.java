/*
 * Checked exception constructed from a message object, stored by the InterchangeExceptions base
 * class.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class LoaderFailure extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
   public LoaderFailure(CxExceptionObject msg)
   {
      super(msg);
   }
}
