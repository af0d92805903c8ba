package PrineVel.workflow;

/******************************************************************************
 *
 * This class represents a thread handler for a collaboration, connector, or
 * PrineVel object. Each processor has a thread pool and a queue. Thread pool
 * and queue sizes can be specified to control system resource. Once a
 * request is enqueued to the processor, one of the threads in the pool is
 * scheduled to process the request.
 *
 *****************************************************************************/
public class WorkflowProcessor {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Default value.
private static final int DEFAULT_THREAD_POOL_SIZE = 1;

// Member variables of the object.
private String         m_name;       // Processor name.
private WorkflowQueue  m_queue;      // Processor queue.
private WorkflowThread m_threadPool[];  // Thread pool.
private long           m_count;      // Total number messages handled.


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowProcessor(String name) {
   this(name, DEFAULT_THREAD_POOL_SIZE);
} // ()


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowProcessor(String name, int threadPoolSize) {
   this(name, threadPoolSize, 0);
} // ()


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowProcessor(String name, String threadPoolSize) {
   this(name, threadPoolSize, "0");
} // ()


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowProcessor(String name, int threadPoolSize, int maxQueueDepth) {
   init(name, threadPoolSize, maxQueueDepth);
} // ()


/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowProcessor(String name, String threadPoolSize, String maxQueueDepth) {
   int maxQ = 0;
   int maxT = DEFAULT_THREAD_POOL_SIZE;
   // Unparseable strings, including null, silently keep the defaults: unlimited queue depth (0)
   // and one thread.
   try {maxQ = Integer.parseInt(maxQueueDepth);} catch (NumberFormatException e) {}
   try {maxT = Integer.parseInt(threadPoolSize);} catch (NumberFormatException e) {}
   init(name, maxT, maxQ);
} // ()


/******************************************************************************
 *
 * Initialization method.
 *
 *****************************************************************************/
private void init(String name, int threadPoolSize, int maxQueueDepth) {
   m_name = name;
   m_queue = new WorkflowQueue(m_name, maxQueueDepth);
   // Zero or negative pool sizes are raised to one so the queue always has at least one consumer.
   if (threadPoolSize < 1) {
      threadPoolSize = DEFAULT_THREAD_POOL_SIZE;
   }
   m_threadPool = new WorkflowThread[threadPoolSize];
   for (int i = 0; i < threadPoolSize; i ++) {
      // All threads share the single queue; the index only labels each thread in its toString.
      m_threadPool[i] = new WorkflowThread(m_queue, m_name, i);
   }

} // init()


/******************************************************************************
 *
 * Returns the name of the processor.
 *
 *****************************************************************************/
public String getName() {
   return m_name;
} // getName()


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
 * Start the worker threads.
 *
 *****************************************************************************/
public void start() {
   for (int i = 0, n = m_threadPool.length; i < n; i ++) {
      m_threadPool[i].start();
   }
} // start()


/******************************************************************************
 *
 * Shutdown the worker threads and the queue.
 *
 *****************************************************************************/
public void shutdown(boolean waitBeforeShutdown) {
   int n = m_threadPool.length;
   for (int i = 0; i < n; i ++) {
      // Threads are flagged before the queue is shut down, so when the queue wakes its waiters
      // each thread sees the flag and exits once the queue is empty.
      m_threadPool[i].shutdown(waitBeforeShutdown);
   }
   m_queue.shutdown();
   if (waitBeforeShutdown) {
      try {
         for (int i = 0; i < n; i ++) {
            WorkflowThread t = m_threadPool[i];
            // Counts are summed only after join, when each thread's total is final. An interrupt
            // while joining stops the summing for the remaining threads.
            t.join();
            long count = t.getMsgCount();
            m_count += count;
         }
      }
      catch (InterruptedException e) {}
   }
} // shutdown()


/******************************************************************************
 *
 * Process a task.
 *
 *****************************************************************************/
public void process(WorkflowTask task)
throws WorkflowException
{
   // Throws if the queue is shut down or full; the task is not retried.
   m_queue.enqueue(task);
} // process()


/******************************************************************************
 *
 * Return "unique" representation for this processor.
 *
 *****************************************************************************/
public String toString() {
   StringBuffer buf = new StringBuffer();
   buf.append(m_name);
   buf.append("[");
   buf.append("max threads=");
   buf.append(m_threadPool.length);
   buf.append(", max queue=");
   buf.append(m_queue.getMaxDepth());
   buf.append("]");
   return buf.toString();
} // toString()


} // class
