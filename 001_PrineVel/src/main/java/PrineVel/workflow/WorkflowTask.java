/*
 * Carries one unit of work for a WorkflowNode: its destination, optional content, time allowance
 * and position within a WorkflowMessage. A processor puts tasks on its WorkflowQueue, and worker
 * threads take them off and pass them to a WorkflowHandler chosen for the task. The UUID is built
 * once in the constructor from the message UUID and the position, and it identifies the task in
 * toString and in queue shutdown errors.
 */
package PrineVel.workflow;

/******************************************************************************
 *
 * This class represents a task destined for a node in the workflow message
 * flow.
 *
 *****************************************************************************/
public class WorkflowTask {

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

// Constants.
public static final String DST_DELIMITER  = ">";
/**
 * UUID_DELIMITER joins the message UUID to the position, and DST_DELIMITER joins that UUID to the
 * destination key in toString.
 */
public static final String UUID_DELIMITER = "#";

// Member variables.
private final WorkflowNode    m_dst;           // Destination.
/**
 * May be null; both copying constructors below pass null here.
 */
private final Object          m_content;       // Task content.
private final int             m_maxTimeAllowed;// Allowable time for the task.
private final int             m_ordinalPosition; // Position within the message.

private final String          m_uuid;

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowTask(WorkflowNode destination, Object content, int maxTimeAllowed,
                    WorkflowMessage msg, int ordinalPosition) {
   m_dst = destination;
   m_content = content;
   m_maxTimeAllowed = maxTimeAllowed;
   m_ordinalPosition = ordinalPosition;
   // msg must not be null; a message UUID "M" with position 3 gives "M#3", so each position in one
   // message gets a distinct task UUID.
   m_uuid = msg.getUuid()+UUID_DELIMITER+ordinalPosition;
} // ()

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowTask(WorkflowMessageItem item, WorkflowMessage msg,
                    int ordinalPosition) {
   // Takes the node and time allowance from the message item but no content.
   this(item.getWorkflowNode(), null, item.getMaxTimeAllowed(), msg, ordinalPosition);
} // ()

/******************************************************************************
 *
 * Constructor.
 *
 *****************************************************************************/
public WorkflowTask(WorkflowTask wft, WorkflowMessage msg,
                    int ordinalPosition) {
   // Copies only the destination and time allowance; the position and UUID come from the new
   // message, so the copy gets a fresh identity.
   this(wft.getDestination(), null, wft.getMaxTimeAllowed(), msg, ordinalPosition);
} // ()


/******************************************************************************
 *
 * Returns the task's UUID
 *
 *****************************************************************************/
public String getUuid() {
   return m_uuid;
}

/******************************************************************************
 *
 * Returns the task's position
 *
 *****************************************************************************/
public int getOrdinalPosition() {
   return m_ordinalPosition;
}

/******************************************************************************
 *
 * Returns the task's destination.
 *
 *****************************************************************************/
public WorkflowNode getDestination() {
   return m_dst;
} // getDestination()

/******************************************************************************
 *
 * Returns the task's content.
 *
 *****************************************************************************/
public Object getContent() {
   return m_content;
} // getContent()


/******************************************************************************
 *
 * Return allowable time for task.
 *
 *****************************************************************************/
public int getMaxTimeAllowed() {
   return m_maxTimeAllowed;
} // getMaxTimeAllowed()


/******************************************************************************
 *
 * Returns the task's string representation for identification purposes.
 *
 *****************************************************************************/
public String toString() {
   // Uses the destination's node key, as in "M#3>collaboration/CollabA"; a node of the null type
   // shows as "null".
   return (getUuid() + DST_DELIMITER + m_dst);
} // toString()

} // class
