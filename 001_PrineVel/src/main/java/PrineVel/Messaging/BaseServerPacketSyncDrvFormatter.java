package PrineVel.Messaging;

import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.BenchProperty;

/**
 * Controller side of the packet transport: keeps the message header, the sync driver and the
 * request being answered, and carries out the benchmark commands that an agent sends
 * (BaseClientPacketSyncDrvFormatter) on the controller's benchmark administration.
 * Each reply starts with a status field, 0 for success or -1 followed by the error text.
 */
public abstract class BaseServerPacketSyncDrvFormatter
{
	protected String headerInfo;
	protected PacketSyncDrvInterface syncGenericDriver;
	// the request whose message is replaced by the reply
	protected UntypedMsgObject incomingRequest;
	protected BenchAdminProxy myBenchAdminProxy;

	/**
	 * Request fields: header, whether to force the synchronization.
	 */
	protected void performSync(String msgStr)
	{
		DelimBasedStringMessage request = new DelimBasedStringMessage(msgStr);
		// Skips the header field the client puts first.
		request.nextToken();
		try {
			// Anything other than "true", ignoring case, gives false.
			myBenchAdminProxy.sync(Boolean.valueOf(request.nextToken()).booleanValue());
			reply(null);
		}
		catch (InterchangeExceptions e) {
			reply(e.getMessage());
		}
	}

	/**
	 * Request fields: header, number of time intervals, the intervals.
	 */
	protected void performUnsync(String msgStr)
	{
		DelimBasedStringMessage request = new DelimBasedStringMessage(msgStr);
		request.nextToken();
		// The count comes first. Parsing errors are not caught here and leave incomingRequest's
		// message unreplaced.
		double[] intervals = new double[Integer.parseInt(request.nextToken())];
		for (int i = 0; i < intervals.length; i++)
			intervals[i] = Double.parseDouble(request.nextToken());
		try {
			myBenchAdminProxy.unsync(intervals);
			reply(null);
		}
		catch (InterchangeExceptions e) {
			reply(e.getMessage());
		}
	}

	/**
	 * Replies with the number of benchmark properties, then the name and value of each.
	 */
	protected void getBenchProperties()
	{
		try {
			BenchProperty[] props = myBenchAdminProxy.getBenchProperties();
			DelimBasedStringMessage sm = new DelimBasedStringMessage();
			// Status 0, then the count, then name/value pairs: the layout the client's
			// getBenchProperties reads.
			sm.appendField("0");
			sm.appendField(Integer.toString(props.length));
			for (int i = 0; i < props.length; i++) {
				sm.appendField(props[i].propertyName);
				sm.appendField(props[i].value);
			}
			incomingRequest.setMsg(sm.toString());
		}
		catch (InterchangeExceptions e) {
			reply(e.getMessage());
		}
	}

	protected void getServerBenchAdminObjReference()
	{
		try {
			myBenchAdminProxy.getServerBenchAdminObjReference();
			reply(null);
		}
		catch (InterchangeExceptions e) {
			reply(e.getMessage());
		}
	}

	/**
	 * Request fields: header, trace level.
	 */
	protected void performTraceLevelSetting(String msgStr)
	{
		DelimBasedStringMessage request = new DelimBasedStringMessage(msgStr);
		request.nextToken();
		// setBenchTraceLevel declares no exception, so once the level parses the reply is always
		// success.
		myBenchAdminProxy.setBenchTraceLevel(Integer.parseInt(request.nextToken()));
		reply(null);
	}

	/**
	 * Sets the reply of the incoming request: success when error is null.
	 */
	private void reply(String error)
	{
		DelimBasedStringMessage sm = new DelimBasedStringMessage();
		// The reply is "0" alone, or "-1" followed by the error text. The client reads the status
		// first.
		sm.appendField(error == null ? "0" : "-1");
		if (error != null)
			sm.appendField(error);
		incomingRequest.setMsg(sm.toString());
	}
}
