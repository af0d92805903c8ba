package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Messaging.BusObjMsgObject;

/**
 * This worker thread sends a BO to the BusObjManager's gotBusObj
   method to send the busObj to the next in the route.
 */

public class BOFromAppWorker implements Runnable
{
    public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";
    private static final String name = "BOFromAppWorker";
    private MsgDrvInterface theMsgDrv = null;
    private BusObjMsgObject theBusObjMsg = null;

    public BOFromAppWorker(MsgDrvInterface msgDrv, BusObjMsgObject bomsgobj)
    {
        theMsgDrv = msgDrv;
        theBusObjMsg = bomsgobj;
    }


    /**************************************************************************\
    *  Method:       run
    *  Description:  Called to run a BOFromAppThread.
    \**************************************************************************/
    public void run()
    {
        // Exceptions are only logged, never rethrown, so one failed business object does not end
        // the thread that runs this worker.
        try
        {
           theMsgDrv.gotBusObj(theBusObjMsg);
        }
        catch (RuntimeException rex1)
        {
		// Runtime exceptions are caught separately so that they are logged with their class name
		// through toString.
		CxContext.log.logMsg(
			CxContext.msgs.generateMsg(14200, 7,
			rex1.toString()));
	}
        catch (Exception ex1)
        {
            // Filter QMSIs to be a bit more user-friendly.
	    if ( ex1 instanceof InterchangeExceptions )
	    {
		// Interchange exceptions log only getMessage, leaving out the class name that toString
		// would add.
		CxContext.log.logMsg(
			CxContext.msgs.generateMsg(14200, 7,
			ex1.getMessage()));
	    }
	    else
	    {
                CxContext.log.logMsg(
			CxContext.msgs.generateMsg(14200, 7,
			ex1.toString()));
	    }
        }
    }

    /**
     *  Method:	getName
     */
    public static String getName()
    {
        return name;
    }

    /**
     *  Method:	getTheMsgDrv
     */
    public MsgDrvInterface getTheMsgDrv()
    {
        return theMsgDrv;
    }

    /**
     *  Method:	getTheBusObjMsg
     */
    public BusObjMsgObject getTheBusObjMsg()
    {
        return theBusObjMsg;
    }
}
