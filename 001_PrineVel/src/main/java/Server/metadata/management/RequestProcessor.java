package Server.metadata.management;

import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.MMSConstants;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ServiceRunReport;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.Messages;
import Server.metadata.progress.ProgressInfoRecord;

import com.ibm.btools.orion.SerializationException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/**
 * Entry point for one deployment request. It opens the content, picks a deployer, and turns every
 * failure into an entry on the report instead of an exception.
 */
public final class RequestProcessor 
   implements ErrorMessages, Messages, MMSConstants
{
   public static final String COPYRIGHT =
      "(C) Copyright Example Vendor 1997, 2004.";
   
   /**
    * The report of the processing that was done.
    */
   private ExecutionReport report = null;

   public ServiceRunReport getServiceRunReport()
   {
      return report;
   }

   /**
    * Uses a deployment service using the given file and the processing
    * instructions.
    *
    * @param exportFile a zip file to deploy
    * @param pi the processing instructions for the deploy
    */
   public void deploy( File exportFile, ProcessingInstructions pi,
                       CwSessionContext sessionContext, ProgressInfoRecord pir )
   {
      CxContext.log.logMsg(
         CxContext.msgs.generateMsg(2755, 2));
      // The report must be taken from pir before the try block, because the catch clauses write to
      // it.
      this.report = (ExecutionReport)pir.getReport();

      File exportingFile = exportFile;

      // If an unexpected exception happens, the actual error message to the
      // caller will be contained in the service run report. In other words,
      // there is no need to worry about a RuntimeException being delivered
      // to the client.
      try
      {
         DeployContentReader reader = new DeployContentReader();

         // Without an export file, read from a temporary file in the
         // deploy work directory.
         if (exportFile == null)
         {
            // When no file is given, a new empty temporary file is created. It is always deleted
            // in the finally block, while a file passed in by the caller is left alone.
            String home = System.getProperty("user.home") + File.separator;
            exportingFile =
               File.createTempFile
               ("export", ".jar",
                new File(home + CxConstant.DEPLOY_WORK_DIRECTORY));
         }

         reader.feedContents(new ZipInputStream(
                   new BufferedInputStream(
                      new FileInputStream(exportingFile))));

         createDeploymentService( reader, pi, sessionContext, pir ).process();
      }
      catch (SerializationException se)
      {
         report.setError(2752,
                         se.getMessage() + ": " +
                         se.innerException);
      }
      catch (ServiceFailedException sfe)
      {
         // This is acceptable if setting the error happened somewhere else.
      }
      catch (InterchangeExceptions ie)
      {
         report.setError(ie);
      }
      catch (Exception e)
      {
         report.setError(e);
         e.printStackTrace();
      }
      finally
      {
         if (exportFile == null && exportingFile != null)
            //Deletes the intermediate file
            exportingFile.delete();
      }
   }

   /**
    * Creates the appropriate service depending on the requested operation
    * and the type of artifacts present.
    *
    * @param reader a source for content
    * @param pi controls processing
    *
    * @return an appropriate DeploymentService
    *
    * @throws InterchangeExceptions
    *    if constructing the deployment service fails. If this
    *    is thrown the service should abort immediatly.
    */
   private DeploymentService
      createDeploymentService( DeployContentReader reader,
                               ProcessingInstructions pi,
                               CwSessionContext sessionContext,
                               ProgressInfoRecord pir ) 
   throws InterchangeExceptions
   {
      String cmd = pi.getOperation();

      // Validation runs even when there is no content. The emptiness check only applies to
      // deployment.
      if (cmd.equals("validate"))
         return DeploymentService.home.
            newDeploymentValidator( reader, pi, report );

      if (reader.hasNext() == false)
      {
         report.setError(2750);
         throw new ServiceFailedException();
      }

      // The type of the first artifact decides which deployer handles the whole archive.
      if (reader.peek().getType() == 15)
      {
         return DeploymentService.home.newOldContentDeployer
           ( reader, pi, report, sessionContext );
      }
      else
      {
      return DeploymentService.home.newContentDeployer
         ( reader, pi, report, sessionContext, pir );
   }
   }
}
