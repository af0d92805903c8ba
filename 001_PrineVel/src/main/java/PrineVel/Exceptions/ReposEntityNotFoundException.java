/*
 * Subtype of RepositoryException that forwards its CxExceptionObject, so handlers catching
 * RepositoryException also catch it.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ReposEntityNotFoundException extends RepositoryException
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
public ReposEntityNotFoundException( CxExceptionObject ceo )
        {
        super(ceo);
        }
}
