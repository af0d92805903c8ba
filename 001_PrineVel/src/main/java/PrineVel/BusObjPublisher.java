package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A component that publishes business objects to its subscribers.
 */
public interface BusObjPublisher
{
    /** Tells whether the subscription can be served. */
    public boolean canSubscribe(SubscriptionItem item);

    /** Adds the subscription; returns whether it was taken. */
    public boolean Subscribe(SubscriptionItem item) throws InterchangeExceptions;

    /** Adds, changes or removes the subscription, as the change code says. */
    public void updateSubscription(SubscriptionItem item, int change) throws InterchangeExceptions;

    /** Drops the subscriptions of a subscriber that goes away. */
    public void SubscriberDying(BusObjSubscriber subscriber);
}
