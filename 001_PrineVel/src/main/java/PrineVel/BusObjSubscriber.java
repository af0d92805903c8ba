package PrineVel;

/**
 * Consumer side of publish/subscribe: it receives DeliveryItems and is told when a publisher
 * becomes active or inactive.
 */
public interface BusObjSubscriber extends BusObjConsumer
{
  public final String COPYRIGHT = "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  /**
   * Receive DeliveryItem object from BusObjPublisher
   * @param di
   */
  public void receiveDelivery(DeliveryItem di);

  /**
   * Notifies the subscriber that publisher p has gone inactive; PublisherActive reports the
   * reverse.
   */
  public void PublisherInactive(BusObjPublisher p);
  public void PublisherActive(BusObjPublisher p);

  /**
   * Describe how to compare two BusObjSubscriber to determine whether they
   * are equivalent
   * @param bs
   * @return a boolean indicating the equality
   */
  public boolean equals(BusObjSubscriber bs);

}
