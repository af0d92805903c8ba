/*
 * Declares a component key that can be compiled, with messages and a success flag to read after
 * compile.
 */
package Server.metadata.components;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.model.ComponentKey;

import java.util.Enumeration;

public interface Compilable
	extends
		ComponentKey
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	Enumeration compile()
		throws InterchangeExceptions;

	Enumeration getCompileMessages();

	boolean getCompileSucceeded();
};
