package Server.RepositoryServices;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;

/**
 * This class is used to update the repository from a config file. Right
 * now, it only updates the recover mode property of a collaboration
 * from the config file.
 *
 */
public class UpdateReposWithConfigFile
{
   public final static String COPYRIGHT = 
		"(C) Copyright Example Vendor 1997, 2003.";

   /**
    * Copies the recovery mode configured for each collaboration listed
    * under the given config section into that collaboration's repository
    * entry.
    */
   static public void updateReposCollabProperty(String collaborationName)
   {                          
      try
      {
         Enumeration param = CxContext.config.getAttrs(collaborationName);
         while (param.hasMoreElements())
         {
            ReposCollaboration collaboration = null;
    ReposProperty prop = null;
    ReposAttribute attr = null;
    String value = null;
    String reposAttrValue = null;
    String collab = (String)param.nextElement();
    value = CxContext.config.getAttrValue(collaborationName, collab);
    // Validate the parameters values
    if ( !value.equalsIgnoreCase("Deferred") &&
         !value.equalsIgnoreCase("Always") )
    {
        CxContext.log.logMsg(1, collab,
        CxContext.msgs.generateMsg(11080, 6, collab));
        continue;
      }
    collaboration = new ReposCollaboration(); 
    try{
           collaboration = collaboration.retrieve(collab);
          }
          catch(RepositoryException rex2)
          {
       CxContext.log.logMsg(1, collab, CxContext.msgs.generateMsg(11081, 6, collab, rex2.getMessage()));
       continue;
          }
     // Retrieve the value from the repository
     try{
             prop = collaboration.getProperty("SystemProperty");
       attr = prop.findAttributeIgnoreCase("RecoveryMode");
       reposAttrValue = attr.getAttributeValue();
     }
     catch(RepositoryException rex)
     {
              // A missing RecoveryMode attribute leads here; the attribute is added and saved, and
              // processing moves on to the next collaboration in the section.
              prop.addAttribute("RecoveryMode", 1, value);
        collaboration.write(); // Written it back into repository
        continue;
     }
     catch(Exception ex)
     {
        // Any other failure ends processing of the whole section without logging.
        return;
     }
       //Check to see if the values match
       if (!reposAttrValue.equalsIgnoreCase(value))
       {
               attr.setAttributeValue(value);
             collaboration.write(); //Replaced it
       }
      }
      }
      catch(RepositoryException rex)
      {
    CxContext.log.logMsg(rex.getMessage());
      }
      catch(CxConfigException rex)
      {          
      }
   }
}
