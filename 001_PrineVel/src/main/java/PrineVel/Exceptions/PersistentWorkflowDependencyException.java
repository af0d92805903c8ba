/*
 * Exception under TempPersistentEntityException, built from a plain message or a
 * CxExceptionObject; each constructor only passes its argument to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentWorkflowDependencyException extends TempPersistentEntityException
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PersistentWorkflowDependencyException(String msg)
	{
		super(msg);
	}
	
	public PersistentWorkflowDependencyException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
