package PrineVel;

import PrineVel.WIPServices.WIPKey;

/**
* This class provides an empty container element on a broker/adapter queue. As items
* are added to a queue, an empty element is inserted as a "place holder". Once the 
* data items are added to the queue, the data items are inserted and this empty 
* holder is removed. Therefore, a synchronized queue never actually has an empty
* element available.
* 
*/
public class RecoveringDeliveryItem extends DeliveryItem
{
    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2003.";

    public RecoveringDeliveryItem(BusObjConsumer theConsumer,
                                  BusinessObject theBizObj, 
                                  int inVerb, 
                                  WIPKey inWIPKey)
    {
        super(theConsumer,theBizObj,inVerb,inWIPKey);
    }
    
    /**
     * Always reports itself as a placeholder, whatever consumer and business object it was built
     * with.
     */
    public boolean isEmptyElement()
    {
        return true;
    }
    
    public int getEventState()
    {
        return eventState;
    }
    
    public void setEventState(int eventState)
    {
        this.eventState = eventState;
    }
    
    /**
     * Starts at 1 and changes only through setEventState.
     */
    private int eventState=1;
    
    /**
     * A placeholder has no lock object. Both lock methods return null, and setLockObject stores
     * nothing.
     */
    public BusinessObject getLockObject()
    {
        return null;
    }
    
    public BusinessObject setLockObject()
    {
        return null;
    }
    
}
