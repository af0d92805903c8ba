package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.metadata.client.DeployInitReport;
import PrineVel.metadata.client.ExportResult;
import PrineVel.metadata.client.ExportResultImpl;
import PrineVel.metadata.client.FileContent;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ArtifactSet;
import PrineVel.util.cleanup.FileCleanUp;

import PrideTia.ICwServerException;
import PrideTia.ITransportSessionPOA;

import Server.SecurityServices.CwSessionContext;
import Server.metadata.management.ComponentServices;
import Server.metadata.management.DeployTaskExecutor;
import Server.metadata.management.ExecutionReport;
import Server.metadata.management.RequestProcessor;
import Server.metadata.progress.MMSManager;
import Server.metadata.progress.ProgressInfoCacheTable;
import Server.metadata.progress.ProgressInfoRecord;

import java.io.File;

public class SOAPSession extends ITransportSessionPOA
   implements Messages
{
   public static final String COPYRIGHT =
    "(C) Copyright Example Vendor 1997, 2004.";

   private static final String TRACE_SYSTEM = "DEPLOY_TRANSPORT";

   private TraceObject traceObject;

   /**
   * SOAP Router
   */
   private SOAPRouter m_router = null;

	/*
	 * Session Context
	 */
   private CwSessionContext mySessionContext = null;

   public SOAPSession(SOAPRouter router, CwSessionContext sessionContext)
      throws ICwServerException
   {
      super();
      m_router = router;
      mySessionContext = sessionContext;
      try
      {
         // If the trace handle is not found, tracing stays off and isTraceEnabled returns false.
         traceObject = ((Trace)(EngineGlobals.getEngine().getInterchangeObject("TraceHandle"))).getMyTraceObject( TRACE_SYSTEM );
      }
      catch(CxEngineObjectNotFound e)
      {
         traceObject = null;
      }
   }

   /**
    * Trace enabled?
    * @param traceLevel a int value
    * @return a boolean value
    */
   private boolean isTraceEnabled(int traceLevel)
   {
      return (traceObject != null && traceObject.isEnabled( traceLevel ));
   }
   /**
    * Isend
    * @param strMessage a String value
    * @return a String value
    * @exception ICwServerException if an error occurs
    */
   public String Isend(String strMessage) throws ICwServerException
   {
      return IsendEnvelope(strMessage);
   }

   /**
    * IsendEnvelope
    * @param strMessage a String value
    * @return a String value
    * @exception ICwServerException if an error occurs
    */
   public String IsendEnvelope(String strMessage) throws ICwServerException
   {
      String strResponse;

      // Any exception from routing is logged and rethrown as ICwServerException 36500, so the
      // remote client receives a typed error.
      try
      {
         strResponse = m_router.handleRequest(strMessage, mySessionContext);
      }
      catch (Exception e)
      {
         CxContext.log.logMsg(CxContext.msgs.generateMsg(36500, 2, e.getLocalizedMessage()));
         //Set the proper msgID so that the client can uniquely label the exception.
         throw new ICwServerException(e.getLocalizedMessage(),
                                      36500,
                                      3,
                                      0);
      }

      return strResponse;
   }

	/*
	 * Deploy Metadata Packet
	 */
   public ServiceRunReport deploy(FileContent fileContent, ProcessingInstructions pi)
   {
      final File pkgContent  = fileContent.getFile();
      final MMSManager manager = MMSManager.getManager();

      try {
         final RequestProcessor rProcess = new RequestProcessor();
         // The packet is registered for cleanup before the allow check, so it is also cleaned up
         // when deployment is refused.
         FileCleanUp.register(pkgContent);
			// register the packet to be cleaned up, in case when the sync deployment
			// is called directly (not wrapped in asynchronous operation)

			//Global control to check if the deployment is allowed.
         if (manager.checkAllowDeploy() == false) {
         	//Deployment not allowed, return execution report containing the message about
				// disabling deployment
         	String operName = "";
         	int operType = manager.getCurOperationType();
         	// Operation type 2 is named compilation and 3 deployment; any other value leaves the
         	// name empty in the 61001 message.
         	if (operType == 2) {
         		operName = "compilation";
         	}
         	else if (operType == 3) {
         		operName = "deployment";
         	}
         	ExecutionReport execReport = new ExecutionReport();
         	execReport.setServerMessage(61001, 6);
         	execReport.addResultMessage(new Artifact(EngineGlobals.getEngine().getServerName(), "Server", EngineGlobals.getEngine().IgetServerVersion(),
         											 "*v", 61001, operName));
         	return execReport;
         }
         ProgressInfoRecord record = null;
         // Deployment is entered only after checkAllowDeploy succeeds; the finally block always
         // calls endDeploy to give the right back. If the ProgressInfoRecord constructor throws,
         // record is still null in the finally block.
         try {
            record = new ProgressInfoRecord(2);
            record.setReport(new ExecutionReport());
            rProcess.deploy (pkgContent, pi, mySessionContext, record);
         } finally{
         	//Finally, release the deployment right
	         //progress - release operation-in-progress right
				record.beginNextItem("ReleaseDeployRight", "Release deployment right");
         	MMSManager.getManager().endDeploy();
	         record.finishCurItem();
				// When not every progress item finished, the record status is set to 2.
				if (record.getFinishedItemsNum() < record.getTotalItem()) {
					record.setStatus(2);
				}
			}
         return rProcess.getServiceRunReport();
      } finally  {
         // At trace level 3 the packet file is renamed with a "saved." prefix so it can be
         // inspected after the deploy; this runs after both normal return and exception.
         if (isTraceEnabled(3)) {
            if (pkgContent != null) {
               File newName = new File(pkgContent.getParentFile(), "saved."+pkgContent.getName());
               pkgContent.renameTo(newName);
               CxContext.log.logMsg(CxContext.msgs.generateMsg(
                  2879, 1, newName.getAbsolutePath()));
            }
         }
      }

   }

	/*
	 * Deploy Metadata Packet asynchronously, ie. through a different thread
	 */
	public DeployInitReport asyncDeploy(FileContent fileContent, ProcessingInstructions pi) {

		File pkgContent  = fileContent.getFile();
		//Global control to check if the deployment is allowed.
		final MMSManager manager = MMSManager.getManager();
		// When refused, the packet is registered for cleanup here, because no task will take
		// ownership of it.
		if (manager.checkAllowDeploy() == false) {
			//Deployment is not allowed, register the packet to be cleaned up, return progress - deployment failed
			FileCleanUp.register(pkgContent);
			String operName = "";
			int operType = manager.getCurOperationType();
			if (operType == 2) {
				operName = "compilation";
			}
			else if (operType == 3) {
				operName = "deployment";
			}
			DeployInitReport initReport = new DeployInitReport();
			initReport.setServerMessage(61001, 6, operName);
			return initReport;
		}
		ProgressInfoRecord record = new ProgressInfoRecord(2);
		record.setReport(new ExecutionReport());
		// The record is registered before the thread starts, so the returned service ID can be
		// used to query progress from the start.
		String serviceID = ProgressInfoCacheTable.getCacheTable().registerEntry(record);
		DeployTaskExecutor deployTask = new DeployTaskExecutor(fileContent, pi, record, mySessionContext);
		DeployInitReport result = new DeployInitReport();
		result.setServiceID(serviceID);
		//Run the task in a different thread now
		(new Thread(deployTask)).start();
		return result;
	}


	/*
	 * Export artifacts
	 */
	public ExportResult export(ArtifactSet as, final boolean isRecursive, boolean retrieveZippedContent) {

	   ComponentServices comps = ComponentServices.home.getAccess();
	   File pkgContent = comps.exportComponents(as.getContent(), isRecursive, mySessionContext, retrieveZippedContent);
		ServiceRunReport rpt = comps.getServiceRunReport();
		// The exported file is registered for cleanup once it is handed to the result.
		FileCleanUp.register(pkgContent);
		return new ExportResultImpl(new FileContent(pkgContent), rpt);
	}
}
