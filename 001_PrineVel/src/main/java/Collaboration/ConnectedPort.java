package Collaboration;

import PrineVel.BusObjConsumer;

/**
 *  This class is used by the collaboration port consumer to hold information
 *  while waiting for consuming the business object.
 *
 *  
 *  <INCLUDE=FALSE>
 */
public class ConnectedPort {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Left package-visible so the port consumer can read the fields directly.
     */
    String           name;
    BusObjConsumer   consumer;


    /**
     *  Public constructor
     *
     *  @param consumer        the business object consumer
     *  @param name            the name of this object
     *
     *  @Constructor
     */
    public ConnectedPort(BusObjConsumer consumer, String name) {
        this.consumer = consumer;
        this.name = name;
    }

    /**
     *  Get the BusObjConsumer
     *
     *  @return the BusObjConsumer
     *
     *  @Monitor=FALSE
     *
     */
    public BusObjConsumer getConsumer() {
	    return consumer;
    }

    /**
     *  Set the BusObjConsumer. This can only be used once.
     *
     *  @param consumer  the BusObjConsumer to be set
     *
     *  @Monitor=FALSE
     *
     */
    public void setBusObjConsumer(BusObjConsumer consumer) {
	    // A consumer given at construction, or set once here, is never replaced; later calls are
	    // ignored.
	    if (this.consumer == null)
	        this.consumer = consumer;
    }

    /**
     *  Get the name of this port.
     *
     *  @return  the name of this port
     *
     *  @Monitor=FALSE
     *
     */
    public String getName() {
        return name;
    }
}
