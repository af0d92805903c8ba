/*
 * Sits directly under InterchangeExceptions rather than RepositoryException, so a
 * RepositoryException handler does not catch it.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ReposQueryException extends InterchangeExceptions
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
public ReposQueryException( CxExceptionObject ceo )
        {
        super(ceo);
        }
        
}
