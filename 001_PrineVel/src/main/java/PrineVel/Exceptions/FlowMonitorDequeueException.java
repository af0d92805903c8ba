package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** This exception is thrown whenever an error occurrs while trying to dequeue a queue entry from a flow monitor.
 *
 */
public class FlowMonitorDequeueException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
  /**
   * With no message, getMessage and getFormattedMessage both return null.
   */
  public FlowMonitorDequeueException()
  {
  }

  public FlowMonitorDequeueException(String msg)
  {
    super(msg);
  }

  public FlowMonitorDequeueException(CxExceptionObject msg)
  {
    super(msg);
  }

}
