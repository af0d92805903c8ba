/*
 * Gives out one shared CORBA object reference for business object spec sessions and answers spec
 * requests from a BusObjSpecSession it owns. The first call to IgetBusObjSession activates a
 * private instance on the root POA, and later calls return that same reference.
 */
package PrineVel;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.BusObjSpecSessionException;

import PrideTia.IBusObjSpecSession;
import PrideTia.IBusObjSpecSessionHelper;
import PrideTia.IBusObjSpecSessionPOA;
import PrideTia.ICwServerException;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlBusObjSpecSession extends IBusObjSpecSessionPOA
{
public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2003.";

	private BusObjSpecSession theSession = new BusObjSpecSession();
	private static IBusObjSpecSession iBOSpecSession;



	public IdlBusObjSpecSession(String sessionType, String username) throws ICwServerException
	{
	}


	// Used by IgetBusObjSession to create the shared servant
	private IdlBusObjSpecSession()
	{
	}
	public static IBusObjSpecSession IgetBusObjSession() throws ServantNotActive, WrongPolicy
	{

		if (iBOSpecSession == null)
	 	{
			// servant_to_reference activates the new servant on the root POA, and narrow converts
			// the result to the IBusObjSpecSession interface.
			iBOSpecSession = IBusObjSpecSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(new IdlBusObjSpecSession()));
		}
		return iBOSpecSession;
	}


	public String[] IgetSerialisedBusObjSpec(String [] busObjSpecNames) throws ICwServerException
	{
		try
		{
			return theSession.getSerialisedBusObjSpec(busObjSpecNames);
		}
		catch (BusObjSpecSessionException boEx)
		{
			// Turns the failure into ICwServerException, taking its message number from the
			// exception object carried by boEx.
			throw new ICwServerException(boEx.getMessage(), boEx.getExceptionObject().getMsgNumber(), 10, 0);
		}
	}
}
