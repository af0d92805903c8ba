/*
 * Contract for repository entities that own a table: creating its schema, applying upgrades,
 * clearing it and reporting its name, plus the accessor setup of ReposStorableInitializer.
 */
package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

public interface ReposStorable extends ReposStorableInitializer {
	
	public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2003.";

	public void createSchema(PersistentSession session) throws RepositoryException; 
	public void upgrade() throws RepositoryException; 
	public void deleteAll(PersistentSession session) throws RepositoryException; 
	public String getMyTableName(); 
  
}
