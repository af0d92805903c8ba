package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.DomainStateException;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;

import PrideTia.IDomainMemberDef;
import PrideTia.IDomainStateCallback;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.SystemException;

/**
 * This is a data structure to hash different domain members based upon there types.
 * This offers fast lookup.
 */

public class DomainStateManager
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    /**
     * Keys are the member type as Integer; every type known to this manager gets an empty vector
     * in the constructor, so a null lookup means an unsupported type.
     */
    private Hashtable members;	// A tuple <type, CxVector<DomainMember>>
    /**
     * Keyed by the listener's interestedType; type 15 holds listeners that take events for members
     * of every type.
     */
    private Hashtable listeners; // A tuple <type, CxVector<DomainStateListener>>
    
    private ThreadPool threadPool = new ThreadPool();
    /**
     * Guards listnrThread on every listener so that at most one pool thread drains a given
     * listener's queue at a time.
     */
    private Object lock = new Object(); // Its a lock to control the        
                                        // status changes of the threads 
    					
    private static final String TRACE_SUBSYSTEM_NAME = "DOMAIN_STATE_SERVICE";

    /**
     * Creates the member and listener tables.
     */
    public DomainStateManager ()
    {
        //create the hashtables and initialize them with all 
        //the prineVel member types.
        members = new Hashtable ();
        listeners = new Hashtable ();        
        
        // Both tables get the same key set, so a member type that has members also always has a
        // listener vector.
        initTable(members);
        initTable(listeners);
    }
    /**
     * Initialize the members hashtable
     * @param tbl the Hashtable to be initialized
     */
    private void initTable(Hashtable tbl)
    {
        if (isTraceEnabled (2))
        {
            trace ("initTable called");
        }
        
        CxVector cxvector;
        
        // One empty vector per known member type.
        cxvector = new CxVector ();
        // Adding a type here must be done for both tables; getInterestedParties dereferences the
        // listener vector for any type from 0 to 15 without a null check.
        tbl.put (new Integer (1), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (4), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (3), cxvector);
         
        cxvector = new CxVector ();
        tbl.put (new Integer (2), cxvector);
         
        cxvector = new CxVector ();
        tbl.put (new Integer (0), cxvector);                
        
        cxvector = new CxVector ();
        tbl.put (new Integer (5), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (7), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (6), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (14), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (12), cxvector);
        
        cxvector = new CxVector ();
        tbl.put (new Integer (10), cxvector);
        
        cxvector = new CxVector ();
        // Type 15 must stay in the table: getInterestedParties always reads the vector for 15 and
        // would throw without it.
        tbl.put (new Integer (15), cxvector);
    }
    /**
     * Adds a member to the domain. 
     *
     * @param DomainMember member to be added.
     */
    public void addMember (DomainMember member)
    {
    
        if (isTraceEnabled (2))
        {
            trace ("addMember called");
        }
        if (null == member)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (26004, 
                                  7));
            return;
        }
        
        int type = member.getType();
        Integer t = new Integer (type);
        
        CxVector domainMembers = (CxVector) members.get (t);
        
        if (null == domainMembers)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (26001, 
                                  7));
            return;
        }
        
                
        // A member with the same name, version and type is replaced rather than duplicated, so
        // that triple stays unique in the table.
        DomainMember dm = getMember(member.getName(), 
                                    member.getVersion(), 
                                    member.getType());
        if (null != dm)
        {
            // The old entry is removed by its own reference before the new one is added, so the
            // vector never holds both.
            domainMembers.removeElement(dm);
            if (isTraceEnabled (1))
               trace ("Replacing the member in the DomainStateManager for component "
                      + member.getName() + ", type = " 
                      + SystemManagementUtil.getComponentString(member.getType())
                      + " and version = " + member.getVersion());
            // changeStatus is set to 1 on both the replace and the add path, before listeners hear
            // of the member.
            member.getMemberStatus().changeStatus = 1;
            domainMembers.addElement (member);
        }
        else
        {
            member.getMemberStatus().changeStatus = 1;
            domainMembers.addElement (member);
            
            if (isTraceEnabled(1))
                trace (member.getName() + ", type = " 
                       + SystemManagementUtil.getComponentString(member.getType())
                       + " and version = " + member.getVersion() 
                       + " added as a member to the DomainStateService registry");
        }
        
        // Listeners are notified on add and on replace alike; the replaced member gets no separate
        // delete event.
        notifyListener(member);
    }
    
    /**
     * Removes the member from the domain. The matching criteria
     * is based on both the name and version of the member.
     *
     * @param name Name of the member to be removed.
     * @param version Version of the member to be removed.
     * @param type Type of the member to be removed.
     */
    public void removeMember (String name, String version, int type)
    {
        // Lookup goes through name, version and type; a member not in the table is silently
        // ignored.
        DomainMember dm = getMember(name, version, type);
        if (null != dm)
        {
            removeMember (dm);
        } 
    }
    
    /**
     * Removes the member from the domain. The matching criteria
     * is based on both the name and version of the member.
     *
     * @param member Domain Member to be removed
     */
    public void removeMember (DomainMember member)
    {
        if (isTraceEnabled (2))
        {
            trace ("removeMember called");
        }
        if (null == member) 
        {
            return;
        }
        int type = member.getType();
        Integer t = new Integer (type);
        
        CxVector domainMembers = (CxVector) members.get (t);
        
        if (null == domainMembers)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (26002, 
                                  7));
            return;
        }
        
        // removeElement matches by equals, so a member built by the caller may or may not match
        // the stored one depending on DomainMember.equals.
        if (domainMembers.removeElement (member))
        {
            // We found the member in the domainMembers vector.  So we
            // removed it.  Now we're going to notify all the domain member
            // listeners that we deleted something.
            if (isTraceEnabled(1))
            {
                trace (member.getName() + ", type = " 
                       + SystemManagementUtil.getComponentString(member.getType())
                       + " and version = " + member.getVersion()
                       + " deleted as a member from the DomainStateService registry");
            }
            // delFlag is set only when the member was actually in the table, so listeners never
            // get a delete for an unknown member here.
            member.getMemberStatus().delFlag = true;
            notifyListener(member);
        }
        else if (isTraceEnabled(1))
        {
            trace (member.getName() + ", type = " 
                   + SystemManagementUtil.getComponentString(member.getType())
                   + " and version = " + member.getVersion()
                   + " not found in the DomainStateService registry. Delete request ignored.");
        }
        
    }
    /**
     * Gets the member based upon the name, version and type param.
     *
     * @param name
     * @param version
     * @param type
     * @return If found, the member is returned else null is returned.
     */
    public DomainMember getMember (String name, String version, int type)
    {
        if (isTraceEnabled (2))
        {
            trace ("getMember called");
        }
        // Null name or version yields null rather than a NullPointerException in the equals calls
        // below.
        if (name == null || version == null)
        {
            return null;
        }
        
        Integer t = new Integer (type);
        
        CxVector domainMembers = (CxVector) members.get (t);
        if (domainMembers == null)
        {
            return null;
        }
        Enumeration e = domainMembers.elements ();
        while (e.hasMoreElements ())
        {
            DomainMember member = (DomainMember) e.nextElement ();
            
            // The version is compared first; a stored member with a null version or name would
            // throw here.
            if (member.getVersion().equals (version))
            {
                if (member.getName().equals(name))
                {
                    return (member);
                }
            }
        }

        return null;
    }
    
    /**
     * Gets the member based upon the name and the type param.
     *
     * @param name The name of the DomainMember to be return.
     * @param type The type of the DomainMember to be returned.
     * @return If found, the member is returned else null is returned. Or if
     *         multiple domain members have the same name then a 
     *         DomainStateException is thrown saying the domain member with 
     *         the specified name exists more than one time.
	 * @see PrineVel.Exceptions.DomainStateException
     */
    public DomainMember getMember (String name, int type) throws DomainStateException
    {
        // More than one member with the same name and type is treated
        // as a configuration error.
        
        if (isTraceEnabled (2))
        {
            trace ("getMember called");
        }
        if (null == name)
        {
            return null;
        }
        
        Integer t = new Integer (type);
        
        CxVector domainMembers = (CxVector) members.get (t);
        if (domainMembers == null)
        {
            return null;
        }
        Enumeration e = domainMembers.elements ();
        
        // Counts name matches so a second match can be told apart from a single one; for example
        // two members named "A" with versions 1 and 2 give tmpInt 2 and an exception.
        int tmpInt = 0;
        DomainMember member = null;
        DomainMember usableMember = null;
        while (e.hasMoreElements ())
        {
            member = (DomainMember) e.nextElement ();
            
            if (member.getName().equals(name))
            {
            	tmpInt++;
            	usableMember = member;
            }
        }
        
        if (tmpInt == 1)
        {
        	return usableMember;
        }
        else if (tmpInt == 0)
        {
        	return null;
        }
        else
        {
        	// Two or more members with this name and type make the name ambiguous without a
        	// version, so no member is picked.
        	throw new DomainStateException(
        	          CxContext.msgs.generateMsg(26006,
        	                                     7,
        	                                     name, t.toString())
            );
        }
    }
    
    /**
     * Gets all the members of the given type currently stored in the domain.
     *
     * @param type The type of the members to be returned.
     * @return The members of that type, or null if the type is unknown.
     */
    public DomainMember[] getMembers (int type)
    {
        if (isTraceEnabled (2))
        {
            trace ("getMembers called");
        }
        
        Integer t = new Integer (type);
        
        CxVector allMembers = (CxVector) members.get (t);
        if (allMembers == null) 
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (26003, 
                                  7));
            // Callers get null, not an empty array, for an unknown type; an empty array means a
            // known type with no members.
            return null;
        }
        // The array is sized from the vector before enumeration; a member added between size() and
        // the loop could overrun it.
        DomainMember[] dmArray= new DomainMember[allMembers.size ()];
        
        Enumeration e = allMembers.elements ();
        
        int i = 0;
        while (e.hasMoreElements ())
        {
            dmArray[i++] = (DomainMember) e.nextElement ();
        }
        return (dmArray);
    }
    /**
     * Gets all the members currently stored in the domain.
     *
     * @return All the members currently stored in the domain.
     */
    public DomainMember[] getAllMembers ()
    {
        if (isTraceEnabled (2))
        {
            trace ("getAllMembers called");
        }

        // Order is that of the Hashtable, so members of different types come back in no defined
        // order.
        Enumeration e = members.elements ();
        CxVector allMembers = new CxVector ();
        
        while (e.hasMoreElements ())
        {
            Enumeration e1 = ((CxVector) e.nextElement ()).elements ();
            
            while (e1.hasMoreElements ())
            {
                allMembers.addElement (e1.nextElement());
            }
        }
        
        
        DomainMember[] dmArray= new DomainMember[allMembers.size ()];
        
        Enumeration e1 = allMembers.elements ();
        
        int i = 0;
        while (e1.hasMoreElements ())
        {
            dmArray[i++] = (DomainMember) e1.nextElement ();
        }
        return (dmArray);
    }
    /**
     * Notifies all the listeners interested in receiving a delete
     * event.  The domain member is not in the domain state registry 
     * yet when this method is called. 
     * @param name The name of the member that is going to be deleted
     * @param version The version of the member that is going to be deleted
     * @param type The type of the member that is going to be deleted
     */
    public void notifyListenerOfDelete(String name, String version, int type)
    {
        // make a dummy domain member and notify the listeners.
        DomainMember dm = new DomainMember (name, version, type);
        // The member is built only to carry name, version and type to the listeners; it is never
        // stored.
        dm.getMemberStatus().delFlag = true;
        notifyListener(dm);
    }
    /**
     * Notifies all the listeners interested in receiving an update
     * event.  Generally this method is called
     * when some of the member properties are updated. 
     * @param name The name of the member that was updated
     * @param version The version of the member that was updated
     * @param type The type of the member that was updated
     */
    public void notifyListenerOfUpdate(String name, String version, int type)
    {
        // make a dummy domain member and notify the listeners.
        DomainMember dm = new DomainMember (name, version, type);
        // Status 2 is what a listener with interestedStatus 2 or 13 will match.
        dm.getMemberStatus().status = 2;
        notifyListener(dm);
    }
    /**
     * Announces an add with status 1 without storing a member, the counterpart of
     * notifyListenerOfUpdate.
     */
    public void notifyListenerOfAdd(String name, String version, int type)
    {
        // make a dummy domain member and notify the listeners.
        DomainMember dm = new DomainMember (name, version, type);
        dm.getMemberStatus().status = 1;
        notifyListener(dm);
    }
    /**
     * Notifies the listener after the member has been stored in the domain or
     * when it has been deleted from the domain.
     * @param dm The domain member that has just been added or deleted to the domain 
     *           or whose status has changed.
     */
    public void notifyListener (DomainMember dm)
    {
        Enumeration e = null;
        if (isTraceEnabled (2))
        {
            trace ("notifyListener called");
        }
        if (null == dm)
        {
            return;
        }
        
        // The returned enumeration is a copy, so listeners added or removed while this loop runs
        // do not affect it.
        e = getInterestedParties (dm);
        
        while (e.hasMoreElements ())
        {
            boolean interested = false;
            
            DomainStateListener dsl = (DomainStateListener) e.nextElement ();
            
            DomainStateListenerEvent dsle = dsl.event;
            
            // Type-15 listeners match on status or deletion only, with no name or version check.
            if (dsle.interestedType == 15)
            {
                // Status 13 matches every status; a delete always matches whatever status the
                // listener asked for.
                if (dsle.interestedStatus == 13 ||
                    dsle.interestedStatus == dm.getMemberStatus().status ||
                    dm.getMemberStatus().delFlag == true)
                {
                    interested = true;
                }
            }
            else
            {
                // This branch compares with dm.getStatus() while the type-15 branch reads
                // getMemberStatus().status directly.
                if ((dsle.interestedStatus == dm.getStatus() ||
                     dsle.interestedStatus == 13 ||
                     dm.getMemberStatus().delFlag == true) &&
                    dsle.interestedName.equals (dm.getName())  &&
                    dsle.interestedVersion.equals (dm.getVersion()))
                {
                	// Name and version must both match here.
                    interested = true;
                }
            }
            
            if (interested == true)
            {
                // Each listener gets its own clone, so later changes to the member do not alter a
                // queued notification.
                dsl.queueNotification ((DomainMember) dm.clone ());
                // The notification is queued before the callback is scheduled, so the pool thread
                // always finds it even if one is already draining.
                callTheCallback (dsl);
            }
        }
    }
    /**
     * Takes the action to call the right callback method.
     * Both non local and local callbacks are made from a thread
     * of the thread pool.
     * @param dsl The domain state listener to be notified.
     */
    private void callTheCallback (DomainStateListener dsl)
    {
        // listenerType 1 is the value IdlDomainStateManager gives remote listeners; every other
        // value is taken as local.
        if (dsl.listenerType == 1)
        {
            // Non local callback
            callbackForNonLocalClient (dsl);
        }
        else
        {
            // Local Callback
            callbackForLocalClient (dsl);
            
        }
    }
    /**
     * If the non local client has not been assigned a thread to run yet then
     * it could be that another thread that has delivered a previous notification
     * is already doing that. Whatever be the present running state
     * new notifications will be added to the listener copy of the domain members.
     * <p> 
     * Note : If a listener thread has been just assigned to a thread and hasn't 
     * been unassigned ( by setting its value to null ) if another notification comes
     * to it  then that DomainMember object will be added to the notification queue. 
     * @param requestor The domain state listener to be notified.
     */
    private void callbackForNonLocalClient (DomainStateListener requestor)
    {
        // The notifications are delivered from a thread of the pool,
        // one thread per listener at a time.
        if (requestor.listenerName == null)
        {            
            // Without a listener name nothing is scheduled, although the notification was already
            // queued by notifyListener.
            return;     
        }    
        try 
        {
            // No need to go on if a thread already works for this listener.
            if (isThreadAlreadyAssigned(requestor))
            {
                // The running thread drains the queue until it is empty under the lock, so it will
                // also deliver the notification just queued.
                return;
            }
            else
            {
                threadPool.callFromOtherThread( 
                    new ThreadCallback() 
                    {
                        /* Called in the pool thread; delivers the queued notifications
                         * of the listener.
                         */
                        public void callback()
                        {
                            // dont even try to go ahead if someone else has assigned
                            // this to some other thread already or else we will
                            // be just going to process it more than what is required.
                            // So make it a thread safe call here.
                            synchronized (lock)
                            {
                                // Checked again under the lock because two pool tasks for the same
                                // listener can both pass the unlocked check above.
                                if (isThreadAlreadyAssigned(requestor))
                                {
                                    return;
                                }
                                assignThreadToListener(requestor, Thread.currentThread());
                            }
                            IDomainStateCallback icb;
                            try
                            {
                                icb = requestor.event.callback;
                            }
                            catch (SystemException scex)
                            {
                                // Just have to remove the listener from the domain registry
                                removeListener(requestor);
                                // The listener is dropped from the registry and the thread returns
                                // without clearing listnrThread.
                                return;
                            }
                           
                            DomainMember dm = null;
                            // Notifications can still be queued by other threads while
                            // this loop runs; they are picked up here as well.
                            while (true)
                            {
                                if ((dm = requestor.getNextNotification()) != null)
                                {
                                    String cause = null;
                                    // Null cause and time stamp are passed on as null to the IDL
                                    // structure.
                                    if (dm.getCause() == null)
                                    {
                                        cause = null;
                                    }
                                    else
                                    {
                                        cause = dm.getCause().getMsg();
                                    }
                                    String timeStamp = null;
                                    if (dm.getTimeStamp() == null)
                                    {
                                        timeStamp = null;
                                    }
                                    else
                                    {
                                        timeStamp = dm.getTimeStamp().toString();
                                    }
                                    IDomainMemberDef javadm = new IDomainMemberDef (dm.getName(),
                                                                                    dm.getVersion(),
                                                                                    dm.getType(),
                                                                                    cause,
                                                                                    timeStamp,
                                                                                    dm.getStatus());
                                    try 
                                    {
                                        // delFlag picks the delete callback; every other change
                                        // goes to InotifyCallback.
                                        if (dm.getMemberStatus().delFlag == false)
                                        {
                                            icb.InotifyCallback (javadm);
                                        }
                                        else
                                        {
                                            icb.InotifyDeleteCallback (javadm);
                                        }
                                    }
                                    catch (Throwable toThrow)
                                    {
                                        
                                        // A failing remote callback is only traced and the
                                        // notification is still dequeued, so one bad notification
                                        // cannot stop the queue.
                                        if (isTraceEnabled(3))
                                        {
                                            CxExceptionObject ceo = CxContext.msgs.generateMsg
                                                                     (26000, 
                                                                      2,
                                                                      SystemManagementUtil.getComponentString(javadm.type),
                                                                      javadm.name,                                      
                                                                      SystemManagementUtil.getStatusString(javadm.status),
                                                                      toThrow.toString());
                                            trace (ceo.getFormattedMsg());
                                        }
                                    }
                                    // getNextNotification only peeks; the entry leaves the queue
                                    // here, after delivery.
                                    requestor.dequeueNotification ();
                                    continue;
                                }
                                    
                                // Check again for notifications under the lock before
                                // giving the thread back, so none that came in while
                                // the loop ran are missed.
                                synchronized (lock)
                                {
                                    // Queueing does not take the lock, but thread release does;
                                    // rechecking here means a notification queued after the last
                                    // peek either is seen now or finds listnrThread already null
                                    // and schedules a new thread.
                                    if (requestor.getNextNotification () != null)
                                    {
                                        continue;
                                    }
                                    assignThreadToListener(requestor, null);
                                }
                                return;
                            }
                        }
                    }
                );
            }
        } 
        catch (MaxQueueDepthException e)
        {
            // We ignore the new message here.
            
            DomainMember dm = requestor.getNextNotification ();
            
            CxVector cxVec = new CxVector ();
            cxVec.addElement (requestor.listenerName); 
            cxVec.addElement (dm.getName());
            cxVec.addElement (SystemManagementUtil.getComponentString(dm.getType()));
            cxVec.addElement (dm.getVersion());
            cxVec.addElement (e.toString());
            
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (2608, 
                                  7, cxVec));
        }
    }
    
    /**
     * If the local client has not been assigned a thread to run yet then
     * it could be that another thread that has delivered a previous notification
     * is already doing that. Whatever be the present running state
     * new notifications will be added to the listener copy of the domain members.
     * If a listener thread has been just assigned to a thread and hasn't been
     * unassigned ( by setting its value to null ) if another notification comes
     * to it then that DomainMember object will be added to the notification queue. 
     * @param requestor The domain state listener to be notified.
     */
    private void callbackForLocalClient (DomainStateListener requestor)
    {
        // A local listener with no handle cannot be called; the notification stays queued.
        if (requestor.callbackHndl == null)
        {
            CxExceptionObject ceo = CxContext.msgs.generateMsg (
                                            26018,
                                            2,
                                            requestor.listenerName
            );
            trace (ceo.getFormattedMsg());
            return;
        }
        try
        {
            // No need to go on if a thread already works for this listener.
            if (isThreadAlreadyAssigned(requestor))
            {
                return;
            }
            else
            {
                threadPool.callFromOtherThread(
                    new ThreadCallback() 
                    {
                        /* Called in the pool thread; delivers the queued notifications
                         * of the listener.
                         */
                        public void callback()
                        {
                           // dont even try to go ahead if someone else has assigned
                            // this to some other thread already or else we will
                            // be just going to process it more than what is required.
                            // So make it a thread safe call here.
                            synchronized (lock)
                            {
                                if (isThreadAlreadyAssigned(requestor))
                                {
                                   return;
                                }
                                assignThreadToListener(requestor, Thread.currentThread());
                            }
                         
                            DomainMember dm = null;
                            // Notifications can still be queued by other threads while
                            // this loop runs; they are picked up here as well.
                            while (true)
                            {
                                if ((dm = requestor.getNextNotification()) != null)
                                {
                                    // As on the remote path, a runtime exception from the handle
                                    // is only traced and the notification is still dequeued.
                                    try
                                    {
                                        if (dm.getMemberStatus().delFlag == false)
                                        {
                                            requestor.callbackHndl.notify (dm);
                                        }
                                        else
                                        {
                                            requestor.callbackHndl.notifyDelete (dm);
                                        }
                                    }
                                    catch (RuntimeException rex)
                                    {
                                        if (isTraceEnabled(3))
                                        {
                                            trace (rex.toString());
                                        }
                                    }
                                
                                    requestor.dequeueNotification ();
                                }
                                else
                                {
                                    synchronized (lock)
                                    {
                                        // Same release check as the remote path: the thread is
                                        // freed only if the queue is empty under the lock.
                                        if (requestor.getNextNotification () == null)
                                        {
                                            assignThreadToListener(requestor, null);
                                            return;
                                        }
                                    }
                                    if (isTraceEnabled(2))
                                    {
                                        trace ("More notifications were added after "
                                            +  "the listener thread finished processing the"
                                            +  " listener queue. Processing the listener "
                                            +  "queue again");
                                    
                                    }
                                }
                            }
                        } // End of callback method
                } // Inner Class End
                ); // call from other thread method call end.
            } // else end of if-else
        } // trys end
        catch (MaxQueueDepthException e)
        {
            // We ignore the new message here.
            
            DomainMember dm = requestor.getNextNotification ();
            
            CxVector cxVec = new CxVector ();
            cxVec.addElement (requestor.listenerName);
            cxVec.addElement (dm.getName());
            cxVec.addElement (SystemManagementUtil.getComponentString(dm.getType()));
            cxVec.addElement (dm.getVersion());
            cxVec.addElement (e.toString());
            
            CxContext.log.logMsg(CxContext.msgs.generateMsg
                                 (2608, 
                                  7, cxVec));
        }
    }
    
    /**
     * Package-private and used from both pool callbacks; true means some thread has claimed this
     * listener.
     */
    boolean isThreadAlreadyAssigned(DomainStateListener requestor)
    {
        synchronized (lock)
        {
            if (requestor.listnrThread != null)
            {
               return true;
            }
            else
            {
                return false;
            }
        }
    }
    
    /**
     * Passing null releases the listener so the next notification can schedule a fresh thread.
     */
    void assignThreadToListener(DomainStateListener requestor, Thread thrd)
    {
        synchronized (lock)
        {
            requestor.listnrThread = thrd;
        }
    }
    
    /**
     * Adds the listener to the  domain state manager. 
     * The listener is added to the corresponding data structure based upon the type of the 
     * event that will notify this listener.
     *
     * @param listener Listener to the domain.
     */
    public void addListener (DomainStateListener listener)
    {
        if (isTraceEnabled (2))
        {
            trace ("addListener called");
        }
        if (null == listener)
        {
            return;
        }
        Integer t = null;
        
        t = new Integer (listener.event.interestedType);
        CxVector listenersVec = (CxVector) listeners.get(t);
        if (listenersVec != null)
        {
            // Inserted at the front, so the newest listener is notified first; a listener with an
            // unknown type is ignored silently.
            listenersVec.insertElementAt(listener, 0);
        }
    }
    
    /**
     * This method removes a listener from the registry. The listener is identifed
     * by its type variable.
     * @param dsl The listener to be removed.
     */
    public void removeListener (DomainStateListener dsl)
    {
        if (isTraceEnabled (2))
        {
            trace ("removeListener called");
        }
        
        if (null == dsl) 
        {
            return;
        }
        Integer t = null;
        
        t = new Integer (dsl.event.interestedType);
        CxVector dslVec = (CxVector) listeners.get (t);
        // A remote listener arrives as a new object built from IDL data, so the registered
        // instance must be found by its fields before removal.
        if (dsl.listenerType == 1)
        {
            // we were unable to find the domainstate listener so lets just
            // return from here.
            dsl = findListener (dslVec, dsl);
            if (dsl == null)
            {
                return;
            }
        }
        
        int currListener = 0;
        if (dslVec != null)
        {
            dslVec.removeElement(dsl);
        }       
    }
    /**
     * Finds the registered listener in <code>dslVec</code> that matches
     * the given listener.
     */    
    private DomainStateListener findListener (CxVector dslVec, DomainStateListener dsl)
    {
        if (dslVec == null)
        {
            return null;
        }
        Enumeration e = dslVec.elements();
        DomainMember dm = null;
        DomainMember vecMemb = null;
        DomainStateListenerEvent dsle = dsl.event;
        DomainStateListenerEvent temp = null;
        
        while (e.hasMoreElements ())
        {
            DomainStateListener tempDsl = (DomainStateListener) e.nextElement();
            temp = tempDsl.event;
            
            // Fields are compared with removeNull so that a null and an empty string count as
            // equal; the callback reference is not compared.
            if (dsl.listenerType == tempDsl.listenerType &&
                     removeNull(dsl.listenerName).equals(removeNull(tempDsl.listenerName)) &&
                     dsle.interestedStatus == temp.interestedStatus &&
                     dsle.interestedType == temp.interestedType &&
                     removeNull(dsle.interestedName).equals(removeNull(temp.interestedName)) &&
                     removeNull(dsle.interestedVersion).equals(removeNull(temp.interestedVersion)))
            {                	
            	return tempDsl;
            }
        }
        
        return null;
    }   
    
    /**
     * this method converts a null string ref. into a string of '0' length
     */
    private String removeNull (String s)
    {
        if (s == null)
        {
            return "";
        }
        return s;
    }
    
    /**
     * Get a list of all parties interested in this change.
     * The list is made out of two parts. The first part is the
     * set of listeners registered for the type <code>dm.type</code>.
     * The second part is a set of listeners who have shown
     * interest in all the members.
     * @param dm The domain member that whose valid listeners are needed.
     * @return The listeners interested in this change.
     */
    private Enumeration getInterestedParties (DomainMember dm)
    {
        if (isTraceEnabled (2))
        {
            trace ("getInterestedParties called");
        }
        
        if (null == dm)
        {
            CxVector tempVector = new CxVector ();
            return tempVector.elements();
        }
        // Types outside 0 to 15 get no listeners; inside that range the vector lookup below
        // assumes every type was put in the table.
        if (dm.getType () < 0 || dm.getType() > 15)
        {
            CxVector tmpVec = new CxVector ();
            return tmpVec.elements();
        }
        Integer t = null;
        Enumeration enu1 = null;
        // A type-15 member skips the per-type vector, otherwise type-15 listeners would be listed
        // twice.
        if (dm.getType() != 15)
        {
            t = new Integer (dm.getType());
            enu1 = ((CxVector) listeners.get(t)).elements();
        }
        
        t = new Integer (15);

        Enumeration enu2 = ((CxVector) listeners.get(t)).elements();
        
        CxVector allInterestedParties = new CxVector ();
        
        if (enu1 != null)
        {
            while (enu1.hasMoreElements())
            {
                allInterestedParties.addElement (enu1.nextElement ());
            }
        }
        
        if (enu2 != null)
        {
            while (enu2.hasMoreElements())
            {
                allInterestedParties.addElement (enu2.nextElement ());
            }
        }
        
        return allInterestedParties.elements();
    }
    /**
     * Used to print a trace statement. This method is a convenience method
     * that calls into the tracing subsystem to print out the 
     * trace statement. 
     * The message is prefixed with a ':'.
     */
    public void trace (String msg)
    {
        CxContext.trace.write(TRACE_SUBSYSTEM_NAME, 
                              "   ", ":" + msg);
    }
    /**
     * Finds out if trace is enabled by the current user context.
     * If the flow trace level of the current thread is above 3 all
     * levels are traced, otherwise checks if the subsystem has been
     * enabled for this level.
     *
     * @return boolean false if the subsystem is not enabled for this level of trace,
     *                 true otherwise.
     */
    public boolean isTraceEnabled (int levelToTurnOn)
    {
        // A flow trace level above 3 enables every level regardless of the subsystem setting.
        if (CxContext.trace.getFlowTraceLevelFromCurrentThread() > 
            3 )
        {
            return true;
        }
        
        else
        {
            if (CxContext.trace.getMyTraceObject(TRACE_SUBSYSTEM_NAME).isEnabled(levelToTurnOn))
                return true;
            else
                return false;
        }
    }
}
