/*
 * Runs one background thread that deactivates session servants in the root POA. startCleanUp marks
 * a session inactive, drops it from IdlCache, queues its engine interface and wakes the thread.
 * run then turns each queued servant into its object id, deactivates it, and logs any CORBA
 * exception. After that it empties the queue and waits again.
 */
package Server.SecurityServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;

import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.Servant;

public class CwSecurityCleanUp extends Thread {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   private Object mutex = new Object();
   private Vector      context = null;

   public static CxMsgFormat msg = CxContext.msgs;
	

   /**
    * Package-private. It starts the thread itself, so each instance gets a worker that loops for
    * as long as the process runs.
    */
   CwSecurityCleanUp () {
      // Call superclass constructor
      super ("CwSecurityCleanUp Thread");
      context = new Vector ();

      // Start the cleanup thread
      start();
   }

   /**
    * Holds mutex for a whole pass and only releases it inside wait. startCleanUp therefore adds
    * only while the worker waits, and no notify is lost.
    */
   public void run() {
      while (true) {
		  synchronized(mutex) {
			  int length = context.size();	  
			  for (int i = 0; i<length; i++) {
				try {
					// Each queued engine interface must be a Servant for this cast to succeed.
					Servant servant = (Servant)context.elementAt(i);
					byte [] oid = CxCorbaConfig.getRootPOA().servant_to_id(servant);
					CxCorbaConfig.getRootPOA().deactivate_object(oid);
					servant = null;	   
				} catch (UserException e) {
					CxContext.log.logMsg(e);
				} catch (SystemException  se) {
					CxContext.log.logMsg(se);
				}
			  }
			  context.clear();
			  try {
				  mutex.wait();
			  } catch (InterruptedException ie) {} 
		  }
      }
   }
   /**
    * Entries are added under mutex, and notifyAll wakes the waiting worker to process them.
    */
   public void startCleanUp(CwSessionContext session){
      session.setInactive();
      IdlCache.removeSession(session);
	  synchronized(mutex){
		  context.add(session.getEngineInterface());
		  mutex.notifyAll();
	  }
      session = null;
   }
}
