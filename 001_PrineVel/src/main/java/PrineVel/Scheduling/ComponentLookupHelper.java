package PrineVel.Scheduling;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.LoaderFailure;
import PrineVel.SystemManagement.SystemManagementUtil;

/**
 *  This class provides static methods that allow the caller to retrieve
 *  a component<br>
 */
public class ComponentLookupHelper
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Retrieves the specified component from the engine.
	 * <p>For a test request (action 0) a collaboration that is not yet
	 * loaded into the engine is loaded on demand.
	 * <p>Component type 4 is a connector, type 1 a collaboration.
	 * */
	public static SchedulerCallback getComponent(
		int type,
		String name,
		int action)
		throws SchedulerException
	{
		// A test request (action 0) tries the lookup first with different failure messages; a
		// collaboration missing here is loaded rather than rejected. Any other type drops through
		// to the general checks below.
		if (action == 0)
		{
			if (type == 4)
			{
				try
				{
					return EngineGlobals.getEngine().getConnector(name);
				}
				catch (CxEngineObjectNotFound e1)
				{
					throw new SchedulerException(
						CxContext.msgs.generateMsg(
							1650,
							(byte)0x6,
							new Object[] { name }));
				}
			}
			if (type == 1)
			{
				// the collaboration may already be loaded, otherwise load it
				try
				{
					return EngineGlobals.getEngine().getCollaboration(name);
				}
				catch (CxEngineObjectNotFound e1)
				{
					// Loading passes false as its second argument; a LoaderFailure becomes message
					// 1651 carrying the loader's text.
					try
					{
						return
							EngineGlobals.getEngine().loadCollaboration(
								name,
								false);
					}
					catch (LoaderFailure e2)
					{
						throw new SchedulerException(
							CxContext.msgs.generateMsg(
								1651,
								(byte)0x6,
								new Object[] { name, e2.getMessage()}));
					}
				}
			}
		}
		// Every action other than 0 reaches here, and so does action 0 with a type other than 4 or
		// 1, which then ends at the final throw.
		if (type == 4)
		{
			try
			{
				return EngineGlobals.getEngine().getConnector(name);
			}
			catch (CxEngineObjectNotFound e)
			{
				// The returned string is discarded; the same call is made again as a message
				// argument below.
				SystemManagementUtil.getActionString(action);
				throw new SchedulerException(
					CxContext.msgs.generateMsg(
						1652,
						(byte)0x6,
						new Object[] {
							SystemManagementUtil.getActionString(action),
							name,
							new Integer(type).toString(),
							e.getMessage()}));
			}
		}
		if (type == 1)
		{
			try
			{
				return EngineGlobals.getEngine().getCollaboration(name);
			}
			catch (CxEngineObjectNotFound e)
			{
				throw new SchedulerException(
					CxContext.msgs.generateMsg(
						1652,
						(byte)0x6,
						new Object[] {
							SystemManagementUtil.getActionString(action),
							name,
							new Integer(type).toString(),
							e.getMessage()}));
			}
		}
		// Reached for any type other than 4 or 1, whatever the action, so an unknown type is
		// always reported with message 1653.
		throw new SchedulerException(
			CxContext.msgs.generateMsg(
				1653,
				(byte)0x7,
				new Object[] {
					SystemManagementUtil.getActionString(action),
					name }));
	}
}
