package Server.metadata.management;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.model.Artifact;

import Server.Engine;
import Server.RepositoryServices.PipedUpgradeTool;
import Server.RepositoryServices.ReposBusObjSpecification;
import Server.RepositoryServices.RepositoryEntity;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.XmlZipEntry;
import Server.metadata.components.ComponentInSetInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Deploys old-format content, where the first artifact is a map file, by piping it through the
 * upgrade tool. It requires an empty repository beforehand and a complete one afterwards.
 */
final class OldContentDeployer extends DeploymentManager
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2004.";

   /**
    * UTF-8 signature in a byte array
    *
    * {-17,-69,-65} for UTF-8 signature type
    * {-1,-2} for UTF-16 signature type
    */
   private static final byte[] UTF8ID = {-17,-69,-65};
   
   /**
    * May be null. In that case the user name stays empty and checkAccess is called with a null
    * context.
    */
   private CwSessionContext mySessionContext = null;

   /**
    * The minimum length for a map file the deployment service
    * can accept. The file has to be longer than the UTF-8 signature.
    */
   private static final int MINIMUM_LENGTH = UTF8ID.length;

   /**
    * Creates a new deployer for old content.
    *
    * @param reader a source for artifacts
    *
    * @throws InterchangeExceptions
    *    thrown by superclass constructor
    */
   public OldContentDeployer(DeployContentReader reader, 
                             ProcessingInstructions pi,
                             ExecutionReport report,
                             CwSessionContext ctx)
   throws InterchangeExceptions
   {
      super(reader, pi, report);
      mySessionContext = ctx;
   }

   /**
    * Left empty on purpose so the base class does not load a cache at construction time. The cache
    * is loaded explicitly later, once for each repository check.
    */
   protected void initReposCache()
   throws RepositoryException
   {
   }
   
   /**
    * Deploy all artifacts into a clean repository.
    */
   public void process()
   {
      String ejbSvrName = "";
      
      try
      {
         CwAuthService authService = CxContext.getAuthService();
         Engine engine = EngineGlobals.getEngine();
         String userName = "";
         
         if (mySessionContext != null)
           userName = mySessionContext.getUserName();
         
         ejbSvrName = engine.getServerName();
         
         authService.checkAccess(mySessionContext, 1,
                                 ejbSvrName, 9);
      }
      catch ( CwSecurityException e )
      {
         CxContext.log.logMsg( e.getMessage() );
         if (isTraceEnabled(6)) e.printStackTrace() ;
         report.setErrorUpgradeFailed(e.getMessage());
         // Access is checked before any repository work, and a denied user leaves the repository
         // untouched.
         return;
      }
      
      try
      {
         // The order matters. The repository must be empty before the upgrade writes to it, and
         // the completeness check only makes sense on the upgraded content.
         enforceEmptyRepository();
         executeUpgrade();
         enforceCompleteRepository();
         report.setWarningServerNeedsReboot();
      }
      catch (ServiceFailedException sfe)
      {
         // This is acceptable if setting the error happened somewhere else.
         throw sfe;
      }
      catch (Exception e)
      {
         if (isTraceEnabled(6))
            e.printStackTrace();
         report.setErrorUpgradeFailed(e.getMessage());
      }
   }

   private void executeUpgrade()
   throws Exception
   {
      XmlZipEntry art;

      art = contents.next();
      byte[] mapAsByteArray = (byte[]) art.getData();

      // A file no longer than the 3-byte signature has no content after it. Rejecting it here also
      // keeps removeUTF8Signature from indexing past the end of the array.
      if (mapAsByteArray.length <= MINIMUM_LENGTH)
      {
         report.setError(2845);
         throw new ServiceFailedException();
      }

      // Get rid of the signature that indicates the encoding.
      removeUTF8Signature(mapAsByteArray);

      PipedOutputStream pos = null;
      PipedInputStream pis = null;
      BufferedReader br = null;
      PipedUpgradeTool upgradeTool = null;
      try 
      {
         // The raw bytes of the map file are handed to the
         // upgrade tool as a ByteArrayInputStream.
         ByteArrayInputStream bais = new ByteArrayInputStream(mapAsByteArray);

         // The tool writes into pos and its output is read back through pis. If upgrade() only
         // returns after writing everything, the output has to fit in the pipe's buffer or the
         // write blocks.
         pos = new PipedOutputStream();
         pis = new PipedInputStream(pos);
         br = new BufferedReader(new InputStreamReader(pis));
         
         upgradeTool = new PipedUpgradeTool(bais, pos);
         upgradeTool.upgrade(pi);
         
         // Log the output of the upgrade tool.
         String outString = null;
         try
         {
            while ((outString = br.readLine()) != null)
            {
               CxContext.log.logMsg(outString);
            }
         }
         catch (IOException e)
         {
            e.printStackTrace();
            throw new IllegalStateException(e.getMessage());
         }
      }
      finally
      {
         if (pos != null)
            pos.close();
         if (pis != null)
            pis.close();
         if (br != null)
            br.close();
      }

      // Reached only when upgrade() returned normally, so upgradeTool is not null here.
      int exitCode = upgradeTool.getExitCode();

      if(exitCode != 0)
      {
         String errStringWithExitCode = upgradeTool.getErrMsg() +
            "; exit code: " + exitCode;

         report.setErrorUpgradeFailed(errStringWithExitCode);

         throw new ServiceFailedException();
      }
   }

   /**
    * Looks for the "UTF-8" signature at the beginning of the
    * representation of the map file and if it exists replaces it with
    * spaces.
    */
   private void removeUTF8Signature(byte[] byteBuf)
   {
      //Determine the special UTF-8 signature
      if (byteBuf[0] == UTF8ID[0] && 
          byteBuf[1] == UTF8ID[1] &&
          byteBuf[2] == UTF8ID[2])
      {
         // The signature is overwritten in place with three spaces rather than stripped, so the
         // array length and the remaining byte offsets stay the same.
         byteBuf[0] = ' ';
         byteBuf[1] = ' ';
         byteBuf[2] = ' ';
      }
   }

   // Make sure the repository is empty of user artifacts by
   // checking components that are not base business objects or global
   // relationships. All those should be flagged as errors.
   private void enforceEmptyRepository()
   throws RepositoryException
   {
      // This check is skipped on a design server.
      if (isDesignServer())
         return;

      logExaminingRepository();
      super.initReposCache();

      // Only available components are checked. Everything except the base business object and the
      // "System Global Defaults" relationship counts as user content and blocks the upgrade.
      Collection components = m_reposCache.getComponents();
      List errors = new ArrayList();

      Iterator iter = components.iterator();
      while (iter.hasNext() == true)
      {
         ComponentInSetInfo comp = (ComponentInSetInfo) iter.next();
         if (comp.isAvailable() == false)
            continue;
         String name = comp.getComponentName();
         String type = comp.getComponentType();

         // Make sure base business object is not caught in our error checking.
         if ("BusinessObject".equals(type) &&
             ReposBusObjSpecification.BASE_BUSINESS_OBJECT.equals(name) == true)
         {
            continue;
         }

         // Make sure the global relationship is not caught in our error checking.
         if ("Relationship".equals(type) &&
             "System Global Defaults".equals(name) == true)
         {
            continue;
         }

         // Everything else is an error.
         Artifact errArtifact = new Artifact(name, type);
         errArtifact.setErrorCode(2824);
         errors.add(errArtifact);
      }

      // If is not empty, then abort and report all the errors in the result.
      if (errors.isEmpty() == false)
      {
         report.setError(2821);
         report.addErrors(errors);
         throw new ServiceFailedException();
      }    
   }
  
   private void logExaminingRepository()
   {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(2799, 2));
   }

   private void enforceCompleteRepository()
   throws RepositoryException
   {
      // A missing prerequisite is fatal only on a production server. On a design server it is
      // recorded as a warning and the run continues.
      int severityLevel = isProductionServer() ? 6 : 4;
      // Cache the repository managed by the engine in order to
      // get the correct dependency set from the repository.
      super.initReposCache();
      // If the repository has missing prerequisite links, abort.
      Set missing = m_reposCache.getMissingPrerequisites();
      
      if (missing.isEmpty() == false)
      {
         // Print a warning message for a design sever, an error for a production one.
         report.addServerMessage(2822, severityLevel);

         Iterator iter = missing.iterator();
         while (iter.hasNext() == true)
         {
            ComponentInSetInfo comp = (ComponentInSetInfo) iter.next();
            addMissingPrerequisite(comp);
         }
         if (isProductionServer())
         {
            report.setError(2820);
            
            try 
            {
               // Purge the repository after the failed upgrade.
               RepositoryEntity.deleteRepository();
            }
            catch (RepositoryException re)
            {
               report.addServerError(2813, re.getExceptionObject());
            }
            throw new ServiceFailedException();
         }
      }
   }
   
   private boolean isProductionServer()
   {
      return isDesignServer() == false; 
   }

   private boolean isDesignServer()
   {
      return EngineGlobals.getEngine().isDesignMode();
   }

   private void addMissingPrerequisite(ComponentInSetInfo missCompInfo)
   {
      String compName = missCompInfo.getComponentName();
      String compType = missCompInfo.getComponentType();
      Artifact message = new Artifact(compName, compType);
      message.setErrorCode(2823);

      Iterator iter = missCompInfo.getAllDependents().iterator();
      String dependentsStr = buildComponentString(iter);
      String errTokens[] = new String[] { compType, compName, dependentsStr };
      String errMsg = report.getServerMessage(message.getErrorCode(),
                                              6,
                                              errTokens);
      report.addMessage(message, errMsg);  
   }

   // Simple method to build this list of components.
   private String buildComponentString(Iterator iter)
   {
      StringBuffer buff = new StringBuffer();
      while (iter.hasNext() == true)
      {
         ComponentInSetInfo comp = (ComponentInSetInfo) iter.next();
         // Each dependent is rendered as type, "name", separated by "; ". For example, two
         // dependents give: Map, "A"; Collaboration, "B".
         buff.append(comp.getComponentType() + ", " + '"' + comp.getComponentName() + '"');
         if (iter.hasNext() == true)
            buff.append("; ");
      }
      return buff.toString();
   }

}
