package PrineVel.workflow;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;

/******************************************************************************
 *
 * This class represents a thread that reads from the internal queue and
 * handles incoming requests.
 *
 *****************************************************************************/
public class WorkflowThread
extends Thread {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Member variables of the object.
private final WorkflowQueue          m_queue;      // Queue (shared by fellow threads).
private final String                 m_owner;      // Containing processor.
private final int                    m_seqNum;     // Sequence number (used for id purposes).
private final WorkflowHandlerFactory m_wfhFactory; // Handler factory.
private       boolean                m_shutdown;   // Requested to shutdown.

//-----------------------------------------------------------------------------
// Statistics variables.
//-----------------------------------------------------------------------------
private long                   m_count;      // Number of messages the class handled.

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowThread(WorkflowQueue queue, String owner, int sequenceNum) {
   m_queue = queue;
   m_owner = owner;
   m_seqNum = sequenceNum;
   // The handler factory is fetched once per thread, at construction.
   m_wfhFactory = WorkflowHandlerFactory.getInstance();
} // ()


/******************************************************************************
 *
 * Returns the total number of messages handled by this class.
 *
 *****************************************************************************/
public long getMsgCount() {
   return m_count;
} // getMsgCount()


/******************************************************************************
 *
 * Terminate the thread. If waiting for running request, specify with wait
 * flag. Interrupt is used if immediate termination is desired.
 *
 *****************************************************************************/
public void shutdown(boolean waitBeforeShutdown) {
   m_shutdown = true;
   if (!waitBeforeShutdown) {
      // Without waiting, interrupt breaks a blocked dequeue or a running handler; with waiting,
      // the flag alone lets the loop exit after the queue drains.
      interrupt();
   }
} // shutdown()


/******************************************************************************
 *
 * Run (overriding thread.run method).
 * <p>
 * The execution of the import or export event is encapsulated within a data
 * handler. Obtain an instance of the handler and call the "process" method
 * to process the request. Encapsulation is done so that separate import and
 * export implementation can be plugged in.
 * <p>
 * If an error occurs during the dequeue method, the data handler is not
 * called.
 * <p>
 * Exceptions are handled and logged. The "onError" method is called (if no
 * interrupt was detected) so that error can be recovered or compensated.
 *
 *****************************************************************************/
public void run() {
   WorkflowTask task;
   WorkflowHandler handler;
   boolean interruptOccurred;
   while (true) {
      interruptOccurred = false;
      handler = null;
      task = null;
      try {
         task = m_queue.dequeue();
         if (task != null) {
            m_count ++;
            handler = m_wfhFactory.getWorkflowHandler(task);
            handler.process(task);
         }
      }
      catch (Exception e) {
         if (e instanceof InterchangeExceptions) {
            CxContext.log.logMsg(((InterchangeExceptions)e).getExceptionObject());
         }
         else {
            if (e instanceof InterruptedException) {
               // Interrupts skip onError and end the thread after the handler is released.
               interruptOccurred = true;
            }
            CxContext.log.logMsg(e);
         }
         if (!interruptOccurred && handler != null && task != null) {
            // onError runs only when a handler was obtained, so failures in dequeue or in getting
            // the handler are only logged.
            handler.onError(task, e);
         }
      }
      finally {
         if (handler != null) {
            handler.release();
            handler = null;
         }
      }
      if (interruptOccurred) {
         return;
      }
      // Exit happens only once shutdown is requested and nothing is left, so the queue drains
      // before the thread stops.
      if (m_shutdown && m_queue.isEmpty()) {
         return;
      }
   }
} // run


/******************************************************************************
 *
 * Returns the thread name and id for identification purposes.
 *
 *****************************************************************************/
public String toString() {
   StringBuffer buf = new StringBuffer();
   buf.append(m_owner);
   buf.append("[");
   buf.append(m_seqNum);
   buf.append("]");
   return buf.toString();
} // toString()


} // class
