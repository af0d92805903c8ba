package PrineVel.workflow;

import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;

import java.io.IOException;
import java.io.Reader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/******************************************************************************
 *
 * Processor factory.
 * <p>
 * The config structure is organized "by node" for easy access, but groups
 * the nodes by WorkflowProcessor so that the nodes share a common worker
 * thread and queue pool.
 * <p>
 * Upon configuration load, each WorkflowProcessor is created, then all the
 * nodes that this processor supports are mapped to it.
 * <p>
 * Here is an example of the XML processor factory configuration:
 * <p><pre>
 *    &lt;WorkflowProcessorFactory&gt;
 *       &lt;WorkflowProcessor name="processor1"&gt;
 *          &lt;WorkflowNode type="collaboration"/&gt;
 *       &lt;/WorkflowProcessor&gt;
 *       &lt;WorkflowProcessor name="processor2" maxThreadCount="5" maxQueueDepth="1000"&gt;
 *          &lt;WorkflowNode type="collaboration" name="CollabA"/&gt;
 *          &lt;WorkflowNode type="connector" name="XPEInbound"/&gt;
 *          &lt;WorkflowNode type="CxBusObjConsumer"/&gt;
 *       &lt;/WorkflowProcessor&gt;
 *       &lt;WorkflowProcessor name="processor3"&gt;
 *       &lt;/WorkflowProcessor&gt;
 *       &lt;WorkflowProcessor name="processor4" maxThreadCount="10" maxQueueDepth="5000"&gt;
 *          &lt;WorkflowNode type="connector" name="XPEInbound"/&gt;
 *          &lt;WorkflowNode type="CxBusObjConsumer" name="E2Connector1"/&gt;
 *          &lt;WorkflowNode type="CxBusObjManager"/&gt;
 *       &lt;/WorkflowProcessor&gt;
 *    &lt;/WorkflowProcessorFactory&gt;
 *</pre>
 *
 *****************************************************************************/
public class WorkflowProcessorFactory
implements WorkflowConstants {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Member variables.
private HashMap m_processors; // Repository of WorkflowProcessors.
private HashMap m_nodeMap;    // Map of nodes to processors.


//-----------------------------------------------------------------------------
// Statistics variables.
//-----------------------------------------------------------------------------
private long m_count;   // Total number messages handled.


/******************************************************************************
 *
 * Constructor
 *
 *****************************************************************************/
public WorkflowProcessorFactory() {
   m_processors = new HashMap();
   m_nodeMap = new HashMap();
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
 * Builds the configuration.
 *
 *****************************************************************************/
public void build(Reader is)
throws DOMException, IOException
{
   DOMBuilder builder = null;
   try {
      builder = DOMBuilder.getInstance();

      // Populate all processors and their nodes.
      Element     root     = builder.build(is).getRootElement(
                                "http://www.ibm.com/websphere/valredor/2002/Workflow",
                                "WorkflowProcessorFactory");
      Namespace   ns       = root.getNamespace();
      Iterator    processorPoolIterator = root.getChildren("WorkflowProcessor", ns).iterator();
      Element     processorElement;
      while (processorPoolIterator.hasNext()) {
         processorElement = (Element)processorPoolIterator.next();
         addWorkflowProcessor(processorElement, ns);
      }
   }
   catch (java.lang.NullPointerException ne) {
      // A NullPointerException thrown while reading the document, such as a missing root element,
      // is reported as a DOMException.
      throw new DOMException(ne.toString());
   }
   finally {
      if (builder != null) {
         // The builder is released on every path, including failure, so it is returned even when
         // parsing throws.
         builder.release();
         builder = null;
      }
   }
} // build()


/******************************************************************************
 *
 * Start.
 *
 *****************************************************************************/
public void start() {
   Collection pools = m_processors.values();
   Iterator poolIterator = pools.iterator();
   while (poolIterator.hasNext()) {
      WorkflowProcessor pool = (WorkflowProcessor)poolIterator.next();
      pool.start();
   }
} // start()


/******************************************************************************
 *
 * Shutdown.
 *
 *****************************************************************************/
public void shutdown(boolean waitBeforeShutdown) {
   Collection pools = m_processors.values();
   Iterator poolIterator = pools.iterator();
   while (poolIterator.hasNext()) {
      WorkflowProcessor pool = (WorkflowProcessor)poolIterator.next();
      pool.shutdown(waitBeforeShutdown);
      m_count += pool.getMsgCount();
   }
} // shutdown()


/******************************************************************************
 *
 * Adds a workflow processor object.
 *
 *****************************************************************************/
public void addWorkflowProcessor(WorkflowProcessor processor) {
   String key = processor.getName();
   m_processors.put(key, processor);
   // The processor is also registered under its own name as a node key, so the name and node keys
   // share one map and can collide.
   m_nodeMap.put(key, processor);
} // addWorkflowProcessor()


/******************************************************************************
 *
 * Adds nodes to the processor.  Nodes can be of the form "type" or
 * "type/name".
 *
 *****************************************************************************/
private void addWorkflowProcessor(Element processorElement, Namespace ns) {
   WorkflowProcessor processor;
   String            processorName, type, name, maxThreadsStr, maxQueueStr;

   processorName = processorElement.getAttributeValue("name");
   maxQueueStr   = processorElement.getAttributeValue("maxQueueDepth");
   maxThreadsStr = processorElement.getAttributeValue("maxThreadCount");
   // Processor elements without a name are skipped along with all their nodes.
   if (processorName == null) {
      return;
   }
   // A repeated processor name reuses the first instance; thread and queue attributes on later
   // elements are ignored, but their nodes are still added.
   processor = (WorkflowProcessor)m_processors.get(processorName);
   if (processor == null) {
      processor = new WorkflowProcessor(processorName, maxThreadsStr, maxQueueStr);
      m_processors.put(processorName, processor);
   }
   Iterator nodeIterator = processorElement.getChildren("WorkflowNode", ns).iterator();
   while (nodeIterator.hasNext()) {
      Element nodeElement = (Element)nodeIterator.next();
      type = nodeElement.getAttributeValue("type");
      name = nodeElement.getAttributeValue("name");
      // Node elements with an unknown or missing type produce a null key and are dropped.
      String key = WorkflowNode.getNodeKey(type, name);
      if (key != null) {
         // A node listed under more than one processor is routed to the one read last, e.g.
         // "connector/XPEInbound" goes to processor4 in the example above.
         m_nodeMap.put(key, processor);
      }
   }
} // addWorkflowProcessor()


/******************************************************************************
 *
 * Returns the workflow processor registered for the node.
 *
 *****************************************************************************/
public WorkflowProcessor getWorkflowProcessor(WorkflowNode node) {
   String key = node.getNodeKey();
   // Lookup is exact: a "connector/X" node does not fall back to the bare "connector" entry. Null
   // means no processor is configured.
   return (WorkflowProcessor)m_nodeMap.get(key);
} // getWorkflowProcessor()


/******************************************************************************
 *
 * Converts the processor to string form for displayed purposes.
 *
 *****************************************************************************/
public String toString() {
   StringBuffer buf = new StringBuffer();
   for (Iterator i = m_nodeMap.keySet().iterator(); i.hasNext();) {
      String nodeKey = (String)i.next();
      WorkflowProcessor processor = (WorkflowProcessor)m_nodeMap.get(nodeKey);
      buf.append("(");
      buf.append(nodeKey);
      buf.append(", ");
      buf.append(processor);
      buf.append(") ");
   }
   return buf.toString();
} // toString()


} // class
