/*
 * Checked exception for deadlock checks; both constructors pass their argument, an exception
 * object or a message, straight to InterchangeExceptions.
 */
package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class DeadlockCheckException extends InterchangeExceptions {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public DeadlockCheckException(CxExceptionObject ceo) {
		super(ceo);
	}

	public DeadlockCheckException(String s) {
		super(s);
	}
}
