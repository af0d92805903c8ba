/*
 * Exception under TempPersistentEntityException, built from a message or a CxExceptionObject. It
 * can also hold the PersistentSessionException that caused the workflow-context failure, so
 * callers can inspect its SQL details.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentWorkflowContextException extends TempPersistentEntityException
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
	
   /**
    * Set only by the two-argument constructor; otherwise it stays null.
    */
   private PersistentSessionException psExceptionObject;
	public PersistentWorkflowContextException(String msg)
	{
		super(msg);
	}
	
	public PersistentWorkflowContextException(CxExceptionObject ceo)
	{
		super(ceo);
	}
	
    public PersistentWorkflowContextException (CxExceptionObject ceo,
			PersistentSessionException psExceptionObject )
	{
		super(ceo);
		this.psExceptionObject=psExceptionObject;
	}
	
	/**
	 * Returns null unless the two-argument constructor was used.
	 */
	public PersistentSessionException getPersistentSessionExceptionObject() {
		return this.psExceptionObject;
	}

}
