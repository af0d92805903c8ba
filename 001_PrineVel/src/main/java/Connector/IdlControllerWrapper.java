package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Messaging.IIOP.IDLController;

import PrideTia.IConnController;
import PrideTia.IConnControllerHelper;
import PrideTia.IControllerWrapperPOA;
import PrideTia.ICwServerNullException;

import Server.OrbObjActivator;

/**
 * Wrapper IDL class for controller.
 * It extends IControllerWrapperPOA and provides IgetIdlController()
 * which returns a reference to the corresponding IDLController.
 */

public class IdlControllerWrapper extends IControllerWrapperPOA
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

/**
 * The corresponding IDLController
 */

    private IDLController theIdlController;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param: idlController IDLController, the IDLController object of which to
 * instantiate the IdlControllerWrapper
 **/

    public IdlControllerWrapper(IDLController idlController)
    {
	theIdlController = idlController;
    }

/**
 * Gets the IDL controller
 *
 * @return IConnController, an instance of the <b>IDL</b> interface that
 * wraps the real IConnController
 * @exception ICwServerNullException
 */

    public IConnController IgetIdlController() throws ICwServerNullException
    {
	try
	{
	    // The same wrapped controller is registered again on every call.
	    return IConnControllerHelper.narrow(
		OrbObjActivator.registerObject(theIdlController));
	}
	catch(CorbaActiveObjException e)
	{
	    // A registration failure is logged, then reported as ICwServerNullException.
	    CxContext.log.logMsg(e.getMessage());
	    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
	}
    }
}
