/*
 * Declares a proxy session that delivers a business object under a delivery type, either REGULAR
 * or GED, and returns an int.
 */
package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.TransportException;

public interface DeliveryProxy extends ProxySession
{
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	public final static int REGULAR = 0;
	public final static int GED = 1;

	int deliverBusObj(BusinessObject bo, int deliveryType)
	throws TransportException;
}
