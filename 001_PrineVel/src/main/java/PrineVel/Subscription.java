package PrineVel;

import java.util.Enumeration;

/**
*
* This class contains the subscription information for a BO subscriber.
*
*/
public class Subscription
{
    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2004."; 
                                 	
    /**
     * True unless the three-argument constructor is given false; the other constructors always
     * pass true.
     */
    private boolean appEndSupports;
    private String specName;                // Instance variable of class name: specName
    private CxVersion specVersion;     // Instance variable of class Version: specVersion
    /**
     * Compound check-then-modify steps lock on this list. Plain reads walk it without that lock.
     */
    private CxVector subscriberListSet = new CxVector(); // Instance variable: subscriberList
                                                               // subscriberList contains each
                                                               // SubscriptionItem with the
                                                               // same BO but different verb for
                                                               // the same BOSubscriber

    /** 
    * Constructs a Subscription object based on the SubcriptionItem object.
    * 
    * @param theSubscriptionItem A SubscriptionItem object
    */
    public Subscription(SubscriptionItem theSubscriptionItem)
    { 
        // Name and version come from the item's subject spec, so the item must have a subject. The
        // item then becomes the first entry.
        this(theSubscriptionItem.getSubject().getSpecFor().getName(),
                theSubscriptionItem.getSubject().getSpecFor().getVersion(),
                true /*appEndSupports*/);
        this.addSubscriptionItem(theSubscriptionItem);  
    }

    /**
    * Constructs a Subscription object with
    * the specified subject name and version. appEndSupports will
    * be assumed to be true, a non-false start sub.
    * 
    * @param v_specName The subject's name
    * @param v_version The subject's version
    */
    public Subscription(String v_specName, CxVersion v_version)
    {
        this(v_specName, v_version, true);

    } 
    
    /**
    * Constructs a Subscription object with
    * the specified subject name and version.
    * 
    * @param v_specName The subject's name
    * @param v_version The subject's version
    * @param v_appEndSupports The subject's concern for the spec.
    */
    public Subscription(String v_specName, CxVersion v_version, boolean v_appEndSupports)
    {
        specName = v_specName;
        specVersion = v_version;        
        appEndSupports = v_appEndSupports;

    } 
    
    /**
    * Getter method for the subject name.
    * 
    * @return The subject's name
    */
    public String getSubjectName()
    {
        return specName;
    } 

    /**
    * Getter method for the subject version
    * 
    * @return The subject's version
    */
    public CxVersion getSubjectVersion()
    {
      return specVersion;
    }

    /**
     * Add a subscription to the subscription object.
     * If the SubscriptionItem entry already exists, do not update the status, 
     * just ignore.
     * 
     * @param theSubscriptionItem contains the information to be used for the subscription.
     * @return void
     */
    public void addSubscriptionItem(SubscriptionItem theSubscriptionItem)
    {
        // Synchronize on the list while checking and modifying it
        synchronized(subscriberListSet) {
            // The duplicate check and the add share one lock so two threads cannot both add an
            // equal item. Equality is SubscriptionItem.equals: subject name, verb and subscriber
            // name.
            if ( !isSubscribed(theSubscriptionItem) ) {
                this.addSubscriberList(theSubscriptionItem);
            }
        }
    }

    /**
     * Removes the current subscription.Returns the subject being removed.
     * if there is no match in BO/verb it return null.
     * 
     * SubscriptionItem removeItem      the SubscriptionItem object to be removed from the vector list.
     */
    public BusinessObject removeSubscriptionItem(SubscriptionItem removeItem)
    {
        BusinessObject    removeObject = null;
        if (subscriberListSet.contains(removeItem)) {
            synchronized(subscriberListSet) {
                // removeElement drops the first equal item, which may be a different instance from
                // removeItem.
                this.removeSubscriberList(removeItem);
            }
            removeObject = removeItem.getSubject();
        }
        if (removeObject == null)
        {
            return null;
        }
        // The subject is returned only when no remaining item covers the same name, version and
        // verb, telling the caller the subject has no subscribers left.
        if(this.isSubscribed(removeObject.getName(), removeObject.getVersion().toString(), removeObject.getVerb()))
        {
            return null;
        }
        else
        {
            return removeObject;    
        }    
    }

    /**
     * Removes the subcriber from all subscriptions in this subscription.
     * Returns a list of subjects that have no more subscribers.
     * 
     * @param unSubscriber      the subscriber to be removed from the subscription(s)
     */

    public Enumeration removeSubscriber(BusObjSubscriber unSubscriber)
    {
        CxVector    remSubscriberVec = new CxVector();
        Enumeration element = null;
        SubscriptionItem        element2;
        
        // Synchronize on the list while modifying it
        synchronized(subscriberListSet) {
            for (element = subscriberListSet.elements(); element.hasMoreElements();) {
                element2 = (SubscriptionItem) (element.nextElement());
                // Subscribers are matched with equals here, unlike updateSubscription, which
                // compares by identity.
                if ( element2.getSubscriber().equals(unSubscriber)) {
                    this.removeSubscriberList(element2);
                
                    // We need 2 test if there is also a BO subscription item 
                    // as well 
                    if ( ! isSubscribed(element2.getSubjectName(), element2.getSubjectVersion().toString(), element2.getSubjectVerb()) ) {
                        remSubscriberVec.addElement(element2.getSubject());
                    }
                }
            }
        }
        // get the vector of remove subscription items
        return remSubscriberVec.elements();
    }
    
    /**
     * @return     An enumeration object which contains all the subscribers
     *             associated with this subscription
     */

    public Enumeration getSubscriptionItemList()
    {
        return subscriberListSet.elements();
    }
    
    /**
     * Retrieves all subscriptions for the given subscription item
     * Returns a list of enumerated subscription items
     * 
     * @param  subITE Subscription Item Entry
     */
    public Enumeration getSubscriptionItemList(SubscriptionItem subITE)
    {
        CxVector    subItemVec = new CxVector();
        SubscriptionItem        element2;
        
        // If not the same subject (not including verbs)
        if ( ! subITE.getSubjectName().equals(specName) || ! subITE.getSubjectVersion().equals(specVersion) ) {
            // Returns null, not an empty enumeration, when the item's subject name or version
            // differs from this subscription.
            return null;
        }
        // walk each item in the verb list
        for (int ii = 0; ii < subscriberListSet.size(); ii++) {
            element2 = (SubscriptionItem)subscriberListSet.elementAt(ii);
            String subItemVerb = element2.getSubjectVerb();
            // An item with no verb matches every requested verb.
            if ( null == subItemVerb ) {
                subItemVec.addElement(element2);
            } 
            // Check if it was for the same verb
            else if ( subItemVerb.equals(subITE.getSubjectVerb()) ) {
                subItemVec.addElement(element2);
            }    
        } // END for loop
        // get the vector of subscription items that match
        return subItemVec.elements();
    }

/**
 * Checks to see if the Subscrition Item is subscribed to.     
 */
public boolean isSubscribed(SubscriptionItem theSubscriptionItem)
{       
    // Uses SubscriptionItem.equals, so version and status are ignored.
    return subscriberListSet.contains(theSubscriptionItem);
}

/**
 * Checks to see if the subscriber is already subscribed to.
 * 
 * @param subscriber    The subscriber to be checked for subscription(s).
 * @return              TRUE if already subscribed, FALSE otherwise.
 */
public boolean isSubscribed(BusObjSubscriber subscriber)
{
    Enumeration element = null;
    SubscriptionItem        element2;
        
    for (element = subscriberListSet.elements(); element.hasMoreElements();) {
        element2 = (SubscriptionItem) (element.nextElement());
        if ( element2.getSubscriber().equals(subscriber)) {
            return true;
        }   
    }   
    return false;
}

/**
 * Checks to see if the subscriber is already subscribed to.
 * by searching for the subscribers name
 * 
 * @param name        The subscribers name to be checked for subscription(s).
 * @return            TRUE if already subscribed, FALSE otherwise.
 */
public boolean isSubscribed(String name)
{
    Enumeration        element = null;
    SubscriptionItem theElement;
        
    for (element = subscriberListSet.elements(); element.hasMoreElements();) {
        theElement = (SubscriptionItem) (element.nextElement());
        if ( theElement.getSubscriber().getName().equals(name)) {
            return true;
        }    
    } // END for
        
    return false;
} // END isSubscribed by name

/**
 * Checks to see if the BO is already subscribed to.
 * 
 * @param BOName    The BOName to be checked for subscription(s).
 * @param BOVersion    The eBO Version to be checked for subscription(s).
 * @param verbName   The verb Name to be checked for subscription(s).
 * @return              TRUE if already subscribed, FALSE otherwise.
 */
public boolean isSubscribed(String BOName, String BOVersion, String verbName)
{    
    Enumeration        element = null;
    BusinessObject                    theSubject = null;    // Business Object
    SubscriptionItem    subItem    = null;    // Subscription List
    
    // Search the subtable until match is found
    for (element = subscriberListSet.elements(); element.hasMoreElements();) {
        subItem = (SubscriptionItem) (element.nextElement());

        theSubject = subItem.getSubject();
        //BO  BOName  verbName
        if (theSubject.getName().equals(BOName) && theSubject.getVerb().equals(verbName) && theSubject.getVersion().toString().equals(BOVersion)){
            return true;
        }
    }
    return false;
} // END isSubscribed by BO/Verb

/**
 * Checks to see is there any subscribers
 * associated with this subscription.
 */
public int subscriptionCount()
{
    // Counts items, not subscribers: one subscriber on three verbs counts three.
    return subscriberListSet.size();
}
/**
 * Checks to see if any subscription item of this subscription
 * has the pending (subscribed for later) status.
 */
public boolean anySubscribedForLater()
{
    boolean                    status = false;
    Enumeration            element = null;
    SubscriptionItem        element2    = null;
    
    for (element = subscriberListSet.elements(); element.hasMoreElements();) {
        element2 = (SubscriptionItem) (element.nextElement());
        // Status 4 is the pending status; the first match ends the search.
        if ( element2.getSubscriptionStatus() == 4 ) {
            return true;
        }
    }
    return status;
}

/**
 * Update the status of a subscription.  
 * Search the list to find the correct subscriber and 
 * then update
 * 
 */
public synchronized void updateSubscription(SubscriptionItem newSubscriberItem, int newStatus)
{
    Enumeration    element = null;
    SubscriptionItem        element2;
    
    for (element = subscriberListSet.elements(); element.hasMoreElements();) {
        element2 = (SubscriptionItem) (element.nextElement());
        // Subscribers are matched by identity, not equals. If no listed item shares the subscriber
        // object, nothing changes.
        if ( element2.getSubscriber() == newSubscriberItem.getSubscriber()){
            newSubscriberItem.setSubscriptionStatus(newStatus);
            return;
        }
    }
}
    
/********************************************************************************************
 *
 * Access and Implementation services
 *
 *******************************************************************************************/

/**
 * Checks to see if the App End Always supports this  
 * business object.  Used to avoid async getBOs.
 */
public boolean getAppEndSupports() {
    
    return appEndSupports;
}
    
/**
 * Adds the SubscriptionItem at. to subscriberListSet.
 * 
 * SubscriptionItem at: the SubscriptionItem object to be added.
 */
private void addSubscriberList(SubscriptionItem at)
{
    // Null items are ignored, so the list never holds null.
    if (at == null) {
       return;
    }
    subscriberListSet.addElement(at);
}    //end method

/**
 * Removes the SubscriptionItem at. from one entry subscriberListSet.
 *
 * SubscriptionItem at: the SubscriptionItem object to be removed from the vector list.
 */
private void removeSubscriberList(SubscriptionItem at)
{
    if (at == null) {
       return;
    }
    subscriberListSet.removeElement(at);
}     //end method

/**
 * Returns the subscriber list set.
 * 
 * @return CxVector object containing the subscriberListSet
 */
public CxVector getSubscriberListSet() {
    // Returns the list itself. Callers that change it should lock on it as addSubscriptionItem
    // does.
    return subscriberListSet;
}
 
}  //end class
