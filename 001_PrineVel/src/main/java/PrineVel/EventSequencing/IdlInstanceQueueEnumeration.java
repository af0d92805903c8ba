/*
 * Flattens an enumeration of Vectors of SequencedItem objects, like the one
 * InstanceQueue.enumSDQueues returns, into a single CORBA enumeration of items. enum1 walks the
 * vectors and enum2 walks the items of the current vector. Each item handed out is wrapped in an
 * IdlSequencedItem and registered with the ORB, so the caller receives a remote ISequencedItem
 * reference.
 */
package PrineVel.EventSequencing;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;

import PrideTia.IInstanceQueueEnumerationPOA;
import PrideTia.ISequencedItem;
import PrideTia.ISequencedItemHelper;

import Server.OrbObjActivator;

import java.util.Enumeration;
import java.util.Vector;

public class IdlInstanceQueueEnumeration extends IInstanceQueueEnumerationPOA
{
	public static final String COPYRIGHT="(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Outer enumeration over the vectors. enum2 walks the current vector and stays null when no
	 * vector was supplied.
	 */
	private Enumeration enum1 = null;
	private Enumeration enum2 = null;

	public IdlInstanceQueueEnumeration(Enumeration queues)
	{
		enum1 = queues;
		if(enum1.hasMoreElements())
		{
			enum2 = ((Vector)enum1.nextElement()).elements();
		}
	}
	/**
	 * True while an item remains; empty vectors are skipped before the check.
	 */
	public boolean IhasMoreElements()
	{
		while(enum2 != null && !enum2.hasMoreElements() && enum1.hasMoreElements())
		{
			enum2 = ((Vector)enum1.nextElement()).elements();
		}
		if(enum1.hasMoreElements())
		{
			return true;
		}
		else if(enum2 != null)
		{
			return enum2.hasMoreElements();
		}
		else
		{
			return false;
		}
	}

	public ISequencedItem InextElement()
	{
		ISequencedItem item = null;
		Object SequencedItemsObj = null;
		// Moves to the next queue only once the current one is drained, skipping empty queues.
		while(!enum2.hasMoreElements())
		{
			enum2 = ((Vector)enum1.nextElement()).elements();			
		}		
		SequencedItem sditem = (SequencedItem)enum2.nextElement();
		IdlSequencedItem idlsditem = new IdlSequencedItem(sditem);		
		try
		{
			// If registration fails, the error is only logged and null is returned in place of the
			// item.
			SequencedItemsObj = OrbObjActivator.registerObject(idlsditem);
			item = ISequencedItemHelper.narrow((org.omg.CORBA.Object)SequencedItemsObj);
		}
		catch(CorbaActiveObjException cae)
		{
			CxContext.log.logMsg(cae.getMessage());
		}
		return item;
	}
}
