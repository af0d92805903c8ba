/*
 * Describes an event that SequencedItem can queue and match. It exposes a sequencing key and an
 * empty-element flag, the business and lock objects it carries, its destination, and IQEquals,
 * which SequencedItem.equals falls back on.
 */
package PrineVel.EventSequencing;

import PrineVel.BusinessObject;

/**
 * IQEquals is used to compare SequencedElement. This allows a much richer hashCode and equals.
 **/
public interface SequencedElement {
	/**
	 * Key value zero, named here as the absent sequencing key.
	 */
	public static final int EVENT_SEQKEY_NULL=0;
	
	public boolean IQEquals(SequencedElement item);
	public void setEventSequencingDestination(EventSequencingDestination destination);
	public EventSequencingDestination getEventSequencingDestination(); 
    public BusinessObject getBusinessObject();
    public BusinessObject getLockObject();
    public BusinessObject setLockObject();
    public BusinessObject setLockObject(BusinessObject businessObject);
    public int getEventSeqKey();
    public boolean isEmptyElement();
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
