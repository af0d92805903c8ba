/*
 * Runs one deployment of an uploaded Xml Zip file on a worker, either as a Runnable or as a
 * ThreadCallback, handing the file to a new RequestProcessor together with the processing
 * instructions, session and progress record. Whichever entry point runs, the deploy right taken
 * through MMSManager is released afterwards and the progress record is closed. The trace object
 * decides whether a copy of the file is kept once the deployment ends.
 */
package Server.metadata.management;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.metadata.client.FileContent;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.util.cleanup.FileCleanUp;

import Server.Engine;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.MMSManager;
import Server.metadata.progress.ProgressInfoRecord;

import java.io.File;

public class DeployTaskExecutor implements Runnable, ThreadCallback
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 2004.";
	
	private static final String TRACE_SYSTEM = "DEPLOY_TRANSPORT";

	private FileContent fc = null;
	private ProcessingInstructions pi = null;
	private ProgressInfoRecord record = null;
	private CwSessionContext mySessionContext = null;
	
	private TraceObject traceObject;


	public DeployTaskExecutor(FileContent fc, ProcessingInstructions pi, ProgressInfoRecord record,
			CwSessionContext mySessionContext)
	{
		this.fc = fc;
		this.pi = pi;
		this.record = record;
		this.mySessionContext = mySessionContext;
		
		// For trace
		Engine engine = EngineGlobals.getEngine();
		try
		{
			// If the engine has no trace handle, traceObject stays null and isTraceEnabled then
			// always answers false, so no copy of the file is kept.
			traceObject = ((Trace)engine.getInterchangeObject("TraceHandle")).getMyTraceObject(TRACE_SYSTEM);
		} catch(CxEngineObjectNotFound e)
		{
			traceObject = null;
		}		
	}

	public void run()
	{
		try
		{
			runTask();
		}
		finally
		{
			// The finally block releases the deploy right even when runTask throws; otherwise
			// later deployments could not take it.
			releaseDeployRight();
		}
	}
	
	// Implement the callback interface.
	public void callback()
	{
		try
		{
			runTask();
		}
		finally
		{
			releaseDeployRight();
		}
	}
	
	private void releaseDeployRight()
	{
		// Finally, release the deploy right.
		record.beginNextItem("ReleaseDeployRight", "Release deployment right");
		// The release is recorded as its own progress item before the record's status is set to 2.
		MMSManager.getManager().endDeploy();
		record.finishCurItem();
		record.setStatus(2);
	}
	
	private void runTask()
	{
		RequestProcessor requestProcessor = new RequestProcessor();
		File iz = fc.getFile();
		
		try
		{
			// The file is registered with FileCleanUp before deploying.
			FileCleanUp.register(iz);
			requestProcessor.deploy( iz, pi, mySessionContext, record);
		}
		finally
		{
			// We need to keep a copy of the file for debugging if in debug mode
			if(isTraceEnabled(3) && iz != null)  
			{
				// Only at trace level 3 is the file renamed beside itself with a "saved." prefix,
				// for example "pkg.zip" becomes "saved.pkg.zip", and the new path is logged.
				File saved = new File(iz.getParentFile(), "saved."+iz.getName());
				iz.renameTo(saved);
				CxContext.log.logMsg(CxContext.msgs.generateMsg(2879, 1, saved.getAbsolutePath()));
			}
		}		
	}
	
	private boolean isTraceEnabled(int offset)
	{
		return (traceObject != null) && traceObject.isEnabled(offset);
	}
}
