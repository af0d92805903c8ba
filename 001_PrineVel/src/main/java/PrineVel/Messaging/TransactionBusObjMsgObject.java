/*
 * Business-object message that also carries a WIP key; its WIP object is the wrapped message
 * itself, and the key stays null until setWIPKey is called.
 */
package PrineVel.Messaging;

import PrineVel.WIPServices.WIPKey;

public class TransactionBusObjMsgObject extends BusObjMsgObject {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	private WIPKey wipkey;

	public TransactionBusObjMsgObject(Object msg, String magicId) {
		super(msg, magicId);
	}
	
    public void setWIPKey(WIPKey wipkey) {
		this.wipkey = wipkey;
	}

	public WIPKey getWIPKey() {
		return wipkey;
	}
	
	public Object getWIPObject() {
		return getMsg();
	}

}
