/*
 * Base for repository failures such as ReposEntityNotFoundException; it wraps a CxExceptionObject
 * via InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RepositoryException extends InterchangeExceptions
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
   public RepositoryException( CxExceptionObject ceo )
	{
	super(ceo);
	}
}
