package Collaboration;

import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.SequencedElement;

/*
  Implements SequencedElement for the Collaboration. It wraps a business
  object together with its destination and the lock object used to
  sequence events.
*/
class SimpleSequencedElement
  implements SequencedElement
{
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

  EventSequencingDestination eventSequencingDestination = null;
  BusinessObject busObject;

  BusinessObject lockObject;

  public SimpleSequencedElement(BusObjConsumer bo, BusinessObject businessObject) {
    // The consumer passed in must be an EventSequencingDestination, or this cast throws
    // ClassCastException.
    eventSequencingDestination = (EventSequencingDestination)bo;
    busObject = businessObject;
  }

  /**
   * Equality is defined by the lock objects, so a lock must be set on this element before
   * comparing.
   */
  public boolean IQEquals(SequencedElement sqe) {
    return getLockObject().equals(sqe.getLockObject());
  }

  public void setEventSequencingDestination(EventSequencingDestination esp) {
    eventSequencingDestination = esp;
  }
 /**
  * Return the EventSequencingDestination associated with this SequencedElement.
  */
  public EventSequencingDestination getEventSequencingDestination() {
    return eventSequencingDestination;
  }


 /**
  * Return the business object associated with this sequence element.
  */
  public BusinessObject getBusinessObject() {
    return busObject;
  }

 /**
  * Return the lock object associated with this sequence element.
  */
  public BusinessObject getLockObject() {
    return lockObject;
  }

  /**
   * Returns 0 when no lock is set. Otherwise it returns the hash of the lock's key string, so
   * equal keys share a value, but different keys may also collide.
   */
  public int getEventSeqKey() {
    if (lockObject == null)
       return 0;
    return (lockObject.getKeyStr().hashCode());
  }
  /**
   * Return true if this element is an empty element. An empty element is
   * one that has no actual content business object or a lock object.
   */
  public boolean isEmptyElement() {
    return false;
  }

  /**
   * For setting externally formed lockObject.
   */
  public BusinessObject setLockObject (BusinessObject lockObject) {
    this.lockObject = lockObject;
    return (this.lockObject);
  }
  /**
   * Creates the lock object as a clone of the business object if none is set.
   */
  public BusinessObject setLockObject () {
    if (lockObject == null) {
      lockObject=(BusinessObject) getBusinessObject().clone();
    }
    return lockObject;
  }
}
