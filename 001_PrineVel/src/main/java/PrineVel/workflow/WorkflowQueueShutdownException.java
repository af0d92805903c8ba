/*
 * Signals an enqueue after WorkflowQueue.shutdown has been called; the queue throws it before any
 * depth check, so the task is neither queued nor counted.
 */
package PrineVel.workflow;

import PrineVel.CxExceptionObject;

/******************************************************************************
 *
 * Handles failures when a queue has been shutdown, but still receives msgs.
 *
 *****************************************************************************/
public class WorkflowQueueShutdownException
extends WorkflowException
{
public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

/******************************************************************************
 *
 * Constructor method.
 *
 *****************************************************************************/
public WorkflowQueueShutdownException(String message) {
   // The queue passes the task's toString, so a task at position 2 for connector/XPEInbound gives
   // a message ending "#2>connector/XPEInbound".
   super(message);
} // ()

/******************************************************************************
 *
 * Constructor method.
 *
 *****************************************************************************/
public WorkflowQueueShutdownException(CxExceptionObject eo) {
   super(eo);
} // ()

} // class
