package PrineVel.Messaging;

import JalvoDor.Agent;

import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.TransportException;

import PrideTia.BenchProperty;

/**
 * Agent side of the packet transport: keeps the agent, the message header and the sync driver,
 * and sends the benchmark commands to the connector controller, whose formatter
 * (BaseServerPacketSyncDrvFormatter) answers them.
 */
public abstract class BaseClientPacketSyncDrvFormatter implements BenchAdminProxy
{
	protected Agent agent;
	protected String headerInfo;
	protected PacketSyncDrvInterface syncGenericDriver;

	/**
	 * Synchronizes this component with the benchmark coordinator.
	 */
	public void sync(boolean bSync) throws BenchMarkSyncFailedException, TransportException
	{
		// Request fields are the header, then "true" or "false".
		String error = replyError(request("Sync", String.valueOf(bSync)));
		if (error != null)
			throw new BenchMarkSyncFailedException(error);
	}

	/**
	 * Unsynchronizes this component, handing over the time intervals it measured.
	 */
	public void unsync(double[] timeIntervalArray) throws BenchmarkUnsyncFailedException, TransportException
	{
		// Layout is the count first, then each interval, which is the order performUnsync reads.
		// For example, {1.5, 2.0} gives "2", "1.5", "2.0".
		String[] fields = new String[timeIntervalArray.length + 1];
		fields[0] = Integer.toString(timeIntervalArray.length);
		for (int i = 0; i < timeIntervalArray.length; i++)
			fields[i + 1] = Double.toString(timeIntervalArray[i]);
		String error = replyError(request("Unsync", fields));
		if (error != null)
			throw new BenchmarkUnsyncFailedException(error);
	}

	/**
	 * The benchmark properties that the controller holds for this component.
	 */
	public BenchProperty[] getBenchProperties() throws TransportException
	{
		DelimBasedStringMessage reply = request("GetBenchProperties");
		String error = replyError(reply);
		if (error != null)
			throw new TransportException(new CxExceptionObject("GetBenchProperties", 0, 0, error));
		// After the status field, the reply holds the count, then a name and value per property.
		// Java evaluates constructor arguments left to right, so the name token is read before the
		// value token.
		BenchProperty[] props = new BenchProperty[Integer.parseInt(reply.nextToken())];
		for (int i = 0; i < props.length; i++)
			props[i] = new BenchProperty(reply.nextToken(), reply.nextToken());
		return props;
	}

	/**
	 * Makes the controller look up the benchmark administration object of the server.
	 */
	public void getServerBenchAdminObjReference() throws TransportException
	{
		String error = replyError(request("GetBenchAdminObjectRef"));
		if (error != null)
			throw new TransportException(new CxExceptionObject("GetBenchAdminObjectRef", 0, 0, error));
	}

	/**
	 * Sets the benchmark trace level of the controller; a transport failure is logged.
	 */
	public void setBenchTraceLevel(int level)
	{
		try {
			// The reply is not checked; only transport failures are logged.
			request("SetBenchTraceLevel", Integer.toString(level));
		}
		catch (TransportException e) {
			CxContext.log.logMsg(e);
		}
	}

	/**
	 * Sends one request with the header and the given fields, and returns the reply's fields.
	 */
	private DelimBasedStringMessage request(String name, String... fields) throws TransportException
	{
		DelimBasedStringMessage sm = new DelimBasedStringMessage();
		sm.appendField(headerInfo);
		for (int i = 0; i < fields.length; i++)
			sm.appendField(fields[i]);
		UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie", name);
		// The reply is read back from the same message object after send.
		syncGenericDriver.send(msgObject);
		Object reply = msgObject.getMsg();
		// The reply may come as a CxListBuffer or a String. A null reply becomes an empty message,
		// which replyError reports as "no reply".
		if (reply instanceof CxListBuffer)
			return new DelimBasedStringMessage((CxListBuffer) reply);
		return new DelimBasedStringMessage(reply == null ? "" : (String) reply);
	}

	/**
	 * The error text of a reply, or null when its status field is 0.
	 */
	private static String replyError(DelimBasedStringMessage reply)
	{
		if (!reply.hasMoreTokens())
			return "no reply";
		// This consumes the status field, so on success the remaining tokens are the payload. A
		// status that is not a number throws NumberFormatException.
		if (Integer.parseInt(reply.nextToken()) == 0)
			return null;
		// A failure status with no text gives an empty error, not null, so it still counts as a
		// failure.
		return reply.hasMoreTokens() ? reply.nextToken() : "";
	}
}
