package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * checked exception when the user code tries to access an unsupported operation in the context
 */
public class FlowExecContextException extends InterchangeExceptions
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

  /**
   * Text is wrapped into a message object, so both accessors return content.
   */
  public FlowExecContextException(String msg)
  {
    super(msg);
  }

  public FlowExecContextException(CxExceptionObject msg)
  {
    super(msg);
  }

}
