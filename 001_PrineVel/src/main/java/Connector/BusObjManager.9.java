package Connector;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchConsts;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BenchMark.BenchTimer;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjVerb;
import PrineVel.BusinessObject;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BenchInputFileException;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidBenchBOException;
import PrineVel.Exceptions.ServiceCallUncompletedException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.IIOP.IdlBenchAdmin;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.MonitorConstants;
import FlowControl.FCSStateListener;

import PrideTia.BenchProperty;
import PrideTia.IBenchAdmin;
import PrideTia.IBenchAdminHelper;

import Server.Engine;
import Server.OrbObjActivator;
import Server.RepositoryServices.ReposBenchBusObj;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;
import java.util.Vector;

/**
 * Handles posting and subscribing business objects, and the setup,
 * synchronisation and reporting of benchmark runs.
 */
public class BusObjManager
    implements BusObjConsumer,
               BusObjPublisher,
               AgentProxyConsumer,
               EventManagementClientInterface,
               IQClient,
               Controller,
               SchedulerCallback,
               BenchAdminProxy,
               MonitorConstants,
               EventSequencingDestination,
			   BenchParticipant,
			   FCSStateListener,
               Diagnosable {
    protected ClientProxy agentProxy;

    private RequestProxy requestProxy;
    private ServerTransportManager srvTransportManager;
    private ControllerEndConfig connEndConfig;
    private CxExecutionContext defaultCtx;

    private boolean benchMarking = false;
    private ReceiveInboundManager rcvMgr;

    private Set agentSubscriptionInfo;

    /*
     * Subscription keys added for transient (receive-inbound) subscriptions.
     */
    private Set pendingRecvInboundEvent;
    private Object waitUntilConnectedSemaphore = new Object();
    private boolean connectedToAgent = false;
    private boolean agentAtLeastUpOneTime = false;

    /**
     * Outbound bus object. The verb of the bo must be specified and this must be a verb supported by the
     * application of the connector.
     *
     * @param busObj bus object to send to the destination
     */
    private void postingBusObj(BusinessObject busObj, String cookie, int priority)
        throws ServiceCallUncompletedException {
        CxExceptionObject theExe = null;

        if (connEndConfig.isTraceEnabled())
            trace("posting business object with cookie " + cookie);

        try {
            if (priority == 0) {
                if (connEndConfig.STORE_AND_FORWARD_ENABLED) {
                    if (!connectedToAgent) {
                        //Block until connected!
                        synchronized (waitUntilConnectedSemaphore) {
                            while (connectedToAgent == false) {
                                waitUntilConnectedSemaphore.wait();
                            }
                        }
                    }
                } else {
                    if (!connectedToAgent) {
                        if (agentAtLeastUpOneTime) {
                            throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14240, 6));
                        } else { //block to ensure the Agent comes up!
                            synchronized (waitUntilConnectedSemaphore) {
                                while (connectedToAgent == false) {
                                    waitUntilConnectedSemaphore.wait();
                                }
                            }
                        }
                    }
                }
            }

            String busobjOriginatorType = busObj.getFlowContext().originatorType;
            String originatorType = "";

            if (busobjOriginatorType.equals("Connector")) {
                originatorType = CxConstant.internalResourceClasses[0][1];
            } else if (busobjOriginatorType.equals("Access")) {
                originatorType = CxConstant.internalResourceClasses[1][1];
            }

            if (connEndConfig.isTraceEnabled()) trace("[9543] postingBusObj name=" + busObj.getName() + " verb=" + busObj.getVerb() + " cookie=" + cookie);
            requestProxy.postBusObj(busObj, cookie, originatorType, priority);

            // remove business object from the memory after it was posted to agent
            busObj = null; 
        } catch (InterruptedException ie) {
            theExe = CxContext.msgs.generateMsg(14201, 6, busObj.dump());
            throw new ServiceCallUncompletedException(theExe);
        } catch (TransportException cme) {
            theExe = cme.getExceptionObject();
            throw new ServiceCallUncompletedException(theExe);
        }
    }

    private void addRecieveInboundSubscription(DeliveryItem source, BusinessObject destBO)
        throws ServiceCallUncompletedException {
        try {
            String[] srcBONames = DtpMapService.getSrcBONames(destBO.getName(), defaultCtx);
            if (srcBONames == null || srcBONames.length == 0) {
                //subscribe for the same type:
                addAgentSubscriptionInfo(destBO.getName(), destBO.getVerb(), true, 0);
            } else {
                for (int i = 0; i < srcBONames.length; i++) {
                    addAgentSubscriptionInfo(srcBONames[i], destBO.getVerb(), true, 0);
                }
            }

            rcvMgr.addRecieveInboundEvent(source.getUUID(),
                                          source.getContent(),
                                          source.getRecieveInboundMatchingAttributes());
        } catch (InterchangeExceptions esh) {
            throw new ServiceCallUncompletedException(esh.getExceptionObject());
        }
    }

    /**
     * Add the subscription info into the Set. If it's new info, it means that it
     * wasn't previously added to Agent. Therefore this method should go to Agent to
     * add the subscription info. Without a verb, every supported verb of the
     * business object is subscribed.
     *
     * @param destinationName destination name
     * @param verb            verb
     * @throws TransportException Comm exception
     */
    public void addAgentSubscriptionInfo(String destinationName, String verb, boolean isTransient, int contentType)
        throws TransportException {
        if (verb == null || "".equals(verb)) {
            BusObjVerb busObjVerbs[] = CxContext.getSpecDir().find(destinationName).getSupportedVerbs();
            for (int i = 0; i < busObjVerbs.length; i++) {
                verb = busObjVerbs[i].getVerb();
                if (verb != null && !"".equals(verb))
                    addAgentSubscriptionInfo(destinationName, verb, isTransient, contentType);
            }
        } else {
            String key = getAgentSubscriptionKey(destinationName, verb);
            if (agentSubscriptionInfo.add(key)) {
                // it's a new info, inform Agent
                agentProxy.postNewSub(destinationName, verb, contentType);
                if (isTransient) {
                    pendingRecvInboundEvent.add(key);
                }

            }
        }
    }

    private final String getAgentSubscriptionKey(String destinationName, String verb) {
        return destinationName + '\u0004' + verb;
    }

    protected ReposBenchMark benchConfig;
    protected ReposBenchComponent benchComponentConfig;
    protected BenchCoordinator theCoordinator;
    protected BenchSourceObjectCreator workloadGenerator;
    protected ConnectorBenchmarkWorkerThread benchmarkWorkerThread;

    protected boolean bench_botm; //true if the benchmark is of type throughput BOTM
    protected boolean benchGenerateBO; //true if this connector generates the benchmark BOs
    private double benchNumObjectsProcessed; //number of processed objects, recorded by getSample

    private ArrayList benchSamples; //array of samples
    private Thread samplingThread; //thread that samples the benchNumObjectsProcessed variable

    private boolean benchMappingRequired;
    private String objectMapDirection;

    protected int benchTraceLevel;

    private IBenchAdmin benchAdminProxy;

    /**
     * Reports whether the participant waits for a signal to start the benchmark.
     *
     * @return always false
     */
    public boolean checkForBenchProperty() {
        return false;
    }

    /**
     * Configure benchmark properties for the controller.
     * <p>
     * For a business object throughput benchmark, ObjectMapDirection decides the role:
     * <ul>
     * <li> GenericToApp: the controller generates BOs with its own workload generator and worker thread.
     * <li> otherwise (AppToGeneric by default): the controller samples the processed BOs with a timer thread.
     * </ul>
     * BenchMapped and BenchTraceLevel are read, and the benchmark admin orb object is registered.
     *
     * @param participantConfig benchmark configuration of the participant
     */
    public void configureBenchProperties(ReposBenchMark participantConfig) throws BenchMarkInitFailedException {
        if (benchConfig.getBenchMarkType().equalsIgnoreCase("BusinessObjectThroughputBenchMark")) {
            bench_botm = true;
        } else {
            bench_botm = false;
        }
        
        objectMapDirection = benchConfig.getBenchProperty("ObjectMapDirection");
        if (objectMapDirection == null)
            objectMapDirection = "AppToGeneric";

        objectMapDirection = objectMapDirection.trim();

        if (bench_botm) {
            String benchMapped = benchConfig.getBenchProperty("BenchMapped");

            if (benchMapped != null) {
                benchMapped = benchMapped.trim();
            } else {
                benchMapped = "false";
            }

            benchMappingRequired = (new Boolean(benchMapped)).booleanValue();

            if (objectMapDirection.equalsIgnoreCase("GenericToApp")) {
                benchGenerateBO = true;

                createBOGenerator();
                spawnBenchmarkThread();
            } else {
                benchSamples = new ArrayList();

                spawnSamplingThread();

            }

        }

        String benchMapped = benchConfig.getBenchProperty("BenchMapped");
        if ("true".equalsIgnoreCase(benchMapped)) {
            benchMappingRequired = true;
        } else {
            benchMappingRequired = false;
        }

        try {
            benchTraceLevel = Integer.parseInt(benchConfig.getBenchProperty("BenchTraceLevel"));
        } catch (java.lang.NumberFormatException ee) {
            benchTraceLevel = 0;
        }

        //Setup and register the benchmark admin orb object
        IdlBenchAdmin theAdmin = new IdlBenchAdmin(this);
        try {
            benchAdminProxy = IBenchAdminHelper.narrow(OrbObjActivator.registerObject(theAdmin));
        } catch (CorbaActiveObjException ecaoe) {
            throw new BenchMarkInitFailedException(ecaoe.getExceptionObject());
        }
    }

    /**
     * Creates the benchmark worker thread of this connector.
    */
     
    public void spawnBenchmarkThread() throws BenchMarkInitFailedException {
        try {
            benchmarkWorkerThread = new ConnectorBenchmarkWorkerThread(this, benchConfig);
            if (benchTraceLevel > 3)
                CxContext.trace.write("BenchMark", getName(), "Spawned benchmaark thread");

        } catch (Throwable t) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45149, 8, benchConfig.getEntityName(), getName(), t.getMessage());
            exo.setExceptionStackString(t);
            throw new BenchMarkInitFailedException(exo);
        }
    }


    /**
     * Locates the coordinator of this benchmark in the engine.
     */
    public BenchCoordinator findCoordinator() throws BenchmarkRuntimeException {
        Engine theEngine;
        BenchCoordinator coordinator;
        theEngine = EngineGlobals.getEngine();
        try {
            coordinator = theEngine.getBenchCoordinator(benchConfig.getEntityName());
            theCoordinator = coordinator;
            if (benchTraceLevel > 3)
                CxContext.trace.write("BenchMark", getName(), "Located coordinator for benchmark in Engine");
        } catch (CxEngineObjectNotFound ec) {
            throw new BenchmarkRuntimeException(ec.getExceptionObject());
        }


        if (coordinator == null) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45139, 8, benchConfig.getEntityName(), "No Coordinator loaded in Engine");
            throw new BenchmarkRuntimeException(exo);
        }
        return coordinator;
    }

    /**
     * The method that will be invoked by the controller to sync with the coordinator.
     */
    public void syncWithCoordinator() throws BenchMarkSyncFailedException {
        String whatBMK = benchConfig.getBenchMarkType();

        if (benchTraceLevel > 1)
            CxContext.trace.write("BenchMark", getName(), "Syncing with coordinator.");

        if (theCoordinator == null) {
            try {
                theCoordinator = findCoordinator();
            } catch (BenchmarkRuntimeException ce) {
                throw new BenchMarkSyncFailedException(ce.getExceptionObject());
            }
        }

        if (whatBMK.equalsIgnoreCase("BusinessObjectThroughputBenchMark") || whatBMK.equalsIgnoreCase("AgentThroughputBenchMark")) {
            theCoordinator.syncWithParticipants(this, true);
            
        } else {
            
            theCoordinator.syncWithParticipants(this);
        }      
        runBenchmark();
    }


    /**
		 * Self configuring method to setup the timer (using the parameters in the benchConfig) - this is only setup if the controller is
		 * sampling the activity of a business object sink.
		 */
    public void spawnSamplingThread() throws BenchMarkInitFailedException {
        int bmarkDuration = 0;
        int bmarkSteadyState = 0;
        int bmarkNumSamples = 0;

        String bmarkDur, bmarkSteadySt, bmarkSampl;
        bmarkDur = benchConfig.getBenchProperty("BenchTimeInMinutes");
        bmarkSteadySt = benchConfig.getBenchProperty("BenchMinutesTillSteadyState");
        bmarkSampl = benchConfig.getBenchProperty("NumSamples");

        try {
            bmarkDuration = Integer.parseInt(bmarkDur);
            bmarkSteadyState = Integer.parseInt(bmarkSteadySt);
            bmarkNumSamples = Integer.parseInt(bmarkSampl);

            if (benchTraceLevel > 4) {
                CxContext.trace.write("BenchMark", getName(), "Starting benchmark timer thread with variables : ");
                CxContext.trace.write("BenchMark", getName(), "Time to Run : " + bmarkDuration + "Steady State Time : " + bmarkSteadyState + " Num Samples : " + bmarkNumSamples);
            }

        } catch (Throwable e) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45149, 6, benchConfig.getEntityName(), getName());
            throw new BenchMarkInitFailedException(exo);
        }

        if (benchTraceLevel > 3)
            CxContext.trace.write("BenchMark", getName(), " Spawning Benchmark Timer Thread");
        BenchTimer myTimer = new BenchTimer(this, bmarkDuration * 60, bmarkSteadyState * 60, bmarkNumSamples);
        samplingThread = new Thread(myTimer);
    }

    // Records the current number of processed objects as a sample
    public int getSample(String whatHappened) throws BenchmarkRuntimeException {
        benchSamples.add(new Double(benchNumObjectsProcessed));
        if (benchTraceLevel > 4)
            CxContext.trace.write("BenchMark", getName(), " Sample # : " + benchSamples.size() + " value : " + benchNumObjectsProcessed);
        return 0;
    }

    public void benchShut() throws BenchmarkShutdownException {
        if (bench_botm) {
            if (benchmarkWorkerThread != null)
                benchmarkWorkerThread.stopThread();
        }

        ClientProxy theAgentProxy = srvTransportManager.getClientProxy();

        try {
            theAgentProxy.terminate();
        } catch (TransportException e) {
            CxExceptionObject ecomm = e.getExceptionObject();
            throw new BenchmarkShutdownException(ecomm);
        }
    }

    /**
     * Method to unsync from a coordinator. This must return to the coordinator with the sample(s) collected or the information
     * that will be eventually used to generate the sample by the coordinator.
     */

    public void unsync(double[] result) throws BenchmarkUnsyncFailedException {
        if (benchTraceLevel > 1)
            CxContext.trace.write("BenchMark", getName(), " Unsyncing from coordinator");

        String whatBMK = benchConfig.getBenchMarkType();

        if (bench_botm && benchGenerateBO || whatBMK.equalsIgnoreCase("AgentThroughputBenchMark")) {
            if (result == null || result.length == 0) {
                CxExceptionObject exo = CxContext.msgs.generateMsg(45141, 6, benchConfig.getEntityName(), getName());
                throw new BenchmarkUnsyncFailedException(exo);
            } else {
                theCoordinator.unsync(result, getParticipantName());
            }
        } else if (bench_botm) {
            double[] resultantDouble = new double[benchSamples.size()];
            for (int i = 0; i < resultantDouble.length; i++)
                resultantDouble[i] = ((Double) (benchSamples.get(i))).doubleValue();

            theCoordinator.unsync(resultantDouble, getParticipantName());
        }
    }

    // Methods will lazily build a BO generator - note, this is different from the generator thread
    public void createBOGenerator() throws BenchMarkInitFailedException {
        Vector bosToGen;

        bosToGen = benchComponentConfig.getAllBOs();
        if (bosToGen == null || bosToGen.size() == 0) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45148, 8, benchConfig.getEntityName(), getName());
            throw new BenchMarkInitFailedException(exo);
        }

        //Try to get hold of a file
        String fileLoc = benchComponentConfig.getProperty("BenchInputFile");

        if (fileLoc == null || fileLoc.trim().length() <= 0) {
            Enumeration bosE = bosToGen.elements();
            CxVector workloadBOs = new CxVector();
            CxVector workloadBOSizes = new CxVector();

            ReposBenchBusObj c = null;
            ReposBenchBusObj curr = null;
            String[] strArray = null;

            while (bosE.hasMoreElements()) {
                c = (ReposBenchBusObj) bosE.nextElement();
                String boName = c.getBusObjName();
                int boSize = c.getSize();

                workloadBOs.addElement(boName);
                workloadBOSizes.addElement(new Integer(boSize));
            }

            //construct a workload generator using two parelle arrays
            try {
                if (benchTraceLevel > 2)
                    CxContext.trace.write("BenchMark", getName(), " Creating workload generator with built in BO generator ");
                if (benchTraceLevel > 4) {
                    CxContext.trace.write("BenchMark", getName(), " Desired BOs : " + workloadBOs.toString());
                    CxContext.trace.write("BenchMark", getName(), " Desired BO sizes : " + workloadBOSizes.toString());
                }
                workloadGenerator = new BenchSourceObjectCreator(workloadBOs, workloadBOSizes, false, null, null, null);

                //Log each generated BO whose size differs from the desired size
                String actualName = null;
                int boIndex;
                int desirSize = 0;
                int actualSize = 0;
                String bo = null;

                for (boIndex = 0; boIndex < workloadBOs.size(); boIndex++) {
                    actualName = (String) workloadBOs.elementAt(boIndex);
                    desirSize = ((Integer) workloadBOSizes.elementAt(boIndex)).intValue();
                    bo = workloadGenerator.getBusinessObject(actualName).toStringMessage().toString();

                    actualSize = bo.length();

                    if (actualSize != desirSize) {
                        CxExceptionObject theExe = CxContext.msgs.generateMsg(45155, 4, benchConfig.getEntityName(), actualName, Integer.toString(desirSize), Integer.toString(actualSize));
                        CxContext.log.logMsg(theExe);
                    }
                }

                return;
            } catch (InvalidBenchBOException iie) {
                throw new BenchMarkInitFailedException(iie.getExceptionObject());
            }
        } else {
            //get the explicit bo file and create a bo generator
            try {
                if (benchTraceLevel > 2)
                    CxContext.trace.write("BenchMark", getName(), " Creating workload generator with file : " + fileLoc);
                workloadGenerator = new BenchSourceObjectCreator(fileLoc);
            } catch (BenchInputFileException biffe) {
                throw new BenchMarkInitFailedException(biffe.getExceptionObject());
            }
        }																			// end if/else
    }

     public String getParticipantName() {
         return getName();
     }


    /**
     * @return array containing the name/value pair for all properties
     */
    public BenchProperty[] getBenchProperties() {
        // if the benchmarking isn't on we bail and return an empty array

        ArrayList thisArray = new ArrayList();

        BenchProperty theProp = null;

        //Overall bench properties
        String[] benchMarkProps = { "BenchTimeInMinutes", "BenchMinutesTillSteadyState", "NumSamples", "BenchTraceLevel", "BenchMarkType", "BenchMapped", "ObjectMapDirection", "BenchmarkName" };

        // Per participant (component) specific run properties
        String[] partcipantBMProps = { "BenchInputFile", "WorkloadBusObjVector", "ConsumeSuccessRate", "NumObjectsPerPoll", "PollFrequency", "AppResponseTimeInMSecs" };

        String propValue = null;

        if (benchTraceLevel > 2)
            CxContext.trace.write("BenchMark", getName(), " Retrieving benchmark properties ");
        
        if (!benchMarking) {
            BenchProperty[] noBMProps = new BenchProperty[0];
            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " No benchmark configured - returning no properties ");
            return noBMProps;
        }

        // get general benchmark properties from the controller
        for (int i = 0; i < benchMarkProps.length; i++) {
            propValue = null;

            String propName = (String) benchMarkProps[i];

            // Try to get property from controller.
            propValue = benchConfig.getBenchProperty(propName);
            // If not found! return defaults
            if (propValue == null) {
                propValue = setDefaultBenchPropertyValue(propName, "");
            }

            if (propName.equalsIgnoreCase("BenchmarkName")) {
                propValue = benchConfig.getEntityName();
            }
            theProp = new BenchProperty(propName, propValue);
            thisArray.add(theProp);

            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " Property name : " + propName + " propertyValue : " + propValue);
        }

        // get participant benchmark properties
        String active = "isWorkloadGenerator";
        boolean sourceActive = (boolean) (Boolean.valueOf(benchComponentConfig.getProperty(active))).booleanValue();
        String bMarkType = benchConfig.getBenchMarkType();

        if ((bench_botm && objectMapDirection.equalsIgnoreCase("AppToGeneric")) ||
            bMarkType.equalsIgnoreCase("AgentThroughputBenchMark") ||
            ((bMarkType.equalsIgnoreCase("CollaborationThroughputBenchMark") ||
              bMarkType.equalsIgnoreCase("BusinessProcessThroughputBenchMark"))
                && sourceActive == true)) {
            propValue = "true";
        } else {
            propValue = "false";
        }

        theProp = new BenchProperty(active, propValue);
        thisArray.add(theProp);

        String active2 = "IsSampleProvider";
        if ((bench_botm && objectMapDirection.equalsIgnoreCase("GenericToApp")) ||
            bMarkType.equalsIgnoreCase("AgentThroughputBenchMark")
                ) {
            propValue = "true";
        } else {
            propValue = "false";
        }

        theProp = new BenchProperty(active2, propValue);
        thisArray.add(theProp);

        // get whatever is in the component config
        for (int i = 0; i < partcipantBMProps.length; i++) {
            propValue = null;
            String propName = (String) partcipantBMProps[i];

            //added separately below
            if (propName.equalsIgnoreCase("WorkloadBusObjVector")) {
                continue;
            }

            propValue = benchComponentConfig.getProperty(propName);

            // add the defaults returned back if required
            if (propValue == null) {
                propValue = setDefaultBenchPropertyValue(propName, "");
            }

            theProp = new BenchProperty(propName, propValue);
            thisArray.add(theProp);

            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " Property name : " + propName + " propertyValue : " + propValue);
        }

        //finally, adding the WorkloadBusObjVector to the array
        Vector busObjVector = benchComponentConfig.getAllBOs();

        CxStringBuffer busobjInfo = new CxStringBuffer(BenchConsts.DEFAULT_STRING_BUFFER_SIZE);

        for (int ibov = 0; ibov < busObjVector.size(); ibov++) {
            ReposBenchBusObj obj = (ReposBenchBusObj)busObjVector.elementAt(ibov);

            busobjInfo.append(obj.toString());
        }
        theProp = new BenchProperty("WorkloadBusObjVector", busobjInfo.toString());
        thisArray.add(theProp);

        BenchProperty[] returnVal = new BenchProperty[1]; //Setup the return value  
        returnVal = (BenchProperty[]) thisArray.toArray(returnVal);
        return returnVal;
    }
    

   
}
