/*
 * Signals that a bounded WorkflowQueue is full: enqueue throws it, passing the owning processor's
 * name, when the depth limit is above zero and one more task would pass it, so the task is never
 * added.
 */
package PrineVel.workflow;

import PrineVel.CxExceptionObject;

/******************************************************************************
 *
 * Handles failures when the configurable queue depth is overflowed.
 *
 *****************************************************************************/
public class WorkflowQueueOverflowException
extends WorkflowException
{

public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003."; // Notice

/******************************************************************************
 *
 * Constructor method.
 *
 *****************************************************************************/
public WorkflowQueueOverflowException(String message) {
   // Example: with maxDepth 1000 and 1000 tasks queued, the test 1000 < 1001 holds and this is
   // raised.
   super(message);
} // ()

/******************************************************************************
 *
 * Constructor method.
 *
 *****************************************************************************/
public WorkflowQueueOverflowException(CxExceptionObject eo) {
   super(eo);
} // ()

} // class
