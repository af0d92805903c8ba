/*
 * Contract for a place that objects can be sent to; the JMS stores here cast the Object to the
 * message or wrapper type they expect.
 */
package PrineVel.Messaging.jms;

import PrineVel.Exceptions.TransportException;

public interface DestinationStore
{
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public void send( Object obj ) throws TransportException;
}
