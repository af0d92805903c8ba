package PrineVel.workflow;

/******************************************************************************
 *
 * This class represents a node in the workflow message flow. Each node
 * identifies its type and name, and is used by WorkflowMessage to route
 * the message.
 *
 *****************************************************************************/
public class WorkflowNode
implements WorkflowConstants {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Workflow node types.
public static final int WORKFLOW_NODE_NULL            = 0;  // Null routing node.
public static final int WORKFLOW_NODE_COLLABORATION   = 1;  // Collaboration.
public static final int WORKFLOW_NODE_CONNECTOR       = 2;  // Connector.
public static final int WORKFLOW_NODE_BUSOBJ_CONSUMER = 3;  // Business object consumer.
public static final int WORKFLOW_NODE_BUSOBJ_MANAGER  = 4;  // Business object manager.

//-----------------------------------------------------------------------------
// Member variables of the object.
//-----------------------------------------------------------------------------
private final int    m_type;
private final String m_name;

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowNode(int type, String name) {
   m_type = type;
   m_name = name;
} // ()

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowNode(String type, String name) {
   m_type = parseNodeType(type);
   m_name = name;
} // ()

/******************************************************************************
 *
 * Returns the node type.
 *
 *****************************************************************************/
public int getType() {
   return m_type;
} // getType()

/******************************************************************************
 *
 * Returns the node name.
 *
 *****************************************************************************/
public String getName() {
   return m_name;
} // getName()

/******************************************************************************
 *
 * Returns the node key.
 *
 *****************************************************************************/
public String getNodeKey() {
   return getNodeKey(m_type, m_name);
} // getNodeKey()

/******************************************************************************
 *
 * Converts the type string to an integer constant.
 *
 *****************************************************************************/
public static int parseNodeType(String name) {
   // Matching is exact and case-sensitive; null or any unknown string maps to WORKFLOW_NODE_NULL
   // rather than failing.
   if ("collaboration".equals(name)) return WORKFLOW_NODE_COLLABORATION;
   else if ("connector".equals(name)) return WORKFLOW_NODE_CONNECTOR;
   else if ("CxBusObjConsumer".equals(name)) return WORKFLOW_NODE_BUSOBJ_CONSUMER;
   else if ("CxBusObjManager".equals(name)) return WORKFLOW_NODE_BUSOBJ_MANAGER;
   else return WORKFLOW_NODE_NULL;
} // parseNodeType()

/******************************************************************************
 *
 * Get the node key for WorkflowProcessor "registry". Format of the key is a
 * forward slash separated string. For example:
 *</p><pre>
 *    collaboration/CollabName
 *    connector/XPEConnectorName
 *</pre>
 *
 *****************************************************************************/
public static String getNodeKey(int type, String nodeName) {
   String key;
   switch (type) {
   case WORKFLOW_NODE_COLLABORATION  : key = "collaboration"; break;
   case WORKFLOW_NODE_CONNECTOR      : key = "connector"; break;
   case WORKFLOW_NODE_BUSOBJ_CONSUMER: key = "CxBusObjConsumer"; break;
   case WORKFLOW_NODE_BUSOBJ_MANAGER : key = "CxBusObjManager"; break;
   default: key = null;
   }
   // Unknown types yield a null key, which callers treat as "not routable". A null or empty name
   // gives the bare type key, e.g. "connector", which acts as the per-type entry; otherwise the
   // key is e.g. "connector/XPEInbound".
   return (key != null ? ((nodeName == null || "".equals(nodeName)) ? key : (key + "/" + nodeName)) : null);
} // getNodeKey()

/******************************************************************************
 *
 * Get the node key for WorkflowProcessor "registry".
 *
 *****************************************************************************/
public static String getNodeKey(String type, String nodeName) {
   return getNodeKey(parseNodeType(type), nodeName);
} // getNodeKey()

/******************************************************************************
 *
 * Returns the string representation of the object. This same string is used
 * to lookup the object in the WorkflowProcessorFactory.
 *
 *****************************************************************************/
public String toString() {
   // Returns null for a WORKFLOW_NODE_NULL node, since no key exists for that type.
   return getNodeKey(m_type, m_name);
} // toString()

/******************************************************************************
 *
 * Clone the object.
 *
 *****************************************************************************/
public Object clone() {
   return new WorkflowNode(m_type, m_name);
} // clone()

/******************************************************************************
 *
 * Returns the hashcode.
 *
 *****************************************************************************/
public int hashCode() {
   // Shift binds looser than addition, so this evaluates m_type << (24 + m_name.hashCode()), using
   // only the low five bits of the sum as the shift count. A null name throws NullPointerException
   // here and in equals.
   return (m_type << 24 + m_name.hashCode());
} // hashCode()

/******************************************************************************
 *
 * Returns if the two objects are equal.
 *
 *****************************************************************************/
public boolean equals(Object object) {
   if (object instanceof WorkflowNode) {
      WorkflowNode node = (WorkflowNode)object;
      // Both name and type must match; the name is compared first, so a null m_name throws.
      return (m_name.equals(node.m_name) && m_type == node.m_type);
   }
   else {
      return false;
   }
} // equals()

} // class
