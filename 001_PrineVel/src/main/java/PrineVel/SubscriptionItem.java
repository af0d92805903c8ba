package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.WIPServices.WIPQueueable;

/**
*
* This class contains each subscription item, the BOSubscriber and BusinessObject
* that are associated with the subscription.
*
*
*/
public class SubscriptionItem
{
    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2003.";

    private boolean wantSubVerbs;           //contains the value for this flag.
    private WIPQueueable theWIPQ;           //contains the WIPQ
    private BusinessObject subject;         //contains the values for the BO inside this item.
    private BusObjSubscriber subscriber;      //contains the values for the BOSubscriber.
    private int subscriptionStatus;         //contains the ControllerConstants values.
    private int perfTraceLevel;
    /**
     * Each item gets its own lock object through new, so setting the trace level on one item never
     * contends with another.
     */
    Integer perfSemaphore = new Integer(0);
    
    /**
    * Creates the empty SubscriptionItem object with the wantSubVerbs Boolean flag is
    * set to TRUE and the values for the BO and BOSubsriber are null.
    */
    public SubscriptionItem()
    {
        this.wantSubVerbs = true;        //Initialize the flag variable to TRUE.
        this.subject      = null;        //initialize the BO inside this class to a null value.
        // 2 is the starting status in both constructors; it changes only through
        // setSubscriptionStatus.
        this.subscriptionStatus = 2;
        perfTraceLevel = 0;
    }
    
    /**
    * Creates the initial SubscriptionItem object with the wantSubVerbs Boolean flag is
    * set to TRUE.
    * 
    * @param s BusObjSubscriber
    * @param bo Busines Object
    */
    public SubscriptionItem(BusObjSubscriber s, BusinessObject bo)
    {
        // wantSubVerbs defaults to true.
        this(s, bo, true);
    }

    /**
    * Creates the initial SubscriptionItem object with the wantSubVerbs Boolean flag is
    * set to the same value at the passed flag.
    * 
    * @param s BusObjSubscriber
    * @param bo Busines Object
    */
    public SubscriptionItem(BusObjSubscriber s, BusinessObject bo, boolean wsv)
    {
        this.subscriber   = s;           //Instance name: subscriber value: s
        this.subject      = bo;          //Instance name: subject value: bo
        this.wantSubVerbs = wsv;         //Initialize the flag variable to the value passed
        perfTraceLevel = 0;
        this.subscriptionStatus = 2;
    }

    /**
    * Getter Method for BOSubscriber
    * 
    * @return BOSubscriber of this subscription item
    */
    public BusObjSubscriber getSubscriber()
    {         
       return this.subscriber;
    }

    /**
    * Getter Method for BusinessObject
    * 
    * @return BusinessObject of this subscription item
    */
    public BusinessObject getSubject()
    {
       return this.subject;
    }   

    /**
    * Getter Method for Subject Name
    * 
    * @return Subject Name of this subscription item
    */
    public String getSubjectName()
    {
       // The subject getters return null when no subject is set, so callers comparing names,
       // versions or verbs must check for null first.
       if (this.subject != null)
       {
           return subject.getName();
       }
       else
           return null;
    }
    
    /**
    * Getter Method for Subject Version
    * 
    * @return Subject Version of this subscription item
    */
    public CxVersion getSubjectVersion()
    {
       if (this.subject != null)
       {
           return subject.getVersion();
       }
       else
           return null;
    }
    
    /**
    * Getter Method for Subject Verb
    * 
    * @return Subject Verb of this subscription item
    */
    public String getSubjectVerb()
    {
       if (this.subject != null)
       {
            return subject.getVerb();
       }
       else
           return null;
    }

    /**
    * Getter Method for wantSubVerbs
    * 
    * @return wantSubVerbs flag associated with this subscription item
    */
    public boolean getWantSubVerbs()
    {         
       return this.wantSubVerbs;
    }
    
    /**
     * Getter Method for subscriptionStatus.
     * 
     * @return The status of the this subscription item
     */
     public int getSubscriptionStatus()
     {         
        return this.subscriptionStatus;
     }
     
     /**
     * Gets the WIPQ for this SubscriptionItem. 
     * This is only used when SubscriptionManagement resubmits event for this SubscriptionItem,
     * in order to differentiate the WIPQs assigned to this object as it is being randomly passed by
     * subscription Controller
     * If this SubscriptionItem has no assigned WIPQ, returns null
     * 
     * @return the WIPQ for this SubscriptionItem
     */
     public WIPQueueable getWIPQ()
     {
        // Null until setWIPQ is called.
        return theWIPQ;
     }

    /**
    * This method sets the current subscriber on the SubscriptionItem.
    *  
    * @param s subscriber passed to set the subscriber.
    * @return void
    */
    public void setSubscriber(BusObjSubscriber s)
    {
        subscriber = s;
    }
    
    /**
    * This method sets the current subject name, version and verb on the SubscriptionItem
    * 
    * @param v_specName subject name to be set or created
    * @param v_version subject version to be set or created
    * @param v_verb subject verb to be set or created
    * @return void
    * 
    * @throws BusObjSpecNameNotFoundException when the bo with given name and version does not exist
    * @throws BusObjInvalidVerbException when the verb is not valid for the named bo
    */
    public void setSubject(String v_specName, CxVersion v_version, String v_verb) 
       throws BusObjSpecNameNotFoundException, BusObjInvalidVerbException
    {
        // Create a new BO
        subject = new BusinessObject(v_specName, v_version);
        // Set the verb
        subject.setVerb(v_verb);
    }
    
    /**
    * This method sets the current subscription item BusinessObject
    * 
    * @param bo BusinessObject to be set
    * @return void
    */
    public void setSubject(BusinessObject bo)
    {
        subject = bo;
    } 

    /**
    * This method sets the sets the wantSubVerbs boolean value on this SubscriptionItem
    * 
    * @param w boolean value to be set on Subscription item
    * @return void
    */
    public void setWantSubVerbs(boolean w)
    {
        wantSubVerbs = w;
    }
    
    /**
    * This method sets the current subscription item status
    * 
    * @param newStatus The new status of this subscription item
    * @return void
    */
    public void setSubscriptionStatus(int newStatus)
    {
        subscriptionStatus = newStatus;
    }


    public void setPerfTraceLevel(int level)
    {
        // Reads and writes share the per-item lock, so a level set on one thread is seen by the
        // next get on another.
        synchronized (perfSemaphore) {
            perfTraceLevel = level;
        }
    }
    public int getPerfTraceLevel()
    {
        synchronized (perfSemaphore) {
            return perfTraceLevel;
        }
    }
    /**
    * This method provides a string that represents the value of this 
    * SubscriptionItem object
    * 
    * @return The representation of this SubscriptionItem's attributes as a string
    */
    public String dump() {
        CxStringBuffer dumpString = new CxStringBuffer();

        dumpString.append("Subscription Item Dump - ");
        
        // Subject and subscriber parts are left out when unset, so a default-constructed item
        // dumps only the prefix.
        if (subject != null)
        {
            dumpString.append("Subject: \"");
            dumpString.append(getSubjectName());
            dumpString.append(".");
            dumpString.append(getSubjectVerb());
            dumpString.append("\" Version: ");
            dumpString.append(getSubjectVersion());
        }
        if (subscriber != null)
        {
            dumpString.append(" Subscriber: ");
            dumpString.append(subscriber.getName());
        }
        
        return dumpString.toString();
    }    

    public void setWIPQ(WIPQueueable wipQ)
    {
        theWIPQ = wipQ;
    }
    
    
    public boolean equals(Object checkObj)
    {
        // Equality covers subject name, verb and subscriber name only; version, status, WIPQ and
        // wantSubVerbs are ignored. Returns false when checkObj is not a SubscriptionItem. A missing
        // subject, verb or subscriber matches only another missing one.
        if (!(checkObj instanceof SubscriptionItem))
        {
            return false;
        }
        SubscriptionItem other = (SubscriptionItem)checkObj;
        BusObjSubscriber mine = this.getSubscriber();
        BusObjSubscriber theirs = other.getSubscriber();
        if (sameValue(this.getSubjectName(), other.getSubjectName()) &&
            sameValue(this.getSubjectVerb(), other.getSubjectVerb()) &&
            sameValue((mine == null) ? null : mine.getName(), (theirs == null) ? null : theirs.getName()) )
        {
            return true;
        }
        return false;
    }

    private static boolean sameValue(Object a, Object b)
    {
        return (a == null) ? (b == null) : a.equals(b);
    }
    
} //end class
