/*
 * Ensures the versions table holds a given name at a given version: a row with a different version
 * is deleted and rewritten, and a missing row is inserted. The form without a session gets a
 * session from pool 2 of the engine and releases it afterwards, even when the insert fails. The
 * other form works on the caller's session.
 */
package Server.RepositoryServices;

import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;

public class SystemTableManager
{
   public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
   
   public SystemTableManager() {}
   
   
   public final void insertVersion(String name, String version) 
   throws InterchangeExceptions
   {
      PersistentSession connection = null;

      connection = EngineGlobals.getEngine().getPersistentSession(2);

      try
      {
         insertVersion(connection, name, version);
      }
      finally
      {
         if (connection != null)
            connection.release();
      }
   }
   
   public final void insertVersion(PersistentSession connection, String name, String version) 
   throws RepositoryException
   {
      SessionPool sPool;
      
      ReposVersion repositoryVersion = new ReposVersion(name, version);
      ReposVersion retrieveVersion = null;
      
      try
      {
         sPool = EngineGlobals.getSessionPoolInfo(2);
      }
      catch (InterchangeExceptions e)
      {
         throw new RepositoryException(e.getExceptionObject());     
      }
      
      try
      {
         
         // If the caller's session does not authenticate against pool 2, the work restarts on a
         // new session from pool 2.
         if(connection.getSessionPool().authenticate(sPool))
         {
            repositoryVersion.registerAccessors(connection);
            retrieveVersion = repositoryVersion.retrieve(connection, name) ; 
            // Matching versions leave the row alone, while a different one, such as stored 4.1.0
            // for 4.2.0, is deleted and then written again.
            if (retrieveVersion.getVersion().compareTo(version) != 0)
            {
               retrieveVersion.delete(connection);
               repositoryVersion.write(connection);
            }
         }
         else
         {
            insertVersion(name, version);
         }
      }
      catch (ReposEntityNotFoundException e)
      {
         // Not found from retrieve means no row exists yet, so the new one is inserted.
         repositoryVersion.write(connection);
      }
      catch (InterchangeExceptions e2)
      {
         throw new RepositoryException(e2.getExceptionObject());
      }
      
   }
  
}
