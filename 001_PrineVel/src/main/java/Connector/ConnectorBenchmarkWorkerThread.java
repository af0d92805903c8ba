package Connector;

import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BenchMark.BenchmarkUtil;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidBenchBOException;

import Server.RepositoryServices.ReposBenchBusObj;
import Server.RepositoryServices.ReposBenchMark;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class generates Business Objects from predefined comp localization 
 * object. It is called from the Connector BusObjManager. It is used for
 * generating a ramp of business object consume calls for various workflow 
 * benchmarks by eliminating variations resulting from connector, transport, 
 * adapters and collab.
 *  
 * A workload generator object is paired to this class from the BusObjManager. 
 * The BOM defines these workload parameters like the size of the individual 
 * business objects in the workload and the actual combination of business
 * objects and verbs. The number of objects generated can be set independent of
 * the workloads size by defining the number of objects to generate recursively 
 * before each poll. The poll frequency determines the delay between the polls 
 * and can be set to zero to generate the pushed loads.
 *  
 */
public class ConnectorBenchmarkWorkerThread extends Thread
{
  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2003.";

  /**
   *  Reference to the parent BusObjManager
   */
  private BusObjManager myParent;

  /**
   * These are the available static BOs for the test tool 
   */
  private ReposBenchMark myConfig;

  /**
   * Flag to indicate if the thread was stopped by the user
   */
  private boolean stopRequested;

  /**
   * This is the object that would actually create the BO objects.  
   */
  private BenchSourceObjectCreator myWorkloadGenerator;

  /**
   * these are the verbs that the user selected for the relevant BOs in this cycle. 
   */
  private HashMap verbsListByBo;

  /**
   * This variable would store the poll frequency that was entered by the user.
   */
  private long pollFrequency;
  
  /**
   * This variable would store the number of objects to create for every verb per poll.
   */
  private int objectsPerPoll;
  
  /**
   * Create a new ConnectorBenchmarkWorkerThread with the given parent and 
   * ReposBenchMark object.
   * @param parent the Connector BusObjManager that created this ConnectorBenchmarkWorkerThread
   * @param reposConfig the benchmark repository information for this Connector
   */
  public ConnectorBenchmarkWorkerThread(BusObjManager parent, ReposBenchMark reposConfig)
  {
    myParent = parent;
    myConfig = reposConfig;
    init();
  } // Constructor

  /**
   * Initialize the object.
   */
  protected void init()
  {
    // The generator and bench configuration are read from the parent once here; later changes in
    // the parent are not seen.
    myWorkloadGenerator = myParent.workloadGenerator;

    // this hashmap stores the user selected business object - verb as pairs
    // the business object name is the key and the value is an arraylist 
    // that has all of the verbs selected by the user.  
    verbsListByBo = new HashMap();
    Enumeration e = myParent.benchComponentConfig.getAllBOs().elements();
    String boName = null;
    Enumeration e1 = null;
    ArrayList<String> l = null;
    while (e.hasMoreElements())
    {
        ReposBenchBusObj bo = (ReposBenchBusObj)e.nextElement();
        boName = bo.getBusObjName();
        e1 = BenchmarkUtil.parseVerbs(bo.getVerb());
        l = new ArrayList<String>();
        while(e1.hasMoreElements())
        {
            l.add((String)e1.nextElement());
        }
        verbsListByBo.put(boName, l);
    }
    
    // get the number of the objects to generate per poll for every verb per BO
    String strObjectsPerPoll = myParent.benchComponentConfig.getProperty("NumObjectsPerPoll");
    
    try{
      // A missing or non-numeric value gives 1, but zero or a negative number is kept and then no
      // objects are made.
      objectsPerPoll = Integer.parseInt(strObjectsPerPoll);
    }catch(Exception ex){
      //bad input but default to 1 anyway
      objectsPerPoll = 1;
    }
    
    // get the poll frequency 
    String strPollFrequency = myParent.benchComponentConfig.getProperty("PollFrequency");
    try{
      // A missing or non-numeric value gives 1000 ms; zero or less disables the sleep, so
      // generation runs with no pause.
      pollFrequency = Integer.parseInt(strPollFrequency);
    }catch(Exception ex){
      //bad input but default to 1 sec anyway
      pollFrequency = 1000;
    } 
  } // init

  /**
  * main run method for this class.
   Goes through each Verb of each business object and creates as many
   busObjects as configured per poll.
   Lastly we sleep for pollFrequency milliseconds. 
  * This is the main driving method of this class.  It creates the BOs and returns 
  * those objects to the BOM for processing/consume.  This class then returns and
  * creates again.
  * It does this until the thread is stopped.
  */
  public void run()
  {
    try 
    {
      while (!stopRequested)
      {
        // go through the verb list for every business object and create that many business objects 
        Set boVerbEntrySet = verbsListByBo.entrySet();
        String boName = null;
        String verb = null;
        BusinessObject bo = null;
        Iterator boVerbEntrySetIterator = boVerbEntrySet.iterator();
        while(boVerbEntrySetIterator.hasNext() && !stopRequested)
        {
          Map.Entry entry = (Map.Entry)boVerbEntrySetIterator.next();
          boName = (String)entry.getKey();
          ArrayList verbsList = (ArrayList)entry.getValue();
          for(int i=0; i<verbsList.size() && !stopRequested; i++)
          {
            verb = (String)verbsList.get(i);
            // Example: 2 business objects with 3 verbs each and objectsPerPoll 5 give 30 consumes
            // per poll.
            for(int j=0; j < objectsPerPoll && !stopRequested; j++){
              try
              {
                //create a business object and set the verb
                bo = myWorkloadGenerator.getBusinessObject(boName);
                bo.setVerb(verb);
              }
              catch(InvalidBenchBOException ibboe)
              {
                CxContext.log.logMsg(ibboe);
              }
              catch (BusObjInvalidVerbException bex)
              {
                CxContext.log.logMsg(bex);
              }
              DeliveryItem deliveryItem = new DeliveryItem();
              deliveryItem.setContent(bo);
              try{
                myParent.ConsumeSync(deliveryItem);
              }
              catch(InterchangeExceptions ext)
              {
                CxContext.log.logMsg(ext);
              }
            }
          }
        }
        if (pollFrequency > 0)
        {
          // we are always polling from a timely perspective
          try
          {
            // An interrupt only cuts the sleep short; the loop ends only through stopRequested.
            sleep(pollFrequency);
          }
          catch(InterruptedException intexp)
          {
            // ignore
          }
        }
      } // outer while
    } // try 
    catch (OutOfMemoryError oome)
    {
      try
      {
        CxContext.log.logMsg(oome);
      }
      catch (OutOfMemoryError oome1) /* can't report it */
	{
	}
	// Out of memory ends the whole process with status -1, not just this thread.
	while (true)
		{
		/*
			Terminate the process
		 */
        	System.exit(-1);
		}
    }
    catch(Throwable unexpectedError)
    {
      // this thread is dying due to an unexpected Throwable that
      // we didn't catch.
      CxContext.log.logMsg(unexpectedError);
    }
  } // run

  /**
   * This sets an internal flag so that the thread dies when it's next cycle finishes.
   */
  public void stopThread()
  {
    // The flag is not volatile, so the running thread is not guaranteed to see the change
    // promptly.
    stopRequested = true;
  } 
}
