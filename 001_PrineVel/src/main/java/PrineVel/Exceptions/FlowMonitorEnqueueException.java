package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** Exceptions of this type are thrown when an error occurrs while trying to enqueue a queue entry onto a flow monitor.
 *
 */
public class FlowMonitorEnqueueException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
  /**
   * With no message, getMessage and getFormattedMessage return null.
   */
  public FlowMonitorEnqueueException()
  {
  }

  /**
   * Text is wrapped into a message object by the base class.
   */
  public FlowMonitorEnqueueException(String msg)
  {
    super(msg);
  }

  public FlowMonitorEnqueueException(CxExceptionObject msg)
  {
    super(msg);
  }

}
