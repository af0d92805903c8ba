/*
 * Declares operations on messages identified by a MsgContext: recovering events, reading the
 * matching WIPObject, and dequeuing the message, each failing with MsgDrvException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

public interface OWIPMsgHandle
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
  public void recoverEvents() throws MsgDrvException;
  public WIPObject readThisWIPObject(final MsgContext msgContext) throws MsgDrvException;
  public void dequeueMsg(final MsgContext msgContext) throws MsgDrvException;
}
