package Zenlalor.flowmonitor.console.rdbmsstorage;

import Zenlalor.flowmonitor.console.Logger;

/**
 * An AbstractTable is a mechanism for dispatching database queries 
 * to the managed database.
 * <p>
 * An AbstractTable represents three tasks that must be accomplished either
 * by itself or assisted by a delegation:
 * <ul>
 * <li> defining the accessors associated with that database table
 * <li> injecting the accessors into an established session
 * <li> knowing how to translate data passed into its writeMethods
 * and data read from its readMethods from a database element into
 * the respective bean
 * </ul>
 */
public abstract class AbstractTable 
	extends Logger
	implements AccessorInitializer
{

	public static final String copyright =
		"(C) Copyright Example Vendor 1997, 2003.";

}
