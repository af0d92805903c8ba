/*
 * Records a failed event for a WIP key by saving an owner-tagged state record with the given error
 * message and storing the key in the failed event keys table, both in one persistent session
 * transaction. The session is requested, work begun, both writes made, then committed and
 * released.
 */
package PrineVel.WIPServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentSession;

public class WIPUtility
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public static void writeFailedEventToTables(WIPKey key, String errMsg,String owner) throws WIPException {

		PersistentSession persisMgr = null;
		PersistentBusObjState recRec = new PersistentBusObjState();

		recRec.setStateOwnerName(owner);
		recRec.setQueueIndex(key.getIndex());
		recRec.setConnectorName(key.getConnectorName());
		recRec.setStatus(2);
		recRec.setMessage(errMsg);

		try
		{
			// A failure to get the session is reported with the owner name as the message
			// argument.
			persisMgr = EngineGlobals.getPersistentSession(0);
		}
		catch(InterchangeExceptions ex)
		{
			CxVector args = new CxVector(1);
			args.addElement(owner);
			CxExceptionObject ceo = CxContext.msgs.generateMsg(2000,8,args,ex.getMessage());
			ceo.setExceptionStackString(ex);
			throw new WIPException(ceo);
		}

		try
		{
			persisMgr.beginWork();
			recRec.update(persisMgr);
	        // A failure to write the failed event keys is only logged, so the state record update
	        // still commits.
	        try {
	            PersistentFailedEventKeys persistent = new PersistentFailedEventKeys("Write Failed Event Keys : ");
	            persistent.write(persisMgr, key);
	        }
	        catch (PersistentFailedEventKeysException e) {
	            CxContext.log.logMsg(e.getMessage());
	        }
	        persisMgr.commit();
			persisMgr.release();
		}
		catch(InterchangeExceptions ex)
		{
			// Other failures are logged and then thrown, so the caller can tell that the write
			// failed.
			try
			{
				// Rollback is tried only while a transaction is open; a rollback failure is logged
				// with both messages, and the session is still released before throwing.
				if(persisMgr.inTransaction())
					persisMgr.rollback();
			}
			catch(PersistentSessionException e)
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(1704,4,e.getMessage()+ex.getMessage()));
			}
			persisMgr.release();
			CxExceptionObject ceo = CxContext.msgs.generateMsg(1726,6,ex.getMessage());
		    CxContext.log.logMsg(ceo);
		    throw new WIPException(ceo);
		}
	}
}
