/*
 * Contract for preparing an entity's named queries: building the general and the entity-specific
 * query strings, and registering each set with a persistent session.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

public interface ReposStorableInitializer {
	
	public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

	public void initAccessors();
	public void initSpecialAccessors(); 
	public void registerAccessors (PersistentSession session) throws RepositoryException; 
	public void registerSpecialAccessors (PersistentSession session) throws RepositoryException; 
  
}
