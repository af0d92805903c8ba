package Collaboration;

import PrineVel.DeliveryItem;

import java.util.Date;

/*
   Struct - ScenarioState

   A struct to hold scenario state.
*/
public class ScenarioState
{
   /**
    * Plain holder with public fields and no locking; anyone sharing an instance across threads
    * must coordinate access themselves.
    */
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

	public String name;		//Scenario name
	public DeliveryItem event;	//The event that starts this scenario.
	public DeliveryItem lastSent;	//The last event sent by this scenario, if any
	public DeliveryItem lastReceived; //The last event received by this scenario, if any
	public int executionState;
	public Date startTime;		//When this scenario was started, for stats
	public long elapsedTime;		//The most recent time for this scenario, for stats.
	public Thread thread;		//The active thread executing this scenario, if any
	public int threadState;		//If there is a thread, what is its state, Alive, Suspended, etc
};
