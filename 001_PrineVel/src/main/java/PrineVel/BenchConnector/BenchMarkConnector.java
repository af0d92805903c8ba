package PrineVel.BenchConnector;

import JalvoDor.AppEndConfig;
import JalvoDor.BOHandlerBase;
import JalvoDor.BusObjJavaInterface;
import JalvoDor.ConnectorBase;
import JalvoDor.ConnectorInterface;
import JalvoDor.JavaConnectorUtil;

import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BenchInputFileException;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.InvalidBenchBOException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Messaging.MQSeries.CxMQStatistics;
import PrineVel.SystemManagement.SystemManagementUtil;

import Server.RepositoryServices.ReposBenchBusObj;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;

/**
 *  BenchMarkConnector.java : This is the Java BenchMark Connector concretion class.
 * As a workload generator it builds business objects and sends them as events;
 * verbs are handled by BenchBOHandler.
 */

public class BenchMarkConnector extends ConnectorBase implements ConnectorInterface
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    private BenchSourceObjectCreator              myObjectCreator; // a benchMark business object generator
    /**
     * When queue depth mode is active, pollForEvents overwrites this on each poll with
     * refillWillAdd.
     */
    private int                     numObjectsPerPoll  ;  // number of objects to be pushed to Interchange Server per poll
    private int                     pollFrequencyInMilliSecs ; // time interval between successive polling
    private boolean                 isWorkloadGenerator  ;
    private CxVector                  benchBusObjNames;
    private CxVector                  benchBusObjSizes;
    private CxVector                  benchBusObjVerbs;

    private String                  benchInputFilename;
    private String                  mySubsysName;
    private int                     mySubsysType;

    private ArrayList               objectsToSend = null; // array of business objects  to be sent to the queue
    private int                     currIndex = 0; // index in the array of business objects
    /**
     * Field that shadows the imported CxVersion type name; getVersion returns this string.
     */
    private String                  CxVersion = "3.1.0";
    private long objectsSent;
    private long benchMaxBusObjects;
    private CxMQStatistics mqstats=null;
    private String passedQueueDepthStr=null;
    private String passedPollFreqStr=null;
    /**
     * Upper limit on how many objects one refill poll may add.
     */
    private int refillMaxList=200;
    private int refillWantDepth;
    private int refillPollFreq;
    private long refillTotalAdds=0;
    private int refillChecks=0;
    private int refillWillAdd=0;
    /**
     * Estimated elapsed seconds, taken as checks times poll period. It is only computed and is
     * never read in this file.
     */
    private int cumulativePollTimeSec=0;
    private String sendQueueName=null;
    /**
     * Set to true only after the MQ statistics handle and the send queue name are obtained without
     * an exception.
     */
    private boolean passedQueueSettings=false;

    //--------------------------------------------
    // init : initializes the connector, returns 0 on success and -1 on failure
    //--------------------------------------------
    public int init()
    {
        try
        {
            initialize();
            return 0;
        }
        catch (BenchMarkConnectorInitFailedException e)
        {
            // 45126 and 8 are passed to the message catalog together with the exception text.
            CxExceptionObject ErrMsg =
                (CxContext.msgs).generateMsg(
                    45126,
                    8,
                    e.getMessage());
            (CxContext.log).logMsg(this.mySubsysType, mySubsysName, ErrMsg);
            return -1;
        }
    }

    //--------------------------------------------
    // initialize : called from init()
    //--------------------------------------------
    private void initialize()
        throws BenchMarkConnectorInitFailedException
    {
            this.benchBusObjNames = new CxVector();
            this.benchBusObjSizes = new CxVector();
            this.benchBusObjVerbs = new CxVector();

        this.mySubsysName = "BenchMark";

        this.mySubsysType = SystemManagementUtil.getComponentType("BenchMark");

        // A missing property gives Boolean(null), which is false, so the connector then only
        // handles verbs and never generates events.
        this.isWorkloadGenerator = (new Boolean(JavaConnectorUtil.getConfigProp("isWorkloadGenerator"))).booleanValue();

        // The source should stop producing events when this property is false

        if (this.isWorkloadGenerator)
            setupBusObjGenerator();

    }

    public int terminate()
    {
        this.myObjectCreator = null;
        return 0;
    }

    public BOHandlerBase getBOHandlerForBO(String boName)
    {
        return new BenchBOHandler();
    }

    //--------------------------------------------
    // pollForEvents : sends the generated business objects and builds the objects for the next poll
    //--------------------------------------------
    public int pollForEvents()
    {

        String objName = null, objVerbList = null;
        // In queue depth mode, i holds the current depth, and -1 means the depth could not be
        // read.
        int i; //Loop counter, also the current queue depth in queue-depth-desired mode.

        //Omitting refill check if not isWorkloadGenerator.
        if (!this.isWorkloadGenerator)
            return 0;

        //If not desired queue depth mode, send the objects built on the previous poll.
        if(!this.passedQueueSettings){
            //**Send objects until benchMaxBusObjects has been reached.
            for (i = 0; i < this.objectsToSend.size()
            && this.objectsSent < this.benchMaxBusObjects; i++)
            {
                if (this.objectsToSend.get(i) != null)
                {
                    this.gotApplEvent((BusinessObject)this.objectsToSend.get(i));
                    this.objectsSent++;
                }
            }
        }else{
          // If desired queue depth mode, choose how many objects to add to the queue.
          i = -1;
          try{
               // Any failure leaves i at -1, so howManyMore stays 0 and nothing is added on this
               // poll.
               i = this.mqstats.getCurrDepth(this.sendQueueName);
          }catch(Exception E1){
                  System.out.println( E1 );
          }
          int howManyMore=0;
          if((i != -1)){
             //Add what we want minus what is already there.
             howManyMore = this.refillWantDepth - i;
          }
          // don't refill past the max
          if((howManyMore + this.refillTotalAdds) > this.benchMaxBusObjects){
             howManyMore = (int)(this.benchMaxBusObjects - this.refillTotalAdds);
          }
          if(howManyMore > this.refillMaxList){
             this.refillWillAdd = this.refillMaxList;
          }else if(howManyMore > 0){
             this.refillWillAdd = howManyMore;
          }else{
             this.refillWillAdd = 0;
          }
          this.refillChecks++;
          this.refillTotalAdds += this.refillWillAdd;
          // Integer arithmetic: with 25 checks at 50 ms, 1250 / 1000 gives 1 second.
          this.cumulativePollTimeSec = (this.refillChecks * this.refillPollFreq) / 1000;
        }

        //Build the business objects.
        //Initialize the arrayList of objects to send on this poll.
        this.objectsToSend = new ArrayList();
        Enumeration benchBusObjNamesEnum = (this.benchBusObjNames).elements();
        Enumeration benchBusObjVerbsEnum = (this.benchBusObjVerbs).elements();
        this.currIndex = 0;

        // In queue depth mode, the batch size is set to this poll's refill amount, which may be 0.
        if (this.passedQueueSettings)
            this.numObjectsPerPoll = this.refillWillAdd; //Force just enough object to be created.

        //Once the names are used up, the last name and verb list are used again.
        for (i=0;i<this.numObjectsPerPoll;i++){
       // Once the names run out, objName keeps its last value, so the last object type is
       // repeated. The verb list below works the same way.
       if ((benchBusObjNamesEnum.hasMoreElements()))
           objName = (String) benchBusObjNamesEnum.nextElement();

        if (objName == null)
            break;

       if ((benchBusObjVerbsEnum.hasMoreElements()))
           objVerbList = (String) benchBusObjVerbsEnum.nextElement();

       if (objVerbList==null)
           break;

            BusinessObject busObj = null;
        String nextVerb = null;
            StringTokenizer verbs =new StringTokenizer(objVerbList,";");

            // The size check uses <=, so the batch can hold numObjectsPerPoll + 1 objects. Each
            // name produces one object per verb in its ';'-separated list.
            while ((this.objectsToSend).size() <=this.numObjectsPerPoll && verbs.hasMoreElements())
            {
                nextVerb = verbs.nextToken ();
         try
         {
             busObj = myObjectCreator.getBusinessObject(objName);
             busObj.setVerb(nextVerb);
             // A clone is queued because the creator may hand out the same instance again.
             this.objectsToSend.add (busObj.clone());
         }
         catch(InvalidBenchBOException bbe)
         {
                 // An invalid BO or verb ends the poll with -1. Objects already built in this poll
                 // are kept and are sent on the next poll in classic mode.
                 return -1;
         }
         catch(BusObjInvalidVerbException bve)
         {
                 return -1;
         }
         catch(NullPointerException npe)
         {
                 // A null BO from the creator shows up here as a NullPointerException. It is
                 // logged and that verb is skipped.
                 JavaConnectorUtil.logMsg("BenchMarkConnector : SourceObjectGenerator returned null BO for : "+
                     objName);
         }
       }

        }

       //Send objects in refill loop if conditions are met.
       if(this.passedQueueSettings){
           //**Send objects until benchMaxBusObjects has been reached.
           for (i = 0; i < this.objectsToSend.size()
           && this.objectsSent < this.benchMaxBusObjects; i++)
           {
               if (this.objectsToSend.get(i) != null)
               {
                   this.gotApplEvent((BusinessObject)this.objectsToSend.get(i));
                   this.objectsSent++;
               }
           }
           // Logs on every check when the poll period is over a minute, and otherwise about once a
           // minute. Example: with 50 ms it logs every 1200 checks.
           if(this.refillPollFreq > 60000)
              JavaConnectorUtil.logMsg("Generator Queue checked "+
                  this.refillChecks+" times, adding "+this.refillTotalAdds+" objects.");
           else if((this.refillChecks % (60000 / this.refillPollFreq)) == 0)
              JavaConnectorUtil.logMsg("Generator Queue checked "+
                  this.refillChecks+" times, adding "+this.refillTotalAdds+" objects.");
        }


            return 0;
    }

    //---------------------------------------------
    // getVersion : get the connector version
    //-------------------------------------------
    public String getVersion()
    {
        return CxVersion;
    }

    //-----------------------------------------------------
    //  Helpers
    //--------------------

    //------------------------------------------------------
    // setupBusObjGenerator
    // This method sets up the generator, based on the priorities
    // described in this method.
    //------------------------------------------------------
    private void setupBusObjGenerator()
        throws BenchMarkConnectorInitFailedException
    {
        boolean flagError = false;
        // get the numObjects per poll
        String numObjsStr = JavaConnectorUtil.getConfigProp("NumObjectsPerPoll");
        String maxObjsStr = JavaConnectorUtil.getConfigProp("BenchMaxBusObjs");

        if (maxObjsStr != null)
         maxObjsStr = maxObjsStr.trim();

        if (numObjsStr != null)
            numObjsStr = numObjsStr.trim();
        try
        {
            // A missing or non-numeric value gives 1 object per poll.
            this.numObjectsPerPoll = Integer.parseInt(numObjsStr);
        }
        catch (NumberFormatException npe)
        {
            this.numObjectsPerPoll = 1;
        }
        try {
         // A missing or invalid limit means no limit, which is Long.MAX_VALUE.
         this.benchMaxBusObjects = Long.parseLong(maxObjsStr);
        } catch (NumberFormatException npe) {
         flagError = true;
         this.benchMaxBusObjects = Long.MAX_VALUE;
        }

        JavaConnectorUtil.logMsg("Using number of objects per Poll as : " + this.numObjectsPerPoll + "objects");

        CxStringBuffer logEntry = new CxStringBuffer();
        logEntry.append(this.mySubsysName);
        if (!flagError) {
          logEntry.append("Property value : BenchMaxBusObjs set to : "+ this.benchMaxBusObjects);
        } else {
          logEntry.append("Property value : BenchMaxBusObjs set to Default value  : "+ this.benchMaxBusObjects);
        }
        JavaConnectorUtil.logMsg(logEntry.toString());

        // get the pollfrequency
        String pollFreqInMilliSecsStr = JavaConnectorUtil.getConfigProp("PollFrequency");
        if (pollFreqInMilliSecsStr != null)
         pollFreqInMilliSecsStr = pollFreqInMilliSecsStr.trim();

        try
        {
            this.pollFrequencyInMilliSecs = Integer.parseInt(pollFreqInMilliSecsStr);
        }
        catch (NumberFormatException npe)
        {
            // The default poll period is 100 ms.
            this.pollFrequencyInMilliSecs = 100;
        }
        JavaConnectorUtil.logMsg("Using Poll Frequency of : "+ this.pollFrequencyInMilliSecs+" ms");


        // get the local properties of the Queue Depth and Poll Frequency
        // if the queue depth is set this overrides other desired settings
        this.passedQueueDepthStr=System.getProperty("gen_queue_depth");
        this.passedPollFreqStr=System.getProperty("gen_poll_freq");
        if(this.passedQueueDepthStr != null){
           // Defaults of 350 objects and 50 ms; values below the minimums of 1 object and 10 ms
           // are raised to them.
           int queueDepthDefault=350;
           int queueDepthMin=1;
           int pollFreqDefault=50;
           int pollFreqMin=10;
           boolean queueDepthClip=false, pollFreqClip=false;
           this.passedQueueDepthStr=this.passedQueueDepthStr.trim();
           try{
              this.refillWantDepth = Integer.parseInt(this.passedQueueDepthStr);
           }catch(NumberFormatException e4){
              this.refillWantDepth = queueDepthDefault;
           }
           if(this.passedPollFreqStr != null){
              this.passedPollFreqStr=this.passedPollFreqStr.trim();
              try{
                 this.refillPollFreq = Integer.parseInt(this.passedPollFreqStr);
              }catch(NumberFormatException e5){
                 this.refillPollFreq = pollFreqDefault;
                 this.passedPollFreqStr = Integer.toString(this.refillPollFreq);
              }
           }else{
                 this.refillPollFreq = pollFreqDefault;
                 this.passedPollFreqStr = Integer.toString(this.refillPollFreq);
           }
           //Set protection if passed value below the minimum.
           if((this.refillWantDepth < queueDepthMin)){
              queueDepthClip=true;
              this.refillWantDepth=queueDepthMin;
           }
           if(this.refillPollFreq < pollFreqMin){
              pollFreqClip=true;
              this.refillPollFreq=pollFreqMin;
              this.passedPollFreqStr = Integer.toString(this.refillPollFreq);
           }
           //Need to set PollFrequency on the config item for the controller
           //to use in managing the poll cycles.
           try{
              this.mqstats = CxMQStatistics.getStatisticsHandle();
              (this.sendQueueName)=AppEndConfig.getConfig().getConfigProp("SendQueue");
              // Writes the poll frequency back into the configuration so that the controller
              // driving poll cycles uses the refill period.
              AppEndConfig.getConfig().setConfigProp("PollFrequency",this.passedPollFreqStr);
              this.pollFrequencyInMilliSecs=this.refillPollFreq;  //Need to complete the switch for our loop
              JavaConnectorUtil.logMsg("Constant Queue Depth Desired with -Dgen_queue_depth option. Value Override...");
              if(queueDepthClip){
                 JavaConnectorUtil.logMsg("Unreasonable value passed for gen_queue_depth using minimum....");
              }
              JavaConnectorUtil.logMsg("Refilling to constant queue depth of: "+this.refillWantDepth+" objects");
              if(pollFreqClip){
                 JavaConnectorUtil.logMsg("Unreasonable value passed for gen_poll_freq using minimum....");
              }
              JavaConnectorUtil.logMsg("Using Poll Frequency of : "+ this.pollFrequencyInMilliSecs+" ms");
              JavaConnectorUtil.logMsg("Refilling queue: "+this.sendQueueName+" with a max of "+this.refillMaxList+" objects");
              // This is set last, so any exception above leaves the connector in classic mode,
              // with only a printed stack message.
              this.passedQueueSettings=true;
           }catch(Exception E2){
              System.out.println( E2 );
           }
        }


        // The workload vector is parsed after both modes are set up. Its failure aborts init with
        // an exception.
        parseBenchBusObjString();
        this.objectsToSend = new ArrayList();
        this.currIndex = 0;
    }

    //----------------------------------------
    // parseBenchBusObjString : reads the workload business objects and verbs
    // and sets up the business object generator
    //-----------------------------------------
    private void parseBenchBusObjString()
        throws BenchMarkConnectorInitFailedException
    {
        //**Parse Objects and Verbs, add them to arrays.
        String workloadVector = JavaConnectorUtil.getConfigProp("WorkloadBusObjVector");
        StringTokenizer inputObjString = null;
        String busObject = null;

        ReposBenchBusObj [] busObjs = null;
        CxVector busObjVector = new CxVector();

        try
        {
            // A null WorkloadVector makes StringTokenizer throw NullPointerException, which is not
            // caught here.
            inputObjString = new StringTokenizer(workloadVector, ReposBenchBusObj.END_OF_OBJ);
            while (inputObjString.hasMoreTokens())
            {
                busObject = inputObjString.nextToken();
                busObjVector.addElement ((new ReposBenchBusObj(busObject)));
            }
            busObjs = (ReposBenchBusObj [])busObjVector.toArray(new ReposBenchBusObj[0]);
        }
        catch (RepositoryException repe)
        {
            throw new BenchMarkConnectorInitFailedException (repe.getFormattedMessage());
        }

        String inputFilename = JavaConnectorUtil.getConfigProp("BenchInputFile");

        // The literal string "null" is treated the same as an unset input file.
        if (inputFilename != null && inputFilename.equals ("null"))
            inputFilename = null;

        //Fail init if there are no objects/verbs.
        if (busObjs.length == 0)
            throw new BenchMarkConnectorInitFailedException ("No Business Objects Specified for workload generation");


        //Add the array elements onto the class array elements.
        for (int i = 0; i < busObjs.length; i++) {
            ReposBenchBusObj busObj = busObjs[i];
            this.benchBusObjNames.addElement (busObj.getBusObjName());
            this.benchBusObjSizes.addElement ( new Integer(busObj.getSize()));
            this.benchBusObjVerbs.addElement (busObj.getVerb());
        }
        // validate the generator
        if (inputFilename != null && inputFilename.length () > 0)
        {
            try
            {
                this.myObjectCreator = new BenchSourceObjectCreator(inputFilename);
            }
            catch (BenchInputFileException busExp)
            {
                throw new BenchMarkConnectorInitFailedException(busExp.getMessage());
            }
        }
        else
        {
            try
            {
                // Without an input file, objects are generated from the names and sizes, and each
                // generated size is checked below.
                this.myObjectCreator = new BenchSourceObjectCreator(this.benchBusObjNames, this.benchBusObjSizes,
                        false, null, null, null);
                BusinessObject bo = null;
                for (int i = 0;
                         i < this.benchBusObjNames.size();i++)
                {
                    String objName = (String) this.benchBusObjNames.elementAt(i);
                    int objSize = ((Integer) this.benchBusObjSizes.elementAt(i)).intValue();
                    bo = this.myObjectCreator.getBusinessObject(objName);
                    // A size mismatch is only logged with catalog message 45155 and does not fail
                    // init.
                    int boSize = bo.toStringMessage().toString().length();
                    // now check the validity of the BO size - it is the same as what is set
                    if (boSize != objSize)
                    {
                        CxExceptionObject msg = CxContext.msgs.generateMsg(45155, 4, this.mySubsysName, objName, new Integer(objSize).toString(), new Integer(boSize).toString());
                        JavaConnectorUtil.logMsg(msg.getFormattedMsg());
                    }
                }
            }
            catch (InvalidBenchBOException ibboExp)
            {
                throw new BenchMarkConnectorInitFailedException(ibboExp.getMessage());
            }
        }
    }

    public int init(BusObjJavaInterface busObjJavaIF, CxVersion cxVer)
    {
        // The interface arguments are ignored.
        return init();
    }


    public void sendCommand(Object cookieobj, String command)
    {
    }

    public String recvCommandResult(Object cookieobj, boolean emptyOutbuf) throws Exception
    {
        return null;
    }

    public String executeCommand(Object cookieobj, String command)throws Exception
    {
        return null;
    }


}
