package Connector;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.ReturnStatusDescriptor;

/**
 * Callback interface through which the agent proxy hands results and business objects back to the
 * transport side.
 */
public interface AgentProxyConsumer
{
    static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Agent proxy calls the package consumer interface to deliver 
     * acknowledgements to the transport.
     */
    public int deliverAcknowledge(String transactionID, String connName, 
    		ReturnStatusDescriptor status);
    /**
     * The AgentProxy calls this method to deliver a new Business 
     * Object to the consumer
     *
     * @param bom	BusObjMsgObject containing a BusinessObject
     */

    public int deliverBusObj(BusObjMsgObject bom);

    /**
     * The AgentProxy calls this method to "bounce back" the 
     * BusinessObject for another attempt at sending. This call is 
     * made when the AgentProxy has entered an unstable state and can't 
     * process the BusObj at this time. 
     *
     * @param bo BusinessObject that couldn't be sent
     */
    public void retryRequest(BusinessObject bo, String connName, 
				int transportProviderID)
		throws TransportException;

}
