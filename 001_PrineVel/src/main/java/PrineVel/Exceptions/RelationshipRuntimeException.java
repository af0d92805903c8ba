/*
 * Base of the relationship-runtime exceptions. Besides a message or a CxExceptionObject, it can
 * hold the PersistentSessionException that caused the failure, readable through the getter.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RelationshipRuntimeException extends InterchangeExceptions
 {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * Protected so that subclasses can set it from their own constructors; it stays null unless
	 * set.
	 */
	protected PersistentSessionException pse;
	
	public RelationshipRuntimeException(String msg)
		{
		super(msg);		
		}
	
	public RelationshipRuntimeException(CxExceptionObject ceo)
		{
		super(ceo);
		}
	
	public RelationshipRuntimeException(CxExceptionObject ceo,PersistentSessionException pse)
	{
		this(ceo);
		this.pse=pse;
	}

	public PersistentSessionException getPersistentSessionExceptionObject() {
		return this.pse;
	}
}
