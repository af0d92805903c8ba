/*
 * Declares a test collaboration's calls: sending a command object to a named connector, receiving
 * or executing one for a string result, and consuming a delivery item synchronously with a return
 * status descriptor.
 */
package Connector;

import PrineVel.DeliveryItem;
import PrineVel.ReturnStatusDescriptor;

public interface TestCollabInterface
{
	final public static String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";

	public void sendCommand(Object commandProxy, String connName);
	public String recvCommandResult(Object commandProxy, boolean sync) throws Exception;
	public String executeCommand(Object commandProxy, String connName) throws Exception;
	public void consumeSync(DeliveryItem delivery, ReturnStatusDescriptor rsd);
} // TestCollabInterface
