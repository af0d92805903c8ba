/*
 * Exposes the domain state registry over CORBA. Each I-prefixed method forwards to the wrapped
 * DomainStateManager and converts its DomainMember results into IDomainMemberDef values. A missing
 * member or a duplicate name is turned into an ICxServerError. Listener registrations arriving as
 * IDomainStateListenerDef are rebuilt as DomainStateListener objects of listener type 1, which the
 * manager delivers to from its thread pool. One servant is created lazily around the context's
 * manager, and its reference is kept in a static field.
 */
package PrineVel.SystemManagement;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.DomainStateException;

import PrideTia.ICxServerError;
import PrideTia.IDomainMemberDef;
import PrideTia.IDomainStateListenerDef;
import PrideTia.IDomainStateManager;
import PrideTia.IDomainStateManagerHelper;
import PrideTia.IDomainStateManagerPOA;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
* This class takes a DomainStateManager and wraps an
* idl interface around it.
*/

public class IdlDomainStateManager extends IDomainStateManagerPOA
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	private DomainStateManager dsm;
	private static IDomainStateManager iDSM;

	public static IDomainStateManager getDomainStateMgr()
				throws ServantNotActive, WrongPolicy
	{
		if (iDSM == null)
		{
			// Activates the servant on the root POA and narrows the returned object reference to
			// the manager interface.
			iDSM = IDomainStateManagerHelper.narrow(
					CxCorbaConfig.getRootPOA().servant_to_reference(
						new IdlDomainStateManager(CxContext.domainStateManager)));
		}
		return iDSM;
	}

	/**
	 * Private, so instances are made only inside this class, through getDomainStateMgr.
	 */
	private IdlDomainStateManager(DomainStateManager dsm)
	{
		this.dsm = dsm;
	}

	public IDomainMemberDef IgetMember(String name, String version, int type)
		throws ICxServerError
	{
		// Needs an exact match on name, version and type; a null name or version also gives null
		// from the manager and so raises error 26007.
		DomainMember dm = dsm.getMember(name, version, type);
		if (null == dm)
		{
			Integer t = new Integer(type);

			CxExceptionObject ceo = CxContext.msgs.generateMsg
				(26007,
				2, name, version, t.toString());
			throw new ICxServerError(ceo.getMsg(), 26007);
		}

		String s1 = dm.getName();
		String s2 = dm.getVersion();
		String s3 = dm.getCause().getMsg();
		String s4 = dm.getTimeStamp().toString();

		// Replace null strings with empty strings.
		if (s1 == null) s1 = "";
		if (s2 == null) s2 = "";
		if (s3 == null) s3 = "";
		if (s4 == null) s4 = "";

		return new IDomainMemberDef(s1, s2, dm.getType(), s3, s4, dm.getStatus());
	}

	public IDomainMemberDef IgetMemberIgnoreVersion(String name, int type)
		throws ICxServerError
	{
		DomainMember dm = null;
		try
		{
			// Matches on name and type only; if several members share the name, the manager
			// throws, and its message and number are passed on in the ICxServerError.
			dm = dsm.getMember(name, type);
		}
		catch (DomainStateException dse)
		{
			throw new ICxServerError(dse.getMessage(),
									 dse.getExceptionObject().getMsgNumber());
		}
		// No member with that name and type gives error 26005.
		if (null == dm)
		{
			Integer t = new Integer(type);

			CxExceptionObject ceo = CxContext.msgs.generateMsg
				(26005,
				6, name, t.toString());
			throw new ICxServerError(ceo.getMsg(), 26005);
		}

		String s1 = dm.getName();
		String s2 = dm.getVersion();
		String s3 = dm.getCause().getMsg();
		String s4 = dm.getTimeStamp().toString();

		// Replace null strings with empty strings.
		if (s1 == null) s1 = "";
		if (s2 == null) s2 = "";
		if (s3 == null) s3 = "";
		if (s4 == null) s4 = "";

		return new IDomainMemberDef(s1, s2, dm.getType(), s3, s4, dm.getStatus());
	}

	public IDomainMemberDef[] IgetAllMembers()
	{
		// Gathers members of every type into one array, then converts each entry in the same
		// order.
		DomainMember dms[] = dsm.getAllMembers();
		IDomainMemberDef idmsArr[] = new IDomainMemberDef[dms.length];

		for (int i = 0; i < dms.length; i++)
		{
			String s1 = dms[i].getName();
			String s2 = dms[i].getVersion();
			String s3 = dms[i].getCause().getMsg();
			String s4 = dms[i].getTimeStamp().toString();

			// Replace null strings with empty strings.
			if (s1 == null) s1 = "";
			if (s2 == null) s2 = "";
			if (s3 == null) s3 = "";
			if (s4 == null) s4 = "";

			idmsArr[i] = new IDomainMemberDef(s1, s2, dms[i].getType(), s3,
											  s4, dms[i].getStatus());
		}

		return idmsArr;
	}

	public IDomainMemberDef[] IgetMembers(int type)
	{
		// Converts only the members registered under the given type.
		DomainMember dms[] = dsm.getMembers(type);
		IDomainMemberDef idmsArr[] = new IDomainMemberDef[dms.length];

		for (int i = 0; i < dms.length; i++)
		{
			String s1 = dms[i].getName();
			String s2 = dms[i].getVersion();
			String s3 = dms[i].getCause().getMsg();
			String s4 = dms[i].getTimeStamp().toString();

			// Replace null strings with empty strings.
			if (s1 == null) s1 = "";
			if (s2 == null) s2 = "";
			if (s3 == null) s3 = "";
			if (s4 == null) s4 = "";

			idmsArr[i] = new IDomainMemberDef(s1, s2, dms[i].getType(), s3,
											  s4, dms[i].getStatus());
		}

		return idmsArr;
	}

	public void IaddListener(IDomainStateListenerDef idsl)
	{
		// Copies the event fields from the IDL structure, including the remote callback that later
		// deliveries go through.
		DomainStateListenerEvent dsle = new DomainStateListenerEvent(idsl.event.interestedName,
				idsl.event.interestedVersion, idsl.event.interestedType,
				idsl.event.interestedStatus, idsl.event.callback);

		// Type 1 routes notifications through the event's CORBA callback, so the null local handle
		// is not used on that path.
		DomainStateListener ds = new DomainStateListener(idsl.callbackName,
				1, null, dsle);

		dsm.addListener(ds);
	}

	public void IremoveListener(IDomainStateListenerDef idsl)
	{
		DomainStateListenerEvent dsle = new DomainStateListenerEvent(idsl.event.interestedName,
				idsl.event.interestedVersion, idsl.event.interestedType,
				idsl.event.interestedStatus, idsl.event.callback);

		// For type 1 listeners the manager does not match by identity; it finds the registered
		// listener with equal name, type, status and interested name and version, so this new
		// object still removes it.
		DomainStateListener ds = new DomainStateListener(idsl.callbackName,
				1, null, dsle);
		dsm.removeListener(ds);
	}
}
