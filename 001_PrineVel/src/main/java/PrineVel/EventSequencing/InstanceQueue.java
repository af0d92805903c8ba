package PrineVel.EventSequencing;

import Collaboration.CollaborationManager;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.EventSequencingException;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPQueue;

import FlowControl.FCSDescriptor;
import FlowControl.FCSException;
import FlowControl.FCSQueController;
import FlowControl.FCSResource;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/** InstanceQueue - class InstanceQueue for unique identification of sequence queues. Depending on the action classes,
 *                  a wide variety of instance queues without any collision possibilities for concurrent event
 *                  execution must be aggregated. An instance Queue has an attribute, ID, to uniquely identify it.
 **/
public class InstanceQueue extends FCSResource
{

public static final String COPYRIGHT="(C) Copyright IBM Corporation 1997, 2004.";
		
  private String iqSignature = null; // keeps a record of the port signature 

  private Hashtable SDItemsHash = null;

  private FCSQueController  m_FCSQueCtrl = null; //used for admission control
  
  private Hashtable hashObjEvntIdTable = new Hashtable();

  /**
   * A copy of the signature is kept, so a null portSignature throws here.
   */
  public InstanceQueue( String portSignature) {
    SDItemsHash = new Hashtable();
    iqSignature = new String(portSignature);
  }

  /**
   * Without a controller, admission control is skipped and acquire and release are never called.
   */
  public InstanceQueue( String portSignature, FCSQueController fcsQueCtrl ) {
    this( portSignature );
    m_FCSQueCtrl = fcsQueCtrl;
  }

  /**
   * actualSequenceRequest - implement the sequencing functionality.
   * Insert the sequenced Item in the correct position in the instanceQueue
   *
	*/
  private boolean actualSequenceRequest(SequencedItem obj) {
    CxVector vectorSDItems = null;
    SequencedItem firstSDItem = null;
    String firstUniqueKey = null;
    vectorSDItems = (CxVector) SDItemsHash.get(obj);
    String objSeqId = obj.getSequenceId();
    obj.setTime();

    String objUniqueKey =null;

    boolean foundit = true;

    // No queue yet: the item falls through to the tail add below and becomes the head of a new
    // vector.
    if(vectorSDItems == null)
    {
      vectorSDItems = new CxVector();
      foundit = false;
    }
    else //vector found
    {
      try
      {
        firstSDItem = (SequencedItem)vectorSDItems.firstElement();
        SequencedElement firstSDElem = firstSDItem.getSDElem();
        firstUniqueKey = getSDItemUniqueKey(firstSDItem);
      }
      catch(NoSuchElementException nsee)
      {
        firstSDItem = null;
      }

      // An empty vector is still in the hash, so the item is made head with count 1 and proceeds
      // at once.
      if( firstSDItem == null)
      {
         objUniqueKey = getSDItemUniqueKey(obj);
         if(!hashObjEvntIdTable.containsKey(objUniqueKey))
         {
           hashObjEvntIdTable.put(objUniqueKey, new Integer(1)); //the reference count =1
         }
         else
         {
           RuntimeException re = new RuntimeException("actualSequenceRequest - firstSDItem is NULL, the uniqueKey of first item \'" +objUniqueKey+ "\' already exists in reference table");
           CxContext.log.logMsg(re);
           throw re;
         }



         vectorSDItems.insertElementAt(obj, 0);
         return false;
      }
// Check the sequenceId of the new obj to the first SDItem

      String firstSeqId = firstSDItem.getSequenceId();
      // Identity comparison with the placeholder literal: an item whose id is that marker never
      // joins the head. An equal id makes the item share the head's slot and raise its count
      // instead of queueing.
      if(firstSeqId != "<OBJECT EVENT ID UNAVAILABLE>" && objSeqId != "<OBJECT EVENT ID UNAVAILABLE>" && objSeqId.equals(firstSeqId))
      {
        if(hashObjEvntIdTable.containsKey(firstUniqueKey))
         {
           int refcount = ((Integer)hashObjEvntIdTable.get(firstUniqueKey)).intValue();
           refcount++;
           hashObjEvntIdTable.put(firstUniqueKey, new Integer(refcount));
         }
         else
         {
           RuntimeException re = new RuntimeException("actualSequenceRequest - firstSDItem NOT null, the uniqueKey of first item \'" + firstUniqueKey + "\' does not exists in reference table");
           CxContext.log.logMsg(re);
           throw re;
         }
         return false;
      }
    }

    // add the new object to the tail
    objUniqueKey = getSDItemUniqueKey(obj);
    // Items carrying the placeholder id are appended and counted as well, so one that must wait
    // sits in the vector and is woken or handed on by finishRequest.
      if(hashObjEvntIdTable.containsKey(objUniqueKey))
      {
           RuntimeException re = new RuntimeException("actualSequenceRequest - add item to tail, the uniqueKey of this item \'" +objUniqueKey + "\' already exists in reference table");
            CxContext.log.logMsg(re);
            throw re;
      }

      else
      {
        vectorSDItems.addElement(obj);
        hashObjEvntIdTable.put(objUniqueKey, new Integer(1));
          //the reference count =1
      }

    // Only a new vector is stored; an existing one was changed in place.
    if(foundit == false)
    {
      SDItemsHash.put(obj, vectorSDItems);
    }

   return foundit;
 }

  /**
   * Sequences the item with sequencing enabled.
   * @return true if the caller must wait behind other items
   * @exception EventSequencingException  is thrown.
   */
  private boolean sequenceAndWait(SequencedItem sd1) throws EventSequencingException
  {
    return sequenceAndWait(sd1,true);
  }

  /**
   * Key is "<keys>_<destination>_<sequenceId>", e.g. "42_CollabA_7"; empty elements use the event
   * seq key instead of the lock object's keys. A null destination throws.
   */
  private String getSDItemUniqueKey(SequencedItem sd1)
  {
        CxStringBuffer buff = new CxStringBuffer();
        String busobjkeys = (sd1.getSDElem().isEmptyElement()) ? String.valueOf(sd1.getSDElem().getEventSeqKey()) : sd1.getSDElem().getLockObject().getKeyStr();
        if (sd1.getSDElem().getEventSequencingDestination()==null) {
			throw new RuntimeException("destination collab is NULL !");        	
        }
        String destname = (sd1.getSDElem().getEventSequencingDestination()==null) ? "" : sd1.getSDElem().getEventSequencingDestination().getName();
        String objSeqId = sd1.getSequenceId();
        buff.append(busobjkeys);
        buff.append("_");
        buff.append(destname);
        buff.append("_");
        buff.append(objSeqId);
        String objUniqueKey =buff.toString();
        return objUniqueKey;
  }

  /**
   * Acquires admission for the item, sequences it and, for sync sleeping items, waits for the wakeup.
   * @return true if the caller must wait behind other items
   * @exception EventSequencingException  is thrown.
   */
  private boolean sequenceAndWait(SequencedItem sd1, boolean sequencingEnabled) throws EventSequencingException
  {
    boolean mustWait = false;
    boolean isSync = sd1.getIsSyncSleeping();

	boolean acquired = true;
	// Admission is taken before sequencing; the held slot is given back in finishRequest or in the
	// wakeup failure path.
	if (m_FCSQueCtrl != null) 
	{
		try{
			acquired = acquire(1, sd1.getSDElem());
		}
		catch( FCSException fe ) {
			CxExceptionObject axo =CxContext.msgs.generateMsg(46010,6,getFCSDescriptor().getName(),fe.getMessage());
			throw new EventSequencingException(axo);	
		}
		catch( InterruptedException ie ) {
			CxExceptionObject axo =CxContext.msgs.generateMsg(26101,6,ie.getMessage());
			throw new EventSequencingException(axo);	
		}
	}
	// If admission is refused the item is not queued and false is returned.
	if (acquired && sequencingEnabled) 
	{
	    synchronized (this) {
	      mustWait = actualSequenceRequest(sd1);
	    }
	}

    // if this is a sync sleeping thread and it must block
    // wait for the other threads to finish because threads can be reentrant
    if(isSync == true && mustWait)
    {
      try
      {
        sd1.waitForWakeup();	//mustWait = true
      }
      catch( EventSequencingException e)
      {
        Object firstItem  = null;
		String BOKeys     = null;
		String verb		  = null;
        BOKeys = sd1.getSDElem().getLockObject().getName();
        verb = sd1.getSDElem().getLockObject().getVerb();

	    // A waiter that fails leaves the queue and frees its admission slot; the current head is
	    // then named in the error message.
	    synchronized (this) {
		    CxVector sdVect = (CxVector) SDItemsHash.get(sd1);
		    sdVect.removeElement(sd1);
		    firstItem = sdVect.firstElement();
			if( m_FCSQueCtrl != null ) {
				try{
					release( 1, sd1.getSDElem() );
				}
				catch( FCSException fe ) {
					throw new EventSequencingException(fe.getExceptionObject());
				}
			}
	    }
		String firstBOKeys = ((SequencedItem)firstItem).getSDElem().getLockObject().getName();
	    String firstVerb   = ((SequencedItem)firstItem).getSDElem().getLockObject().getVerb();
	    String msg        = CxContext.msgs.generateMsg(26100,6,e.getMessage(), BOKeys, verb, firstBOKeys, firstVerb).getMsg();
	    CxExceptionObject axo = new CxExceptionObject(null,26100,6, msg);
        throw new EventSequencingException(axo);
      }
      mustWait = false;
    }

    return(mustWait);
  }

  /**
   * sequenceRequest -
   * This is the method used for sequencing a given event delivery.
   *
	*/
  public boolean sequenceRequest(SequencedElement pSDElement, boolean pIsSync ) throws EventSequencingException
  {
      return sequenceRequest(pSDElement, pIsSync, true);
  }
  
  /**
   * The lock object is set on the element before sequencing, since the item's unique key and
   * equality read it.
   */
  public boolean sequenceRequest(SequencedElement pSDElement, boolean pIsSync, boolean sequenceEnable ) throws EventSequencingException
  {
    boolean rc = false;
	SequencedItem sd1 = new SequencedItem(pSDElement);
	pSDElement.setLockObject();
	sd1.setIsSleeping(pIsSync);
    rc = sequenceAndWait(sd1, sequenceEnable);
    return(rc);
  }


  /**
   * finishRequest -
   * This is the method called upon event delivery finish. The routine will
   * finish the event request, and remove it from the instance queue.
   *
	*/
  public synchronized Object finishRequest(SequencedElement pSDElement)
  {
     // With nothing queued, only the admission slot is released.
     if( SDItemsHash.size() == 0 ) {
		if( m_FCSQueCtrl != null ) {
			try{
				release(1,pSDElement);
			}
			catch(FCSException e) {
				CxExceptionObject axo =CxContext.msgs.generateMsg(46022,6,getFCSDescriptor().getName(),e.getMessage());
				CxContext.log.logMsg(axo);
			}
         }
         return(null);
     }
     SequencedItem next = null;

     SequencedItem sd1  = new SequencedItem(pSDElement);
     CxVector sdVect = (CxVector) SDItemsHash.get(sd1);

     //edge case: no other sequenced request came in the meantime,
     //so we need not find our element in the table
     if (sdVect == null)//pSDElement has been removed from table due to a conditionchange
     {
       pSDElement.setLockObject((BusinessObject) null);

       return null;
     }


     SequencedItem firstSDItem = null;

     firstSDItem = (SequencedItem)sdVect.firstElement();
     
     int currentCnt = -1;
     String firstUniqueKey = getSDItemUniqueKey(firstSDItem);

     if(hashObjEvntIdTable.containsKey(firstUniqueKey))
     {
       currentCnt = ((Integer)hashObjEvntIdTable.get(firstUniqueKey)).intValue();

       currentCnt--;

       if(currentCnt ==0) //remove this entry from the table
       {
         hashObjEvntIdTable.remove(firstUniqueKey);
         sdVect.removeElement(firstSDItem);
       }
       else
       {
         hashObjEvntIdTable.put(firstUniqueKey, new Integer(currentCnt));
       }
     }
     else
     {
       RuntimeException re = new RuntimeException("finishRequest - the uniqueKey of first item \'" +firstUniqueKey+ "\' does NOT exists in reference table");
        CxContext.log.logMsg(re);
        throw re;
     }

     if(m_FCSQueCtrl != null) {
		try{
			// The slot released is the head's, which may differ from pSDElement.
			release(1,firstSDItem.getSDElem());
		}
		catch( FCSException fe ) {
			CxExceptionObject axo =CxContext.msgs.generateMsg(46022,6,getFCSDescriptor().getName(),fe.getMessage());
		    CxContext.log.logMsg(axo);
		}
	}


       if(sdVect.isEmpty() == true)//no more pending requests
       {
         // Removal is by the head item, which equals the key the vector was stored under.
         SDItemsHash.remove(firstSDItem);
         
         pSDElement.setLockObject((BusinessObject) null);
         return(null);
       }
       next = (SequencedItem)sdVect.firstElement();

       if(next.getIsSyncSleeping())
       {
          next.wakeupWaiter();
          return null;
       }

       /*The next item is handed on only if the reference count of the first item is 0 or -1*/
       if(currentCnt==0 || currentCnt ==-1)
       {
          return next.getSDElem();
       }
       return null;
  }

  /**
   * assignRequest -
   * Assign the sequence element to the current executing thread.
   *
	*/
	 public synchronized void assignRequest(SequencedElement pSDElement)
  {
     CxVector  obj;
     SequencedItem firstItem = null;
    SequencedItem sd1  = new SequencedItem(pSDElement);
    obj = ((CxVector) SDItemsHash.get(sd1));

    if (obj == null || obj.isEmpty()) {
      return;
    }
    firstItem = (SequencedItem)obj.firstElement();

    if(firstItem == null || pSDElement != firstItem.getSDElem()) {
      return;
     }

    firstItem.setRunningThread();

  }// end of assignRequest

   /**
   * deleteEntriesOfCaller -
   * Delete objects in the InstanceQueue associated with this MessageSource.
   *
	*/
  public synchronized void deleteEntriesOfCaller(EventSequencingDestination pCaller,boolean unlockObjects)
  {
      actualDeleteEntriesOfCaller(pCaller, unlockObjects);
  }

  /**
   * Removes the caller's non-head items from every queue and returns them oldest first for
   * re-scheduling. If unlockObjects is set, heads of this caller with no running thread are
   * finished afterwards.
   */
  private synchronized CxVector actualDeleteEntriesOfCaller(EventSequencingDestination pCaller, boolean unlockObjects)// returns entries that need to be rescheduled
  {
//  in the implementation of restart property, if the caller is to be moved to the end, then move it to the WIPQueue in the
//  intelligent way as is done with unlockObjects. But the restore has to be attempted in the SAME order these elements were lined
//  before, to preserve the sequencing property. This method should return a vector of these SequencedElements to be re-scheduled.


    SequencedItem item= null;
    SequencedItem objItem = null;
    CxVector objItems = new CxVector();
	CxVector unlockObjectVect = new CxVector();
	CxVector restartVect = new CxVector();

	// objItems is filled newest first by insertElementAt at 0; restartVect.addAll at 0 then keeps
	// each queue's items in queue order.
	for( Enumeration sdvectors = SDItemsHash.elements(); sdvectors.hasMoreElements(); ){
		
	    CxVector sdVect = (CxVector) sdvectors.nextElement();
	
	    Enumeration en = sdVect.elements();
	    if( en.hasMoreElements() ){
	      item = ((SequencedItem)en.nextElement());
	      if (unlockObjects && item.getRunningThread() == null){
	      	// a head whose delivery was never assigned a running thread is unlocked below
	        unlockObjectVect.insertElementAt(item, 0);	
	      }
	    }
		
	    // the remaining items behind the head
	    while( en.hasMoreElements() ){
	      item = ((SequencedItem)en.nextElement());
	      if( item.getSDElem().getEventSequencingDestination() == pCaller ){
	        objItems.insertElementAt(item, 0);
	      }
	    }
	   
	    for( int i=0; i < objItems.size(); i++ ){   // loop
	      objItem = (SequencedItem)objItems.elementAt(i);
	      // ... if Caller references equal ...
	      if( objItem.getSDElem().getEventSequencingDestination() == pCaller ){   // loop
	        int size = sdVect.size();
	        SequencedItem sd = null;
 
			// Remove the first matching entry from the instance queue and drop its reference count entry.
	        for(int cnt = 0; cnt < size; cnt++)
	        {
	          sd = (SequencedItem)sdVect.elementAt(cnt);
	
	          // Equal items share a key, so the sequence id also has to match to pick the right
	          // entry.
	          if(sd.equals(objItem) && sd.getSequenceId().equals(objItem.getSequenceId())) {
	            sdVect.remove(cnt);
	            break;
	          }
	        }
	        String uniqueKey = getSDItemUniqueKey(objItem);
	        if(hashObjEvntIdTable.containsKey(uniqueKey)){
	             hashObjEvntIdTable.remove(uniqueKey);
	        }
			if( m_FCSQueCtrl != null ) {
				try{
					release( 1, objItem.getSDElem() );
				}
				catch( FCSException fe ) {
					CxExceptionObject axo =CxContext.msgs.generateMsg(46022,6,getFCSDescriptor().getName(),fe.getMessage());
					CxContext.log.logMsg(axo);
				}
			}
          
	        // Wakes a sleeping sync waiter whose entry was removed.
	        if( objItem.getIsSyncSleeping() ) {
	          	synchronized(objItem) {
	  		        objItem.notify();
	        	}
			}
	      }
	    }
	    // If vector is now empty then remove it from the hash table
	    if(sdVect.isEmpty()){
			SDItemsHash.remove(objItem);
	    }
	    restartVect.addAll(0, objItems);
	    objItems.clear();
	}// end of outer for
	    
	
	// Done after the scan, because finishRequest changes SDItemsHash during iteration.
	for(int i = 0; i < unlockObjectVect.size(); i++) {
		SequencedElement seqelem = ((SequencedItem)unlockObjectVect.elementAt(i)).getSDElem();
				if(seqelem.getEventSequencingDestination() == pCaller)
			    {
			    	unlockNonGrantedHeads(seqelem);
			    }
	}

	return restartVect;
  }
    
  /**
   * Finishes a head for the caller and, if finishRequest hands on a successor, enqueues it with
   * its destination, which must be a CollaborationManager.
   */
  private void unlockNonGrantedHeads(SequencedElement pSDElement)
  {  
     SequencedElement seqelem = (SequencedElement) finishRequest(pSDElement);
     if(seqelem!=null)
     {
	  ((CollaborationManager)seqelem.getEventSequencingDestination()).enqueueWork((DeliveryItem)seqelem);
     }                 
   }

/*****
 * Removes the caller's entries and restores them to the given queue in their previous order.
 * Only the last restore is flagged true.
 * **/

   public synchronized void moveEntriesOfCaller(EventSequencingDestination pCaller, WIPQueue admitQ){
   	  CxVector restartVect = actualDeleteEntriesOfCaller(pCaller, false);
   	  SequencedElement sdElem = null;
   	  for(int i = 0; i < restartVect.size(); i++)
   	  {
   	  	sdElem = ((SequencedItem)restartVect.elementAt(i)).getSDElem();
   	  	if(i+1 < restartVect.size())
   	  	{
	   	  	admitQ.restore((WIPObject)sdElem, false);
   	  	}
   	  	else
   	  	{
   	  		admitQ.restore((WIPObject)sdElem, true);
   	  	}
   	  }
   }

  /**
   * Live view of the per-key vectors; callers iterate it outside this lock.
   */
  public synchronized Enumeration enumSDQueues() 
  {
    return SDItemsHash.elements();
  

  }

  /**
   * dumpEntriesOfCaller -
   * dump instanceueue display.
   *
	*/
  public synchronized void dumpEntriesOfCaller() {
    Enumeration sdElements   = null;
    Enumeration sdInnerElems = null;

	Object 		sequenceItem = null;

	String      titleSlpThrd  = "           Event Delivery               ";
	String      titleRunThrd  = "           Event Execution              ";
	String      titleVerb     = "  BusObj verb  ";
	String      titleCaller   = "   Collaboration    ";
	String      titleIsSync   = "   Delivery    ";
	String      titleTime     = "             Delivery             ";
	String      titleFinished = " Blocked ";
	String      vbar          = "| ";
	String      diagHeader    = "Deadlock Diagnostic: ";
	boolean     isFinished    = false;
	boolean     isHeader      = false;
	CxStringBuffer outbuf = null;

	System.out.println(diagHeader+"Instance Queue with port signature :"+iqSignature+" has the following elements.");
	System.out.println("********************************************************************************************************");
	System.out.println("********************************************************************************************************");

	for(sdElements = SDItemsHash.elements(); sdElements.hasMoreElements();) {
		for(sdInnerElems = ((CxVector) sdElements.nextElement()).elements(), isHeader = false, isFinished = false; sdInnerElems.hasMoreElements();) {

			sequenceItem = (SequencedItem)sdInnerElems.nextElement();
			SequencedElement seqElem   = ((SequencedItem)sequenceItem).getSDElem();
			seqElem.getEventSequencingDestination();

			// the header is printed once for each queue, before its first item
			if(isHeader == false) {
				isHeader = true;
				if (seqElem.getLockObject()!=null) {
					CxContext.log.logMsg(CxContext.msgs.generateMsg(80244,2,
	                                                       diagHeader,
	                                                       seqElem.getLockObject().getName()));
				}else {
					CxContext.log.logMsg(diagHeader+ "Instance Queue for EventSeqKey: "+
												  seqElem.getEventSeqKey());
				}
				if (seqElem.getLockObject()!=null) {
					CxContext.log.logMsg(diagHeader+ "BOKeys = "+ seqElem.getLockObject().getPrintableKeys());
				}
	        	CxContext.log.logMsg(diagHeader+"****************************************************************************************************************************************************************************************");
                  CxContext.log.logMsg(diagHeader + vbar + titleSlpThrd + vbar +
  												  titleRunThrd + vbar +
  												  titleVerb + vbar +
  												  titleCaller + vbar +
  												  titleIsSync + vbar +
  												  titleTime   + vbar +
  												  titleFinished);

	    	    CxContext.log.logMsg(CxContext.msgs.generateMsg(80264,2,
	                                                   diagHeader + vbar,
	                                                   vbar));
	            CxContext.log.logMsg(diagHeader+"----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
		}

		outbuf  = new CxStringBuffer();
		outbuf.append(diagHeader);
		String name      = null;
		Thread slpThread = ((SequencedItem)sequenceItem).getSleepingThread();
		if (slpThread != null) {
			name = slpThread.getName();
		}
		else {
			name = " ";
		}
		FitString(name,titleSlpThrd,outbuf);

		Thread runtThread = ((SequencedItem)sequenceItem).getRunningThread();
		if (runtThread != null) {
			name = runtThread.getName();
		}
		else {
			name = " ";
		}
		FitString(name,titleRunThrd , outbuf);

		if (seqElem.getLockObject()!=null) {
			FitString(seqElem.getLockObject().getVerb(), titleVerb,outbuf);
		}

		FitString(seqElem.getEventSequencingDestination().getName(),titleCaller, outbuf);

		CxStringBuffer tempBuf = new CxStringBuffer(titleIsSync.length());
		if (((SequencedItem)sequenceItem).getIsSync()) {
			tempBuf.insert(0,"Sync");
		}
		else {
			tempBuf.insert(0,"Async");
		}
		FitString(tempBuf.toString(), titleIsSync,outbuf);

		FitString(((SequencedItem)sequenceItem).getTime(), titleTime,outbuf);

		// only the head of each queue is not blocked
		tempBuf = new CxStringBuffer(titleFinished.length());
		if (isFinished) {
			tempBuf.insert(0,"Y");
		}
		else {
			tempBuf.insert(0,"N");
		}
		isFinished = true;
		FitString(tempBuf.toString(),titleFinished, outbuf);

        CxContext.log.logMsg(outbuf.toString());
	    CxContext.log.logMsg(diagHeader+"----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
	}
  }
}

/**
 * Pads or truncates inStr to the title's width so columns line up; the filler allows titles up to
 * 62 characters.
 */
private void FitString(String inStr, String title, CxStringBuffer outBuf) {
	String vbar = "| ";
	String filler = "                                                              ";
	int titleLen = title.length();
	int inStrLen = inStr.length();
	CxStringBuffer tempBuf = new CxStringBuffer();
	if (inStrLen <= titleLen) {
		tempBuf.insert(0,inStr);
		tempBuf.append(filler.substring(0,titleLen - inStrLen));
	}
	else if (inStrLen > titleLen) {
		tempBuf = new CxStringBuffer(titleLen);
		tempBuf.insert(0,inStr.substring(0,titleLen));
	}

	outBuf.append(vbar + tempBuf.toString());
}

public String getIQSignature()
{
	return iqSignature;
}

	/**
	 * The element argument is unused; exactly one slot is taken per WIP key, and o must be a
	 * WIPObject.
	 */
	protected final boolean acquire( int element, Object o) throws FCSException,InterruptedException {
			return m_FCSQueCtrl.acquire(((WIPObject)o).getWIPKey());
	}

	protected final void release( int element, Object o ) throws FCSException{
			m_FCSQueCtrl.release( ((WIPObject)o).getWIPKey());
	}
	
	/**
	 * Pushes a new descriptor to the controller only when it differs.
	 */
	public void update( FCSDescriptor queDesc ) throws FCSException {
		if( m_FCSQueCtrl != null && !m_FCSQueCtrl.getQueDesc().isEqual( queDesc )) {
			m_FCSQueCtrl.update( queDesc );
		}
	}
	
	public FCSDescriptor getFCSDescriptor() {
		FCSDescriptor d = null;
		if( m_FCSQueCtrl != null ) {
			d = m_FCSQueCtrl.getQueDesc();
		}
		return d;
	}
	
	public Object stats() throws FCSException {
		Object rc = null;
		 if( m_FCSQueCtrl != null ) {
			rc = m_FCSQueCtrl.stats();
		}
		return rc;			
	}
	
	
	public void beginQueInit() throws FCSException {
		if( m_FCSQueCtrl != null ) {
			m_FCSQueCtrl.beginQueInit();
		}
	}
	
	public void endQueInit( CxVector queBuckets ) throws FCSException 
	{
		if( m_FCSQueCtrl != null ) 
		{
			m_FCSQueCtrl.endQueInit( queBuckets );
		}
	}
	
	
	public void notifyFCSWaiters()
	{
		if( m_FCSQueCtrl != null ) {
			m_FCSQueCtrl.notifyWaiters();
		}
	}

} /* InstanceQueue */
