/*
 * RunTimeEntityException subtype that, like RegisterWithMapServiceFailedException, tags the
 * superclass with the fixed label "MapException" alongside the CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class UnableToChooseMapException  extends RunTimeEntityException
{
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public UnableToChooseMapException(CxExceptionObject ceo)
	{
		super("MapException", ceo);		
	}
}
