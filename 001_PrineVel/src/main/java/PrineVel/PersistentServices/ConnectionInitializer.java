/*
 * Contract for one callback that registers database accessors on a given PersistentSession and
 * fails with AccessorRegistrationException.
 */
package PrineVel.PersistentServices;

public interface ConnectionInitializer
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public void registerDBAccessors(PersistentSession connection)
		throws AccessorRegistrationException;

}
