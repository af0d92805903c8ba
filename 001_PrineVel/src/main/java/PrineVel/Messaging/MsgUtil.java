/*
 * Writes trace lines under the MESSAGING subsystem for messages being sent, received or recovered,
 * but only when MsgDriver.myTrace is enabled at level 1. Every method dereferences that static
 * field, so it must be non-null first; MsgDriver.createSession sets it. Untyped messages are
 * reported through message 9027 or 9029 with a vector of name, ID and body. Business-object
 * messages are rebuilt into a BusinessObject so their name and version can be printed.
 */
package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxListBuffer;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.StringMessage;

/**
 * This class contains utility methods for use by binary messaging
 * subclasses to trace information about messages.
 */
public class MsgUtil
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	public static final String SUBSYSTEM_NAME = "MESSAGING";

	/**
	 * Traces the contents of an UntypedMsgObject about to be sent.
	 *
	 * @param msgObj the object to trace.
	 */
	public void traceSend(UntypedMsgObject msgObj)
	{
		if (MsgDriver.myTrace.isEnabled(1))
		{
			// The elements are added in the order name, magic ID, body, which is the order the
			// 9027 message text receives them.
			CxVector vi = new CxVector(2);
			vi.addElement(msgObj.getName());
			vi.addElement(msgObj.getMagicId());
			vi.addElement(msgObj.getMsg());
			CxContext.trace.write(
				SUBSYSTEM_NAME, "   ",
				CxContext.msgs.generateMsg(9027, 1, vi).getMsg());
		}
	}

	/**
	 * Traces a business object about to be sent.
	 *
	 * @param msgObj the object to trace.
	 */
	public void traceSend(BusObjMsgObject msgObj)
	{
		if (MsgDriver.myTrace.isEnabled(1))
		{
			BusinessObject msg = null;
			int msgSize = 0;
			try
			{
				Object msgValue = msgObj.getMsg();
				StringMessage strMsg = null;

				// A String body is parsed with the flag true; any other body is cast to
				// CxListBuffer.
				if (msgValue instanceof String)
				{
					strMsg = new StringMessage((String) msgValue, true);
				}
				else
				{
					strMsg = new StringMessage((CxListBuffer) msgValue);
				}

				// size
				msgSize = strMsg.getSizeInBytes();
				msg = new BusinessObject(strMsg);

			}
			catch (BusObjSpecNameNotFoundException ex)
			{
				// Any of the three parse failures ends tracing with no output instead of passing
				// the exception to the caller.
				return;
			}
			catch (SerializationVersionFormatException ex)
			{
				return;
			}
			catch (CxObjectInvalidAttrException ex)
			{
				return;
			}

			CxContext.trace.write(
				SUBSYSTEM_NAME, "   ",
				"Sending typed message: Name = " + msg.getName() +
				", ID = " + msgObj.getMagicId() +
				", version = " + msg.getVersion().toString() +
				", length = " + msgSize + " bytes");
			// Level 2 adds a full dump of the business object after the one-line summary.
			if (MsgDriver.myTrace.isEnabled(2))
			{
				CxContext.trace.write(
					SUBSYSTEM_NAME, "   ",
					msg.dump());
			}
		}
	}

	/**
	 * Traces the contents of an UntypedMsgObject that has been received.
	 *
	 * @param msgObj the object to trace.
	 */
	public void traceListen(UntypedMsgObject msgObj)
	{
		if (MsgDriver.myTrace.isEnabled(1))
		{
			CxVector vi = new CxVector(2);
			vi.addElement(msgObj.getName());
			vi.addElement(msgObj.getMagicId());
			vi.addElement(msgObj.getMsg());
			CxContext.trace.write(
				SUBSYSTEM_NAME, "   ",
				CxContext.msgs.generateMsg(9029, 1, vi).getMsg());
		}
	}

	/**
	 * Traces a business object that has been received.
	 *
	 * @param msgObj the object to trace.
	 */
	public void traceListen(BusObjMsgObject msgObj)
	{
		if (MsgDriver.myTrace.isEnabled(1))
		{
			BusinessObject msg = null;
			int msgSize = 0;
			try
			{
				Object msgValue = msgObj.getMsg();
				StringMessage strMsg = null;

				// Same body handling as traceSend: a String is parsed directly, anything else is
				// cast to CxListBuffer.
				if (msgValue instanceof String)
				{
					strMsg = new StringMessage((String) msgValue, true);
				}
				else
				{
					strMsg = new StringMessage((CxListBuffer) msgValue);
				}

				msgSize = strMsg.getSizeInBytes();
				msg = new BusinessObject(strMsg);

			}
			catch (BusObjSpecNameNotFoundException ex)
			{
				return;
			}
			catch (SerializationVersionFormatException ex)
			{
				return;
			}
			catch (CxObjectInvalidAttrException ex)
			{
				return;
			}
                  	// This summary matches the send trace except for its opening word, so the two
                  	// can be told apart in the trace.
                  	CxContext.trace.write(
				SUBSYSTEM_NAME, "   ",
				"Received typed message: Name = " + msg.getName() +
				", ID = " + msgObj.getMagicId() +
				", version = " + msg.getVersion().toString() +
				", length = " + msgSize + " bytes");
			if (MsgDriver.myTrace.isEnabled(2))
			{
				CxContext.trace.write(
					SUBSYSTEM_NAME, "   ",
					msg.dump());
			}
		}
	}

	/**
	 * Unlike traceSend and traceListen, this turns any body into text with toString, reports no
	 * size, and includes the full dump already at level 1.
	 */
	public void traceRecoveredMsg(BusObjMsgObject msgObj)
	{
		if (MsgDriver.myTrace.isEnabled(1))
		{
			BusinessObject msg = null;
			try
			{
        msg = new BusinessObject(new StringMessage(msgObj.getMsg().toString(), true));
			}
			catch (BusObjSpecNameNotFoundException ex)
			{
				return;
			}
			catch (SerializationVersionFormatException ex)
			{
				return;
			}
			catch (CxObjectInvalidAttrException ex)
			{
				return;
			}
			CxStringBuffer sb = new CxStringBuffer();
			sb.append("Recovered typed message: Name = ");
			sb.append(msg.getName()).append(",Content = ").append(msg.dump());
      CxContext.trace.write(SUBSYSTEM_NAME, "   ", sb.toString());
		}
  }

}
