/*
 * Declares what a WIP handler supplies: deleting an object within a given persistent session and
 * reading a business object by its WIPKey.
 */
package PrineVel.WIPServices;

import PrineVel.PersistentServices.PersistentSession;

/**
 *
 * Holds the handler APIs for WIP objects.
 */
public abstract interface WIPObjectHandler  
{
	static final String COPYRIGHT = "(C) Copyright Northwind Labs 1997, 2004.";

public abstract void delete(WIPObject obj, PersistentSession session)	throws WIPException;
public abstract Object readBusObj( WIPKey efEntry) throws WIPException;


}
