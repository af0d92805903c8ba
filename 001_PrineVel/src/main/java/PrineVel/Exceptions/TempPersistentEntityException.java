/*
 * Shared parent of PersistentReceiveInboundException, PersistentWorkflowContextException and
 * PersistentWorkflowDependencyException; it accepts a message or a CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class TempPersistentEntityException extends InterchangeExceptions
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public TempPersistentEntityException(String msg)
	{
		super(msg);
	}
	
	public TempPersistentEntityException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
