package PrineVel.Messaging;

import Connector.BusObjManager;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.UnableToStoreEventPersistentlyException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.BOMEventReader;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPHelper;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPTran;

import java.io.PrintWriter;

/**
 * CommonListener provides the features common to connector listener classes.
 */
public class CommonListener implements Diagnosable
{
    /**
     * These ffdc fields describe only the latest storeEventPersistently call. They stay null until
     * the first such call.
     */
    public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

    protected String connectorName;
    protected boolean wipEnabled;
    protected ReceiverCallback callback;
	// message context of the last event found in the WIP queue
	protected byte[] lastMsgRead;
    protected DataCommSession parentSessionHdl;

	/**
	 * Cached by getBOM after the first successful lookup and reused for every later index request.
	 */
	private BusObjManager bom;

	// controls if wipindex has been initialized
	private boolean isWipIndexInitialized = false; 

	//FFDC

  	/**
   	 * Wipindex of the event
   	 */
	private int ffdcWipIndex;

    /**
	 * Byte stream that contains the complete information about the message
     * that we need to send to the connector to process
     */ 
	private byte[] ffdcMsgContexts;

	/**
 	 * Confirmed position of the event in the message queue
	 */
	private int[] ffdcEventSeqKeys;

	/**
 	 * Wipindexes obtained from the bom for event.
	 */
   	private int ffdcWipIndexBlockCount;
  	private WIPObject[] ffdcWIPObjects;

	/**
	 * Constructor needed to initialize the common listener, initalize the callback object 
	 * which is used to send the messages to the connector and the name of the connector
	 * @param name name of the connector that the listener is part of
	 * @param aCallback the callback object which is used to send the message to the connector
	 * @param parentHdl the session that owns this listener
	 * @throws MsgDrvException
	 */
    public CommonListener(String name, ReceiverCallback aCallback, DataCommSession parentHdl) 
	throws MsgDrvException
    {
		callback = aCallback;
		connectorName = name;
		parentSessionHdl = parentHdl;

		// Read once here, so later changes in EngineGlobals are not seen by this listener.
		wipEnabled = EngineGlobals.getWIPEnabled();
     }

     
	/**
	 *	 Stores an event object that contains the business object and the native event object.
	 * 	 There are three overloaded versions of this method
	 */
    public void storeEventPersistently(WIPObject eventContext, int confirmedQueueIndex) 
	throws MsgDrvException, UnableToStoreEventPersistentlyException    
    {
		WIPKey wKey;
		WIPTran wTran = new WIPTran();

		try 	
		{
			// The ffdc fields are filled before the WIP work, so generateState can also report a
			// call that failed part way.
			ffdcWipIndex = getNextWipIndex();
			ffdcEventSeqKeys = new int[1];
			ffdcEventSeqKeys[0] = confirmedQueueIndex;
			ffdcWipIndexBlockCount = 1;
			ffdcWIPObjects = new WIPObject[1];
			ffdcWIPObjects[0] = eventContext;

			// The key is attached to the context before the transaction, so both enqueue and save
			// see it.
			wKey = new WIPKey(connectorName, ffdcWipIndex, parentSessionHdl);
			wKey.setEventSeqKey(confirmedQueueIndex);
			eventContext.setWIPKey(wKey);
			// Enqueue and save share one WIP transaction. A WIPException from any step is logged
			// with its stack trace and rethrown as UnableToStoreEventPersistentlyException.
			wTran.beginWIPTran();
			wTran.enqueue(eventContext);
			wTran.save(eventContext);
			wTran.commitWIPTran();
		} 
		catch (WIPException e) 
		{
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9035, 8, connectorName, e.getMessage());
			exceptionObj.setExceptionStackString(e);
			CxContext.log.logMsg(exceptionObj);
			CxContext.log.logMsg(CxContext.log.getStackTrace(e));
			throw (new UnableToStoreEventPersistentlyException(CxContext.msgs.generateMsg(9035, 8, connectorName, e.getMessage())));
		}
		finally
		{
			wKey = null;
			wTran = null;
		}
	}

	/**
	 *	 Stores an event object that contains the business object and the native event object.
	 * 	 There are three overloaded versions of this method
	 */
    public void storeEventPersistently(WIPObject eventContext, WIPObject etbEventContext, int confirmedQueueIndex) 
	throws MsgDrvException, UnableToStoreEventPersistentlyException    
    {
		WIPKey wKey;
		WIPTran wTran = new WIPTran();

		try 
		{
			ffdcWipIndex = getNextWipIndex();
			ffdcEventSeqKeys = new int[1];
			ffdcEventSeqKeys[0] = confirmedQueueIndex; 
			ffdcWipIndexBlockCount = 1;
			ffdcWIPObjects = new WIPObject[2];
			ffdcWIPObjects[0] = eventContext; 
			ffdcWIPObjects[1] = etbEventContext;
			// The key carries the spec name and verb read from the ETB business object.
			Object etbBO = etbEventContext.getWIPObject();

			wKey = new WIPKey(connectorName, ffdcWipIndex, eventContext, parentSessionHdl, 
									BusinessObject.getSpecNameFromBusObjString(etbBO), 
									BusinessObject.getVerbFromBusObjString(etbBO));
			wKey.setEventSeqKey(confirmedQueueIndex);
			// Both contexts share one key, but only eventContext is saved, and nothing is enqueued
			// here.
			etbEventContext.setWIPKey(wKey);
			eventContext.setWIPKey(wKey);

			wTran.beginWIPTran();
			wTran.save(eventContext);
			wTran.commitWIPTran();
		} 
		catch (WIPException e) 
		{
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9035, 8, connectorName, e.getMessage());
			exceptionObj.setExceptionStackString(e);
			CxContext.log.logMsg(exceptionObj);
			throw (new UnableToStoreEventPersistentlyException(CxContext.msgs.generateMsg(9086, 8, connectorName, e.getMessage())));
		}
		finally
		{
			wKey = null;
			wTran = null;
		}
	}
    
	/**
	 *	 Stores an event object that contains the business object and the native event object.
	 * 	 There are three overloaded versions of this method
	 */
    public void storeEventPersistently(WIPObject[] eventContexts, WIPObject[] etbEventContexts, int[] confirmedQueueIndexes) 
	throws MsgDrvException, UnableToStoreEventPersistentlyException    
    {
		WIPKey wKey;
		WIPTran wTran = new WIPTran();
		
		try 
		{
			// Reserves one index per event. Keys use the indexes above the returned value: a
			// returned 10 with three events gives keys 11, 12 and 13.
			int nextWipIdx = getNextWipIndex(eventContexts.length);

			//ffdc info
			ffdcWipIndex = nextWipIdx;
			// confirmedQueueIndexes must not be longer than eventContexts, and it and
			// etbEventContexts need at least as many entries as eventContexts. Otherwise the
			// exception raised here or in the loop becomes
			// UnableToStoreEventPersistentlyException.
			ffdcEventSeqKeys = new int[eventContexts.length];
			System.arraycopy(confirmedQueueIndexes, 0, ffdcEventSeqKeys, 0, confirmedQueueIndexes.length);
			ffdcWipIndexBlockCount = eventContexts.length;
			ffdcWIPObjects = new WIPObject[etbEventContexts.length];
			System.arraycopy(etbEventContexts, 0, ffdcWIPObjects, 0, etbEventContexts.length);
			
			for (int i=0; i < eventContexts.length; i++)
			{
				// Keys wrap before Integer.MAX_VALUE is reached. After key 2147483646 the next key
				// is 1, and message 1712 is logged.
				if (nextWipIdx == Integer.MAX_VALUE - 1) // 2147483646
				{
					CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(1712, 4, connectorName);
					CxContext.log.logMsg(exceptionObj);
					nextWipIdx = 0;
				}
				nextWipIdx++;

				Object etbBO = etbEventContexts[i].getWIPObject();

				wKey = new WIPKey(connectorName, nextWipIdx, eventContexts[i], parentSessionHdl, 
										BusinessObject.getSpecNameFromBusObjString(etbBO), 
										BusinessObject.getVerbFromBusObjString(etbBO));
				wKey.setEventSeqKey(confirmedQueueIndexes[i]);
				etbEventContexts[i].setWIPKey(wKey);
				eventContexts[i].setWIPKey(wKey);
			}
			
			// All keys are set before the transaction begins, and the saves share one commit.
			wTran.beginWIPTran();
			for (int i=0; i < eventContexts.length; i++)
				wTran.save(eventContexts[i]);
			wTran.commitWIPTran();
		} 
		catch (Exception e) 
		{
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9087, 8, connectorName, e.getMessage());
			exceptionObj.setExceptionStackString(e);
			CxContext.log.logMsg(exceptionObj);
			throw new UnableToStoreEventPersistentlyException(CxContext.msgs.generateMsg(9087, 8, connectorName, e.getMessage()));
		}
		finally
		{
			wKey = null;
			wTran = null;
		}
	}


	/**
	 * Sends all the outstanding messages to the callback object
	 * @throws MsgDrvException
     */
    public void deliverOutstandingEvents(boolean ignore) throws MsgDrvException    
    {
		// With ignore set, nothing is updated or delivered.
		if (ignore)
			return;

		PersistentBusObjState connBOState= new PersistentBusObjState();
		PersistentSession persistentSession;
		try 
		{
			persistentSession = null;
			// If the session cannot be obtained, a MsgDrvException is thrown before any state
			// changes.
			persistentSession = EngineGlobals.getPersistentSession(0);			
		} 
		catch(InterchangeExceptions intExc)
		{    
			persistentSession = null;
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, connectorName, intExc.getMessage());
			exceptionObj.setExceptionStackString(intExc);
			throw new MsgDrvException(exceptionObj);
		}

		CxVector setKOsizes = new CxVector(3);
		setKOsizes.addElement(new Integer(2));	  
		setKOsizes.addElement(connectorName);
		setKOsizes.addElement(new Integer(3));

		try 
		{
			// Both WIP state updates run in one unit of work and commit together. Between them
			// only the first and third vector elements change; the connector name stays in the
			// middle.
			persistentSession.beginWork(); 
			
			connBOState.updateWIPState(persistentSession, setKOsizes, (short)1);
		
			setKOsizes.setElementAt(new Integer(16), 0);
			setKOsizes.setElementAt(new Integer(17), 2);
			connBOState.updateWIPState(persistentSession, setKOsizes, (short)2);
			
			persistentSession.commit();
		} 
		catch(InterchangeExceptions intExc)
		{    
			// On failure the session is rolled back if still in a transaction, then released, and
			// the error is rethrown. Rollback errors are ignored so the release still happens.
			try {if(persistentSession.inTransaction()) persistentSession.rollback();}
			catch(PersistentSessionException e1) {}
			
			persistentSession.release();
			persistentSession=null;

			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, connectorName, intExc.getMessage());
			exceptionObj.setExceptionStackString(intExc);
			throw new MsgDrvException(exceptionObj);
		}

		// The session is released before delivery starts.
		persistentSession.release();
		persistentSession=null;

		// With optimizedWIP, lastMsgRead is set from the queue before the recovered events are
		// delivered.
		if ( EngineGlobals.optimizedWIP )
			findLastEventInQueue();	

		deliverEventsToCallback();
    }

	/**
	 *	do the actual delivery to callback
	 */
	private void deliverEventsToCallback() throws MsgDrvException 
	{
		BusObjManager connectorQue;

		try 
		{
			// Every failure in this method is reported as message 9036 with the connector name.
			connectorQue = EngineGlobals.getEngine().getConnector(connectorName);
		} 
		catch (CxEngineObjectNotFound notFoundExc) 
		{
			CxVector elements = new CxVector(1);
			elements.addElement(connectorName);
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elements, notFoundExc.getMessage());
			exceptionObj.setExceptionStackString(notFoundExc);
			throw new MsgDrvException(exceptionObj);
		}
		
    	PersistentBusinessObject wipBusObject= new PersistentBusinessObject( "CxWIPObjects");
	
		CxVector wipContexts;

		try 
		{
			// Recovery data for this connector comes from the CxWIPObjects store. It is handed to
			// a BOMEventReader together with the connector's queue.
			wipContexts = wipBusObject.getRecoveryData(connectorName);
		} 
		catch (PersistentBusinessObjectException e1) 
		{
			CxVector elements = new CxVector();
			elements.addElement(connectorName);
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elements, e1.getMessage());
			exceptionObj.setExceptionStackString(e1);
			throw new MsgDrvException(exceptionObj);
		}

		BOMEventReader bomEventReader = new BOMEventReader(callback, connectorName, parentSessionHdl);

		bomEventReader.setInstanceQue(connectorQue);

		try
		{
			bomEventReader.recoverEvents(wipContexts);
		} 
		catch (WIPException e) 
		{
			CxVector elements = new CxVector();
			elements.addElement(connectorName);
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elements, e.getMessage());
			exceptionObj.setExceptionStackString(e);
			throw new MsgDrvException(exceptionObj);
		}
	}

    /**
     *   Same as findLastEventInQueue(null): no queue entries are deleted.
     */
	protected void findLastEventInQueue() throws MsgDrvException 
	{
		findLastEventInQueue(null) ;
	}

    /**
     *   Walks the WIP queue from the highest index downwards until an event
     *   can be read; its message context is kept as the last message read.
     *   Unreadable events that are unresolved are skipped; other unreadable
     *   events are deleted when a persistent session is given.
     */

	protected void findLastEventInQueue(PersistentSession persistentSession) throws MsgDrvException 
	{
		MsgContext msgCtxtKO;
		byte[] msgArry;
		BusObjMsgObject mBusObj;
		BusObjManager connectorQue;
		PersistentBusObjState connBOState;
		WIPKey wKey;
		boolean unResEvent;
		int qIndex=-1, curIndex=-1;

		msgCtxtKO = null;
		msgArry = null;
		mBusObj = null;
		connBOState = null;
		wKey=null;
		unResEvent = false;

		try 
		{
			connectorQue = EngineGlobals.getEngine().getConnector(connectorName);
		} 
		catch (CxEngineObjectNotFound notFoundExc) 
		{
			CxVector elems = new CxVector(1);
			elems.addElement(connectorName);
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elems, notFoundExc.getMessage());
			exceptionObj.setExceptionStackString(notFoundExc);
			throw new MsgDrvException(exceptionObj);
		}
		
    	PersistentBusinessObject wipBusObject= new PersistentBusinessObject( "CxWIPObjects");
		
		while(true)
		{
			// The first pass asks for the highest index, and each later pass asks relative to the
			// previous index. An index of zero or below ends the search with lastMsgRead
			// unchanged.
			curIndex=qIndex;
			qIndex=-1;
			unResEvent = false;
			try 
			{
				if(curIndex == -1 )
					qIndex = wipBusObject.getHighestQueueIndex(connectorName);
				else
					qIndex = wipBusObject.getHighestQueueIndex(connectorName, curIndex);
			} 
			catch (PersistentBusinessObjectException e1) 
			{
				CxVector elems = new CxVector();
				elems.addElement(connectorName);
				CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elems, e1.getMessage());
				exceptionObj.setExceptionStackString(e1);
				throw new MsgDrvException(exceptionObj);
			}

			if (qIndex <=0)
				break;

			try 
			{
				WIPHelper wipHelper = CxContext.getWIPKeyCoordinator();
				// For an event a collaboration is already recovering, its existing key is reused,
				// so a message context already on that key is used below.
				if (!wipHelper.isBeingRecoveredByCollab(connectorName, qIndex))
					wKey = new WIPKey(connectorName, qIndex, parentSessionHdl);
				else 
				{	//the event is being recovered by a collaboration, so reuse its key
					wKey = wipHelper.getWIPKey(connectorName, qIndex, parentSessionHdl);
				}
			} 
			catch (WIPException e1) 
			{
				CxVector elems = new CxVector();
				elems.addElement(connectorName);
				CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elems, e1.getMessage());
				exceptionObj.setExceptionStackString(e1);
				throw new MsgDrvException(exceptionObj);
			}

			msgCtxtKO = wKey.getMsgContext();

			// When the key has no context, the bytes are read from the store and the new
			// MsgContext is cached on the key.
			if (msgCtxtKO == null)
			{   
				try 
				{
					msgArry = wipBusObject.getThisMsgContext(connectorName, wKey.getIndex());

					msgCtxtKO = new MsgContext(msgArry, wKey);
					
					wKey.setMsgContext(msgCtxtKO);

				} 
				catch (PersistentBusinessObjectException e1) 
				{
					CxVector elems = new CxVector();
					elems.addElement(connectorName);
					CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9036, 8, elems, e1.getMessage());
					exceptionObj.setExceptionStackString(e1);
					throw new MsgDrvException(exceptionObj);
				}	
			}
			else 
				msgArry = msgCtxtKO.getMsgContext();


			// An entry with no message bytes is neither read nor deleted, and the search moves on.
			if (msgArry != null)
			{
				// The search ends at the first event for which readThisEvent returns non-null. In
				// this class readThisEvent always returns null, so no event is accepted here.
				if ((mBusObj = readThisEvent(msgArry, wKey)) != null)
				{
					lastMsgRead = msgArry;
					break;
				}
				else
					unResEvent = true;

				if (unResEvent == true)
				{   
					//only skip events that are unresolved
					connBOState = new PersistentBusObjState();
					// If the unresolved check fails, it is logged and the event is still treated
					// as unresolved, so it stays in the queue.
					boolean resent=true;
					try
					{
						resent = connBOState.isItAnUnresolvedEvent(connectorName, wKey.getIndex());	
					}
					catch(PersistentBusObjStateException e)
					{
						CxContext.log.logMsg(CxContext.msgs.generateMsg(9090, 6, connectorName, Integer.toString(qIndex), e.getMessage()));
					}

					if(resent)
					{	//leave it in que and skip it
						continue; 
					}
				}

				//forces the wip event purge..
				if (persistentSession != null)
				{
					// Other unreadable events are deleted only when a session was passed in. A
					// failed delete is logged and the search goes on.
					try 
					{
						wipBusObject.deletePersistentObject(persistentSession, connectorName, qIndex, false);
					} 
					catch (PersistentBusinessObjectException e) 
					{
						//dont blow up do to this
						CxContext.log.logMsg(CxContext.msgs.generateMsg(2267, 8, connectorName, Integer.toString(qIndex))); 
					}
				}
			}
		}

	}

   	/**
   	 * Returns BusObjMsgObject for given byte array representing events message.
   	 * This implementation returns null.
   	 * @return BusObjMsgObject
   	 */
	public BusObjMsgObject readThisEvent(byte []msgCtxt, WIPKey wKey) throws MsgDrvException 
	{
		// Returning null makes findLastEventInQueue treat every event as unreadable.
		return null;
	}


	/**
	 * wipindex is retrieved from BOM. 
	 * Method is used to get next wip index. It is used in all storeEventPersistently()
     * in the connector.
     * @return next wip index
     * @exception Throws MsgDrvException for any Exception from BOM usage
	 */
  	private int getNextWipIndex() throws MsgDrvException
	{
		// The BOM index counter is set up at most once per listener. It is not set up at all if
		// the BOM reports it is already initialized.
		bom = getBOM(connectorName);

		if (!isWipIndexInitialized)
		{
			if (!bom.isWipIndexInitialized())
			    bom.setMaxWIPIndex();   
			isWipIndexInitialized = true;
		}

		return bom.getNextWIPIndex();
	}

	/**
	 * wipindexes are retrieved from BOM. 
	 * Method is used to get next 'count' number of wip indexes. It is used in all 
   	 * storeEventPErsisently() methods in the connector when delivering multiple events 
 	 * at once.
	 * @return int wip index 
	 */
  	private int getNextWipIndex(int count) throws MsgDrvException
	{
		bom = getBOM(connectorName);

		if (!isWipIndexInitialized)
		{
			if (!bom.isWipIndexInitialized())
			    bom.setMaxWIPIndex();   
			isWipIndexInitialized = true;
		}

		return bom.getNextWIPIndex(count);
	}

	/**
	 * Given connector -Name, get the BusObjManager.
	 * @param cName Connector Name 
	 * @exception throw MsgDrvException, if BOM gets any exception.
	 */
  	private BusObjManager getBOM(String cName) throws MsgDrvException
	{
		// The first successful lookup is cached, so later calls skip the engine.
		if (bom != null)
			return bom;

		try 
		{
			bom = EngineGlobals.getEngine().getConnector(connectorName);
		} 
		catch (CxEngineObjectNotFound notFoundExc) 
		{
			// the connector is not known to the engine
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9083, 6);
			CxContext.log.logMsg(exceptionObj);
			throw new MsgDrvException(exceptionObj);
		}

		// A lookup that returns null is reported as message 9084 instead of failing later.
		if (null == bom ) // bom is null, throw an exception !
		{   
			CxExceptionObject exceptionObj = CxContext.msgs.generateMsg(9084, 6, cName);
			CxContext.log.logMsg(exceptionObj);
			throw new MsgDrvException(exceptionObj);
		}	
		return (bom);
    }

   	/**
   	 * generateState is the call back method for FFDC. It prints out
   	 * internal state information for this class.
   	 * @param aGen {@link FFDCGenerator}
   	 */
	public void generateState(FFDCGenerator aGen) 
   	{
		try
		{
			final PrintWriter out = aGen.getOutputStream();

			out.println("Class Name: " + this.getClass().getName());
			out.println("wipEnabled: " + wipEnabled);
			out.println("isWipIndexInitialized: " + isWipIndexInitialized);
			out.println("wipindex obtained from BOML: " + ffdcWipIndex);
			out.println("Block of wipindexes obtained: " + ffdcWipIndexBlockCount);
			out.println("WipObjects: ");

			// Before any store call the ffdc arrays are null. The NullPointerException is caught
			// below, so the lines already printed remain and only the failure message is logged.
			for (int i=0; i < ffdcWIPObjects.length; i++)
			{
				out.println(ffdcWIPObjects[i]);
			}

			for (int i=0; i < ffdcEventSeqKeys.length; i++)
			{
				out.println("EventSeqKey : " + ffdcEventSeqKeys[i]);
			}
		}
		catch (Throwable t)
		{
			CxContext.log.logMsg("FFDC: Unable to generate FFDC log information for class " + this.getClass().getName());
		}
	}		

}
