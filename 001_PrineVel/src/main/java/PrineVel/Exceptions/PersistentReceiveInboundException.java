/*
 * Exception under TempPersistentEntityException, built from a plain message or a
 * CxExceptionObject. It can also keep the PersistentSessionException behind the failure, so
 * callers can read its SQL details through the getter.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentReceiveInboundException extends TempPersistentEntityException
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
   /**
    * Set only by the two-argument constructor; otherwise it stays null.
    */
   private PersistentSessionException psExceptionObject;
	
   public PersistentReceiveInboundException(String msg)
	{
		super(msg);
	}
		
	public PersistentReceiveInboundException(CxExceptionObject ceo)
	{
		super(ceo);
	}
	
public PersistentReceiveInboundException(CxExceptionObject ceo,
			PersistentSessionException psExceptionObject)
	{
		super(ceo);
		this.psExceptionObject=psExceptionObject;
	}
	
	
	/**
	 * Returns null when the instance was built without a session exception.
	 */
	public PersistentSessionException getPersistentSessionExceptionObject() {
		return this.psExceptionObject;
	}
}
