/*
 * Presents one SequencedItem as a CORBA ISequencedItem made of display strings: its business
 * object's name, verb and keys, its destination name, the sleeping and running thread names, the
 * delivery mode and the time. Null values are returned as empty strings.
 */
package PrineVel.EventSequencing;

import PrineVel.BusinessObject;

import PrideTia.ISequencedItemPOA;

public class IdlSequencedItem extends ISequencedItemPOA
{
	public static final String COPYRIGHT="(C) Copyright IBM Corporation 1997, 2003.";
	private SequencedItem SDItem;
	private BusinessObject bizobj;
	
	public IdlSequencedItem(SequencedItem item)
	{
		SDItem = item;
		// The business object is read once here, so these getters do not see any later change to
		// the element's lock object.
		bizobj = SDItem.getSDElem().getLockObject();
	}

	public String IgetName()
	{
		String name = bizobj.getName();
		
		if(name==null)
		{
			name = "";
		}
		return name;
	}

	public String IgetExecUnitName()
	{
		// The destination is looked up on each call, unlike the business object cached by the
		// constructor.
		EventSequencingDestination esd1=SDItem.getSDElem().getEventSequencingDestination();
		String name = esd1.getName();
		
		if(name==null)
		{
			name = "";
		}
		return name;
	}

	public String IgetVerb()
	{
		String verb = bizobj.getVerb();

		if(verb==null)
		{
			verb = "";
		}
		return verb;
	}

	public String IgetBusObjKeys()
	{
		String key = bizobj.getPrintableKeys();
		
		if(key==null)
		{
			key = "";
		}
		return key;
	}

	public String IgetSleepingThread()
	{
		Thread th = SDItem.getSleepingThread();
		if(th != null)
		{
			return th.getName();
		}
		return "";
	}

	public String IgetRunningThread()
	{
		Thread th = SDItem.getRunningThread();
		if(th != null)
		{
			return th.getName();
		}
		return "";
	}

	public String IgetIsSync()
	{
		boolean is = SDItem.getIsSync();
		if (is)
			return "Sync Event delivery";
		else
			return "Async Event Delivery";
	}

	public String IgetTime()
	{
		String time = SDItem.getTime();
		
		if(time==null)
		{
			time = "";
		}
		return time;
	}
}
