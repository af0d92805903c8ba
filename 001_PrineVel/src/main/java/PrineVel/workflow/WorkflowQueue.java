package PrineVel.workflow;

import java.util.LinkedList;

/******************************************************************************
 *
 * A wrapper class for an internal queue.
 *
 *****************************************************************************/
public class WorkflowQueue {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Member variables.
private final LinkedList m_list;    // Internal list.
private final String      m_owner;    // Containing processor.
private final int         m_maxDepth; // Max queue depth. 0=unlimited.
private       boolean     m_shutdown; // Abort dequeue if set to true.

// Statistics variables.
private long    m_count;   // Number of messages in the queue.
private long    m_maxCount;   // Maximum number of messages ever in the queue.


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowQueue(String owner, int maxDepth) {
   m_list = new LinkedList();
   m_owner = owner;
   m_maxDepth = maxDepth;
} // ()


/******************************************************************************
 *
 * Returns the maximum queue depth allowed.
 *
 *****************************************************************************/
public int getMaxDepth() {
   return m_maxDepth;
} // getMaxDepth()


/******************************************************************************
 *
 * Returns the maximum number of messages that have been in this queue at
 * any one time.
 *
 *****************************************************************************/
public synchronized long getMaxMsgCount() {
   return m_maxCount;
} // getMaxMsgCount()


/******************************************************************************
 *
 * Return immediately to indicate if queue is empty.
 *
 *****************************************************************************/
public synchronized boolean isEmpty() {
   return (m_count == 0);
} // isEmpty()


/******************************************************************************
 *
 * Add an object onto queue.
 *
 *****************************************************************************/
public synchronized void enqueue(WorkflowTask task)
throws WorkflowException
{
   if (m_shutdown) {
      throw new WorkflowQueueShutdownException(task.toString());
   }
   // Only the empty-to-nonempty transition wakes the waiters, since consumers wait only when the
   // queue is empty.
   boolean signal = (m_count == 0);
   // With m_maxDepth 1000, the 1001st pending task is rejected; a depth of 0 or less never
   // rejects.
   if (m_maxDepth > 0 && m_maxDepth < (m_count + 1)) {
      throw new WorkflowQueueOverflowException(m_owner);
   }
   m_list.addLast(task);
   m_count ++;
   if (m_maxCount < m_count) {
      m_maxCount = m_count;
   }
   if (signal) {
      notifyAll();
   }
} // enqueue


/******************************************************************************
 *
 * Pull first object from queue. Returns null if the queue is still empty
 * after waiting.
 *
 *****************************************************************************/
public synchronized WorkflowTask dequeue()
throws InterruptedException, WorkflowException
{
   if (m_count == 0 && !m_shutdown) {
      // A single wait with no loop: a wakeup with nothing queued, or a shutdown, returns null
      // instead of waiting again.
      wait();
   }
   if (m_count > 0) {
      m_count --;
      return (WorkflowTask)m_list.removeFirst();
   }
   else {
      return null;
   }
} // dequeue


/******************************************************************************
 *
 * Signals thread pool to drain queue and exit.
 *
 *****************************************************************************/
public synchronized void shutdown() {
   m_shutdown = true;
   // notifyAll wakes every waiting worker so that each one re-checks the flag.
   notifyAll();
} // shutdown()


} // class
